/*
 * Event model carrying no data; only its class sets it apart among ModelBase types.
 */
package app.event;

public final class Pre implements ModelBase {
}
