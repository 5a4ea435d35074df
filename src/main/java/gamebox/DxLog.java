package gamebox;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Packaged log util.
 */
public final class DxLog {
    /**
     * Logs error according to current debug state.
     */
    public static void logError(String text) {
        if (ApiUrls.debug) {
            Log.e("DXL", text);
        }
    }

    /**
     * Logs error with its stack trace according to current debug state.
     */
    public static void logError(String text, Throwable tr) {
        // The stack trace is only built when debug is on, so release builds pay nothing.
        if (ApiUrls.debug) {
            Log.e("DXL", text + "\n" + stackTraceOf(tr));
        }
    }

    private static String stackTraceOf(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace is given for failures caused by an unknown host.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }

            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }
}
