// Stand-in for XPopup (com.lxj.xpopup, io.github.li-xiaojun:xpopup, not served): entry point; the Builder sets a popup's options and shows it.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    private static final int ANIMATION_DURATION = 300;
    private static final int SHADOW_BG_COLOR = 0x6F000000;

    public static int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    public static int getShadowBgColor() {
        return SHADOW_BG_COLOR;
    }

    public static class Builder {
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            popupInfo.isDismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            popupInfo.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /**
         * Stored but never read by these popup classes, so a bottom popup can't be dragged away as
         * the library allows.
         */
        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        /**
         * Stored only; popups here never shift up when the soft keyboard opens, unlike the
         * library.
         */
        public Builder moveUpToKeyboard(Boolean value) {
            popupInfo.isMoveUpToKeyboard = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
