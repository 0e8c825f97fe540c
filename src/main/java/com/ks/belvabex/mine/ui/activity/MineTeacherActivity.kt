/*
 * Shows the current user's teachers as swipeable tabs, one fragment per teacher, with an empty
 * state and a network-error state. Loading starts from initListeners, which both loadData and a
 * sign-in bus event call. It asks the view model for teacher detail, and the teacherListState
 * observer set in initView2 gets the result and chooses content, empty or error display. The view
 * model's title list is kept in teacherNames and drives both the pager adapter and the tab strip,
 * so it must be stored before setupTabs runs. Tab selections go back to the view model, whose
 * selected teacher is cached for the show event sent on each resume.
 */
package com.ks.belvabex.mine.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.holder.EventBusHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.ui.R as ComponentR
import com.ks.frame.base.BaseFragment
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.ViewpagerAdapter
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivityTeacherBinding
import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.belvabex.mine.viewmodel.MineTeacherViewModelImpl
import app.util5.TrackPoint
import util.setThrottledClickListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

@Route(path = "/ks_belvabex_mine/mine_teacher_page")
class MineTeacherActivity : AbsActivity<MineActivityTeacherBinding, MineTeacherViewModelImpl>() {

    /**
     * Koin-provided view model that holds the teacher list state and the selected teacher this
     * screen observes.
     */
    private val teacherViewModel by viewModel<MineTeacherViewModelImpl>()
    /**
     * Tab titles from the last successful load; while null, the tab count is zero.
     */
    private var teacherNames: List<String>? = null
    /**
     * Teacher chosen by the view model after a tab selection; it is read only when the show event
     * is tracked, and is null until a selection arrives.
     */
    private var teacherBean: MyTeacherBean? = null

    /**
     * Both observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    override fun initView2() {
        teacherViewModel.teacherListState.observe(this) { model ->
            onTeacherListLoaded(model)
        }
        teacherViewModel.selectedTeacherLiveData.observe(this) { teacherBean ->
            this.teacherBean = teacherBean
        }
    }

    /**
     * Starts or restarts a teacher load; called from loadData and again after a sign-in event, so
     * the list refreshes for the new account.
     */
    override fun initListeners() {
        dismissLoading()
        teacherViewModel.getTeacherDetail()
    }

    override fun initData2() {
        // The toolbar views come from the shared component layout, so they are looked up by id
        // instead of through binding.
        findViewById<View>(ComponentR.id.img_toolbar_left_icon).setThrottledClickListener(true) {
            onBackPressed()
        }
        val titleView = findViewById<TextView>(ComponentR.id.txt_toolbar_center_title)
        titleView?.apply {
            text = context.getString(R.string.mine_my_teacher)
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Handed to the base activity as its content view; it is the same container the empty state
     * hides.
     */
    override val contentView: LinearLayout
        get() {
        return binding.llTeacherContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and removed in onDestroy, so bus events reach only a
        // live activity; the null-safe call skips both when no bus instance exists.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    /**
     * Only sign-in messages act here; any other BusMsg code is ignored.
     */
    @Subscribe
    fun onLoginEvent(msg: BusMsg<Any?>) {
        // login event code
        if (msg.code == BusMsg.SIGN_IN) {
            initListeners()
        }
    }

    private fun onTeacherListLoaded(model: MineTeacherViewModelImpl.TeacherListUIModel?) {
        // Content is shown first in every case, then the empty or error view takes over when
        // needed.
        showContent()
        if (model?.updateSuccess == true) {
            val teacherFragmentList = model.teacherFragmentList

            // A successful load with a null or empty fragment list counts as no teachers, not as
            // an error.
            if (teacherFragmentList.isNullOrEmpty()) {
                showEmptyState()
                return
            }

            binding.llTeacherContainer.setVisible()
            // Titles must be stored before setupTabs, since its adapter and tab count read
            // teacherNames.
            teacherNames = model.titles
            setupTabs(teacherFragmentList)
        } else {
            // Reached both when the model is null and when updateSuccess is false or null.
            showNetError()
        }
    }

    fun showEmptyState() {
        binding.llTeacherContainer.setGone()
        // If the layout has no such view, the container is still hidden and nothing else is shown.
        val emptyView = findViewById<View>(R.id.llTeacherEmptyView)
        if (emptyView != null) {
            emptyView.setVisible()
            val tvGoSignUp = emptyView.findViewById<View>(R.id.tvGoSignUp)
            tvGoSignUp.setThrottledClickListener {
                // The sign-up button sends the user to the first main tab.
                navigateToMainTab()
            }
        }
    }

    /**
     * Pages come from teacherFragmentList, while tab count and titles come from teacherNames.
     */
    fun setupTabs(teacherFragmentList: List<BaseFragment>) {
        binding.viewpagerTeacher.adapter =
            ViewpagerAdapter(supportFragmentManager, teacherFragmentList, teacherNames)

        binding.magicIndicatorTeacher.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return teacherNames?.size ?: 0
            }

            // Each title inflates its own layout holding a text and an indicator image, so
            // selection styling is done per tab in the listener below.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.mine_magicindicator_titleview_teacher)
                val tvTitle = commonPagerTitleView.findViewById<TextView>(R.id.tvMineMagicTitle)
                tvTitle.text = teacherNames?.get(index)
                val ivIndicator = commonPagerTitleView.findViewById<ImageView>(R.id.ivMineIndicator)
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                        // Selecting a tab bolds its title, reveals its indicator image and tells
                        // the view model the current index, for example index 1 for the second
                        // teacher.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvTitle.apply {
                                setTextColor(ContextCompat.getColor(this@MineTeacherActivity, ComponentR.color.ui_color_4a4a4a))
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                            ivIndicator.setVisible()
                            teacherViewModel.selectTab(index)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvTitle.apply {
                                setTextColor(ContextCompat.getColor(this@MineTeacherActivity, ComponentR.color.ui_color_4a4a4a))
                                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            // Invisible instead of gone keeps the tab's width unchanged when the
                            // selection moves.
                            ivIndicator.setInvisible()
                        }

                    }
                // A tab click reports the selection to the view model. Swiping changes the
                // page through ViewPagerHelper, and onSelected reports it.
                commonPagerTitleView.setOnClickListener {
                    binding.viewpagerTeacher.currentItem = index
                    teacherViewModel.selectTab(index)
                }
                return commonPagerTitleView
            }

            // No shared indicator is drawn; each title's own ImageView marks the selection.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.magicIndicatorTeacher.navigator = commonNavigator
        // Binding after the navigator is set lets page scrolls and selections drive the tab
        // strip's callbacks.
        ViewPagerHelper.bind(binding.magicIndicatorTeacher, binding.viewpagerTeacher)
    }

    override fun loadData() {
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // A show event is sent on every resume, including the first, when teacherBean may still be
        // null.
        trackStageShow()
    }

    private fun trackStageShow() {
        val stageId = teacherBean?.stageId
        // A null stageId becomes "-" in trackEvent, giving {"stage_id":"-"}.
        trackEvent("show", mapOf("stage_id" to stageId))
    }

    fun trackEvent(code: String, extra: Map<String, String?>? = null) {
        val json = org.json.JSONObject()
        // Null map values are written as "-"; a null map gives an empty JSON object.
        extra?.forEach { (k, v) -> json.put(k, v ?: "-") }
        TrackPoint.trackWithoutJump(
            getPageName(),
            code,
            getOriginActivity(),
            json
        )
    }

    private fun navigateToMainTab() {
        KsRouterHelper.mainTabPage(0)
    }
}
