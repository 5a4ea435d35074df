/*
 * Plain data holder for one voice entry, with fields that callers set directly.
 */
package com.baidu.galdera.model;

public class VoiceInfo2 {
    public String id;
    public String name;
    public String imageUrl;
    public String url;
    public String mp3Url;
    public String localPath;
    public int position;
}
