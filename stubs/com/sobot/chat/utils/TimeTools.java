// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): time formatting.
package com.sobot.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTools {
    public static final TimeTools instance = new TimeTools();

    /** "yyyy-MM-dd HH:mm" of a time in milliseconds. */
    public String converTimeMillToString(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
