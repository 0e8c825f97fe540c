/*
 * Serializes a Retrofit request value to JSON with the supplied Gson TypeAdapter and wraps the
 * bytes as a request body labelled UTF-8 JSON. The JSON writer comes from the Gson instance, so
 * that instance's formatting settings apply.
 */
package network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // The characters are encoded as UTF-8 into an in-memory okio buffer, matching the charset
        // declared in the media type.
        val writer = buffer.outputStream().writer(UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer, so readByteString sees the complete
        // document.
        jsonWriter.close()
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = Charset.forName("UTF-8")
    }

}
