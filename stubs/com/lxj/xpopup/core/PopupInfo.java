// Stand-in for XPopup (com.lxj.xpopup, io.github.li-xiaojun:xpopup, not served): a popup's options.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss;
    public boolean enableDrag = true;
}
