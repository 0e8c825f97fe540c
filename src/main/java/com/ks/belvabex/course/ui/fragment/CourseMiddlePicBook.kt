/*
 * Shows a picture-book stage as a pager of child pages built from a module that travels serialized
 * in the fragment arguments. newInstance stores the module, and moduleInfo lazily reads it back.
 * onCreateView builds the pages, attaches the adapter, tracks the selected page and watches
 * touches for a left swipe on the last page. Pages can call goToNextPage to advance. Finishing the
 * last page, by either path, ends in notifyFinished, which reports to a ModuleHost activity and
 * ignores later calls.
 */
package com.ks.belvabex.course.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.audio.DalteNixCache
import app.course3.ModuleHost
import com.ks.component.ui.view.LimitSlideDirectionViewPager
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.ui.adapter.ViewpagerAdapter
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment.StageType
import kotlin.jvm.JvmStatic

@SuppressLint("ClickableViewAccessibility")
class CourseMiddlePicBook : Fragment() {
    /**
     * Runs on the first read of moduleInfo and caches the result, so a read before arguments are
     * set would keep null.
     */
    private val moduleLazy = lazy { loadModuleInfo(this) }
    private var viewPager: LimitSlideDirectionViewPager? = null
    /**
     * Stays -1 until onPageSelected reports a page. With a single page it is set to 0 in
     * onCreateView, so the last-page swipe check can match without any page change.
     */
    private var currentPosition = -1
    private var adapter: ViewpagerAdapter? = null
    private lateinit var fragments: List<Fragment>
    /**
     * Cleared on the first MOVE and reset on UP, so each gesture's start point is its first MOVE
     * position, overwriting the DOWN position.
     */
    private var swipeEnabled = true      //true: 下一次 MOVE 时记录起点
    private var callbackSent = false

    /**
     * callbackSent is set even when the activity is not a ModuleHost, so a later call never
     * retries.
     */
    fun notifyFinished() {
        if (!callbackSent) {
            (activity as? ModuleHost)?.notifyFinished()
            callbackSent = true
        }
    }

    /**
     * Returns an empty list when there is no module or no picture-book module. Example: with
     * hasCover 0 and three infos, this gives three pages, where page 1 of 3 is the module start
     * and page 3 is the module end. With hasCover 1, a cover page comes first and is the only
     * start.
     */
    fun buildFragments(): List<Fragment> {
        val tempFragments = ArrayList<Fragment>()
        val pictureBooksModule = moduleInfo?.pictureBooksModule ?: return tempFragments
        //进入绘本阶段，清理绘本缓存
        DalteNixCache.clearAll()

            if (pictureBooksModule.hasCover == 1) {
                tempFragments.add(
                    CourseMiddlePartDalteNixFirstFragment.createFragment(
                        pictureBooksModule,
                        0,
                        moduleInfo?.id.orEmpty(),
                        moduleInfo?.name,
                        StageType.DalteNixStage,
                        isModuleEnd = false,
                        isModuleStart = true
                    )
                )
            }
            //构造绘本数据
            pictureBooksModule.pictureBooksInfos?.forEachIndexed { index, info ->
                val isAutoDub =
                    index == 0 && pictureBooksModule.hasCover == 0
                val isTail =
                    index == pictureBooksModule.pictureBooksInfos.size - 1
                // Both page types get the same arguments, including this fragment, so either can
                // call goToNextPage.
                if (pictureBooksModule.isNewModel()) {
                    tempFragments.add(
                        CourseMiddlePartDalteNixNewFragment.newInstance(
                            info,
                            index + 1,
                            pictureBooksModule.pictureBooksInfos.size,
                            pictureBooksModule.formatSpecification,
                            moduleInfo?.id.orEmpty(),
                            StageType.DalteNixStage,
                            isModuleEnd = isTail,
                            isModuleStart = isAutoDub,
                            this@CourseMiddlePicBook   //用于跳至下一页
                        )
                    )
                } else {
                    tempFragments.add(
                        CourseMiddlePartDalteNixFragment.newInstance(
                            info,
                            index + 1,
                            pictureBooksModule.pictureBooksInfos.size,
                            pictureBooksModule.formatSpecification,
                            moduleInfo?.id.orEmpty(),
                            StageType.DalteNixStage,
                            isModuleEnd = isTail,
                            isModuleStart = isAutoDub,
                            this@CourseMiddlePicBook   //用于跳至下一页
                        )
                    )
                }
            }

        return tempFragments
    }

    val moduleInfo: ModuleInfoModel?
        get() = moduleLazy.value

    /**
     * Does nothing before the pager exists. On the last index it finishes the module instead of
     * moving past the end.
     */
    fun goToNextPage() {
        viewPager?.let {

            val nextPosition = it.currentItem + 1
            if (nextPosition > fragments.size - 1) {
                notifyFinished()
            } else {
                it.setCurrentItem(nextPosition,)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewPager = LimitSlideDirectionViewPager(context, null)
        viewPager?.id = View.generateViewId()
        viewPager?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        fragments = buildFragments()
        // With no pages there is nothing to show, so the stage finishes at once and no view is
        // returned.
        if (fragments.isEmpty()) {
            notifyFinished()
            return null
        }

        if (fragments.size == 1) {
            currentPosition = 0
        }

        adapter = ViewpagerAdapter(childFragmentManager, fragments)
        viewPager?.adapter = adapter
        // Setting the limit to the page count keeps every page alive as the user moves between
        // them.
        viewPager?.offscreenPageLimit = fragments.size

        viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        viewPager?.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0f
            var startY = 0f
            var endX = 0f
            var endY = 0f

            // Returning false only observes the touch, so the pager still handles the swipe
            // itself.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y

                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (swipeEnabled) {
                            startX = event.x
                            startY = event.y
                            swipeEnabled = false
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        swipeEnabled = true
                        endX = event.x
                        endY = event.y

                        val windowManager =
                            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val size = Point()
                        windowManager.defaultDisplay.getSize(size)
                        // dt is measured from the first MOVE of the gesture, not from the DOWN
                        // position.
                        val dt = startX - endX   //dt > 0 表示向左滑动

                        // The threshold is a sixteenth of the display width, using integer
                        // division. On a 1080 px wide screen it is 67 px, so a 70 px leftward drag
                        // counts.
                        val isLeftSlide = (dt) > 0 && dt >= size.x / 16
                        // This is true only on the last index. With several pages, currentPosition
                        // is -1 until a page change, so a swipe before any change does not finish.
                        val isGoToNext = (currentPosition == fragments.size - 1)

                        if (isLeftSlide && isGoToNext) {
                            notifyFinished()
                        }
                    }
                }
                return false
            }
        });

        return viewPager
    }

    companion object {
        @JvmStatic
        fun newInstance(module: ModuleInfoModel) = CourseMiddlePicBook().apply {
            arguments = Bundle().apply {
                // The key must match the one read in loadModuleInfo.
                putSerializable("KEY_DATA_MODEL", module)
            }
        }

        private fun loadModuleInfo(fragment: CourseMiddlePicBook): ModuleInfoModel? {
            val serializable = fragment.arguments?.getSerializable("KEY_DATA_MODEL")
            // A missing value or one of the wrong type yields null. buildFragments then returns an
            // empty list and the stage finishes at once.
            return serializable as? ModuleInfoModel
        }
    }
}
