/*
 * Event model with no fields; only its type distinguishes it among ModelBase implementations.
 */
package app.event;

public final class Next implements ModelBase {
}
