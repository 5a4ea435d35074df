package com.vivo.car.networking.sdk.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.car.networking.nearby.ICommon;
import com.vivo.car.networking.nearby.INearbyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyServiceTest {

    @Test
    public void boundServiceAnswersTheVersionQueryAndNothingForUnknownActions() throws Exception {
        NearbyService service = Robolectric.setupService(NearbyService.class);
        INearbyManager manager = INearbyManager.Stub.asInterface(service.onBind(new Intent()));
        ICommon common = manager.getCommon();

        Bundle version = common.query(NearbyKeys.ActionKeys.SDK_VERSION, null);
        assertEquals(25, version.getInt("SDK_VERSION_CODE"));
        assertEquals("2.5", version.getString("SDK_VERSION_NAME"));
        assertNull(common.query("no.such.action", new Bundle()));
    }
}
