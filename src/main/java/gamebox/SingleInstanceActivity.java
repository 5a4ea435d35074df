package gamebox;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Keeps at most one live instance per subclass: creating a new instance
 * finishes the previous one registered under the same class name.
 */
public abstract class SingleInstanceActivity extends BaseActivity {
    private static WeakHashMap<String, WeakReference<SingleInstanceActivity>> instances = new WeakHashMap<String, WeakReference<SingleInstanceActivity>>();

    private String mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SingleInstanceActivity instance = findExistingInstance();
        if (instance != null) {
            // There is an instance, finish it.
            instance.finish();
        }
        
        // Register the new instance.
        synchronized (instances) {
            instances.put(mKey, new WeakReference<SingleInstanceActivity>(this));
        }
    }

    private SingleInstanceActivity findExistingInstance() {
        if (mKey == null) {
            mKey = getClass().getName();
        }
        WeakReference<SingleInstanceActivity> info = instances.get(mKey);
        if (info != null) {
            return info.get();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        SingleInstanceActivity instance = findExistingInstance();
        if (instance == this) {
            synchronized (instances) {
                instances.remove(mKey);
            }
        }
        
        ActivityWatcher.onActivityDestroyed(this);
    }
}
