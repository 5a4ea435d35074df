package com.baidu.che.codriver.vr.module;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.sdk.manager.CdSystemManager;
import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarControlOrderModuleTest {

    /** The server's SetWindow order for every window reaches the car's control tool as "open vehicle_window all". */
    @Test
    public void windowOrderReachesTheCar() throws Exception {
        List<String> calls = new ArrayList<>();
        CdSystemManager.getInstance().setSystemTool((CdSystemManager.SystemControlTool) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CdSystemManager.SystemControlTool.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args))));
        VrManager2.getInstance().init(RuntimeEnvironment.getApplication(),
                new VrDcsConfig.VrDcsConfigBuilder().clientId("test").build());
        CarControlOrderModule module = new CarControlOrderModule(null);
        VrManager2.getInstance().putDeviceModule(module);
        module.handleDirective(DcsResponseBody.fromJSONObject(new JSONObject("{\"header\":{\"namespace\":\""
                + CarControlOrderModule.NAMESPACE + "\",\"name\":\"SetWindow\"},\"payload\":"
                + "{\"action\":\"OPEN\",\"target\":\"DEFAULT\"}}")).getDirective());

        assertEquals(Arrays.asList("openFeature[vehicle_window, all, , all]"), calls);
    }
}
