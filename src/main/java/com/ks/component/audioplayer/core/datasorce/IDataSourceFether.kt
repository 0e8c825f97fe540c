/*
 * Declares the suspending lookup that turns a resource id and request details into a DataSource,
 * or null, with isPreLoad marking preload requests.
 */
package com.ks.component.audioplayer.core.datasorce

interface IDataSourceFether {

    suspend fun getDataSource(resId: String,
                      contentType: String?,
                      albumId: String?,
                      params: Map<String, Any>?,
                      isPreLoad: Boolean): DataSource?

}
