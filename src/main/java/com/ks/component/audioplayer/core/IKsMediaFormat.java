/*
 * The contract for reading string and integer format values by key, with three key names
 * predefined.
 */
package com.ks.component.audioplayer.core;

public interface IKsMediaFormat {
    String KEY_MIME = "mime";
    String KEY_WIDTH = "width";
    String KEY_HEIGHT = "height";

    String getString(String paramString);

    int getInteger(String paramString);
}
