/*
 * Publishes an app config, then checks three things. The start loads that config. The config's
 * first value is the evaluator mode afterwards. Once the main tabs are built, the certificate
 * download service writes the listed certificate to a .pem file under NetComponent.pemFile.
 */
package com.ks.belvabex.home

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.AppConfigProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.component.network.common.NetComponent
import com.ks.component.network.ui.service.DownloadPemService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tools.EvaluateFactory
import java.io.File

/** Job 56: the start asks the app config; the main tabs download the certificates it lists, and its audioPlatform picks the evaluator. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PemJobTest : AppTest() {

    @Test
    fun startFetchesTheConfigAndTheMainTabsDownloadItsCertificates() {
        // The first argument is the value mode() must report below. The name is both the expected
        // file name and its expected content at the end.
        server.publishAppConfig(2, "cert-2027")
        val mainIntent = agree()
        // The config loads after the start. Waiting until its certificate list is filled keeps the
        // mode check from running before the config has arrived.
        assertTrue(idleUntil { (KsRouterHelper.appConfig() as AppConfigProvider).pemList.isNotEmpty() })   // the config has come
        assertEquals(2, EvaluateFactory.mode())   // ChiVox
        // The certificate download is started by the main tabs, so the service intent is only read
        // after they are built.
        mainTabs(mainIntent)
        val service = nextStartedServiceOf<DownloadPemService>()
        // Robolectric records a started service without running it. Building the service and
        // calling startCommand runs the download inside the test.
        Robolectric.buildService(DownloadPemService::class.java, service).create().startCommand(0, 1)
        assertTrue(idleUntil { File(NetComponent.pemFile, "cert-2027.pem").let { it.isFile && it.readText() == "cert-2027" } })
    }
}
