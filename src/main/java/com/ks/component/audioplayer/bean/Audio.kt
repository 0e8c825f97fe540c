/*
 * Declares the empty Audio class, which has no properties or methods.
 */
package com.ks.component.audioplayer.bean

class Audio
