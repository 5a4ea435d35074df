/*
 * Builds and posts ad statistics reports. Each public report method checks that the share type is
 * TYPE_ORIGINAL and does nothing otherwise; it then hands off to sendReportAsync, which runs on a
 * shared executor, builds a form-style body with buildReportBody and posts it with signing turned
 * off. The body holds fixed device fields plus an "ad" field: a URL-encoded JSON array with one
 * object for the report type, a timestamp, the caller's key/values and the extra parameter. The
 * public static strings are area names and on/off values for callers to pass in.
 */
package gamebox;

import gamebox.AppSettingInfo.ShareType;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告统计上报
 *
 */
public final class AdReportKeys {
    /**
     * Area names are placed in the da_area field by reportOriginalWithArea. These constants are
     * public and not final, so any code can reassign them.
     */
    public static String AREA_HOT = "hot";
    public static String AREA_TAIL_HOT = "tail_hot";
    public static String AREA_HOTAREA = "hotarea";
    public static String AREA_DOWNLOAD_BTN = "downloadbtn";
    public static String AREA_DETAIL_BTN = "detailbtn";
    public static String AREA_TAIL_DOWNLOAD_BTN = "tail_downloadbtn";
    public static String AREA_TAIL_DETAIL_BTN = "tail_detailbtn";
    public static String AREA_BUTTON = "button";
    public static String AREA_DOWNLOAD_BTN_2 = "downloadbtn";
    public static String FLAG_OFF = "0";
    public static String FLAG_ON = "1";
    public static String STATE_OFF = "0";
    public static String STATE_ON = "1";
    public static int TYPE_A = 2;
    public static int TYPE_B = 3;
    public static int TYPE_C = 7;
    public static int TYPE_D = 31;
    public static int TYPE_E = 34;
    public static int TYPE_F = 103;

    private static boolean debugMode = false;
    // 统计上报接口地址
    private static String REPORT_URL = "https://als.example/clog/clog";

    /**
     * 仅 TYPE_ORIGINAL 时上报
     */
    public static void reportOriginal(Context context, ShareType shareType, int reportType, Map<String, String> paramsMap,
                                      String extraParam) {
        // Any other share type drops the report silently. paramsMap may be null; buildReportBody
        // then falls back to a da_page of "FRS".
        if (shareType == ShareType.TYPE_ORIGINAL) {
            sendReportAsync(context, reportType, paramsMap, extraParam);
        }
    }

    /**
     * Uses the same TYPE_ORIGINAL gate as reportOriginal. reportOriginalWithArea routes through
     * here, so its gate is checked twice.
     */
    public static void reportOriginalEvent(Context context, ShareType shareType, int reportType, Map<String, String> paramsMap,
                                           String extraParam) {
        if (shareType == ShareType.TYPE_ORIGINAL) {
            sendReportAsync(context, reportType, paramsMap, extraParam);
        }
    }

    /**
     * 仅 TYPE_ORIGINAL 时上报，附带 da_area
     */
    public static void reportOriginalWithArea(Context context, ShareType shareType, int reportType, String mArea,
                                              String extraParam) {
        if (shareType == ShareType.TYPE_ORIGINAL) {
            // A fresh map holding only da_area has no da_page key, so buildReportBody adds da_page
            // "FRS". Example: mArea "hot" yields an object with da_area "hot" and da_page "FRS".
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("da_area", mArea);
            reportOriginalEvent(context, shareType, reportType, paramsMap, extraParam);
        }
    }

    /**
     * 仅 TYPE_ORIGINAL 时上报
     */
    public static void reportOriginalLog(Context context, ShareType shareType, int daType, Map<String, String> dataExt,
                                         String extra) {
        if (shareType == ShareType.TYPE_ORIGINAL) {
            sendReportAsync(context, daType, dataExt, extra);
        }
    }

    /**
     * 在后台线程发送统计上报
     */
    private static void sendReportAsync(final Context context, final int reportType,
                                        final Map<String, String> paramsMap, final String extraParam) {
        // The runnable keeps a reference to the caller's map and reads it later on the executor
        // thread. Any change the caller makes to paramsMap before the task runs ends up in the
        // report.
        EventBus2.ExecutorHolder2.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UrlSigner.RequestParams params = new UrlSigner.RequestParams();
                    params.signed = false;
                    String postBody = buildReportBody(context, reportType, paramsMap, extraParam);
                    if (debugMode) {
                        new StringBuilder().append("report type: ").append(reportType).append(", dataExt: ").append(paramsMap);
                        new StringBuilder().append("request url: ").append(REPORT_URL).append(", postBody: ")
                                .append(postBody);
                    }
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    UrlSigner.postBytes(context, REPORT_URL, postBody.getBytes(), params);
                    if (debugMode) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 构建统计上报的消息体
     *
     * @param daType    da_type
     * @param dataExt   da_type 对应的 ext
     * @param extraParam 额外的参数
     * @return 消息体字符串
     */
    private static String buildReportBody(Context context, int daType, Map<String, String> dataExt,
                                          String extraParam) {
        // Fields are written as key=value pairs joined by &. Only cuid, model and the ad JSON are
        // URL-encoded; productId and _os_version are appended as they are.
        StringBuilder body = new StringBuilder();
        body.append("productId=").append(AdManager.getInstance(context).adUnitId);
        body.append("&_client_type=").append(2);
        body.append("&_os_type=").append(2);
        body.append("&_os_version=").append(Build.VERSION.RELEASE);
        // AdRequester's network type is shifted down by one before it is sent.
        body.append("&net_type=").append(AdRequester.getNetworkType(context) - 1);
        // The one-argument URLEncoder.encode uses the platform default encoding.
        body.append("&cuid=").append(URLEncoder.encode(DeviceUtil2.getUniqueId()));
        body.append("&model=").append(URLEncoder.encode(DeviceInfoHelper.model()));

        try {
            JSONArray adArray = new JSONArray();
            JSONObject adObject = new JSONObject();
            adObject.put("da_type", daType);
            adObject.put("origin_time", System.currentTimeMillis());
            // A null or empty map still produces an object, with da_page "FRS". A non-empty map
            // without da_page gets the same default before its own keys are copied. A map that has
            // da_page keeps the caller's value.
            if (dataExt != null && dataExt.size() > 0) {
                if (!dataExt.containsKey("da_page")) {
                    adObject.put("da_page", "FRS");
                }
                for (String key : dataExt.keySet()) {
                    // Null values become empty strings, so every key in the map still appears in
                    // the JSON.
                    String daVallAtr = dataExt.get(key);
                    if (daVallAtr == null) {
                        daVallAtr = "";
                    }
                    // Any key containing da_ext, such as da_ext1, is sent as a JSON number when
                    // its value parses as an int. For example, "12" becomes 12. Values such as
                    // "abc", "1.5" or one beyond int range fail to parse and are sent as the
                    // original string.
                    if (key.contains("da_ext")) {
                        if (!TextUtils.isEmpty(daVallAtr)) {
                            try {
                                int attrInt = Integer.valueOf(daVallAtr);
                                adObject.put(key, attrInt);
                            } catch (Exception e) {
                                e.printStackTrace();
                                adObject.put(key, daVallAtr);
                            }
                        } else {
                            adObject.put(key, daVallAtr);
                        }
                    } else {
                        adObject.put(key, daVallAtr);
                    }
                }
            } else {
                adObject.put("da_page", "FRS");
            }
            // With org.json, putting a null value removes the key. A null extraParam therefore
            // leaves extra_param out of the object.
            adObject.put("extra_param", extraParam);
            adArray.put(adObject);
            // The array always holds exactly one object. It is URL-encoded because JSON text can
            // contain & and =, which would otherwise split the form fields.
            body.append("&ad=").append(URLEncoder.encode(adArray.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }


}
