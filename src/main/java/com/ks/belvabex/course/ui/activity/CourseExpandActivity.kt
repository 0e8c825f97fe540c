/*
 * Reads the click params passed in the intent and shows one of three fragments in the fragment
 * container. The collection type and the cover flag decide which fragment is shown. Each fragment
 * is built lazily from the same params and the origin activity, so only the chosen one is ever
 * created. initData2 makes the choice once. When the params are missing, no fragment is added.
 */
package com.ks.belvabex.course.ui.activity

import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.expand.CollectFactory
import com.ks.belvabex.base.bean.expand.CollectType
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityExpandBinding
import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandCoverAudioFragment
import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandCoverFragment
import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandSingleFragment
import com.ks.belvabex.course.viewmodel.expand.CourseExpandVMImpl

@Route(path = "/ks_belvabex_course/course_expand_page")
class CourseExpandActivity : AbsActivity<CourseActivityExpandBinding, CourseExpandVMImpl>() {

    /**
     * Lazy, so this fragment is only created if initData2 takes its branch; the same holds for the
     * two fragments below.
     */
    val coverFragment by lazy { newCoverFragment() }

    val coverAudioFragment by lazy { newCoverAudioFragment() }

    val singleFragment by lazy { newSingleFragment() }

    val expandParams by lazy { readExpandParams() }

    private fun newCoverAudioFragment() =
        CourseExpandCoverAudioFragment.newInstance(
            expandParams,
            getOriginActivity()
        )

    private fun newCoverFragment() = CourseExpandCoverFragment.newInstance(
        expandParams,
        getOriginActivity()
    )

    /**
     * Returns null when the extra is missing or is not an ExpandClickParams.
     */
    private fun readExpandParams(): ExpandClickParams? {
        return intent.getParcelableExtra<Parcelable>("KEY_EXPAND_COLLECT_PARAMS") as? ExpandClickParams
    }

    private fun newSingleFragment() =
        CourseExpandSingleFragment.create(expandParams, getOriginActivity())

    override fun initView2() {}

    override fun initListeners() {}

    override fun initData2() {
        // Without params, nothing is added and the container stays empty.
        val param = expandParams ?: return
        // learnBoxType is mapped to a CollectType by CollectFactory, and that type picks the
        // branch below.
        val collectType = CollectFactory.getCollectType(param.learnBoxType)
        // Audio collections get the audio cover page; others pick cover or single page by coverFlag
        when (collectType) {
            CollectType.Audio -> {
                val fragment = coverAudioFragment
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, but the add may then be lost when that state is restored.
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        fragment
                    )
                    .commitAllowingStateLoss()
            }
            else -> {
                // Only a coverFlag of exactly 1 shows the cover page; null, 0 or any other value
                // falls through to the single page.
                if (expandParams?.coverFlag == 1) {
                    val fragment = coverFragment
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentContainer,
                            fragment
                        )
                        .commitAllowingStateLoss()
                } else {
                    val fragment = singleFragment
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentContainer, fragment)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
