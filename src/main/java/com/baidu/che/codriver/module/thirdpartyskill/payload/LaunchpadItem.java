package com.baidu.che.codriver.module.thirdpartyskill.payload;

/**
 * One skill entry of the launchpad: opening its url starts the skill; prologue is what it says first.
 */
public class LaunchpadItem {
    public String id;
    public String title;
    public String url;
    public String imageUrl;
    public String prologue;
    public int messageNumber;

    @Override
    public String toString() {
        return "LaunchpadItem{id=" + id + ", title=" + title + ", url=" + url + "}";
    }
}
