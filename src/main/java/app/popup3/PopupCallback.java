package app.popup3;

import com.lxj.xpopup.core.BasePopupView;

import app.share.ShareMode;
import c00.l_2;

/**
 * PopupCallback
 */
public interface PopupCallback {

    void onCancel();

    /**
     * Receives the popup that was shown together with the chosen share mode.
     */
    void onSelected(@l_2 BasePopupView basePopupView,  @ShareMode int shareMode);

}
