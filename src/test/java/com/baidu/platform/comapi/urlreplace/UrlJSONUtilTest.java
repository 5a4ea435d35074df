package com.baidu.platform.comapi.urlreplace;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UrlJSONUtilTest {
    @Test
    public void firstSelectedAddressReplacesTheRealOne() {
        UrlNode a = new UrlNode();
        a.url = "http://a";
        UrlNode b = new UrlNode();
        b.url = "http://qa";
        b.selected = true;
        UrlModel model = new UrlModel();
        model.functionPoint = " Search ";
        model.setUrls(Arrays.asList(a, b));
        UrlJSONUtil util = UrlJSONUtil.getInstance();
        util.getCachedUrlList().clear();
        util.getCachedUrlList().add(model);

        assertEquals("http://qa", util.getReplacedUrl("search", "http://real"));
        assertEquals("http://real", util.getReplacedUrl("route", "http://real"));
        b.selected = false;
        assertEquals("http://real", util.getReplacedUrl("search", "http://real"));
    }
}
