package cn.zenrevik.autosdk.bean.notproguard;

import android.text.TextUtils;

import cn.zenrevik.autosdk.FileFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * One song as the SDK hands it out (catalogue entry or player status): the fields its callers read,
 * and the qualities the catalogue offers for it.
 */
public class Music {
    public String name;
    public String artist;
    public String album;
    public int duration;
    public long rid;
    public int hasKalaok;
    public boolean hasMv;
    public int hot;
    public String source;
    public String tag;
    public String mvQuality;
    public String mvIconUrl;
    public int trend;
    public String audioId;
    public String floatAdId;
    /** The song's file on the phone; empty for a catalogue song. */
    public String filePath;
    public long artistId;
    /** The qualities read from the catalogue's resource string, in its order. */
    public final List<QualityInfo> qualities = new ArrayList<>();

    /**
     * Reads the catalogue's resource string: entries split by ";", each a list of "key:value" split
     * by "," (level, bitrate, format, size). Entries without a known format or a bitrate are skipped.
     */
    public void parseResourceStringFromQuku(String resource) {
        qualities.clear();
        if (TextUtils.isEmpty(resource)) {
            return;
        }
        for (String entry : resource.split(";")) {
            String level = null;
            int bitrate = -1;
            FileFormat format = null;
            int size = 0;
            for (String field : entry.split(",")) {
                int colon = field.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String key = field.substring(0, colon).trim();
                String value = field.substring(colon + 1).trim();
                try {
                    if ("level".equalsIgnoreCase(key)) {
                        level = value;
                    } else if ("bitrate".equalsIgnoreCase(key)) {
                        bitrate = Integer.parseInt(value);
                    } else if ("format".equalsIgnoreCase(key)) {
                        format = FileFormat.of(value);
                    } else if ("size".equalsIgnoreCase(key)) {
                        size = parseSize(value);
                    }
                } catch (NumberFormatException e) {
                    // a field that is not a number leaves its default
                }
            }
            if (format != null && bitrate > 0) {
                qualities.add(new QualityInfo(MusicQuality.of(level, bitrate, format), bitrate, format, size));
            }
        }
    }

    /** "3.5Mb" / "800Kb" / a plain number of bytes. */
    private static int parseSize(String value) {
        String v = value.toLowerCase();
        double factor = 1;
        if (v.endsWith("mb") || v.endsWith("m")) {
            factor = 1024 * 1024;
        } else if (v.endsWith("kb") || v.endsWith("k")) {
            factor = 1024;
        }
        v = v.replaceAll("[a-z]", "");
        return (int) (Double.parseDouble(v) * factor);
    }

    /** A song of a file on the phone (it has a file path). */
    public boolean isLocalFile() {
        return !TextUtils.isEmpty(filePath);
    }
}
