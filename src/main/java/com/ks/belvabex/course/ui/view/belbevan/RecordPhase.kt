/*
 * The two recording phases that updateRecordState forwards to the record button.
 */
package com.ks.belvabex.course.ui.view.belbevan

sealed class RecordPhase{
    object Stopped : RecordPhase()
    object Started : RecordPhase()

}
