package course;

import com.ks.belvabex.course.ui.adapter.CourseMiddleMultiChoiceAdapter;

import app.callback3.a_2;

/**
 * Supplies CourseMiddleMultiChoiceAdapter's option map when invoked.
 */
public final class CourseMiddleMultiChoiceOptionMapFactory implements a_2 {
   @Override
   public final Object invoke() {
      return CourseMiddleMultiChoiceAdapter.createOptionMap();
   }
}
