/*
 * Returns the application context of the given context, or the context itself if that is null, or
 * AppEnvironment.appContext when given null.
 */
package gamebox;

import android.content.Context;

public final class ContextUtil {
    public static Context getAppContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                return context.getApplicationContext();
            }
            return context;
        }
        return AppEnvironment.appContext;
    }
}
