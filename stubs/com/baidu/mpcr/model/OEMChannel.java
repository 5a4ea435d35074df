// Stand-in for the pre-install channel reader library (com.baidu.mpcr): reads the channel text from the file a
// device's pre-install path names (a file, or "libchannel.so" / "channel" in a folder) and keeps it.
package com.baidu.mpcr.model;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OEMChannel {
    private static final OEMChannel INSTANCE = new OEMChannel();
    private String channel;

    public static OEMChannel getInstance() {
        return INSTANCE;
    }

    public String buildPath(String path) {
        return read(path == null ? null : new File(path), null);
    }

    public String buildInnerPath(String path) {
        return read(path == null ? null : new File(path), "libchannel.so");
    }

    public String buildInnerPathNoneSo(String path) {
        return read(path == null ? null : new File(path), "channel");
    }

    public boolean hasChannel() {
        return channel != null && !channel.isEmpty();
    }

    public String getChannelInfo() {
        return channel;
    }

    private String read(File f, String inner) {
        channel = null;
        if (f != null && f.isDirectory() && inner != null) {
            f = new File(f, inner);
        }
        if (f == null || !f.isFile()) {
            return "";
        }
        try {
            channel = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
        return f.getAbsolutePath();
    }
}
