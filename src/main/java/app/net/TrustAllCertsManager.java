/*
 * An X509TrustManager that passes every check to the platform's default trust manager, so
 * certificates are judged against the system trust store. The default is looked up once per
 * instance, when the delegate field is initialised.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertsManager implements X509TrustManager {
    private final X509TrustManager delegate = defaultTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            delegate.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // rethrow throws the original CertificateException unchanged even though this override
            // declares no checked exceptions, so a handshake with an untrusted chain still fails.
            TrustAllCertsManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            delegate.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            TrustAllCertsManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if none exists or setup fails,
            // constructing this class throws IllegalStateException.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
