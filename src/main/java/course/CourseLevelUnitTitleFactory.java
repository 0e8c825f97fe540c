package course;

import com.ks.belvabex.course.ui.adapter.CourseLevelAdapter;

import app.callback3.a_2;

/**
 * Supplies CourseLevelAdapter's unit title delegate when invoked.
 */
public final class CourseLevelUnitTitleFactory implements a_2 {
   @Override
   public final Object invoke() {
      return CourseLevelAdapter.createUnitTitleDelegate();
   }
}
