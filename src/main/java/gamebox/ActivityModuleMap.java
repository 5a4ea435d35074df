/*
 * Pairs an activity with a hash map from integer keys to the feature modules attached to that
 * activity.
 */
package gamebox;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityModuleMap {
    public Activity activity;
    public Map<Integer, BaseFeature> moduleMap;

    public ActivityModuleMap(Activity activity) {
        this.activity = activity;
        moduleMap = new HashMap<>();
    }
}
