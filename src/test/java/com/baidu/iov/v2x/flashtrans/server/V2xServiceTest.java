package com.baidu.iov.v2x.flashtrans.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.iov.v2x.flashtrans.server.core.ContextHolder;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class V2xServiceTest {
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final V2xService.ServiceCallback callback =
            result -> reports.add(result.operation + " " + result.code);

    @After
    public void tearDown() {
        V2xService.destroy();
    }

    private void awaitReports(int count) throws InterruptedException {
        for (int i = 0; i < 300 && reports.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void cityAndInitAreCheckedBeforeAnythingGoesToTheCloud() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextHolder.setAppContext(context);
        V2xService service = V2xService.instance();

        // no context, then no location permission: each ends in its failure, reported to the app
        service.getCity(V2xRequest.obtain().serviceCallback(callback).uuid("u1")
                .location(LocationPoint.of(116.4, 39.9)));
        awaitReports(1);
        service.getCity(V2xRequest.obtain().context(context).serviceCallback(callback).uuid("u1")
                .location(LocationPoint.of(116.4, 39.9)));
        awaitReports(2);
        assertEquals("GET_CITY FAILURE_ARG_ERROR", reports.get(0));
        assertEquals("GET_CITY FAILURE_NO_PERMISSION", reports.get(1));

        // an init without uuid fails; a second init while the first runs is refused at once
        assertTrue(service.startInit(V2xRequest.obtain().context(context).serviceCallback(callback)));
        assertFalse(service.startInit(V2xRequest.obtain().context(context).serviceCallback(callback)));
        awaitReports(4);
        assertTrue(reports.contains("INIT FAILURE_INITIALIZING"));
        assertTrue(reports.contains("INIT FAILURE_ARG_ERROR"));
        // nothing else may start before an init succeeded
        assertFalse(service.startUploadTriggers());
        assertFalse(service.startUpdateServiceConfig("Beijing"));
    }
}
