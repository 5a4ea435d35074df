package com.weltedex.aiapps.miniappimpl.navi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.iov.aiapp.adapter.map.listener.NaviLocationService;
import com.baidu.iov.aiapp.adapter.map.model.LocationResult;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A mini-app asks the host where the car is: the fix comes back once, in the coordinate type asked for. */
@RunWith(RobolectricTestRunner.class)
public class SwanLocationImplTest {

    @Test
    public void fixComesBackInTheAskedType() {
        List<String> heard = new ArrayList<>();
        NaviLocationService.LocationListener listener = new NaviLocationService.LocationListener() {
            public void onLocationResult(LocationResult r) {
                heard.add(r.coorType + String.format(" %.5f,%.5f", r.latitude, r.longitude));
            }
            public void onFailed(int error) { heard.add("failed " + error); }
        };
        SwanLocationImpl location = new SwanLocationImpl();
        location.requestLocation(LocationResult.CoorType.BD09LL, true, false, listener);
        ShadowLooper.idleMainLooper();

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        location.requestLocation(LocationResult.CoorType.BD09LL, true, false, listener);
        ShadowLooper.idleMainLooper();

        Point gcj = CoordinateUtil.wgs84Togcj02(116.4, 39.9);
        Point bd = CoordinateUtil.gcj02Tobd09ll(gcj.getDoubleX(), gcj.getDoubleY());
        assertEquals("[failed 62, BD09LL " + String.format("%.5f,%.5f", bd.getDoubleY(), bd.getDoubleX()) + "]",
                heard.toString());
    }
}
