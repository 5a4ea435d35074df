/*
 * Plain data holder for one device record: identity, token, status and type codes, used and total
 * time, quality options with a default index, and optional queue and account settings. toString
 * renders every field for logging, including the private id and update time.
 */
package gamebox;

import java.util.ArrayList;
import java.util.List;

public final class DeviceInfo {
    private int recordId;
    public String token;
    public int status;
    public String deviceId;
    public int totalTime;
    public int type;
    public int usedTime;
    private long updateTime;
    /**
     * Starts at -1, outside every index of gameQualityInfos, until a value is assigned.
     */
    public int defaultGameQualityIndex = -1;
    public GameQualityInfo compatGameQualityInfo;
    public PlayQueueInfo queueInfo;
    public GameAccountConfig gameAccountConfigInfo;
    /**
     * Starts as an empty list rather than null, so callers can add to it or iterate it at once.
     */
    public List<GameQualityInfo> gameQualityInfos = new ArrayList<>();

    /**
     * Pairs each kind with an integer code: PHONE is 1 and GAME is 0.
     */
    public enum DeviceKind {
        PHONE(1),
        GAME(0);

        public int code;

        DeviceKind(int code) {
            this.code = code;
        }
    }

    /**
     * StringBuilder prints null nested objects as "null", except queueInfo, which is printed as an
     * empty string when absent.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceInfo{id=");
        sb.append(this.recordId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", deviceId='");
        sb.append(this.deviceId);
        sb.append('\'');
        sb.append(", token = ");
        sb.append(this.token);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", usedTime=");
        sb.append(this.usedTime);
        sb.append(", totalTime=");
        sb.append(this.totalTime);
        sb.append(", updateTime=");
        sb.append(this.updateTime);
        sb.append(", compatGameQualityInfo = ");
        sb.append(this.compatGameQualityInfo);
        sb.append(", defaultGameQualityIndex = ");
        sb.append(this.defaultGameQualityIndex);
        sb.append(", gameQualityInfos = ");
        sb.append(this.gameQualityInfos);
        sb.append(", gameAccountConfigInfo = ");
        sb.append(this.gameAccountConfigInfo);
        sb.append(", queueInfo = ");
        sb.append(this.queueInfo != null ? this.queueInfo.toString() : "");
        sb.append('}');
        return sb.toString();
    }
}
