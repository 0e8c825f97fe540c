package app.dialog2;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * Called with the dialog that was closed.
 */
public interface CloseListener {
  /**
   * @param dialogPlus the dialog that triggered this method.
   */
  void onClose(DialogPlus dialogPlus);
}
