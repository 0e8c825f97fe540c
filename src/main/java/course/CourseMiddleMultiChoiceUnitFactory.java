package course;

import com.ks.belvabex.course.ui.adapter.CourseMiddleMultiChoiceAdapter;

import app.callback3.a_2;

/**
 * Supplies CourseMiddleMultiChoiceAdapter's unit value when invoked.
 */
public final class CourseMiddleMultiChoiceUnitFactory implements a_2 {
   @Override
   public final Object invoke() {
      return CourseMiddleMultiChoiceAdapter.getUnit();
   }
}
