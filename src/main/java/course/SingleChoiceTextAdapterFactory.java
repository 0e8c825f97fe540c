/*
 * Supplies SingleChoiceOptionTextAdapter's noOpResult whenever invoked, for callers that expect a
 * Kotlin Function0.
 */
package course;

import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionTextAdapter;

import kotlin.jvm.functions.Function0;

public final class SingleChoiceTextAdapterFactory implements Function0 {
   @Override
   public final Object invoke() {
      return SingleChoiceOptionTextAdapter.noOpResult();
   }
}
