/*
 * Appends a throwable's full stack trace to the caller's message and logs the result as one
 * warning, prefixed with the bracketed tag, under a fixed log tag.
 */
package gamebox;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Class for log the Exception stacks
 */
public final class ExceptionLogger {

    public static void logError(String tag, String message, Throwable th) {
        StringWriter stringWriter = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.close();
        message += " Exception: " + stringWriter.toString();

        Log.w("CommonTools", "[" + tag + "] " + message);
    }
}
