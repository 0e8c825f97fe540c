package app.network

import java.io.File
import java.io.InputStream
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import net.braretro.CertificateManager

/**
 * The client certificates of the HTTP client: loads the app's PEM files (from the assets and the
 * downloaded folder) into the certificate manager and hands out its socket factory and trust
 * manager.
 */
class CertificateHelper private constructor() {
    private val manager: CertificateManager get() = CertificateManager.instance

    fun loadCertificates(assetsPems: MutableList<InputStream>, pemFile: File, password: String) {
        manager.loadPemFiles(assetsPems, pemFile)
    }

    fun sslSocketFactory(): SSLSocketFactory? = manager.createSocketFactory()

    fun trustManager(): X509TrustManager? = manager.getTrustManager()

    companion object {
        private val instance = CertificateHelper()

        @JvmStatic
        fun getInstance(): CertificateHelper? = instance
    }
}
