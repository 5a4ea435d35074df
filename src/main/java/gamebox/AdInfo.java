/*
 * Holds one ad: shared text fields, optional picture URLs, download data, video data and
 * review-style counts, plus a status and an extra parameter. The constructors chain, so each
 * richer form sets its own extra field on top of a simpler one. Every content constructor starts
 * from adCommonInfo plus extraParam, with status SUCCESS. The status-only constructor leaves every
 * content field null, which suits EMPTY or UNKNOWN results. The nested classes are plain field
 * holders with toString for logging.
 */
package gamebox;

import java.util.List;

public final class AdInfo {
    /**
     * String names for the ad layouts described in the comment further down. They are static but
     * not final.
     */
    public static String onePicType = "onePic";
    public static String bigPicType = "bigPic";
    public static String threePicsType = "threePics";
    public static String bigPicDownloadType = "bigPicDownload";
    public static String smallPicDownloadType = "smallPicDownload";
    public static String threePicDownloadType = "threePicDownload";
    public static String videoType = "video";
    public static String verticalVideoType = "verticalVideo";
    public static String videoDownloadType = "videoDownload";
    public static String verticalVideoDownloadType = "verticalVideoDownload";

    // 广告的描述信息
    public AdCommonInfo adCommonInfo;
    public List<String> picUrlList;
    public AdDownloadInfo adDownloadInfo;
    // 视频广告
    public AdVideoInfo videoInfo;
    /**
     * Download, comment and score counts. Only the two constructors that take an AdEncourage set
     * this field.
     */
    public AdEncourage encourage;
    /**
     * No constructor sets this field or the five after it, so they keep their defaults (0, null or
     * false) until a caller assigns them.
     */
    public int adNoClickAdCount;
    public String pkgName;              // 包名
    public int adEncourageCount;
    public AdRequester.AdRequestType requestType;       // 广告请求类型
    public AppSettingInfo.ShareType adChannel;          // 广告内容的渠道
    /**
     * Not included in toString.
     */
    public boolean flag;
    public AdStatus adStatus;           // 广告状态
    public String extraParam;           // 额外参数

    /**
     * type是广告类型:
     * onePic是广告的一张图片
     * bigPic是广告的一张大图片，
     * threePics是广告的三张图片
     * bigPicDownload是广告的一张大图片+下载
     * smallPicDownload是广告的一张小图片＋下载
     * threePicDownload是广告的三张图片＋下载
     * video是网络视频
     * verticalVideo是网络竖版视频
     * videoDownload是网络视频+下载
     * verticalVideoDownload是网络竖版视频+下载
     */

    private AdInfo(AdCommonInfo info, String extraParam) {
        // Base of the constructor chain. Every constructor except the status-only one ends up
        // here, so an ad built with content always starts as SUCCESS.
        this.adCommonInfo = info;
        adStatus = AdStatus.SUCCESS;
        this.extraParam = extraParam;
    }

    /**
     * Picture ad: the URL list is stored as given, with no null check.
     */
    public AdInfo(AdCommonInfo info, List<String> list, String extraParam) {
        this(info, extraParam);
        this.picUrlList = list;
    }

    /**
     * Picture plus download. The call chains through the picture constructor, so picUrlList is set
     * as well.
     */
    public AdInfo(AdCommonInfo info, List<String> list, AdDownloadInfo downloadInfo, String extraParam) {
        this(info, list, extraParam);
        this.adDownloadInfo = downloadInfo;
    }

    /**
     * Video ad with no pictures or download info. Each video constructor passes through this one.
     */
    public AdInfo(AdCommonInfo info, AdVideoInfo videoInfo, String extraParam){
        this(info, extraParam);
        this.videoInfo = videoInfo;
    }

    /**
     * Video plus download. The chained call sets videoInfo, then this sets the download info.
     */
    public AdInfo(AdCommonInfo info, AdDownloadInfo downloadInfo, AdVideoInfo videoInfo, String extraParam){
        this(info, videoInfo, extraParam);
        this.adDownloadInfo = downloadInfo;
    }

    /**
     * Video plus encourage counts. The next constructor chains through this one and adds download
     * info.
     */
    public AdInfo(AdCommonInfo info, AdVideoInfo videoInfo, AdEncourage adEncourage, String extraParam){
        this(info, videoInfo, extraParam);
        this.encourage = adEncourage;
    }
    /**
     * Fullest form: the chain sets the video, then encourage, then download info, all on top of
     * the base fields.
     */
    public AdInfo(AdCommonInfo info, AdDownloadInfo downloadInfo, AdVideoInfo videoInfo, AdEncourage adEncourage, String extraParam){
        this(info, videoInfo, adEncourage, extraParam);
        this.adDownloadInfo = downloadInfo;
    }

    /**
     * Status-only form. adCommonInfo, picUrlList and all info objects stay null, and adStatus is
     * whatever is passed in, even null.
     */
    public AdInfo(String extraParam, AdStatus status) {
        this.extraParam = extraParam;
        this.adStatus = status;
    }

    @Override
    public String toString() {
        // Null nested objects print as empty text rather than "null".
        return "AdInfo{" +
                "adCommonInfo=" + (adCommonInfo != null ? adCommonInfo : "") +
                ", picUrlList=" + (picUrlList != null ? picUrlList : "") +
                ", adDownloadInfo=" + (adDownloadInfo != null? adDownloadInfo : "") +
                ", videoInfo=" + (videoInfo != null? videoInfo : "") +
                ", encourage=" + (encourage != null? encourage : "") +
                ", adNoClickAdCount=" + adNoClickAdCount +
                ", pkgName='" + pkgName + '\'' +
                ", adEncourageCount=" + adEncourageCount +
                ", requestType=" + requestType +
                ", adChannel=" + adChannel +
                ", adStatus=" + adStatus +
                ", extraParam='" + extraParam + '\'' +
                '}';
    }

    /**
     * Result state of an ad. Every content constructor sets SUCCESS. The other values come only
     * through the status-only constructor.
     */
    enum AdStatus {
        EMPTY,
        SUCCESS,
        UNKNOWN
    }

    public static final class AdCommonInfo {
        public int id;
        public String layout;
        public String name;
        public String title;
        public String desc;
        public String jumpUrl;

        @Override
        public String toString() {
            // id is an int but is printed in quotes, like the string fields.
            return "AdCommonInfo{" +
                    "id='" + id + '\'' +
                    ", layout='" + layout + '\'' +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    '}';
        }
    }

    public static final class AdVideoInfo {
        public String videoUrl;
        public String videoDuration;
        public String poster;
        public String icon;

        @Override
        public String toString() {
            return "AdVideoInfo{" +
                    "videoUrl='" + videoUrl + '\'' +
                    ", videoDuration='" + videoDuration + '\'' +
                    ", poster='" + poster + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    public static final class AdDownloadInfo {
        public String apkName;
        public String appName;
        public String downloadUrl;     // 广告下载的链接

        @Override
        public String toString() {
            return "AdDownloadInfo{" +
                    "apkName='" + apkName + '\'' +
                    ", appName='" + appName + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    '}';
        }
    }

    public static final class AdEncourage {
        public String downloads;          // 下载次数
        public String comments;           // 评论次数
        public String score;              // 评分


        @Override
        public String toString() {
            return "AdEncourage{" +
                    "downloads='" + downloads + '\'' +
                    ", comments='" + comments + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

}
