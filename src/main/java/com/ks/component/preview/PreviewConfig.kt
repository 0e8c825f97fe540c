/*
 * Collects the settings for a media preview screen: selection limits, fullscreen, indicator style,
 * drag and scale behaviour, animation duration, start index, compression and an optional fragment
 * class. Each infix setter assigns one field and returns the same instance, so calls can be
 * chained. setData is the exception: it stores the list in MediaSelectionHolder, so the media list
 * is shared outside this object and is not part of the parcel. The Parcel constructor and
 * writeToParcel must keep the same field order and matching read/write calls, so a new field must
 * be added to both at the same position.
 */
package com.ks.component.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.IntRange
import com.ks.component.preview.view.BasePreviewFragment
import com.ks.media.bean.MediaData
import mediapicker.MediaSelectionHolder

/** 配置类 */
class PreviewConfig : Parcelable {

    /**
     * preview 最多可选择的图片,为选择图片界面传入,用于判断并提示
     */
    var maxSelect = 9

    var isFullScreen = true

    /**
     * 查看模式
     */
    var previewMode: Int? = 0

    /**
     * 播放的时长
     */
    var duration = 100

    /**
     * 设置左右滑动切换image 是否是单次操作,如果为true,则手势消耗完毕后，界面还会滑动
     */
    var isSingleFling: Boolean? = false

    /**
     * 拖动图片时的灵敏度
     */
    var sensitivity: Float? = null

    /**
     * 是否可以拖动
     */
    var isDrag: Boolean? = true

    /**
     * 首次进入的下标
     */
    var position = 0

    /**
     * 加载或者原图的指示符
     */
    @IndicatorType
    var indicatorType: Int? = IndicatorType.MODE_17

    /**
     * 是否显示加载或者原图的指示符
     */
    var isShowIndicates = true

    /**
     * Source-retention annotation for indicatorType, so it is checked only at build time and is
     * never enforced at runtime.
     */
    @IntDef
    @IntRange(from = 16, to = 17)
    @Retention(AnnotationRetention.SOURCE)
    annotation class IndicatorType {
        /**
         * Naming the companion TYPE lets callers write IndicatorType.MODE_17 as well as
         * IndicatorType.TYPE.MODE_17.
         */
        companion object TYPE {
            const val MODE_16 = 16
            const val MODE_17 = 17

            /**
             * 不显示
             */
            const val NONE = 0
        }

    }


    /* * * * * * * * * * * * case 预览 * * * * * * * * * * *  * *  * * * * * * * * * * * * * * * * * * */
    /**
     * 预览的配置信息
     * 预览的最多选择数量
     */
    var maxCanSelectVideoCount: Int = -1

    /**
     * 确定框时显示是否删除
     */
    var isShowDelConfirmDialog: Boolean = true

    /**
     * 是否启用缩放
     */
    var isScale = false


    /**
     * 是否自动拦截压缩
     */
    var isCompress = false

    /**
     * 压缩文件夹
     */
    var compressDir: String? = null

    /**
     * preview 用来代理处理各种事件,如果有的话
     */
    var className: Class<out BasePreviewFragment>? = null

    /**
     * 为"预览"界面提供的共有资源(横竖模式都需要用到的资源)
     */
    infix fun setData(mDatas: List<MediaData>?): PreviewConfig? {
        // Writes to a shared holder rather than to this config, so the latest call wins for every
        // preview and the list is not restored when the config is unparcelled.
        MediaSelectionHolder.previewData = mDatas
        return this
    }

    infix fun setFullscreen(isFullscreen: Boolean): PreviewConfig {
        isFullScreen = isFullscreen
        return this
    }

    /**
     * 最大可选
     */
    infix fun maxCanselect(maxSelect: Int): PreviewConfig {
        this.maxSelect = maxSelect
        return this

    }

    infix fun setIsCompress(isCompress: Boolean): PreviewConfig {
        this.isCompress = isCompress
        return this
    }

    infix fun compressDir(path: String?): PreviewConfig {
        compressDir = path
        return this
    }

    infix fun setIsShowDelConfirmDialog(isshow: Boolean): PreviewConfig {
        isShowDelConfirmDialog = isshow
        return this
    }

    infix fun setCurrentIndex(currentIndex: Int): PreviewConfig {
        position = currentIndex
        return this
    }

    infix fun setMaxSelectvideoCount(maxVideo: Int): PreviewConfig {
        maxCanSelectVideoCount = maxVideo
        return this
    }

    infix fun setPreviewType(mode: Int): PreviewConfig {
        previewMode = mode
        return this
    }

    infix fun setSingleShowType(isShow: Boolean): PreviewConfig {
        isShowIndicates = isShow
        return this
    }

    infix fun setType(indicatorType: Int): PreviewConfig {
        this.indicatorType = indicatorType
        return this
    }

    infix fun setIsScale(isScale: Boolean): PreviewConfig {
        this.isScale = isScale
        return this
    }

    /**为空时,默认使用Base*/
    infix fun setUserFragment(className: Class<out BasePreviewFragment>): PreviewConfig {
        this.className = className
        return this
    }

    companion object CREATOR : Parcelable.Creator<PreviewConfig> {
        override fun createFromParcel(parcel: Parcel): PreviewConfig {
            return PreviewConfig(parcel)
        }

        override fun newArray(size: Int): Array<PreviewConfig?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns an instance with only the field initializers applied, for example maxSelect 9,
         * duration 100 and indicator MODE_17.
         */
        fun createDefault(): PreviewConfig {
            return PreviewConfig()
        }
    }

    /**
     * Leaves every property at its initializer value.
     */
    constructor()
    /**
     * Field initializers run first, then each value is overwritten in the exact order
     * writeToParcel used.
     */
    constructor(parcel: Parcel) {
        isScale = parcel.readByte() != 0.toByte()
        maxSelect = parcel.readInt()
        isFullScreen = parcel.readByte() != 0.toByte()
        // readValue gives back whatever writeValue stored, null included, and the safe cast also
        // yields null if the stored type differs.
        previewMode = parcel.readValue(Int::class.java.classLoader) as? Int
        duration = parcel.readInt()
        isSingleFling = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        sensitivity = parcel.readValue(Float::class.java.classLoader) as? Float
        isDrag = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        position = parcel.readInt()
        indicatorType = parcel.readValue(Int::class.java.classLoader) as? Int
        isShowIndicates = parcel.readByte() != 0.toByte()
        isCompress = parcel.readByte() != 0.toByte()
        compressDir = parcel.readString()
        // A Class object is Serializable, so the fragment class travels by name; a missing class
        // comes back null.
        @Suppress("UNCHECKED_CAST") className = parcel.readSerializable() as? Class<out BasePreviewFragment>
        isShowDelConfirmDialog = parcel.readByte() != 0.toByte()
        maxCanSelectVideoCount = parcel.readInt()
    }

    /**
     * @param isDrag 是否可以拖动图片
     */
    infix fun setDrag(isDrag: Boolean): PreviewConfig {
        this.isDrag = isDrag
        return this
    }

    /**
     * @param setDuration 进入和离开时的动画时长
     */
    infix fun withDuration(setDuration: Int): PreviewConfig {
        duration = setDuration
        return this
    }


    infix fun setSingleFling(isSingleFling: Boolean): PreviewConfig {
        this.isSingleFling = isSingleFling
        return this
    }

    /**
     * @param isDrag 是否可以拖动图片
     * @param sensitivity 拖动图片时的灵敏度
     */
    fun setDrag(isDrag: Boolean, sensitivity: Float): PreviewConfig {
        // Not infix because it takes two arguments; it sets drag and sensitivity together.
        this.isDrag = isDrag
        this.sensitivity = sensitivity
        return this
    }

    /**
     * Non-null Booleans are written as one byte, 1 or 0. Nullable fields use writeValue, which
     * writes a type tag so that null is kept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isScale) 1 else 0)
        parcel.writeInt(maxSelect)
        parcel.writeByte(if (isFullScreen) 1 else 0)
        parcel.writeValue(previewMode)
        parcel.writeInt(duration)
        parcel.writeValue(isSingleFling)
        parcel.writeValue(sensitivity)
        parcel.writeValue(isDrag)
        parcel.writeInt(position)
        parcel.writeValue(indicatorType)
        parcel.writeByte(if (isShowIndicates) 1 else 0)
        parcel.writeByte(if (isCompress) 1 else 0)
        parcel.writeString(compressDir)
        parcel.writeSerializable(className)
        parcel.writeByte(if (isShowDelConfirmDialog) 1 else 0)
        parcel.writeInt(maxCanSelectVideoCount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
