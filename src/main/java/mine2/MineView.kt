package mine2

/**
 * The coupon view model's contract (MineCouponViewModelImpl): the paged coupon list of a type, the
 * coupons usable for a product, and the coupon count.
 */
interface MineView {

    fun showPage(type: Int)

    fun showTeacherInfo(schoolCode: String?, courseId: String?, showTeacherType: Int?, teacherId: String?)

    fun hideLoading()
}
