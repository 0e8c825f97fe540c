package mediapicker

import android.os.Bundle
import app.selection.SelectionListener
import com.ks.media.bean.MediaData

/**
 * State handed between the picker's entry (MediaPicker and its builders) and its screens (record,
 * crop, preview), which are started by Intent and so cannot receive objects directly.
 */
object MediaSelectionHolder {
    @JvmField
    var engine: MediaEngine? = null

    @JvmField
    var interceptor: ActivityInterceptor? = null

    /** Crop options, stored as a bundle by MediaPicker and read back when cropping. */
    @JvmField
    var cropOptions: Bundle? = null

    /** The listener the caller gave the picker; the picker screens report to it. */
    @JvmField
    var selectionListener: MediaResultListener? = null

    @JvmField
    var previewListener: MediaResultListener? = null

    @JvmField
    var confirmationListener: SelectionListener? = null

    @JvmField
    var mediaList: MutableList<MediaData>? = null

    @JvmField
    var selectedList: MutableList<MediaData>? = null

    @JvmField
    var previewData: List<MediaData>? = null

    @JvmField
    var selectedItems: List<MediaData>? = null

    @JvmField
    var pendingCallback: Any? = null

    @JvmField
    var selectionFilter: Any? = null

    /** The engine, as the screens that crop and compress read it. */
    val mediaHandler: MediaEngine?
        get() = engine

    /** The caller's listener, as the screens that deliver the result read and clear it. */
    var resultListener: MediaResultListener?
        get() = selectionListener
        set(value) {
            selectionListener = value
        }

    @JvmStatic
    fun clear() {
        engine = null
        interceptor = null
        cropOptions = null
        selectionListener = null
        previewListener = null
        confirmationListener = null
        mediaList = null
        selectedList = null
        previewData = null
        selectedItems = null
        pendingCallback = null
        selectionFilter = null
    }
}
