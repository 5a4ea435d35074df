package com.baidu.baidumaps.common.style;

import com.baidu.entity.pb.SusvrResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayStyleFormatter {
    public static String formatStyledText(String str, SusvrResponse response) {
        if (response == null) return str;
        // The opening and closing numbers are not required to match. The lazy .*? keeps adjacent
        // tags separate, so "<s_0>a</s_0><s_1>b</s_1>" yields two matches.
        Pattern regex = Pattern.compile("<s_(\\d+)>(.*?)</s_(\\d+)>");
        Matcher matcher = regex.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int styleIndex = Integer.parseInt(matcher.group(1));
            if (styleIndex >= response.getDisplayStylesCount() || styleIndex < 0) {
                // style not found. strip style tags.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(2)));
            } else {
                // replace style tags
                String style = response.getDisplayStyles(styleIndex);
                // quoteReplacement stops any $ or \ in the text or style from being read as group
                // references.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(style.replace("TODO",matcher.group(2))));
            }
        }
        // Copies the text after the last tag; an input with no tags comes back unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
