/*
 * Declares an empty class that holds no state or behaviour.
 */
package com.ks.component.audioplayer

class MusicSourceHelper {
}
