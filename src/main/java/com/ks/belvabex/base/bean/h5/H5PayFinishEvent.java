/*
 * Describes how an H5 payment ended, as one of three result codes plus an optional message. The
 * is-methods compare the code with each constant, and getMessage substitutes a built-in text for
 * failure or cancel when no message was set.
 */
package com.ks.belvabex.base.bean.h5;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class H5PayFinishEvent {

    private int payResultCode;
    private String message;

    /**
     * Checked only at compile time by lint; at runtime any int is stored, and an unknown code
     * makes all three is-methods return false.
     */
    @IntDef({SdkPayResult.PAY_FAIL, SdkPayResult.PAY_FINISH, SdkPayResult.PAY_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SdkPayResult {
        int PAY_FAIL = -1;
        int PAY_FINISH = 0;
        int PAY_CANCEL = -2;
    }

    public H5PayFinishEvent(@SdkPayResult int payResultCode) {
        this.payResultCode = payResultCode;
    }

    public H5PayFinishEvent(@SdkPayResult int payResultCode, String message) {
        this.payResultCode = payResultCode;
        this.message = message;
    }

    private String defaultMessage() {
        if (isPayFailed()) {
            return "支付失败";
        } else if (isCancel()) {
            return "支付取消";
        }
        return "";
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? defaultMessage() : message;
    }

    public boolean isPayFinish() {
        return payResultCode == SdkPayResult.PAY_FINISH;
    }

    public boolean isPayFailed() {
        return payResultCode == SdkPayResult.PAY_FAIL;
    }

    public boolean isCancel() {
        return payResultCode == SdkPayResult.PAY_CANCEL;
    }
}
