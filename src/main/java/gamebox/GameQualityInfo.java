/*
 * Holds the video-stream settings for one quality level and turns integer codes into DomainCache
 * enums. setCompressionType, setPicQuality and setResolution each map a small range of codes and
 * fall back to a default for anything else. setSound instead leaves the field unchanged for values
 * other than 0 and 1.
 */
package gamebox;

/**
 * 游戏画质信息
 *
 */
public final class GameQualityInfo {

    /**
     * i帧间隔，单位帧
     */
    public int gop;
    /**
     * 视频码率
     */
    public int bitRate;
    /**
     * 视频压缩格式
     */
    public DomainCache.CompressionType compressionType;
    public int maxDescentFrame;
    /**
     * 最大帧率
     */
    public int maxFrameRate;
    public int minDescentFrame;
    /**
     * 最小帧率
     */
    public int minFrameRate;
    /**
     * 视频画面等级
     */
    public DomainCache.GradeLevel picQuality;
    /**
     * 视频分辨率
     */
    public DomainCache.ResolutionLevel resolution;
    /**
     * 声音开关
     */
    public boolean sound;
    /** The cloud device's stream addresses for this quality (control, video, audio). */
    public String serverAddress, videoAddress, audioAddress;
    /**
     * Neither this port nor the three addresses above appear in toString.
     */
    public int serverPort;

    public void setCompressionType(int value) {
        // 0 maps to X264, 1 to VPU, and any other value to DEFAULT.
        if (value == 0) {
            compressionType = DomainCache.CompressionType.X264;
        } else if (value == 1) {
            compressionType = DomainCache.CompressionType.VPU;
        } else {
            compressionType = DomainCache.CompressionType.DEFAULT;
        }
    }

    public void setPicQuality(int quality) {
        // Unknown codes, including negative ones, fall back to HD, the same as code 0.
        switch (quality) {
            case 0:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_HD;
                break;
            case 1:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_ORDINARY;
                break;
            case 2:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_HS;
                break;
            case 3:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_LS;
                break;
            case 4:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_AUTO;
                break;
            default:
                picQuality = DomainCache.GradeLevel.GRADE_LEVEL_HD;
                break;
        }
    }

    public void setResolution(int level) {
        // Codes 0 to 3 step up from 288x512 to 720x1280. Anything else maps to LEVEL_DEFAULT.
        switch (level) {
            case 0:
                resolution = DomainCache.ResolutionLevel.LEVEL_288_512;
                break;
            case 1:
                resolution = DomainCache.ResolutionLevel.LEVEL_368_652;
                break;
            case 2:
                resolution = DomainCache.ResolutionLevel.LEVEL_480_856;
                break;
            case 3:
                resolution = DomainCache.ResolutionLevel.LEVEL_720_1280;
                break;
            default:
                resolution = DomainCache.ResolutionLevel.LEVEL_DEFAULT;
        }
    }

    public void setSound(int value) {
        // Values other than 0 and 1 keep the previous setting, which is false on a new instance.
        if (value == 0) {
            sound = false;
        } else if (value == 1) {
            sound = true;
        }
    }

    @Override
    public String toString() {
        // Covers the encoding fields only; the stream addresses and port are left out.
        return "GameQualityInfo{" +
                "gop=" + gop +
                ", bitRate=" + bitRate +
                ", compressionType=" + compressionType +
                ", maxDescentFrame=" + maxDescentFrame +
                ", maxFrameRate=" + maxFrameRate +
                ", minDescentFrame=" + minDescentFrame +
                ", minFrameRate=" + minFrameRate +
                ", picQuality=" + picQuality +
                ", resolution=" + resolution +
                ", sound=" + sound +
                '}';
    }
}
