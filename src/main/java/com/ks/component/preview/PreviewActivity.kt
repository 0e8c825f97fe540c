/*
 * Shows a swipeable full-screen preview of media items that are handed over through
 * MediaSelectionHolder, with one BasePreviewFragment per item in a ViewPager2. onCreate must run
 * initConfig before setContentView and initViews: initConfig reads the PreviewConfig extra, takes
 * the lists, applies the theme and builds the fragments, and initViews then gives those fragments
 * to the adapter. The previewMode value decides which controls appear: 257 and 258 add a delete
 * button, 259 and 260 add a select toggle and a finish button, and any other value, 0 included,
 * leaves only the close button. Results go out through listeners on MediaSelectionHolder, which
 * are cleared once called, or else through setResult with code 6001 or 6005. Closing usually plays
 * the current fragment's transform-out animation, guarded by the exiting flag.
 */
package com.ks.component.preview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ks.component.preview.ui.DelDialogFragment
import com.ks.component.preview.view.BasePreviewFragment
import com.ks.component.preview.wight.BezierBannerView
import com.ks.component.preview.wight.SmoothImageView
import com.ks.media.bean.MediaData
import mediapicker.MediaCompressCallback
import mediapicker.MediaSelectionHolder
import app.annotation.LimitMessage
import dialog.LoadingDialog
import app.selection.SelectionListener
import java.io.File

/**
 * 预览画面
 */
class PreviewActivity : AppCompatActivity(), View.OnClickListener {
    private var viewPager: ViewPager2? = null
    private var adapter: PreviewAdapter? = null

    /**
     * Items being previewed, kept index-aligned with fragments; removeCurrentItem removes from
     * both at the same index so that the alignment holds.
     */
    private var mediaList: MutableList<MediaData>? = null

    /**
     * Items the user has selected in modes 259 and 260; each entry's selectNum is its 1-based
     * position in this list.
     */
    private var selectedList: MutableList<MediaData>? = null
    /**
     * Set by exitWithAnimation so that a second call while the transform-out runs returns at once;
     * onBackPressed sets it back to false first.
     */
    private var exiting = false

    /**
     * 记录当前索引
     */
    private var currentIndex: Int = 0

    private var dotView: TextView? = null

    private var bezierBanner: BezierBannerView? = null

    /**
     * A value of 16 uses the BezierBannerView indicator; any other value, null included, uses the
     * dotView text counter.
     */
    private var indicatorType: Int? = null

    private var previewMode: Int? = null

    private var finishView: TextView? = null
    /**
     * Copied from selectedList's size when the select controls are set up; the select branch of
     * onClick reads and changes selectedList directly instead.
     */
    private var selectedCount: Int = 0

    private var selectView: TextView? = null

    private var compressDialog: LoadingDialog? = null

    /**
     * One fragment per mediaList entry, built in loadFragments; the adapter is given its own copy
     * in initViews, so every removal has to be applied to both lists.
     */
    private var fragments: MutableList<BasePreviewFragment> = ArrayList()
    private var showIndicates = true

    /**
     * A new item can be selected only while this exceeds selectedList's size, so a value of 0 or
     * below blocks every new selection.
     */
    private var maxSelect: Int = -1
    /**
     * -1 means no separate limit on items with mediaType 3001.
     */
    private var maxCanSelectVideoCount = -1

    private var config: PreviewConfig? = null

    /**
     * 初始化参数
     */
    private fun initConfig() {
        // finish() does not stop onCreate, so initViews still runs afterwards, with mediaList null
        // and an empty fragments list.
        config = intent.getParcelableExtra("config")
        if (config == null || MediaSelectionHolder.mediaList == null) {
            finish()
            return
        }
        // The lists are handed over through static fields on MediaSelectionHolder and cleared at once, so
        // this activity alone holds them afterwards.
        mediaList = MediaSelectionHolder.mediaList
        selectedList = MediaSelectionHolder.selectedList
        MediaSelectionHolder.mediaList = null
        MediaSelectionHolder.selectedList = null
        currentIndex = config!!.position
        indicatorType = config!!.indicatorType
        showIndicates = config!!.isShowIndicates
        // These setters are called on the class and not on an instance, so the settings are
        // class-level state shared by every SmoothImageView.
        SmoothImageView.setFullscreen(config!!.isFullScreen)
        SmoothImageView.setIsScale(config!!.isScale)
        SmoothImageView.setDuration(config!!.duration)
        previewMode = config!!.previewMode
        if (config!!.isFullScreen) {
            // The theme has to be set before setContentView builds the views, and onCreate calls
            // initConfig first for that reason.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        }
        maxSelect = config!!.maxSelect
        maxCanSelectVideoCount = config!!.maxCanSelectVideoCount
        try {
            // If the extra is missing, casting null to this non-null type throws, and so does a
            // wrong class; in both cases the catch falls back to plain BasePreviewFragment.
            val className =
                intent.getSerializableExtra("className") as Class<out BasePreviewFragment>
            loadFragments(mediaList, currentIndex, className)
        } catch (e: Exception) {
            loadFragments(mediaList, currentIndex, BasePreviewFragment::class.java)
        }
    }

    @SuppressLint("StringFormatMatches", "ResourceType")
    private fun initViews() {
        viewPager = findViewById(R.id.viewPager)
        // toMutableList hands the adapter a separate list holding the same fragment instances.
        adapter = PreviewAdapter(fragments.toMutableList(), supportFragmentManager, lifecycle)
        viewPager?.apply {
            adapter = this@PreviewActivity.adapter
            // Keeps up to three pages on each side of the current one alive, so that their
            // fragments keep their state.
            offscreenPageLimit = 3
        }
        // Without smooth scrolling the pager opens directly at the configured position.
        viewPager?.setCurrentItem(currentIndex, false)


        bezierBanner = findViewById(R.id.bezierBannerView)
        dotView = findViewById(R.id.ltAddDot)
        if (indicatorType == 16) {
            bezierBanner?.visibility = View.VISIBLE
            bezierBanner?.attachToViewPager(viewPager)
        } else {
            dotView?.visibility = View.VISIBLE
            // The counter is 1-based: index 2 of 5 items is shown with 3 and 5 filled into
            // string_count.
            dotView?.text = getString(R.string.string_count, currentIndex + 1, mediaList?.size)
        }
            viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position == -1) return
                    dotView?.apply {
                        text = getString(R.string.string_count, position + 1, mediaList?.size)
                    }
                    currentIndex = position
                    // In select modes the toggle follows the newly shown item: a selected item
                    // shows its selectNum, any other item shows blank text and the unselected
                    // state.
                    if (previewMode == 259 || previewMode == 260) {

                        val data = mediaList?.get(position) ?: return
                        if (data.isSelect) {
                            selectView?.isSelected = true
                            selectView?.text = data.selectNum.toString()
                        } else {
                            selectView?.text = ""
                            selectView?.isSelected = false
                        }
                    }
                }
            })

        // A lone page hides both indicators when showIndicates is false.
        if (fragments.size == 1 && !showIndicates) {
            bezierBanner?.visibility = View.GONE
            dotView?.visibility = View.GONE
        }
        viewPager?.apply {
            this.viewTreeObserver?.also {
                // The listener removes itself on its first call, so transformIn runs once, after
                // the pager has been laid out; the bounds check skips it when fragments is empty
                // or shorter than currentIndex.
                it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (viewPager?.viewTreeObserver != null) {
                            viewPager?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                        if (currentIndex < fragments.size) {
                            fragments[currentIndex].transformIn()
                        }
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        // In mode 0 only the close button is wired.
        if (previewMode == 0) {
            return
        }

        if (previewMode == 257 || previewMode == 258) {
            findViewById<TextView>(R.id.tv_delete).apply {
                visibility = View.VISIBLE
                setOnClickListener(this@PreviewActivity)
            }
            return
        }
        if (previewMode == 259 || previewMode == 260) {
            finishView = findViewById(R.id.tv_finish)
            // Gives an empty list when none was passed, so the later !! reads of selectedList do
            // not throw.
            if (selectedList == null) {
                selectedList = ArrayList()
            }
            selectView = findViewById(R.id.tv_select)
            selectView?.visibility = View.VISIBLE
            selectView?.setOnClickListener(this@PreviewActivity)
            selectedCount = selectedList!!.size
            // Only a selected starting item needs setting here; the toggle's default look is the
            // unselected one.
            mediaList?.get(currentIndex)?.apply {
                if (isSelect) {
                    selectView?.isSelected = true
                    selectView?.text = selectNum.toString()
                }
            }
            finishView?.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@PreviewActivity)
            }
            // Finish is enabled only while at least one item is selected; the select branch of
            // onClick updates this after every toggle.
            finishView?.isEnabled = selectedList!!.isNotEmpty()
            return
        }
    }

    fun setMediaList(mediaList: MutableList<MediaData>?) {
        this.mediaList = mediaList
    }

    fun setDotView(dotView: TextView?) {
        this.dotView = dotView
    }

    fun setMaxSelect(maxSelect: Int) {
        this.maxSelect = maxSelect
    }

    fun setMaxCanSelectVideoCount(maxCanSelectVideoCount: Int) {
        this.maxCanSelectVideoCount = maxCanSelectVideoCount
    }

    fun setConfig(config: PreviewConfig?) {
        this.config = config
    }

    fun setPreviewMode(previewMode: Int?) {
        this.previewMode = previewMode
    }

    fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }

    fun setSelectedList(selectedList: MutableList<MediaData>?) {
        this.selectedList = selectedList
    }

    fun setShowIndicates(showIndicates: Boolean) {
        this.showIndicates = showIndicates
    }

    fun setExiting(exiting: Boolean) {
        this.exiting = exiting
    }

    fun setFinishView(finishView: TextView?) {
        this.finishView = finishView
    }

    fun setSelectView(selectView: TextView?) {
        this.selectView = selectView
    }

    fun setIndicatorType(indicatorType: Int?) {
        this.indicatorType = indicatorType
    }

    //弹出删除确认框
    fun showDeleteDialog() {
        // Confirming removes the page being shown; cancelling leaves everything as it is.
        DelDialogFragment.showDialog(this, object : DelDialogFragment.DeleteListener {
            override fun onConfirm() {
                removeCurrentItem()
            }

            override fun onCancel() {
            }
        })
    }

    fun exitWithAnimation() {
        // Repeat calls during a running exit animation return here.
        if (exiting) return
        if (viewPager != null) {
            // Disables the pager while the transform-out animation runs; the completion callback
            // turns it on again.
            viewPager?.isEnabled = false
        }
        exiting = true
        val currentItem = viewPager!!.currentItem
        // Checks currentItem against mediaList but then indexes fragments, so it relies on both
        // lists having the same length.
        if (currentItem < mediaList!!.size) {
            val fragment = fragments[currentItem]
            if (indicatorType != 16) {
                dotView?.visibility = View.GONE
            } else {
                bezierBanner?.visibility = View.GONE
            }
            // The indicator is hidden and the background is changed before the animation;
            // closePreview, and so finish, runs only from the completion callback.
            fragment.changeBackground(0)
            fragment.transformOut(object : SmoothImageView.TransformOutListener {
                override fun onTransformComplete(state: SmoothImageView.TransformState?) {
                    if (viewPager != null) {
                        viewPager?.isEnabled = true
                    }
                    closePreview()
                }
            })
        } else {
            // With no page at currentItem there is nothing to animate, so the preview closes at
            // once.
            closePreview()
        }
    }

    fun returnPreviewResult(result: MutableList<MediaData>?) {
        // When resultListener is set it gets the result directly, both listeners are cleared, and
        // the intent carries only the is_close flag; otherwise the list travels in the intent
        // under resultData.
        if (MediaSelectionHolder.resultListener != null) {
            MediaSelectionHolder.resultListener!!.onResult(result)
            MediaSelectionHolder.resultListener = null
            MediaSelectionHolder.previewListener = null
            Intent().apply {
                putExtra("is_close", true)
                setResult(6005, this)
            }
            finish()
        } else {
            Intent().apply {
                // The cast throws unless result is an ArrayList.
                putParcelableArrayListExtra("resultData", result as ArrayList<out Parcelable>)
                setResult(6005, this)
            }
            finish()
        }
    }

    fun returnSelectResult(result: MutableList<MediaData>?) {
        // previewListener takes priority over resultListener, and only the listener that was
        // called is cleared; with neither set, the list is returned with code 6001.
        if (MediaSelectionHolder.previewListener != null) {
            MediaSelectionHolder.previewListener!!.onResult(result)
            MediaSelectionHolder.previewListener = null
            // Guards against finishing twice when the caller's listener has already finished this
            // activity.
            if (isFinishing.not()) {
                finish()
            }
            return
        }
        if (MediaSelectionHolder.resultListener != null) {
            MediaSelectionHolder.resultListener!!.onResult(result)
            finish()
            MediaSelectionHolder.resultListener = null
        } else {
            Intent().apply {
                putParcelableArrayListExtra("resultData", result as ArrayList<out Parcelable>)
                setResult(6001, this)
            }
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_delete -> {
                // With no pages left, the remaining list is returned straight away.
                if (fragments.isEmpty()) {
                    returnSelectResult(mediaList)
                    return
                }

                // Without a config, or with the confirmation dialog turned off, the current item
                // is deleted at once.
                if (config == null || !config!!.isShowDelConfirmDialog) {
                    removeCurrentItem()
                    return
                }
                MediaSelectionHolder.interceptor?.apply {
                    // The interceptor gets the first chance with code 256; returning true means it
                    // handles the confirmation itself, and its onConfirm performs the delete;
                    // otherwise the built-in dialog is shown.
                    if (intercept(
                            this@PreviewActivity,
                            256,
                            LimitMessage(null, mediaList, null),
                            object : SelectionListener {
                                override fun onConfirm() {
                                    removeCurrentItem()
                                }

                                override fun onCancel() {
                                }
                            }
                        )
                    ) return
                }
                showDeleteDialog()
            }

            R.id.iv_close -> {
                onBackPressed()
            }


            R.id.tv_select -> {
                // The toggle always acts on the page at currentIndex, which onPageSelected keeps
                // current.
                val item = mediaList?.get(currentIndex) ?: return
                if (item.isSelect) {
                    item.isSelect = false
                    selectView?.text = ""
                    selectView?.isSelected = false
                    selectedList?.remove(item)
                    // Deselecting renumbers the later selections: with items numbered 1, 2 and 3,
                    // removing 2 turns the old 3 into 2, so the numbers stay contiguous.
                    selectedList?.filter { it.selectNum > item.selectNum }?.forEach { it.selectNum-- }
                    // -1 marks the item as unselected.
                    item.selectNum = -1
                } else {
                    if (maxSelect > selectedList!!.size) {
                        // Items with mediaType 3001 also count against maxCanSelectVideoCount:
                        // with a limit of 2 and two such items already selected, count is 2 and
                        // the new one is refused.
                        if (item.mediaType == 3001) {
                            val count = selectedList?.count { it.mediaType == 3001 } ?: 0
                            if (maxCanSelectVideoCount != -1 && count >= maxCanSelectVideoCount) {
                                // The toast is shown only when no interceptor handles code 258 by
                                // returning true.
                                if (MediaSelectionHolder.interceptor?.intercept(
                                        this@PreviewActivity,
                                        258,
                                        LimitMessage(maxCanSelectVideoCount, selectedList, null),
                                        null
                                    ) != true
                                ) {
                                    Toast.makeText(
                                        this,
                                        "最多可选" + maxCanSelectVideoCount + "个视频作业哦~",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                item.isSelect = true
                                selectView?.isSelected = true
                                selectedList?.add(item)
                                // The new item's number is the list's new size: adding to two
                                // selections gives it 3.
                                item.selectNum = selectedList!!.size
                                selectView?.text = item.selectNum.toString()
                            }
                        } else {
                            item.isSelect = true
                            selectView?.isSelected = true
                            selectedList?.add(item)
                            item.selectNum = selectedList!!.size
                            selectView?.text = item.selectNum.toString()
                        }
                    } else {
                        // The selection limit has been reached; an interceptor returning true for
                        // code 257 replaces the toast.
                        if (MediaSelectionHolder.interceptor?.intercept(
                                this@PreviewActivity,
                                257,
                                LimitMessage(maxSelect, selectedList, null),
                                null
                            ) != true
                        ) {
                            Toast.makeText(this, "最多可选" + maxSelect + "份作业哦", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Recomputed after every toggle, refused ones included.
                finishView?.isEnabled = selectedList!!.isNotEmpty()
            }

            R.id.tv_finish -> {
                if (config != null) {
                    // With compression on, results are delivered only from onFinish, once
                    // compression ends; the return below skips the direct returnPreviewResult.
                    if (config!!.isCompress) {
                        var dir: String? = null
                        if (config != null) {
                            dir = config!!.compressDir
                        }
                        // Without a configured directory, output goes to a compress folder under
                        // the app's cache directory, which is created if needed.
                        if (dir == null) {
                            val target = File(cacheDir, "compress")
                            target.mkdirs()
                            dir = target.absolutePath
                        }

                        MediaSelectionHolder.engine?.apply {
                            compressMedia(
                                applicationContext,
                                selectedList,
                                dir, object : MediaCompressCallback {
                                    override fun onStart() {
                                        // An interceptor returning true for code 1024 takes over
                                        // the progress display, so no dialog is created and
                                        // onProgress finds nothing to update.
                                        if (MediaSelectionHolder.interceptor?.intercept(
                                                this@PreviewActivity,
                                                1024,
                                                null,
                                                null
                                            ) != true
                                        ) {
                                            compressDialog = LoadingDialog(
                                                this@PreviewActivity,
                                                "正在压缩"
                                            )
                                            compressDialog?.show()
                                        }
                                    }

                                    override fun onProgress(current: Int, total: Int) {
                                        if (compressDialog != null && compressDialog!!.isShowing()) {
                                            // Shows progress as current over total, for example 2
                                            // of 5.
                                            compressDialog!!.setMessage("正在压缩：$current /$total")
                                        }
                                    }

                                    override fun onFinish(resultPaths: MutableList<MediaData>) {
                                        // The dialog is dismissed only when this activity created
                                        // it, which uses the same interceptor check as onStart.
                                        if (MediaSelectionHolder.interceptor?.intercept(
                                                this@PreviewActivity,
                                                1024,
                                                null,
                                                null
                                            ) != true
                                        ) {
                                            compressDialog?.dismiss()
                                            compressDialog = null
                                        }
                                        // The compressed items, not selectedList, are what is
                                        // returned.
                                        returnPreviewResult(resultPaths)
                                    }

                                    override fun onCancel() {
                                        // Cancelling only closes the dialog; the activity stays
                                        // open and nothing is returned.
                                        compressDialog?.dismiss()
                                        compressDialog = null
                                    }
                                })
                        }
                        return
                    }
                }
                // Without compression, or without a config, the selection is returned as it is.
                returnPreviewResult(selectedList)
            }
        }
    }

    /**
     * 删除当前位置（底层数据）
     */
    @SuppressLint("StringFormatMatches")
    fun removeCurrentItem() {

        // The item is removed at currentIndex from the activity's fragments, from mediaList and
        // from the adapter's own copy, so that all three stay aligned.
        if (fragments.isNotEmpty() && fragments.size > currentIndex) {
            fragments.removeAt(currentIndex)
        }
        if (mediaList.isNullOrEmpty().not() && mediaList!!.size > currentIndex) {
            mediaList!!.removeAt(currentIndex)
        }
        // The adapter's removal notifies the pager, which rebuilds its pages from the shortened
        // list.
        adapter?.removeFragment(currentIndex)
        if (mediaList != null) {
            if (mediaList!!.isEmpty()) {
                // Deleting the last item returns the now empty list and closes the preview.
                returnSelectResult(mediaList)
            } else {
                //判断 是否是最后一项处理
                if (currentIndex == mediaList!!.size) {
                    //则上移一个索引
                    currentIndex--
                }
                // With 3 items, deleting index 2 leaves size 2, so the index moves to 1; deleting
                // index 0 keeps 0, which now shows the former second item.
                viewPager?.setCurrentItem(currentIndex , false)

                dotView?.apply {
                    text = getString(
                        R.string.string_count,
                        currentIndex + 1,
                        mediaList?.size
                    )
                }
            }
        }
    }

    /**
     * 按钮关闭预览
     */
    fun closePreview() {
        // Each mode passes mediaList to its own listener and clears it; other modes only finish.
        when (previewMode) {
            257 -> {
                if (MediaSelectionHolder.resultListener != null) {
                    MediaSelectionHolder.resultListener!!.onResult(mediaList)
                    MediaSelectionHolder.resultListener = null
                }
            }

            258 -> {
                if (MediaSelectionHolder.previewListener != null) {
                    MediaSelectionHolder.previewListener!!.onResult(mediaList)
                    MediaSelectionHolder.previewListener = null
                }
            }

            // Select modes also publish the current selection back to MediaSelectionHolder before notifying.
            259 -> {
                if (MediaSelectionHolder.resultListener != null) {
                    MediaSelectionHolder.selectedList = selectedList
                    MediaSelectionHolder.resultListener!!.onResult(mediaList)
                    MediaSelectionHolder.resultListener = null
                }
            }

            260 -> {
                if (MediaSelectionHolder.previewListener != null) {
                    MediaSelectionHolder.selectedList = selectedList
                    MediaSelectionHolder.previewListener!!.onResult(mediaList)
                    MediaSelectionHolder.previewListener = null
                }
            }
        }
        finish()
        // Turns off the default activity transition, because the fragment has already played its
        // own exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Clears the guard so that exitWithAnimation does not ignore this back press; the default
        // back handling is not called, and every path ends in finish.
        exiting = false
        //提前返回数据
        //内容预览 不需处理
        if (previewMode != 258 && previewMode != 257) {
            exitWithAnimation()
            return
        }
        // In mode 258 a waiting previewListener gets the list and the activity closes without the
        // exit animation.
        if (previewMode == 258) {
            if (MediaSelectionHolder.previewListener != null) {
                MediaSelectionHolder.previewListener!!.onResult(mediaList)
                MediaSelectionHolder.previewListener = null
                finish()
                return
            }
        }
        //选择预览效果区分
        if (MediaSelectionHolder.resultListener != null) {
            MediaSelectionHolder.resultListener!!.onResult(mediaList)
            MediaSelectionHolder.resultListener = null
            finish()
        } else {
            exitWithAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initConfig must come first so that its theme and fragments exist before the layout is
        // inflated and initViews runs.
        initConfig()
        setContentView(R.layout.activity_image_preview_photo)
        initViews()
    }

    override fun onDestroy() {
        if (viewPager != null) {
            // Detaching the adapter and clearing the lists releases this activity's references to
            // the fragments.
            viewPager!!.adapter = null
            viewPager!!.removeAllViews()
            viewPager = null
        }
        fragments.clear()
        super.onDestroy()
    }

    fun getIndicatorType(): Int? {
        return indicatorType
    }

    fun getViewPager(): ViewPager2? {
        return viewPager
    }

    fun loadFragments(
        imgUrls: List<MediaData>?,
        currentIndex: Int,
        className: Class<out BasePreviewFragment>?
    ) {
        if (imgUrls != null) {
            // One fragment is built per item, and only the one at currentIndex is flagged as the
            // starting page; the gesture options come from intent extras, defaulting to false,
            // false and 0.5.
            for (i in imgUrls.indices) {
                fragments.add(
                    BasePreviewFragment.newInstance(
                        className as Class<out BasePreviewFragment>, imgUrls[i], currentIndex == i,
                        intent.getBooleanExtra(
                            "isSingleFling",
                            false
                        ), intent.getBooleanExtra("isDrag", false),
                        intent.getFloatExtra("sensitivity", 0.5f)
                    )
                )
            }
        } else {
            // A null list closes the activity without building any fragments.
            finish()
        }
    }

    /**
     * Serves a fixed list of fragment instances that already exist, kept separate from the
     * activity's list.
     */
    class PreviewAdapter(
        var fragments: MutableList<Fragment>,
        fm: FragmentManager,
        lifeCycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifeCycle) {
        /**
         * Item ids come from each fragment's hashCode and are read from the current list. getItemId and
         * containsItem let FragmentStateAdapter tell pages apart when one is removed.
         */
        private val itemIds: List<Long>?
            get() = fragments?.map {
            it.hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            // Lets FragmentStateAdapter drop the saved state of fragments that are no longer in
            // the list.
            return itemIds!!.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance that was built beforehand instead of creating a new one, so the
            // fragment for a position is the same object each time.
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // Must match the ids that containsItem checks, otherwise removed pages could be
            // confused with remaining ones.
            return fragments[position].hashCode().toLong()
        }

        fun removeFragment(removedIndex: Int) {
            if (fragments.isNotEmpty() && removedIndex < fragments.size) {  // 容量检查
                // Out-of-range indexes are ignored, which leaves the list unchanged.
                fragments.removeAt(removedIndex)
                notifyItemRangeChanged(removedIndex, fragments.size) // 通知数据集改变
                // The full data-set notification follows the range notification, so every page is
                // rebound after a removal.
                notifyDataSetChanged()
            }
        }
    }

    fun isShowIndicates(): Boolean {
        return showIndicates
    }

    fun isExiting(): Boolean {
        return exiting
    }

    fun setBezierBanner(bezierBanner: BezierBannerView?) {
        this.bezierBanner = bezierBanner
    }

    fun setCompressDialog(compressDialog: LoadingDialog?) {
        this.compressDialog = compressDialog
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun setFragments(fragments: MutableList<BasePreviewFragment>) {
        this.fragments = fragments
    }

    fun getBezierBanner(): BezierBannerView? {
        return bezierBanner
    }

    fun getCompressDialog(): LoadingDialog? {
        return compressDialog
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getFragments(): MutableList<BasePreviewFragment> {
        return fragments
    }

    fun getMediaList(): MutableList<MediaData>? {
        return mediaList
    }

    fun getNoIndex(): Int {
        // Always returns -1.
        return -1
    }

    fun getDotView(): TextView? {
        return dotView
    }

    fun getMaxSelect(): Int {
        return maxSelect
    }

    fun getMaxCanSelectVideoCount(): Int {
        return maxCanSelectVideoCount
    }

    fun getConfig(): PreviewConfig? {
        return config
    }

    fun getPreviewMode(): Int? {
        return previewMode
    }

    fun getSelectedCount(): Int {
        // Returns the count captured in initViews, which selection changes made later do not
        // update.
        return selectedCount
    }

    fun getSelectedList(): MutableList<MediaData>? {
        return selectedList
    }

    fun getFinishView(): TextView? {
        return finishView
    }

    fun getSelectView(): TextView? {
        return selectView
    }
}
