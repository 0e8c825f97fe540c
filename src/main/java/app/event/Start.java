/*
 * Event model with no fields, set apart from other ModelBase implementations only by its type.
 */
package app.event;

public final class Start implements ModelBase {
}
