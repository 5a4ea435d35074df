package com.baidu.che.codriversdk.command;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriversdk.manager.CdSystemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerTest {

    /** The mirror memory order without a slot (as the car control sends it) is answered "0"; with a slot it is saved. */
    @Test
    public void mirrorMemoryWithoutASlotIsRefused() {
        final List<Object> saved = new ArrayList<>();
        ClientManager client = new ClientManager();
        client.setCarDoorListener((CdSystemManager.CarDoorListener) Proxy.newProxyInstance(
                CdSystemManager.CarDoorListener.class.getClassLoader(),
                new Class<?>[]{CdSystemManager.CarDoorListener.class}, (proxy, method, args) -> {
                    saved.add(method.getName() + ":" + args[0]);
                    return true;
                }));

        assertEquals("0", client.onCommand("system.tool", "open", "{\"feature\":\"rearview_mirror_memory\",\"value\":\"\"}"));
        assertEquals("1", client.onCommand("system.tool", "open", "{\"feature\":\"rearview_mirror_memory\",\"value\":\"2\"}"));
        assertEquals("[saveRearviewPosition:2]", saved.toString());
    }
}
