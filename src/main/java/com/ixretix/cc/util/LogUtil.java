/*
 * Declares static logging and exception-reporting methods whose bodies are empty, so calling them
 * has no effect.
 */
package com.ixretix.cc.util;

public final class LogUtil {

    public static void logException(Throwable tr) {
    }

    public static void reportException(Throwable tr) {
    }

    public static void log(int priority, String tag, String message) {
    }

}
