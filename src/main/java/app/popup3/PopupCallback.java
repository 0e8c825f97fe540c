/*
 * Popup outcome: onCancel, or onSelected with the popup view and a ShareMode-constrained int.
 */
package app.popup3;

import com.lxj.xpopup.core.BasePopupView;

import app.share.ShareMode;
import org.jetbrains.annotations.NotNull;

/**
 * PopupCallback
 */
public interface PopupCallback {

    void onCancel();

    void onSelected(@NotNull BasePopupView basePopupView,  @ShareMode int shareMode);

}
