/*
 * Carries the query values for a video list request, on top of the common RequestBase fields.
 */
package com.baidu.shortvideocore.model;

public class VideoListReq extends RequestBase {

    private int videoType;//视频来源
    /**
     * Ten items are requested unless setNum changes the count; videoType and mode default to zero.
     */
    private int num = 10;
    private int mode;
    private String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Prints only this class's four values and labels num as nums. The inherited base fields
        // are left out.
        return "VideoListReq{" +
                "tab='" + tab + '\'' +
                ", videoType='" + videoType + '\'' +
                ", nums='" + num + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }
}
