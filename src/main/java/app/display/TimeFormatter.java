/*
 * Formats millisecond durations as mm:ss or hh:mm:ss, picking the longer form once the duration
 * reaches one hour.
 */
package app.display;

import android.text.TextUtils;

public class TimeFormatter {

  public static final String MM_SS_PATTERN = "%02d:%02d";
  public static final String HH_MM_SS_PATTERN = "%02d:%02d:%02d";
  public static final long SECONDS_PER_HOUR = 60 * 60;


  public static String patternForDuration(long durationMs) {
    // Milliseconds are truncated to whole seconds before the comparison, so 3,599,999 ms still
    // uses mm:ss.
    final int durationSecs = (int) (durationMs / 1000);
    return durationSecs >= SECONDS_PER_HOUR ? HH_MM_SS_PATTERN : MM_SS_PATTERN;
  }

  public static String formatDuration(String pattern, long durationMs) {
    // Negative durations are clamped to 0 and print as 00:00 or 00:00:00.
    if (durationMs <= 0) {
      durationMs = 0;
    }
    final int durationSecs = (int) (durationMs / 1000);
    final int seconds = durationSecs % 60;
    final int minutes = (durationSecs / 60) % 60;
    // Hours never wrap, e.g. 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s, so "01:02:05".
    final int hours = durationSecs / 3600;

    if (TimeFormatter.MM_SS_PATTERN.equals(pattern)) {
      // The hours are dropped here, so 3725 s prints as "02:05".
      return String.format(pattern, minutes, seconds);
    }
    if (TimeFormatter.HH_MM_SS_PATTERN.equals(pattern)) {
      return String.format(pattern, hours, minutes, seconds);
    }
    // Any other pattern receives hours, minutes and seconds in that order, and a null or empty
    // pattern falls back to hh:mm:ss.
    return String.format(TextUtils.isEmpty(pattern) ? TimeFormatter.HH_MM_SS_PATTERN : pattern, hours, minutes, seconds);
  }

  /**
   * mm:ss
   */
  public static String formatMinutesSeconds(long durationMs) {
    return formatDuration(MM_SS_PATTERN, durationMs);
  }

  /**
   *  hh:mm:ss
   */
  public static String formatHoursMinutesSeconds(long durationMs) {
    return formatDuration(HH_MM_SS_PATTERN, durationMs);
  }

  /**
   * 根据时长自动格式化时间
   */
  public static String formatDurationAuto(long durationMs) {
    int durationSecs = (int) (durationMs / 1000);
    return durationSecs >= SECONDS_PER_HOUR ? formatHoursMinutesSeconds(durationMs) : formatMinutesSeconds(durationMs);
  }

}
