package com.ks.component.audioplayer.data.protocol;

/**
 * Common base of the player's data beans (Announcer, PlayableModel).
 */
public class KsDataSupport {
}
