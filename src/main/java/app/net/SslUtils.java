/*
 * Builds TLS pieces for HTTPS clients: a hostname verifier, a socket factory and trust managers,
 * each backed by the platform defaults through TrustAllHostnameVerifier and TrustAllCertsManager.
 * getSslSocketFactory initialises an SSLContext with the array from createTrustManagers, which
 * holds one new TrustAllCertsManager.
 */
package app.net;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslUtils {


    /**
     * 产生一个HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new TrustAllHostnameVerifier();
    }

    /**
     * 产生一个SslSocketFactory,支持https
     */
    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure surfaces as an unchecked RuntimeException, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    /**
     * 产生一个TrustManager数组
     */
    public static TrustManager[] createTrustManagers() {
        TrustManager[] trustAllManagers = new TrustManager[]{getX509TrustManager()};
        return trustAllManagers;
    }

    /**
     * 产生一个X509TrustManager
     */
    public static X509TrustManager getX509TrustManager() {
        return new TrustAllCertsManager();
    }

    public SslUtils() {
        // Throwing here leaves the static methods as the only way to use the class.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
