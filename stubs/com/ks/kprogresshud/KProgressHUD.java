// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not on Maven Central; repackaged here as com.ks.kprogresshud): a spinner in a plain Dialog.
package com.ks.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private int width = -2, height = -2;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored here; the real HUD draws its spinner on a dark rounded panel, while
     * this stub always shows a plain ProgressBar in a default Dialog.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setSize(int width, int height) {
        float density = dialog.getContext().getResources().getDisplayMetrics().density;
        this.width = (int) (width * density);
        this.height = (int) (height * density);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, height);
            }
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
