/*
 * Shows a web page fragment inside an activity whose orientation, window mode and back button come
 * from the launch intent. Lazily read intent flags and an optional Extra parcelable drive
 * onCreate's window setup, which runs before super.onCreate. initData2 then places the fragment in
 * the container using the intent's extras as arguments. One fragment instance, created on first
 * access, receives the forwarded touch, key, back-press and activity-result events. The class is
 * open, so subclasses inherit this routing unchanged.
 */
package com.ks.belvabex.home.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.callback2.TouchListener
import app.display.ScreenHelper
import app.web.WebViewBridge
import app.webview.WebViewFragments
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.common.Extra
import com.ks.belvabex.home.R
import com.ks.belvabex.home.databinding.HomeActivityWebviewContainerBinding
import com.ks.belvabex.webview.CommonSystemWebViewFragment
import com.ks.belvabex.webview.CommonWebViewFragment

/** webview通用容器 **/
@Route(path = "/ks_belvabex_home/common_webview")
open class CommonWebviewActivity : AbsActivity<HomeActivityWebviewContainerBinding, EmptyViewModel>() {

    /**
     * These helpers put only titleName and web_url on the intent, so flags such as
     * need_full_screen or web_kernel_force keep their defaults when the activity is opened this
     * way.
     */
    companion object Launcher {
        /**
         * 打开
         *
         * @param context  context
         * @param title 标题
         * @param url      网址
         * @param newTask  是否作为新任务启动
         */
        fun launch(context: Context, title: String?, url: String?, newTask: Boolean) {
            val intent = Intent(context, CommonWebviewActivity::class.java)
            intent.putExtra("titleName", title)
            intent.putExtra("web_url", url)
            if (newTask) {
                // Required by the platform when starting an activity from a non-Activity context
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 正常// 以标准模式启动ui
         *
         * @param context  context
         * @param title title
         * @param linkUrl      linkUrl
         */
        fun start(context: Context, title: String, linkUrl: String) {
            launch(context, title, linkUrl, false)
        }

        /**
         * 以新的task启动
         *
         * @param context  context
         * @param title title
         * @param linkUrl      linkUrl
         */
        fun startInNewTask(context: Context, title: String, linkUrl: String) {
            launch(context, title, linkUrl, true)
        }
    }

    /**
     * Extras
     */
    var extras: Bundle? = null

    /**
     * Built on first read and reused afterwards, so the fragment added in initData2 is the same
     * object that later receives keys, touches and results.
     */
    private val webFragment by lazy {
        createWebFragment()
    }

    /**
     * 是否为横屏
     */
    private val screenOrientation by lazy {
        // Read from screen_orientation with a default of false, which maps to portrait in
        // onCreate.
        readScreenOrientation()
    }

    /**
     * 是否展示标题
     */
    private val needTitleView by lazy {
        readNeedTitleView()
    }

    /**
     * 是否为全屏显示
     */
    private val needFullScreen by lazy {
        readNeedFullScreen()
    }

    /**
     * 额外参数
     */
    private val extra by lazy {
        readExtra()
    }

    /**
    * 是否展示头back_button
    */
    private val needActivityBackButton by lazy {
        readNeedActivityBackButton()
    }

    /**
     * 标题
     */
    var pageTitle: String = ""

    /**
     * 读取额外参数
     */
    private fun readExtra(): Extra? {
        // Yields null when extra_params is absent or holds a Parcelable that is not an Extra.
        var extra :Extra?=null
        getIntent().getParcelableExtra<Parcelable>("extra_params").let {
            extra = if (it is Extra) {
                it
            } else {
               null
            }
        }
        return extra
    }

    /**
     * 点击返回按钮
     * @param view View
     */
    private fun onBackButtonClick(view: View) {
        finish()
    }

    /**
     * 创建web fragment
     * @return Fragment
     */
    private fun createWebFragment(): CommonWebViewFragment<*, *> {
        // Compares the string extra with "0": a match gives CommonSystemWebViewFragment, while
        // null or any other string goes to WebViewFragments.createDefaultFragment().
        val fragment = if (intent.getStringExtra("web_kernel_force") == "0")
            CommonSystemWebViewFragment().apply {
                val bundle = Bundle()
                // initData2 later assigns the intent's extras as the fragment's arguments,
                // discarding this bundle whenever those extras are non-null.
                bundle.putBoolean("need_title_view", needTitleView)
                arguments = bundle
            }
        else
            WebViewFragments.createDefaultFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("need_title_view", needTitleView)
                arguments = bundle
            }
        return fragment
    }

    /**
     * 读取参数能否是否展示头back_button
     */
    private fun readNeedActivityBackButton(): Boolean {
        return intent.getBooleanExtra("need_activity_back_button", false)
    }

    /**
     * 读取全屏标识
     * @return Boolean
     */
    private fun readNeedFullScreen(): Boolean {
        return intent.getBooleanExtra("need_full_screen", false)
    }

    /**
     * 读取屏幕方向
     * @return Boolean
     */
    private fun readScreenOrientation(): Boolean {
        return intent.getBooleanExtra("screen_orientation", false)
    }

    /**
     * 读取是否展示标题
     * @return Boolean
     */
    private fun readNeedTitleView(): Boolean {
        return intent.getBooleanExtra("need_title_view", true)
    }



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Passes the event to the fragment only when it is a TouchListener, and then always
        // continues the normal dispatch, whatever the listener returns.
        ev?.let { webFragment as? TouchListener }?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initView2() {

    }

    override fun initListeners() {

    }

    override fun initData2() {
        // With null extras the let block is skipped and no fragment is committed, while the back
        // button setup below still runs.
        extras = intent!!.extras

        extras?.let {
            //是否展示标题
            it.putBoolean("isShowTitle", true)

            //以Extras作为Fragment参数
            val fragment = webFragment as Fragment
            val ft = supportFragmentManager.beginTransaction()
            // The intent's extras, now holding isShowTitle = true, become the fragment's arguments
            // in place of those set at creation.
            fragment.arguments = it

            //添加View到根视图
            ft.replace(R.id.fragment_container, fragment)
            ft.commit()
        }

        //读取是否展示Back
        val backBtn = findViewById<View>(R.id.ivBackBtn)

        // Stays GONE unless need_activity_back_button is true, since that extra defaults to false.
        backBtn.visibility = if (needActivityBackButton) View.VISIBLE else View.GONE

        //注册返回按钮事件
        backBtn.setOnClickListener {
            onBackButtonClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first, then the web fragment gets the same request
        // code, result code and data.
        webFragment.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val isInterceptEvent = (webFragment as? WebViewBridge)?.canGoBack2()
        /** webview返回上一级还是返回上一个activity */
        println("onBackPressed----webview---isInterceptEvent=${isInterceptEvent}")
        // Only an explicit true from canGoBack2 stops the default back handling; false, or a
        // fragment that is not a WebViewBridge, lets the activity finish.
        if (isInterceptEvent != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied ahead of super.onCreate so the requested orientation is in place before the
        // window is set up.
        requestedOrientation =
            if (screenOrientation) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Looked up in the Extra's values by key; anything other than a Boolean true, including a
        // missing Extra, gives false.
        val needSystemIn = extra?.values?.get("need_system_in") as? Boolean ?: false
        // Stays null unless the stored value is an Int, and a null here skips the status bar
        // colour call.
        val needSystemInColor = extra?.values?.get("need_system_in_color") as? Int ?: null

        if (needSystemIn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Stable full-screen layout flags draw content under the status bar, and the system
            // bar background flag lets a colour be applied to it.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //处理全屏事件
        if (!needSystemIn && needFullScreen) {
            // Full screen is skipped when need_system_in is on, and the window feature is
            // requested before super.onCreate so it precedes any content view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            //设置全屏
            ScreenHelper.enterFullScreen(this)
        }

        super.onCreate(savedInstanceState)

        if (needSystemInColor != null) {
            setStatusBarColor(needSystemInColor)
        }
    }

    /**
     * Full screen is left on every destroy, even if this activity never entered it.
     */
    override fun onDestroy() {
        //退出全屏
        ScreenHelper.exitFullScreen(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A true result from the fragment consumes the key; otherwise the activity's own onKeyDown
        // decides.
        return if (webFragment.onKeyDown(keyCode, event)) true else super.onKeyDown(keyCode, event)
    }
}
