/*
 * Deserializes a Retrofit response body into T using the supplied Gson TypeAdapter.
 */
package network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.JsonIOException
import com.google.gson.stream.JsonToken
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        val jsonReader = gson.newJsonReader(value.charStream())
        try {
            // The adapter reads a single JSON value. Any content after it, such as a second
            // object, makes the next check throw.
            val result = adapter.read(jsonReader)
            //检查JSON文档是否已被完整使用
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed even when reading or the trailing-content check throws.
            value.close()
        }
    }

}
