/*
 * Event model with no fields, identified among ModelBase implementations by its type alone.
 */
package app.event;

public final class EmptyModelF implements ModelBase {
}
