/*
 * A single shared tracker that turns each event's extra data into a JSONObject and funnels it into
 * trackInternal. trackInternal stamps an "isJump" flag of 1 or 0 into that object and passes it to
 * notifyListeners, which calls onTrace on every registered TraceListener in the order they were
 * added. trackWithoutJump is the one path that reaches the listeners without the stamp. Apart from
 * events, the object holds page, source, event and referrer strings that default to "-" and are
 * overwritten by the set and reset methods, plus key-name constants for course, unit, stage and
 * period data.
 */
package app.util5

import app.callback2.TraceListener
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * Being a Kotlin object, one instance holds the listener list and the common params for the whole
 * process.
 */
@Suppress("unused")
object TrackPoint {

    /** The tracker itself, for the callers that reach it as TrackPoint.instance. */
    val instance: TrackPoint get() = this

    /**
     * 直接通过map更新的值
     */
    fun trackWithMap(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        isJump: Boolean,
        properties: Map<String, Any>? = null,
        isDirectReport : Boolean = false
    ) {
        // Starts empty, so a null map or a failed conversion still reports an event carrying only
        // isJump.
        var extendedJson = JSONObject()
        properties?.let {
            try {
                // The result is assigned only if conversion succeeds, so a JSONException drops the
                // whole map rather than keeping part of it.
                extendedJson = JSONObject(it)
            } catch (e: JSONException) {
                // 转换失败时使用空的扩展数据
            }
        }
        // Argument order matches trackInternal's positional isJump then isDirectReport.
        trackInternal(pageCode, eventCode, sourceCode, extendedJson, isJump,isDirectReport)
    }

    /**
     * 直接通过json为扩展数据埋点
     */
    fun trackWithJson(
        pageCode: String,
        eventCode: String,
        sourceCode: String = "",
        isJump: Boolean,
        jsonObject: JSONObject,
        isDirectReport: Boolean = false
    ){
        // The caller's own JSONObject is passed on, so the isJump key is added to that same
        // object.
        trackInternal(pageCode, eventCode, sourceCode, jsonObject, isJump, isDirectReport)
    }

    fun reportEvent(eventName: String, properties: JSONObject) {
    }

    /**
     * 埋点的简写：扩展数据为 JSON（可带 isJump）或 map，分别交给 trackInternal、trackWithJson、trackMap
     */
    fun track(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject? = null) =
        trackInternal(pageCode, eventCode, sourceCode, jsonObject ?: JSONObject())

    /**
     * Choosing the overload with an isJump Boolean routes to trackWithJson, with isDirectReport
     * left false.
     */
    fun track(pageCode: String, eventCode: String, sourceCode: String, isJump: Boolean, jsonObject: JSONObject) =
        trackWithJson(pageCode, eventCode, sourceCode, isJump, jsonObject)

    /**
     * isRealTime becomes isDirectReport, while isJump stays 0 because it is not passed.
     */
    fun trackEvent(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject? = null, isRealTime: Boolean = false) =
        trackInternal(pageCode, eventCode, sourceCode, jsonObject ?: JSONObject(), isDirectReport = isRealTime)

    fun trackEvent(pageCode: String, eventCode: String, sourceCode: String, isJump: Boolean, jsonObject: JSONObject) =
        track(pageCode, eventCode, sourceCode, isJump, jsonObject)

    /**
     * Map values may be null here, so trackMap is used, which replaces nulls with "-".
     */
    fun trackEvent(pageCode: String, eventCode: String, sourceCode: String, properties: Map<String, Any?>) =
        trackMap(pageCode, eventCode, sourceCode, properties)

    /** The same short forms under the names the screens call them. */
    fun trackWithMap(pageCode: String, eventCode: String, sourceCode: String, properties: Map<String, Any?>? = null) =
        trackMap(pageCode, eventCode, sourceCode, properties)

    /** isAutoPageReport is taken but changes nothing: the report goes out like any other. */
    fun trackWithMap(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject, isAutoPageReport: Boolean = false) =
        trackInternal(pageCode, eventCode, sourceCode, jsonObject)

    /**
     * No extra data is given, so listeners receive an object holding only isJump.
     */
    fun trackShow(pageCode: String, eventCode: String, sourceCode: String, isJump: Boolean) =
        trackInternal(pageCode, eventCode, sourceCode, JSONObject(), isJump)

    fun trackShowEvent(pageCode: String, eventCode: String, sourceCode: String, isJump: Boolean, jsonObject: JSONObject) =
        trackWithJson(pageCode, eventCode, sourceCode, isJump, jsonObject)

    /**
     * This and the short forms below all reduce to track, so they send isJump 0 and never report
     * directly.
     */
    fun trackClickEvent(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject) =
        track(pageCode, eventCode, sourceCode, jsonObject)

    fun trackButtonEvent(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject) =
        track(pageCode, eventCode, sourceCode, jsonObject)

    fun trackWithDefaults(pageCode: String, eventCode: String, sourceCode: String, jsonObject: JSONObject) =
        track(pageCode, eventCode, sourceCode, jsonObject)

    /**
     * No JSON is passed, so track creates a fresh empty object.
     */
    fun trackPageEvent(pageCode: String, eventCode: String, sourceCode: String) =
        track(pageCode, eventCode, sourceCode)

    fun trackJsonEvent(pageId: String, trackModule: String, extr1: String, obj: JSONObject) =
        track(pageId, trackModule, extr1, obj)

    /**
     * 执行每条app埋点
     */
    fun notifyListeners(
        page: String,
        eventName: String,
        source: String,
        extendedParams: JSONObject?,
        platform: String? = "Android",
        isDirectReport : Boolean = false
    ) {
        Objects.toString(extendedParams)
        // Listeners run synchronously on the calling thread. With none registered, the event
        // reaches nothing.
        for (listener in trackListeners) {
            // platform is always "Android" on these paths, because neither trackInternal nor
            // trackWithoutJump passes one.
            listener.onTrace(page,eventName,source,extendedParams,platform, isDirectReport)
        }
    }

    fun trackMap(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        properties: Map<String, Any?>? = null,
        isJump: Boolean = false,
        isDirectReport : Boolean = false
    ) {
        // Example: mapOf("a" to 1, "b" to null) becomes {"a":1,"b":"-"}, and trackInternal then
        // adds "isJump":0.
        val extendedParams = JSONObject()
        properties?.let {
            for ((key, value) in it) {
                // 空值以 "-" 代替
                extendedParams.put(key, value ?: "-")
            }
        }
        // Unlike trackWithMap, entries are copied one at a time with put, so each null is replaced
        // instead of being handled by the map constructor.
        trackInternal(pageCode, eventCode, sourceCode, extendedParams, isJump,isDirectReport)
    }

    /**
     * 内部追踪核心方法
     */
    fun trackInternal(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        jsonObject: JSONObject,
        isJump: Boolean = false,
        isDirectReport : Boolean = false
    ) {
        //埋点监听
        jsonObject.put("isJump",if (isJump) 1 else 0)
        // put runs before the listeners are notified, so they always see isJump. Any "isJump"
        // already in the caller's data is overwritten.
        notifyListeners(pageCode, eventCode, sourceCode, jsonObject, isDirectReport = isDirectReport)

    }

    /**
     * 不附加 isJump 字段，直接通知监听器
     */
    fun trackWithoutJump(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        extendedParams: JSONObject? = null,
        isDirectReport : Boolean = false
    ) {
        // extendedParams may stay null and is handed to listeners as null.
        notifyListeners(pageCode, eventCode, sourceCode, extendedParams, isDirectReport = isDirectReport)
    }

    /**
     * Parameters left out default to "-", so setCommonParams(pageId = "x") also clears the other
     * six fields.
     */
    fun setCommonParams(
        pageId: String? = "-",
        pageName: String? = "-",
        sourceId: String? = "-",
        sourceName: String? = "-",
        sourceType: String? = "-",
        eventId: String? = "-",
        eventName: String? = "-"
    ){
        // A null argument is stored as "-", so none of these fields ever holds null.
        this.pageId = pageId?:"-"
        this.pageName = pageName?:"-"
        this.sourceId = sourceId?:"-"
        this.sourceName = sourceName?:"-"
        this.sourceType = sourceType?:"-"
        this.eventId = eventId?:"-"
        this.eventName = eventName?:"-"
    }

    fun resetCommonParams(){
        // Passing "-" for all seven arguments gives the same result as relying on every default.
        setCommonParams("-", "-", "-", "-", "-", "-", "-")
    }

    /**
     * Follows the same null-to-"-" rule as setCommonParams, and it covers only the two referrer
     * fields.
     */
    fun setRefs(refPage: String? = "-", refSource: String? = "-"){
        this.refPage = refPage?:"-"
        this.refSource = refSource?:"-"
    }

    fun resetRefs(){
        setRefs("-", "-")
    }

    /**
     * Clears all nine common and referrer fields back to "-".
     */
    fun resetAll(){
        resetCommonParams()
        resetRefs()
    }

//    all common params, 仅单例（object）使能正常存储
    //页面id
    var pageId: String = "-"
    //页面名称
    var pageName: String = "-"
    //来源id
    var sourceId: String = "-"
    //来源名称
    var sourceName: String = "-"
    //来源类型
    var sourceType: String = "-"
    //事件id
    var eventId: String = "-"
    //事件名称
    var eventName: String = "-"
    //进入改页面前的id
    var refPage: String = "-"
    //进入改页面前的来源id
    var refSource: String = "-"

    //所属课程
    const val courseId = "course_id"
    //课程名称
    const val courseName = "course_name"
    //课程类型
    const val courseType = "course_type"
    //课程顺序
    var courseOrder = "course_order"
    //所属单元
    var unitId = "unit_id"
    //所属单元的类型
    var unitType = "unit_type"
    //所属阶段
    const val stageId = "stage_id"
    //所属学期（非课程中带）
    const val periodId = "period_id"
    //学期名称（非课程中带）
    const val periodName = "period_name"

    /**
     * A plain list with no removal method, so a listener stays registered for the life of the
     * process.
     */
    private val trackListeners = mutableListOf<TraceListener>()

    fun addTrackListener(listener: TraceListener){
        // There is no duplicate check, so a listener added twice receives each event twice.
        trackListeners.add(listener)
    }
}
