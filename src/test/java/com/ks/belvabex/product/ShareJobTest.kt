package com.ks.belvabex.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.ui.activity.ProductDetailActivity
import com.ks.frame.share._KShareActivity
import com.ks.lib.route.KsRouter
import app.share.ShareHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 57, share: the product page's share button opens the share popup with the two WeChat channels; the first runs the share through the share activity to the WeChat SDK. */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest : AppTest() {

    @Test
    fun productShareOpensTheWeChatChannels() {
        agree()
        signIn()
        KsRouter.getInstance().build("/ks_belvabex_product/product_detail").withString("id", "9002").navigation()
        val detail = open<ProductDetailActivity>()
        assertTrue(idleUntil { texts(detail).contains("阅读进阶系统课") })
        detail.findViewById<View>(com.ks.component.ui.R.id.fl_right).performClick()
        val channels = detail.window.decorView.findViewById<RecyclerView>(R.id.rv_h5_share_channel)
        assertTrue(idleUntil { channels?.childCount == 2 })
        channels.getChildAt(0).performClick()
        // the share activity hands the page to the WeChat SDK and waits for WeChat's answer
        val share = open<_KShareActivity>()
        assertTrue(!share.isFinishing && ShareHelper.callback != null)
    }
}
