/*
 * Runs one upload in the background and reports its start and outcome as messages on a Handler.
 * withListener creates the handler, posts a start message and launches doupload on the IO
 * dispatcher. doupload resolves the host, builds the subclass's request body, wraps it in
 * ProgressRequestBody and passes it to UploadClient, keeping the returned Call for cancel.
 * ResponseCallback turns the HTTP outcome into handler messages, and every failure path uses what
 * code 4104.
 */
package app.upload2

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.callback.UploadCallback
import api.UrlProvider
import app.upload.UrlFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean
import http.UploadClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class BaseUploadRequest: UploadTask {

 var job: Job? = null
    var uploadFile: UploadFile? = null
    var host: String? = null
    var url: String? = null

    var path: String? = null
    var key: String? = null

    //内部回调用
    var handler: Handler? = null

    var headers: MutableMap<String, String>? = null
    var formFields: Map<String, String>? = null

    var call:Call? = null

    var tag: String? = null

    var label: String? = null

    var remark: String? = null
    var urlGetter: UrlProvider? = UrlFetcher()

    // 为 2 时以 multipart/form-data 方式上传
    var state = 1

    /**
     * Must run before anything that uses handler, because ResponseCallback dereferences it with
     * !!. Returns at once; the upload keeps running in GlobalScope, outside any caller scope,
     * until cancel.
     */
    override fun withListener(callback: UploadCallback): UploadTask {
        val h= UploadCallbackHandler(callback).handler.also { handler=it }
        // 通知开始上传
        h?.also { it.sendEmptyMessage(4097) }
        job = GlobalScope.launch(Dispatchers.IO) {
            doupload()
        }

        return this
    }

    override fun pause() {

    }

    /**
     * Cancelling the job takes effect only at the isActive check in doupload. Once call is set,
     * cancelling it is what stops the transfer.
     */
    override fun cancel() {
        job?.cancel()
        call?.cancel()
    }

    private suspend fun doupload() {

        // The address lookup runs only when no host was given. Its token, if present, supplies
        // host, the cdn url and key.
        var p: UrlBean? = null
        if (TextUtils.isEmpty(host)) {
            val file=uploadFile

            p=urlGetter?.getRealUrl(file)

        }
        p?.token?.also {
            host="${it.host}"
            url=it.cdn
            key=it.key
            // headers is created here only when a token was found. With no token and no headers
            // map, the state 2 Content-Type header is not added.
            if(headers==null){
                headers= HashMap()
            }
        }
 	    // If host is still empty after the lookup, the address could not be obtained. The failure
 	    // is posted and no request is made.
 	    if(TextUtils.isEmpty(host)){
            handler?.obtainMessage()?.also {
                it.obj="获取上传地址失败"
                it.what=4104
                handler?.sendMessage(it)
            }
            return
        }

        if(state==2){
            headers?.put("Content-Type","multipart/form-data")
        }



        // This is the last cancellation point before the network call, so a cancel made during the
        // address lookup stops here.
        if (!coroutineContext.isActive) {
            return
        }
        // createRequestBody receives the lookup result, which is null when host was set
        // beforehand.
        val body= createRequestBody(p)

        val progressBody= ProgressRequestBody(body,handler)
        // host!! holds because the empty check above would have returned otherwise.
        call = UploadClient.getInstance().upload(host!!, path, progressBody, headers,ResponseCallback(this) )

    }

    class ResponseCallback(private val request:BaseUploadRequest) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            val message = Message.obtain()
            message?.what= 4104
            message?.obj=e.toString()
            request.handler!!.sendMessage(message)
        }

        override fun onResponse(call: Call, response: Response) {
            if(response.isSuccessful){
                val message = Message.obtain()
                message?.what= 4103
                // When the token set both url and key, the result is built from them and the body
                // is closed unread. For example, url cdn and key a.jpg give cdn/a.jpg. Otherwise
                // the result is the response body text.
                if(request.url!=null && request.key!=null){
                    response.close()
                    message?.obj="${request.url}/${request.key}"
                    request.handler!!.sendMessage(message)
                }else{
                    message?.obj= response.body!!.string()
                    request.handler!!.sendMessage(message)
                }

            }else{
                val message = Message.obtain()
                message?.what= 4104
                message?.obj= response.body!!.string()
                request.handler!!.sendMessage(message)

            }
        }

    }
}
