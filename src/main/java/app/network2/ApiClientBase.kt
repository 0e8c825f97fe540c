package app.network2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络客户端基类，提供 OkHttp 和 Retrofit 实例的生命周期管理。
 */
abstract class ApiClientBase {

    /** 包装主客户端的调用工厂，[refreshClient] 时替换其底层客户端 */
    private val clientHolder: SwappableClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Caching here makes getMainClient return the same client that retrofit sends requests
        // through.
        val client = createClient(isMainModule = false)
        cachedClient = client
        SwappableClient(client)
    }

    /** 最近一次创建的主客户端 */
    @Volatile
    private var cachedClient: OkHttpClient? = null

    /** 使用 [clientHolder] 进行 HTTP 调用的 Retrofit */
    private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A call factory is used instead of client() so that refreshClient changes the client for
        // later calls without rebuilding retrofit or existing services.
        Retrofit.Builder()
            .callFactory(clientHolder)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getBaseUrl())
            .build()
    }

    /** 以 isMainModule = true 配置的客户端 */
    val defaultClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // refreshClient never replaces this client.
        createClient(isMainModule = true)
    }

    /** 使用 [defaultClient] 的 Retrofit */
    val defaltRetrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .client(defaultClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getBaseUrl())
            .build()
    }

    /**
     * 返回 [defaultClient]。
     */
    fun getBasicClient(): OkHttpClient {
        return defaultClient
    }

    /**
     * 返回缓存的主客户端；尚未缓存时新建一个（不写入缓存）。
     */
    fun getMainClient(): OkHttpClient {
        // Until clientHolder is first used, each call builds a new client that is not cached.
        return cachedClient ?: createClient(isMainModule = false)
    }

    /**
     * 为子类提供 API 基础 URL。
     */
    protected abstract fun getBaseUrl(): String

    /**
     * 重新创建主客户端，并替换 [clientHolder] 使用的客户端。
     */
    @Synchronized
    fun refreshClient() {
        // If clientHolder is not yet initialized, touching it below first builds a client through
        // its lazy block, which this one then replaces.
        val newClient = createClient(isMainModule = false)
        cachedClient = newClient
        clientHolder.client = newClient
    }

    /**
     * 新建一个主客户端。
     */
    private fun createMainClient(): OkHttpClient {
        return createClient(isMainModule = false)
    }

    /**
     * 创建新的 OkHttpClient。
     *
     * @param isMainModule 为 true 时用于 [defaultClient]，为 false 时用于主客户端
     */
    private fun createClient(isMainModule: Boolean): OkHttpClient {
        return OkHttpClient.Builder()
            .also { configureBuilder(it, isMainModule) }
            .build()
    }

    /**
     * 配置 OkHttp 构造器的钩子方法。
     *
     * @param builder OkHttp 构造器
     * @param isMainModule 同 [createClient]
     */
    protected abstract fun configureBuilder(builder: OkHttpClient.Builder, isMainModule: Boolean)

    /**
     * 使用 [retrofit] 为指定 service 接口创建实现。
     */
    fun <S> createService(serviceClass: Class<S>): S {
        // Services from here use the refreshed client for new calls; default services do not.
        return retrofit.create(serviceClass)
    }

    /**
     * 使用 [defaltRetrofit] 为指定 service 接口创建实现。
     */
    fun <S> createDefaultService(serviceClass: Class<S>): S {
        return defaltRetrofit.create(serviceClass)
    }
}
