/*
 * Signs in, then drives the product screens by their routes. Each navigation only records a
 * started intent. nextStarted() takes that intent back so the test can check its target or hand it
 * to Robolectric, which builds the real activity. Text checks poll through idleUntil because the
 * detail page fills its views after the server answers.
 */
package com.ks.belvabex.product

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.product.ui.activity.PhotoViewActivity
import com.ks.belvabex.product.ui.activity.ProductDetailActivity
import com.ks.lib.route.KsRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 45, view a product: the "ProductWeb" page opens the product's H5 page; the native detail page shows the server's product and floors; an image floor opens the photo preview. */
@RunWith(RobolectricTestRunner::class)
class ProductJobTest : AppTest() {

    @Test
    fun productWebAndDetailPageShowTheProduct() {
        agree()
        signIn()
        // This route leads to the H5 page, not the native one. Only the URL's ending is checked,
        // so the host before it may change.
        KsRouterHelper.productDetail("9002", "yw_home")
        val web = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("web_url")!!.endsWith("h5/product/detail?productId=9002"))

        KsRouter.getInstance().build("/ks_belvabex_product/product_detail").withString("id", "9002").navigation()
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, nextStarted()).setup().get()
        // containsAll needs the title and both floor headings. A page that drew only the title
        // keeps polling until idleUntil gives up.
        assertTrue(idleUntil { texts(detail).containsAll(listOf("阅读进阶系统课", "课程介绍", "课程表")) })

        // There is one image floor, so the preview's counter reads 1/1. A second image would
        // change this expected text.
        detail.findViewById<View>(com.ks.belvabex.product.R.id.tv_check_outline).performClick()
        val preview = Robolectric.buildActivity(PhotoViewActivity::class.java, nextStarted()).setup().get()
        assertTrue(texts(preview).contains("1/1"))
    }
}
