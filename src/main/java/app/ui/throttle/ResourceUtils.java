/*
 * Looks up Android resource ids by type and name in the application's own package. It also reads
 * int array fields from the generated R class by reflection.
 */
package app.ui.throttle;

import android.content.Context;
import android.content.res.Resources;

@Deprecated()
public class ResourceUtils {
  public static int getResourceId(Context context,String type,String name) {
    // Using the application context makes the package name and resources those of the app,
    // whatever kind of context is passed.
    Context appContext = context.getApplicationContext();
    String packageName = appContext.getPackageName();
    Resources resources = appContext.getResources();
    // getIdentifier returns 0 when no resource of that type and name exists, so callers must check
    // for 0.
    return resources.getIdentifier(name, type, packageName);
  }

  /**
   * @function 获取dimens资源id
   */
  public static int getDimenId(Context context,String name) {
    return ResourceUtils.getResourceId(context, "dimen", name);
  }

  /**
   * @function 获取drawable资源id
   */
  public static int getDrawableId(Context context,String name) {
    return ResourceUtils.getResourceId(context, "drawable", name);
  }

  public static int getIdId(Context context,String name) {
    return ResourceUtils.getResourceId(context, "id", name);
  }

  /**
   * 布局
   */
  public static int getLayoutId(Context context,String name) {
    return ResourceUtils.getResourceId(context, "layout", name);
  }

  public static int getStringId(Context context,String name) {
    return ResourceUtils.getResourceId(context, "string", name);
  }

  public static int[] getRFieldValues(String packageName,String className,String fieldName) {
    int[] values = new int[1];
    try {
      Class[] classes = Class.forName(packageName + ".R").getClasses();
      Class found = null;
      for (Class clazz : classes) {
        // R 的内部类名形如 包名.R$类型名
        if (clazz.getName().split("\\$")[1].equals(className)) {
          found = clazz;
          break;
        }
      }
      if (found != null) {
        // The field is static, so the receiver passed to get is ignored. If the class or field is
        // not found, the default one-element array holding 0 is returned.
        values = (int[]) found.getField(fieldName).get(found);
      }
      return values;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    return values;
  }
}
