package com.baidu.che.codriver.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.baidu.che.codriver.ICoDriverListener;
import com.baidu.che.codriver.ICoDriverService;
import com.baidu.che.codriver.sdk.CoDriverService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The "my sound" app asks for the assistant's account: it gets the app key, and no sign-in token while nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class CdMySoundManagerTest {

    @Test
    public void mySoundAppGetsTheKeyButNoTokenWhenSignedOut() throws Exception {
        ICoDriverService service = ICoDriverService.Stub.asInterface(
                Robolectric.buildService(CoDriverService.class).create().get().onBind(new Intent()));
        List<String> got = new ArrayList<>();
        service.registerListener(CdMySoundManager.PACKAGENAME, new ICoDriverListener.ICoDriverListenerStub() {
            @Override
            public String onCommand(String pkg, String cmd, String param, String extra) {
                got.add(cmd + " " + param);
                got.add(extra);
                return null;
            }
        });

        CdMySoundManager.getInstance().sendDataToClient();

        assertEquals("mysound.tool getatk", got.get(0));
        JSONObject data = new JSONObject(got.get(1));
        assertEquals("", data.getString("ak"));
        assertFalse(data.has("bduss"));
    }
}
