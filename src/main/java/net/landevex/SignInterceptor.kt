package net.landevex

/**
 * Signs the query parameters when NetComponent asks for it; the interceptor NetClientConfig's
 * client adds under the same condition.
 */
typealias SignInterceptor = app.network.cache.QueryInterceptor
