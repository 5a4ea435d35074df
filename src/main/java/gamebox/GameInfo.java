/*
 * Plain data holder for one game's catalog, usage and error record. Its public mutable fields are
 * filled by other code, and its toString lists most of them.
 */
package gamebox;

import java.util.List;

import org.json.JSONObject;

/**
 * 游戏信息bean
 */

public final class GameInfo {
    public String bannerUrl;
    /**
     * toString prints this list under the key snapshotUrl.
     */
    public List<String> snapshotUrls;
    public long weight; //游戏受欢迎程度
    public double score;     // 游戏评价分数
    /**
     * Kept as raw JSON; toString prints an empty string when it is null.
     */
    public JSONObject channelAdaptation;  //渠道适配
    public int playCount;
    public int usedDeviceCount;  //正在使用
    public int totalDeviceCount; //总设备数
    /**
     * Like lastPlayErrorTime, this is passed to TimeFormatter.format with "null" as the fallback
     * text.
     */
    public long lastPlayTime;
    public int rank; //排名

    //异常相关
    public long lastPlayErrorTime;
    public int playErrorTimes; //游戏异常次数

    //游戏时长
    public int totalTime;
    public int usedTime;
    //游戏扩展信息
    public JSONObject extraInfo;
    public String brief;
    /**
     * toString embeds DeviceInfo's own string, or null.
     */
    public DeviceInfo deviceInfo;

    @Override
    public String toString() {
        return "GameInfo{" +
                "gid='" + gid + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", demoPkgName='" + demoPkgName + '\'' +
                ", weight=" + weight +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", iconUrl='" + iconUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", originalDownloadUrl='" + originalDownloadUrl + '\'' +
                ", snapshotUrl=" + snapshotUrls +
                ", playCount=" + playCount +
                ", totalTime=" + totalTime +
                ", usedTime=" + usedTime +
                ", score=" + score +
                ", brief=" + brief +
                ", channelAdation=" + (channelAdaptation == null ? "" : channelAdaptation.toString()) +
                ", deviceInfo=" + deviceInfo +
                ", lastPlayErrorTime=" + TimeFormatter.format(lastPlayErrorTime, "null") +
                ", playErrorTimes=" + playErrorTimes +
                ", usedDeviceCount=" + usedDeviceCount +
                ", totalDeviceCount=" + totalDeviceCount +
                ", lastPlayTime=" + TimeFormatter.format(lastPlayTime, "null") +
                '}';
    }

    /**
     * These fields are declared after toString, but toString reads them like the rest, since field
     * order has no effect.
     */
    public int gid;       // 游戏id
    public String pkgName;  // 游戏包名
    public String demoPkgName;  // 游戏试玩包名
    public String name;     // 游戏名称
    public int size;
    public String iconUrl; // 游戏icon地址
    public String desc;     // 游戏描述
    public String downloadUrl;  // 游戏下载地址
    public String originalDownloadUrl;  // 游戏原始下载地址
}
