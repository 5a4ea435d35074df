package com.baidu.che.codriver.module.car2home.payload.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.baidu.che.codriver.module.car2home.payload.Appliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplianceUtilTest {

    /** The assistant's appliance list becomes the devices the car-to-home screen shows. */
    @Test
    public void applianceListBecomesTheScreensDevices() {
        String json = "{\"title\":\"我的设备\",\"showType\":1,\"appliances\":["
                + "{\"applianceId\":\"a-1\",\"token\":\"tk-1\",\"applianceName\":\"客厅灯\",\"groupName\":\"客厅\","
                + "\"hyperUtterances\":{\"url\":\"x\"},"
                + "\"attributes\":{\"params\":{\"turnOnState\":{\"value\":\"ON\"}}}},"
                + "null,"
                + "{\"token\":\"tk-2\",\"applianceName\":\"空调\"}]}";
        ApplianceListPlayload list = JSON.parseObject(json, ApplianceListPlayload.class);

        List<Appliance> devices = ApplianceUtil.convertToAppliance(list.getAppliances());

        assertEquals(2, devices.size());
        Appliance lamp = devices.get(0);
        assertEquals("tk-1", lamp.applianceId);
        assertEquals("客厅灯", lamp.friendlyName);
        assertEquals("客厅", lamp.groupName);
        assertEquals("ON", lamp.attributes.turnOnState.value);
        assertNull(devices.get(1).attributes);
        assertTrue(list.isShowList());
        assertFalse(list.isShowDetail());
        assertNull(ApplianceUtil.convertToAppliance((List<DcsAppliance>) null));
    }
}
