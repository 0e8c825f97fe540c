/*
 * Shows one product's detail page: a video, a price and info block, then a run of text and image
 * floors inside one scroll view, with a tab bar that jumps to floors and follows the scroll. The
 * product id from the launching intent drives two view-model requests, and their observed states
 * rebuild the page: product state refreshes the video, the info block and the sign-up button, and
 * floor state replaces the floor views and the tab bar. floorTitleViews links the two halves,
 * because a tab index is used as an index into that list. ignoreScrollEvent stops scroll syncing
 * while a tab-driven scroll runs. EventBus is registered in initData2 and unregistered in
 * onDestroy, and its events reload data after sign-in or open the success page after payment.
 */
package com.ks.belvabex.product.ui.activity

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.product.BasePayResult
import com.ks.belvabex.base.bean.product.PayCourceResult
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.widget.ProductInfoView
import com.ks.belvabex.product.databinding.ProductActivityProductDetailBinding
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.belvabex.product.model.bean.ProductInfo
import com.ks.belvabex.product.ui.widget.ProductImage
import com.ks.belvabex.product.ui.widget.ProductVideo
import com.ks.belvabex.product.ui.widget.ProductWebText
import com.ks.belvabex.product.viewmodel.ProductDetailViewModelImpl

import org.greenrobot.eventbus.Subscribe
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.holder.EventBusHolder
import page.PageSource
import caltelio.CalteLioAdapter
import app.share.ShareParams
import app.share3.ShareComponent
import app.util.Logger
import app.util.dp2px
import app.util.formatDate
import app.util.getStatusBarHeight
import app.util.setGone
import app.util.setVisible
import app.util.showToast

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * @des 产品详情
 */
@Route(path = "/ks_belvabex_product/product_detail")
class ProductDetailActivity : AbsActivity<ProductActivityProductDetailBinding, ProductDetailViewModelImpl>() {
    /**
     * Page name sent with every tracking event from this screen.
     */
    private val pageName: String = "yw_product_detail"

    /**
     * The JVM getter is renamed, and the sign-up code calls getUserInfoProvider() rather than
     * reading this property.
     */
    @Autowired
    @get:JvmName("getAutowiredUserInfoProvider")
    lateinit var userInfoProvider: UserInfoProvider
    /**
     * True while a scroll started by a tab tap is running, so syncIndicatorTab leaves the selected
     * tab alone; a new finger press on the scroll view clears it.
     */
    private var ignoreScrollEvent = false
    /**
     * Pixels hidden under the top bar and tab bar: 100dp plus the status bar height. At density 3
     * with a 72px status bar it is 300 + 72 = 372.
     */
    private var headerOffset = 0
    private var productInfoView: ProductInfoView? = null

    private var productVideo: ProductVideo? = null
    private val viewModel: ProductDetailViewModelImpl by viewModel()
    /**
     * Empty when the launching intent has no "id" extra; both requests still run with it.
     */
    private val productId: String by lazy { intent.getStringExtra("id").orEmpty() }
    private var productInfo: ProductInfo? = null
    /**
     * Title views of the current floors, in the order they were added; entry i here is treated as
     * tab i.
     */
    private val floorTitleViews = mutableListOf<TextView?>()

    override fun initView2() {
        // Both states are observed before any request is made in initListeners.
        viewModel.productInfoState.observe(this) { handleUiState(it) }
        viewModel.calteLioState.observe(this) { handleFloorEvent(it) }
    }

    override val contentView: View
        get() = binding.nsvContent

    /**
     * Starts both network loads; loadData, reload and a sign-in event all come back through here.
     */
    override fun initListeners() {
        viewModel.getProductInfo(productId)
        viewModel.getCalteLioInfo(productId)
    }

    override fun initData2() {
        binding.htbTitle.setBackIconRes(R.drawable.base_icon_return_3x)
        binding.htbTitle.setRightIconRes(R.drawable.base_icon_share)
        headerOffset = dp2px(100) + getStatusBarHeight()
        // 注册EventBus
        EventBusHolder.get()?.register(this)
        binding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateIndicatorAlpha(scrollY)
            syncIndicatorTab(scrollY)
        })
        // Returning false leaves the touch to the scroll view; the press only re-enables tab
        // syncing after a tap-driven scroll.
        binding.nsvContent.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                ignoreScrollEvent = false
            }
            false
        }
        binding.htbTitle.findViewById<View>(com.ks.component.ui.R.id.fl_right)
            .setThrottledClickListener(true) {
                share()
            }
        binding.htbTitle.findViewById<View>(com.ks.component.ui.R.id.fl_back)
            .setThrottledClickListener(true) {
                onBackPressed()
            }
        // 初始化视频和产品信息
        bindVideo(null)
        bindProductInfo(null)
        // The content stays hidden until handleUiState gets a product.
        binding.nsvContent.setGone()
    }

    /**
     * Sets the click action and the look of the sign-up button; it runs again on every product
     * update and replaces the previous listener.
     */
    private fun bindSignUp(product: ProductInfo) {
        Logger.e("ProductDetail--------------$product", "\u4f18\u60e0\u5238")
        // 报名
        binding.tvSignUp.setThrottledClickListener(true) {
            // Login is checked at tap time, so signing in later takes effect without a rebind.
            if (!getUserInfoProvider().isLogined()) {
                KsRouterHelper.loginPage()
            } else {
                // enter == 1 opens the success page with the stage id of the stored productInfo;
                // nothing happens if that stage id is null.
                if (product.enter == 1) {
                    trackButtonClick("join_teacher")
                    productInfo?.stageId?.let {
                        KsRouterHelper.registerSuccess(
                            it,
                            "",
                            PageSource.Register.ProductDetailPage
                        )
                    }
                } else {
                    trackButtonClick("apply")
                    // hasAids 1 goes to order confirmation, 0 straight to payment, and any other
                    // value does nothing. productId, stageId and periodId must be non-null here or
                    // the tap throws.
                    if (product.hasAids == 1) {
                        KsRouterHelper.orderConfirm(
                            productId = product.productId!!,
                            skuParams = Gson().toJson(product.skuParams),
                            stageId = product.stageId!!,
                            periodId = product.periodId!!,
                        )
                    } else if (product.hasAids == 0) {
                        KsRouterHelper.ksPay(
                            this@ProductDetailActivity, 1, product.productId ?: -1L, product.productName ?: "",
                            Gson().toJson(product.skuParams),
                            product.stageId!!.toLong(),
                            mPeriodId = product.periodId!!,
                            couponId = null,
                            productPayPrice = product.limitTimePrice,
                            productShowPrice = product.limitTimePrice
                        )
                    }
                }
            }
        }
        // Enabled first; setSignUpButton below may disable it. For a logged-in user whose enter
        // value is neither 0 nor 1, the button keeps its previous text.
        binding.tvSignUp.isEnabled = true
        if (getUserInfoProvider().isLogined()) {
            if (product.enter == 1) {
                setSignUpButton(true, resources.getString(com.ks.belvabex.product.R.string.product_sign_up_success));
            } else if (product.enter == 0) {
                updateSignUpButton(product)
            }
        } else {
            updateSignUpButton(product)
        }
    }

    /**
     * @des 根据产品状态设置报名按钮
     */
    private fun updateSignUpButton(product: ProductInfo) {
        // Checks run in this order: full first, then start time, then activity type.
        // startEnterTime must be non-null unless the product is full.
        if (product.full == 1) {
            setSignUpButton(false, resources.getString(com.ks.belvabex.product.R.string.product_sign_up_full))
        } else {
            val startEnterTime = product.startEnterTime!!
            // Before sign-up opens, the button is disabled and shows the start time, with the
            // string resource used as the date pattern.
            if (startEnterTime > System.currentTimeMillis()) {
                setSignUpButton(
                    false,
                    startEnterTime.formatDate(resources.getString(com.ks.belvabex.product.R.string.product_sign_up_start_time))
                )
            } else {
                // Type 1 puts the limited price in the text, and types 2 and 3 show the plain
                // label; any other type leaves the text and state as they were.
                if (product.activityType == 1) {
                    setSignUpButton(
                        true,
                        resources.getString(com.ks.belvabex.product.R.string.product_sign_up_price, product.limitTimePrice)
                    )
                } else if (product.activityType == 2) {
                    setSignUpButton(true, getString(com.ks.belvabex.product.R.string.product_sign_up))
                } else if (product.activityType == 3) {
                    setSignUpButton(true, getString(com.ks.belvabex.product.R.string.product_sign_up))
                }
            }
        }
    }


    /**
     * Floors are appended in list order after what llContainer already holds; types other than
     * text and image get no view and no title entry.
     */
    private fun addFloors(calteLioInfo: List<CalteLioInfo>?) {
        if (calteLioInfo.isNullOrEmpty()) return
        calteLioInfo.forEach { floorInfo ->
            when {
                floorInfo.contentType == CalteLioInfo.TYPE_TEXT -> {
                    addTextFloor(floorInfo)
                }

                floorInfo.contentType == CalteLioInfo.TYPE_IMAGE -> addImageFloor(floorInfo)
            }
        }
    }

    private fun addImageFloor(floorInfo: CalteLioInfo) {
        val productImage = ProductImage(this)
        binding.llContainer.addView(productImage)
        // Added before the image is set, so the title list keeps floor order even when the floor
        // has no image.
        floorTitleViews.add(productImage.tv_title)
        floorInfo.image?.let {
            productImage.setImage(it)
            // The check button shows only when an HD image name is given, and the tap opens the
            // preview only when an HD image URL exists.
            productImage.setCheckBtn(floorInfo.hdImageName != null)
        }
        productImage.setTabTitle(floorInfo.tabTitle)
        productImage.setCheckScheduleListener {
            val images = arrayListOf<String>()
            floorInfo.hdImage?.let { images.add(it) }
            if (images.isNotEmpty()) KsRouterHelper.photoPreview(images)
        }
    }

    private fun addTextFloor(floorInfo: CalteLioInfo) {
        val productWebText = ProductWebText(this)
        binding.llContainer.addView(productWebText)
        floorTitleViews.add(productWebText.tv_title)
        productWebText.setWebContent(floorInfo.contentInfo)
        productWebText.setTabTitle(floorInfo.tabTitle)
    }

    private fun bindVideo(productInfo: ProductInfo?) {
        // Created once and kept; later calls only update its data, and handleFloorEvent never
        // removes it.
        if (productVideo == null) {
            productVideo = ProductVideo(this)
            binding.llContainer.addView(productVideo)
        }
        productInfo?.let {
            productVideo?.setVideoData(
                it.coverVideoUrl,
                it.coverImageUrl,
                it.productName
            )
        }
    }

    private fun bindProductInfo(productInfo: ProductInfo?) {
        if (productInfoView == null) {
            productInfoView = ProductInfoView(this)
            binding.llContainer.addView(productInfoView)
        }
        productInfo?.let {
            productInfoView?.let { v ->
                v.setLimitPriceVisible(it.activityType == 3 || it.activityType == 2)
                v.setPrice(it.limitTimePrice)
                v.setOriginPrice("￥" + it.showPrice)
                // Remaining milliseconds of the limited-time price, or null without an end time:
                // an end time 60000 ms after now gives 60000.
                val limitTimePriceEndTime =
                    it.limitTimePriceEndTime?.minus(System.currentTimeMillis())
                v.setCountDown(limitTimePriceEndTime)
                v.setProductName(it.productName)
                v.setStartDate(it.termStartTime)
                v.setCourseCount(it.totalClassDay, it.joinNumber)
                v.setTagGroup(it.productLabel)
                // When the countdown ends, the product is fetched again so the price and button
                // follow the new state.
                v.setCountDownFinishListener(object : ProductInfoView.CountDownFinishListener {
                    override fun onCountDownFinished() {
                        viewModel.getProductInfo(productId)
                    }
                })
            }
        }
    }

    private fun handleUiState(it: ProductDetailViewModelImpl.ProductInfoModel) {
        it.productInfo?.let {
            binding.nsvContent.setVisible()
            showContent()
            // Stored before binding because the stage-id path in bindSignUp and share() read this
            // field.
            productInfo = it
            bindVideo(productInfo)
            bindProductInfo(productInfo)
            bindSignUp(it)
        } ?: run {
            showNetError()
        }
        it.showError.let { error ->
            // 错误状态
            if (!error.isNullOrEmpty() && it.productInfo == null) {
                showNetError()
            }
        }
    }

    private fun handleFloorEvent(it: ProductDetailViewModelImpl.CalteLioModel) {
        // Old floors are removed only when new floor data came in; a null list leaves the page
        // unchanged.
        if (it.calteLioInfo != null) {
            // Walks backwards so removing a child does not shift the indices still to visit; the
            // video and info views are kept.
            for (i in binding.llContainer.childCount - 1 downTo 0) {
                val child = binding.llContainer.getChildAt(i)
                if (child is ProductImage || child is ProductWebText) binding.llContainer.removeViewAt(i)
            }
            floorTitleViews.clear()
        }
        // The tab bar and the floors are built from the same list, so tab i lines up with floor
        // title i.
        setupIndicator(it.calteLioInfo)
        addFloors(it.calteLioInfo)
    }

    override fun loadData() {
        initListeners()
    }

    /**
     * @des 滚动到对应楼层位置
     */
    private fun scrollToIndex(index: Int) {
        val frameLayoutHeight = binding.nsvContent
        // 计算子View在ScrollView总内容中的实际位置
        val targetView = floorTitleViews.get(index)
        val point = Rect()
        // Converts the title's position into the scroll view's content coordinates, so point.top
        // is its distance from the top of all content.
        frameLayoutHeight.offsetDescendantRectToMyCoords(targetView, point)
        // Subtracts headerOffset so the title lands just below the top bars: a title at 1500 with
        // offset 372 targets 1128.
        val targetY = (point.top
                - headerOffset)
        // Set before scrolling so the scroll events fired on the way do not reselect tabs; the
        // caller selects the tab itself.
        ignoreScrollEvent = true
        // Stops any running fling so it does not compete with the smooth scroll.
        binding.nsvContent.fling(0)
        binding.nsvContent.smoothScrollTo(0, Math.abs(targetY))
    }

    fun reload() {
        initListeners()
    }

    @Subscribe
    fun onPayCourseEvent(event: BusMsg<PayCourceResult>) {
        event.let {
            when (it.code) {
                BusMsg.PAY_COURSE_RESULT_EVENT -> {
                    val result = it.data
                    if (result != null) {
                        val pageCode = result.pageCode
                        // Only a successful payment with page code 1 is handled. It opens the main
                        // tab, then the success page with the stage id and the trade number, or an
                        // empty trade number if there is none.
                        if (pageCode != null && pageCode == 1L && result.result == BasePayResult.SUCCESS) {
                            val stageId = result.stageId.toString()
                            val tradeNo = result.tradeNo ?: ""
                            KsRouterHelper.mainTabPage()
                            KsRouterHelper.registerSuccess(
                                stageId,
                                tradeNo,
                                PageSource.Register.ProductDetailPage
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * @param scrollY nestedScrollView的滚动位置
     */
    private fun updateIndicatorAlpha(scrollY: Int) {
        // At the top the tab bar is hidden. Within headerOffset only its alpha changes: scrollY
        // 186 with offset 372 gives 0.5. Past the offset it is fully opaque.
        if (scrollY <= 0) {
            binding.llIndicatorTab.setVisibility(View.GONE)
        } else if (scrollY < headerOffset) {
            val alpha = scrollY.toFloat() / headerOffset
            binding.llIndicatorTab.setAlpha(alpha)
        } else {
            // Shown only with at least two title entries. Visibility is set only here and at
            // scrollY 0, so scrolling back up keeps the bar visible until the top.
            if (floorTitleViews.size > 1) binding.llIndicatorTab.setVisibility(View.VISIBLE)
            binding.llIndicatorTab.setAlpha(1f)
        }
    }

    /**
     * @des 根据滚动偏移来更新indicator的位置
     */
    private fun syncIndicatorTab(scrollY: Int) {
        if (ignoreScrollEvent) return
        // Checks floors from the last one upward and selects the first whose top minus
        // headerOffset is below scrollY. With tops 800 and 1500 and offset 372, scrollY 1200
        // selects tab 1, 500 selects tab 0, and 400 changes nothing.
        for (i in floorTitleViews.size - 1 downTo 0) {
            val view = floorTitleViews[i] ?: continue
            val point = Rect()
            binding.nsvContent.offsetDescendantRectToMyCoords(view, point)
            if (scrollY > point.top - headerOffset) {
                binding.indicatorTab.onPageSelected(i)
                break
            }
        }
    }

    /**
     * @param floorInfoList 配置产品信息tab栏
     */
    private fun setupIndicator(floorInfoList: List<CalteLioInfo>?) {
        // A null list keeps the current tab bar.
        if (floorInfoList == null) return
        val localIndicatorTab = binding.indicatorTab
        localIndicatorTab.setBackgroundColor(Color.WHITE)
        // A new navigator replaces the old one on each floor update.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.setAdapter(
            CalteLioAdapter(
                context = this,
                calteLioInfo = floorInfoList,
                onSelectListener = object : CalteLioAdapter.OnFloorSelectListener {
                    override fun onSelect(index: Int) {
                        // The tab is selected here directly because scrollToIndex turns off
                        // scroll-based syncing.
                        scrollToIndex(index)
                        binding.indicatorTab.onPageSelected(index)
                    }
                })
        )
        localIndicatorTab.setNavigator(commonNavigator)
    }

    private fun share() {
        // Sharing needs loaded product data, and shareUrl must be non-null or building the share
        // params throws.
        if (productInfo == null) {
            showToast(com.ks.belvabex.product.R.string.product_can_not_get)
            return
        }
        ShareComponent.showShareDialog(
            this,
            ShareParams.PageUrlShareParams(
                pageUrl = productInfo?.shareUrl!!,
                description = getString(com.ks.belvabex.product.R.string.product_share_subtitle),
                title = productInfo?.productName,
                url = productInfo?.iconUrl
            ),
            ""
        )
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // After sign-in both requests run again so the button matches the logged-in state.
        if (event.code == BusMsg.SIGN_IN) {
            initListeners()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape are passed on to the video; other values are ignored.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> { // 竖屏模式
                productVideo?.switchToPortrait()
            }

            Configuration.ORIENTATION_LANDSCAPE -> { // 横屏模式
                productVideo?.switchToLandscape()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        StatusBarHelper.setTranslucentForView(this, 0, binding.topBarLay)
        setLightStatusBar(true)
        productVideo?.resume()
        // Tracked on every resume, not only when the page first opens.
        trackPageShow()
    }

    override fun onPause() {
        super.onPause()
        productVideo?.pause()
    }

    override fun onBackPressed() {
        // A back press closes the page only when the video view reports it can go back; otherwise,
        // and when there is no video view, the press is consumed.
        if (productVideo?.canGoBack() == true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video and unregisters from EventBus, pairing with bindVideo's creation and
        // initData2's registration.
        productVideo?.release()
        EventBusHolder.get()?.unregister(this)
    }

    // 埋点相关
    private fun trackPageShow() {
        val jsonObject = JSONObject()
        jsonObject.put("product_id", productId)
        // The source page comes from the intent extra "source_page", or is empty if absent.
        TrackPoint.trackEvent(pageName, "show", intent.getStringExtra("source_page").orEmpty(), jsonObject)
    }

    private fun trackButtonClick(btnName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("button_name", btnName)
        jsonObject.put("product_id", productId)
        TrackPoint.trackEvent(pageName, "button_click", intent.getStringExtra("source_page").orEmpty(), jsonObject)
    }

    /**
     * Always makes the button visible, whatever the enable state.
     */
    public fun setSignUpButton(enable: Boolean, text: String?) {
        binding.tvSignUp.setEnabled(enable)
        binding.tvSignUp.setVisible()
        binding.tvSignUp.setText(text)
    }

    fun showNetErrorPage() {
        showNetError()
    }

}
