package app.upload2

import com.ks.frame.upload.data.UploadByte
import com.ks.frame.upload.data.UploadFile
import java.io.File

/**
 * Collects either files or byte arrays; build() sends the files when the files list is non-empty,
 * otherwise the bytes.
 */
class UploadBuilder: AbstractRequestBuilder<UploadBuilder>() {
    var files: MutableList<UploadFile?>? = ArrayList<UploadFile?>()
    var bytes2: MutableList<UploadByte?>? = ArrayList<UploadByte?>()
    var key: String? = null

    fun addBytes(name: String?, fileName: String?, data: ByteArray?): UploadBuilder {
        bytes2!!.add(UploadByte(name, fileName, data))
        return this
    }


    fun setBytes(byteList: MutableList<UploadByte?>?): UploadBuilder {
        this.bytes2 = byteList
        return this
    }

    fun addUploadFile(file: UploadFile): UploadBuilder {
        if (files == null) files = ArrayList<UploadFile?>()
        files!!.add(file)
        return this
    }


    /**
     * Unlike addUploadFile, this does not recreate the list, so after setFiles(null) the file is
     * not added.
     */
    fun addFileFromFile(name: String?, fileName: String?, file: File?): UploadBuilder {
        if (files != null) {
            files!!.add(UploadFile(name, fileName, file))
        }
        return this
    }

    fun setFiles(fileList: MutableList<UploadFile?>?): UploadBuilder {
        files = fileList
        return this
    }

    fun setKey(key: String?): UploadBuilder {
        this.key = key
        return this
    }

    fun toByteRequest(): ByteArrayUploadRequest {
        // key must be set before this is called; a null key or byte list throws here.
        return ByteArrayUploadRequest(this.url, this.bytes2!!.filterNotNull(), this.key!!, this.params, this.headers)
    }

    fun toFileRequest(): MultiFileUploadRequest {
        return MultiFileUploadRequest(this.url, this.files!!.filterNotNull(), this.urlGetter, this.params, this.headers)
    }

    override
    public fun build(): UploadTask {
        // uploadFile is appended only when the list does not already hold it, so building twice adds it once.
        if (uploadFile != null) {
            if (files != null && !files!!.contains(uploadFile)) {
                files!!.add(uploadFile)
            }
        }
        if (files == null && bytes2 == null) {
            throw RuntimeException("请添加需上传的文件或字节数组")
        }
        // files starts as an empty list, so the byte request is chosen while no file was added.
        return if (!files.isNullOrEmpty()) {
            toFileRequest()
        } else {
            toByteRequest()
        }
    }
}
