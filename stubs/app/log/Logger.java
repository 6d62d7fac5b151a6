// Stand-in for the outside debug logger (imported as app.log / app.logging / debug.log / logging.util / util.log .Logger, obfuscated a.a.a_2).
package app.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "cc";

    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
