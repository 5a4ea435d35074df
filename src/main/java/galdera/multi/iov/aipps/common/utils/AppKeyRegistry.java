package galdera.multi.iov.aipps.common.utils;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The mini-app keys the program itself registers (e.g. the "more" page's oil mini app, read from the config):
 * a mini-app page of such a key is one of the program's own, and a home-card query naming one is left to it.
 */
public final class AppKeyRegistry {
    private static final Set<String> KEYS = new CopyOnWriteArraySet<>();

    private AppKeyRegistry() {
    }

    public static void registerKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            KEYS.add(key);
        }
    }

    /** The key is one of the registered keys. */
    public static boolean isRegisteredKey(String key) {
        return key != null && KEYS.contains(key);
    }

    /** The text (a key or a query) holds one of the registered keys. */
    public static boolean containsBuiltinKey(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String key : KEYS) {
            if (text.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
