package app.event;

/**
 * Empty marker model; its type is the whole message to receivers.
 */
public final class EmptyModelD implements ModelBase {
}
