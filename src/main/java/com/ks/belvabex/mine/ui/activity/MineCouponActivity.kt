/*
 * Shows the user's coupons as three swipeable pages, one CouponFragment each, under a row of
 * custom tab titles. initListeners registers on the event bus and fills the parallel titles and
 * fragments lists. It then builds the pager and the tab navigator from those lists, so list index,
 * page index and tab index line up. Tab title views are kept in titleViews as the navigator
 * creates them, so a later bus event carrying an unused-coupon count can rewrite the first tab's
 * label in place.
 */
package com.ks.belvabex.mine.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import util.setThrottledClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.base.BaseFragment
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.ViewpagerAdapter
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivityCouponBinding
import com.ks.belvabex.mine.ui.fragment.CouponFragment
import org.greenrobot.eventbus.Subscribe
import app.holder.EventBusHolder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.util.setInvisible
import app.util.setVisible

@Route(path = "/ks_belvabex_mine/userinfo_coupon")
class MineCouponActivity : AbsActivity<MineActivityCouponBinding, EmptyViewModel>() {

    /**
     * Number shown in the first tab's label; it stays 0 until a COUPON_MINE_TITLE_UPDATE event
     * arrives.
     */
    private var unusedCouponCount: Int = 0

    private val fragments: MutableList<BaseFragment> = mutableListOf()
    /**
     * Appended in the order the navigator asks for title views, so position 0 holds the first
     * tab's view; it is cleared before each rebuild so views from an earlier build are not looked
     * up.
     */
    val titleViews: MutableList<CommonPagerTitleView> = mutableListOf()
    private var titles:MutableList<String> = mutableListOf()

    override fun initView2() {

    }



    override fun initListeners() {
        EventBusHolder.getInstance()?.register(this)

        // Order matters: index 0 must be the unused-coupons tab, because updateTitle always
        // rewrites position 0.
        titles.clear()
        titles.add(getUnusedTitle())
        titles.add(getString(R.string.mine_has_use))
        titles.add(getString(R.string.mine_over_time))

        fragments.clear()
        // Fragment order must match the titles order, since the adapter pairs them by index.
        fragments.add(CouponFragment.newInstance(1))
        fragments.add(CouponFragment.newInstance(2))
        fragments.add(CouponFragment.newInstance(3))

        initViewPager()
    }

    override fun initData2() {
        // Wires the shared toolbar layout's left icon to back navigation and sets the centre
        // title's text, size and bold style.
        findViewById<View>(com.ks.component.ui.R.id.img_toolbar_left_icon).setThrottledClickListener(true) {
            onBackPressed()
        }

        findViewById<TextView>(com.ks.component.ui.R.id.txt_toolbar_center_title)?.apply {
            text = context.getString(R.string.mine_my_coupon)
            textSize = 17F
            typeface = Typeface.DEFAULT_BOLD
        }

    }


    private fun initViewPager() {

        titleViews.clear()
        binding.viewpagerCoupon.apply {
            adapter = ViewpagerAdapter(supportFragmentManager, fragments, titles)
            // With three pages and a limit of three, every coupon page stays alive when switching
            // tabs instead of being recreated.
            offscreenPageLimit = titles.size
        }

        binding.magicIndicator.also {
            it.setBackgroundColor(Color.WHITE)
            val commonNavigator = CommonNavigator(this)
            commonNavigator.scrollPivotX = 0.65f
            // Adjust mode spreads the tabs evenly across the indicator width instead of letting
            // them scroll.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    val commonPagerTitleView = CommonPagerTitleView(context)
                    commonPagerTitleView.setContentView(R.layout.mine_magicindicator_titleview_coupon)
                    val titleView =
                        commonPagerTitleView.findViewById<TextView>(R.id.tvMineMagicTitle)

                    titleView.text = titles[index]
                    val indicator = commonPagerTitleView.findViewById<ImageView>(R.id.ivMineIndicator)
                    // Selection styling lives in each title view: the selected tab gets darker
                    // bold text and shows its own indicator image, while the others get lighter
                    // normal text with the image hidden.
                    commonPagerTitleView.onPagerTitleChangeListener =
                        object : CommonPagerTitleView.OnPagerTitleChangeListener {

                            override fun onSelected(index: Int, totalCount: Int) {
                                titleView.setTextColor(ContextCompat.getColor(this@MineCouponActivity,com.ks.component.ui.R.color.ui_color_4a4a4a))
                                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                indicator!!.setVisible()
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                titleView.setTextColor(ContextCompat.getColor(this@MineCouponActivity,com.ks.component.ui.R.color.ui_color_858586))
                                titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                indicator!!.setInvisible()
                            }

                            override fun onLeave(index: Int, totalCount: Int,leavePercent: Float, leftToRight: Boolean) {}

                            override fun onEnter(index: Int, totalCount: Int,enterPercent:Float, leftToRight: Boolean) {}
                        }
                    commonPagerTitleView?.setOnClickListener {
                        // Tapping a tab switches the page; the ViewPagerHelper binding below
                        // carries page changes back to the tabs.
                        binding.viewpagerCoupon.currentItem = index
                    }
                    titleViews.add(commonPagerTitleView)
                    return commonPagerTitleView
                }

                // No shared indicator is drawn; the per-title image in the title layout takes that
                // role.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            binding.magicIndicator.apply {
                navigator = commonNavigator
            }
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewpagerCoupon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initListeners so the bus stops delivering events to a
        // destroyed activity.
        EventBusHolder.getInstance()?.unregister(this)
    }

    @Subscribe
    fun updateTitle(busMsg: BusMsg<Int?>) {
        // 未使用优惠券数量更新
        if (busMsg.code == BusMsg.COUPON_MINE_TITLE_UPDATE) {
            // A null count becomes 0, which gives the plain label; for example, data 4 sets the
            // count to 4, and tab 0 then shows the label with (4) appended.
            unusedCouponCount = busMsg.data ?: 0
            updateTabTitle(0, getUnusedTitle())
        }
    }

    private fun updateTabTitle(position: Int, title: String?) {
        // Does nothing for a null title or for a position with no stored title view, for example
        // before the navigator has created its views.
        if (title != null) {
            val view = titleViews.getOrNull(position)
            if (view != null) {
                val titleView = view.findViewById<TextView>(R.id.tvMineMagicTitle)
                titleView.text = title
            }
        }
    }

    /**
     * Appends the count in parentheses only when it is positive; zero or less gives the bare
     * label.
     */
    fun getUnusedTitle(): String {
        return if (unusedCouponCount > 0) {
            "未使用($unusedCouponCount)"
        } else {
            "未使用"
        }
    }
}
