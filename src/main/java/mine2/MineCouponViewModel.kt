package mine2

/**
 * The coupon view model's contract (MineCouponViewModelImpl): the paged coupon list of a type, the
 * coupons usable for a product, and the coupon count.
 */
interface MineCouponViewModel {

    fun loadCoupons(type: Int)

    fun loadCouponPop(productId: String?, productPrice: String?, useStatus: Int?, skuParams: String?)

    fun loadCouponNum()
}
