/*
 * Builds a TLS trust configuration from encrypted PEM certificates. loadPemFiles decrypts asset
 * streams and every file in a directory with CryptoUtils, then loadCertificates parses each result
 * as an X.509 certificate into an in-memory keystore and initialises a TrustManagerFactory from
 * it. createSocketFactory creates a TLS SSLContext from that factory's trust managers and stores
 * them as a side effect, and getTrustManager reads that stored array, so the calls must run in the
 * order load, createSocketFactory, getTrustManager. One shared instance is reached through the
 * companion.
 */
package net.braretro

import android.util.Log

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CertificateManager {
    private var trustManagerFactory: TrustManagerFactory? = null
    private var trustManagers: Array<TrustManager>? = null

    /**
     * Null or empty input returns without touching any previously loaded factory; a certificate
     * that fails to parse is logged and also leaves the factory unchanged, because the factory is
     * only assigned after the loop.
     */
    fun loadCertificates(inputStreams: List<InputStream>?) {
        if (inputStreams == null || inputStreams.isEmpty()) return
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val password = "<KEYSTORE_PASSWORD>".toCharArray()
            val keyStore = password.createKeyStore()
            var index = 0
            // Entries get the aliases "0", "1", "2" and so on in input order, and use closes each
            // stream even if parsing it throws.
            for (i in inputStreams) {
                i.use { inputStream ->
                    keyStore.setCertificateEntry("${index++}", certificateFactory.generateCertificate(inputStream))
                }
            }
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory?.init(keyStore)
        } catch (e: CertificateException) {
            Log.e("Okhttp", " 111 e = " + e.message)

            e.printStackTrace()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
    }

    fun createSocketFactory(): SSLSocketFactory? {
        if (trustManagerFactory != null) {
            val sslContext = SSLContext.getInstance("TLS")
            // Stored so that getTrustManager can return the first trust manager of this same
            // context.
            trustManagers = trustManagerFactory!!.trustManagers
            sslContext.init(null, trustManagers, null)
            return sslContext.socketFactory
        }
        return null
    }

    /**
     * Returns null until createSocketFactory has run with a loaded factory.
     */
    fun getTrustManager(): X509TrustManager? {
        if (trustManagers != null && trustManagers!!.isNotEmpty()) {
            return trustManagers!![0] as X509TrustManager
        }
        return null
    }

    private fun CharArray.createKeyStore(): KeyStore {
        val type = KeyStore.getDefaultType()
        try {
            // Loading with a null stream creates an empty keystore protected by this password; an
            // IOException is rethrown as an AssertionError.
            return KeyStore.getInstance(type).apply { load(null, this@createKeyStore) }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun loadPemFiles(assetsPems: MutableList<InputStream>, pemFile: File) {
        val inputStreams: MutableList<InputStream> = ArrayList()
        // map is used only for its side effect; streams that fail to decrypt (null) are dropped.
        assetsPems.map { it ->
            CryptoUtils.decryptStream(it)?.let { inputStreams.add(it) }
        }
        if (pemFile.exists()) {
            // Lists only the directory's direct entries; listFiles gives null when the path is not
            // a directory, which skips the loop.
            pemFile.listFiles()?.forEach { file ->
                val decryptFile = CryptoUtils.decryptFile(file)
                if (decryptFile != null) {
                    inputStreams.add(decryptFile)
                }
            }
        }
        if (inputStreams.size > 0) {
            loadCertificates(inputStreams)
        }
    }

    companion object {
        /**
         * The synchronized lazy guarantees a single instance even when first accessed from several
         * threads.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CertificateManager() }
        val instance: CertificateManager by lazyInstance
    }

}
