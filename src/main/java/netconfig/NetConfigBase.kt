/*
 * The OkHttp client and the Retrofit instance are built lazily under the instance lock and cached
 * until reloadClient drops both. The next service request rebuilds the client through configure
 * and a Gson-converting Retrofit on top of it.
 */
package netconfig

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络配置基类：子类给出 baseUrl 并配置 OkHttp 构造器，这里持有客户端与 Retrofit 并创建服务。
 */
abstract class NetConfigBase {

    abstract val baseUrl: String

    abstract fun configure(builder: OkHttpClient.Builder, sslBypass: Boolean)

    @Volatile
    private var client: OkHttpClient? = null

    @Volatile
    private var retrofit: Retrofit? = null

    @Synchronized
    fun okHttpClient(): OkHttpClient {
        // configure is only called here, with sslBypass false.
        return client ?: OkHttpClient.Builder().also { configure(it, false) }.build().also { client = it }
    }

    @Synchronized
    private fun retrofit(): Retrofit {
        return retrofit ?: Retrofit.Builder()
            .client(okHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .also { retrofit = it }
    }

    /** 重新创建客户端（证书更新后），之后创建的服务使用新客户端 */
    @Synchronized
    fun reloadClient() {
        client = null
        retrofit = null
    }

    /**
     * Each call makes a new service proxy. Proxies made before reloadClient keep the old client.
     * Both aliases below share this path.
     */
    fun <S> create(clazz: Class<S>): S = retrofit().create(clazz)

    fun <S> createService(clazz: Class<S>): S = create(clazz)

    fun <S> getService(clazz: Class<S>): S = create(clazz)
}
