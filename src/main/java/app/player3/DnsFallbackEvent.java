package app.player3;

import de.Event;

/** Posted when DNS failures exceed the threshold while DNS is not enabled. */
public final class DnsFallbackEvent extends Event {
    public DnsFallbackEvent() {
        // Passes null to Event; use the String constructor to supply a value.
        super(null);
    }

    public DnsFallbackEvent(String s) {
        super(s);
    }
}
