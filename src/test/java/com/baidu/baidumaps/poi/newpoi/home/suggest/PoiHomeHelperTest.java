package com.baidu.baidumaps.poi.newpoi.home.suggest;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiHomeHelperTest {

    @Test
    public void suggestionSpansKeepTheirTextAndColourAndHistoryKeysAreShortened() {
        Spanned s = (Spanned) PoiHomeHelper.fromHtmlWithSpans(
                "<span style=\"color:#ff0000\">Bei</span>jing <span>Zhan</span>");
        // only the text inside the spans stays, each followed by a non-breaking space
        assertEquals("Bei\u00a0Zhan\u00a0", s.toString());
        ForegroundColorSpan[] colours = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(Color.RED, colours[0].getForegroundColor());
        assertEquals(3, s.getSpanEnd(colours[0]));

        String key = PoiHomeHelper.buildHistoryKey("Beijing Railway Station East", "", "fb1");
        assertEquals(15 + 16, key.length());
        assertEquals("Beijing Railway", key.substring(0, 15));
        assertEquals("Station", PoiHomeHelper.buildHistoryKey("Station", "b1", ""));
    }
}
