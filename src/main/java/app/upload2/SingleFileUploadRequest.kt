/*
 * Uploads one UploadFile as a plain request body, not a form. Either constructor sets the fields
 * doupload reads. The second also sets path and can replace the URL provider, while the first
 * keeps the defaults for both.
 */
package app.upload2

import android.text.TextUtils
import api.UrlProvider
import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class SingleFileUploadRequest:BaseUploadRequest  {

    private var mimeType: String? = null
    constructor(host: String?,
                uploadFile: UploadFile?,
                mimeType: String?,
                headers: MutableMap<String, String>?) {
        this.host = host
        this.uploadFile = uploadFile
        this.mimeType = mimeType
        this.headers=headers
    }

    constructor(host: String?,
                uploadFile: UploadFile?,
                mimeType: String?,
                path:String?,
                headers: MutableMap<String, String>?,
                urlGetter: UrlProvider?
    ) {
        this.host = host
        this.uploadFile=uploadFile
        this.mimeType = mimeType
        this.path=path
        this.headers=headers
        // A null provider keeps the inherited UrlFetcher instead of clearing it.
        urlGetter?.also {
            this.urlGetter=it
        }
    }

    /**
     * p is not used. The body depends only on uploadFile and mimeType.
     */
    override fun createRequestBody(p: UrlBean?): RequestBody? {
        // An empty or null mimeType becomes application/octet-stream, so the let calls below
        // always get a value.
        mimeType=if(TextUtils.isEmpty(mimeType)) "application/octet-stream" else mimeType
        // A File on disk takes priority, and the in-memory bytes are used only when it is absent.
        // With neither, the method returns null.
        if(uploadFile!=null && uploadFile!!.file!=null){
            val file = uploadFile!!.file ?: return null
            return RequestBody.create(mimeType?.let { it.toMediaTypeOrNull() }, file)
        }else{
            var f0:RequestBody? = null
            uploadFile!!.bytes?.also { arr->
                f0=RequestBody.create(mimeType?.let { it.toMediaTypeOrNull() },arr)
            }

            return f0
        }

    }

    override fun cancel(){
        call?.cancel()
    }

}
