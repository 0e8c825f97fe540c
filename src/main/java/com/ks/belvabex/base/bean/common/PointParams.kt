/*
 * Groups optional string fields for module, tab, element, content, page and card, all defaulting
 * to null.
 */
package com.ks.belvabex.base.bean.common

/**
 * Callers set only the fields they know by name; equals and hashCode compare all seventeen fields.
 */
data class PointParams(
    val moduleName: String? = null,
    val moduleRange: String? = null,
    val elementName: String? = null,
    val tabName: String? = null,
    val tabRange: String? = null,
    val elementRange: String? = null,
    val contentId: String? = null,
    val contentType: String? = null,
    val jumpUrl: String? = null,
    val advertId: String? = null,
    val parentIdDetail: String? = null,
    val contentStatus: String? = null,
    val pageId: String? = null,
    val pageTitle: String? = null,
    val backType: String? = null,
    val cardType: String? = null,
    //学习卡片ID
    val cardId: String? = null
)
