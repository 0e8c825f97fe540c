package com.tortanix.lib;

import android.content.Context;
import android.util.TypedValue;

/**
 * <p>dp,sp,px转换.</p>
 *
 */
public class DimensionUtils {

   public DimensionUtils() {
       throw new UnsupportedOperationException("cannot be instantiated");
   }

   /**
    * 将dp值转换为px值，保证尺寸大小不变
    * @param dp dp值
    * @return int型，px值
    */
   public static int dpToPx(float dp) {
       Context appContext = AppContext.getContext();

       return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
               appContext.getResources().getDisplayMetrics());
   }

   /**
    * 将dp值转换为px值，保证尺寸大小不变
    * @param dp dp值
    * @return int型，px值
    */
   public static int dpToPx(Context appContext, float dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
              appContext.getResources().getDisplayMetrics());
  }

   /**
    * 将px值转换为dp值，保证尺寸大小不变.
    * @param px px值
    * @return float型，dp值
    */
   public static float pxToDp(float px) {
       Context appContext = AppContext.getContext();
       final float scale = appContext.getResources().getDisplayMetrics().density;
       return px / scale;
   }

   /**
    * 将px值转换为dp值，保证尺寸大小不变
    * @param px px值
    * @return float型，dp值
    */
  public static float pxToDp(Context appContext, float px) {
      final float scale = appContext.getResources().getDisplayMetrics().density;
      return px / scale;
  }


  /**
    * 将px值转换为sp值，保证文字大小不变.
    * @param px px值
    * @return float型，sp值
    */
   public static float pxToSp(float px) {
       final float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
       return px / fontScale;
   }

  /**
    * 将px值转换为sp值，保证文字大小不变
    * @param px px值
    * @return float型，sp值
    */
  public static float pxToSp(Context appContext,float px) {
      final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
      return px / fontScale;
  }

   /**
    * 将sp值转换为px值，保证文字大小不变.
    * @param sp sp值
    * @return int型，px值
    */
   public static int spToPx(float sp) {
       Context appContext = AppContext.getContext();
       return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
               appContext.getResources().getDisplayMetrics());
   }

  /**
    * 将sp值转换为px值，保证文字大小不变
    * @param sp sp值
    * @return int型，px值
    */
  public static int spToPx(Context appContext, float sp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
              appContext.getResources().getDisplayMetrics());
  }


}
