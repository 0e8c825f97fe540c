package app.dialog2;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * Called with the dialog that was dismissed.
 */
public interface DismissListener {
  /**
   * @param dialogPlus the dialog that triggered this method.
   */
  void onDismiss(DialogPlus dialogPlus);
}
