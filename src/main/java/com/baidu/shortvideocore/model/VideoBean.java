/*
 * Describes one video as parsed from JSON by Gson, using public fields instead of accessors. The
 * top-level fields hold text, addresses, author data and counters. The nested VideoUrl, VideoSize
 * and VideoHw objects each hold one value per quality key: sd, hd and sc. VideoHw goes one level
 * deeper and holds a VideoRatio for each quality. VideoBean.toString chains into the toString of
 * each nested object for logging.
 */
package com.baidu.shortvideocore.model;

import com.google.gson.annotations.SerializedName;

/**
 * 单个视频相关信息
 */

public class VideoBean {
    public String title;
    public String vid;
    @SerializedName("video_src")
    public String videoSrc;//视频地址
    @SerializedName("cover_src")
    public String coverSrc;//封面地址
    public String thumbnails;//缩略图地址
    @SerializedName("author_id")
    public String authorId;//作者ID
    @SerializedName("author_name")
    public String authorName;//作者名字
    @SerializedName("author_icon")
    public String authorIcon;//作者头像
    /**
     * Kept as a string, unlike the int counters below, so it holds whatever text the JSON gives.
     */
    @SerializedName("fans_cnt")
    public String fansCnt;//粉丝数
    /**
     * These numeric fields stay at zero when their keys are missing; this class fixes no unit for
     * duration.
     */
    public int duration;
    @SerializedName("play_cnt") //播放数
    public int playCnt;
    @SerializedName("praise_cnt") //点赞数
    public int praiseCnt;
    @SerializedName("comment_cnt") //评论数
    public int commentCnt;
    /**
     * Declared as long, so a value beyond the int range still fits.
     */
    @SerializedName("publish_time")
    public long publishTime;//发布时间
    @SerializedName("video_list")
    public VideoUrl videoList;
    /**
     * size and bps share the VideoSize shape, one int per quality, and are filled from the keys
     * size and bps.
     */
    public VideoSize size;
    public VideoSize bps;
    @SerializedName("video_hw")
    public VideoHw videoHw;//视频宽高比

    //视频播放的url
    public class VideoUrl {
        public String sd;
        public String hd;
        public String sc;

        @Override
        public String toString() {
            return "VideoUrl{" +
                    "sd='" + sd + '\'' +
                    ", hd='" + hd + '\'' +
                    ", sc='" + sc + '\'' +
                    '}';
        }
    }

    //视频大小
    public class VideoSize {
        public int sd;
        public int hd;
        public int sc;

        @Override
        public String toString() {
            return "VideoSize{" +
                    "sd=" + sd +
                    ", hd=" + hd +
                    ", sc=" + sc +
                    '}';
        }
    }

    //宽高比对象
    public class VideoHw {
        /**
         * Holds one VideoRatio per quality, each read from a nested object under video_hw.
         */
        public VideoRatio sd;
        public VideoRatio hd;
        public VideoRatio sc;

        @Override
        public String toString() {
            return "VideoHw{" +
                    "sd=" + sd +
                    ", hd=" + hd +
                    ", sc=" + sc +
                    '}';
        }
    }

    //视频 宽高比
    public class VideoRatio {
        /**
         * Private and without accessors in this class. Gson sets them by reflection from the
         * height and width keys, and toString prints them.
         */
        private int height;
        private int width;

        @Override
        public String toString() {
            return "VideoRatio{" +
                    "height=" + height +
                    ", width=" + width +
                    '}';
        }
    }

    /**
     * A nested object that is absent from the JSON prints as null here, for example videoHw=null.
     */
    @Override
    public String toString() {
        return "VideoBean{" +
                "title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", videoSrc='" + videoSrc + '\'' +
                ", coverSrc='" + coverSrc + '\'' +
                ", thumbnails='" + thumbnails + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorIcon='" + authorIcon + '\'' +
                ", fansCnt='" + fansCnt + '\'' +
                ", duration=" + duration +
                ", playCnt=" + playCnt +
                ", praiseCnt=" + praiseCnt +
                ", commentCnt=" + commentCnt +
                ", publishTime=" + publishTime +
                ", videoList=" + videoList +
                ", size=" + size +
                ", bps=" + bps +
                ", videoHw=" + videoHw +
                '}';
    }
}
