/*
 * Data holder for a key and flag whose string form is its JSON serialization.
 */
package audio.media

import com.alibaba.fastjson.JSON as JsonParser
import com.alibaba.fastjson.JSON

data class KeyFlag(val key: String, val enabled: Boolean) {

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
