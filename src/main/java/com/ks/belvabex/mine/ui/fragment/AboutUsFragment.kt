/*
 * Shows the about page: version info, an update entry, an account write-off entry for logged-in
 * users, and a filing-info link. The observer registered in initView receives the result of the
 * check started in initData. That result stores newVersionBeanData and sets hasNewVersion by
 * comparing the installed version code with the server's, then switches the tip views. Clicking
 * the update row does something only when hasNewVersion is set: it shows a toast if an
 * UpdateService is already running, otherwise it opens the update page with the stored data.
 */
package com.ks.belvabex.mine.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.config4.EnvConfig
import app.di.UserInfoHolderWrap
import app.util.AppVersionUtils
import app.util.Logger
import app.util.activityManager
import app.util.setGone
import app.util.setOnClick
import app.util.setVisible
import app.util.showShortToast
import app.util5.TrackPoint
import com.ks.component.versionupdate.bean.VersionBeanData
import com.ks.component.versionupdate.updateapp.UpdateService
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineFragmentAboutUsBinding
import com.ks.belvabex.mine.viewmodel.AboutUsViewModelImpl
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 关于我们
 */
class AboutUsFragment : AbsFragment<MineFragmentAboutUsBinding, AboutUsViewModelImpl>() {

    /**
     * Latest update info from the check; openUpdatePage reads it, so the update page cannot open
     * before a result arrives.
     */
    private var newVersionBeanData: VersionBeanData? = null

    /**
     * Stays false until a check reports a higher code, and gates the update row click.
     */
    private var hasNewVersion = false
    /**
     * Sent as the page name to tracking and as source_page to the write-off screen.
     */
    private var pageName = ""
    /**
     * Filled by readSourcePageArg; tracking sends "" when it is null.
     */
    private var sourcePage: String? = null
    /**
     * Counts icon taps and is reset to 0 on the fifth.
     */
    private var secretClickCount: Int = 0 // 隐秘点击计数

    override fun createViewModel(): AboutUsViewModelImpl {
        return viewModel<AboutUsViewModelImpl>().value
    }

    override fun initView() {
        // Falls back to 0L without a context, so any positive remote code counts as newer.
        val currentVersionCode = context?.let { AppVersionUtils.getVersionCode(it) } ?: 0L
        viewModel?.getCheckUpdateState()?.observe(this) { model ->
            val appInfo = model.appInfo
            // A result with no appInfo leaves the earlier tip state and stored data unchanged.
            appInfo?.let { info ->
                newVersionBeanData = info
                // A missing or empty versionCode becomes 0. For example, "120" against an
                // installed 118 sets hasNewVersion.
                val newCode = info.versionCode?.let { if (it.isNotEmpty()) it.toInt() else 0 } ?: 0
                hasNewVersion = currentVersionCode < newCode
                if (hasNewVersion) {
                    showNewVersionTip(info.version)
                } else {
                    showLatestVersionTip()
                }
            }
            // A failed check is only logged, and the tips keep their previous state.
            model.exception?.also {
                Logger.error("请求检查版本更新出错")
            }
        }
    }

    override fun initData() {
        viewModel?.checkUpdate()
    }

    override fun initViews() {
        readSourcePageArg()
        binding?.llUpdateApp?.setOnClick {
            // Taps before a newer version is known do nothing.
            if (hasNewVersion) {
                if (isUpdateServiceRunning()) {
                    activity?.let {
                        it.showShortToast(getString(R.string.mine_downloading))
                    }
                } else {
                    openUpdatePage()
                }
            }
        }

        // Login state is read once, when the views are set up.
        if (UserInfoHolderWrap.isLogined()) {
            binding?.tvWrittenOffAccount?.apply {
                setVisible()
                setOnClick {
                    reportButtonClick("cancellation")

                    val bundle = Bundle().apply {
                        putString("source_page", pageName)
                    }
                    Navigation.findNavController(this).navigate(R.id.mine_write_off, bundle)
                }
            }
        }else{
            binding?.tvWrittenOffAccount?.setGone()
        }
        binding?.ivIcon?.setOnClickListener {
            onIconTapped()
        }
        binding?.tvCopyRightInfo?.apply {
            // Assigning flags replaces all existing paint flags, so anti-aliasing has to be turned
            // on again on the next line.
            paint?.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            paint?.isAntiAlias = true//抗锯齿
            // 备案信息点击
            setOnClickListener {
                KsRouterHelper.commonWebViewWithKernel("备案信息", "https://beian.miit.gov.cn/#/home",true)
            }
        }
        binding?.tvCurrentVersionName?.text =
            "版本:   " + context?.let { AppVersionUtils.getVersionName(it) }
    }


    /**
     * Shows the dot, tip and arrow. The tip text changes only for a non-null version, so "2.3"
     * gives "可更新至V2.3版本".
     */
    fun showNewVersionTip(newVersion: String?) {


        binding?.ivNewVersionDot?.apply {
            setVisible()
        }

        binding?.tvUpdateTips?.apply {
            this.setVisible()
        }
        binding?.ivRightArrow?.setVisible()
        newVersion?.also { version -> binding?.tvUpdateTips?.text = "可更新至V$version" + "版本" }
    }

    /**
     * Hides the dot and arrow but keeps the tip visible with the latest-version string.
     */
    fun showLatestVersionTip() {

        binding?.ivNewVersionDot?.apply {
            this.setGone()
        }
        binding?.ivRightArrow?.setGone()

        binding?.tvUpdateTips?.apply {
            this.setVisible()
        }
        binding?.tvUpdateTips?.text = getString(R.string.mine_new_version)
    }


    /**
     * Every tap shows a toast. On the fifth tap the count resets and versionChannelTv is filled.
     */
    fun onIconTapped() {
        Toast.makeText(activity, "小星感谢您的支持~", Toast.LENGTH_SHORT).show()
        secretClickCount++
        if (secretClickCount >= 5) {
            secretClickCount = 0
            val channel = EnvConfig.yuwenBaseUrl
            binding?.versionChannelTv?.text =
                BaseAbsApplication.INSTANCE.previousActivityName ?: "ks;\n$channel"
        }
    }

    /**
     * 打开更新页面
     */
    fun openUpdatePage() {

        // Does nothing while no update info is stored. The last argument is always passed as 0.
        newVersionBeanData?.also {
            KsRouterHelper.appUpdatePage(
                it.isForce,
                it.upgradeDescription,
                it.downloadUrl,
                it.version,
                it.versionCode,
                0
            )
        }


    }

    fun isUpdateServiceRunning(): Boolean {

        // Only the first 40 running services are examined, and a match is made by UpdateService's
        // class name.
        val serviceInfos = context?.activityManager?.getRunningServices(40)
        return if (serviceInfos!!.isEmpty()) {
            false
        } else {
            serviceInfos.any { it.service.className.toString() == UpdateService::class.java.name }
        }
    }

    /**
     * 上报button按钮事件
     * @param btnName 按钮名称
     */
    private fun reportButtonClick(btnName: String) {
        // Payload is {"button_click": btnName}, sent with event name "button_click".
        val jsonObject = JSONObject()
        jsonObject.put("button_click", btnName)
        TrackPoint.trackWithJson(
            pageName,
            "button_click",
            sourcePage ?: "",
            false,
            jsonObject
        )
    }

    /**
     * Called first in initViews, so sourcePage is set before any click reports it.
     */
    fun readSourcePageArg() {
        val navController = NavHostFragment.findNavController(this)
        // This reads the value passed in this fragment's arguments, falling back to the default
        // declared on the nav graph argument. It is null when neither gives a String.
        val sourceArg = navController.graph.arguments["source_page"]
        sourcePage = arguments?.getString("source_page") ?: (sourceArg?.defaultValue as? String)
    }

}
