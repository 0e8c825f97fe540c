/*
 * Payload-free event model; its class alone tells it apart from other ModelBase types.
 */
package app.event;

public final class EmptyModelG implements ModelBase {
}
