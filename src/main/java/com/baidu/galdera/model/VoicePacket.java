/*
 * Describes one downloadable voice packet. fromJson fills its fields from a server JSON object.
 * The path getters map the id plus a URL's extension to a file under fixed folders on external
 * storage, creating those folders on demand. Callers set the size, downloaded and status fields,
 * and getPercent turns the first two into a whole percentage. Equality and hashing use id alone,
 * so two packets with the same id match.
 */
package com.baidu.galdera.model;

import android.os.Environment;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VoicePacket {
    public String id;
    public String name;
    public String imageUrl;
    public long size = 0;
    public String url;
    public String mp3Url;
    public long downloaded = 0;
    public int status = -1;
    
    private String localPath;
    
    public VoicePacket() {
    }
    
    /**
     * Returns null only for null input. Fields are read in order, so a missing key stops the reads
     * there. The packet then comes back with the earlier fields set and the rest at their
     * defaults. url is never filled here.
     */
    public static VoicePacket fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        VoicePacket i = new VoicePacket();
        try {
            i.id = json.getString("id");
            i.name = json.getString("name");
            i.imageUrl = json.getString("image_url");
            i.size = json.getLong("size");
            // The mp3 link sits one level down, in the nested child_voices object.
            JSONObject j = json.getJSONObject("child_voices");
            i.mp3Url = j.getString("mp3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }
    
    /**
     * The extension is the text after the last dot of url. For example, a url ending in
     * "voice.zip" with id "7" gives folder/7.zip. With no dot, lastIndexOf gives -1, so the whole
     * url becomes the extension.
     */
    public String getLocalPath() {
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";
        File f = new File(folder);
        if (!f.exists()) {
            f.mkdirs();
        }
        
        // When url is null the field is not updated, so the last computed path, or null, is
        // returned.
        if (url != null) {
            localPath = folder + File.separator + id + "." + url.substring(url.lastIndexOf(".")+1);        
        }
        return localPath;
    }
    
    public String getMp3Path() {
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";
        File f = new File(folder);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Unlike getLocalPath there is no null check here, so mp3Url must be set before calling.
        return folder + File.separator + id + "." + mp3Url.substring(mp3Url.lastIndexOf(".")+1);
    }
    
    public String getImagePath() {
        try {
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera" + File.separator + "VoiceImages";
            File f = new File(folder);
            if (!f.exists()) {
                f.mkdirs();
            }
            File nomedia = new File(f + "/" + ".nomedia");//避免本地图片被图库读取
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return folder + File.separator + id + "." + imageUrl.substring(imageUrl.lastIndexOf(".")+1);
        } catch (Exception e) {
            // Any failure, such as a null imageUrl, yields this relative folder string instead of
            // a file path.
            return "BaiduGaldera/VoiceImages";
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof VoicePacket) {
            VoicePacket p = (VoicePacket) o;
            // Only ids are compared, and this packet's id must be non-null.
            if (id.equals(p.id)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
    
    public int getPercent() {
        // Multiplying before dividing keeps integer precision: downloaded 512 of size 2048 gives
        // 51200 / 2048 = 25. size must be non-zero.
        return (int) (downloaded * 100 / size);
    }
}
