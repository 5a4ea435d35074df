/*
 * Mutable record of one recorded video, filled by callers and read when posting metadata and when
 * matching fetched URLs; toString prints every field for logging.
 */
package gamebox;

/**
 * 录屏信息
 */

public final class VideoInfo {

    /**
     * Compared with ids polled from RecordManager's queue before fetched URLs are written.
     */
    public String vid;                  //视频id
    public String title;                //标题
    String description;          //描述
    public String uid;                  //用户id
    public String cuid;                 //设备唯一标识
    public int shareType;               //分享类型
    private String category;            //视频分类
    private String tags;                //视频标签
    /**
     * If empty when uploadVideo runs, the recorder is told to upload the file after the metadata
     * post.
     */
    public String videoUrl;             //视频url
    public String coverUrl;             //视频封面url

    @Override
    public String toString() {
        return "VideoInfo{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", category='" + category + '\'' +
                ", tags='" + tags + '\'' +
                ", uid='" + uid + '\'' +
                ", cuid='" + cuid + '\'' +
                ", shareType=" + shareType +
                ", vid='" + vid + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                '}';
    }
}
