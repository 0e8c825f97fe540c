/*
 * Shows short messages through the Toaster library, mostly centered. When a custom-layout toast is
 * built, it chooses among DovaToast, ActivityToast and SystemToast. showToastSafely,
 * showCenterToastInCurrent and showToastWithSafeContext first get a context from getSafeContext
 * and do nothing when none is found. init has to run with the Application before any Toaster call
 * here.
 */
package com.tortanix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dovar.dtoast.inner.ActivityToast
import com.dovar.dtoast.inner.DovaToast
import com.dovar.dtoast.inner.SystemToast

import toastcompat.ToastCompat
import com.hjq.toast.Toaster
import com.dovar.dtoast.inner.IToast

/**
 * 应用内的toast工具类
 */
object ToastUtil {
    /**
     * 弹在页面中间
     */
    const val POSITION_CENTER = 1

    /**
     * 弹窗在页面下方
     */
    const val POSITION_BOTTOM = 2

    /**
     * Null until setContextProvider runs; passing null again removes the provider.
     */
    private var contextProvider: (() -> Context?)? = null

    fun setContextProvider(provider: (() -> Context?)? = null){
        contextProvider = provider
    }

    /**
     * Uses the provider's context first and falls back to AppContext.get() when there is no
     * provider or it returns null. Each call with an AppCompatActivity adds its own observer. On
     * ON_STOP that observer removes itself and calls DovaToast.cancelActivityToast for that activity.
     */
    private fun getSafeContext(): Context? {
        val context = contextProvider?.invoke()

        var result: Context? = null
        context?.let { ctx ->
            if (ctx is AppCompatActivity) {
                ctx.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_STOP) {
                            // 只执行一次
                            ctx.lifecycle.removeObserver(this)
                            // 结束次Context拥有的Toast
                            DovaToast.cancelActivityToast(ctx)
                        }
                    }
                })
            }
            result = ctx
        }

        if (result == null) {
            result = AppContext.get()
        }

        return result
    }

    fun showToast(context: Context?, text: String?) {
        // Null, empty or whitespace-only text shows nothing.
        if (text != null && !TextUtils.isEmpty(text.trim())) {
            // Toaster gravity is shared state: once set here it stays for later calls, including
            // showNativeToast, which sets none itself.
            Toaster.setGravity(Gravity.CENTER, 0, 0)
            Toaster.show(text)
        }
    }

    fun showToastSafely(text: String?) {
        val context = getSafeContext()
        context?.let {
            showSafeToast(it,text)
        }
    }

    fun cancelToast() {
        Toaster.cancel()
    }

    fun dismissToast() {
        Toaster.cancel()
    }

    /**
     * 在页面中间居中位置展示toast
     */
    fun showSafeToast(context: Context?, text: String?) {
        if (text != null && !TextUtils.isEmpty(text.trim())) {
            Toaster.setGravity(Gravity.CENTER, 0, 0)
            Toaster.show(text)
        }
    }

    fun showNativeToast(text: String?) {
        // Uses whatever gravity the last Toaster.setGravity call left, and the text is not checked
        // for being blank.
        Toaster.show((text))
    }

    fun init(ctx: Application){
        Toaster.init(ctx)
    }

    fun showCenterToastWithContext(context: Context, text: String?) {
        Toaster.setGravity(Gravity.CENTER, 0, 0)
        // Unlike showToast, null or blank text is passed to Toaster unchecked.
        Toaster.show(text)
    }

    fun showCenterToastInCurrent(text: String?) {
        val context = getSafeContext()
        context?.let {
            showCenterToastWithContext(it,text)
        }
    }

    /**
     * 在页面中间居中位置展示toast (慎用)
     * @param text 展示的文本
     */
    fun showCenterToastIn(context: Context, text: String?) {
        Toaster.setGravity(Gravity.CENTER, 0, 0)
        Toaster.show(text)
    }

    fun createToast(context: Context?): IToast? {
        if (context == null) {
            return null
        }
        val isNotificationEnabled: Boolean = NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
        // 以下条件都不满足时才使用自定义toast，否则弹系统toast
        return if ((!isNotificationEnabled && !SystemToast.isValid4HookINotificationManager()) && !ToastCompat.isSystemToastPreferred()) {
            // For an Activity where DovaToast reports a bad choice, a toast tied to that activity
            // is used instead.
            if (context is Activity && DovaToast.isBadChoice()) {
                ActivityToast(context)
            } else {
                DovaToast(context)
            }
        } else {
            SystemToast(context.applicationContext)
        }
    }

    fun showToastWithSafeContext(text: String?) {
        val context = getSafeContext()
        if (context != null) {
            showToast(context, text)
        }
    }

    private fun showCustomToast(
        context: Context,
        text: String?,
        toastType: Int,
        toastPosition: Int
    ) {
        if (text != null && !TextUtils.isEmpty(text.trim())) {
            val toast = createToast(context)
            if (toast != null) {
                //添加自定义布局
                toast.setView(View.inflate(context, R.layout.layout_toast_ks, null))
                // The text view is looked up in the inflated layout; if it is absent, the toast
                // still shows, just without this text.
                val toastContentText = toast.view?.findViewById<TextView>(
                    R.id.tv_content_toast
                )
                toastContentText?.text = text
                // POSITION_BOTTOM uses bottom, horizontally centered gravity with a y offset of
                // 30. Any other value keeps the toast's default gravity.
                if (POSITION_CENTER == toastPosition) {
                    toast.setGravity(Gravity.CENTER, 0, 0)
                } else if (POSITION_BOTTOM == toastPosition) {
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 30)
                }
                // Type 1 shows for the long duration; every other value uses show().
                if (1 == toastType) {
                    toast.showLong()
                } else {
                    toast.show()
                }
            }
        }
    }
}
