/*
 * A notification management page with a back button and a row that opens the system notification
 * settings for this app. Clicking the row first records a tracking event. It then starts the app
 * notification settings action, passing the package and uid under both legacy and platform extra
 * keys. If no activity handles that action, it opens the app details screen instead. Back
 * navigates up through the NavController found from the title bar.
 */
package com.ks.belvabex.mine.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import app.util5.TrackPoint
import util.setThrottledClickListener
import com.ks.component.ui.R
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.mine.databinding.MineFragmentNotificationManageBinding
import org.json.JSONObject

/**
 * 通知管理
 */
class NotificationManageFragment : AbsFragment<MineFragmentNotificationManageBinding, EmptyViewModel>() {

    private val pageName = "yw_set"

    companion object {
        @JvmStatic
        fun newInstance(): NotificationManageFragment {
            return NotificationManageFragment()
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initViews() {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        /**
         * 顶部栏
         */
        binding?.barTitle?.let { barTitle ->
            barTitle.findViewById<View>(R.id.fl_back)?.let { backView ->
                backView.setThrottledClickListener {
                    binding?.barTitle?.let {
                        // findNavController searches up from the title bar view, so this fragment
                        // has to sit inside a navigation host for back to work.
                        Navigation.findNavController(it).navigateUp()
                    }
                }
            }
        }
        /**
         * 通知开启
         */
        binding?.itraNotification?.let { notification ->
            notification.setThrottledClickListener(true) {
                // Tracking runs before any launch, so the click is recorded regardless of which
                // screen opens.
                reportNotificationClick()
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // app_package and app_uid are extras read by older settings screens. The
                    // android.provider and android.intent keys below serve newer platform
                    // versions.
                    intent.putExtra("app_package", activity?.packageName)
                    intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.packageName)
                    intent.putExtra("android.intent.extra.CHANNEL_ID", activity?.applicationInfo?.uid)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // This is the fallback when the notification settings action has no handler.
                    // It opens the app details screen, addressed with a package URI for this app.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", activity?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        }
    }

    private fun reportNotificationClick() {
        //埋点
        val extra: JSONObject = JSONObject()
        extra.put("button_name", "sys_notice")
        // The source page is read from the arguments. An empty string is sent when the key is
        // absent or there are no arguments.
        TrackPoint.trackEvent("yw_notice", "button_click", arguments?.getString("source_page") ?: "", extra)
    }

}
