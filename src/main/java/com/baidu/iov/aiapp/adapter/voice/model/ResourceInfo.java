/*
 * Describes one VSL resource handed to IVoice.addVSL: type, id, files, url and flags, plus an
 * optional item whose index defaults to -1000.
 */
package com.baidu.iov.aiapp.adapter.voice.model;

public class ResourceInfo {

    public String type;
    public String resourceID;
    public String[] resourceFiles;
    public String url;
    public boolean needsDownload;
    public ResourceItem resourceItem;
    public boolean enabled = true; //默认开启vsl
    public boolean autoListen;
    public static class ResourceItem {
        public String type;
        public String[] paramValues;
        public String[] paramNames;
        public int index = -1000;
        public String name;
    }
}
