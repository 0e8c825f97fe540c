package net.landevex

/**
 * The first interceptor of HttpClientFactory's client, the one NetClientConfig's client has in
 * the same place.
 */
typealias HeaderInterceptor = app.network.routing.DateSyncInterceptor
