/*
 * Turns any request failure into one TAIOralApiException whose httpCode is either the real HTTP
 * status or a small category: 4 for server-reported errors, 2 for JSON parsing failures, and 3 for
 * timeouts, TLS, DNS and anything else.
 */
package com.tencent.taisdkinner.http;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiExceptionMapper {

    public static TAIOralApiException toApiException(Throwable e) {
        TAIOralApiException taiOralApiException = new TAIOralApiException();
        // The instance thrown by GsonResponseBodyConverter is reused and changed in place rather
        // than copied, so its server code, message and request id survive, and the server code
        // also becomes errorMsg.
        if (e instanceof TAIOralApiException) {
            taiOralApiException = (TAIOralApiException) e;
            taiOralApiException.setHttpCode(4);
            taiOralApiException.setErrorMsg(taiOralApiException.getServerCode());
        } else if (e instanceof HttpException) {
            // Here httpCode is the HTTP status itself, e.g. 500 for a server failure.
            HttpException httpException =(HttpException) e;
            taiOralApiException.setHttpCode(httpException.code());
            taiOralApiException.setErrorMsg(httpException.message());
        } else if (e instanceof ConnectTimeoutException) {
            taiOralApiException.setHttpCode(3);
            taiOralApiException.setErrorMsg(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            taiOralApiException.setHttpCode(3);
            taiOralApiException.setErrorMsg(e.getMessage());
        } else if (e instanceof SSLHandshakeException) {
            taiOralApiException.setHttpCode(3);
            taiOralApiException.setErrorMsg(e.getMessage());
        } else if (e instanceof JSONException || e instanceof JsonParseException) {
            taiOralApiException.setHttpCode(2);
            taiOralApiException.setErrorMsg(e.getMessage());
        } else if (e instanceof UnknownHostException) {
            taiOralApiException.setHttpCode(3);
            taiOralApiException.setErrorMsg(e.getMessage());
        } else {
            taiOralApiException.setHttpCode(3);
            taiOralApiException.setErrorMsg(e.getMessage());
        }
        return taiOralApiException;
    }
}
