/*
 * Shows and removes a single overlay window that displays the frame rate, the current activity and
 * screen details, fed by FpsMonitor. toggleThrottled is the entry point: it ignores calls within
 * four seconds of the last accepted one, then either dismisses the shown view or calls postShow.
 * postShow checks overlay permission on the main looper, inflates float_layout through showLayout
 * and hands it to show. show stores currentParams, appContext and currentView, which
 * createLayoutParams and dismiss read later. The FpsMonitor listener is registered during
 * inflation and cleared in dismiss.
 */
package app.monitor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.ks.frame.monitor.R

object FloatWindowManager {
    /**
     * Milliseconds of the last call accepted by toggleThrottled; zero lets the first call through.
     */
    var lastShowTime = 0L
    var currentParams: FloatParams? = null
    var currentView: View? = null
    private var appContext: Context? = null
    /**
     * 创建默认的 WindowManager.LayoutParams。
     */
    fun createLayoutParams(
        x: Int,
        y: Int
    ): WindowManager.LayoutParams {
        // appContext stays null until show first sets it; until then plain default params without
        // overlay type or flags are returned.
        if (appContext == null)
            return WindowManager.LayoutParams()
        val params = WindowManager.LayoutParams()
        // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= 26)
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.TRANSLUCENT
        // With NOT_TOUCHABLE, touches pass to the windows below, so the overlay never blocks the
        // app.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE /* 窗口不获取焦点 */
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE /* 窗口不接收触摸事件 */
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS /* 允许窗口超出屏幕边界 */)
        // With START and TOP gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.START or Gravity.TOP

        // showLayout sets WRAP_CONTENT, so the window sizes to its content; a null currentParams
        // gives zero.
        params.width = orZero(currentParams?.width)
        params.height = orZero(currentParams?.height)
        params.x = x
        params.y = y
        return params
    }

    /**
     * Does nothing when no view is shown. Stopping FpsMonitor also clears its listeners, so a
     * later show can register a new one.
     */
    fun dismiss() {
        currentView?.let {
            val wm =
                appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(it)
            FpsMonitor.stop()
        };
        currentView = null
    }

    fun isShowing(): Boolean {
        return currentView != null;
    }

    /**
     * 用 layoutId 显示悬浮窗；若 onInflated 提供布局回调，则在 show 前可先对 View 赋值。
     */
    fun showLayout(
        context: Context,
        @LayoutRes layoutId: Int,
        onInflated: ((View) -> Unit)? = null,
    ) {
        // With a null root, the layout's own root size is ignored; the window size comes from the
        // params below.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // Runs before the view is added, so text and listeners are in place when it appears.
        onInflated?.invoke(view)
        val params = FloatParams(view)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        show(context, params, 0, 0)
    }

    /**
     * The default x and y are read from the old layoutParams before those are replaced below.
     */
    fun show(
        context: Context,
        floatParams: FloatParams?,
        x: Int = floatParams?.layoutParams?.x ?: 0,
        y: Int = floatParams?.layoutParams?.y ?: 0,
    ) {
        // A null params object or view returns before any state changes.
        floatParams ?: return
        floatParams.view ?: return
        // Must come before createLayoutParams, which reads width and height from currentParams.
        currentParams = floatParams
        appContext = context
        floatParams.layoutParams = createLayoutParams(x, y)
        // An already attached view is not added a second time; only its stored params are
        // replaced.
        if (!floatParams.isAttached()) {
            val wm =
                appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Set before addView so that dismiss and isShowing can find the view.
            currentView = floatParams.view
            wm.addView(currentView, floatParams.layoutParams);
        }
    }

    /**
     * 在主线程检查悬浮窗权限，无权限时跳转授权页，否则显示帧率悬浮窗。
     */
    @SuppressLint("SetTextI18n")
    fun postShow(
        context: Context,
        envType: () -> Int,
        nowActivity: () -> Activity?
    ) {
        // The zero delay still defers the work to a later main looper turn, so it runs on the main
        // thread whatever thread the caller uses.
        Handler(Looper.getMainLooper()).postDelayed({
            if (Build.VERSION.SDK_INT >= 23) {
                // Without permission, the settings page opens only when the context is an
                // Activity, with request code 12. Nothing is shown, so the user must toggle again
                // after granting.
                if (!Settings.canDrawOverlays(context)) {
                    try {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        (context as? Activity)?.startActivityForResult(
                            intent,
                            12
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@postDelayed;
                }
            }
            try {
                // This clears the old window and stops FpsMonitor; addListener ignores new
                // listeners while the monitor is running.
                dismiss()
                showLayout(context, R.layout.float_layout) { view ->
                    val fpsView: TextView? = view.findViewById(R.id.fpsView)
                    // Called every 500 ms; the activity and the environment are read again on each
                    // update.
                    FpsMonitor.addListener { fps ->
                        val activity = nowActivity()
                        fpsView?.text = """
                        帧率=                         $fps                         
                         Activity=                   ${activity?.javaClass?.simpleName}                         
                        density=                     ${context.resources.displayMetrics.density}
                        widthPixels=                 ${context.resources.displayMetrics.widthPixels}
                        heightPixels=                ${context.resources.displayMetrics.heightPixels}                         
                        环境=                        ${envType()}
                        包含的fragment=               ${
                            StringBuilder().apply {
                                (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { append("${it.javaClass.simpleName}@") }
                            }
                        }
                    """.trimIndent()
                    };
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0)
    }

    fun toggleThrottled(
        context: Context,
        envType: () -> Int,
        nowActivity: () -> Activity?
    ) {
        // 1000 * 4 = 4000 ms; a call 3999 ms after the last accepted one returns without updating
        // the timestamp.
        if (System.currentTimeMillis() - FloatWindowManager.lastShowTime < 1000 * 4) {
            return;
        }
        // Stamped before branching, so a dismiss also starts the four-second wait.
        FloatWindowManager.lastShowTime = System.currentTimeMillis();
        if (FloatWindowManager.isShowing()) {
            FloatWindowManager.dismiss()
        } else {
            FloatWindowManager.postShow(context, envType, nowActivity)
        }
    }

    fun orZero(value: Int?): Int {
        return value ?: 0
    }

    class FloatParams(var view: View?) {
        var width = 0
        var height = 0
        var layoutParams: WindowManager.LayoutParams? = null
        /**
         * True only when the view has a parent, meaning it has been added to a window, and
         * layoutParams are set.
         */
        fun isAttached(): Boolean {
            return hasViewAndParams() && view?.parent != null;
        }

        fun hasViewAndParams(): Boolean {
            return view != null && layoutParams != null
        }
    }
}
