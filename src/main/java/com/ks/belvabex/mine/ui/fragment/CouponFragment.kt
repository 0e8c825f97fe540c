/*
 * Shows a paged coupon list in a swipe-to-refresh recycler for an integer type passed through
 * newInstance. initData asks the view model to load that type, startObserve feeds the view model's
 * paging flow into CouponAdapter, and the adapter's refresh load state drives the spinner and the
 * error page. A swipe or a pay-result bus message both call adapter.refresh. The fragment listens
 * on the event bus from onCreate until onDestroy.
 */
package com.ks.belvabex.mine.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineFragmentCouponBinding
import com.ks.belvabex.mine.ui.adapter.CouponAdapter
import com.ks.belvabex.mine.viewmodel.MineCouponViewModelImpl
import app.base.FragmentNullableBundleDelegate
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.holder.EventBusHolder

class CouponFragment : AbsFragment<MineFragmentCouponBinding, MineCouponViewModelImpl>() {

    /**
     * Read through FragmentNullableBundleDelegate and may be null until newInstance sets it.
     */
    private var type by FragmentNullableBundleDelegate<Int>()

    val adapter by lazy {
        CouponAdapter()
    }

    private fun setupRecyclerView() {
        // Returns early when detached, so neither the adapter nor the listener is attached.
        context ?: return
        binding?.rcCoupon?.setHasFixedSize(true)
        binding?.rcCoupon?.adapter = adapter
        // Only the refresh state is checked, so append or prepend failures never stop the spinner
        // or show the error page.
        adapter.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    binding?.refreshContent?.isRefreshing = true
                }
                is LoadState.NotLoading -> {
                    binding?.refreshContent?.isRefreshing = false
                }
                is LoadState.Error -> {
                    binding?.refreshContent?.isRefreshing = false
                    showError()
                }
            }
        }
    }

    private fun setupRefresh() {
        // ContextCompat.getColor needs a context, so a detached fragment skips the whole setup.
        val context = context ?: return
        binding?.refreshContent?.setColorSchemeColors(
            ContextCompat.getColor(
                context,
                com.ks.component.ui.R.color.ui_color_ffe745
            )
        )
        binding?.refreshContent?.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        // The load state listener above shows and hides the spinner for this reload.
        adapter.refresh()
    }

    override fun createViewModel(): MineCouponViewModelImpl {
        return viewModel<MineCouponViewModelImpl>().value
    }

    override fun getContentView(): View? {
        return binding?.rcCoupon
    }

    override fun startObserve() {
        // collect suspends while the flow emits, so it runs in its own lifecycle-bound coroutine,
        // and each new PagingData replaces the list.
        lifecycleScope.launch {
            viewModel?.pagingFlow?.collect {
                adapter.submitData(it)
            }
        }
        // A true flag (first page empty) shows the empty page, and a false flag shows the content.
        viewModel?.firstPageEmptyData()?.observe(this) {
            // True calls showContent and false calls dismissLoading.
            if (it) {
                showContent()
            } else {
                dismissLoading()
            }
        }
    }

    override fun initData() {
        // A null type loads type 0.
        viewModel?.loadCoupons(type ?: 0)
    }

    override fun initViews() {
        setEmptyView(R.drawable.mine_no_coupon_icon, getString(R.string.mine_no_coupon_info))
        setupRecyclerView()
        setupRefresh()
    }

    // Reloads the coupon list when a bus message with this code arrives
    @Subscribe
    fun onPayEvent(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.PAY_COURSE_RESULT_EVENT -> {
                onRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the subscription outlives the view and
        // binding is always null-checked.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    companion object {
        fun newInstance(type: Int): CouponFragment {
            return CouponFragment().apply {
                this.type = type
            }
        }
    }
}
