/*
 * Calls the member service over HTTP through UrlSigner for three actions: exchanging a login token
 * for an access token, reading a package's member record, and charging used play time. Each
 * request starts from newRequestConfig, adds an Authorization header and a query path, and reads
 * the "data" object of the JSON reply. Member replies go through parseMemberInfo, which classifies
 * the member and caps the remaining time by the validity deadline. Every public method catches all
 * exceptions and returns null on failure.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public final class MemberApi {

    /**
     * Sends an empty JSON object as the body. The path joins the token and the URL-encoded user id
     * with "::"; the token itself is not encoded. Returns the "access_token" of the reply's data
     * object, which org.json gives as an empty string when the key is absent. Returns null on an
     * empty reply, a reply without data, or any exception.
     */
    public static String fetchAccessToken(Context context, String token, String userId) {
        try {
            UrlSigner.RequestParams requestParams = newRequestConfig();
            HashMap hashMap = new HashMap<>();
            hashMap.put("Authorization", "Basic " + Base64.encodeToString("".getBytes(), 2));
            requestParams.headers = hashMap;
            StringBuilder sb = new StringBuilder();
            sb.append("token=");
            sb.append(token);
            sb.append("::");
            sb.append(URLEncoder.encode(userId));
            requestParams.path = sb.toString();
            String sigMessage = UrlSigner.postBytes(context, "https://member.example/auth/login/token/app-frame", new JSONObject().toString().getBytes(), requestParams);
            if (!TextUtils.isEmpty(sigMessage)) {
                JSONObject data = new JSONObject(sigMessage).optJSONObject("data");
                if (data != null) {
                    return data.optString("access_token");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries the member info of a game package.
     *
     * @param context Context
     * @param pkg     game package name
     * @param token   access token
     */
    public static MemberInfo getMemberInfo(Context context, String pkg, String token) {
        try {
            UrlSigner.RequestParams requestParams = newRequestConfig();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Authorization", "Bearer " + token);
            requestParams.headers = hashMap;
            // pkg goes into the path as given, while the device id is URL-encoded.
            requestParams.path = "pkg=" + pkg + "&cuid=" + URLEncoder.encode(DeviceUtil2.getUniqueId());

            String responseText = UrlSigner.postWithParams(context, "https://member.example/api/member/info", requestParams);
            if (!TextUtils.isEmpty(responseText)) {
                JSONObject data = new JSONObject(responseText).optJSONObject("data");
                if (data != null) {
                    return parseMemberInfo(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits on the experience flag: trial members use the ty* fields and formal members the plain
     * ones. No remaining time gives a TIME_OUT type, and a deadline already passed gives EXPIRED.
     * Otherwise the stored remaining time is the smaller of the reported value and the seconds
     * left before the deadline. Returns null if anything throws, including a malformed padSession.
     */
    private static MemberInfo parseMemberInfo(JSONObject json) {
        try {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.id = json.optInt("");
            boolean isExperience = json.optBoolean("", false);
            long timeRemain = json.optLong("timeRemain");
            long termValidity = json.optLong("termValidity");
            long tyTimeRemain = json.optLong("tyTimeRemain");
            long tyTermValidity = json.optLong("tyTermValidity");
            if (isExperience) {
                if (tyTimeRemain <= 0) {
                    memberInfo.type = MemberInfo.MemberType.EXPERIENCE_TIME_OUT;
                } else {
                    long now = System.currentTimeMillis();
                    if (now < tyTermValidity) {
                        // The deadline is in milliseconds and is converted to seconds before the
                        // comparison. Example: tyTimeRemain 600 with the deadline 300000 ms away
                        // gives remainSeconds 300, so 300 is stored.
                        long remainSeconds = (tyTermValidity - now) / 1000;
                        if (remainSeconds > tyTimeRemain) {
                            memberInfo.tyTimeRemain = tyTimeRemain;
                        } else {
                            memberInfo.tyTimeRemain = remainSeconds;
                        }
                        memberInfo.type = MemberInfo.MemberType.EXPERIENCE;
                    } else {
                        memberInfo.type = MemberInfo.MemberType.EXPERIENCE_EXPIRED;
                    }
                }
            } else if (timeRemain <= 0) {
                memberInfo.type = MemberInfo.MemberType.FORMAL_TIME_OUT;
            } else {
                long now = System.currentTimeMillis();
                if (now < termValidity) {
                    long remainSeconds = (termValidity - now) / 1000;
                    if (remainSeconds > timeRemain) {
                        memberInfo.timeRemain = timeRemain;
                    } else {
                        memberInfo.timeRemain = remainSeconds;
                    }
                    memberInfo.type = MemberInfo.MemberType.FORMAL;
                } else {
                    memberInfo.type = MemberInfo.MemberType.FORMAL_EXPIRED;
                }
            }
            // Both deadlines are copied whatever the type, but the remaining-time fields are set
            // only in the EXPERIENCE or FORMAL branch.
            memberInfo.pkg = json.optString("pkg");
            memberInfo.termValidity = termValidity;
            memberInfo.tyTermValidity = tyTermValidity;
            memberInfo.padCode = json.optString("");
            // padSession is itself a JSON string. Its "response" object, if present, is parsed as
            // a GAME device with the flag false.
            String padSession = json.optString("padSession");
            if (!TextUtils.isEmpty(padSession)) {
                JSONObject response = new JSONObject(padSession).optJSONObject("response");
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    memberInfo.padSession = DeviceService.parseDevice(response, DeviceInfo.DeviceKind.GAME, false);
                }
            }
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports timeReduced for pkg with an empty JSON body and returns the updated member record,
     * parsed as in getMemberInfo, or null on any failure.
     */
    public static MemberInfo reduceRemainTime(Context context, String pkg, String token, long timeReduced, boolean flag, boolean isExit) {
        try {
            UrlSigner.RequestParams requestParams = newRequestConfig();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Authorization", "Bearer " + token);
            requestParams.headers = hashMap;
            StringBuilder sb = new StringBuilder();
            sb.append("pkg=");
            sb.append(pkg);
            sb.append("&timeReduced=");
            sb.append(timeReduced);
            sb.append(flag);
            sb.append("&isExit=");
            sb.append(isExit);
            requestParams.path = sb.toString();
            String responseText = UrlSigner.postBytes(context, "https://member.example/api/member/reduceRemainTime", new JSONObject().toString().getBytes(), requestParams);
            if (!TextUtils.isEmpty(responseText)) {
                JSONObject data = new JSONObject(responseText).optJSONObject("data");
                if (data != null) {
                    return parseMemberInfo(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each request gets a fresh params object carrying the configured app key and secret with
     * signed set to false, so headers and paths never carry over between calls.
     */
    private static UrlSigner.RequestParams newRequestConfig() {
        UrlSigner.RequestParams requestParams = new UrlSigner.RequestParams();
        requestParams.appKey = GameBoxConfig.appKey;
        requestParams.signSecret = GameBoxConfig.appSecret;
        requestParams.signed = false;
        return requestParams;
    }
}
