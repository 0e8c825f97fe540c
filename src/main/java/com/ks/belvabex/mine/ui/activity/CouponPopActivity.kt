/*
 * Shows a two-page coupon picker. A ViewPager holds one CouponPopFragment for usable coupons (type
 * 1) and one for unusable ones (type 2). Both get the product id, price, sku params and selected
 * coupon id read from the launching intent. A MagicIndicator navigator draws one custom title view
 * per page and keeps it in tabViews. A BusMsg with code COUPON_POP_TITLE_UPDATE and data
 * "type-count" is parsed by updateTitle, which rewrites the matching tab title. EventBus
 * registration happens in initData2 and is undone in onDestroy.
 */
package com.ks.belvabex.mine.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.holder.EventBusHolder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.util.setInvisible
import app.util.setOnClick
import app.util.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.base.BaseFragment
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.ViewpagerAdapter
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivityCouponPopBinding
import com.ks.belvabex.mine.ui.fragment.CouponPopFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe

/**
 * 使用优惠券弹窗活动。
 *
 * 通过 ViewPager 嵌套左右两个 [CouponPopFragment] 分别展示可用和不可用优惠券；
 * 接收调用方传入的已选优惠券、商品、sku 等参数，并通过 EventBus 更新 Tab 标题上的统计数字。
 */
@Route(path = "/ks_belvabex_mine/userinfo_coupon_pop")
class CouponPopActivity : AbsActivity<MineActivityCouponPopBinding, EmptyViewModel>() {
    /**
     * Default tab titles: index 0 is the usable label and index 1 the unusable label. They set the
     * navigator's count and match the fallback text couponTabTitle uses when a count is zero.
     */
    val pagerTitles by lazy {
        listOf(string(R.string.mine_coupon_use_0), string(R.string.mine_coupon_cannot_use_0))
    }

    /**
     * 左右滑动Fragment集合
     */
    private val fragments: MutableList<BaseFragment> = mutableListOf()

    /**
     * 选择的优惠券Id
     */
    private val selectedCouponArg by lazy {
        intent.getStringExtra("key_pop_coupon_selected_coupon")
    }

    /**
     * 商品ID
     */
    private val productIdArg by lazy {
        intent.getStringExtra("key_pop_coupon_product_id")
    }

    /**
     * 商品价格
     */
    private val productPriceArg by lazy {
        intent.getStringExtra("key_pop_coupon_product_price")
    }

    /**
     * 商品规格
     */
    private val skuParamsArg by lazy {
        intent.getStringExtra("key_pop_coupon_sku_params")
    }

    /**
     * 标签栏的标题View
     */
    private val tabViews: MutableList<CommonPagerTitleView> = mutableListOf()

    /**
     * Plays the bottom enter/exit animation pair as the popup closes, applied right after
     * super.finish() starts the finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            com.ks.belvabex.base.R.anim.activity_bottom_enter,
            com.ks.belvabex.base.R.anim.activity_bottom_exit
        )
    }

    override fun initView2() {
    }

    /**
     * Rebuilds both pages from scratch, so a repeated call does not add duplicates. Order matters:
     * type 1 at index 0 and type 2 at index 1 line up with pagerTitles and with the tab indexes
     * chosen in updateCouponTab.
     */
    override fun initListeners() {
        fragments.clear()
        // Product id and price must be present in the intent, because !! throws on null. Sku
        // params and the selected coupon id pass through as they are and may be null.
        fragments.add(CouponPopFragment.newInstance(
            productIdArg!!,
            productPriceArg!!,
            1,
            skuParamsArg
        ).also { it.selectedCouponId = selectedCouponArg })
        fragments.add(CouponPopFragment.newInstance(
            productIdArg!!,
            productPriceArg!!,
            2,
            skuParamsArg
        ).also { it.selectedCouponId = selectedCouponArg })

        //Indicator设置
        setupIndicator()
    }

    private fun setupIndicator() {
        // Cleared so tabViews holds only the title views created by the navigator adapter built
        // below.
        tabViews.clear()
        binding.viewpagerCoupon.adapter =
            ViewpagerAdapter(supportFragmentManager, fragments, pagerTitles)
        val indicator = binding.magicIndicator
        indicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        // Adjust mode spreads the two titles across the full indicator width instead of laying
        // them out to scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = pagerTitles.size

            // No drawn indicator line is used. Selection is shown instead by the ivMineIndicator
            // image inside each title view.
            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.mine_magicindicator_titleview_coupon)
                val titleView = commonPagerTitleView.findViewById<TextView>(R.id.tvMineMagicTitle)
                titleView.text = pagerTitles[index]
                val ivIndicator = commonPagerTitleView.findViewById<ImageView>(R.id.ivMineIndicator)
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // A selected tab gets dark bold text and a visible indicator image.
                        // onDeselected reverses all three.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleView.setTextColor(ContextCompat.getColor(this@CouponPopActivity, com.ks.component.ui.R.color.ui_color_4a4a4a))
                            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            ivIndicator.setVisible()
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleView.setTextColor(ContextCompat.getColor(this@CouponPopActivity, com.ks.component.ui.R.color.ui_color_858586))
                            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            ivIndicator.setInvisible()
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                // Tapping a title only switches the pager page. The ViewPagerHelper binding then
                // reports the change to the navigator, which fires onSelected/onDeselected.
                commonPagerTitleView.setOnClickListener {
                    binding.viewpagerCoupon.currentItem = index
                }
                // Title views are appended in creation order, and updateTabTitle looks them up by
                // position. It therefore assumes index 0 is created before index 1.
                tabViews.add(commonPagerTitleView)
                return commonPagerTitleView
            }
        }
        indicator.navigator = commonNavigator
        // Forwards the pager's scroll and page-selection events to the indicator, so tab styling
        // also follows swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpagerCoupon)
    }

    override fun initData2() {
        // Pairs with the unregister in onDestroy. If getInstance() returns null, nothing is
        // registered and tab counts stay at their default titles.
        EventBusHolder.getInstance()?.register(this)
        setStatusBarColor(color(com.ks.component.ui.R.color.ui_color_00000000))
        binding.ivClose.setOnClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    /**
     * 更新优惠券Tab数量
     * @param fromType Int
     * @param couponNum Int
     */
    private fun updateCouponTab(fromType: Int, couponNum: Int) {
        // Maps the event type to a tab: type 1 goes to tab 0 and type 2 to tab 1. Any other type
        // is ignored.
        when (fromType) {
            1 -> {
                val title = couponTabTitle(fromType, couponNum)
                updateTabTitle(0, title)
            }

            2 -> {
                val title = couponTabTitle(fromType, couponNum)
                updateTabTitle(1, title)
            }
        }
    }

    /**
     * A positive count is shown in parentheses after the label; for example, type 1 with count 3
     * gives the usable label followed by (3). A zero or negative count falls back to the plain
     * resource string, and an unknown type returns null.
     */
    private fun couponTabTitle(fromType: Int, couponNum: Int): String? {
        var tabTitle: String? = null
        when (fromType) {
            1 -> {
                tabTitle = if (couponNum > 0) "可用优惠券($couponNum)"
                else getString(R.string.mine_coupon_use_0)
            }

            2 -> {
                tabTitle = if (couponNum > 0) "不可用优惠券($couponNum)"
                else getString(R.string.mine_coupon_cannot_use_0)
            }
        }
        return tabTitle
    }

    /**
     * 动态改变Tab标题
     * @param index Int
     * @param title String
     */
    private fun updateTabTitle(index: Int, title: String?) {
        // A null title only comes from an unknown type and leaves every tab unchanged.
        if (title == null) return
        // getOrNull skips the update instead of throwing when no title view exists yet for this
        // index.
        val tabView = tabViews.getOrNull(index)
        tabView?.let {
            val titleView = it.findViewById<TextView>(R.id.tvMineMagicTitle)
            titleView.text = title
        }
    }

    @Subscribe
    fun updateTitle(busMsg: BusMsg<String>) {
        when(busMsg.code) {
            BusMsg.COUPON_POP_TITLE_UPDATE -> {
                // Data is expected as "type-count"; for example, "2-5" makes tab 1 show the
                // unusable label with (5). Fewer than two parts is ignored, parts after the second
                // are dropped, and a non-integer part makes toInt() throw.
                val msgData = busMsg.data?.split("-")
                if (msgData != null && msgData.size > 1) {
                    updateCouponTab(msgData[0].toInt(), msgData[1].toInt())
                }
            }
        }
    }

}
