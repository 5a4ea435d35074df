package com.baidu.platform.comapi.newsearch.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonSearchParamTest {

    @Test
    public void requestCarriesTheCopiedPostParamsAndFlags() throws Exception {
        Map<String, String> given = new HashMap<>();
        given.put("qt", "poi");
        CommonSearchParam param = new CommonSearchParam("http://search.example/s", HttpMethod.POST, given, true, 7);
        given.put("late", "x");
        param.addQueryParam("wd", "cafe").addQueryParam(null, "skip").removeQueryParam("qt");
        param.setEncode(true);

        JSONObject json = new JSONObject(param.formJsonData(null));
        JSONObject post = json.getJSONObject("post_param");
        assertEquals("cafe", post.getString("wd"));
        assertFalse(post.has("qt") || post.has("late"));
        assertEquals("POST", json.getString("method"));
        assertEquals(CommonSearchParam.RESULT_TYPE, json.getInt("result_type"));
        assertEquals(7, json.getInt("businessid"));
        assertTrue(json.getBoolean("cached") && json.getBoolean("encode"));
    }
}
