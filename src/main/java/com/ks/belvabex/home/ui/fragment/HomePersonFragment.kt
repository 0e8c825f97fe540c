/*
 * Shows the home screen's personal-center tab: the logged-in or logged-out header, a row of
 * entries that open other pages, and a toolbar that fades in as the page scrolls. refreshUserInfo
 * redraws the header from the user JSON held by the user-info provider, and it runs from initData
 * and from each account or login event received on the event bus. The view model supplies a coupon
 * count, which sets the badge and is passed to the coupon page, and a customer-service URL, which
 * opens a web page. scrollThreshold must be measured after the login card is laid out before
 * onScrolled can scale the toolbar fade.
 */
package com.ks.belvabex.home.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.ui.R
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.loadImage
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomeFragmentPersonNewBinding
import com.ks.belvabex.home.viewModel.HomePersonViewModelImpl
import com.ks.belvabex.home.R as HomeR
import app.holder.EventBusHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import question.QuestionsPage
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import click.throttledClick
import app.util.Logger
import app.util.copyToClipboard
import app.util.dp2px
import org.greenrobot.eventbus.Subscribe
import app.util.getStatusBarHeight
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.showShortToast

class HomePersonFragment : HomeBaseFragment<HomeFragmentPersonNewBinding, HomePersonViewModelImpl>() {

    /**
     * Last color applied by setToolbarColor; only written here.
     */
    private var toolbarColor = 0
    /**
     * Latest badge value from updateCouponBadge, passed on when the coupon page opens; reset to 0
     * on logout.
     */
    private var couponCount = 0
    /**
     * Scroll distance in pixels at which the toolbar is fully white: status bar height plus the
     * login card's bottom edge. It stays 0 until computeScrollThreshold runs after layout.
     */
    private var scrollThreshold = 0

    private val trackModule = "yw_my_center"
    private val trackPage = "yw_home"

    /**
     * Toolbar color at scroll 0; onScrolled blends it toward white.
     */
    private val highlightColor = color(R.color.ui_color_ffe745)

    /**
     * The cast happens on first access and fails if the fragment is not attached to an
     * AbsActivity.
     */
    val abstractActivity by lazy {
        activity as AbsActivity<*, *>
    }

    /**
     * Rebuilds the header from the stored login state and user JSON; safe calls throughout let it
     * run when the binding is already gone.
     */
    private fun refreshUserInfo() {
        if (isLogin()) {
            binding?.layHasLogin?.setVisible()
            binding?.layNoLogin?.setGone()
            binding?.tvCopy?.setVisible()
            binding?.tvVersion?.setVisible()
            val json = getUserInfoProvider().getUserJson()
            // Gson returns null for null JSON, so every later field read is null-safe and fields
            // show empty.
            val accoutInfo = Gson().fromJson(json, AccoutInfo::class.java)
            val user = accoutInfo?.user

            binding?.userName?.text = user?.nickname
            binding?.nameSmall?.text = user?.nickname

            if (binding?.sdvHeadView != null) {
                binding?.sdvHeadView?.loadImage(user?.headImgUrl, HomeR.drawable.home_user_unlogin)
            }
            if (binding?.sdvHeadView != null) {
                // FOCUS_CROP with focus point (0,0) keeps the top-left of the avatar when it is
                // cropped to the view.
                val hierarchy: GenericDraweeHierarchy? =
                    binding?.sdvHeadView?.hierarchy as GenericDraweeHierarchy?
                hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                hierarchy?.setActualImageFocusPoint(PointF(0f, 0f))
            }
            if (binding?.headSmall != null) {
                val hierarchy: GenericDraweeHierarchy? =
                    binding?.headSmall?.hierarchy as GenericDraweeHierarchy?
                hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                hierarchy?.setActualImageFocusPoint(PointF(0f, 0f))
            }
            binding?.headSmall?.loadImage(user?.headImgUrl, HomeR.drawable.home_user_unlogin)

            binding?.userBirthday?.text = user?.birthday

            // Sex "1" shows the boy icon, "0" the girl icon; any other value, including null,
            // hides the icon.
            if (user?.sex == "1") {
                binding?.ivSex?.setImageResource(HomeR.drawable.home_icon_person_boy)
                binding?.ivSex?.visibility = View.VISIBLE
            } else if (user?.sex == "0") {
                binding?.ivSex?.setImageResource(HomeR.drawable.home_icon_person_girl)
                binding?.ivSex?.visibility = View.VISIBLE
            } else {
                binding?.ivSex?.setImageDrawable(null)
                binding?.ivSex?.visibility = View.GONE
            }
            // The user id line is filled only here, on the logged-in path.
            showVersion(user?.appUserId)
        } else {
            // A null URL leaves only the logged-out placeholder drawable.
            binding?.sdvHeadView?.loadImage(null, HomeR.drawable.home_user_unlogin)
            binding?.headSmall?.loadImage(null, HomeR.drawable.home_user_unlogin)

            binding?.nameSmall?.text = getString(HomeR.string.home_un_login)
            binding?.layHasLogin?.setGone()
            binding?.layNoLogin?.setVisible()
            binding?.tvCopy?.setInvisible()
            binding?.tvVersion?.setInvisible()
            // Clears the badge and the stored count so the coupon page gets 0 after logout.
            updateCouponBadge(0)
        }
    }

    /**
     * post defers the measurement until the login card has been laid out; before that its bottom
     * reads 0.
     */
    fun waitForLoginCardLayout() {
        binding?.loginCard?.post { computeScrollThreshold() }
    }

    private fun computeScrollThreshold() {
        activity?.let { act ->
            val cardBottom = binding?.loginCard?.bottom ?: 0
            // Example: a 24 px status bar and a card bottom of 400 give a threshold of 424.
            scrollThreshold = act.getStatusBarHeight() + cardBottom
        }
    }

    private fun trackPageShow() {
        val json = JSONObject()
        TrackPoint.trackWithoutJump(trackModule, "show", trackPage, json)
    }

    fun trackButtonClick(btnName: String) {
        val json = JSONObject()
        json.put("button_name", btnName)
        TrackPoint.trackWithoutJump(trackModule, "button_click", trackPage, json)
    }

    private fun isLogin() : Boolean{
        return getUserInfoProvider().isLogined()
    }

    /** Runs [action] when a user is logged in, otherwise opens the login page. */
    fun runIfLogin(action: () -> Unit) {
        if (isLogin()) {
            action.invoke()
        } else {
            KsRouterHelper.loginPage()
        }
    }

    override fun initViews() {
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        binding?.toolbar?.setPadding(0, StatusBarHelper.getHeight(requireActivity()), 0, 0)
        bindClicks()
        waitForLoginCardLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClicks() {
        binding?.btnEdit?.throttledClick(true) {
            runIfLogin {
                trackButtonClick("edit")
                // openEditProfile checks login again through a separately built provider before
                // routing.
                openEditProfile()
            }
        }
        binding?.hptTeacher?.throttledClick(true) {
            runIfLogin { openMyTeacher() }
        }
        binding?.hptOrder?.throttledClick(true) {
            runIfLogin { openOrderList() }
        }
        binding?.hptAddr?.throttledClick(true) {
            runIfLogin { openAddress() }
        }

        // This entry tracks no click event, unlike its siblings.
        binding?.hptCoupon?.throttledClick {
            runIfLogin { openCoupon() }
        }
        binding?.hptKefu?.throttledClick(true) {
            trackButtonClick("contact")
            openCustomerService()
        }
        binding?.hptSetting?.throttledClick(true) {
            trackButtonClick("set")
            // Settings, like customer service and questions, open without the login gate.
            KsRouterHelper.mineSettingPage(trackModule)
        }
        binding?.tvCopy?.throttledClick(true) {
            // The id is read from the stored JSON, not from the text view; when it is missing
            // nothing is copied and no toast appears.
            val json = getUserInfoProvider().getUserJson()
            val accoutInfo = Gson().fromJson(json, AccoutInfo::class.java)
            // 保存到剪切板
            accoutInfo?.user?.appUserId?.let {
                activity?.copyToClipboard(it)
                context?.showShortToast(getString(HomeR.string.home_copy_success))
            }
        }
        binding?.btnLogin?.throttledClick { openLoginPage() }
        binding?.hptQuestions?.throttledClick { QuestionsPage.open() }

        // Each scroll step recomputes toolbar visibility, alpha and color in onScrolled.
        binding?.nestScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun openEditProfile() {
        val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
        if (userInfoProvider.isLogined()) {
            KsRouterHelper.editUserInfoPage()
        } else {
            KsRouterHelper.loginPage()
        }
    }

    private fun openAddress() {
        trackButtonClick("my_address")
        KsRouterHelper.userAddressPage()
    }

    private fun openMyTeacher() {
        trackButtonClick("my_teacher")
        KsRouterHelper.mineTeacherPage()
    }

    private fun openOrderList() {
        trackButtonClick("my_order")
        KsRouterHelper.orderList()
    }

    private fun openCoupon() {
        // Uses whatever count the last updateCouponBadge call stored.
        KsRouterHelper.userCouponPage(couponCount)
    }

    private fun openCustomerService() {
        val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
        if (userInfoProvider.isLogined()) {
            // The reply comes back through kefuUrl, observed in initView, which then calls
            // openServiceWeb.
            viewModel?.run {
                getKefuInfo(isHuaweiPureModeAvailable(requireContext()))
            }
        } else {
            KsRouterHelper.loginPage()
        }
    }

    private fun openLoginPage() {
        KsRouterHelper.loginPage()
    }

    private fun openServiceWeb(path: String) {
        //客服
        KsRouterHelper.commonWebViewWithKernel("客服", path, true)
    }

    /**
     * Example with threshold 424: scrollY 106 gives 0.25, not above 0.35, so the toolbar hides and
     * the small header is transparent; scrollY 190 gives about 0.448, shown at that alpha; scrollY
     * 250 gives about 0.59, above 0.5, so alpha jumps to 1.
     */
    private fun onScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rawAlpha = scrollY.toFloat() / scrollThreshold
        val alpha = if (rawAlpha <= 0.5) rawAlpha else 1f
        if (alpha > 0.35) {
            binding?.toolbar?.setVisible()
            binding?.headSmall?.alpha = alpha
            binding?.nameSmall?.alpha = alpha
        } else {
            binding?.headSmall?.alpha = 0f
            binding?.nameSmall?.alpha = 0f
            binding?.toolbar?.setGone()
        }
        // blendARGB ratio 0 keeps the highlight color and 1 gives white; from the threshold onward
        // the toolbar is plain white.
        val newColor = if (scrollY < scrollThreshold) {
            ColorUtils.blendARGB(highlightColor, Color.WHITE, alpha)
        } else {
            Color.WHITE
        }
        setToolbarColor(newColor)
    }

    private fun setToolbarColor(color: Int) {
        binding?.toolbar?.setBackgroundColor(color)
        toolbarColor = color
    }

    /**
     * Class.forName throws when the ohos class is absent, which the catch turns into false;
     * otherwise the result is true only if at least one activity resolves for the named
     * system-manager component.
     */
    fun isHuaweiPureModeAvailable(context: Context): Boolean {
        return try {
            Class.forName("ohos.aafwk.ability.Ability")
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.setPackage("com.huawei.systemmanager")
            val componentName = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.puremode.PureModeActivity"
            )
            intent.component = componentName
            val packageManager = context.packageManager
            val resolveInfos = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            resolveInfos.size > 0
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * The count is stored before any view work, so the coupon page receives it even if the binding
     * is null.
     */
    fun updateCouponBadge(num: Int) {
        couponCount = num
        // Inside this let, couponCount names the coupon row view, not the field.
        binding?.hptCoupon?.let { couponCount ->
            couponCount.tvRightTextView?.let { tvCouponNum ->
                if (num > 0) {
                    tvCouponNum.text = num.toString()
                    tvCouponNum.setVisible()
                } else {
                    tvCouponNum.text = ""
                    tvCouponNum.setGone()
                }
                // Badge styling is reapplied on every call, whatever the count.
                tvCouponNum.gravity = Gravity.CENTER
                tvCouponNum.setTextColor(Color.WHITE)
                tvCouponNum.textSize = 13f
                tvCouponNum.setBackgroundResource(R.drawable.ui_gradient_ff8b43_ff6f15)
                tvCouponNum.minHeight = tvCouponNum.dp2px(20)
                tvCouponNum.minWidth = tvCouponNum.dp2px(34)
            }
        }
    }

    override fun initData() {
        refreshUserInfo()
    }

    override fun initView() {
        viewModel?.run {
            // Only the error text of this result is used here, shown as a toast.
            getUserInfo().observe(this@HomePersonFragment) {
                it.getErrorText()?.let { msg ->
                    this@HomePersonFragment.context?.showShortToast(msg)
                }
            }

            couponNumLiveData.observe(this@HomePersonFragment) {
                // The !! requires the LiveData never to emit null; a null would throw.
                updateCouponBadge(it!!)
            }

            // Each URL emitted opens the customer-service web page once more.
            kefuUrl.observe(this@HomePersonFragment){
                openServiceWeb(it!!)
            }
        }
    }

    /**
     * Any AccoutInfo posted on the bus redraws the header; the event's contents are not read.
     */
    @Subscribe
    fun onAcountChange(accoutInfo: AccoutInfo) {
        refreshUserInfo()
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // Sign-in, sign-out and profile updates all redraw the header; other codes are ignored.
        when (event.code) {
            BusMsg.SIGN_IN -> {
                refreshUserInfo()
            }

            BusMsg.SIGN_OUT -> {
                refreshUserInfo()
            }
            BusMsg.UPDATE_USER_INFO ->{
                refreshUserInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration in onCreate pairs with unregistration in onDestroy, so events keep arriving
        // while the view is destroyed and rebuilt; refreshUserInfo tolerates a null binding.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    override fun createViewModel(): HomePersonViewModelImpl {
        // Resolves the Koin view model immediately through the lazy delegate's value.
        return koinViewModel<HomePersonViewModelImpl>().value
    }

    override fun onFragmentShow(userShow: Boolean) {
        Logger.e("HomePersonFragment--------onShow","*********")
        trackPageShow()
        // Data is refreshed on each show, but only for a logged-in user.
        if (isLogin()){
            viewModel?.onRefresh()
        }
        EventBusHolder.getInstance()?.let {
            // Asks listeners to switch the status bar to the primary color whenever this tab
            // appears.
            BusMessageSender.post(BusMsg.STATUS_BAR_COLOR_PRIMARY, null, it)
        }
    }

    override fun onFragmentHide() {
        Logger.e("HomePersonFragment--------onHide","******test***")
    }

    /**
     * A null id is rendered as the text "null" by the string template.
     */
    fun showVersion(displayUserId: String?) {
        context?.packageManager
        try {
            binding?.tvVersion?.text = "宝贝ID : $displayUserId"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomePersonFragment = HomePersonFragment()
    }
}
