package com.ks.belvabex.home

import com.ks.belvabex.AppTest
import com.ks.component.hotfix.tinker.service.DownloadPatchService
import com.tencent.tinker.lib.service.TinkerPatchService
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 55: a hot-fix patch the server offers is fetched by the start's patch check, checked against its md5 and handed to Tinker's patch service. */
@RunWith(RobolectricTestRunner::class)
class HotFixJobTest : AppTest() {

    @Test
    fun startFetchesTheOfferedPatchAndHandsItToTinker() {
        server.publishPatch("patch-1")
        agree()
        val download = nextStartedServiceOf<DownloadPatchService>()
        Robolectric.buildService(DownloadPatchService::class.java, download).create().startCommand(0, 1)
        val patch = File(TinkerPatchService.getPatchPathExtra(nextStartedServiceOf<TinkerPatchService>()))
        assertEquals(download.getStringExtra(DownloadPatchService.PATCH_MD5), SharePatchFileUtil.getMD5(patch))
    }
}
