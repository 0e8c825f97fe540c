/*
 * Easing curve that overshoots its end value and then settles back onto it. It is a cubic in input
 * minus one, using the constants 1.70158 and 2.70158.
 */
package interpolator;

import android.view.animation.Interpolator;

public final class EaseOutBackInterpolator implements Interpolator {
  public EaseOutBackInterpolator() {
  }

  @Override
  public float getInterpolation(float input) {
    double c1 = 1.70158;
    double c3 = c1 + 1;
    float f = input;
    // Input 0 gives 1 - 2.70158 + 1.70158 = 0, input 1 gives exactly 1, and input 0.5 gives 1 -
    // 0.3377 + 0.4254 ≈ 1.088, which is above the end value.
    double calc = 1 + c3 * Math.pow(f - 1, 3) + c1 * Math.pow(f - 1, 2);
    return (float) calc;
  }

  public EaseOutBackInterpolator(int i) {
  }
}
