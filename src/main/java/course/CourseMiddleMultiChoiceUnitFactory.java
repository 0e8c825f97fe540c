/*
 * Returns CourseMiddleMultiChoiceAdapter's getUnit result whenever invoked, for callers that
 * expect a Kotlin Function0.
 */
package course;

import com.ks.belvabex.course.ui.adapter.CourseMiddleMultiChoiceAdapter;

import kotlin.jvm.functions.Function0;

public final class CourseMiddleMultiChoiceUnitFactory implements Function0 {
   @Override
   public final Object invoke() {
      return CourseMiddleMultiChoiceAdapter.getUnit();
   }
}
