/*
 * Shows one period's levels as pages in a ViewPager, with a tab strip above them. initListeners
 * asks the view model for the period's levels, and the observer set up in initView2 rebuilds
 * levelInfos and fragments, binds the tabs, picks a starting page and sends the show event once.
 * EventBus messages can later refresh the pages or jump to a level. levelInfos and fragments must
 * be filled before setupTabs runs, because both the pager adapter and the tab navigator read those
 * lists.
 */
package com.ks.belvabex.course.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.base.BaseFragment
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ViewpagerAdapter
import com.ks.belvabex.base.bean.course.EventLevelSelected
import com.ks.belvabex.base.bean.course.LevelInfo
import com.ks.belvabex.base.bean.course.RefreshLevelEvent
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.databinding.CourseActivityCourseLevelListBinding
import com.ks.belvabex.course.ui.fragment.level.CourseLevelItemFragment
import com.ks.belvabex.course.ui.view.TabTextView
import com.ks.belvabex.course.viewmodel.level.CourseLevelListViewModelImpl

import app.util.setGone

import app.callback2.RefreshListener

import app.holder.EventBusHolder

import app.util5.withPageId
import app.util5.withPageTitle

import util.Analytics

import util.setThrottledClickListener

import java.util.ArrayList

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe

import org.json.JSONObject

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 课程阶段列表页
 */
@Route(path = "/ks_belvabex_course/course_level_list_page")
class CourseLevelListActivity :
    AbsActivity<CourseActivityCourseLevelListBinding, CourseLevelListViewModelImpl>() {

    val viewModel: CourseLevelListViewModelImpl by viewModel()

    /**
     * Tab i and page i both come from levelInfos[i], so this list and fragments are kept
     * index-aligned.
     */
    private val levelInfos: MutableList<LevelInfo> = ArrayList()

    private val fragments: MutableList<BaseFragment> = ArrayList()

    /**
     * Read from the intent on first access. When it is null, initListeners loads nothing and the
     * observer builds no pages.
     */
    private val periodId: String? by lazy { intent.getStringExtra("periodId") }

    val lastLevelId: String? by lazy { intent.getStringExtra("lastLevelId") }

    val periodName: String? by lazy { intent.getStringExtra("periodName") }

    /**
     * Stays false until the first non-empty level list arrives, so an onResume before that point
     * sends no show event. After that, every onResume sends one.
     */
    private var trackShown: Boolean = false

    override fun initView2() {
        // A null or empty result leaves the current tabs and pages untouched.
        viewModel?.levelResultLiveData?.observe(this) { result ->
            val items = result.getRealLevelInfos()
            if (!items.isNullOrEmpty()){
                // Both lists are cleared before refilling, so a repeated emission replaces the
                // pages instead of appending duplicates.
                fragments.clear()
                levelInfos.clear()
                levelInfos.addAll(items)

                val courseId = periodId
                if (courseId != null) {
                    levelInfos.forEach { levelInfo ->
                        fragments.add(CourseLevelItemFragment.newInstance(courseId, levelInfo))
                    }
                }
                // The pager adapter has to be set before selectDefaultLevel calls setCurrentItem
                // on it.
                setupTabs()
                selectDefaultLevel(lastLevelId)
                if (!trackShown) {
                    // Set before the call, because trackLevelListShow returns early while this
                    // flag is false.
                    trackShown = true
                    trackLevelListShow()
                }
            }
        }
    }

    override fun initListeners() {
        periodId?.let {
            viewModel.getLevelList(it)
        }
    }

    fun setupTabs() {
        binding.viewPager.adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        val tabs = levelInfos
        // With zero or one level the tab strip is hidden, but the pager adapter above is still
        // set, so a single level still shows its page.
        if (tabs.isEmpty() || tabs.size == 1) {
            binding.levelIndicator.setGone()
            return
        }
        val mainTab = CommonNavigator(this).apply {
            scrollPivotX = 0.65f
            leftPadding = dimen(R.dimen.ksl_dp_15).toInt()
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return levelInfos.size
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView? {
                    return TabTextView(
                        context,
                        levelInfos.get(i)?.levelName ?: "",
                        levelInfos.get(i)?.isBuy
                    ).apply {
                        // A tapped tab moves the pager. ViewPagerHelper.bind below moves the tab
                        // strip when the user swipes the pager.
                        setThrottledClickListener(true) {
                            this@CourseLevelListActivity.selectTab(i)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // Returning null means no indicator is drawn under the selected tab.
                    return null
                }
            }
        }
        binding.levelIndicator.navigator = mainTab
        ViewPagerHelper.bind(binding.levelIndicator, binding.viewPager)
    }

    fun selectDefaultLevel(lastLevelId: String?) {
        // With no lastLevelId, the first purchased level is chosen. For example, if isBuy is
        // [false, true, true], index 1 is selected. If nothing is bought, the pager stays on its
        // current page.
        if (lastLevelId.isNullOrEmpty()) {
            // Select the first purchased level
            levelInfos.forEachIndexed { index, levelInfo ->
                if (levelInfo.isBuy) {
                    selectTab(index)
                    return
                }
            }
        } else {
            selectLevelById(lastLevelId)
        }
    }

    fun selectLevelById(levelId: String?) {
        if (levelId == null) return
        for ((index, info) in levelInfos.withIndex()) {
            // The id is compared as a string, so a numeric levelId of 12 matches the extra "12".
            // Only the first match is selected, and with no match the page is left as it is.
            if (info.levelId?.toString() == levelId) {
                selectTab(index)
                break
            }
        }
    }

    fun selectTab(index: Int) {
        binding.viewPager?.setCurrentItem(index)
    }

    override fun initData2() {
        binding.toolTitleBar?.rootView?.apply {
            findViewById<TextView>(com.ks.belvabex.course.R.id.txt_toolbar_center_title).text = periodName ?: ""
            findViewById<View>(com.ks.belvabex.course.R.id.img_toolbar_left_icon)
                    .setThrottledClickListener(true) { onBackIconClick() }
        }
    }

    private fun onBackIconClick() {
        trackPageBack("leduCourseList", 0)
        finish()
    }

    private fun trackLevelListShow() {
        // Guards the later onResume calls, which can run before any levels are loaded.
        if (!trackShown || !hasLevels()) return
        val params = JSONObject().withPageId(periodId).withPageTitle(periodName)
        Analytics.trackEvent("leduCourseList", "show", getOriginActivity(), false, params)
    }

    private fun hasLevels(): Boolean {
        return levelInfos.isNotEmpty() || fragments.isNotEmpty()
    }

    override fun onResume() {
        super.onResume()
        trackLevelListShow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEventReceivedRefresh(event: BusMsg<Any>) {
        // The two event checks are independent. This one forwards a refresh to every page fragment
        // that implements RefreshListener.
        if (event.data is RefreshLevelEvent) {
            fragments.forEach { fragment ->
                if (fragment is RefreshListener) {
                    fragment.onRefresh()
                }
            }
        }
        // Jumps to the page whose levelId matches the event, using the same lookup as the starting
        // selection.
        if (event.data is EventLevelSelected) {
            val levelId = (event.data as EventLevelSelected).levelId
            selectLevelById(levelId)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Unlike the toolbar back button, which tracks with 0 and then finishes, the system back
        // path tracks with 2 after super.onBackPressed.
        trackPageBack("leduCourseList", 2)
    }
}
