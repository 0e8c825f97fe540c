/*
 * Shows a course schedule screen whose tabs and pages come from a view model. initListeners asks
 * the view model for the month theme list using the intent's id, type and stageId. The observer
 * set up in initView2 then switches between loading, content and error states as the UI model
 * changes. When both titles and fragments are present, setupTabs binds a ViewPager adapter and a
 * MagicIndicator navigator to the same lists. The activity registers with the event bus and
 * PetActivityUtil in onCreate, unregisters in onDestroy, and closes itself on sign-out or
 * login-limit events.
 */
package com.ks.belvabex.course.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.audio.PetActivityUtil
import org.greenrobot.eventbus.Subscribe
import app.holder.EventBusHolder
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util5.withSnakePeriodId
import app.util5.withSnakeStageId
import app.util.dp2px
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityCourseScheduleBinding
import com.ks.belvabex.course.ui.adapter.ViewpagerAdapter
import com.ks.belvabex.course.viewmodel.CourseScheduleViewModelImpl
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/ks_belvabex_course/course_schedule_page")
class CourseScheduleActivity : AbsActivity<CourseActivityCourseScheduleBinding, CourseScheduleViewModelImpl>() {

    /**
     * The intent is read on first access; when the extra is absent the value falls back to the
     * fixed string "1111".
     */
    val stageId: String by lazy {
        intent.getStringExtra("stageId") ?: "1111"
    }

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this activity.
     */
    val viewModel: CourseScheduleViewModelImpl by viewModel()

    private val courseId: String by lazy {
        intent.getStringExtra("id") ?: "1111"
    }
    /**
     * Defaults to 1 when the intent carries no "type" extra.
     */
    val scheduleType: Int by lazy {
        intent.getIntExtra("type", 1)
    }

    /**
     * Tab count comes from titleList.size, and index i selects both a title and the page shown for
     * it, so the two lists are expected to match in length. A new adapter and navigator are built
     * on every call.
     */
    fun setupTabs(titleList: List<String>, fragmentList: List<Fragment>) {
        binding.viewPager.adapter = ViewpagerAdapter(supportFragmentManager, fragmentList, titleList)
        val magicIndicatorCourseSchedule = binding.magicIndicatorCourseSchedule
        magicIndicatorCourseSchedule.setBackgroundColor(Color.WHITE)
        val navigator = CommonNavigator(this)
        navigator.setScrollPivotX(0.65f)
        navigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int = titleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorFlipPagerTitleView(context).also { colorFlipTitleView ->
                    colorFlipTitleView.text = titleList[index]
                    colorFlipTitleView.normalColor = ContextCompat.getColor(this@CourseScheduleActivity, com.ks.component.ui.R.color.ui_color_999999)
                    colorFlipTitleView.selectedColor = ContextCompat.getColor(this@CourseScheduleActivity, com.ks.component.ui.R.color.ui_color_4a4a4a)
                    // Tapping a title moves the pager to the same index; the throttled listener
                    // drops rapid repeat taps.
                    colorFlipTitleView.setThrottledClickListener { binding.viewPager.currentItem = index }
                    // Normal and selected sizes are equal, so only colour and bold weight mark the
                    // selected tab.
                    colorFlipTitleView.setNormalTextSize(15)
                    colorFlipTitleView.setSelectedTextSize(15)
                    colorFlipTitleView.setIsSelectedTextBold(true)
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).also { indicator ->
                    indicator.setMode(2)
                    indicator.setLineHeight(indicator.dp2px(3f))
                    indicator.setLineWidth(indicator.dp2px(15f))
                    indicator.setRoundRadius(indicator.dp2px(3f))
                    indicator.setStartInterpolator(AccelerateInterpolator())
                    indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                    indicator.setColors(ContextCompat.getColor(this@CourseScheduleActivity, com.ks.component.ui.R.color.ui_color_fe7401))
                }
            }
        })
        magicIndicatorCourseSchedule.setNavigator(navigator)
        // Forwards the pager's scroll and selection events to the indicator, so the line and
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicatorCourseSchedule, binding.viewPager)
    }

    override fun initView2() {
        viewModel.getUiModelLiveData().observe(this) {

            // Content is shown only when both lists are non-null; any other emission falls back to
            // the loading state.
            if (it.titleList != null && it.fragmentList != null) {
                showContent()
                setupTabs(it.titleList, it.fragmentList)

            } else {
                showLoading()
            }

            // Checked separately from the lists, so the same emission can set content or loading
            // and then the network error view.
            if (it.showError != null) {
                showNetError()
            }
        }
    }

    override fun initListeners() {

        // Any loading state is cleared before the request; the observer shows loading again if the
        // resulting model lacks lists.
        dismissLoading()
        viewModel.getMonthThemeList(courseId, scheduleType, stageId, getOriginActivity())
    }

    /**
     * Delegates to initListeners, so each call sends a new month theme request.
     */
    override fun loadData() {
        initListeners()
    }

    override fun initData2() {
        val leftView = findViewById<View>(R.id.img_toolbar_left_icon)
        leftView.setThrottledClickListener {
            // The tracking payload carries stageId as the stage id and courseId as the period id,
            // matching the show event in onResume.
            val trackMap = JSONObject().withSnakeStageId(stageId).withSnakePeriodId(courseId)
            TrackPoint.trackWithJson("yw_timetable", "bc_back", getOriginActivity(), false, trackMap)
            finish()
        }
        findViewById<TextView>(R.id.txt_toolbar_center_title).text = getString(R.string.course_schedule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; the null-safe call means nothing is registered when
        // the holder returns null.
        EventBusHolder.getInstance()?.register(this)
        PetActivityUtil.addActivity(this@CourseScheduleActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
        PetActivityUtil.removeActivity(this@CourseScheduleActivity)
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // Only these three codes close the screen; all other bus messages are ignored.
        when (event.code) {
            BusMsg.SIGN_OUT,
            BusMsg.JUMP_LIMIT_LOGIN_PAGE,
            BusMsg.JUMP_WRITTEN_OFF_PAGE -> finish()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen records another show event.
        val trackMap = JSONObject().withSnakeStageId(stageId).withSnakePeriodId(courseId)
        TrackPoint.trackWithJson("yw_timetable", "show", getOriginActivity(), false, trackMap)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Ignores simpleName and always returns the same page name used by the tracking calls.
     */
    override fun getPageCode(simpleName: String): String? = "yw_timetable"

}
