/*
 * Holds a replaceable EventOwner together with a mutable dirty flag.
 */
package app.event.impl

import app.event.EventOwner
import app.event.OwnerHolder

class EventOwnerHolder(var eventOwner: EventOwner): OwnerHolder {
    var dirty: Boolean = false
    override fun getOwner(): EventOwner = eventOwner
}
