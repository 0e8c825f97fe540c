package com.ks.belvabex.base.bean.eventbus

import android.net.Uri

/**
 * 消息通知实体类
 */
class PictureSelectEvent(
    val requestCode: Int,
    val uri: Uri
)
