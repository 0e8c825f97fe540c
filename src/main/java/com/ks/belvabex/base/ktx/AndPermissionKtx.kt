/*
 * Decides whether a PermissionX request first shows an explanation popup; every path ends by
 * handing the same mediator to onKnow.
 */
package com.ks.belvabex.base.ktx

import android.content.Context
import com.permissionx.guolindev.PermissionMediator
import app.popup.PermissionPopup

fun PermissionMediator.explain(
    currRetryTimes: Int = 0,
    context: Context,
    explain: String,
    permissionNames: String,
    onKnow: (PermissionMediator) -> Unit
) {
    // Only a retry count above zero skips the popup, so 0 and negatives reach the explanation
    // check.
    if (currRetryTimes > 0) {
        onKnow(this@explain)
    } else {
        if (explain.isBlank()) {
            onKnow(this@explain)
        } else {
            // onKnow goes to the popup as its callback.
            PermissionPopup({
                onKnow(this@explain)
            }, permissionNames, explain).show(context)
        }
    }
}
