/*
 * Declares an empty final class with no fields or methods.
 */
package com.ks.component.audioplayer;

public final class BufferHolder {
}
