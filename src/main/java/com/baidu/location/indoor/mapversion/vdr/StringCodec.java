package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

/** Short fixed-length codes of VDR records: the MD5 of the text's UTF-8 bytes, in lower-case hex. */
public final class StringCodec {
    private StringCodec() {
    }

    /** The points as "lat|lon|lat|lon...", the form the road data uses; null without points. */
    public static String encodeLocations(ArrayList<Location> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Location point : points) {
            text.append(text.length() == 0 ? "" : "|").append(point.getLatitude()).append('|').append(point.getLongitude());
        }
        return text.toString();
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
