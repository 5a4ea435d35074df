package com.baidu.navi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.navi.route.RouteHistoryModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteHistoryUtilTest {
    private static SearchPoi poi(String name, int lonE5, int latE5) {
        SearchPoi p = new SearchPoi();
        p.mName = name;
        p.mGuidePoint = new GeoPoint(lonE5, latE5);
        p.mOriginUID = "uid-" + name;
        return p;
    }

    /** A planned trip is stored as route history and read back with its start, end and via points. */
    @Test
    public void storedRouteComesBackWithItsNodes() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        RouteHistoryUtil.deletFavRouteHis();
        RouteHistoryUtil.addRouteHistory(poi("Home", 11640000, 3990000), poi("Port", 11720000, 3913000),
                Arrays.asList(poi("Mall", 11670000, 3950000), null));
        RouteHistoryUtil.addRouteHistory(poi("", 0, 0), poi("Airport", 11660000, 4008000), null);

        List<RouteHistoryModel> list = RouteHistoryUtil.getHistoryInfos(10);
        assertEquals(2, list.size());
        RouteHistoryModel trip = list.get(0).getEndPoi().mName.equals("Port") ? list.get(0) : list.get(1);
        RouteHistoryModel single = trip == list.get(0) ? list.get(1) : list.get(0);
        assertEquals("Home", trip.getStartPoi().mName);
        assertEquals(1, trip.getViaList().size());
        assertEquals("Mall", trip.getViaList().get(0).mName);
        assertEquals(11720000, trip.getEndPoi().mGuidePoint.getLongitudeE6());
        assertEquals(3913000, trip.getEndPoi().mGuidePoint.getLatitudeE6());
        assertNull(single.getStartPoi());
        assertNull(single.getViaList());

        RouteHistoryUtil.deletFavRouteHis();
        assertTrue(RouteHistoryUtil.getHistoryInfos(10).isEmpty());
    }
}
