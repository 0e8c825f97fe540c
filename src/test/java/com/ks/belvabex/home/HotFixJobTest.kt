package com.ks.belvabex.home

import android.content.Intent
import com.ks.belvabex.AppTest
import com.ks.component.hotfix.tinker.service.DownloadPatchService
import com.tencent.tinker.lib.service.TinkerPatchService
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 55: a hot-fix patch the server offers is fetched by the start's patch check, checked against its md5 and handed to Tinker's patch service. */
@RunWith(RobolectricTestRunner::class)
class HotFixJobTest : AppTest() {

    private fun nextService(name: String): Intent {
        var next: Intent? = null
        assertTrue(idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService; next != null && next!!.component?.className == name })
        return next!!
    }

    @Test
    fun startFetchesTheOfferedPatchAndHandsItToTinker() {
        server.publishPatch("patch-1")
        agree()
        val download = nextService(DownloadPatchService::class.java.name)
        Robolectric.buildService(DownloadPatchService::class.java, download).create().startCommand(0, 1)
        val patch = File(TinkerPatchService.getPatchPathExtra(nextService(TinkerPatchService::class.java.name)))
        assertEquals(download.getStringExtra(DownloadPatchService.PATCH_MD5), SharePatchFileUtil.getMD5(patch))
    }
}
