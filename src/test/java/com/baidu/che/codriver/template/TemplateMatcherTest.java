package com.baidu.che.codriver.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.vr.CommandData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateMatcherTest {

    @Test
    public void offlineCallCommands() throws Exception {
        CommandData byName = TemplateMatcher.matchCallCommand("打电话给张三");
        assertEquals("telephone", byName.type);
        assertEquals("张三", byName.params.getString("name"));
        // a digit run is a number; the lead-in "给" before the name is cut off
        assertEquals("10086", TemplateMatcher.matchCallCommand("给10086打电话").params.getString("number"));
        // a call phrase with nobody after it is an error: no command
        assertNull(TemplateMatcher.matchCallCommand("打电话给"));
        // a call noun before the give-word: the name follows the give-word
        assertEquals("张三", TemplateMatcher.matchCallCommand("打个电话给张三").params.getString("name"));
    }
}
