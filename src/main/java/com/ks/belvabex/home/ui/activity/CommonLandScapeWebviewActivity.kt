/*
 * Hosts a web page fragment in an activity whose window, orientation and back button are set from
 * the launch intent's extras. Boolean flags and an optional Extra parcelable are read lazily from
 * the intent. onCreate uses them to set orientation, status bar layout and full screen before
 * calling super.onCreate, and initData2 attaches the fragment with the intent's extras as its
 * arguments. The fragment is built once, on first access of webFragment, and touch, key, back and
 * activity result events are then forwarded to that same instance.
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
@Route(path = "/ks_belvabex_home/common_webview_landscape")
class CommonLandScapeWebviewActivity :
    AbsActivity<HomeActivityWebviewContainerBinding, EmptyViewModel>() {

    /**
     * Entry points that build an explicit intent carrying only titleName and web_url, so every
     * other flag read below falls back to its default; for example, screen_orientation is absent
     * and the activity requests portrait.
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
            val intent = Intent(context, CommonLandScapeWebviewActivity::class.java)
            intent.putExtra("titleName", title)
            intent.putExtra("web_url", url)
            if (newTask) {
                // Needed when context is not an Activity, since the platform refuses to start an
                // activity from such a context without a new task.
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
     * Created on first use by whichever of onCreate's successors, dispatchTouchEvent, onKeyDown,
     * onBackPressed or onActivityResult touches it first; all later calls share this one instance.
     */
    private val webFragment by lazy {
        createWebFragment()
    }

    /**
     * 是否为横屏
     */
    private val screenOrientation by lazy {
        // True requests landscape and false requests portrait in onCreate, and a missing extra
        // counts as false.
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
        // Both a missing extra_params entry and a Parcelable of some other type end up as null,
        // because the is Extra check fails for them.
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
        // Only the exact string "0" selects the system WebView fragment; a missing extra or any
        // other value uses the library default.
        val fragment = if (intent.getStringExtra("web_kernel_force") == "0")
            CommonSystemWebViewFragment().apply {
                val bundle = Bundle()
                // This arguments bundle is replaced in initData2 whenever the intent has extras,
                // so need_title_view survives only when the intent carries no extras.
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
        // The fragment sees each event first if it implements TouchListener, and its return value
        // is ignored, so normal dispatch always follows.
        ev?.let { webFragment as? TouchListener }?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initView2() {

    }

    override fun initListeners() {

    }

    override fun initData2() {
        // If the intent has no extras, the fragment is never added to the container, although the
        // back button is still set up below.
        extras = intent!!.extras

        extras?.let {
            //是否展示标题
            it.putBoolean("isShowTitle", true)

            //以Extras作为Fragment参数
            val fragment = webFragment as Fragment
            val ft = supportFragmentManager.beginTransaction()
            // Overwrites the arguments set in createWebFragment with the intent's extras plus
            // isShowTitle = true.
            fragment.arguments = it

            //添加View到根视图
            ft.replace(R.id.fragment_container, fragment)
            ft.commit()
        }

        //读取是否展示Back
        val backBtn = findViewById<View>(R.id.ivBackBtn)

        // Hidden unless the intent explicitly sets need_activity_back_button to true.
        backBtn.visibility = if (needActivityBackButton) View.VISIBLE else View.GONE

        //注册返回按钮事件
        backBtn.setOnClickListener {
            onBackButtonClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the fragment can handle requests started from inside the page.
        webFragment.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val isInterceptEvent = (webFragment as? WebViewBridge)?.canGoBack2()
        /** webview返回上一级还是返回上一个activity */
        println("onBackPressed----webview---isInterceptEvent=${isInterceptEvent}")
        // A true result means the web view consumed the press by going back in its own history;
        // false, or null when the fragment is not a WebViewBridge, closes the activity as usual.
        if (isInterceptEvent != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window starts in the requested orientation.
        requestedOrientation =
            if (screenOrientation) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The value must be a Boolean under need_system_in; a missing Extra, a missing key or a
        // value of another type gives false.
        val needSystemIn = extra?.values?.get("need_system_in") as? Boolean ?: false
        // Any non-Int value, or a missing one, leaves this null and the status bar colour
        // untouched.
        val needSystemInColor = extra?.values?.get("need_system_in_color") as? Int ?: null

        if (needSystemIn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets content lay out behind the status bar, and drawing system bar backgrounds lets
            // setStatusBarColor take effect.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //处理全屏事件
        if (!needSystemIn && needFullScreen) {
            // Runs only when need_system_in is off, and it comes before super.onCreate because
            // window features must be requested before content is added.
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
     * exitFullScreen is called on every destroy, including when full screen was never entered.
     */
    override fun onDestroy() {
        //退出全屏
        ScreenHelper.exitFullScreen(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The fragment gets the key first; the activity's default handling runs only if the
        // fragment returns false.
        return if (webFragment.onKeyDown(keyCode, event)) true else super.onKeyDown(keyCode, event)
    }
}
