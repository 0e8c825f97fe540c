/*
 * Holds the string key under which a product ID is passed.
 */
package app.keys2

/**
 * 商品页相关参数Key
 *
 */
class ProductKeys {

    companion object {

        /**
         * 商品ID
         */
        const val productIdKey = "productId"
    }
}
