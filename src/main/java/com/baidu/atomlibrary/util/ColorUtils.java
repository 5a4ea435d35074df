package com.baidu.atomlibrary.util;

import android.graphics.Color;

import java.util.Locale;

/**
 * Parses page colour values: #rgb, #rrggbb, #aarrggbb, rgb(r, g, b), rgba(r, g, b, a) with a from
 * 0 to 1, "transparent" and colour names.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String value) {
        String s = value.trim().toLowerCase(Locale.ROOT);
        if (s.equals("transparent")) {
            return Color.TRANSPARENT;
        }
        if (s.length() == 4 && s.charAt(0) == '#') {
            // #rgb doubles each digit.
            int r = Integer.parseInt(s.substring(1, 2), 16) * 17;
            int g = Integer.parseInt(s.substring(2, 3), 16) * 17;
            int b = Integer.parseInt(s.substring(3, 4), 16) * 17;
            return Color.rgb(r, g, b);
        }
        if (s.startsWith("rgb")) {
            String[] parts = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).split(",");
            int r = Integer.parseInt(parts[0].trim());
            int g = Integer.parseInt(parts[1].trim());
            int b = Integer.parseInt(parts[2].trim());
            int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return Color.argb(a, r, g, b);
        }
        return Color.parseColor(s);
    }
}
