package com.baidu.carlife.config;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The definition settings from the server config reach the recording thresholds. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManager2Test {

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private Object savedJson;

    @After
    public void restore() throws Exception {
        com.baidu.carlife.core.config.ConfigManager2.setMinCpuCores(8);
        if (savedJson != null) {
            setJson(savedJson);
        }
    }

    private static void setJson(Object value) throws Exception {
        Field json = ConfigManager2.class.getDeclaredField("mJsonObject");
        json.setAccessible(true);
        json.set(ConfigManager2.getInstance(), value);
    }

    @Test
    public void coreCountKeySetsTheCoreThresholdNotTheSdkOne() throws Exception {
        ConfigManager2 config = ConfigManager2.getInstance();
        savedJson = field(ConfigManager2.class, config, "mJsonObject");
        setJson(new JSONObject("{\"KEY_CORENUM_DEFINITION\":12}"));

        config.applyDefinitionSettings();

        Class<?> core = com.baidu.carlife.core.config.ConfigManager2.class;
        assertEquals(12, field(core, null, "sMinCpuCores"));
        assertEquals(26, field(core, null, "sMinSdkVersion"));
    }
}
