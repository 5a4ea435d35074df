/*
 * Logs errors under the single tag "GameBox", prefixing each message with its tag in brackets.
 */
package gamebox;

import android.util.Log;

public final class LogUtil2 {
    public static void logError(String tag, String text) {
        Log.e("GameBox", "[" + tag + "] " + text);
    }
}
