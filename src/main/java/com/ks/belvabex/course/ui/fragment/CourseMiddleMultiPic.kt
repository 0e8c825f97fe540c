/*
 * Shows a multi-picture module as a swipeable pager: an opening page, then one page for each image
 * info. The module travels in the fragment arguments and is read lazily. onCreateView builds the
 * pages, keeps track of the selected page and watches touch releases. A leftward swipe on the last
 * page tells the hosting activity through notifyHostActivity, at most once. If no pages can be
 * built, the host is told at once and no view is returned.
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

import app.course3.ModuleHost

import com.ks.component.ui.view.LimitSlideDirectionViewPager
import com.ks.belvabex.course.model.bean.ImageInfo
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.ui.adapter.ViewpagerAdapter

@SuppressLint("ClickableViewAccessibility")
class CourseMiddleMultiPic() : Fragment() {

    /**
     * Stores the module in arguments so that a copy rebuilt with the no-argument constructor can
     * still read it.
     */
    constructor(module: ModuleInfoModel) : this() {
        arguments = Bundle().apply { putSerializable("KEY_DATA_MODEL", module) }
    }

    /**
     * The JVM name keeps this getter from clashing with the explicit getModule(). The cast throws
     * if the arguments lack the entry.
     */
    @get:JvmName("readModule")
    private val module: ModuleInfoModel by lazy { arguments?.getSerializable("KEY_DATA_MODEL") as ModuleInfoModel }

    /**
     * Guard so that the host is notified at most once per fragment instance.
     */
    private var notified = false
    private var adapter: ViewpagerAdapter? = null
    private var viewPager: LimitSlideDirectionViewPager? = null
    private lateinit var fragments: List<Fragment>
    /**
     * Stays -1 until the pager reports a selection, except in the single-page case below.
     */
    private var currentPosition = -1

    fun notifyHostActivity() {
        if (!notified) {
            (activity as? ModuleHost)?.notifyHost()
            notified = true
        }
    }

    fun buildFragments(): List<Fragment> {
        // With no multipleModule the list is empty, so onCreateView notifies the host and returns
        // no view.
        val multipleModule = module.multipleModule ?: return ArrayList()
        val fragments = ArrayList<Fragment>()
        val infos = ArrayList<ImageInfo>()

        //第一个
        fragments.add(
            CourseMiddlePartMultiPicturesFirstFragment.newInstance(
                moduleId = module.id,
                oneModule = multipleModule,
                index = 0,
                moduleName = module.name ?: "",
                moduleType = CourseMiddleBaseFragment.StageType.ManyPictureStage,
                isModuleEnd = false,
                isModuleStart = true
            )
        )
        //中间
        multipleModule.imageInfos?.let {
            infos.addAll(it)
        }
        // Each page gets a label such as "2/3" for the second of three images. Only the last image
        // page is flagged as the module end.
        for ((index, info) in infos.withIndex()) {
            fragments.add(
                CourseMiddlePartMultiPicturesFragment.newInstance(
                    info,
                    "${index + 1}/${infos.size}",
                    module.id,
                    CourseMiddleBaseFragment.StageType.ManyPictureStage,
                    index == infos.lastIndex,
                    false
                )
            )
        }
        return fragments
    }

    /**获取当前数据
     * */
    fun getModule(): ModuleInfoModel {
        return module
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The pager is created in code and needs a generated id so that the child fragment manager
        // can attach its pages.
        viewPager = LimitSlideDirectionViewPager(context, null)
        viewPager?.id = View.generateViewId()

        fragments = buildFragments()
        if (fragments.isEmpty()) {
            notifyHostActivity()
            return null
        }
        // With a single page no selection event may arrive, so it is marked current here and a
        // swipe on it counts as being on the last page.
        if (fragments.size == 1) {
            currentPosition = 0
        }
        adapter = ViewpagerAdapter(childFragmentManager, fragments)
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

        })

        viewPager?.setOnTouchListener(object : View.OnTouchListener {
            var upX = 0f
                get() = field
                set(value) {
                    field = value
                }
            var upY = 0f
                get() = field
                set(value) {
                    field = value
                }
            var downX = 0f
                get() = field
                set(value) {
                    field = value
                }
            var downY = 0f
                get() = field
                set(value) {
                    field = value
                }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        upX = event.x
                        upY = event.y

                        val wm =
                            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val outMetrics = Point()
                        // Default Display Defines a Type-Safe Way to Know the Capabilities of a Display
                        wm.defaultDisplay.getSize(outMetrics) // Gets the Size of Window

                        val screenWidth = outMetrics.x

                        // Integer division: on a 1080-pixel screen the threshold is 135. A press
                        // at x=600 released at x=400 moves 200, so it counts as a left swipe.
                        val toLeft: Boolean = (downX - upX > 0 && downX - upX >= screenWidth / 8)
                        // While currentPosition is still -1 on a multi-page pager, this is false.
                        val isLastPage: Boolean = currentPosition == fragments.size - 1

                        if (toLeft && isLastPage) {
                            notifyHostActivity()
                        }
                    }
                }
                // Returning false leaves the event to the pager, so swiping keeps working.
                return false
            }
        })

        return viewPager
    }

}
