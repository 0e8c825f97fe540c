/*
 * Pairs a tradeNo string with a json string in one mutable data class.
 */
package app.order

data class UnResolveOrder(
    var tradeNo: String,
    var json: String
)
