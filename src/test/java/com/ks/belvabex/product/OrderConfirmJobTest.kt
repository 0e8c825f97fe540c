package com.ks.belvabex.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.payment.ui.activity.KsPayActivity
import com.ks.belvabex.product.Shop.click
import com.ks.belvabex.product.Shop.confirmPage
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.Shop.toPaySheet
import com.ks.belvabex.product.ui.activity.ProductUserAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 47, confirm an order: the confirm page shows the product; a first address added from it becomes the default a later confirm page shows; "submit" opens the pay sheet for that address, and no longer once that address is deleted. */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmJobTest : AppTest() {

    @Test
    fun confirmPageTakesTheDefaultAddressToThePaySheet() {
        agree()
        signIn()
        toPaySheet()
        val sheet = nextStartedOf<KsPayActivity>()
        assertEquals(KsPayActivity::class.java.name, sheet.component!!.className)
        assertEquals(2L, sheet.getLongExtra("page_code", -1))
        assertEquals(9002L, sheet.getLongExtra("product_id", -1))
        assertEquals("阅读进阶系统课", sheet.getStringExtra("product_name"))
        assertTrue(sheet.getLongExtra("address_id", -1) > 0)
        assertEquals("CP1", sheet.getStringExtra("coupon_id"))

        val again = confirmPage()
        assertTrue(idleUntil { texts(again).containsAll(listOf("张三", "北京市北京城区朝阳区建国路1号")) })
        // the price: 399.00 less the product's 100.00 off and the best coupon (20.00 for this product)
        assertTrue(idleUntil { again.findViewById<android.widget.TextView>(R.id.txt_product_order_confirm_bottom_price).text.toString().startsWith("279") })

        // the address deleted from the list the confirm page opens: "submit" now asks for an address instead of paying
        again.findViewById<View>(R.id.card_address).performClick()
        val list = open<ProductUserAddressActivity>()
        assertTrue(idleUntil { texts(list).contains("张三") })
        val rows = list.findViewById<RecyclerView>(R.id.rv_product_user_address)
        var row: View = (0 until rows.childCount).firstNotNullOf { rows.getChildAt(it).findViewById<View>(R.id.txt_item_user_address_name) }
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        click(list, "确定删除")
        assertTrue(idleUntil { again.findViewById<View>(R.id.card_address_empty).isShown })
        again.findViewById<View>(R.id.btn_product_order_confirm_bottom_upload).performClick()
        idleUntil(1000) { false }
        while (true) assertNotEquals(KsPayActivity::class.java.name, (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break).component?.className)
    }
}
