package course;

import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionPicAdapter;

import app.callback3.a_2;

/**
 * Supplies SingleChoiceOptionPicAdapter's default value when invoked.
 */
public final class SingleChoicePicAdapterFactory implements a_2 {
   @Override
   public final Object invoke() {
      return SingleChoiceOptionPicAdapter.createDefaultValue();
   }
}
