/*
 * Shows a pull-to-refresh list of coupons for one product and lets the user pick one or none.
 * onRefresh asks the view model to load coupons, and the observed result is copied into the shared
 * couponList that backs the adapter. Before display, the result re-marks the coupon whose id was
 * stored through updateSelectedCouponId. Picking or clearing a coupon posts a selection message on
 * the event bus and finishes the host activity. newInstance must set the product, price, status
 * and SKU values before the fragment's views are built, because the adapter and the load request
 * read them.
 */
package com.ks.belvabex.mine.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.FragmentBundleDelegate
import app.base.FragmentNullableBundleDelegate
import app.holder.EventBusHolder
import util.setThrottledClickListener
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineFragmentCouponPopBinding
import com.ks.belvabex.mine.ui.adapter.CouponPopAdapter
import com.ks.belvabex.mine.viewmodel.MineCouponViewModelImpl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponPopFragment : AbsFragment<MineFragmentCouponPopBinding, MineCouponViewModelImpl>() {

    private var productId: String? by FragmentNullableBundleDelegate()
    private var productPrice: String? by FragmentNullableBundleDelegate()
    var useStatus: Int by FragmentBundleDelegate()
        private set
    private var skuParams: String? by FragmentNullableBundleDelegate()
    val adapter: CouponPopAdapter by lazy {
        // Built lazily from useStatus, so it must first be touched only after newInstance has set
        // the status.
        CouponPopAdapter(useStatus == 1)
    }
    val couponList: MutableList<Coupon> = mutableListOf()

    var selectedCouponId: String? = null
    var selectedCoupon: Coupon? = null

    override fun createViewModel(): MineCouponViewModelImpl = viewModel<MineCouponViewModelImpl>().value

    override fun getContentView(): View? = binding?.couponLay

    override fun startObserve() {
        lifecycleScope.launch {
            // Every emitted result, including null for a failed load, goes to handleCouponResult.
            viewModel?.couponListData()?.observe(this@CouponPopFragment) { result ->
                handleCouponResult(result)
            }
        }
    }

    override fun initData() {
        onRefresh()
    }

    override fun initViews() {
        setEmptyView(
            R.drawable.mine_no_coupon_icon,
            " " + getString(if (isUsed()) R.string.mine_now_no_coupon else R.string.mine_now_no_use_coupon)
        )
        setupRefresh()
        setupRecyclerView()
        // Posts a null coupon, meaning no coupon is chosen, before closing. The bar is shown only
        // when useStatus is 1 and the list is not empty.
        binding?.bottomLay?.setThrottledClickListener {
            postSelectionEvent(null)
            activity?.finish()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            // coupons of status 2 can't be picked
            if (isUsed()) return@setOnItemClickListener
            val coupon = couponList.getOrNull(position)
            if (coupon != null && coupon.isSelected) {
                deselectCoupon(position)
            } else {
                selectCoupon(position)
            }
        }
    }

    private fun isUsed() = useStatus == 2

    private fun setupRecyclerView() {
        context?.let {
            binding?.rcCoupon?.setHasFixedSize(true)
            binding?.rcCoupon?.adapter = adapter
            adapter.setNewInstance(couponList)
        }
    }

    private fun setupRefresh() {
        context?.let {
            binding?.refreshContent?.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    com.ks.component.ui.R.color.ui_color_ffe745
                )
            )
            // A pull gesture reruns the same load as initData, and the spinner is stopped when the
            // result arrives.
            binding?.refreshContent?.setOnRefreshListener(::onRefresh)
        }
    }

    private fun onRefresh() {
        viewModel?.loadCouponPop(productId, productPrice, useStatus, skuParams)
    }

    private fun handleCouponResult(result: CouponListResult?) {
        binding?.refreshContent?.isRefreshing = false
        dismissLoading()
        if (result != null) {
            couponList.clear()
            // When the result has no coupons, couponList stays cleared, so the list and count show
            // zero.
            if (!result.couponList.isNullOrEmpty()) couponList.addAll(result.couponList!!)
            updateCouponCount(couponList.size)
            // Re-applies a selection set from outside before the load. Both ids must be non-empty;
            // otherwise the coupon keeps the isSelected value it came with.
            selectedCouponId?.let { selectedCouponId ->
                couponList.forEachIndexed { index, coupon ->
                    if (!coupon.couponId.isNullOrEmpty() && selectedCouponId.isNotEmpty()) {
                        // couponList holds the same Coupon objects in the same order as
                        // result.couponList, so this marks the item the adapter displays.
                        result.couponList!![index].isSelected = coupon.couponId.equals(selectedCouponId)
                    }
                }
            }
            adapter.setNewInstance(couponList)
            if (couponList.isEmpty()) showContent()
        } else {
            binding?.refreshContent?.isRefreshing = false
            showError()
        }
    }

    private fun updateCouponCount(size: Int) {
        binding?.bottomLay?.visibility = if (size > 0 && useStatus == 1) View.VISIBLE else View.GONE
        // The title message packs status and count into one string, for example status 1 with 5
        // coupons gives "1-5".
        EventBusHolder.getInstance()?.post(BusMsg(BusMsg.COUPON_POP_TITLE_UPDATE, "$useStatus-$size"))
    }

    fun postSelectionEvent(coupon: Coupon?) {
        EventBusHolder.getInstance()?.post(BusMsg(BusMsg.COUPON_POP_SELECTED_ITEM, coupon))
    }

    private fun doNothing() {
    }

    fun deselectCoupon(position: Int) {
        couponList.getOrNull(position)?.let {
            it.isSelected = false
        }
        // Clearing both ids stops the next refresh from marking this coupon again.
        selectedCoupon = null
        selectedCouponId = null
        postSelectionEvent(null)
        adapter.notifyItemChanged(position)
    }

    /**
     * If position has no coupon, nothing is marked and the previously stored selectedCoupon is
     * posted instead.
     */
    fun selectCoupon(position: Int) {
        couponList.getOrNull(position)?.apply {
            isSelected = true
            selectedCouponId = couponId
            selectedCoupon = this
        }
        adapter.notifyItemChanged(position)
        postSelectionEvent(selectedCoupon)
        // Closes as soon as a coupon is chosen, so the selection event is the only result passed
        // back.
        activity?.finish()
    }

    fun updateSelectedCouponId(selectedCouponId: String?) {
        this.selectedCouponId = selectedCouponId
    }

    companion object {

        fun newInstance(
            productId: String,
            productPrice: String,
            useStatus: Int,
            skuParams: String?
        ): CouponPopFragment {
            // Values are set on the new instance before it is shown, because initViews, the
            // adapter and onRefresh read them.
            return CouponPopFragment().apply {
                this.productId = productId
                this.productPrice = productPrice
                this.useStatus = useStatus
                this.skuParams = skuParams
            }
        }
    }
}
