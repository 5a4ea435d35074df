package gamebox;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defensive helpers for reading optional Intent extras.
 *
 * <p>If reading an extra throws, the helpers clear the Intent's extras
 * and return the default value instead of crashing.
 */
public final class IntentExtras {

    /**
     * Safely reads a boolean extra. Defaults to {@code false} when the
     * intent is null, the key is absent, or reading the extra throws.
     */
    public static boolean getBooleanExtra(@Nullable Intent intent, @NonNull String key) {
        // Every helper checks for a null intent first, so callers may pass getIntent() results
        // without their own check.
        if (intent == null) {
            return false;
        }
        try {
            return intent.getBooleanExtra(key, false);
        } catch (Exception e) {
            // This drops all extras, not just this key, so later reads on the same intent return
            // defaults instead of throwing again.
            intent.replaceExtras((android.os.Bundle) null);
            return false;
        }
    }

    /**
     * Safely reads an int extra. Defaults to {@code -1} when the intent is
     * null, the key is absent, or reading the extra throws.
     */
    public static int getIntExtra(@Nullable Intent intent, @NonNull String key) {
        if (intent == null) {
            return -1;
        }
        try {
            // The default -1 can't be told apart from a stored -1.
            return intent.getIntExtra(key, -1);
        } catch (Exception e) {
            intent.replaceExtras((android.os.Bundle) null);
            return -1;
        }
    }

    /**
     * Safely reads a String extra. Returns {@code null} when the intent is
     * null, the key is absent, or reading the extra throws.
     */
    @Nullable
    public static String getStringExtra(@Nullable Intent intent, @NonNull String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (Exception e) {
            intent.replaceExtras((android.os.Bundle) null);
            return null;
        }
    }
}
