/*
 * Hosts a uCrop UCropFragment and returns the cropped image either to the listener held in
 * MediaSelectionHolder or as an activity result. onCreate reads styling extras, builds either a
 * toolbar or a bottom bar, then attaches the fragment with the same extras. Either bar's confirm
 * calls cropAndSaveImage, and the fragment answers through onCropFinish. Every exit goes through
 * handleResult, which reports the outcome and then nulls MediaSelectionHolder's shared fields.
 */
package com.ks.component.crop

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ks.media.bean.MediaData
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.util.FileUtils
import mediapicker.MediaSelectionHolder

class CropActivity : AppCompatActivity(), UCropFragmentCallback {

    /**
     * True shows the toolbar with a menu confirm item; false shows the bottom bar with cancel and
     * confirm buttons.
     */
    private var showTitleBar: Boolean = false
    private var toolbarColor: Int = 0
    private var statusBarColor: Int = 0
    private var activeControlsColor: Int = 0
    private var toolbarWidgetColor: Int = 0
    @DrawableRes
    private var cancelDrawable: Int = 0
    /**
     * Resolved with a non-null assertion in onCreateOptionsMenu even when the title bar is hidden,
     * so it must name an existing drawable in both modes.
     */
    @DrawableRes
    private var cropDrawable: Int = 0
    private var toolbarTitle: String? = null

    private var logoColor: Int = 0

    @ColorInt
    private var rootBackgroundColor: Int = 0
    
    /**
     * Assigned in onCreate; the confirm handlers that use it only run after that.
     */
    lateinit var cropFragment: UCropFragment

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setStatusBarColor(@ColorInt color: Int) {
        window?.run {
            // The window paints the status bar colour only when it draws system bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = color
        }
    }

    override fun loadingProgress(showLoader: Boolean) {
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        handleResult(result)
        finish()
    }


    /**
     * Four cases. With a result and a listener, the listener gets a one-item list whose path is
     * resolved from the output Uri, or onCancel if there is no Uri, and no activity result is set.
     * With a result and no listener, the result intent carries that list under
     * INTENT_SELECT_MEDIA_KEY, or is empty. With no result, the listener gets onCancel, or an
     * empty intent is set.
     */
    fun handleResult(result : UCropFragment.UCropResult?) {
        val resultIntent = if (result != null) {
            val output = UCrop.getOutput(result.mResultData)
            val resultListener = MediaSelectionHolder.resultListener
            if (resultListener != null) {
                output?.run {
                    resultListener.onResult(arrayListOf(MediaData().also {
                        it.path = FileUtils.getPath(applicationContext, this)
                    }))
                } ?: resultListener.onCancel()
                // Null skips setResult because the listener already has the outcome.
                null
            } else {
                output?.run {
                    Intent().apply {
                        putParcelableArrayListExtra(
                            "INTENT_SELECT_MEDIA_KEY", arrayListOf(
                                MediaData().also {
                                    it.path = FileUtils.getPath(applicationContext, this@run)
                                }
                            )
                        )
                    }
                } ?: Intent().also { intent = it }
            }
        } else {
            val resultListener = MediaSelectionHolder.resultListener
            if (resultListener != null) {
                resultListener.onCancel()
                null
            } else {
                Intent().also { intent = it }
            }
        }
        resultIntent?.let {
            // Success and cancel both use code 6000; only the presence of the extra tells a caller
            // which one happened.
            setResult(6000, it)
        }
        // Runs on every path, after the listener call, so the holder keeps no listener or
        // selection once this screen closes.
        MediaSelectionHolder.resultListener = null
        MediaSelectionHolder.selectedItems = null
        MediaSelectionHolder.pendingCallback = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancel, also reached from the toolbar's home icon and the bottom bar's cancel button.
        handleResult(null)
    }

    /**
     * The title bar's confirm action, shown only with the title bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reuses the bottom bar's confirm id so onOptionsItemSelected handles both bars the same
        // way; the icon is tinted like the cancel icon.
        menu.add(Menu.NONE, R.id.tv_ks_confirm, Menu.NONE, android.R.string.ok).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).icon =
            ContextCompat.getDrawable(this, cropDrawable)!!.mutate().apply { setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP) }
        return showTitleBar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tv_ks_confirm -> cropFragment.cropAndSaveImage()
            // The navigation (cancel) icon set in setupAppBar.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun readIntentExtras(bundle : Bundle?) {
        // A missing flag means the bottom bar.
        showTitleBar = intent.getBooleanExtra("ishowtitlebar", false)

        // Keys follow uCrop's option names, and each falls back to uCrop's own default resource.
        statusBarColor = intent.getIntExtra("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_statusbar))
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_toolbar))
        activeControlsColor = intent.getIntExtra("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_active_controls_color))
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_toolbar_widget))
        cancelDrawable = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarCancelDrawable", com.yalantis.ucrop.R.drawable.ucrop_ic_cross)
        cropDrawable = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarCropDrawable", com.yalantis.ucrop.R.drawable.ucrop_ic_done)
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText").run {
            this ?: resources.getString(com.yalantis.ucrop.R.string.ucrop_label_edit_photo)
        }
        logoColor = intent.getIntExtra("com.yalantis.ucrop.UcropLogoColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_default_logo))
        rootBackgroundColor = intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_crop_background))
        // Needs the layout, so this must run after setContentView.
        findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundColor(rootBackgroundColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ks_crop)

        val intent = intent
        val bundle = intent.extras
        readIntentExtras(bundle)
        // finish() does not return, so the setup below still runs for a missing bundle.
        if (bundle == null) finish()

        setupAppBar()
        // The fragment gets the same extras, so uCrop reads its input, output and options from
        // them.
        cropFragment = UCropFragment.newInstance(intent.extras)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, cropFragment)
                .commitNowAllowingStateLoss()
    }

    /**
     * Reads the fields filled by readIntentExtras, so it must run after it.
     */
    fun setupAppBar() {
        setStatusBarColor(statusBarColor)
        if (showTitleBar) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.visibility = View.VISIBLE
            toolbar.setBackgroundColor(toolbarColor)
            toolbar.setTitleTextColor(toolbarWidgetColor)
            val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
            title.setTextColor(toolbarWidgetColor)
            title.text = toolbarTitle
            val cancelIcon = ContextCompat.getDrawable(this, cancelDrawable)!!.mutate().apply {
                setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP)
            }
            toolbar.navigationIcon = cancelIcon
            setSupportActionBar(toolbar)
            // The custom toolbar_title view shows the title, so the default one is hidden.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            // Mirrors the toolbar: cancel goes through onBackPressed and confirm through
            // cropAndSaveImage.
            findViewById<RelativeLayout>(R.id.rl_bottom_bar).apply {
                visibility = View.VISIBLE
                this@CropActivity.findViewById<TextView>(R.id.tv_ks_cancel).setOnClickListener {
                    onBackPressed()
                }
                this@CropActivity.findViewById<TextView>(R.id.tv_ks_confirm).setOnClickListener {
                    cropFragment.cropAndSaveImage()
                }
            }
        }
    }
}
