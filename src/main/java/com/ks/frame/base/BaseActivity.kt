/*
 * Base screen that, on creation, may allow rotation for translucent windows on API 26, drops
 * duplicate launcher starts, registers with the event bus, sets the status bar colour and dark
 * icons, and subscribes to network state. It then runs the subclass hooks initView, initData and
 * initData2. A LoadingLayout that wraps the content view is built lazily on the first state call,
 * so loading, empty and error calls only work after initView has set the content view. One dialog
 * is built by createDialog and reused until onDestroy drops it.
 */
package com.ks.frame.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.ks.ui.loadinglayout.LoadingLayout
import eventbus.EventBusHelper
import app.net.NetworkState
import app.net.NetworkStateManager
import app.permission.PermissionCallbacks
import app.permission.request
import app.permission3.requestPermissions
import app.util6.DeviceFixes

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the wrapper built by createLoadingLayout; it is null until the first
     * ensureLoadingLayout call and again after releaseLoadingLayout.
     */
    var loadingLayout: LoadingLayout? = null

    /**
     * Stays true until the first onResume completes, so subclasses can tell the first display from
     * later returns to this screen.
     */
    var firstLaunch: Boolean = true

    /**
     * Built lazily by showDialog and nulled in onDestroy.
     */
    var dialog: Dialog? = null

    @JvmField
    var params: Map<String, String>? = null

    @JvmField
    var mode: Int = 0

    /**
     * Set in onPause and cleared in onResume, so it is true while the activity is not in the
     * foreground.
     */
    var paused = false
    private val legacyLightFlag = 16

    abstract fun initView()

    abstract fun initData2()

    /**
     * createDialog may return null; then nothing is shown, and the next call tries to build the
     * dialog again.
     */
    open fun showDialog() {
        if (null == dialog) {
            dialog = createDialog()
        }
        dialog?.show()
    }

    abstract fun createDialog(): Dialog?

    open fun dismissDialog() {
        // Only dismisses a dialog that is showing, so calling this with no dialog or a hidden one
        // does nothing.
        if (null != dialog && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Puts the text into the error view and switches to it; the first such call wraps the content
     * view.
     */
    open fun showMessage(txt: String) {
        ensureLoadingLayout().setErrorText(txt)
        ensureLoadingLayout().showError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only on API 26 exactly, and only for a translucent or floating window,
        // DeviceFixes.allowRotation runs before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isWindowTranslucent())
                DeviceFixes.allowRotation(this)
        }
        // Subclasses get this hook before super.onCreate, for work that must precede it.
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Returns before registration and initView, so a finished duplicate start never builds its
        // views.
        if (finishIfDuplicateLaunch()) {
            return
        }
        if (needsEventBus()) {
            EventBusHelper.register(this)
        }
        // Status bar failures are logged and swallowed so they never stop onCreate.
        try {
            setStatusBarColor()
            setLightStatusBar(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (observeNetState()) {
            // Each new network state is forwarded to onNetStateChanged.
            NetworkStateManager.networkState.observe(this, Observer<NetworkState> { netState ->
                onNetStateChanged(netState)
            })
        }
        // The order is fixed: initView (it sets the content view), then initData, then initData2,
        // all after the early-exit checks.
        initView()
        initData()
        initData2()
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    abstract fun needsEventBus(): Boolean

    /**
     * Reads the platform's internal Window styleable attribute array by reflection, resolves it
     * against the current theme, and passes it to ActivityInfo.isTranslucentOrFloating. Any
     * reflection failure is logged and leaves the result false.
     */
    fun isWindowTranslucent(): Boolean {
        var translucent: Boolean
        translucent = false
        try {
            val c = Class.forName("com.android.internal.R\$styleable")
            val f = c.getField("Window")
            val os = f.get(null) as IntArray
            val ta = obtainStyledAttributes(os)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.setAccessible(true)
            translucent = m.invoke(null, ta) as Boolean
            m.setAccessible(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return translucent
    }


    /**
     * The callbacks block runs with the PermissionCallbacks that request supplies as its receiver,
     * so callers set up their handlers inside it.
     */
    open fun askPermissionsWithCallback(vararg permissions: String, callbacks: PermissionCallbacks.() -> Unit) {
        request(arrayOf(*permissions)) { callbacks(this) }
    }

    open fun askPermissions(vararg permissions: String) {
        this.requestPermissions(*permissions)
    }

    abstract fun initData()

    /**
     * The loading layout is torn down before super.onDestroy and the dialog after it. Nulling the
     * dialog means a later showDialog would build a new one.
     */
    override fun onDestroy() {
        releaseLoadingLayout()
        super.onDestroy()
        dismissDialog()
        dialog = null
        if (needsEventBus()) {
            EventBusHelper.unregister(this)
        }
    }

    /**
     * true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving dark icons on a light bar; false clears
     * only that bit. All other visibility flags are kept.
     */
    open fun setLightStatusBar(lightStatusBar: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        systemUiVisibility = if (lightStatusBar) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = systemUiVisibility
    }

    open fun setStatusBarDarkIcons(isDark: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        systemUiVisibility = if (isDark) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = systemUiVisibility
    }

    fun setStatusBarLightMode(lightStatusBar: Boolean) {
        val currentWindow = getWindow()
        // The window must draw the system bar backgrounds itself for the colour and icon mode to
        // apply.
        currentWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val systemUiVisibility = currentWindow.decorView.systemUiVisibility
        // Below API 23 the legacy flag is toggled instead of the light status bar flag
        val visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            if (lightStatusBar) legacyLightFlag or systemUiVisibility
            else legacyLightFlag.inv() and systemUiVisibility
        }
        currentWindow.decorView.systemUiVisibility = visibility
    }

    /**
     * The default argument calls getStatusBarColor, so overriding that changes the colour applied
     * in onCreate.
     */
    open fun setStatusBarColor(color: Int = getStatusBarColor()) {
        window.statusBarColor = color
    }

    open fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
        // Cleared only after super.onResume returns, so callbacks dispatched during the first
        // resume still see true.
        firstLaunch = false
    }


    open fun showLoading() {
        ensureLoadingLayout().showLoading()
    }

    open fun dismissLoading() {
        ensureLoadingLayout().showContent()
    }


    open fun showEmptyState(@DrawableRes emptyDrawableRes: Int) {
        ensureLoadingLayout().setEmptyImage(emptyDrawableRes)
        ensureLoadingLayout().showEmpty()
    }

    open fun showContent() {
        ensureLoadingLayout().showContent()
    }

    open fun showError(@DrawableRes errorRes: Int, errorMsg: String) {
        ensureLoadingLayout().setErrorImage(errorRes)
        ensureLoadingLayout().setErrorText(errorMsg)
        ensureLoadingLayout().showError()
    }

    open fun showNetError() {
        ensureLoadingLayout().showError()
    }

    open fun setEmptyImage(@DrawableRes emptyRes: Int) {
        ensureLoadingLayout().setEmptyImage(emptyRes)
    }

    open fun setErrorImage(@DrawableRes errorId: Int) {
        ensureLoadingLayout().setErrorImage(errorId)
    }

    /**
     * Unlike setErrorImage, this never creates the wrapper; before one exists the call does
     * nothing.
     */
    fun updateErrorImage(@DrawableRes errorDrawableRes: Int) {
        loadingLayout?.setErrorImage(errorDrawableRes)
    }

    /**
     * Returns the first child of the android.R.id.content frame, which is the root passed to
     * setContentView, so it must be read after that call.
     */
    open val contentView: View
        get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    open fun shouldClip(): Boolean = false

    /**
     * Wraps contentView and applies each resource hook that does not return -1. It wires the
     * loading, error and empty clicks to loadData, onErrorRetry and onEmptyRetry, then stores the
     * result so ensureLoadingLayout reuses it.
     */
    open fun createLoadingLayout(): LoadingLayout {
        val layout = LoadingLayout.wrap(contentView).apply {
            setClipToPadding(shouldClip())
            setClipChildren(shouldClip())

            if (getEmptyLayoutRes() != -1) mEmptyResId = getEmptyLayoutRes()
            if (getLoadingLayoutRes() != -1) mLoadingResId = getLoadingLayoutRes()
            if (getErrorLayoutRes() != -1) mErrorResId = getErrorLayoutRes()
            loadingClickListener = View.OnClickListener { loadData() }
            errorClickListener = View.OnClickListener { onErrorRetry() }
            emptyClickListener = View.OnClickListener { onEmptyRetry() }
            if (!TextUtils.isEmpty(getEmptyMessage())) setErrorText(getEmptyMessage())
            if (getEmptyImageRes() != -1) setErrorImage(getEmptyImageRes())
        }
        this.loadingLayout = layout
        return layout
    }

    /**
     * Clears the wrapper's cached state views and children and drops the reference; a later
     * ensureLoadingLayout would wrap the content again.
     */
    fun releaseLoadingLayout() {
        loadingLayout?.mLayouts?.clear()
        loadingLayout?.removeAllViews()
        loadingLayout = null
    }

    /**
     * Returning -1 from a resource hook keeps LoadingLayout's own default for that state.
     */
    @LayoutRes
    abstract fun getEmptyLayoutRes():Int
    @LayoutRes
    abstract fun getLoadingLayoutRes():Int
    @LayoutRes
    abstract fun getErrorLayoutRes():Int
    abstract fun getEmptyMessage():String
    abstract fun getEmptyImageRes():Int
    abstract fun observeNetState(): Boolean

    abstract fun loadData()

    /**
     * 错误后的重试
     */
    open fun onErrorRetry() {
        loadData()
    }

    /**
     * 空视图状态的重试
     */
    open fun onEmptyRetry() {}

    /**
     * Reads the current state on demand, whether or not observeNetState enabled the subscription.
     */
    open fun getNetState(): NetworkState? {
        return NetworkStateManager.networkState.value
    }

    //并处理网络状态回调
    open fun onNetStateChanged(netState: NetworkState?) {}

    // Finishes a launcher start that lands on top of an already running task
    private fun finishIfDuplicateLaunch(): Boolean {
        // A task root is always kept. If a launcher tap starts a new instance on top of a running
        // task, that instance is not the root and carries ACTION_MAIN with CATEGORY_LAUNCHER, so
        // it finishes and the screen below stays visible.
        if (!isTaskRoot) {
            val startIntent = intent
            val startAction = startIntent.action
            val isMainAction = startAction != null && startAction == Intent.ACTION_MAIN
            if (startIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && isMainAction) {
                finish()
                return true
            }
        }
        return false
    }

    /**
     * This is the single entry point for the wrapper: it returns the stored one or builds one
     * through createLoadingLayout, which stores it.
     */
    fun ensureLoadingLayout(): LoadingLayout {
        val layout = loadingLayout
        return layout ?: createLoadingLayout()
    }

}
