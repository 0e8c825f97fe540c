/*
 * Adapts CourseExpandSingleFragment.openProduct to a one-argument Kotlin function; the argument is
 * cast to ExpandPeriodProduct, so any other type throws ClassCastException.
 */
package course.expand.factory;

import kotlin.jvm.functions.Function1;

import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;
import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandSingleFragment;

/**
 * 课程拓展单视频类型
 */
public final class CourseExpandSingleFactory implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return CourseExpandSingleFragment.openProduct((ExpandPeriodProduct) obj);
  }
}
