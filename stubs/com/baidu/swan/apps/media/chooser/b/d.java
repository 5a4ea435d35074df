// Stand-in for the mini-app runtime's media-chooser helper (obfuscated name kept as the host calls it): the name
// of the "all media" folder for a chooser type, and whether a file is a GIF picture (by its header).
package com.baidu.swan.apps.media.chooser.b;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class d {

    private d() {
    }

    public static String aS(Context context, String mediaType) {
        if (TextUtils.equals(mediaType, "Image")) {
            return "所有照片";
        }
        return TextUtils.equals(mediaType, "video") ? "所有视频" : "图片和视频";
    }

    public static boolean tQ(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 4 && "GIF8".equals(new String(head, "US-ASCII"));
        } catch (IOException e) {
            return false;
        }
    }
}
