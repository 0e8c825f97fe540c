/*
 * Offers three actions: open the system Wi-Fi settings, close the screen after storing a close
 * flag in PeltaTiaSettings, or move to the Wi-Fi download destination. Opening settings sets
 * fromWifiSettings, and a later NET_CHANGE_TO_WIFI message on the EventBus then triggers the same
 * navigation as the Wi-Fi button. A network change without that prior tap does nothing here.
 * Registration lasts from onCreate to onDestroy, so the message can still arrive while the
 * settings screen covers this fragment.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.holder.EventBusHolder
import app.belvabex.PeltaTiaSettings
import util.setThrottledClickListener
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentPeltaTiaDownloadBymobileBinding
import org.greenrobot.eventbus.Subscribe
import androidx.navigation.Navigation

class PeltaTiaDownloadByMobileFragment:AbsFragment<CourseFragmentPeltaTiaDownloadBymobileBinding,EmptyViewModel>(){

    override fun initView() {

    }


    override fun initData() {

    }

    override fun initViews() {
        binding?.tvToSetting?.setThrottledClickListener(true) {
            fromWifiSettings = true
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        binding?.ivClose?.setThrottledClickListener(true) {
            PeltaTiaSettings.setPeltaTiaMobileClose(true)
            postponeEnterTransition()
            activity?.finish()
        }
        binding?.tvDownloadBywifi?.setThrottledClickListener(true) {
            navigateToWifiDownload()
        }
    }
    private var fromWifiSettings = false
    /**
     * Pops this destination off the back stack before navigating, so the Wi-Fi download screen
     * replaces it and receives this fragment's own arguments; with a null binding nothing happens.
     */
    private fun navigateToWifiDownload() {
        binding?.tvDownloadBywifi?.apply {
            Navigation.findNavController(this).apply {
                popBackStack()
                navigate(R.id.course_pet_source_download_wifi, arguments)
            }
        }
    }

    @Subscribe
    fun hasChangeToWifi(event: BusMsg<Any>){
        if (event.code == BusMsg.NET_CHANGE_TO_WIFI && fromWifiSettings) {
            navigateToWifiDownload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }
}
