package com.baidu.iov.aiapps.core.map.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.swan.apps.location.provider.LocationService;
import com.baidu.swan.apps.scheme.actions.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A mini app asks where the car is: the host's fix, then the cached fix at once while a fresh one is fetched. */
@RunWith(RobolectricTestRunner.class)
public class SwanAppLocationImplTest {

    @Test
    public void aSecondRequestIsAnsweredAtOnceFromTheCache() {
        List<String> heard = new ArrayList<>();
        LocationService.LocationCallback callback = new LocationService.LocationCallback() {
            public void onSuccess(LocationInfo result) {
                heard.add(result.coorType);
            }

            public void onFailed(int error) {
                heard.add("failed " + error);
            }
        };
        SwanAppLocationImpl location = withGpsFix();

        location.requestLocation("gcj02", true, false, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("[gcj02]", heard.toString());

        location.requestLocation("gcj02", true, false, callback);
        assertEquals("[gcj02, gcj02]", heard.toString());
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());
    }

    @Test
    public void aCachedFixAskedForInAnotherTypeKeepsLatitudeAndLongitude() {
        List<LocationInfo> heard = new ArrayList<>();
        LocationService.LocationCallback callback = new LocationService.LocationCallback() {
            public void onSuccess(LocationInfo result) {
                heard.add(result);
            }

            public void onFailed(int error) {
            }
        };
        SwanAppLocationImpl location = withGpsFix();
        location.requestLocation("gcj02", true, false, callback);
        ShadowLooper.idleMainLooper();
        LocationInfo gcj02 = heard.get(0);

        location.requestLocation("bd09ll", true, false, callback);
        LocationInfo bd09ll = heard.get(1);
        double[] latLng = location.convertCoorType(gcj02, "bd09ll");
        assertEquals(latLng[0], bd09ll.latitude, 1e-9);
        assertEquals(latLng[1], bd09ll.longitude, 1e-9);
    }

    /** The location service of a device whose last GPS fix is 39.9, 116.4. */
    private static SwanAppLocationImpl withGpsFix() {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        return new SwanAppLocationImpl();
    }
}
