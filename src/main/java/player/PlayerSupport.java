/*
 * Empty final class with no members and no behaviour.
 */
package player;

public final class PlayerSupport {}
