/*
 * Fetches one advertisement and turns its JSON into an AdInfo, choosing the source by channel
 * type. For the own channel it posts to a JSON file URL built from the app key, parses the array
 * with parseOwnAds and lets AdManager pick one ad. For the original channel it posts a query
 * string of device and app fields to the entry URL and walks the nested reply in parseAdResponse.
 * The parse helpers read required fields with getString, so a missing key throws, is caught and
 * printed, and the helper returns null. Each request, including ping, uses a fresh unsigned
 * RequestParams from defaultRequestConfig.
 */
package gamebox;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *广告请求处理类
 */
public final class AdRequester {
    /**
     * Used as the fallback when a reply has no "errno", so a missing code (-1) never equals
     * successCode (0) and the reply counts as failed.
     */
    private static int defaultErrno = -1;
    private static int successCode = 0;
    private static String entryUrl = "https://ads.example/afd/entry";//广告平台的地址
    /**
     * Concatenated once when the class initialises, so it holds whatever GameBoxConfig.appKey was
     * at that moment.
     */
    private static String adUrl = "https://cache.cdn.example/prod/advert/" + GameBoxConfig.appKey + ".json";//自有广告的地址


    /**
     * Returns null on any failure or when the pair of types is not handled: TYPE_AD_EXCITATION
     * with the own channel, or any channel other than own and original, returns null without a
     * request. Exceptions are printed and swallowed, never thrown to the caller.
     */
    public static AdInfo fetchAd(Context context, AppSettingInfo.ShareType channelType, AdRequestType adRequestType) {
        AdInfo info = null;

        if (channelType == AppSettingInfo.ShareType.TYPE_OWN) {
            if (adRequestType == AdRequestType.TYPE_AD_COMMON) {
                try {
                    //请求自有广告json文件地址获取文件内容
                    UrlSigner.RequestParams requestParams = defaultRequestConfig();
                    // Reads the own-ad file through an unsigned POST; a null reply leaves info
                    // null.
                    String responseStr = UrlSigner.postWithParams(context, adUrl, requestParams);
                    if (responseStr != null) {
                        List<AdInfo> ownAds = parseOwnAds(responseStr);//解析json
                        // parseOwnAds returns null for an empty array or a parse failure, and that
                        // null is handed to selectAvailableAd as is.
                        info = AdManager.getInstance(context).selectAvailableAd(ownAds);//选择出一个广告
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return info;
            } else if (adRequestType == AdRequestType.TYPE_QUEUE_EXCITATION
                    || adRequestType == AdRequestType.TYPE_UPDATE_EXCITATION
                    || adRequestType == AdRequestType.TYPE_PLAY_EXCITATION) {
                try {
                    UrlSigner.RequestParams requestParams = defaultRequestConfig();
                    String responseStr = UrlSigner.postWithParams(context, adUrl, requestParams);
                    if (responseStr != null) {
                        List<AdInfo> ownAds = parseOwnAds(responseStr);
                        // Excitation requests choose with selectAvailableCommonAd instead; on a
                        // null reply or an exception control falls through to the final return
                        // with info still null.
                        info = AdManager.getInstance(context).selectAvailableCommonAd(ownAds);
                        return info;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
       } else if (channelType == AppSettingInfo.ShareType.TYPE_ORIGINAL) {
            // The common type and every type that ExcitationRouter counts as excitation go to the
            // ad platform.
            if (adRequestType == AdRequestType.TYPE_AD_COMMON || ExcitationRouter.isExcitationType(adRequestType)) {
                String responseStr = null;
                try {
                    UrlSigner.RequestParams requestParams = defaultRequestConfig();

                    // Built as a plain query string; only the device id and model are URL-encoded,
                    // with the single-argument encode that uses the platform default charset.
                    StringBuilder extraParams = new StringBuilder();
                    if (adRequestType == AdRequestType.TYPE_AD_COMMON) {
                        // pid is AdManager's adId for the common type but its adName for
                        // excitation types.
                        extraParams.append("pid=").append(AdManager.getInstance(context).adId);
                    } else if (ExcitationRouter.isExcitationType(adRequestType)) {
                        extraParams.append("pid=").append(AdManager.getInstance(context).adName);
                    }
                    extraParams.append("&ac=1");
                    extraParams.append("&ct=2");
                    extraParams.append("&fmt=json");
                    extraParams.append("&cuid=").append(URLEncoder.encode(DeviceUtil2.getUniqueId()));
                    // The user id is sent only while logged in, and the login check uses
                    // AppEnvironment.context rather than the context passed in.
                    if (UserIdProvider.isLoggedIn(AppEnvironment.context)) {
                        extraParams.append("&uid=").append(SdkBridge.getUserId());
                    }
                    extraParams.append("&mod=").append(URLEncoder.encode(DeviceInfoHelper.model()));
                    extraParams.append("&ver=").append(AppVersion.getVersionName(context));
                    extraParams.append("&ot=2");
                    extraParams.append("&ov=").append(Build.VERSION.RELEASE);
                    // getNetworkType yields 1 to 5, so nt ranges from 0 to 4: connection type 1
                    // maps to 2 and is sent as nt=1, while an unknown type maps to 1 and is sent
                    // as nt=0.
                    extraParams.append("&nt=").append(getNetworkType(context) - 1);
                    extraParams.append("&idc=jx");
                    extraParams.append("&st=1");
                    extraParams.append("&apna=").append(context.getPackageName());
                    extraParams.append("&is_https=1");

                    // The query string travels in requestParams.path; entryUrl itself stays
                    // unchanged.
                    requestParams.path = extraParams.toString();

                    responseStr = UrlSigner.postWithParams(context, entryUrl, requestParams);

                    // parseAdResponse tolerates a null reply and returns null for it.
                    info = parseAdResponse(responseStr, adRequestType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }

    /**
     * Accepts only a reply whose errno equals 0 and follows res.ad[0].adInfo[0].material[0], using
     * just the first element of each array. Any missing level leaves the result null; a thrown
     * exception, such as a wrong cast or a missing required key, is caught and also yields null.
     */
    private static AdInfo parseAdResponse(String responseStr, AdRequestType adRequestType) {
        AdInfo result = null;
        if (responseStr != null) {
            try {
                JSONObject json = new JSONObject(responseStr);//responseStr如果是[]字符串的话，在这里抛异常
                // A missing errno becomes -1 and fails the check below.
                int errNo = json.optInt("errno", defaultErrno);
                if (errNo == successCode) {
                    JSONObject res = json.optJSONObject("res");
                    if (res != null) {
                        JSONArray adArray = res.optJSONArray("ad");
                        if (adArray != null && adArray.length() > 0) {
                            JSONObject ad = (JSONObject) adArray.get(0);//广告json对象
                            if (ad != null) {
                                JSONArray adInfoArray = ad.optJSONArray("adInfo");
                                if (adInfoArray != null && adInfoArray.length() > 0) {
                                    JSONObject adInfo = (JSONObject) adInfoArray.get(0);//广告json对象
                                    if (adInfo != null) {
                                        String extraParams = null;
                                        JSONArray extraArray = adInfo.optJSONArray("extra");
                                        // extraParams is set only when the first "extra" entry has
                                        // the key "extraParam"; an entry without "k" or "v" throws
                                        // and aborts the whole parse with a null result.
                                        if (extraArray != null && extraArray.length() > 0) {
                                            JSONObject extraJson = (JSONObject) extraArray.get(0);
                                            String extraJsonKey = extraJson.getString("k");
                                            if ("extraParam".equals(extraJsonKey)) {
                                                extraParams = extraJson.getString("v");//解析出广告中的extraParams
                                            }
                                        }

                                        int adId = 0;//广告id
                                        // The ad counts as visible unless the reply sends
                                        // "advisible" explicitly; an explicit 0 makes the ad empty
                                        // below.
                                        int adVisible = 1;//广告是否可见
                                        if (adInfo.has("advisible")) {
                                            adVisible = adInfo.optInt("advisible");
                                        }

                                        JSONArray adMaterialArray = adInfo.optJSONArray("material");
                                        int adType = 0;//广告类型，3 按空广告处理
                                        JSONObject firstMaterial = null;
                                        if (adMaterialArray != null && adMaterialArray.length() > 0) {
                                            // optInt gives 0 when the material has no "id"; this
                                            // id is copied onto the parsed common info at the end.
                                            adId = ((JSONObject) adMaterialArray.get(0)).optInt("id");

                                            // "info" is a JSON array encoded as a string, so it is
                                            // parsed a second time; its first element is the
                                            // material that every branch below reads.
                                            String infoDetail = ((JSONObject) adMaterialArray.get(0)).optString("info");
                                            if (!TextUtils.isEmpty(infoDetail)) {
                                                JSONArray infoArray = new JSONArray(infoDetail);
                                                if (infoArray != null && infoArray.length() > 0) {
                                                    firstMaterial = (JSONObject) infoArray.get(0);
                                                }

                                                if (firstMaterial != null) {
                                                    if (firstMaterial.has("adType")) {
                                                        adType = firstMaterial.optInt("adType");
                                                    }
                                                }
                                            }
                                        }

                                        // A hidden ad or adType 3 yields an EMPTY AdInfo that
                                        // still carries extraParams, whether or not a material was
                                        // found.
                                        if (adVisible == 0 || adType == 3) {
                                            result = new AdInfo(extraParams, AdInfo.AdStatus.EMPTY);
                                        } else {
                                            if (firstMaterial != null) {
                                                if (adRequestType == AdRequestType.TYPE_AD_COMMON) {
                                                    // parseAdItem always returns an AdInfo, falling back
                                                    // to UNKNOWN status when the layout does not parse.
                                                    result = parseAdItem(firstMaterial, extraParams);
                                                } else if (ExcitationRouter.isExcitationType(adRequestType)) {
                                                    // Starts as an UNKNOWN placeholder and is replaced
                                                    // only when the layout is a video layout and common,
                                                    // video and encourage info all parse; download
                                                    // layouts also need download info, otherwise the
                                                    // placeholder is returned.
                                                    result = new AdInfo(extraParams, AdInfo.AdStatus.UNKNOWN);
                                                    String layout = firstMaterial.optString("layout");
                                                    if (ExcitationRouter.isAnyVideoAd(layout) || ExcitationRouter.isVideoOrVerticalVideoAd(layout)) {
                                                        // false selects the "jumpUrl" key.
                                                        AdInfo.AdCommonInfo adCommonInfo = parseAdInfo(firstMaterial, false);
                                                        AdInfo.AdVideoInfo adVideo = parseVideo(firstMaterial);
                                                        AdInfo.AdEncourage adEncourage = parseEncourageInfo(firstMaterial);
                                                        if (adCommonInfo != null && adVideo != null && adEncourage != null) {
                                                            if (AdInfo.videoDownloadType.equals(layout) || AdInfo.verticalVideoDownloadType.equals(layout)) {
                                                                AdInfo.AdDownloadInfo adDownload = parseAppDownloadInfo(firstMaterial);
                                                                if (adDownload != null) {
                                                                    result = new AdInfo(adCommonInfo, adDownload, adVideo, adEncourage, extraParams);
                                                                }
                                                            } else {
                                                                result = new AdInfo(adCommonInfo, adVideo, adEncourage, extraParams);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Example: a material with "id": 42 gives a result whose
                                        // common info id is 42; a result without common info keeps
                                        // no id.
                                        if (result != null) {
                                            if (result.adCommonInfo != null) {
                                                result.adCommonInfo.id = adId;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    json.optString("errmsg");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null for an empty array or any exception, otherwise a list that may be empty. Only
     * the big-picture-download and video-download layouts are kept; entries with other layouts or
     * incomplete fields are skipped. A missing "layout" or a non-object element throws, which
     * discards the whole list.
     */
    private static List<AdInfo> parseOwnAds(String responseStr) {
        List<AdInfo> result = null;

        try {
            JSONArray json = new JSONArray(responseStr);
            if (json.length() > 0) {
                result = new ArrayList<>();

                for (int i = 0; i < json.length(); i++) {
                    JSONObject adJson = (JSONObject) json.get(i);
                    if (adJson != null) {
                        String layout = adJson.getString("layout");
                        if (AdInfo.bigPicDownloadType.equals(layout)) {
                            AdInfo.AdCommonInfo adCommonInfo = parseOwnAdInfo(adJson);
                            List<String> picUrls = parsePicUrls(adJson, false);
                            AdInfo.AdDownloadInfo adDownload = parseAppDownloadInfo(adJson);
                            if (adCommonInfo != null && picUrls != null && adDownload != null) {
                                // Own ads carry no extraParams, so null is passed.
                                result.add(new AdInfo(adCommonInfo, picUrls, adDownload, null));
                            }
                        } else if (AdInfo.videoDownloadType.equals(layout)) {
                            AdInfo.AdCommonInfo adCommonInfo = parseOwnAdInfo(adJson);
                            AdInfo.AdVideoInfo adVideo = parseVideo(adJson);
                            AdInfo.AdDownloadInfo adDownload = parseAppDownloadInfo(adJson);
                            if (adCommonInfo != null && adVideo != null && adDownload != null) {
                                // This constructor takes download info before video info, unlike
                                // the picture constructor above, which takes the URL list second.
                                result.add(new AdInfo(adCommonInfo, adDownload, adVideo, null));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Requires a non-empty layout, title and name; desc and jumpUrl are optional and id defaults
     * to 0. Unlike parseAdInfo, it accepts an empty jump URL and sets the id itself.
     */
    private static AdInfo.AdCommonInfo parseOwnAdInfo(JSONObject adUnit) {
        AdInfo.AdCommonInfo adCommonInfo = null;
        try {
            String layout = adUnit.getString("layout");
            String title = adUnit.getString("title");
            String desc = adUnit.optString("desc");
            String jumpurl = adUnit.optString("jumpUrl");
            String name = adUnit.getString("name");
            int id = adUnit.optInt("id");

            if (!TextUtils.isEmpty(layout)
                    && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(name)) {
                adCommonInfo = new AdInfo.AdCommonInfo();
                adCommonInfo.layout = layout;
                adCommonInfo.title = title;
                adCommonInfo.desc = desc;
                adCommonInfo.jumpUrl = jumpurl;
                adCommonInfo.name = name;
                adCommonInfo.id = id;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adCommonInfo;
    }

    /**
     * The flag picks the "jumpurl" key when true and "jumpUrl" when false. Layout, title, jump URL
     * and name must all be present and non-empty, or the result is null. The id is left unset for
     * the caller to fill.
     */
    private static AdInfo.AdCommonInfo parseAdInfo(JSONObject adUnit, boolean usePicUrlField) {
        AdInfo.AdCommonInfo adCommonInfo = null;
        try {
            String layout = adUnit.getString("layout");
            String title = adUnit.getString("title");
            String desc = adUnit.optString("desc");
            String jumpurl = adUnit.getString(usePicUrlField ? "jumpurl" : "jumpUrl");
            String name = adUnit.getString("name");

            if (!TextUtils.isEmpty(layout)
                    && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(jumpurl) && !TextUtils.isEmpty(name)) {
                adCommonInfo = new AdInfo.AdCommonInfo();
                adCommonInfo.layout = layout;
                adCommonInfo.title = title;
                adCommonInfo.desc = desc;
                adCommonInfo.jumpUrl = jumpurl;
                adCommonInfo.name = name;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adCommonInfo;
    }

    /**
     * With the flag set, "picurl_list" is required and its absence yields null; otherwise
     * "picUrlList" is optional. An absent or empty array gives null, and any element that is not a
     * string throws and also gives null.
     */
    private static List<String> parsePicUrls(JSONObject adUnit, boolean usePicUrlField) {
        List<String> results = null;
        try {
            JSONArray array = null;
            if (usePicUrlField) {
                array = adUnit.getJSONArray("picurl_list");
            } else {
                array = adUnit.optJSONArray("picUrlList");
            }

            if (array != null && array.length() > 0) {
                results = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    String picurl = (String) array.get(i);
                    results.add(picurl);
                }

                if (results.size() <= 0) {
                    results = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            results = null;
        }
        return results;
    }

    private static AdInfo.AdVideoInfo parseVideo(JSONObject adUnit) {
        AdInfo.AdVideoInfo video = null;
        try {
            String icon = adUnit.optString("icon");

            // Requires a "videoInfo" object with a non-empty "videoUrl" and "videoDuration"; the
            // poster is optional, and the icon comes from the outer unit, not from videoInfo. The
            // duration stays a string as sent.
            JSONObject videoJson = adUnit.getJSONObject("videoInfo");
            if (videoJson != null) {
                String videoUrl = videoJson.getString("videoUrl");
                String duration = videoJson.getString("videoDuration");
                String poster = videoJson.optString("poster");

                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(duration)) {
                    video = new AdInfo.AdVideoInfo();
                    video.videoUrl = videoUrl;
                    video.videoDuration = duration;
                    video.poster = poster;
                    video.icon = icon;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }

    private static AdInfo.AdEncourage parseEncourageInfo(JSONObject adUnit) {
        AdInfo.AdEncourage encourage = null;
        try {
            // Null only when "encourageInfo" is absent; each field falls back to an empty string,
            // so an object with no fields still counts as present for the excitation check.
            JSONObject encourageJson = adUnit.optJSONObject("encourageInfo");
            if (encourageJson != null) {
                encourage = new AdInfo.AdEncourage();
                encourage.downloads = encourageJson.optString("downloads");
                encourage.comments = encourageJson.optString("comments");//评论
                encourage.score = encourageJson.optString("score");//评分
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encourage;
    }

    /**
     * Reads appName and apkName from the top level of the unit; only downloadUrl is required.
     */
    private static AdInfo.AdDownloadInfo parseDownloadInfo(JSONObject adUnit) {
        AdInfo.AdDownloadInfo adDownload = null;
        try {
            String downloadUrl = adUnit.getString("downloadUrl");
            String appName = adUnit.optString("appName");
            String apkName = adUnit.optString("apkName");
            if (!TextUtils.isEmpty(downloadUrl)) {
                adDownload = new AdInfo.AdDownloadInfo();
                adDownload.downloadUrl = downloadUrl;
                adDownload.apkName = apkName;
                adDownload.appName = appName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adDownload;
    }

    /**
     * Same as parseDownloadInfo, except that the app and package names come from a nested
     * "appInfo" object and stay null when it is absent.
     */
    private static AdInfo.AdDownloadInfo parseAppDownloadInfo(JSONObject adUnit) {
        AdInfo.AdDownloadInfo adDownload = null;
        try {
            String downloadUrl = adUnit.getString("downloadUrl");
            String appName = null;
            String apkName = null;
            JSONObject appInfoJson = adUnit.optJSONObject("appInfo");
            if (appInfoJson != null) {
                appName = appInfoJson.optString("appName");
                apkName = appInfoJson.optString("apkName");
            }

            if (!TextUtils.isEmpty(downloadUrl)) {
                adDownload = new AdInfo.AdDownloadInfo();
                adDownload.downloadUrl = downloadUrl;
                adDownload.apkName = apkName;
                adDownload.appName = appName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adDownload;
    }

    /**
     * Never returns null: it starts with an UNKNOWN AdInfo holding rsp and replaces it only when
     * all required parts for the layout parse. Picture ads use the lower-case keys,
     * picture-download ads add top-level download fields, and among video layouts only
     * AdInfo.videoDownloadType adds appInfo download info.
     */
    private static AdInfo parseAdItem(JSONObject adUnit, String rsp) {
        AdInfo adInfo = new AdInfo(rsp, AdInfo.AdStatus.UNKNOWN);
        try {
            String layout = adUnit.optString("layout");
            if (ExcitationRouter.isPictureAd(layout)) {
                AdInfo.AdCommonInfo adCommonInfo = parseAdInfo(adUnit, true);
                List<String> picUrls = parsePicUrls(adUnit, true);

                if (adCommonInfo != null && picUrls != null) {
                    adInfo = new AdInfo(adCommonInfo, picUrls, rsp);
                }
            } else if (ExcitationRouter.isPictureDownloadAd(layout)) {
                AdInfo.AdCommonInfo adCommonInfo = parseAdInfo(adUnit, false);
                List<String> picUrls = parsePicUrls(adUnit, false);
                AdInfo.AdDownloadInfo adDownload = parseDownloadInfo(adUnit);

                if (adCommonInfo != null && picUrls != null && adDownload != null) {
                    adInfo = new AdInfo(adCommonInfo, picUrls, adDownload, rsp);
                }
            } else if (ExcitationRouter.isAnyVideoAd(layout)) {
                AdInfo.AdCommonInfo adCommonInfo = parseAdInfo(adUnit, false);
                AdInfo.AdVideoInfo adVideo = parseVideo(adUnit);

                if (adCommonInfo != null && adVideo != null) {
                    if (AdInfo.videoDownloadType.equals(layout)) {
                        AdInfo.AdDownloadInfo adDownload = parseAppDownloadInfo(adUnit);
                        if (adDownload != null) {
                            adInfo = new AdInfo(adCommonInfo, adDownload, adVideo, rsp);
                        }
                    } else {
                        adInfo = new AdInfo(adCommonInfo, adVideo, rsp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adInfo;
    }

    /**
     * Posts unsigned to a report URL, ignores the reply and prints any exception.
     */
    public static void ping(Context context, String reportUrl) {
        try {
            UrlSigner.RequestParams requestParams = defaultRequestConfig();
            UrlSigner.postWithParams(context, reportUrl, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is made per call, so setting path for one request does not leak into another.
     */
    private static UrlSigner.RequestParams defaultRequestConfig() {
        UrlSigner.RequestParams params = new UrlSigner.RequestParams();
        params.signed = false;
        return params;
    }

    /**
     * Maps connection codes 1, 2, 3 and 5 to 2, 3, 4 and 5; any other code, 4 and 0 included, maps
     * to 1.
     */
    public static int getNetworkType(Context context) {
        int result = 0;
        int type = NetworkUtil2.getConnectionType(context);
        if (type == 1) {
            result = NetworkType2.networkTypeOne;
        } else if (type == 2) {
            result = NetworkType2.networkTypeTwo;
        } else if (type == 3) {
            result = NetworkType2.networkTypeThree;
        } else if (type == 5) {
            result = NetworkType2.networkTypeFive;
        } else {
            result = NetworkType2.networkDefault;
        }
        return result;
    }

    public enum AdRequestType {
        TYPE_AD_COMMON, TYPE_AD_EXCITATION, TYPE_QUEUE_EXCITATION, TYPE_UPDATE_EXCITATION, TYPE_PLAY_EXCITATION;
    }

    /**
     * Holds the values returned by getNetworkType; the private constructor prevents instances.
     */
    public final static class NetworkType2 {
        private NetworkType2() {}

        public final static int networkDefault = 1;
        public final static int networkTypeOne = 2;
        public final static int networkTypeTwo = 3;
        public final static int networkTypeThree = 4;
        public final static int networkTypeFive = 5;
    }
}
