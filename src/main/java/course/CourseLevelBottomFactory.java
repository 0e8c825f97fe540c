/*
 * Supplies CourseLevelAdapter's bottom delegate whenever invoked, for callers that expect a Kotlin
 * Function0.
 */
package course;

import com.ks.belvabex.course.ui.adapter.CourseLevelAdapter;

import kotlin.jvm.functions.Function0;

public final class CourseLevelBottomFactory implements Function0 {
   @Override
   public final Object invoke() {
      return CourseLevelAdapter.createBottomDelegate();
   }
}
