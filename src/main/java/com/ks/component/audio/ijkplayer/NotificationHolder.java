/*
 * Declares an empty final class with no fields or methods.
 */
package com.ks.component.audio.ijkplayer;

public final class NotificationHolder {
}
