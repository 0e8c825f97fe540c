package app.dialog2;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * Called with the dialog that was cancelled.
 */
public interface CancelListener {
  /**
   * @param dialogPlus the dialog that triggered this method.
   */
  void onCancel(DialogPlus dialogPlus);
}
