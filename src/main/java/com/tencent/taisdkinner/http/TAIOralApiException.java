/*
 * Mutable RuntimeException carrying two layers of error data: the server's code, message and
 * request id, set by GsonResponseBodyConverter, and a client category code and message, set by
 * ApiExceptionMapper. No message is passed to the superclass, so toString is the readable form.
 */
package com.tencent.taisdkinner.http;

public class TAIOralApiException extends RuntimeException {

    private String serverCode;
    private String serverMsg;
    private String errorMsg;
    /**
     * Holds either a real HTTP status or one of the categories 2, 3 or 4 from ApiExceptionMapper;
     * it stays 0 until that mapper runs.
     */
    private int httpCode;
    private String requestId;

    public TAIOralApiException() {

    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getServerMsg() {
        return serverMsg;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setServerMsg(String serverMsg) {
        this.serverMsg = serverMsg;
    }

    @Override
    public String toString() {
        return "TAIOralApiException{" +
                "serverCode='" + serverCode + '\'' +
                ", serverMsg='" + serverMsg + '\'' +
                ", httpCode=" + httpCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
