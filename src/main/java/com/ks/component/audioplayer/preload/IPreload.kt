/*
 * Pre-caching contract: set how many items to cache, start caching a DataSource, or cancel by
 * resource id.
 */
package com.ks.component.audioplayer.preload

import com.ks.component.audioplayer.core.datasorce.DataSource

interface IPreload {
    /**
     * 设置预缓存个数
     */
    fun preloadSize(size : Int)
    /**
     * 开始预缓存
     */
    fun preload(track: DataSource)

    /**
     * 取消此预缓存
     */
    fun cancelPreLoad(resId:String)
}
