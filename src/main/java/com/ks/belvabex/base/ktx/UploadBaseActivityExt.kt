/*
 * Sends tracking events for page show, popup show, popup click, button click and back. Each
 * function copies the optional eventData map into a JSONObject and calls TrackPoint.trackEvent
 * with a page code, an event type and the origin activity. An empty pageCode falls back to
 * getPageName(). Button clicks go through uploadButtonClickEventForAny, which needs no activity.
 */
package com.ks.belvabex.base.ktx

import app.util5.TrackPoint
import com.ks.belvabex.base.AbsActivity
import org.json.JSONObject

/**
 * 进入界面埋点
 */
fun AbsActivity<*, *>.uploadShowEvent(pageCode: String = "", eventData: Map<String, String>? = null) {
    val eventDataJson = JSONObject()
    eventData?.let {
        for (objectMutableEntry  in it) {
            // Entries are copied in map order, and a null map sends an empty object.
            eventDataJson.put(objectMutableEntry.key,objectMutableEntry.value)
        }
    }
    TrackPoint.trackEvent(
        if(pageCode.isEmpty()) getPageName() else pageCode,
        "show",
        getOriginActivity(),
        eventDataJson
    )
}

/**
 * 点击弹窗确定位置
 */
fun AbsActivity<*, *>.uploadPoupClickEvent(pageCode: String = "",eventData: Map<String, String>? = null) {
    val eventDataJson = JSONObject()
    eventData?.let {
        for (objectMutableEntry  in it) {
            eventDataJson.put(objectMutableEntry.key,objectMutableEntry.value)
        }
    }
    TrackPoint.trackEvent(
        if(pageCode.isEmpty()) getPageName() else pageCode,
        "popup_click",
        getOriginActivity(),
        eventDataJson
    )
}

/**
 * 展示弹窗 确定位置
 */
fun AbsActivity<*, *>.uploadPoupShowEvent(pageCode: String = "",eventData: Map<String, String>? = null) {
    val eventDataJson = JSONObject()
    eventData?.let {
        for (objectMutableEntry in it) {
            eventDataJson.put(objectMutableEntry.key,objectMutableEntry.value)
        }
    }
    TrackPoint.trackEvent(
        if(pageCode.isEmpty()) getPageName() else pageCode,
        "popup_show",
        getOriginActivity(),
        eventDataJson
    )
}

/**
 * 点击事件 确定位置
 */
fun AbsActivity<*, *>.uploadButtonClickEvent(action:String,pageCode: String = "",eventData: Map<String, String>? = null) {
     // The page code is resolved here because uploadButtonClickEventForAny has no activity to ask
     // for a page name.
     uploadButtonClickEventForAny(if(pageCode.isEmpty()) getPageName() else pageCode,action,eventData)
}
/**
 * 点击事件 确定位置
 */
fun  uploadButtonClickEventForAny(pageCode:String,action:String,eventData: Map<String, String>? = null) {
    val eventDataJson = JSONObject()
    // button_name is put first, so an eventData entry with the same key replaces it.
    eventDataJson.put("button_name", action)
    eventData?.let {
        for (objectMutableEntry in it) {
            eventDataJson.put(objectMutableEntry.key,objectMutableEntry.value)
        }
    }
    // With no activity, an empty string is passed where the other events pass getOriginActivity().
    TrackPoint.trackEvent(
        pageCode,
        "button_click",
        "",
        eventDataJson
    )
}

/**
 * 后退按钮
 */
fun AbsActivity<*, *>.uploadBackEvent(eventData: Map<String, String>? = null) {
    val eventDataJson = JSONObject()
    eventData?.let {
        for (objectMutableEntry in it) {
            eventDataJson.put(objectMutableEntry.key,objectMutableEntry.value)
        }
    }
    // Always tracked under pageName, with eventData copied into the JSON object.
    TrackPoint.trackEvent(
        getPageName(),
        "back",
        getOriginActivity(),
        eventDataJson
    )
}
