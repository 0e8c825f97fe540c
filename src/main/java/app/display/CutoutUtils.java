/*
 * Writes a display-cutout layout mode into the passed window layout params object.
 */
package app.display;

import android.view.WindowManager;

public final class CutoutUtils {
  /**
   * 设置刘海模式
   */
  public static void setCutoutMode(WindowManager.LayoutParams attributes, int layoutInDisplayCutoutMode) {
    attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
  }

}
