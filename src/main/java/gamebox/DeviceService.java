/*
 * Wraps the device and account HTTP calls. Each call builds a JSON payload holding the unique id,
 * encrypts it with PayloadBuilder, posts it under GameBoxConfig.apiBaseUrl and reads the JSON
 * reply. applyDevice hands the reply's response object to parseDevice, which fills a DeviceInfo
 * and, for the GAME kind, adds quality tiers and account state through parseDemoAdapt and
 * parseAccountState. Each public network call catches exceptions and answers with null or false
 * instead.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DeviceService.设备api调用类
 */

public final class DeviceService {
    /**
     * 申请设备
     *
     * @param kind  设备类型
     * @param args 参数
     */
    public static DeviceInfo applyDevice(
            Context context,
            DeviceInfo.DeviceKind kind,
            Map<String, Object> args
    ) {
        // Any exception while building, sending or parsing ends in the catch and returns null,
        // which DeviceRequestTask reports as error -1.
        try {
            JSONObject payload = new JSONObject();
            payload.put("cuid", DeviceUtil2.getUniqueId());
            payload.put("type", kind.code);
            // Entries from args are put after cuid and type, so an args key with the same name
            // replaces those values.
            if (args != null && args.size() > 0) {
                for (String key : args.keySet()) {
                    payload.put(key, args.get(key));
                }
            }
            String data = PayloadBuilder.buildEncryptedPayload(payload.toString());
            String response = UrlSigner.postText(context, GameBoxConfig.apiBaseUrl + "/device/apply", data);
            JSONObject json = new JSONObject(response);
            JSONObject deviceInfoJson = json.optJSONObject("response");
            // A reply without a response object makes toString throw here, which also leads to a
            // null result.
            if (TextUtils.isEmpty(deviceInfoJson.toString())) {
                return null;
            }
            boolean playQueue = false;
            // When args is non-null it must map playQueue to a Boolean; a missing key fails the
            // unboxing, and the method returns null.
            if (args != null) {
                playQueue = (boolean) args.get("playQueue");
            }
            return parseDevice(deviceInfoJson, kind, playQueue);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean sendDeviceRequest(Context ctx, String api, DeviceInfo deviceInfo, Map<String, String> extras) {
        try {
            UrlSigner.RequestParams params = new UrlSigner.RequestParams();
            params.timeoutMillis = 240000;
            params.retryCount = 240000;
            JSONObject payload = new JSONObject();
            payload.put("cuid", DeviceUtil2.getUniqueId());
            payload.put("padCode", deviceInfo.deviceId);
            payload.put("deviceToken", deviceInfo.token);
            // extras must be non-null; a null map throws, and the method returns false.
            if (extras.size() > 0) {
                for (String key : extras.keySet()) {
                    payload.put(key, extras.get(key));
                }
            }
            String data = PayloadBuilder.buildEncryptedPayload(payload.toString());
            // api is appended directly after /device, so it must start with its own slash to form
            // a separate path segment.
            String url = UrlSigner.postBytes(
                    ctx,
                    GameBoxConfig.apiBaseUrl + "/device" + api,
                    data.getBytes(),
                    params
            );
            // 响应内容不参与结果判断
            JSONObject jsonObject  = new JSONObject(url);
            // The reply is only parsed: true means the body was valid JSON, and false means
            // sending or parsing threw.
            jsonObject.optJSONObject("response");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 对接服务器，进行备份账号下发操作
     *
     * @param appId 备份账号id
     * @return false为失败；true为成功
     */
    public static boolean backupRestoreAccount(Context ctx, DeviceInfo deviceInfo, int appId) {
        // Returns true only when the reply holds a responseHeader whose status is 200; a missing
        // header, another status or any exception gives false.
        try {
            Object[] logArgs = {appId, deviceInfo};
            UrlSigner.RequestParams params = new UrlSigner.RequestParams();
            params.timeoutMillis = 60000;
            params.retryCount = 60000;
            params.cacheEnabled = true;
            JSONObject payload = new JSONObject();
            payload.put("cuid", DeviceUtil2.getUniqueId());
            payload.put("padCode", deviceInfo.deviceId);
            payload.put("appId", appId);
            String data = PayloadBuilder.buildEncryptedPayload(payload.toString());
            String response = UrlSigner.postBytes(
                    ctx,
                    GameBoxConfig.apiBaseUrl + "/account/backup_restore",
                    data.getBytes(),
                    params
            );
            JSONObject json = new JSONObject(response);
            JSONObject header = json.optJSONObject("responseHeader");
            if (header != null) {
                return header.optInt("status") == 200;
            }
        } catch (Exception e) {
            //ignoring
        }
        return false;
    }

    public static DeviceInfo parseDevice(JSONObject deviceJson,
                                          DeviceInfo.DeviceKind master,
                                          boolean playQueue) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceId = deviceJson.optString("padCode");
        deviceInfo.status = deviceJson.optInt("status");
        deviceInfo.usedTime = deviceJson.optInt("usedTime");
        deviceInfo.totalTime = deviceJson.optInt("totalTime");
        deviceInfo.token = deviceJson.optString("deviceToken");
        // In play-queue mode the position comes from queueRanking, otherwise from playQueueCount,
        // and both default to -1. Queue info is built only for positive values, so queueRanking 3
        // yields a PlayQueueInfo at position 3, while 0 or -1 leaves queueInfo null.
        int pos = playQueue ? deviceJson.optInt("queueRanking", -1)
                : deviceJson.optInt("playQueueCount", -1);
        deviceInfo.queueInfo = pos > 0 ? new PlayQueueInfo(playQueue, pos,
                    deviceJson.optInt("queueWaitTime"),
                    deviceJson.optBoolean("supportPlayQueue")) : null;
        if (master == DeviceInfo.DeviceKind.GAME) {
            // A missing app or demoAdapt object throws into the outer catch. That leaves quality
            // and account info unset, but the DeviceInfo is still returned.
            try {
                JSONObject app = deviceJson.optJSONObject("app");
                JSONObject spec = app.optJSONObject("demoAdapt");
                deviceInfo.compatGameQualityInfo = parseDemoAdapt(spec);
                //是否是多档位游戏
                try {
                    // This has its own try block, so a malformed tier list does not skip the
                    // account parsing below.
                    JSONArray values = spec.optJSONArray("values");
                    // Tiers are read only when values has exactly three entries; two or four
                    // entries leave gameQualityInfos unset.
                    if (values != null && values.length() == 3) {
                        List<GameQualityInfo> gqInfos = new ArrayList<>();
                        //这里约束游戏档次为3档，不多于3档，也不少于3档
                        for (int i = 0; i < 3; i++) {
                            JSONObject specAdapt = values.getJSONObject(i);
                            GameQualityInfo adapt = parseDemoAdapt(specAdapt);
                            gqInfos.add(adapt);
                        }
                        //默认推荐档次位置
                        int defaultPos = spec.optInt("defaultIndex", 1);
                        // defaultIndex falls back to 1, the middle of the three tiers, and is
                        // stored as given.
                        deviceInfo.gameQualityInfos = gqInfos;
                        deviceInfo.defaultGameQualityIndex = defaultPos;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //解析游戏账号备份恢复信息
                deviceInfo.gameAccountConfigInfo = parseAccountState(deviceJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceInfo;
    }

    /**
     * Copies demoAdapt fields into a GameQualityInfo. optInt gives 0 for any missing key, and
     * demoAdapt itself must be non-null.
     */
    private static GameQualityInfo parseDemoAdapt(JSONObject demoAdapt) {
        GameQualityInfo compat = new GameQualityInfo();
        compat.gop = demoAdapt.optInt("GOP");
        compat.bitRate = demoAdapt.optInt("bitRate");
        compat.setCompressionType(demoAdapt.optInt("compressionType"));
        compat.maxDescentFrame = demoAdapt.optInt("maxDescentFrame");
        compat.minDescentFrame = demoAdapt.optInt("minDescentFrame");
        compat.maxFrameRate = demoAdapt.optInt("maxFrameRate");
        compat.minFrameRate = demoAdapt.optInt("minFrameRate");
        compat.setPicQuality(demoAdapt.optInt("picQuality"));
        compat.setResolution(demoAdapt.optInt("resolution"));
        compat.setSound(demoAdapt.optInt("sound"));
        return compat;
    }

    /**
     * 解析游戏备份恢复信息
     */

    public static GameAccountConfig parseAccountState(JSONObject deviceJson) {
        //解析备份恢复信息
        boolean backupStatus = deviceJson.optBoolean("accountBackup", false);
        boolean restoreStatus = deviceJson.optBoolean("accountRestoring", false);
        boolean switchStatus = deviceJson.optBoolean("switchAccount", false);
        // accountRestoreTime defaults to 10 and is multiplied by 1000 when passed on, so a value
        // of 10 becomes 10000.
        long prepareTime = deviceJson.optLong("accountRestoreTime", 10);
        JSONObject jsonObject = deviceJson.optJSONObject("accountExceptionResponse");
        // Without accountExceptionResponse the error method stays -1 and the message stays null;
        // with it, a missing msg becomes an empty string.
        int errorMethod = -1;
        String errorMsg = null;
        if (jsonObject != null) {
            errorMethod = jsonObject.optInt("method", -1);
            errorMsg = jsonObject.optString("msg", "");
        }
        return new GameAccountConfig(backupStatus, restoreStatus,
                switchStatus, prepareTime * 1000, errorMethod, errorMsg);
    }
}
