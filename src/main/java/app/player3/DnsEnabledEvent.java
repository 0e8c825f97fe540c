package app.player3;

import de.Event;

/** Posted when player DNS gets enabled. */
public final class DnsEnabledEvent extends Event {
    public DnsEnabledEvent() {
        // Same as calling the String constructor with null.
        super(null);
    }

    public DnsEnabledEvent(String s) {
        super(s);
    }
}
