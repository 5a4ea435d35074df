package com.baidu.che.codriver.module.car2home.payload.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.baidu.che.codriver.module.car2home.payload.attribute.BaseAttribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DcsAttributeWrapperTest {

    @Test
    public void applianceAttributesFromTheAssistantListInDisplayOrder() {
        String json = "{\"params\":{\"status\":{\"value\":\"running\"},"
                + "\"pm2.5\":{\"value\":\"35\",\"detail\":{\"name\":\"PM2.5\"}},"
                + "\"brightness\":{\"value\":\"80\"}}}";
        DcsAttributeWrapper wrapper = JSON.parseObject(json, DcsAttributeWrapper.class);

        List<BaseAttribute> shown = wrapper.getParams().getValidAttributeList();
        assertEquals(3, shown.size());
        assertEquals("80", shown.get(0).value);
        assertEquals("PM2.5", shown.get(1).detail.name);
        assertEquals("running", shown.get(2).value);
        // no on/off attribute was sent, so the device offers no switch
        assertFalse(wrapper.getParams().hasSwitchAttribute());
    }
}
