/*
 * Adds each UploadByte in byteList as one multipart form part, in list order. All parts share a
 * single MIME type.
 */
package app.upload2

import android.text.TextUtils
import com.ks.frame.upload.data.UploadByte
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ByteArrayUploadRequest(host: String?,
                             private val byteList: List<UploadByte>,
                             type: String,
                             formFields: Map<String, String>?,
                             headers: MutableMap<String, String>?
                             ):OssFormRequest(){

    private var mimeType=type
    init {
        this.host = host
        this.formFields = formFields
        this.headers = headers
    }

    override fun fillForm(builder: MultipartBody.Builder?, p: UrlBean?) {
        // An empty type falls back to application/octet-stream and is stored back, so later calls
        // reuse it.
        mimeType=if(TextUtils.isEmpty(mimeType)) "application/octet-stream" else mimeType
        // Each entry needs a non-null name and bytes or the !! throws. With a null builder the
        // bodies are built but nothing is added.
        byteList.forEach {file->
            val f0= RequestBody.create(mimeType.toMediaTypeOrNull(),file.bytes!!)

            f0.also {body->
                builder?.addFormDataPart(file.name!!,file.filename,body)
            }
        }


    }


}
