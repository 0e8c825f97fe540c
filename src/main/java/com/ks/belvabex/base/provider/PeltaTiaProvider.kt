/*
 * ARouter service contract that checks a download (optionally showing a page), stops the download
 * service, and, as a suspend call, fetches the current KeepPetBean, which may be null.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.ks.belvabex.base.bean.course.KeepPetBean

interface PeltaTiaProvider : IProvider {

    fun checkDownload(needShowPage: Boolean)

    /**
     * Deprecated; new code should not call saveNoPeltaTiaStageId.
     */
    @Deprecated("暂时不需要了")
    fun saveNoPeltaTiaStageId(stageId: String?)

    fun stopDownloadService()
    /**
     * Returns null when there is no pet bean to give, so callers must handle the null case.
     */
    suspend fun requestCurrentPet(): KeepPetBean?

}
