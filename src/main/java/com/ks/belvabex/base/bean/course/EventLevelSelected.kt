/*
 * Event payload carrying the selected level's id as a string.
 */
package com.ks.belvabex.base.bean.course

data class EventLevelSelected(val levelId: String)
