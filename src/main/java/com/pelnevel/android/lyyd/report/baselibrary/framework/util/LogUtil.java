/*
 * Wraps android.util.Log with many alias entry points that all funnel into e, d, info or print.
 * Debug output is dropped when the debug flag is false, while e always reaches Log.e and, once
 * init has set a directory, also appends a timestamped line to error.log there. init sets both the
 * flag and the directory for every later call.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/**
 * 日志输出，tag取类名或日志码；非调试模式只输出错误，设了日志目录时错误另追加到其中的error.log
 */
public class LogUtil {
    /**
     * Starts true, so debug output is emitted until init turns it off.
     */
    private static boolean debug = true;
    private static String logDir;

    public static void init(boolean debugMode, String dir) {
        debug = debugMode;
        logDir = dir;
    }

    private static String tag(Class<?> cls) {
        // A null class falls back to the fixed tag "LogUtil".
        return cls == null ? "LogUtil" : cls.getSimpleName();
    }

    private static String tag(int code) {
        // Numeric codes become tags such as "LogUtil_7" for code 7.
        return "LogUtil_" + code;
    }

    public static void e(Class<?> cls, String msg) {
        Log.e(tag(cls), String.valueOf(msg));
        if (logDir != null) {
            FileWriter writer = null;
            try {
                // The directory is created on each call before appending; any I/O failure is
                // swallowed so error logging never throws to its caller.
                new File(logDir).mkdirs();
                writer = new FileWriter(new File(logDir, "error.log"), true);
                // Each line holds epoch milliseconds, the tag and the message separated by spaces,
                // e.g. the millisecond count, then "FileUtils", then the text.
                writer.write(System.currentTimeMillis() + " " + tag(cls) + " " + msg + "\n");
            } catch (Exception ignored) {
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void error(Class<?> cls, String msg) {
        e(cls, msg);
    }

    public static void f(Class<?> cls, String msg) {
        e(cls, msg);
    }

    public static void d(Class<?> cls, String msg) {
        if (debug) {
            Log.d(tag(cls), String.valueOf(msg));
        }
    }

    public static void debug(Class<?> cls, String msg) {
        d(cls, msg);
    }

    public static void debug(String tag, Object msg) {
        print(tag, String.valueOf(msg));
    }

    public static void log(Class<?> cls, String msg) {
        d(cls, msg);
    }

    public static void print(Class<?> cls, String msg) {
        d(cls, msg);
    }

    /**
     * Info output goes to Log.i regardless of the debug flag.
     */
    public static void info(Class<?> cls, String msg) {
        Log.i(tag(cls), String.valueOf(msg));
    }

    public static void logInfo(Class<?> cls, String msg) {
        info(cls, msg);
    }

    public static void print(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void print(int code, String msg) {
        if (debug) {
            Log.d(tag(code), String.valueOf(msg));
        }
    }

    public static void log(int code, String msg) {
        print(code, msg);
    }

    public static void g(int code, String msg) {
        print(code, msg);
    }

    public static void info(int code, String msg) {
        Log.i(tag(code), String.valueOf(msg));
    }

    public static void printWithCode(int code, String msg) {
        print(code, msg);
    }

    public static void logWithCode(int code, String msg) {
        print(code, msg);
    }

    public static void printLog(int code, String msg) {
        print(code, msg);
    }
}
