package com.baidu.baidumaps.poi.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the text of a span tag (default name "span") the framework leaves alone: the colour of its
 * style="color:#rrggbb" attribute is laid over the tag's text. The framework hands a tag handler no
 * attributes, so they are read from the HTML parser's element being opened.
 */
public class SpanTagHandler implements Html.TagHandler {
    private static final Pattern COLOR = Pattern.compile("color\\s*:\\s*(#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?)");
    private final String tagName;
    private final Deque<int[]> open = new ArrayDeque<>();

    public SpanTagHandler() {
        this("span");
    }

    public SpanTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            Attributes atts = attributesOf(xmlReader);
            String style = atts == null ? null : atts.getValue("style");
            Matcher m = COLOR.matcher(style == null ? "" : style);
            open.push(m.find() ? new int[]{output.length(), 1, Color.parseColor(m.group(1))}
                    : new int[]{output.length(), 0, 0});
            return;
        }
        int[] o = open.poll();
        if (o != null && o[1] == 1 && output.length() > o[0]) {
            output.setSpan(new ForegroundColorSpan(o[2]), o[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static Attributes attributesOf(XMLReader reader) {
        try {
            Field element = reader.getClass().getDeclaredField("theNewElement");
            element.setAccessible(true);
            Object e = element.get(reader);
            if (e == null) {
                return null;
            }
            Field atts = e.getClass().getDeclaredField("theAtts");
            atts.setAccessible(true);
            return (Attributes) atts.get(e);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            return null;
        }
    }
}
