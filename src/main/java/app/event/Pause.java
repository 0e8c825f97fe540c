/*
 * Event model without payload, recognised only by its type among ModelBase implementations.
 */
package app.event;

public final class Pause implements ModelBase {
}
