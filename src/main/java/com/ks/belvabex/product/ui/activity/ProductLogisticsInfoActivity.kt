/*
 * Shows the delivery timeline for one trade number in a RecyclerView, with a header carrying the
 * recipient's details and a footer. initView2 sets up the toolbar and the list, initListeners
 * checks the network and asks the view model to load data, and initData observes the resulting UI
 * state and picks the timeline, empty or network-error view. mAdatper is lateinit and the observer
 * uses it, so initRecyclerView must run before the first state is delivered.
 */
package com.ks.belvabex.product.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.product.R
import com.ks.belvabex.product.databinding.ProductActivityLogisticsInfoBinding
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean
import com.ks.belvabex.product.ui.adapter.ProductLogisticsInfoAdapter
import com.ks.belvabex.product.viewmodel.ProductLogisticsInfoViewModel
import com.ks.belvabex.product.viewmodel.ProductLogisticsInfoViewModelImpl
import app.util5.maskPhone
import util.setThrottledClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.isNetworkAvailable
import app.util.showShortToast

@Route(path = "/ks_belvabex_product/userinfo_logistics_info")
class ProductLogisticsInfoActivity : AbsActivity<ProductActivityLogisticsInfoBinding, ProductLogisticsInfoViewModel>() {
    private val mViewModel by viewModel<ProductLogisticsInfoViewModelImpl>()

    /**
     * Read from the intent on first access. It is null when the extra is missing.
     */
    private val tradeNo by lazy { intent.getStringExtra("product_logistics_info_tradeno") }

    /**
     * RecyclerView管理器
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * 适配器
     */
    private lateinit var mAdatper: ProductLogisticsInfoAdapter

    override val contentView: View
        get() = binding.rvProductLogisticsInfoTimeLines

    override fun initView2() {
        // 加载通用标题栏
        val txtTitle = findViewById<TextView?>(com.ks.component.ui.R.id.txt_toolbar_center_title)
        // The toolbar views are looked up as nullable, so a layout without them is skipped rather
        // than crashing.
        txtTitle?.text = "物流详情"
        val imgBack = findViewById<ImageView?>(com.ks.component.ui.R.id.img_toolbar_left_icon)
        imgBack?.setThrottledClickListener { finish() }

        initRecyclerView()
    }

    override fun initListeners() {
        // Offline, no request is made and the network-error view is shown.
        if (!isNetworkAvailable()) {
            showNetError()
            return
        }
        // A missing trade number is sent to the view model as an empty string rather than null.
        mViewModel.loadLogisticsInfo(tradeNo ?: "")
    }

    override fun initData() {
        // Each state first switches to the content and timeline views. The failure branch can then
        // replace them with the empty page or the network-error view.
        mViewModel.getUiState().observe(this) { uiState ->
            showContent()
            showTimeLines()

            val data = uiState.productLogisticsInfoBean
            if (uiState.success) {
                if (data != null) {
                    val resultList = data.expressItems
                    // Only the ends of the list are flagged. With a single item, both flags land
                    // on the same element. An empty list leaves the adapter's previous data in
                    // place.
                    if (resultList.isNotEmpty()) {
                        resultList.first().isFirstPosition = true
                        resultList.last().isLastPosition = true
                        mAdatper.setNewData(resultList.toMutableList())
                    }
                    // The header and footer are added on every successful state, even when the
                    // list is empty. Each call inflates fresh views.
                    addHeaderView(data)
                    addFooterView()
                }
            } else {
                if (uiState.showEmptyPage) {
                    showEmpty()
                } else {
                    showNetError()
                    // The toast appears only when the state carries a message. Otherwise the
                    // network-error view is shown silently.
                    val errorMsg = uiState.showError
                    if (errorMsg != null) {
                        this@ProductLogisticsInfoActivity.showShortToast(errorMsg)
                    }
                }
            }
        }
        // The observer is registered before the base class runs its own initData.
        super.initData()
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(this)
        mAdatper = ProductLogisticsInfoAdapter()

        binding.rvProductLogisticsInfoTimeLines.apply {
            setHasFixedSize(true)
            layoutManager = mLayoutManager
            adapter = mAdatper
        }
    }

    /**
     * 填充头部
     */
    private fun addHeaderView(productLogisticsInfoBean: ProductLogisticsInfoBean) {
        // attachToRoot is false, so the RecyclerView is used only for layout parameters. The
        // adapter does the actual attaching.
        val header = layoutInflater.inflate(
            R.layout.product_header_logistics_info,
            binding.rvProductLogisticsInfoTimeLines, false
        )
        mAdatper.setHeaderView(header)
        header.findViewById<TextView>(R.id.txt_product_order_confirm_name).text = productLogisticsInfoBean.addressee
        // The phone number is shown masked. A null mobile sets null text.
        header.findViewById<TextView>(R.id.txt_product_order_confirm_phone_number).text = productLogisticsInfoBean.receiverMobile?.maskPhone()
        header.findViewById<TextView>(R.id.txt_product_order_confirm_address).text = productLogisticsInfoBean.address
    }

    /**
     * 填充底部
     */
    private fun addFooterView() {
        val footer = layoutInflater.inflate(
            R.layout.product_footer_logistics_info,
            binding.rvProductLogisticsInfoTimeLines, false
        )
        mAdatper.setFooterView(footer)
    }

    /**
     * 显示内容
     */
    private fun showTimeLines() {
        binding.rvProductLogisticsInfoTimeLines.visibility = View.VISIBLE
        binding.rlayoutProductLogisticsInfoEmpty.visibility = View.GONE
        // loadingLayout is nullable, so the safe call skips it when it is absent.
        loadingLayout?.visibility = View.VISIBLE
    }

    /**
     * 显示空页
     */
    private fun showEmpty() {
        binding.rvProductLogisticsInfoTimeLines.visibility = View.GONE
        binding.rlayoutProductLogisticsInfoEmpty.visibility = View.VISIBLE
        // Unlike showTimeLines, this hides loadingLayout together with the list.
        loadingLayout?.visibility = View.GONE
    }
}
