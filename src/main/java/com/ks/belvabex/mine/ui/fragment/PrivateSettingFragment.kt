/*
 * Shows whether the camera, album, microphone and phone permissions are granted, and holds a
 * switch for personalised recommendations. The permission rows send the user to the system
 * app-details page to change a grant. The switch gets its state from the view model's
 * recommendLiveData once initData asks for a refresh, and user toggles go back through
 * setPersonaliseRecommend. Permission labels are recomputed in onResume, so they show any change
 * made in system settings when the user comes back.
 */
package com.ks.belvabex.mine.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.navigation.Navigation
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.mine.databinding.MineFragmentPrivateSettingBinding
import com.ks.belvabex.mine.viewmodel.PrivateSettingViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.setThrottledClickListener

class PrivateSettingFragment : AbsFragment<MineFragmentPrivateSettingBinding, PrivateSettingViewModel>() {

    /**
     * Reads the value of Koin's lazy viewModel delegate at once, so the view model is resolved as
     * soon as the base class asks for it.
     */
    override fun createViewModel(): PrivateSettingViewModel {
        return koinViewModel<PrivateSettingViewModel>().value
    }

    override fun initView() {
        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed; each emitted Boolean sets the switch's checked state.
        viewModel?.recommendLiveData?.observe(viewLifecycleOwner){
            binding?.swichServRec?.isChecked = it
        }
    }

    override fun initData() {
       viewModel?.refreshRecommendLiveData()
    }


    /**
     * 打开应用信息界面
     */
    fun openAppSettings() {
        // A detached fragment has no context, so the call does nothing.
        val context = context ?: return
        // Starting the intent can throw, for example ActivityNotFoundException when no activity
        // handles it; the error is only logged and the user stays on this page.
        try {
            val packageName = context.packageName
            // The package URI built from this app's own package name selects its details page in
            // system settings, where its permissions can be changed.
            val intent = Intent()
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", packageName, null))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every resume, including the return from the settings page opened by openAppSettings,
     * so each label shows the current grant.
     */
    override fun onResume() {
        super.onResume()
        // Returns before any check while detached. The album check uses READ_MEDIA_IMAGES on
        // Android 13 (API 33) and later and WRITE_EXTERNAL_STORAGE below it; any result other than
        // PERMISSION_GRANTED, including a denied app-op, shows the not-open text.
        val context = context ?: return
        // 检查相机权限
        if (PermissionChecker.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // 有权限
            binding?.tvOpenstatusCamara?.text = getString(com.ks.belvabex.mine.R.string.mine_has_open)
        } else {
            // 没有权限
            binding?.tvOpenstatusCamara?.text = getString(com.ks.belvabex.mine.R.string.mine_no_open)
        }

        // 检查相册权限
        if (PermissionChecker.checkSelfPermission(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // 有权限
            binding?.tvOpenstatusAblum?.text = getString(com.ks.belvabex.mine.R.string.mine_has_open)
        } else {
            // 没有权限
            binding?.tvOpenstatusAblum?.text = getString(com.ks.belvabex.mine.R.string.mine_no_open)
        }

        // 检查麦克风权限
        if (PermissionChecker.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // 有权限
            binding?.tvOpenstatusVoice?.text = getString(com.ks.belvabex.mine.R.string.mine_has_open)
        } else {
            // 没有权限
            binding?.tvOpenstatusVoice?.text = getString(com.ks.belvabex.mine.R.string.mine_no_open)
        }

        // 检查电话权限
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                // 有权限
                binding?.tvOpenstatusCall?.text = getString(com.ks.belvabex.mine.R.string.mine_has_open)
            } else {
                // 没有权限
                binding?.tvOpenstatusCall?.text = getString(com.ks.belvabex.mine.R.string.mine_no_open)
            }

    }

    override fun initViews() {
        setupClickListeners()
    }

    /**
     * All four permission rows open the same app-details page rather than requesting a permission
     * in place.
     */
    private fun setupClickListeners() {
        binding?.titleBar?.let { titleBar ->
            titleBar.findViewById<View>(R.id.fl_back)
                .setThrottledClickListener {
                    // Navigates up through the NavController that owns the title bar view.
                    Navigation.findNavController(titleBar).navigateUp()
                }
        }
        binding?.viewCamaraBar?.setThrottledClickListener(true){
            openAppSettings()
        }
        binding?.viewAlbumBar?.setThrottledClickListener(true){
            openAppSettings()
        }
        binding?.viewVoiceBar?.setThrottledClickListener(true){
            openAppSettings()
        }
        binding?.viewCallBar?.setThrottledClickListener(true){
            openAppSettings()
        }
        // Every change of checked state is forwarded to setPersonaliseRecommend with the new
        // value.
        binding?.swichServRec?.setOnCheckedChangeListener() { view, isChecked ->
            viewModel?.setPersonaliseRecommend(isChecked)
        }
    }

    companion object {
        /**
         * Lets Java callers use PrivateSettingFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): PrivateSettingFragment = PrivateSettingFragment()
    }
}
