/*
 * A checked exception carrying an integer code and its own message field. Throwable's message is
 * never set, so getMessage returns null and callers read getErrorMessage instead.
 */
package com.ks.component.audioplayer.data.exception;

import java.util.HashMap;
import java.util.Map;

public class KsException extends Exception {
    public static final int REQUEST_URL_PARSE_ERROR = 1000;
    public static final Map<Integer, String> ERR_MESSAGE_MAP = new HashMap<Integer, String>() {
    };
    private int mErrorCode;
    private String mErrorMessage;

    public KsException(int errorCode, String message) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = message;
    }

    /**
     * Looks the message up by code in ERR_MESSAGE_MAP, which starts empty:
     * getExceptionByCode(REQUEST_URL_PARSE_ERROR) gives code 1000 with a null message unless an
     * entry is added to the map.
     */
    public static final KsException getExceptionByCode(int errCode) {
        return new KsException(errCode, ERR_MESSAGE_MAP.get(errCode));
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }
}
