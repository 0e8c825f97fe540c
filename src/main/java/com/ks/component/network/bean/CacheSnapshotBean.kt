/*
 * Holds one request's URL, method, JSON body, query parameters and headers as a Serializable
 * snapshot; every field starts empty, and headerMap cannot be null.
 */
package com.ks.component.network.bean

import java.io.Serializable
import java.util.HashMap

class CacheSnapshotBean : Serializable {
    var url: String? = ""
    var postJsonBody: String? = ""
    var getParaMap: HashMap<String, String?>? = hashMapOf()
    var method: String? = ""
    var headerMap: HashMap<String, String> = hashMapOf()
    override fun toString(): String {
        return "CacheSnapshotBean(url=$url, postJsonBody=$postJsonBody,getParaMap=$getParaMap, method=$method, headerMap=$headerMap)"
    }


}
