/*
 * A payment sheet for one product that reads the product, stage, period, address, coupon and SKU
 * extras from the intent, shows the price, and lets the user choose between the two pay channels
 * the view model's pay list offers. The confirm button drives one chain. submitOrder sends the
 * order to the view model, and handleSubmitOrder gets the trade number and then starts PayManager,
 * or reports success at once when the price is zero. Every PayManager callback and bus event goes
 * back through queryPayResult, and handlePayResult turns the answer into a posted BusMsg and
 * closes the sheet. pageCode 1 turns on coupon lookup and the discounted price, and pageCode 2
 * hides the coupon and product groups. Bus events are received from initData2 until onDestroy, and
 * tradeNo must already be set by the order step before any pay result arrives.
 */
package com.ks.belvabex.payment.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.holder.EventBusHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.payment.KsPayResult
import com.ks.belvabex.base.bean.payment.KsPayResult.FAILED
import com.ks.belvabex.base.bean.product.BasePayResult
import com.ks.belvabex.base.bean.product.PayCourceResult
import com.ks.belvabex.base.bean.product.ProductSkuBean
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.priceShow
import com.ks.belvabex.base.ktx.sub
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.payment.R
import com.ks.belvabex.payment.databinding.PaymentActivityDialogPaylistBinding
import com.ks.belvabex.payment.viewmodel.PayViewModel
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl.PayResultModel
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl.PayUIState
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl.ProductPayListModel
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl.ProductSubmitOrderModel
import app.util5.TrackPoint
import util.setThrottledClickListener
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.callback.PayCallback
import app.common.mode.PayManager
import app.plugin.PayResult
import app.plugin.PayType
import app.util.isVisible
import util.isWeixinAvailable
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast

@Route(path = "/ks_belvabex_pay/ks_pay")
class KsPayActivity : AbsActivity<PaymentActivityDialogPaylistBinding, PayViewModel>() {
    /**
     * These defaults are overwritten in initListeners from intent extras that also default to -1.
     */
    private var addressId: Long? = -1
    private var tradeNo: String? = ""
    private var productId: Long = -1
    private var pageCode: Long = -1
    private var periodId: Long = -1
    private var stageId: Long = -1

    //额外的商品参数，上个页面传递过来的
    private var skuParams: String? = ""
    /**
     * Starts as the price passed by the caller and is the base for coupon lookups and discounts;
     * handleSubmitOrder replaces it with the order's real price.
     */
    private var productShowPrice: String? = ""
    /**
     * Null until a coupon is fetched or picked; a coupon event with no coupon sets it to "0"; it
     * is sent with the order as is.
     */
    private var couponId: String? = null
    private var coupon : Coupon? = null
    /**
     * Final price shown to the user; on pageCode 1 it is recomputed from productShowPrice minus
     * the coupon discount, otherwise it keeps the intent value.
     */
    private var productPrice : String? = null

    /**
     * 是否是微信支付方式。
     * true微信false支付宝
     */
    private var isWechat = false

    /**
     * 根据不同payResult进行处理。
     */
    private fun handlePayResult(payResult: PayResultModel) {
        // Only SUCCEED and CANCELED get their own outcome; any other KsPayResult, such as FAILED,
        // is reported as FAIL, and the view model's message becomes the toast.
        when(payResult.payCourceResult){
            KsPayResult.SUCCEED -> {
                notifyPayResult(
                    payResult.msg,
                    PayCourceResult(
                        pageCode,
                        BasePayResult.SUCCESS,
                        stageId,
                        tradeNo
                    )
                )
            }
            KsPayResult.CANCELED -> {
                notifyPayResult(
                    payResult.msg,
                    PayCourceResult(
                        pageCode,
                        BasePayResult.CANCLE,
                        stageId,
                        tradeNo
                    )
                )
            }
            else -> {
                notifyPayResult(
                    payResult.msg,
                    PayCourceResult(
                        pageCode,
                        BasePayResult.FAIL,
                        stageId,
                        tradeNo
                    )
                )
            }
        }
        finish()
    }

    /**
     * 监听充值结果。
     * */
    private fun handlePayUiState(payUiState: PayUIState) {
        // A null result means there is nothing to check; otherwise the current trade number is
        // re-queried, so tradeNo must have been set by handleSubmitOrder.
        payUiState.result?.let {
            payViewModel.queryPayResult(tradeNo!!, it)
        }
    }

    private fun handlePayList(payState: ProductPayListModel) {
        // An error message stops here with a toast and leaves both channel rows as they were.
        payState.showError?.apply {
            this@KsPayActivity.showShortToast(this)
        } ?: run {
            payState.productPayList?.apply {
                payTypeList?.forEach {
                    // Pay type 1 is the WeChat row and 2 the Alipay row, the same codes startPay
                    // sends; unknown types are ignored.
                    when (it?.payType) {
                        1 -> {
                            //支持微信
                            binding.llWechat.setVisible()
                        }

                        2 -> {
                            //支持支付宝
                            binding.llAlipay.setVisible()
                        }

                        else -> {

                        }
                    }
                }
                //默认选中微信
                when {
                    // WeChat wins when both rows are visible; if neither is, nothing is selected
                    // and isWechat keeps its last value.
                    binding.llWechat.isVisible -> {
                        selectWechat()
                    }

                    binding.llAlipay.isVisible -> {
                        selectAlipay()
                    }
                }
            }
        }
    }

    /**
     * 处理提交商品订单结果。
     */
    private fun handleSubmitOrder(orderState: ProductSubmitOrderModel) {
        orderState.showError?.also {
            this@KsPayActivity.showShortToast(it)
        } ?: run {
            // The server response replaces both the trade number and the shown price, so later
            // queries and coupon pages use the order's values.
            orderState.productSubmitOrderBean.let {
                tradeNo = it?.tradeNo
                productShowPrice = it?.realPrice?.toString()
                // A null or non-positive realPrice counts as free: for realPrice 0.0 success is
                // posted at once and the pay channel is never opened; with a positive price but no
                // tradeNo nothing starts.
                if ((it?.realPrice ?: 0.0) > 0.0) {
                    tradeNo?.apply {
                        startPay(this)
                    }
                } else {
                    //如果是零元支付，直接返回支付成功
                    notifyPayResult(
                        "支付成功",
                        PayCourceResult(
                            pageCode,
                            BasePayResult.SUCCESS,
                            stageId,
                            tradeNo
                        )
                    )
                }
            }
        }
    }

    private val payViewModel by viewModel<PayViewModelImpl> { parametersOf(this) }

    /**
     * 统一通知支付结果
     */
    fun notifyPayResult(tipMsg: String, payCourceResult: PayCourceResult) {
        this@KsPayActivity.showShortToast(tipMsg)
        EventBusHolder.instance?.post(
            BusMsg(
                BusMsg.PAY_COURSE_RESULT_EVENT,
                payCourceResult
            )
        )
        finish()
    }

    /**
     * The four observers are tied to this activity's lifecycle, so callbacks stop after it is
     * destroyed.
     */
    override fun initView2() {
        //商品列表观察
        with(payViewModel) {
            //提交订单的状态
            getSubmitOrderState().observe(this@KsPayActivity, {
                handleSubmitOrder(it)
            })
            //商品支付列表
            getPayListState().observe(this@KsPayActivity, {
                handlePayList(it)
            })
            //获取支付平台的订单状态
            getPayUiState().observe(this@KsPayActivity, {
                handlePayUiState(it)
            })
            //获取支付平台的订单状态
            getPayResult().observe(this@KsPayActivity, {
                handlePayResult(it)
            })
        }
    }

    override fun initListeners() {
        //接收传递过来的参数
        intent.let {
            skuParams = it.getStringExtra("sku_params")
            stageId = it.getLongExtra("stage_id", -1)
            addressId = it.getLongExtra("address_id", -1)
            periodId = it.getLongExtra("period_id", -1)
            pageCode = it.getLongExtra("page_code", -1)
            productId = it.getLongExtra("product_id", -1)
            couponId = it.getStringExtra("coupon_id")
            productShowPrice = it.getStringExtra("product_show_price")
            productPrice = it.getStringExtra("product_price")
            val productName = it.getStringExtra("product_name")
            if (null != productName && productName.isNotEmpty()) {
                binding.txtProductDialogPaylistTitle.text = productName
            }
            binding.txtProductDialogPaylistPrice.text =
                "￥${productShowPrice?.priceShow()}"

        }

        setGoneAndHideGroup()

        // Coupons exist only for pageCode 1; the async is awaited right away, so this is one
        // sequential step inside the coroutine.
        if (pageCode == 1L) {
            //查询可用优惠券
            lifecycleScope.launch {
                coupon = async {
                    payViewModel.fetchCoupon(
                        productId.toString(),
                        productShowPrice,
                        1,
                        skuParams,
                        couponId
                    )
                }.await()
                // updateCouponText writes "no coupon" text for null, so the "none available" text
                // must be set after it to win.
                updateCouponText()
                if (coupon == null) {
                    setCouponText("当前无可用优惠券")
                }
                // Replaces the passed coupon id with the fetched one, or null when none was found.
                couponId = coupon?.couponId
            }
        }
        selectProduct()
        // Runs before the coupon coroutine finishes, so the undiscounted price shows first and is
        // updated once the coupon arrives.
        updateDiscountPrice()
    }

    override fun initData2() {
        //注册监听
        EventBusHolder.instance?.register(this)

        setStatusBarColor(Color.parseColor("#00000000"))

        //确认支付
        binding.btnProductDialogPaylistConfirmPay.setThrottledClickListener(true) {
            // The app check is done only for WeChat; the click is dropped with a toast when it is
            // missing, before tracking or ordering.
            if (isWechat) {
                //如果是微信
                if(!applicationContext.isWeixinAvailable()){
                    showShortToast(
                        getString(R.string.wx_not_installed)
                    )
                    return@setThrottledClickListener
                }
            }
            //埋点
            TrackPoint.instance.trackEvent(
                getPageName(),
                "button_click",
                getOriginActivity(), JSONObject().apply {
                    put("product_id", productId)
                    put("button_name", "confirm_payment")
                    put("type", if (isWechat) "pay_wx" else "pay_zfb")
                }
            )
            // Order submission happens only on this click; payment starts later from the
            // submit-order observer.
            submitOrder()
        }
        //微信支付方式
        binding.llWechat.setThrottledClickListener(true) {
            selectWechat()
        }

        //支付宝支付方式
        binding.llAlipay.setThrottledClickListener(true) {
            selectAlipay()
        }
        binding.imgProductDialogPaylistClose.setThrottledClickListener(true) {
            finish()
        }

        // The coupon page gets periodId, not productId, plus the current shown price with "0.0" as
        // fallback; its choice comes back through onCouponUpdate.
        binding.layCoupon.setThrottledClickListener {
            KsRouterHelper.couponPopPage(
                this@KsPayActivity,
                periodId.toString(),
                productShowPrice ?: "0.0",
                skuParams,
                couponId
            )
        }
    }

    /**
     * 页面展示埋点
     */
    private fun trackShow() {
        //埋点
        TrackPoint.instance.trackEvent(
            getPageName(),
            "show",
            getOriginActivity(), JSONObject().apply {
                put("product_id", productId)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the pay app or the coupon page logs another show
        // event.
        trackShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.instance?.unregister(this)
    }

    /**
     * 收到支付结果通知后，查询支付结果
     */
    @Subscribe
    fun onPayEvent(event: KsPayResult) {
        payViewModel.queryPayResult(tradeNo!!, event)
    }


    /**
     * 收到选择优惠券的通知，更新优惠信息
     */
    @Subscribe
    fun onCouponUpdate(event: BusMsg<Coupon>) {
        // Coupon choices matter only on the coupon-enabled pageCode 1.
        if(pageCode != 1L)return
        // Only COUPON_POP_SELECTED_ITEM is handled here; other codes on this bus message are ignored.
        when (event.code) {
            BusMsg.COUPON_POP_SELECTED_ITEM -> {
                val coupon = event.data
                this.coupon = coupon
                // A selection with no coupon clears the discount and stores "0" as the id.
                this.couponId = coupon?.couponId ?: "0"
                updateCouponText()
                updateDiscountPrice()
            }
        }
    }

    private fun setCouponText(s: String){
        // Plain informational text uses the neutral colour, unlike the highlighted discount
        // amount.
        binding.tvCoupon.text = s
        binding.tvCoupon.setTextColor(ContextCompat.getColor(this@KsPayActivity, com.ks.component.ui.R.color.ui_color_4a4a4a))
    }

    private fun setGoneAndHideGroup() {
        // pageCode 2 shows neither coupon nor product rows.
        if (pageCode != 2L)return
        binding.groupCoupon.setGone()
        binding.groupProduct.setGone()
    }

    private fun updateCouponText(){
        if(coupon != null){
            // Shows couponValue as a minus amount in the highlight colour, while the price math
            // uses couponDiscountAmount; each path ends by refreshing the price.
            binding.tvCoupon.text =  "-￥${coupon?.couponValue?.priceShow()}"
            binding.tvCoupon.setTextColor(ContextCompat.getColor(this@KsPayActivity, com.ks.component.ui.R.color.ui_color_FF542a))
        }else{
            setCouponText("不使用优惠券")
        }
        updateDiscountPrice()
    }

    /**
     * Overridden so every exit (close button, results, zero price) plays the bottom slide
     * animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            com.ks.belvabex.base.R.anim.activity_bottom_enter,
            com.ks.belvabex.base.R.anim.activity_bottom_exit
        )
    }

    /**
     * 更新展示的价格优惠信息。
     */
    private fun updateDiscountPrice() {
        if(pageCode == 1L){
            // Example: shown price "99.0" and couponDiscountAmount 20.0 give 79.0, stored as
            // "79.0"; an unparsable price counts as 0.0.
            val showPrice = productShowPrice?.toDoubleOrNull() ?: 0.0
            productPrice = if(coupon != null){
                showPrice.sub(coupon!!.couponDiscountAmount ?: 0.0)
            }else{
                showPrice
            }.toString()
        }
        val price = productPrice?.toDoubleOrNull() ?: 0.0
        // Keeps the shown price at least zero: shown 10.0 with discount 15.0 gives -5.0, displayed
        // as "0".
        if(price < 0.0 )productPrice = "0"
        binding.tvDiscountPrice.text = SpannableStringBuilder().append("￥${productPrice?.priceShow()}").also {
            // The first character, the currency sign, uses the 17sp dimension and the rest of the
            // amount uses 28sp.
            it.setSpan(AbsoluteSizeSpan(dimen(com.ks.belvabex.base.R.dimen.ksl_sp_17).roundToInt()),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(AbsoluteSizeSpan(dimen(com.ks.belvabex.base.R.dimen.ksl_sp_28).roundToInt()),1,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun selectProduct(){
        payViewModel.selectProduct(productId.toString())
    }

    /**
     * 选择微信支付。
     */
    private fun selectWechat() {
        // isWechat picks the channel code in startPay and the type value in click tracking.
        isWechat = true
        binding.imgProductDialogPaylistAlipaySelectFlag.setImageDrawable(
            resources.getDrawable(R.drawable.payment_paylist_icon_unselect)
        )
        binding.imgProductDialogPaylistWechatSelectFlag.setImageDrawable(
            resources.getDrawable(R.drawable.payment_paylist_icon_select)
        )
    }

    /**
     * 选择支付宝支付。
     */
    private fun selectAlipay() {
        isWechat = false
        binding.imgProductDialogPaylistAlipaySelectFlag.setImageDrawable(
            resources.getDrawable(
                R.drawable.payment_paylist_icon_select
            )
        )
        binding.imgProductDialogPaylistWechatSelectFlag.setImageDrawable(
            resources.getDrawable(R.drawable.payment_paylist_icon_unselect)
        )
    }

    /**
     * 开始正式支付。
     *
     * 支付平台的回调结果都交给payViewModel再查询一次支付结果。
     */
    private fun startPay(tradeNo: String) {
        // Uses the pay source from the loaded pay list, with "4" as fallback when the list has not
        // loaded.
        val paySource = payViewModel.getPayListState().value?.paySourse ?: "4"
        // Every callback below feeds queryPayResult, so the final outcome comes from the view
        // model's query rather than the pay channel.
        PayManager.startPay(
            this, if (isWechat) 1 else 2,
            tradeNo, paySource,object : PayCallback {

                override fun onPrepare(payType: PayType, tradeNo: String?) {
                    payType.code
                }

                override fun onSuccess(payType: PayType, successMsg: String?, extraMsg: String?) {
                    // extraMsg from the channel is passed on with the success result.
                    payViewModel.queryPayResult(tradeNo, KsPayResult.SUCCEED, extraMsg)
                }

                override fun onPayState(payType: PayType, result: PayResult) {
                    // Failed results carry the channel and source codes, and uncertain ones carry
                    // their info; both are queried as FAILED, and other results are ignored.
                    if (result is PayResult.Failed) {
                        var err =
                            FAILED("code:" + result.code + ",srcCode:" + result.sourceCode, result.toString())
                        payViewModel.queryPayResult(this@KsPayActivity.tradeNo!!, err)
                    } else if (result is PayResult.PayNotSure) {
                        var err = FAILED(errMsg = result.info)
                        payViewModel.queryPayResult(tradeNo, err)
                    }
                }

                override fun onCancel(payType: PayType, msg: String?) {
                    payViewModel.queryPayResult(tradeNo, KsPayResult.CANCELED)
                }

                /**
                 * 其他失败。
                 */
                override fun onError(payType: PayType, errMsg: String?) {
                    payViewModel.queryPayResult(tradeNo, FAILED())
                }

                // A missing platform login is reported as a failure with a fixed message.
                override fun onNoLogin(payType: PayType) {
                    //如果是华为支付，用户没有登录Hms
                    payViewModel.queryPayResult(
                        tradeNo,
                        FAILED("支付平台没有登录状态回调     * 如华为支付，用户没有登录Hms")
                    )
                }
            })
    }

    /**
     * 开始提交订单。
     *
     * 先是提交订单，然后才是支付。
     */
    private fun submitOrder() {
        // skuParams is a JSON array of ProductSkuBean; null, empty or invalid JSON leaves the list
        // empty and the order is still submitted.
        val listType = object : TypeToken<List<ProductSkuBean>>() {}.type
        val skuParamsOrderList = arrayListOf<ProductSkuBean>()
        try {
            val skuList: List<ProductSkuBean>? =
                Gson().fromJson<List<ProductSkuBean>>(
                    skuParams,
                    listType
                )
            if (!skuList.isNullOrEmpty()) {
                skuParamsOrderList.addAll(skuList)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // couponId may be null, "0" or a real id at this point.
        payViewModel.submitProductOrder(
            addressId,
            stageId,
            periodId,
            skuParamsOrderList,
            couponId
        )
    }

}
