/*
 * Builds analytics events for the audio player and sends each through TrackPoint.trackWithJson
 * under the same event group. Each report method chains helper calls onto a fresh JSONObject and
 * sends it at once. The fields baseInfo, extraInfo and buyFlag are shared state filled in by
 * reportShow and read by the click reports, so clicks sent before reportShow has stored them are
 * built from null values.
 */
package audio.media

import app.constants.DeviceId
import app.util5.TrackPoint
import app.util5.withAlbumId
import app.util5.withBackType
import app.util5.withContentId
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withPageId
import app.util5.withParentIdDetail
import com.ks.belvabex.audio.utils.AudioPlayManager
import org.json.JSONObject

/**
 * 播放器埋点
 */
object PlayerTracker {

    /**
     * Stored by reportShow; used as the page id by most reports but as the content id by
     * reportBuyClick.
     */
    var baseInfo: String? = null
    /**
     * Stored by reportShow; most reports pass it through encodeJson, while reportBuyClick adds it
     * directly as an album id next to the product id.
     */
    var extraInfo: String? = null
    /**
     * Stored by reportShow and read back only there, to decide whether the isBuy value still needs
     * its own event.
     */
    var buyFlag: String? = null

    /** 封面点击 */
    fun reportCoverClick(contentId: String) {
        val parentZone = JSONObject().withModuleName("专辑封面").withModuleRange("4")
            .withElementName("专辑")
        val properties = parentZone
            .withContentId(contentId)
            .withPageId(baseInfo)
        TrackPoint.trackWithJson("leduPlayer", "buttonClick", "", true, properties)
    }

    /** 付费按钮点击 */
    fun reportBuyClick(elementName: String, productId: String) {
        val buyDetail = JSONObject()
            .withModuleName("付费按钮").withModuleRange("5")
            .withElementName(elementName)
            .withContentId(baseInfo)
        val parentIdDetail = JSONObject()
            .withAlbumId(extraInfo)
            .put("productId", productId)
        val properties = buyDetail
            .withParentIdDetail(parentIdDetail.toString())
        TrackPoint.trackWithJson("leduPlayer", "buttonClick", "", true, properties)
    }

    /** 播放按钮点击 */
    fun reportPlayClick(elementName: String) {
        val parentInfo = JSONObject().withModuleName("播放操作").withModuleRange("3")
            .withElementName(elementName)
        val properties = parentInfo
            .withParentIdDetail(encodeJson(extraInfo))
            .withPageId(baseInfo)
        TrackPoint.trackWithJson("leduPlayer", "buttonClick", "", false, properties)
    }

    /** tab点击 */
    fun reportTabClick(tabName: String, position: Int) {
        val parentRange = JSONObject().withModuleName("title").withModuleRange("1")
            .withElementName(tabName)
        val properties = parentRange
            .withElementRange(position.toString())
            .withParentIdDetail(encodeJson(extraInfo))
            .withPageId(baseInfo)
        TrackPoint.trackWithJson("leduPlayer", "buttonClick", "", false, properties)
    }

    /** 音频列表点击 */
    fun reportDialogClick(mediaId: String?, pageId: String) {
        val contentDetail = JSONObject().withModuleName("音频列表")
            .withParentIdDetail(encodeJson(extraInfo))
            .withPageId(pageId)
        val properties = contentDetail.withContentId(mediaId)
        TrackPoint.trackWithJson("leduPlayer", "dialogClick", "", false, properties)
    }

    /** 埋点dialogShow */
    fun reportDialogShow() {
        val currentAudioInfo = AudioPlayManager.currentAudioDetail?.audioInfo
        // Nothing is sent when there is no current audio or media id; the id is parsed to a Long
        // and back, so a value such as "007" goes out as "7".
        currentAudioInfo?.mediaId?.toLong()?.let { mediaId ->
            val playZone = JSONObject().withModuleName("音频列表")
            val properties = playZone
                .withParentIdDetail(encodeJson(extraInfo))
                .withPageId(mediaId.toString())
            TrackPoint.trackWithJson("leduPlayer", "dialogShow", "", true, properties)
        }
    }

    /** 埋点pageBack */
    fun reportPageBack(typeBackClick: Int) {
        val properties = JSONObject().withBackType(typeBackClick.toString())
        TrackPoint.trackWithJson("leduPlayer", "pageBack", "", true, properties)
    }

    // Json转String
    private fun encodeJson(extra: String?): String {
        return JSONObject().withAlbumId(extra).toString()
    }

    // 会话标识：时间戳_设备ID
    var drawSessionId = System.currentTimeMillis().toString() + "_" + DeviceId.readStoredDeviceId()

    /** 上报 show */
    fun reportShow(baseInfo: String?, extraInfo: String?, buyFlag: String?) {
        // 三个都非 null 时一并上报；否则逐个补齐
        if (baseInfo != null && extraInfo != null && buyFlag != null) {
            // Full case: one combined event without the session id, and all three fields are
            // overwritten even if an earlier call set them.
            TrackPoint.trackWithJson(
                "leduPlayer", "show", "", false,
                JSONObject()
                    .withPageId(baseInfo)
                    .withParentIdDetail(encodeJson(extraInfo))
                    .put("isBuy", buyFlag)
            )
            this.baseInfo = baseInfo
            this.extraInfo = extraInfo
            this.buyFlag = buyFlag
        } else {
            // Partial case: each argument goes out as its own event only while its stored field is
            // still null, and later values for a stored field are ignored. For example, (a, null,
            // null) sends one page-id event and stores a, then (null, b, c) sends two events and
            // stores b and c.
            if (this.baseInfo == null && baseInfo != null) {
                TrackPoint.trackWithJson(
                    "leduPlayer", "show", "", false,
                    JSONObject()
                        .withPageId(baseInfo)
                        .put("drawSessionId", drawSessionId)
                )
                this.baseInfo = baseInfo
            }

            if (this.extraInfo == null && extraInfo != null) {
                TrackPoint.trackWithJson(
                    "leduPlayer", "show", "", false,
                    JSONObject()
                        .withParentIdDetail(encodeJson(extraInfo))
                        .put("drawSessionId", drawSessionId)
                )
                this.extraInfo = extraInfo
            }

            if (this.buyFlag == null && buyFlag != null) {
                TrackPoint.trackWithJson(
                    "leduPlayer", "show", "", false,
                    JSONObject()
                        .put("isBuy", buyFlag)
                        .put("drawSessionId", drawSessionId)
                )
                this.buyFlag = buyFlag
            }
        }
    }

    /** 上报 toast */
    fun reportToastShow(toastText: String?) {
        // The toast text is sent as the element name, with no page or session information
        // attached.
        TrackPoint.trackWithJson(
            "leduPlayer", "toastShow", "", false,
            JSONObject().withElementName(toastText)
        )
    }
}
