package gamebox;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game box's client of its app service (games by package or id, per-game play settings, the
 * client's public address). Requests go like the device service's: an encrypted payload posted to
 * GameBoxConfig.apiBaseUrl, the reply's "response" holds the result. Keys are the field names the
 * screens read. A failed or empty reply gives null.
 */
public final class AppApi {
    private AppApi() {
    }

    public static List<GameInfo> fetchAppsByPackage(Context context, String pkgName) throws Exception {
        JSONObject payload = new JSONObject().put("pkg", pkgName);
        JSONArray apps = request(context, "/app/list", payload).getJSONArray("apps");
        List<GameInfo> games = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            games.add(parseGame(apps.getJSONObject(i)));
        }
        return games;
    }

    public static GameInfo fetchAppById(Context context, int gid) {
        try {
            return parseGame(request(context, "/app/info", new JSONObject().put("gid", gid)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String fetchClientIp(Context context) {
        try {
            return request(context, "/client/ip", new JSONObject()).optString("ip", null);
        } catch (Exception e) {
            return null;
        }
    }

    public static AppSettingInfo getAppSettings(Context context, int gid) {
        try {
            JSONObject r = request(context, "/app/settings", new JSONObject().put("gid", gid));
            AppSettingInfo s = new AppSettingInfo(r, r.optBoolean("shareEnabled"), r.optString("shareTitle"),
                    r.optString("shareContent"), r.optString("shareUrl"));
            s.playMode = r.optInt("playMode");
            s.adSource = r.optInt("adSource");
            s.adInterval = r.optInt("adInterval");
            s.adPlayTime = r.optInt("adPlayTime");
            s.playAdInterval = r.optInt("playAdInterval");
            s.playAdDuration = r.optInt("playAdDuration");
            s.downloadCardDelay = r.optInt("downloadCardDelay");
            s.queueTopThreshold = r.optInt("queueTopThreshold");
            s.queueConfig = r.optInt("queueConfig");
            s.showAdBeforePlay = r.optBoolean("showAdBeforePlay");
            s.authRequired = r.optBoolean("authRequired");
            s.ipReportEnabled = r.optBoolean("ipReportEnabled");
            s.installGuideEnabled = r.optBoolean("installGuideEnabled");
            s.ownAdEnabled = r.optBoolean("ownAdEnabled");
            s.originalAdEnabled = r.optBoolean("originalAdEnabled");
            s.mixedAdEnabled = r.optBoolean("mixedAdEnabled");
            s.excitationInTime = r.optBoolean("excitationInTime");
            s.excitationAdEnabled = r.optBoolean("excitationAdEnabled");
            s.excitationTimeRange = r.optBoolean("excitationTimeRange");
            s.memberAllVersions = r.optBoolean("memberAllVersions");
            s.playAdEnabled = r.optBoolean("playAdEnabled");
            s.formalMember = r.optBoolean("formalMember");
            s.playWithoutAd = r.optBoolean("playWithoutAd");
            s.screenshotMonitor = r.optBoolean("screenshotMonitor");
            s.type202Enabled = r.optBoolean("type202Enabled");
            s.ownQueueAd = r.optBoolean("ownQueueAd");
            s.originalQueueAd = r.optBoolean("originalQueueAd");
            s.adAutoClose = r.optBoolean("adAutoClose");
            s.sensorEnable = r.optBoolean("sensorEnable");
            s.downloadEnabled = r.optBoolean("downloadEnabled");
            s.maxDownloadShow = r.optInt("maxDownloadShow", -1);
            s.downloadShowDelay = r.optLong("downloadShowDelay", -1L);
            s.gameDelayMaxReport = r.optInt("gameDelayMaxReport");
            s.showTip = r.optBoolean("showTip");
            s.tipStr = r.optString("tipStr", null);
            s.tipType = AppSettingInfo.BackupMode.fromIndex(r.optInt("tipType"));
            s.backgroundTimeout = r.optLong("backgroundTimeout");
            s.playTimeout = r.optLong("playTimeout");
            s.downloadCardUrl = r.optString("downloadCardUrl", null);
            s.startReportUrls = strings(r.optJSONArray("startReportUrls"));
            s.loadingTips = strings(r.optJSONArray("loadingTips"));
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject request(Context context, String path, JSONObject payload) throws Exception {
        payload.put("cuid", DeviceUtil2.getUniqueId());
        String reply = UrlSigner.postText(context, GameBoxConfig.apiBaseUrl + path,
                PayloadBuilder.buildEncryptedPayload(payload.toString()));
        return new JSONObject(reply).getJSONObject("response");
    }

    private static GameInfo parseGame(JSONObject j) {
        GameInfo g = new GameInfo();
        g.gid = j.optInt("gid");
        g.pkgName = j.optString("pkgName", null);
        g.demoPkgName = j.optString("demoPkgName", null);
        g.name = j.optString("name", null);
        g.iconUrl = j.optString("iconUrl", null);
        g.desc = j.optString("desc", null);
        g.downloadUrl = j.optString("downloadUrl", null);
        g.score = j.optDouble("score", 0);
        g.playCount = j.optInt("playCount");
        g.totalTime = j.optInt("totalTime");
        g.usedTime = j.optInt("usedTime");
        return g;
    }

    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
