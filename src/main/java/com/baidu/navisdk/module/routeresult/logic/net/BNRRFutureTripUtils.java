/*
 * Sends one trip to the travel assistant service and reports the outcome to one listener.
 * postSyncRequest checks a busy flag and the network, then posts asynchronously the list from
 * getRequestParams. That list includes phone-info pairs and a sign computed over the URL-encoded,
 * sorted pairs. The binary reply is parsed as a protobuf TaResponse; its result goes to the
 * listener, and the edited trip id, if present, goes to BNMapProxy. The busy flag mIsRequestIng is
 * cleared on each success, failure or release.
 */
package com.baidu.navisdk.module.routeresult.logic.net;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.entity.pb.TaResponse;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRSyncTripInfo;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpBinaryResponseHandler;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpCenterHelper;
import com.baidu.navisdk.util.http.center.BNHttpParams;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;
import com.baidu.platform.comjni.tools.ProtobufUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 未来行程同步网络请求
 */
public class BNRRFutureTripUtils {

    private static final String TAG = "BNRRFutureTripUtils";
    private static final boolean DEBUG = false;
    /**
     * True from just before the post until a response handler runs; while true, postSyncRequest
     * returns at once and notifies no one.
     */
    private boolean mIsRequestIng = false;

    /**
     * Single listener, replaced by each set call and cleared by release, after which any reply
     * still arriving reaches no one.
     */
    private OnSyncTravelAssistantInfoListener mOnSyncTravelAssistantInfoListener;

    /**
     * base64 decode
     *
     * @param str
     * @return decoded string, or null when empty or invalid
     */
    public static String decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught below and gives null. The bytes become a String in the platform default
            // charset.
            return new String(Base64.decode(str, 0));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 反序列化
     *
     * @param bytes
     * @return null on failure
     */
    @Deprecated
    private static TaResponse parseTaResponse(byte[] bytes) {
        try {
            TaResponse taResponse = (TaResponse) ProtobufUtils.getMessageLite(TaResponse.class.getSimpleName(), bytes);
            return taResponse;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 反序列化
     *
     * @param bytes
     * @return null on failure
     */
    private static TaResponse parsePBData(byte[] bytes) {
        try {
            // Takes the first message of the decoded list; an empty list or a message of another
            // type throws and yields null.
            List messageList = ProtobufUtils.getMessageLiteList(bytes);
            return (TaResponse) messageList.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取加密后的签名
     *
     * @param nameValuePairs
     * @return
     */
    private static String getUrlParamsSignRp(List<NameValuePair> nameValuePairs) {
        // The sign covers the pairs in the list at this moment, so a pair added later, such as
        // sign itself, is not part of it.
        String sortString = sortSequenceWithAscendingOder(nameValuePairs);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getUrlParamsSignRp,sortString:" + sortString);
        }
        return JNITrajectoryControl.sInstance.getUrlParamsSignRp(sortString);
    }

    /**
     * URL-encode queryParams and join them in ascending order before signing
     *
     * @param queryParams
     * @return urlEncoderParamsStr
     */
    public static String sortSequenceWithAscendingOder(List<? extends NameValuePair> queryParams) {
        // Null or empty input returns null, and so does any encoding failure; a null name or value
        // makes URLEncoder throw and is handled that way.
        if (queryParams != null && queryParams.size() > 0) {
            String[] strs = new String[queryParams.size()];
            for (int i = 0; i < queryParams.size(); i++) {
                String name;
                try {
                    name = URLEncoder.encode(queryParams.get(i).getName(), "utf-8");
                } catch (Exception e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("sortSequenceWithAscendingOder", "position 1,e:" + (e == null ? "null" : e.toString()));
                    }
                    e.printStackTrace();
                    return null;
                }
                try {
                    strs[i] = name + "=" + ensureEncodeValid(URLEncoder.encode(queryParams
                            .get(i).getValue(), "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("sortSequenceWithAscendingOder", "position 2,e:" + (e == null ? "null" : e.toString()));
                    }
                    return null;
                }
            }
            // Sorting whole name=value strings orders them by name first; for example, pairs (b,
            // 2) and (a, x y) give a=x%20y&b=2.
            Arrays.sort(strs);
            StringBuffer sb = new StringBuffer();
            for (int k = 0; k < strs.length; k++) {
                sb.append(strs[k]);
                if (k != strs.length - 1)
                    sb.append("&");
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Turns URLEncoder's form encoding into percent encoding where a space is %20 and a tilde
     * stays literal. For example, the value a b~ is encoded to a+b%7E and returned as a%20b~. A
     * plus sign in the raw value is already %2B at this point, so only encoded spaces change.
     */
    private static String ensureEncodeValid(String originVal) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "ensureEncodeValid,input->val:" + originVal);
        }
        if (originVal.contains("%7E")) {
            originVal = originVal.replace("%7E", "~");
        }
        if (originVal.contains("+")) {
            originVal = originVal.replace("+", "%20");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "ensureEncodeValid,output->val:" + originVal);
        }
        return originVal;
    }

    /**
     * A key, not a URL; postSyncRequest resolves it to the full address through
     * HttpURLManager.getOnlineUrl.
     */
    private static String getBaseUrl() {
        String baseUrl = "sync_to_travel_assistant";
        return baseUrl;
    }

    public boolean isRequestIng() {
        return mIsRequestIng;
    }

    public void setSyncTravelAssistantInfoListener(OnSyncTravelAssistantInfoListener listener) {
        this.mOnSyncTravelAssistantInfoListener = listener;
    }

    private void callback(boolean requestSuc, TaResponse.TaResult result) {
        // With no listener set, the result is dropped.
        if (this.mOnSyncTravelAssistantInfoListener != null) {
            mOnSyncTravelAssistantInfoListener.onSyncTravelAssistantInfo(requestSuc, result);
        }
    }

    /**
     * 行程同步
     */
    public void postSyncRequest(BNRRSyncTripInfo requestInfo) {
        // Overlapping calls return without any callback, so the listener hears once for each
        // accepted request.
        if (mIsRequestIng) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postSyncRequest,during request operation");
            }
            return;
        }
        // Without a network the listener gets a failure at once, with status -100; the busy flag
        // is never set on this path.
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            onFailureInner(-100, null, null);
            return;
        }
        // Set before posting, so a second call made during the asynchronous round trip is
        // rejected.
        mIsRequestIng = true;
        BNHttpParams params = new BNHttpParams();
        params.isAsync = true;
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getOnlineUrl(getBaseUrl()), BNHttpCenterHelper.formatParams(getRequestParams
                (requestInfo)), new BNHttpBinaryResponseHandler() {

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                // Cleared before the listener runs, so the listener may start a new request from
                // inside its callback.
                mIsRequestIng = false;

                try {
                    // pb 数据下发
                    TaResponse taResponse = parsePBData(responseBody);
                    if (taResponse != null) {
                        TaResponse.TaResult taResult = taResponse.getDataResult();
                        if (taResult != null) {
                            int errono = taResult.getError();
                            String msg = taResult.getMsg();
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "postSyncRequest errorNo:" + errono + ",msg:" + msg);
                            }
                        }
                        // A parsed reply counts as a successful request whatever error value its
                        // TaResult holds, and even when TaResult is null, so the listener must
                        // check taResult itself.
                        callback(true, taResult);
                    } else {
                        callback(true, null);
                    }
                    // Runs after the listener, and acts only when the reply holds edit info; a
                    // null reply returns at once.
                    report(taResponse);
                } catch (Exception e) {
                    // Any exception while parsing, notifying or reporting ends here, and the
                    // listener is then told requestSuc true with a null result.
                    e.printStackTrace();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "postSyncRequest exception:" + e.toString());
                    }
                    callback(true, null);
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                onFailureInner(statusCode, responseBody, error);
            }
        }, params);
    }

    private void onFailureInner(int statusCode, byte[] responseBody, Throwable error) {
        // Shared by the network check and by HTTP failures; the status, body and error are only
        // logged, and the listener sees just false and null.
        mIsRequestIng = false;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onFailure statusCode:" + statusCode);
        }
        callback(false, null);
    }

    private void report(TaResponse taResponse) {
        if (taResponse == null) {
            return;
        }
        TaResponse.TaContent taContent = taResponse.getDataContent();
        if (taContent != null) {
            TaResponse.UpdateInfo updateInfo = taContent.getEditInfo();
            if (updateInfo != null) {
                String tripId = updateInfo.getTripId();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postSyncRequest,report tripId:" + tripId);
                }
                // Passes the trip id as read from the reply; it is not checked for null or empty
                // first.
                BNMapProxy.reportAddFutureTripInfo(tripId);
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postSyncRequest,report operation break,updateInfo null");
                }
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postSyncRequest,report operation break,taContent null");
            }
        }
    }

    /**
     * 行程同步请求参数列表
     *
     * @return 参数列表
     */
    public List<NameValuePair> getRequestParams(BNRRSyncTripInfo requestInfo) {
        // getSafeString turns null strings into empty ones, so the URLEncoder step used for
        // signing never gets a null value from these fields. Numeric fields pass through
        // String.valueOf first.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("qt",
                getSafeString(requestInfo.getQt())));
        list.add(new BasicNameValuePair("bduss",
                getSafeString(requestInfo.getBduss())));
        list.add(new BasicNameValuePair("action", getSafeString(requestInfo
                .getAction())));
        list.add(new BasicNameValuePair("start_time",
                getSafeString(String.valueOf(requestInfo.getStartTime()))));
        list.add(new BasicNameValuePair("time_type",
                getSafeString(String.valueOf(requestInfo.getTimeType()))));
        list.add(new BasicNameValuePair("start_point_type",
                getSafeString(requestInfo.getStartPointType())));
        list.add(new BasicNameValuePair("end_point_type",
                getSafeString(requestInfo.getEndPointType())));
        // Start and end each add a loc coordinate when their type is loc, or a uid when it is poi;
        // any other type sends only the type field.
        if (TextUtils.equals(requestInfo.getStartPointType(), "loc")) {
            list.add(new BasicNameValuePair("start_point_loc",
                    getSafeString(requestInfo.getStartPointLoc())));
        }
        if (TextUtils.equals(requestInfo.getStartPointType(), "poi")) {
            list.add(new BasicNameValuePair("start_point_uid",
                    getSafeString(requestInfo.getStartPointUid())));
        }
        if (TextUtils.equals(requestInfo.getEndPointType(), "loc")) {
            list.add(new BasicNameValuePair("end_point_loc",
                    getSafeString(requestInfo.getEndPointLoc())));
        }
        if (TextUtils.equals(requestInfo.getEndPointType(), "poi")) {
            list.add(new BasicNameValuePair("end_point_uid",
                    getSafeString(requestInfo.getEndPointUid())));
        }
        list.add(new BasicNameValuePair("tzoffset",
                getSafeString(String.valueOf(requestInfo.getTzoffset()))));
        list.add(new BasicNameValuePair("is_remind",
                getSafeString(String.valueOf(requestInfo.getIsRemind()))));
        list.add(new BasicNameValuePair("src_from",
                getSafeString(requestInfo.getSrcFrom())));
        list.add(new BasicNameValuePair("start_city_id",
                getSafeString(requestInfo.getStartCityId())));
        list.add(new BasicNameValuePair("nologin",
                getSafeString(String.valueOf(requestInfo.getNologin()))));
        list.add(new BasicNameValuePair("trip_type",
                getSafeString(String.valueOf(requestInfo.getTripType()))));

        String phoneInfoUrl = BNMapProxy.getPhoneInfoUrl();
        LogUtil.e(TAG, "phoneInfoUrl:" + phoneInfoUrl);
        // 手机信息参数
        List<NameValuePair> phoneInfoNameValuepair = getPhoneInfoNameValuePair(phoneInfoUrl);
        // Phone-info pairs are added before signing, so the sign covers them as well.
        if (phoneInfoNameValuepair != null && phoneInfoNameValuepair.size() > 0) {
            list.addAll(phoneInfoNameValuepair);
        }

        // 此处为生成签名sign
        String signStr = getUrlParamsSignRp(list);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "signStr:" + signStr);
        }
        // 签名失败时使用空串
        if (TextUtils.isEmpty(signStr)) {
            signStr = "";
        }
        list.add(new BasicNameValuePair("sign", signStr));
        return list;
    }

    /**
     * 获取元素值，如为null则返回""
     *
     * @param param
     * @return param ,when param is null ,return ""
     */
    public String getSafeString(String param) {
        if (param == null) {
            param = "";
        }
        return param;
    }

    /**
     * 从手机信息(str)中解析出键值对
     *
     * @param str
     * @return list
     */
    private List<NameValuePair> getPhoneInfoNameValuePair(String str) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getPhoneInfoNameValuePair str:" + str);
        }
        String urlDecodeStr = URLDecoder.decode(str);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getPhoneInfoNameValuePair str:" + urlDecodeStr);
        }
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Each &-separated segment gives one pair. k or k= give value empty, because split drops
        // trailing empty parts. k=v gives (k, v) after URL-decoding, and k=a=b keeps only a as the
        // value. Empty segments and pairs with an empty name, such as =v, are skipped.
        String[] splitStr = str.split("&");
        if (splitStr == null || splitStr.length <= 0) {
            return list;
        }
        NameValuePair namevale = null;
        for (int i = 0; i < splitStr.length; i++) {
            String splitStr2 = splitStr[i];
            namevale = null;
            if (TextUtils.isEmpty(splitStr2)) {
                continue;
            }
            String[] child = splitStr2.split("=");
            if (null != child && child.length > 0) {
                if (child.length < 2) {
                    namevale = new BasicNameValuePair(URLDecoder.decode(child[0]), "");
                } else {
                    namevale = new BasicNameValuePair(URLDecoder.decode(child[0]), URLDecoder.decode(child[1]));
                }
            }
            if (namevale == null) {
                continue;
            }
            if (!TextUtils.isEmpty(namevale.getName())) {
                list.add(namevale);
            }
        }
        return list;
    }

    public void release() {
        // Clearing the flag lets a new request start at once; a reply still in flight will run its
        // handler but notify nobody.
        mIsRequestIng = false;
        mOnSyncTravelAssistantInfoListener = null;
    }

    public interface OnSyncTravelAssistantInfoListener {
        void onSyncTravelAssistantInfo(boolean requestSuccess, TaResponse.TaResult taResult);
    }
}
