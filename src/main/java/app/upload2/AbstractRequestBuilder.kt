/*
 * Holds the settings for an upload request as mutable fields that chained setters fill. The
 * self-referencing type parameter T lets each setter return the concrete builder type, so calls
 * chain without casts. Each setter casts this to T, which holds only when a subclass names itself
 * as T. Nothing is built here; subclasses read these fields.
 */
package app.upload2

import api.UrlProvider
import app.upload.UrlFetcher
import com.ks.frame.upload.data.UploadFile
import java.io.File

abstract class AbstractRequestBuilder<T:AbstractRequestBuilder<T>>:RequestBuilder<T> {
    var name: String? = null
    /**
     * Assigning the property replaces the whole map. setParams and addParam only add to it, and a
     * later value for the same key overwrites the earlier one.
     */
    @set:JvmName("replaceParams")
    var params: MutableMap<String, String> = HashMap()
    @set:JvmName("replaceHeaders")
    var headers: MutableMap<String, String> = HashMap()
    var uploadFile:UploadFile? = null
    var url:String?=null
    var method:String?=null
    var file:File?=null
    var bytes:ByteArray?=null
    var parts:Map<String,OssFormRequest> = HashMap()
    var urlGetter: UrlProvider = UrlFetcher()
    /**
     * Merges into the existing map rather than replacing it. For example, {a=1} plus {a=2, b=3}
     * gives {a=2, b=3}.
     */
    override fun setParams(params: Map<String, String>): T {
        this.params.putAll(params)
        return this as T
    }
    override fun setHeaders(headers: Map<String, String>): T {
        this.headers.putAll(headers)
        return this as T
    }

    /**
     * Uses the argument as a key into parts and cancels that entry. With the default empty map it
     * does nothing.
     */
    override fun removeParam(url: String) {
        val p= parts.get(url)
        p?.cancel()
    }

    override fun addFile(file:File):T {
        this.file = file
        return this as T
    }
    //设置上传地址
    override fun setJsonBody(url:String): T {
        this.url = url
        return this as T
    }
    //设置请求方式
    override fun setFileName(method:String): T {
        this.method = method
        return this as T
    }

     /**
      * Keeps a reference to the given array, so later changes to that array show here.
      */
     override fun setByteBody(byts: ByteArray): T {
        bytes = byts
        return this as T
    }
     /**
      * Replaces the default UrlFetcher instance with the given provider.
      */
     override fun setRequestBody(urlget: UrlProvider): T {
        urlGetter = urlget
        return this as T
    }
    override fun addUploadFile(file: UploadFile?):T {
        uploadFile = file
        return this as T
    }

    override fun addHeader(key: String, value: String): T {
        headers[key] = value
        return this as T
    }

    override fun addParam(key: String, value: String): T {
        params[key] = value
        return this as T
    }


}
