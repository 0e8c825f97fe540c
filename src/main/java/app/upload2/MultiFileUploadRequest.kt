/*
 * Builds a multipart form from several UploadFile entries that share one upload address. The first
 * file is stored as uploadFile, so the address lookup is done for it alone. fillForm then adds
 * every entry that has a File on disk.
 */
package app.upload2

import api.UrlProvider
import app.util4.FileUtils
import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MultiFileUploadRequest:OssFormRequest  {

    private val files: List<UploadFile>

    constructor(host: String?,
                files: List<UploadFile>,
                urlGetter: UrlProvider?,
                formFields: Map<String, String>?,
                headers: MutableMap<String, String>?
                ) {
        this.host = host
        this.files = files
        urlGetter?.also {
            this.urlGetter=it
        }

        // Requires a non-empty list, since files[0] throws on an empty one.
        this.uploadFile=files[0]
        this.formFields=formFields
        this.headers=headers
    }



    override fun fillForm(builder: MultipartBody.Builder?, p: UrlBean?) {
        this.files.forEach {file->
            var f0:RequestBody? = null

            file.file?.also {
                val mimeType= FileUtils.getMimeType("application/octet-stream")
                f0=RequestBody.create(mimeType!!.toMediaTypeOrNull(), it)
            }

            // Entries with no file are skipped. return@forEach moves on to the next entry rather
            // than leaving fillForm.
            val body=  f0 ?: return@forEach
            val token = p?.token
            // With a token, every file goes in under field name file with the token key as
            // filename. Without one, the entry's name is the field name, and entries with a null
            // name are left out.
            if(token!=null && builder!=null){
                builder.addFormDataPart("file",token.key, body)
            }else{
                //todo 不支持多文件类型，统一为用name表示字段key
                file.name?.also { name->
                    builder?.addFormDataPart(name,file.filename,body)
                }
            }

        }



    }

    /**
     * Cancels only the HTTP call; the coroutine job is not cancelled here.
     */
    override fun cancel() {
        call?.cancel()
    }

}
