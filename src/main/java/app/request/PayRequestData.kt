package app.request

/**
 * The pay request a pay channel makes for an order (what PayManager hands back to the channel).
 */
typealias PayRequestData = app.request.params.PayRequest
