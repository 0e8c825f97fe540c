/*
 * Full-screen update prompt built from intent extras: it shows the release notes, starts a
 * download on Update and, on Close, records how many times this version has been dismissed. Force
 * type 2 removes the Close button. Every exit goes through the overridden finish, which plays the
 * bottom slide animation.
 */
package com.ks.belvabex.home.ui.activity

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.versionupdate.updateapp.UpdateService
import com.ks.frame.base.BaseApplication
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.home.databinding.HomeVersionDialogBinding
import util.gone
import extensions.setOnClickWithDelay
import util.visible
import home.util.CommonParamsRegistrar
import app.util5.KvUtils
import app.version.VersionUpdateRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/ks_belvabex_home/app_update_page")
class KsAppUpdatetActivity : AbsActivity<HomeVersionDialogBinding, EmptyViewModel>() {

    var forceType: Int = 0
    var updateTimes: Int = 0
    var updateDescription: String? = ""
    var downloadUrl: String? = ""
    var versionName: String? = ""
    var versionCode: String? = ""

    override fun initView2() {
    }

    override fun initListeners() {
    }

    override fun initData2() {
        setStatusBarColor(Color.parseColor("#00000000"))
        intent?.run {
            forceType = getIntExtra("is_force", 0)
            updateDescription = getStringExtra("update_description")
            downloadUrl = getStringExtra("download_url")
            versionName = getStringExtra("version")
            versionCode = getStringExtra("version_code")
            updateTimes = getIntExtra("update_times", 0)
        }

        updateCloseVisibility(forceType)

        binding.versionDetail.setText(updateDescription)
        binding.tvUpdateRightNow.setOnClickListener {
            // Disabled first so repeated taps cannot queue a second download task before finish
            // takes effect.
            binding.tvUpdateRightNow.isEnabled = false
            UpdateService.Updater.createTask(downloadUrl, versionName)
                .start(BaseApplication.application) {
                    CommonParamsRegistrar.register()
                    GlobalScope.launch { VersionUpdateRepository.uploadGrayUpdateResult() }
                }
            finish()
        }

        binding.tvClose.setOnClickWithDelay {
            // Store the next dismiss count for this version, at most three times
            if (updateTimes < 3) {
                versionCode?.let {
                    KvUtils.save(it, updateTimes + 1)
                }
            }
            finish()
        }

    }

    private fun updateCloseVisibility(force: Int) {
        // Only 2 hides Close; 0, 1 or any other value leaves it visible.
        if (force == 2) {
            binding.tvClose.gone()
        } else {
            binding.tvClose.visible()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_bottom_enter,
            R.anim.activity_bottom_exit
        )
    }

}
