package course;

import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionTextAdapter;

import app.callback3.a_2;

/**
 * Supplies SingleChoiceOptionTextAdapter's no-op result when invoked.
 */
public final class SingleChoiceTextAdapterFactory implements a_2 {
   @Override
   public final Object invoke() {
      return SingleChoiceOptionTextAdapter.noOpResult();
   }
}
