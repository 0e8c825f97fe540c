// Stand-in for DToast (com.dovar:dtoast, not served): the toast interface its toasts share.
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {
    IToast setView(View view);

    View getView();

    IToast setGravity(int gravity, int xOffset, int yOffset);

    void show();

    void showLong();
}
