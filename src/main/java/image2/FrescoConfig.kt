/*
 * Builds and caches Fresco image pipeline configs. getConfig and getUnsafeConfig each build their
 * config once and keep it in a field, so later calls return that same object whatever context they
 * are given. Both send their builder through applyBaseConfig and then applyDecoders.
 * applyBaseConfig sets the memory cache limits, a disk cache in the app cache directory,
 * downsampling and the trim registry. applyDecoders adds a logging request listener.
 * getUnsafeConfig also sends downloads through an OkHttp client whose trust manager and hostname
 * verifier pass every check to the platform defaults, and it decodes bitmaps as RGB_565.
 */
package image2

import android.content.Context
import android.graphics.Bitmap
import com.facebook.common.internal.Supplier
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.cache.disk.DiskCacheConfig
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.HttpsURLConnection
import java.security.KeyStore
import javax.net.ssl.X509TrustManager
import com.facebook.common.internal.ImmutableSet
import com.facebook.common.internal.Suppliers
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import okhttp3.OkHttpClient

object FrescoConfig {

    /**
     * Holds the cached result of getUnsafeConfig. It stays null if a build threw, so the next call
     * tries again.
     */
    private var unsafeImagePipelineConfig: ImagePipelineConfig? = null
      /**
       * Holds the cached result of getConfig. It is public and mutable, so setting it to null
       * makes getConfig rebuild on its next call.
       */
      var imagePipelineConfig: ImagePipelineConfig? = null

    /**
     * 内存管理监听器
     */
    private object MemoryTrimListener : MemoryTrimmable {
        /**
         * The match is on suggestedTrimRatio, not on the enum constant, so any trim type whose
         * ratio equals one of the three listed ones also clears the caches. Every other ratio does
         * nothing.
         */
        override fun trim(trimType: MemoryTrimType) {
            when (trimType.suggestedTrimRatio) {
                MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio,
                MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.suggestedTrimRatio,
                MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio -> {
                    // Goes through the global factory, so it only works after Fresco is
                    // initialized. It clears the memory caches and leaves the disk cache alone.
                    ImagePipelineFactory
                            .getInstance()
                            .getImagePipeline()
                            .clearMemoryCaches()
                }
            }
        }
    }

    /**
     * 自定义常量供应者
     */
    class ConstantSupplier<T : Any>(val value: T) : Supplier<T> {
        /**
         * Returns the same instance on every call, so the pipeline always sees the params built
         * once in applyBaseConfig.
         */
        override fun get(): T {
            return value
        }
    }

    /**
     * 应用基础配置
     */
    private fun applyBaseConfig(builder: ImagePipelineConfig.Builder, context: Context) {
        // 注册内存监听器
        val trimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance().apply {
            // Runs on every applyBaseConfig call, so building both configs registers the same
            // listener object a second time.
            registerMemoryTrimmable(MemoryTrimListener)
        }

        // 内存缓存参数
        val memoryCacheParams = MemoryCacheParams(
                ImageCacheSizes.maxMemoryCacheSize,
                Int.MAX_VALUE,
                ImageCacheSizes.maxMemoryCacheSize,
                Int.MAX_VALUE,
                Int.MAX_VALUE
        )

        // The params above limit the bitmap cache and its eviction queue only by byte size from
        // ImageCacheSizes. Entry counts and the single-entry size are Int.MAX_VALUE, so those
        // limits are in effect off.
        builder
                .setBitmapMemoryCacheParamsSupplier(ConstantSupplier(memoryCacheParams))
                .setMainDiskCacheConfig(
                        DiskCacheConfig.newBuilder(context).apply {
                            // The disk cache sits under the app's cache directory, which the
                            // system may clear when storage runs low.
                            setBaseDirectoryPathSupplier(Suppliers.of(context.cacheDir))
                            setBaseDirectoryName("ks_imagepipeline_cache")
                            setMaxCacheSize(ImageCacheSizes.maxDiskCacheSize)
                        }.build()
                )
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(trimmableRegistry)
    }

    /**
     * Sets the request listeners to a single RequestLoggingListener. No decoder is configured
     * here.
     */
    private fun applyDecoders(builder: ImagePipelineConfig.Builder) {
        builder.setRequestListeners(
                ImmutableSet.of<RequestListener>(
                        RequestLoggingListener()
                )
        )
    }

    /**
     * Builds on the first call only, so only the first call's context is captured. There is no
     * locking, so two threads making the first call at the same time may each build a config.
     */
    fun getConfig(context: Context): ImagePipelineConfig? {

        if (null == imagePipelineConfig) {
            val configBuilder = ImagePipelineConfig.newBuilder(context)
            applyBaseConfig(configBuilder, context)
            applyDecoders(configBuilder)
            imagePipelineConfig = configBuilder.build()
        }
        return imagePipelineConfig

    }

    /**
     * Any exception while setting up SSL or the builder is printed and swallowed. The cache then
     * stays null, this call returns null and the next call retries. ImageLoader.init passes this
     * result straight to Fresco.initialize.
     */
    fun getUnsafeConfig(context: Context): ImagePipelineConfig? {

        if (null == unsafeImagePipelineConfig) {
            try {
                val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())
                // The TLS context gets the delegating trust manager, no key managers (so no client
                // certificate) and a fresh SecureRandom.
                val sslContext = SSLContext.getInstance("TLS").apply {
                    init(null, trustAllCerts, java.security.SecureRandom())
                }
                val okHttpClient = OkHttpClient().newBuilder()
                        .apply {
                            // The same manager instance feeds both the socket factory and OkHttp's
                            // X509TrustManager argument, so certificate chain handling agrees with
                            // the handshake.
                            sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                            hostnameVerifier(TrustAllHostnameVerifier)

                        }.build()


                val configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(
                        context,
                        okHttpClient
                ).apply {
                    // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha.
                    // For example, a 1000x1000 image takes about 2 MB instead of 4 MB.
                    setBitmapsConfig(Bitmap.Config.RGB_565)
                    setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
                    setDownsampleEnabled(true)
                }


                // Runs after the OkHttp-specific settings on the same builder. It sets
                // downsampling again and adds the cache and trim settings.
                applyBaseConfig(configBuilder, context)

                applyDecoders(configBuilder)

                unsafeImagePipelineConfig = configBuilder.build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return unsafeImagePipelineConfig

    }




    /**
     * Every check goes to the platform's default X509 trust manager. Initializing it with a null
     * KeyStore makes it use the system trust store. first() throws if there is no X509 manager,
     * and getUnsafeConfig's catch handles that.
     */
    private class TrustAllManager : X509TrustManager {
        private val delegate: X509TrustManager = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .filterIsInstance<X509TrustManager>()
                .first()

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
                delegate.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
                delegate.checkServerTrusted(chain, authType)
        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
    }

    /**
     * Passes each check to HttpsURLConnection's default hostname verifier, which is read at every
     * call.
     */
    private object TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean =
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
