/*
 * HostnameVerifier whose decision is left entirely to HttpClientFactory.allowAnyHostname, which
 * receives the same hostname and session.
 */
package app.network3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SessionHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpClientFactory.allowAnyHostname(hostname, session);
    }
}
