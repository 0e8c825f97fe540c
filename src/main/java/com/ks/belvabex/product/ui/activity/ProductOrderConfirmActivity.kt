/*
 * Drives the order-confirmation screen for one product. The product id, sku params, stage id and
 * period id come from intent extras. The view model's confirmOrderState fills the order fields and
 * triggers a coupon query, and defaultAddressState fills the address card. The fields coupon,
 * couponId, addrId and payPrice are shared state. The observers, the coupon query and the EventBus
 * handlers for coupon choice, address change and pay result all write to them, and each price
 * change goes through refreshPrice. Submitting routes to payment with payPrice. The screen
 * registers with EventBus in initData2 and unregisters in onDestroy.
 */
package com.ks.belvabex.product.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.holder.EventBusHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.product.BasePayResult
import com.ks.belvabex.base.bean.product.PayCourceResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.base.bean.product.ProductSkuBean
import com.ks.belvabex.base.ktx.priceShow
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.sub
import com.ks.belvabex.base.ktx.uploadButtonClickEvent
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.R
import com.ks.belvabex.product.databinding.ProductActivityOrderConfirmBinding
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.viewmodel.ProductOrderConfirmViewModel
import com.ks.belvabex.product.viewmodel.ProductOrderConfirmViewModelImpl
import app.util5.maskPhone
import util.setThrottledClickListener
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.PageSource
import app.util.formatDate
import util.gone
import app.util.showShortToast
import util.visible

@Route(path = "/ks_belvabex_product/userinfo_order_confirm")
class ProductOrderConfirmActivity :
    AbsActivity<ProductActivityOrderConfirmBinding, ProductOrderConfirmViewModel>() {

    override fun getPageName(): String = "yw_confirm_order"

    /**
     * Final amount to pay, set by refreshPrice as show price minus special price minus coupon
     * discount. For example, 199.0 - 20.0 - 30.0 gives 149.0. It is sent to ksPay as both the pay
     * price and the show price.
     */
    var payPrice: Double = 0.0

    /** 返回的订单信息 */
    private var orderBean: ProductConfirmOrderBean? = null

    /** 展示价格 */
    private var realPrice: String? = null

    /** 购买商品的sku集合 */
    private var skuList: List<ProductSkuBean>? = null

    /**
     * Coupon currently applied. It is replaced by the result of findMaxCoupon or by a selection
     * event, and null means no coupon.
     */
    private var coupon: Coupon? = null
    /**
     * Starts as the order's couponId, then follows the applied coupon. A selection event with no
     * data stores "0".
     */
    private var couponId: String? = null
    private var couponPrice: Double? = null

    /**
     * Nullable Koin-provided view model, so every call on it is a safe call and does nothing when
     * it is null.
     */
    private val viewModel: ProductOrderConfirmViewModelImpl? by viewModel<ProductOrderConfirmViewModelImpl>()

    /** 商品的Id */
    private val productId: Long by lazy {
        // Falls back to -1 when the extra is missing. That value is passed unchanged to
        // createOrder, queryCoupon and ksPay.
        intent.getLongExtra("confirm_page_productid", -1)
    }

    /** 商品的sku参数 */
    private val skuParams: String by lazy {
        // Falls back to "0" when the extra is missing. It is used for order creation, the coupon
        // query and payment.
        intent.getStringExtra("confirm_page_skuparams") ?: "0"
    }

    private var orderStageId: String ?= ""
    /**
     * Taken from the order bean. It must be non-null by the time submit is pressed, because ksPay
     * receives it through !!.
     */
    private var productName: String ?= ""
    /**
     * Show price minus special price as text, for example "179.0" for 199.0 and 20.0. It feeds the
     * coupon query and the coupon popup, and the popup falls back to "0.0" when it is null.
     */
    private var priceText:String ?= ""
    /**
     * -1L or null means no delivery address, and submit is refused in that state.
     */
    private var addrId:Long ?= -1L


    /** 关联的阶段id */
    private val stageId: String by lazy {
        // Converted with toLong on submit, so it must be numeric there.
        intent.getStringExtra("confirm_page_stageid") ?: "0"
    }

    /** 售卖周期ID */
    private val periodId: Long by lazy {
        // Falls back to -1 when the extra is missing.
        intent.getLongExtra("confirm_page_periodid", -1)
    }

    override fun initView2() {
        // An error shows a toast and returns early, leaving the fields from any earlier result
        // untouched.
        viewModel?.confirmOrderState?.observe(this) { model ->
            model.showError?.let { error ->
                this.showShortToast(error)
                return@observe
            }
            orderBean = model.productConfirmOrderBean
            productName = orderBean?.productName
            orderStageId = orderBean?.stageId
            skuList = orderBean?.skuParams
            couponId = orderBean?.couponId
            couponPrice = orderBean?.couponPrice
            priceText = orderBean?.let { it.getShowPrice().sub(it.getSpecialPrice()).toString() }

            // The price is shown without a coupon first. findMaxCoupon then refreshes it again
            // once a coupon result arrives.
            refreshPrice()
            findMaxCoupon()
            binding?.let {
                it.txtProductOrderConfirmCourseDetailSubtitle.text = orderBean?.productName
                it.txtProductOrderConfirmCourseDetailStartTime.text =
                    orderBean?.termStartTime?.formatDate(getString(R.string.product_product_start_date))
                realPrice = orderBean?.showPrice?.priceShow()
                it.txtProductOrderConfirmCourseDetailRealPrice.text = realPrice
                // The discount row is shown only when the special price differs from 0.0.
                if (orderBean?.specialPrice != 0.0) {
                    // 优惠金额
                    it.rlayoutProductOrderConfirmPreferentialPrice.visibility = View.VISIBLE
                    it.txtProductOrderConfirmPreferentialPrice.text =
                        "-\uFFE5 ${orderBean?.specialPrice?.priceShow()}"
                } else {
                    it.rlayoutProductOrderConfirmPreferentialPrice.visibility = View.GONE
                }
                it.imgProductOrderConfirmCourseDetail.setImageUriWebp(orderBean?.iconUrl)
            }
        }
        // A successful response with no address bean swaps to the empty-address card. A failed
        // response only shows a toast, with an empty fallback text.
        viewModel?.defaultAddressState?.observe(this) { res ->
            if (res.success) {
                val productDefaultAddressBean = res.productDefaultAddressBean
                if (productDefaultAddressBean == null) {
                    binding.cardAddressEmpty.visibility = View.VISIBLE
                    binding.cardAddress.visibility = View.GONE
                } else {
                    // Remembering the id here is what lets submit pass the non-empty address
                    // check.
                    addrId = productDefaultAddressBean?.addrId
                    binding.txtProductOrderConfirmName.text = productDefaultAddressBean?.receiver
                    binding.txtProductOrderConfirmPhoneNumber.text =
                        productDefaultAddressBean?.mobile?.maskPhone()
                    binding.txtProductOrderConfirmAddress.text =
                        "${productDefaultAddressBean?.provinceName}${productDefaultAddressBean?.cityName}${productDefaultAddressBean?.countyName}${productDefaultAddressBean?.addr}"
                }
            } else {
                this.showShortToast(res.showError ?: "")
            }
        }
    }

    override fun initListeners() {
        // Order creation runs right after loading. The coupon is still null at this point, so
        // createOrder receives a null couponId.
        viewModel?.loadOrderData()
        // 请求接口
        requestOrderInfo()
        binding.btnProductOrderConfirmBottomUpload.setThrottledClickListener {
            // Submit is blocked until an address has been set, either by the default-address
            // response or by a selection event.
            if (addrId == -1L || addrId == null) {
                this.showShortToast("您还没有填写收货地址")
                return@setThrottledClickListener
            } else {
                uploadButtonClickEvent(
                    "submit_order",
                    eventData = mapOf(Pair("product_id", productId.toString())).toMutableMap()
                )
                addrId?.let {
                    // pageCode 2 is the same value onPayCourseEvent filters on, so only results
                    // for this payment are handled here.
                    KsRouterHelper.ksPay(
                        context = this,
                        pageCode = 2,
                        productId = productId,
                        productName = productName!!,
                        skuParams = skuParams,
                        stageId = stageId.toLong(),
                        addressId = it.toLong(),
                        mPeriodId = periodId,
                        couponId = couponId,
                        productPayPrice = payPrice.toString(),
                        productShowPrice = payPrice.toString()
                    )
                }
            }
        }
        // 跳转地址管理的UI
        binding.cardAddress.setThrottledClickListener {
            // Opens the address list with the current id. Nothing happens while addrId is null.
            addrId?.let {
                KsRouterHelper.userAddressPage(
                    isFromOrderConfirmPapaer = true,
                    addrId = it
                )
            }
        }
        binding.cardAddressEmpty.setThrottledClickListener {
            KsRouterHelper.newOrEditUserAddressPage(newUserAddressFlag = true)
        }
    }

    override fun initData2() {
        // Registration must be matched by the unregister call in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        EventBusHolder.getInstance()?.register(this)
        findViewById<TextView>(com.ks.component.ui.R.id.txt_toolbar_center_title)?.text = "确认订单"
        findViewById<ImageView>(com.ks.component.ui.R.id.img_toolbar_left_icon)?.apply {
            setThrottledClickListener {
                finish()
            }
        }
        binding.itemCouponLay.setThrottledClickListener {
            // Passes the pre-coupon price, the sku list as JSON and the applied coupon's id. The
            // chosen coupon comes back through onCouponUpdate.
            KsRouterHelper.couponPopPage(
                this,productId.toString(),
                priceText?:"0.0",
                Gson().toJson(skuList),
                coupon?.couponId
            )
        }
    }

    /**
     * 请求订单信息
     */
    fun requestOrderInfo() {
        // Passes the applied coupon's id, or null if none has been applied yet.
        viewModel?.createOrder(productId, skuParams, stageId, periodId, coupon?.couponId)
    }

    /**
     * 计算得出有可以使用最优的优惠券
     */
    fun findMaxCoupon() {
        // Runs in lifecycleScope, so the work is tied to this activity's lifecycle. The await
        // waits for the query result before any price refresh.
        lifecycleScope.launch {
            // Assigns the result even when it is null, which clears any earlier coupon.
            coupon = async {
                viewModel?.queryCoupon(
                    productId.toString(),
                    priceText,
                    1,
                    skuParams,
                    couponId
                )
            }.await()
            couponId = coupon?.couponId
            refreshPrice()
            // refreshPrice has just written "不使用优惠券" for a null coupon. This replaces it with the
            // no-coupon-available text.
            if (coupon == null) {
                setCouponText("当前无可用优惠券")
            }
        }
    }

    /**
     * Plain text in grey, used for the no-coupon states.
     */
    private fun setCouponText(
        couponPrice: String?
    ) {
        binding.tvCoupon.apply {
            text = couponPrice
            setTextColor(ContextCompat.getColor(this@ProductOrderConfirmActivity,
                com.ks.component.ui.R.color.ui_color_4a4a4a
            ))
        }
    }

    /**
     * Shows the coupon discount as a negative amount in red.
     */
    fun showCouponPrice(
        couponPrice: String?
    ) {
        binding.tvCoupon.apply {
            text = "-\uFFE5${couponPrice?.priceShow()}"
            setTextColor(ContextCompat.getColor(this@ProductOrderConfirmActivity,com.ks.component.ui.R.color.ui_color_FF542a))
        }
    }

    /**
     * 刷新当前商品购买所支付的价格
     */
    private fun refreshPrice() {
        // Does nothing until an order bean has arrived.
        orderBean?.let {
            payPrice = (it.getShowPrice().sub(it.getSpecialPrice()))
            coupon?.let { coupon ->
                binding?.tvDiscount?.visible()
                showCouponPrice(coupon?.couponDiscountAmount?.priceShow())
                // For example, 179.0 minus a 30.0 coupon discount gives a pay price of 149.0. A
                // coupon with no discount amount subtracts 0.0.
                payPrice = (payPrice.sub(coupon?.couponDiscountAmount ?: 0.0))
            } ?: kotlin.run {
                setCouponText("不使用优惠券")
                binding?.tvDiscount?.gone()
            }

            // 计算优惠的金额 = 原价 - 支付金额
            val discountPrice = it.getShowPrice().sub(payPrice)
            // 显示的真正的支付价格
            binding.txtProductOrderConfirmBottomPrice.text = payPrice.priceShow()
            binding.tvDiscount.text = "已优惠 \uFFE5${discountPrice.priceShow()}"
        }
    }


    /**
     * 选择了地址
     */
    @Subscribe
    fun onAddressSelectEvent(busMsg: BusMsg<Any>) {
        when (busMsg.code) {
            // 选择地址
            BusMsg.PRODUCT_ADDRESS_SELECT_EVENT -> {
                // The cast assumes every PRODUCT_ADDRESS_SELECT_EVENT carries a
                // ProductDefaultAddressBean.
                val address = busMsg?.data as ProductDefaultAddressBean
                // Both branches write the same address fields. The first one also swaps the empty
                // card for the address card.
                if (binding.cardAddressEmpty.visibility == View.VISIBLE) {
                    binding.cardAddressEmpty.visibility = View.GONE
                    binding.cardAddress.visibility = View.VISIBLE
                    addrId = address.addrId
                    binding.txtProductOrderConfirmName.text = address.receiver
                    binding.txtProductOrderConfirmPhoneNumber.text = address.mobile?.maskPhone()
                    binding.txtProductOrderConfirmAddress.text =
                        "${address.provinceName}${address.cityName}${address.countyName}${address.addr}"
                } else {
                    addrId = address.addrId
                    binding.txtProductOrderConfirmName.text = address.receiver
                    binding.txtProductOrderConfirmPhoneNumber.text = address.mobile?.maskPhone()
                    binding.txtProductOrderConfirmAddress.text =
                        "${address.provinceName}${address.cityName}${address.countyName}${address.addr}"
                }
            }
            // 删除地址
            BusMsg.PRODUCT_ADDRESS_DELETE_ALL_EVENT -> {
                // Resetting to -1L makes submit refuse until a new address is chosen.
                addrId = -1L
                binding.cardAddressEmpty.visibility = View.VISIBLE
                binding.cardAddress.visibility = View.GONE
            }
        }
    }

    /**
     * 选择了优惠卷的通知
     */
    @Subscribe
    fun onCouponUpdate(msg: BusMsg<Coupon>) {
        if (msg.code == BusMsg.COUPON_POP_SELECTED_ITEM) {
            coupon = msg.data
            // A message with no coupon stores "0" and leaves coupon null, so refreshPrice shows
            // the no-coupon state.
            couponId = coupon?.couponId ?: "0"
            refreshPrice()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    /**
     * 监听支付之后的结果
     */
    @Subscribe
    fun onPayCourseEvent(msg: BusMsg<PayCourceResult>) {
        when (msg.code) {
            // 支付结果
            BusMsg.PAY_COURSE_RESULT_EVENT -> {
                val data = msg.data
                // Results from other pages, or with no pageCode, are ignored.
                data?.pageCode?.takeIf {
                    it == 2L
                } ?: return

                if (data.result === BasePayResult.SUCCESS) {
                    // 支付成功
                    val stageId = data.stageId.toString()
                    val tradeNo = data.tradeNo ?: ""
                    // On success this opens the main tab and then the register-success page with
                    // the paid stage and trade number. Any other result closes this screen.
                    KsRouterHelper.run {
                        mainTabPage()
                        registerSuccess(
                            stageId,
                            tradeNo,
                            PageSource.Register.ConfirmOrderPage
                        )
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the show event on every resume, not only on first display.
        uploadShowEvent(eventData = mapOf(Pair("product_id", productId.toString())))
    }

}
