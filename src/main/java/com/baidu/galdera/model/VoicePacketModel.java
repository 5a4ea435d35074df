package com.baidu.galdera.model;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A navigation voice packet of the download list: its server fields (the keys VoicePacket reads) and its
 * download state (DownloadManager2.STATE_*), with the local file paths under BaiduGaldera/VoicePackets and
 * BaiduGaldera/VoiceImages that the voice screens use.
 */
public class VoicePacketModel {
    public String id;
    public String name;
    public String url;
    public String image_url;
    public long size;
    public long currentSize;
    public int downloadState = -1;

    private static String dir(String name) {
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera"
                + File.separator + name);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath();
    }

    public static VoicePacketModel parseJson(JSONObject json) {
        VoicePacketModel m = new VoicePacketModel();
        if (json == null) {
            return m;
        }
        try {
            m.id = json.getString("id");
            m.name = json.getString("name");
            m.image_url = json.optString("image_url");
            m.size = json.optLong("size");
            m.url = json.optString("url", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    /** The downloaded packet file: VoicePackets/id, with the url's extension when the url has one. */
    public String getPath() {
        String ext = "";
        if (url != null && url.lastIndexOf('.') > url.lastIndexOf('/')) {
            ext = url.substring(url.lastIndexOf('.'));
        }
        return dir("VoicePackets") + File.separator + id + ext;
    }

    /** The packet's picture: VoiceImages/id.jpg, as the preset packets are stored. */
    public String getImagesPath() {
        return dir("VoiceImages") + File.separator + id + ".jpg";
    }

    /** Percent downloaded, 0 while the size is unknown. */
    public int getProgress() {
        if (size <= 0) {
            return 0;
        }
        return (int) (currentSize * 100 / size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VoicePacketModel && id != null && id.equals(((VoicePacketModel) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
