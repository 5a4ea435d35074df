package com.baidu.galdera;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the services the app starts, as a device's system does: a service of the app's own package that
 * the app starts (startService) is created once and gets a start command for each start, on the same instance (an
 * IntentService hands each to its worker thread). Robolectric (robolectric.bindRealServices) creates only the services
 * the app binds and lists each bind among the started services too: an intent that a made bound service holds is that
 * bind, and a start of a bound service goes to the instance made for the bind. Set robolectric.bindRealServices
 * before the Application is created (it binds the music service), as StartApp does; call this on the main thread.
 */
public final class StartedServices {

    private static Application run; // what is made belongs to one Application (one test)
    private static final Map<ComponentName, Service> MADE = new HashMap<>();
    private static final Map<ComponentName, Integer> STARTS = new HashMap<>();

    private StartedServices() {
    }

    /** Creates and starts what the app has started since the last call. */
    public static void create(Application app) {
        if (run != app) {
            run = app;
            MADE.clear();
            STARTS.clear();
        }
        Object binds = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                "realBoundServices");
        Map<ComponentName, ?> bound = ReflectionHelpers.getField(binds, "records");
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
            if (found == null || !app.getPackageName().equals(found.serviceInfo.packageName)) {
                continue; // no such service, or another package's
            }
            ComponentName name = new ComponentName(app.getPackageName(), found.serviceInfo.name);
            Object record;
            synchronized (binds) { // a bind from another thread changes the records under this lock
                record = bound.get(name);
            }
            Service service = record == null ? MADE.get(name) : ReflectionHelpers.getField(record, "service");
            if (record != null && (service == null || ReflectionHelpers.<Map<?, ?>>getField(record, "binders")
                    .containsKey(new Intent.FilterComparison(intent)))) {
                continue; // a bind: Robolectric makes that service
            }
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) ReflectionHelpers.loadClass(
                        StartedServices.class.getClassLoader(), name.getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                MADE.put(name, service);
            }
            service.onStartCommand(intent, 0, STARTS.merge(name, 1, Integer::sum));
        }
    }
}
