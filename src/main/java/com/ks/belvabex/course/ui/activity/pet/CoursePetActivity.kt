/*
 * Shows one pet screen chosen from a parcelable model passed in the launch intent, placing a
 * single fragment in the container. The model is read lazily from the extra, and initListeners
 * switches on its type. Type 0 shows the consume screen, type 2 shows the current pet when new pet
 * info is present, and any other type closes the activity. The activity registers itself with
 * PetActivityUtil on creation and unregisters on destruction. Each pause clears the music playlist
 * and stops short voice playback, and failures while building the screen are reported instead of
 * propagating.
 */
package com.ks.belvabex.course.ui.activity.pet

import android.os.Bundle
import android.os.Parcelable
import app.audio.PetActivityUtil
import app.music.MusicPlayerManager
import app.supplier.ErrorReport
import app.supplier.ErrorReporter
import app.util5.ShortVoiceUtil
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.course.databinding.CourseActivityPetBinding
import com.ks.belvabex.course.ui.fragment.pet.CoursePetConsumeFragment
import com.ks.belvabex.course.ui.fragment.pet.CurrentPetFragment
import com.ks.belvabex.course.ui.fragment.pet.NewPetRemindFragment
import com.ks.belvabex.course.ui.fragment.pet.UpgradePetFragment
import com.ks.belvabex.course.viewmodel.CourseDetailViewModelImpl

class CoursePetActivity :
    AbsActivity<CourseActivityPetBinding, EmptyViewModel>() {


    companion object {
        /**
         * 创建宠物升级页面
         */
        fun createUpgradePetFragment(): UpgradePetFragment {
            return UpgradePetFragment()
        }

        /**
         * 创建新宠物提醒
         */
        fun createNewPetRemindFragment(): NewPetRemindFragment {
            return NewPetRemindFragment()
        }

        /**
         * Returns null when the extra is missing or holds a parcelable of another type, because
         * the safe cast yields null instead of throwing.
         */
        private fun parsePetUiModel(activity: CoursePetActivity): CourseDetailViewModelImpl.PetUiModel? {
            val petUpgradeData = activity.intent.getParcelableExtra<Parcelable>("pet_upgrade_data")
            return (petUpgradeData as? CourseDetailViewModelImpl.PetUiModel)
        }
    }

    var currentPetFragment: CurrentPetFragment? = null
    var consumeFragment: CoursePetConsumeFragment? = null

    /**
     * Built only on first access, through the companion factory.
     */
    val upgradeFragment: UpgradePetFragment by lazy {
        createUpgradePetFragment()
    }

    /**
     * 新宠物提醒
     */
    val remindFragment: NewPetRemindFragment by lazy {
        createNewPetRemindFragment()
    }

    override fun initView2() {

    }

    /**
     * 从启动参数中读取的宠物界面数据
     */
    val petUiModel: CourseDetailViewModelImpl.PetUiModel? by lazy {
        parsePetUiModel(this)
    }

    /**
     * 使用底部进出动画
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    override fun initListeners() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            val model = petUiModel
            // With no model, nothing is added and the activity stays open with an empty container.
            // The same happens for type 2 without new pet info.
            if (model != null) {
                when (model.type) {
                    0 -> {
                        consumeFragment = CoursePetConsumeFragment.newInstance(
                            model.stageId,
                            model.courseId,
                            model.coursePetBean
                        )
                        consumeFragment?.let { frag ->
                            transaction.replace(com.ks.belvabex.course.R.id.fragmentContainer, frag)
                                .commitNowAllowingStateLoss()
                        }
                    }

                    2 -> {
                        val newPetInfo = model.newPetInfo
                        if (newPetInfo != null) {
                            currentPetFragment = CurrentPetFragment.newInstance(newPetInfo)
                            currentPetFragment?.let { curframt ->
                                transaction.replace(com.ks.belvabex.course.R.id.fragmentContainer, curframt)
                                    .commitNowAllowingStateLoss()
                            }
                        }
                    }

                    else -> {
                        finish()
                    }
                }
            }

        } catch (e: Exception) {
            // Labels the report with this class name and a method tag, then converts it to the
            // business type before sending it.
            val moduleMap = mapOf("class" to "CoursePetActivity", "method" to "initData()")
            ErrorReporter.reportError(ErrorReport(moduleMap, e).toBusinessType())
        }
    }

    override fun initData2() {
        setStatusBarColor(color(com.ks.component.ui.R.color.ui_color_99000000))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the removal in onDestroy, which runs before
        // super.onDestroy.
        PetActivityUtil.addActivity(this)
    }

    /**
     * 暂停时释放播放资源
     */
    private fun releaseResources() {
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
    }

    override fun onDestroy() {
        PetActivityUtil.removeActivity(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when finishing, so even leaving the screen briefly stops
        // the playlist and the short voice.
        releaseResources()
    }


}
