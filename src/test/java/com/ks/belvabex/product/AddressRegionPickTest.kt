package com.ks.belvabex.product

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.ui.activity.ProductNewOrEditUserAddressActivity
import com.ks.belvabex.product.ui.activity.ProductUserAddressActivity
import com.ks.cityselector.view.SelectAddressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 46, delivery addresses (the region in the city selector): the city a user taps is the one marked in the city list. */
@RunWith(RobolectricTestRunner::class)
class AddressRegionPickTest : AppTest() {

    @Test
    fun theTappedCityIsShownSelectedInTheCityList() {
        agree()
        signIn()
        KsRouterHelper.userAddressPage()
        val list = Robolectric.buildActivity(ProductUserAddressActivity::class.java, nextStartedOf<ProductUserAddressActivity>()).setup().get()
        assertTrue(idleUntil { list.findViewById<View>(R.id.rlayout_product_new_user_address_empty).isShown })
        list.findViewById<View>(R.id.btn_product_new_user_address_empty).performClick()
        val form = open<ProductNewOrEditUserAddressActivity>()
        form.findViewById<View>(R.id.txt_new_or_edit_address_select_content).performClick()
        form.supportFragmentManager.executePendingTransactions()
        val dialog = form.supportFragmentManager.findFragmentByTag("SelectAddressDialog") as SelectAddressDialog
        dialog.provincePage.listView.performItemClick(null, 0, 0)
        val cities = dialog.cityPage.listView
        cities.performItemClick(null, 0, 0)
        // the city list as the user sees it on going back to its tab: the tapped city carries the mark
        val row = cities.adapter.getView(0, null, cities)
        assertEquals(View.VISIBLE, row.findViewById<View>(com.ks.cityselector.R.id.ivSelect).visibility)
    }
}
