/*
 * Runs the address list through a Robolectric controller so that the test can pause and resume it,
 * which makes the list load again after each form is filled. Two addresses are added through
 * Shop.fillAddress, the second flagged default, and the default row is found by its visible mark.
 * The other row is deleted by long press and confirm, and a further resume checks that the
 * deletion still holds after the list loads again from the server.
 */
package com.ks.belvabex.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.Shop.click
import com.ks.belvabex.product.Shop.fillAddress
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.ui.activity.ProductNewOrEditUserAddressActivity
import com.ks.belvabex.product.ui.activity.ProductUserAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 46, delivery addresses: add two on the form (region from the city selector), the second made default; delete one; the server keeps them. */
@RunWith(RobolectricTestRunner::class)
class AddressJobTest : AppTest() {

    @Test
    fun addTwoAddressesMakeTheSecondDefaultAndDeleteTheFirst() {
        agree()
        signIn()
        KsRouterHelper.userAddressPage()
        val page = Robolectric.buildActivity(ProductUserAddressActivity::class.java, nextStartedOf<ProductUserAddressActivity>()).setup()
        val list = page.get()
        assertTrue(idleUntil { list.findViewById<View>(R.id.rlayout_product_new_user_address_empty).isShown })

        list.findViewById<View>(R.id.btn_product_new_user_address_empty).performClick()
        fillAddress(open<ProductNewOrEditUserAddressActivity>(), "张三")
        // The form is a separate activity; pausing and resuming the list makes it load again, so
        // the new address appears.
        page.pause().resume()
        assertTrue(idleUntil { texts(list).containsAll(listOf("张三", "北京市北京城区朝阳区建国路1号")) })

        list.findViewById<View>(R.id.btn_product_new_user_address).performClick()
        fillAddress(open<ProductNewOrEditUserAddressActivity>(), "李四", makeDefault = true)
        page.pause().resume()
        val rows = list.findViewById<RecyclerView>(R.id.rv_product_user_address)
        assertTrue(idleUntil { rows.adapter!!.itemCount == 2 && texts(list).contains("李四") })
        // single fails unless exactly one visible row shows the default mark, so this also checks
        // that there is only one default.
        val def = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<View>(R.id.img_item_user_address_default).isShown }
        assertTrue(texts(list).indexOf("李四") >= 0 && def.findViewById<android.widget.TextView>(R.id.txt_item_user_address_name).text == "李四")

        var row: View = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it != def }.findViewById(R.id.txt_item_user_address_name)
        // The name text view itself is not long-clickable; climbing its parents reaches the row
        // that holds the long-press listener.
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        click(list, "确定删除")
        assertTrue(idleUntil { rows.adapter!!.itemCount == 1 && !texts(list).contains("张三") })
        page.pause().resume()
        assertTrue(idleUntil { rows.adapter!!.itemCount == 1 && texts(list).contains("李四") })
        assertEquals(1, rows.adapter!!.itemCount)

        // Each resume reloads the list: until the reply (the stand-in answers nothing while its lock is held) the page shows its loading state.
        synchronized(server) {
            page.pause().resume()
            // The safe call makes a missing loading view fail the check instead of throwing.
            assertTrue(list.findViewById<View>(R.id.loading_view)?.isShown == true)
        }
    }
}
