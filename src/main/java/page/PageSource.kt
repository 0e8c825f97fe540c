package page

/**
 * Where a page was opened from, as the register-success page's "from" extra carries it (the same
 * numbers the pay page's page_code uses: 1 product detail, 2 order confirmation).
 */
object PageSource {
    object Register {
        const val ProductDetailPage = 1
        const val ConfirmOrderPage = 2
    }
}
