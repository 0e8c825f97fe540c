package com.ks.frame.upload.data

import java.io.File

/**
 * One form part to upload: its field name, the file name sent, and either a file or bytes.
 */
data class UploadFile(
    var name: String? = null,
    var filename: String? = null,
    var file: File? = null,
    var bytes: ByteArray? = null
)
