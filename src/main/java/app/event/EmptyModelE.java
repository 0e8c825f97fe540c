/*
 * Event model with no payload; only its type sets it apart among ModelBase implementations.
 */
package app.event;

public final class EmptyModelE implements ModelBase {
}
