/*
 * Turns rich_mark text into display text: each <s_N>…</s_N> span becomes the N-th display style
 * template from a SusvrResponse, with the span's text put in place of the template's placeholder.
 */
package com.baidu.baidumaps.common.richtext;

import com.baidu.entity.pb.SusvrResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本样式配置解析器
 */
public class DisplayStyleFormatter {

    /**
     * rich_mark 格式文字 转成 带前/后缀(样式配置项)的文字
     * @param text      rich_mark格式文字
     * @param response  带有前/后缀(样式配置项)的数据结构
     */
    public static String applyDisplayStyles(String text, SusvrResponse response) {
        // Without a response the markup comes back with its tags intact; null text throws
        // NullPointerException at pattern.matcher.
        if (response == null) {
            return text;
        }
        // The lazy match ends each span at the nearest closing tag. The closing number is captured
        // but never compared with the opening one, and a span containing a line break does not
        // match and stays as it is.
        Pattern pattern = Pattern.compile("<s_(\\d+)>(.*?)</s_(\\d+)>");
        Matcher matcher = pattern.matcher(text);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            // A digit run too long for an int makes parseInt throw NumberFormatException.
            int index = Integer.parseInt(matcher.group(1));
            // An out-of-range index drops the tags and keeps only the inner text; for example,
            // <s_5>abc</s_5> with two styles becomes abc.
            if (index >= response.getDisplayStylesCount() || index < 0) {
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(matcher.group(2)));
            } else {
                String itemText = getDisplayStyleString(response.getDisplayStyles(index), matcher.group(2));
                // quoteReplacement keeps $ and \ in the text literal instead of reading them as
                // group references.
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(itemText));
            }
        }
        // Copies the text after the last span unchanged.
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    private static String getDisplayStyleString(String style, String text) {
        return style.replace("TODO", text);
    }
}
