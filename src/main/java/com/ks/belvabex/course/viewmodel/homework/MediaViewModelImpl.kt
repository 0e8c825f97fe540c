/*
 * Supplies homework media through MediaPicker, with three flows: picking from the gallery,
 * capturing with the camera, and previewing media already chosen. Every flow compresses into the
 * disk cache directory and passes its result list to the caller's action through
 * UserMediaCallBack. Both selection flows share the same maximum file size.
 */
package com.ks.belvabex.course.viewmodel.homework

import android.app.Activity
import com.ks.component.preview.PreviewConfig
import com.ks.frame.mvvm.BaseViewModel
import com.ks.ks_media_picker.ui.config.MediaConfig
import com.ks.media.bean.MediaData
import com.ks.newrecord.config.CameraCustomConfig
import diskcache.DiskManagerBase
import app.homework.HomeworkDataSource
import app.homework.Media
import mediapicker.MediaPicker

class MediaViewModelImpl : BaseViewModel(), HomeworkDataSource {

    /**
     * 25 × 1024 × 1024 = 26,214,400, passed as the max file size to both the gallery and the
     * camera flows.
     */
    val maxFileSize: Int = 25 * 1024 * 1024

    override fun loadHomeworkList(activity: Activity, canSelectNum: Int,canSelectVideoNum:Int, action: (List<Media>?) -> Unit) {
        // videoMinDuration is 7000 ms. The MediaConfig count limit takes canSelectNum, while the
        // picker's own setMaxCount takes canSelectVideoNum.
        MediaPicker(activity).mediaList()
            .setMediaConfig(
                MediaConfig.Builder()
                    .apply { videoMinDuration = 7 * 1000 }
                    .setVideoMaxDuration(60)
                    .setMaxCount(canSelectNum)
                    .build()
            ).setListener(UserMediaCallBack(action))
            .setCompressDir(DiskManagerBase.getInstance().cacheDir)
            .setMaxCount(canSelectVideoNum)
            .setCompress(true)
            .setMaxFileSize(maxFileSize)
            .start()
    }

    override fun reloadHomeworkList(activity: Activity, canSelectNum: Int,canSelectVideoNum:Int, action: (List<Media>?) -> Unit) {
        MediaPicker(activity).camera()
            .setCameraConfig(CameraCustomConfig.Builder().apply {
                // The camera's file count comes from canSelectNum, and its video length limit is
                // 60 × 1000 = 60,000 ms.
                config.mMaxFileCount = canSelectNum
                config.mIsCompress = true
                config.mVideoDuration = 60 * 1000
            }.build())
            .setListener(UserMediaCallBack(action))
            .setCompressDir(DiskManagerBase.getInstance().cacheDir)
            .setMaxFileSize(maxFileSize)
            .setMaxCount(canSelectVideoNum)
            .start()
    }

    override fun saveAnswers(activity: Activity, previewMode: ResultState, currentIndex: Int,data: List<Media>?, resultList: (List<Media>?) -> Unit) {
        // With null data no preview opens and resultList is never invoked.
        data?.run {
            val estimateResultList = map {
                MediaData().apply {
                    path = it.path
                    // Video items map to 3000 and every other type maps to 3001. The video cover
                    // becomes the preview's cover URL.
                    mediaType = if (it.mediaType == MediaType.Video) 3000 else 3001
                    coverUrl = it.videoCover
                }
            }
            MediaPicker(activity).preview()
                .setPreviewConfig(
                    PreviewConfig()
                        .setCurrentIndex(currentIndex)
                        .setPreviewType(
                        when (previewMode) {
                            is ResultState.Failure -> 0
                            is ResultState.Success -> {
                                // The preview type follows the result state: 0 for Failure and 257
                                // for Success.
                                257
                            }
                        }
                    )
                        .setData(estimateResultList.toMutableList())
                )
                .setListener(UserMediaCallBack {
                    // Passes the list returned by the preview straight to the caller.
                    resultList.invoke(
                        it
                    )
                })
                .start()
        }
    }
}
