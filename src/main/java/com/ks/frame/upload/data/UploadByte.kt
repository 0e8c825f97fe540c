package com.ks.frame.upload.data

/**
 * One form part to upload from memory: its field name, the file name sent, and the bytes.
 */
data class UploadByte(
    var name: String? = null,
    var filename: String? = null,
    var bytes: ByteArray? = null
)
