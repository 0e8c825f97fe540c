/*
 * A static, process-wide logger that appends formatted lines to an optional file, with one minimum
 * level shared by all callers. Each level method drops messages below that level and replaces a
 * null tag or message with empty text. It then adds the thread id and call site through
 * formatMessage and passes the line to writeLine. Only error also writes to Android Logcat. Until
 * setLogFile2 succeeds, writeLine discards every line.
 */
package app.speech.engine;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AILogger {
  public static final int LEVEL_DEBUG   = 0;
  public static final int LEVEL_INFO    = 1;
  public static final int LEVEL_NOTICE  = 2;
  public static final int LEVEL_WARN    = 3;
  public static final int LEVEL_ERROR   = 4;

  public static final String TAG = "AILog";
  /**
   * Null means file output is off. It is set through setLogFile2, which truncates the file first.
   */
  public static File logFile = null;
  /**
   * Defaults to INFO, so debug calls are dropped until setLevel(0) is called.
   */
  public static int level = LEVEL_INFO;

  public static String formatMessage(@NonNull String msg) {
    long tid = Thread.currentThread().getId();
    // Frame 0 is this method and frame 1 is the level method that called it, so frame 2 is the
    // user's call site. This holds only when the call comes through debug, info, notice, warn or
    // error.
    StackTraceElement[] traceElements = new Throwable().getStackTrace();
    if (traceElements.length > 2) {
      String file = traceElements[2].getFileName();
      int line = traceElements[2].getLineNumber();
      return String.format("[tid:%d] %s (%s:%d)", tid, msg, file, line);
    }
    return String.format("[tid:%d] %s", tid, msg);
  }

  @NonNull
  public static String levelName(int level) {
    // A level of 4 or more maps to ERROR, and anything below 1 falls through to DEBUG. Names are
    // padded to five characters so the columns line up.
    if (level >= AILogger.LEVEL_ERROR) {
      return "ERROR";
    } else if (level == AILogger.LEVEL_WARN) {
      return " WARN";
    } else if (level == AILogger.LEVEL_NOTICE) {
      return " NOTI";
    } else if (level == AILogger.LEVEL_INFO) {
      return " INFO";
    }
    return "DEBUG";

  }

  public static void writeLine(final int level,
          @NonNull final String tag,
          @NonNull final String message) {
    // Checked again here because writeLine is public and can be called directly with any level.
    if (level < AILogger.level) {
      return;
    }

    // Drops the line without notice if the file was removed, replaced by a directory or made
    // read-only after setLogFile2.
    if (AILogger.logFile == null || !AILogger.logFile.exists()
        || !AILogger.logFile.isFile() || !AILogger.logFile.canWrite()) {
      return;
    }

    // Built on each call because SimpleDateFormat is not thread-safe.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    String msg = String.format("%s %s/%s: %s",
        sdf.format(new Date(System.currentTimeMillis())),
        levelName(level), tag, message);

    Writer fw = null;
    try {
      // Opened in append mode and closed for every line, so each line is flushed to the file on
      // its own, at the cost of one open per message.
      fw = new FileWriter(AILogger.logFile, true);
      fw.write(msg);
      fw.write("\n");
      fw.flush();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fw != null) {
        try {
          fw.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void debug(@Nullable String tag,
          @Nullable String msg) {
    // Returning early skips the stack walk in formatMessage for messages that would be filtered
    // out anyway.
    if (AILogger.LEVEL_DEBUG < AILogger.level) {
      return;
    }

    if (tag == null) {
      tag = "";
    }
    if (msg == null) {
      msg = "";
    }

    String info = formatMessage(msg);
    AILogger.writeLine(AILogger.LEVEL_DEBUG, tag, info);
  }

  public static void error(@Nullable String tag,
          @Nullable String msg) {
    if (AILogger.LEVEL_ERROR < AILogger.level) {
      return;
    }
    if (tag == null) {
      tag = "";
    }
    if (msg == null) {
      msg = "";
    }
    msg = formatMessage(msg);
    // Error messages go to Logcat even when no log file is set.
    Log.e(tag, msg);
    AILogger.writeLine(AILogger.LEVEL_ERROR, tag, msg);
  }

  @Nullable
  public static File getLogFile() {
    return AILogger.logFile;
  }

  public static void info(@Nullable String tag,
          @Nullable String msg) {
    if (AILogger.LEVEL_INFO < AILogger.level) {
      return;
    }
    if (tag == null) {
      tag = "";
    }
    if (msg == null) {
      msg = "";
    }
    msg = formatMessage(msg);
    AILogger.writeLine(AILogger.LEVEL_INFO, tag, msg);
  }

  public static void notice(@Nullable String tag,
          @Nullable String msg) {
    if (AILogger.LEVEL_NOTICE < AILogger.level) {
      return;
    }
    if (tag == null) {
      tag = "";
    }
    if (msg == null) {
      msg = "";
    }
    msg = formatMessage(msg);
    AILogger.writeLine(AILogger.LEVEL_NOTICE, tag, msg);
  }

  /**
   * Set minimum log level, clamped to 0..4.
   * Only messages above or equal to this level are written.
   */
  public static void setLevel(int level) {
    // Out-of-range values are clamped: -3 becomes 0 (DEBUG) and 9 becomes 4 (ERROR).
    if (level < 0) {
      level = 0;
    }
    if (level > 4) {
      level = 4;
    }
    AILogger.level = level;
  }

  /**
   * Set log output file, if log file does not exist, create it.
   * If the file is null, file output is disabled.
   * If target file is not empty, then truncate it as empty.
   *
   * @param f target file. if user want to disable log file output, assign it null
   * @return true if file output was disabled, the file is already the current log file,
   *         or the file was set and cleared successfully; false otherwise
   */
  public static boolean setLogFile2(@Nullable File f) {
    if (f == null) {
      AILogger.logFile = null;
      return true;
    } else if (AILogger.logFile != null) {
      // If the file matches the current one by absolute or canonical path, the method returns true
      // without truncating, so setting the current file again keeps its content.
      if (AILogger.logFile.getAbsolutePath().equals(f.getAbsolutePath())) {
        // Same as current log file.
        return true;
      }

      // Check on canonical path instead.
      try {
        if (AILogger.logFile.getCanonicalPath().equals(f.getCanonicalPath())) {
          return true;
        }
      } catch (IOException e) {
        // A failure to resolve the canonical path aborts and keeps the old log file.
        Log.e(AILogger.TAG, "setLogFile() fail: " + e.getMessage());
        return false;
      }
    }

    // Parent directories are not created here, so a missing parent makes createNewFile throw and
    // the method return false.
    if (!f.exists()) {
      try {
        if (!f.createNewFile()) {
          Log.e(AILogger.TAG, "setLogFile() fail: createNewFile() fail: " + f.getAbsolutePath());
          return false;
        }
      } catch (IOException e) {
        Log.e(AILogger.TAG, "setLogFile() fail: " + e.getMessage());
        return false;
      }
    }

    if (!f.isFile()) {
      Log.e(AILogger.TAG, "setLogFile() fail: already has a directory with the same name: " + f.getAbsolutePath());
      return false;
    }

    // Clear target file.
    Writer fw = null;
    try {
      // Opening FileWriter without append mode truncates the file to zero length.
      fw = new FileWriter(f);
      fw.write("");
      fw.flush();
    } catch (IOException e) {
      Log.e(AILogger.TAG, "setLogFile() fail: failed to clear file content: " + e.getMessage());
      return false;
    } finally {
      if (fw != null) {
        try {
          fw.close();
        } catch (IOException e) {
					Log.e(AILogger.TAG, e.getMessage());
        }
      }
    }

    // Set current log file.
    AILogger.logFile = f;
    // Assigned only after every check has passed, so any failure leaves the previous log file in
    // place.
    return true;
  }

  public static void warn(@Nullable String tag,
          @Nullable String msg) {
    if (AILogger.LEVEL_WARN < AILogger.level) {
      return;
    }

    if (tag == null) {
      tag = "";
    }
    if (msg == null) {
      msg = "";
    }

    msg = formatMessage(msg);
    AILogger.writeLine(AILogger.LEVEL_WARN, tag, msg);
  }
}
