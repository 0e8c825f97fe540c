/*
 * Settings screen that connects each row of the settings layout to a view-model action, a
 * navigation destination, a stored toggle or an analytics event. initViews reads the source page,
 * asks for the cache size and binds listeners, while initView observes the view model's logout
 * result, cache size and cache-cleared event, so results arrive through LiveData rather than
 * return values. Clearing the cache and logging out both go through a confirmation dialog before
 * the view model is called. In debug mode an environment row lets the user pick a backend;
 * choosing a different one logs out, points the domain config at the new environment, clears some
 * disk cache types and restarts the process.
 */
package com.ks.belvabex.mine.ui.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import cache.DiskCache
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.provider.GlobalMusicProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineFragmentSettingBinding
import com.ks.belvabex.mine.viewmodel.MineSettingViewModelImpl
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import app.util.Logger
import app.util.dp2px
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import app.config4.EnvConfig
import app.util5.AppConfigManager
import core.EventPoint
import util.setThrottledClickListener
import app.dialog.CommonDialog
import kotlinx.coroutines.launch
import net.torranor.DomainConfig
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player3.PlayerDnsCache
import util.showMessage
import kotlin.system.exitProcess

class SettingFragment : AbsFragment<MineFragmentSettingBinding, MineSettingViewModelImpl>() {

    companion object {

        @JvmStatic
        fun create(): SettingFragment {
            return SettingFragment()
        }
    }

    /**
     * Used as the page id for every event sent here and passed as source_page to the notification
     * and write-off screens.
     */
    private val pageName = "yw_set"

    private var sourcePage: String? = null

    private fun readSourcePage() {
        // Read from the default value of a navigation-graph argument, not from the fragment's own
        // arguments; if it is missing or not a String, sourcePage stays null.
        sourcePage = findNavController().graph.arguments["source_page"]?.defaultValue as? String
    }

    /**
     * Runs on every onResume, so coming back from a child screen records another show; nothing is
     * sent while sourcePage is null.
     */
    private fun trackPageShow() {
        val json = JSONObject()
        sourcePage?.let { EventPoint.onEvent(this.pageName, "show", it, json) }
    }

    /**
     * The button name goes under the key button_click, e.g. {"button_click":"clear_cache"}; like
     * page shows, it is dropped when sourcePage is null.
     */
    private fun trackButtonClick(btnName: String) {
        val json = JSONObject()
        json.put("button_click", btnName)
        sourcePage?.let { EventPoint.onEvent(this.pageName, "button_click", it, json) }
    }

    /**
     * Lazy, so the global background provider is looked up only when a music switch first changes;
     * if it is not a GlobalMusicProvider the cast gives null and start and pause become no-ops
     * through the safe calls.
     */
    private val musicProviderLazy = lazy {
        KsRouterHelper.globalBG() as? GlobalMusicProvider
    }
    private val musicProvider by musicProviderLazy

    override fun createViewModel(): MineSettingViewModelImpl {
        return viewModel<MineSettingViewModelImpl>().value
    }


    override fun onResume() {
        super.onResume()
        trackPageShow()
    }


    override fun initView() {
        viewModel?.run {
            // On success the back press is posted to a Handler, so it runs after this observer
            // callback returns rather than popping the screen inside it.
            logoutResult.observe(this@SettingFragment) {
                if (it) {
                    activity?.showShortToast(getString(R.string.mine_exit_success))
                    Handler().post { activity?.onBackPressed() }
                } else {
                    activity?.showShortToast(getString(R.string.mine_exit_failed))
                }
            }
            cacheSize.observe(this@SettingFragment) {
                // The size arrives as text and is shown on the right of the clear-cache row.
                binding?.arrowClearCache?.setRightText(it)
            }
            cacheClearedEvent.observe(this@SettingFragment) {
                // The toast and the size refresh happen only when getContentIfNotHandled returns
                // true; the refreshed size then comes back through the cacheSize observer above.
                if (it?.getContentIfNotHandled() == true) {
                    this@SettingFragment.refreshCacheSize()
                    showMessage(getString(R.string.mine_cleared_cache))
                }
            }
        }
    }

    override fun initData() {
        Logger.log("setting fragment ")
    }

    override fun initViews() {
        // Runs first so that sourcePage is already set when any click handler tracks an event.
        readSourcePage()
        refreshCacheSize()
        bindClickListeners()
        initEnvSwitch()
        initSwitchButtons()
        // The logout row is shown only to a logged-in user.
        if (getUserInfoProvider().isLogined()) {
            binding?.tvExit?.setVisible()
        } else {
            binding?.tvExit?.setGone()
        }
        // DNS切换开关
        binding?.btnDnsSwitch?.apply {
            // The switch is set from the stored DNS setting before its listener is attached, so
            // this first assignment does not write the setting back.
            isChecked = PlayerDnsCache.isDnsEnabled()
            setOnCheckedChangeListener { _, isChecked ->
                PlayerDnsCache.setDnsEnabled(isChecked)
            }
        }
        showAppVersion()
    }

    fun refreshCacheSize() {
        viewModel?.getDiskUse()
    }

    fun initSwitchButtons() {
        // The music switch is the inverse of the stored flag: checked means isBgMusicOff() is
        // false. Both switches get their state before their listeners, so nothing starts playing
        // here.
        binding?.switchButtonBgMusicChange?.isChecked = !BaseAbsApplication.stateHolder.isBgMusicOff()
        binding?.switchButtonVoiceChange?.isChecked = BaseAbsApplication.stateHolder.isVoiceEnabled()
        binding?.switchButtonBgMusicChange?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                BaseAbsApplication.stateHolder.setBgMusicOff(false)
                // Turning the switch on stores the on state and starts music through the provider.
                musicProvider?.start()
            } else {
                // Unchecking always saves the off state; music is paused only if it is playing.
                BaseAbsApplication.stateHolder.setBgMusicOff(true)
                if (musicProvider?.isPlaying() == true) {
                    musicProvider?.pause()
                }
            }
        }
        binding?.switchButtonVoiceChange?.setOnCheckedChangeListener { _, isChecked ->
            BaseAbsApplication.stateHolder.setVoiceEnabled(isChecked)
        }
    }

    private fun bindClickListeners() {
        binding?.arrowAbout?.let { arrow ->
            arrow.setThrottledClickListener {
                Navigation.findNavController(arrow).navigate(R.id.mine_about_kaishu_xuetang)
            }
        }
        binding?.arrowClearCache?.setOnClickListener {
            trackButtonClick("clear_cache")
            showClearCacheDialog()
        }
        binding?.arrowAgreement?.let { arrow ->
            arrow.setThrottledClickListener(true) {
                trackButtonClick("privacy")
                Navigation.findNavController(arrow).navigate(R.id.mine_agreement)
            }
        }
        binding?.arrowNotification?.let { arrow ->
            arrow.setThrottledClickListener(true) {
                trackButtonClick("advise")
                val bundle = Bundle()
                bundle.putString("source_page", pageName)
                Navigation.findNavController(arrow).navigate(R.id.mine_notification_manage, bundle)
            }
        }
        binding?.arrowPersonalService?.let { arrow ->
            arrow.setThrottledClickListener(true) {
                trackButtonClick("personal_service")
                Navigation.findNavController(arrow).navigate(R.id.mine_personal_service_manage)
            }
        }
        binding?.arrowWriteOff?.let { arrow ->
            arrow.setThrottledClickListener(true) {
                trackButtonClick("cancellation")
                val bundle = Bundle()
                bundle.putString("source_page", pageName)
                // The write-off row is looked up again from binding at click time rather than
                // reusing arrow.
                binding?.arrowWriteOff?.let {
                    Navigation.findNavController(it).navigate(R.id.mine_write_off, bundle)
                }
            }
        }
        binding?.tvExit?.setThrottledClickListener(true) {
            trackButtonClick("logout")
            showLogoutDialog()
        }
        // The click target is the view with id feedback, found inside the feedback binding view.
        binding?.feedback?.findViewById<View>(R.id.feedback)?.setThrottledClickListener { openFeedback() }
        binding?.barTitle?.findViewById<View>(com.ks.component.ui.R.id.fl_back)?.setThrottledClickListener { activity?.onBackPressed() }
    }

    private fun showClearCacheDialog() {
        val dialog = CommonDialog(
            activity = activity,
            onResult = { isDismiss, dialog ->
                if (!isDismiss) {
                    // The cache is cleared only when the dialog ends without dismissal; the result
                    // comes back through cacheClearedEvent.
                    viewModel?.clearCache()
                }
            },
        )
        dialog.configure(
            title = getString(R.string.mine_clear_cache_title),
            tip = getString(R.string.mine_clear_cache_info),
            iconRes = com.ks.belvabex.base.R.drawable.icon_dialog_laba,
            leaveText = getString(R.string.mine_cancel),
        )
        dialog.showDefaultTopBg()
    }

    private fun showLogoutDialog() {
        // A centred, cancelable confirm dialog with 30dp left and right margins converted to
        // pixels for the current context.
        val dialog = DialogPlus.newDialog(context)
            .setContentHolder(ViewHolder(com.ks.component.ui.R.layout.common_confirm_dialog))
            .setGravity(Gravity.CENTER)
            .setContentBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_r10)
            .setCancelable(true)
            .setMargin(
                context?.let { it.dp2px(30) }!!,
                0,
                context?.let { it.dp2px(30) }!!,
                0
            )
            .create()
        (dialog.findViewById(R.id.tv_title) as TextView).setText(R.string.mine_exit_sign)
        dialog.findViewById(com.ks.component.ui.R.id.tv_cancel).setThrottledClickListener(true) { dialog.dismiss() }
        dialog.findViewById(com.ks.component.ui.R.id.tv_confirm).setThrottledClickListener(true) {
            dialog.dismiss()
            // The dialog closes before logOut starts; success or failure is reported through the
            // logoutResult observer.
            viewModel?.logOut()
        }
        dialog.show()
    }

    fun initEnvSwitch() {
        binding?.arrowChengeNet?.run {
            // The row is visible only in debug mode, and the early return below means the map and
            // click listener are set up only then.
            visibility = if (AppConfigManager.debugMode) View.VISIBLE else View.GONE
        }
        val rows = binding?.arrowChengeNet ?: return
        if (!rows.isVisible) return

        // Keys are EnvConfig environment ids; the map's order sets the dialog's item order, so the
        // items run 3, 2, 0, 1.
        val envMap = mapOf(
            3 to "正式环境",
            2 to "Gama环境",
            0 to "测试环境",
            1 to "开发环境",
        )
        // If the current environment is not one of the keys, the lookup is null and the row shows
        // the text "null".
        rows.setRightText(envMap[EnvConfig.currentEnv].toString())

        rows.setThrottledClickListener(true) {
            showChangeEnvDialog(envMap)
        }
    }

    fun showAppVersion() {
        val packageManager = requireContext().getPackageManager()
        var packageInfo: PackageInfo? = null
        try {
            // Flags 0 ask for the basic package info, which holds the versionName read below.
            packageInfo = packageManager?.getPackageInfo(requireContext().getPackageName(), 0)
            if (packageInfo != null) {
                val versionCode = packageInfo.versionName
                if (versionCode != null) {
                    // For versionName 1.2.0 the about row shows "V1.2.0版本"; nothing is shown if
                    // the name is null.
                    binding?.arrowAbout?.setRightText("V${versionCode}版本")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


    }

    fun showChangeEnvDialog(envMap: Map<Int, String>) {
        // Values and keys come from the same map, so their indexes line up: tapping the second
        // item gives key 2.
        val envNames = envMap.values.toTypedArray()
        val envKeys = envMap.keys.toTypedArray()
        val currentLocalActivity = activity ?: return
        var builder = AlertDialog.Builder(currentLocalActivity)
        builder.setTitle("切换环境")
        builder.setItems(envNames) { dialog, which ->
            val env = envKeys[which]

            // Picking the environment already in use only closes the dialog.
            if (EnvConfig.currentEnv != env) {
                // The user is logged out before the switch, and the common headers and global
                // domain are rebuilt from the newly set environment.
                viewModel?.logOut()
                activity?.showShortToast(currentLocalActivity.getString(R.string.mine_change_net_success))
                EnvConfig.setEnv(env)
                binding?.arrowChengeNet?.setRightText(envNames[which])

                DomainConfig.getInstance().headers = mapOf("common" to EnvConfig.getCommonParams())
                val productionUrl = EnvConfig.getYuwenBaseUrl()
                DomainConfig.getInstance().setGlobalDomain(productionUrl)
                dialog.dismiss()

                // 清理缓存后重启应用
                currentLocalActivity.lifecycleScope.launch {
                    DiskCache.getInstance().clearType(258)
                    DiskCache.getInstance().clearType(275)
                    DiskCache.getInstance().clearType(265)
                    DiskCache.getInstance().clearType(263)
                    // 确保startIntent非空再启动
                    val appContext = BaseApplication.context
                    val startIntent: Intent? = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
                    startIntent?.addFlags(0x14008000) // Intent.FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_CLEAR_TASK
                    startIntent?.let { currentLocalActivity.startActivity(it) }
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            } else {
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun openFeedback() {
        // Opens the complaint form in the common web view, passing true as the third argument.
        KsRouterHelper.commonWebViewWithKernel(
            "投诉",
            "https://jinshuju.net/f/FORM_ID",
            true
        )
    }
}
