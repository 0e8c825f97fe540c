package record

import java.io.Serializable

/**
 * A request kept in the cache (Java-serialized by CacheStorage) so it can be sent again later:
 * url, method, headers, query parameters and body. The replayer reads the headers as headerMap.
 */
class CacheRecord : Serializable {
    var url: String? = null
    var method: String? = null
    val headers: HashMap<String, String> = HashMap()
    var params: HashMap<String?, String?>? = HashMap()
    var body: String? = null

    val headerMap: Map<String, String>?
        get() = headers
}
