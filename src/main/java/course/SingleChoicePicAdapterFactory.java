/*
 * Supplies SingleChoiceOptionPicAdapter's default value whenever invoked, for callers that expect
 * a Kotlin Function0.
 */
package course;

import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionPicAdapter;

import kotlin.jvm.functions.Function0;

public final class SingleChoicePicAdapterFactory implements Function0 {
   @Override
   public final Object invoke() {
      return SingleChoiceOptionPicAdapter.createDefaultValue();
   }
}
