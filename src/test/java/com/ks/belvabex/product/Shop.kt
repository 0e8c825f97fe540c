package com.ks.belvabex.product

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.content.Intent
import com.ks.belvabex.AppTest
import com.ks.belvabex.AppTest.Companion.idleUntil
import com.ks.belvabex.AppTest.Companion.nextStartedOf
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.payment.ui.activity.KsPayActivity
import com.ks.belvabex.product.ui.activity.ProductNewOrEditUserAddressActivity
import com.ks.belvabex.product.ui.activity.ProductOrderConfirmActivity
import com.ks.cityselector.view.SelectAddressDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** Walks shared by the shop job tests (product, addresses, order, coupon, pay). */
object Shop {

    /** The next started activity, created as the system would. */
    inline fun <reified T : Activity> open(): T = Robolectric.buildActivity(T::class.java, nextStartedOf<T>()).setup().get()

    /** Clicks the visible view that shows the text. */
    fun click(activity: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.window.decorView)!!.performClick()
    }

    /** Product 9002 (with teaching aids) as its sign-up button opens it: the order confirm page. */
    fun confirmPage(): ProductOrderConfirmActivity {
        KsRouterHelper.orderConfirm(9002, """[{"skuId":19002,"skuNum":1,"type":1},{"skuId":29002,"skuNum":1,"type":2}]""", "5002", 102)
        val page = open<ProductOrderConfirmActivity>()
        assertTrue(idleUntil { AppTest.texts(page).contains("阅读进阶系统课") })
        return page
    }

    /** The order confirm page with a first address added from its empty address card; "submit" opens the pay sheet (nextStartedOf<KsPayActivity>() is its intent). */
    fun toPaySheet(): ProductOrderConfirmActivity {
        val page = confirmPage()
        assertTrue(idleUntil { page.findViewById<View>(R.id.card_address_empty).isShown })
        page.findViewById<View>(R.id.card_address_empty).performClick()
        fillAddress(open(), "张三")
        assertTrue(idleUntil { AppTest.texts(page).contains("张三") })
        page.findViewById<View>(R.id.btn_product_order_confirm_bottom_upload).performClick()
        return page
    }

    /** The pay sheet from [toPaySheet] with Alipay picked and "pay" pressed: the order is placed and handed to the payment page. */
    fun placeOrderWithAlipay(): KsPayActivity {
        toPaySheet()
        val sheet = Robolectric.buildActivity(KsPayActivity::class.java, nextStartedOf<KsPayActivity>()).setup().get()
        assertTrue(idleUntil { sheet.findViewById<View>(R.id.ll_alipay).isShown })
        sheet.findViewById<View>(R.id.ll_alipay).performClick()
        sheet.findViewById<View>(R.id.btn_product_dialog_paylist_confirm_pay).performClick()
        return sheet
    }

    /** Fills the new-address form as a user does (region picked in the city selector) and saves it. */
    fun fillAddress(form: ProductNewOrEditUserAddressActivity, receiver: String, makeDefault: Boolean = false) {
        form.findViewById<EditText>(R.id.edt_new_or_edit_name).setText(receiver)
        form.findViewById<EditText>(R.id.edt_new_or_edit_phone_number).setText("13912345678")
        form.findViewById<View>(R.id.txt_new_or_edit_address_select_content).performClick()
        form.supportFragmentManager.executePendingTransactions()
        val dialog = form.supportFragmentManager.findFragmentByTag("SelectAddressDialog") as SelectAddressDialog
        dialog.provincePage.listView.performItemClick(null, 0, 0)
        dialog.cityPage.listView.performItemClick(null, 0, 0)
        dialog.countyPage.listView.performItemClick(null, 0, 0)
        form.findViewById<EditText>(R.id.edt_new_or_edit_address_detail).setText("建国路1号")
        if (makeDefault) form.findViewById<View>(R.id.img_new_or_edit_set_default_address).performClick()
        form.findViewById<View>(R.id.btn_new_or_edit_save).performClick()
        assertTrue(idleUntil { form.isFinishing })
    }
}
