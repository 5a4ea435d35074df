package gamebox;

import android.app.Activity;

/**
 * Told when a game box activity is destroyed (SingleInstanceActivity.onDestroy). Nothing in the code
 * registers activities or listeners with it, so there is nothing to drop.
 */
public final class ActivityWatcher {
    public static void onActivityDestroyed(Activity activity) {
    }
}
