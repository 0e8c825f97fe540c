/*
 * Wraps another RequestBody so that writing it reports upload progress to a Handler. writeTo wraps
 * the target sink in ProgressSink, which adds up the bytes of each write and posts a 4098 message
 * carrying bytes written and total length. Any failure while writing posts 4104 with the exception
 * text. Length and content type come from the wrapped body, and a null body gives length 0 and no
 * type.
 */
package app.upload2

import android.os.Handler
import android.os.Message
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

internal class ProgressRequestBody(body: RequestBody?, handler: Handler?) : RequestBody() {
    private val body: RequestBody?
    private val handler: Handler?
    private var sink: ProgressSink? = null

    /**
     * @return Returns the size of the request body.
     */
    @Throws(IOException::class)
    override fun contentLength(): Long {
        return if (body != null) body.contentLength() else 0
    }

    override fun contentType(): MediaType? {
        return if (body != null) body.contentType() else null
    }

    /**
     * 写数据（分段写入）
     *
     * @param bufferedSink
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        // Exceptions are reported as a 4104 message and then rethrown as IOException, so the call
        // fails through its callback.
        try {
            //包装完成的BufferedSink
            val sink: ProgressSink = ProgressSink(bufferedSink)
            this.sink = sink
            val buffer: BufferedSink = sink.buffer()
            // 开始写入
            if (body != null) body.writeTo(buffer)
            // 必须调用flush，否则最后一部分数据可能不会被写入
            buffer.flush()
        } catch (e: Exception) {
            val message: Message = Message.obtain()
            message.what = 4104 //上传失败
            message.obj = e.toString()
            if (handler != null) handler.sendMessage(message)
            // Other exceptions are wrapped so that writeTo still throws only IOException, as the
            // signature declares.
            throw e as? IOException ?: IOException(e)
        }
    }

    /**
     * 重写进行包装，可粒度化查看写入进度
     * 回调到主线程
     */
    private inner class ProgressSink(delegate: Sink?) : ForwardingSink(delegate!!) {
        /**
         * Each writeTo makes a new ProgressSink, so a second write of the same body counts from
         * zero again.
         */
        private var bytesWritten = 0L
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            //byteCount：本次写入的字节数
            bytesWritten += byteCount
            val message: Message = Message.obtain()
            message.what = 4098 //上传中
            // Message arguments are Ints, so both byte counts are narrowed with toInt; for example
            // 1500 written of 3000 gives arg1 1500 and arg2 3000.
            message.arg1 = bytesWritten.toInt()
            message.arg2 = contentLength().toInt()
            if (handler != null) handler.sendMessage(message)
        }
    }

    init {
        this.body = body
        this.handler = handler
    }
}
