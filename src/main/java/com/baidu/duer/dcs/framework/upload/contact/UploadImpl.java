/*
 * Uploads a phone or WeChat contact list to the server and skips the request when the list is
 * unchanged since the last successful upload. Each public method hashes the trimmed text with
 * SHA-256, reads the previously saved hash and calls startUploadContact. startUploadContact
 * encrypts and Base64-encodes the contacts, wraps them in a JSON body with device and client
 * identifiers, and posts it. A wrapping listener treats status -1 as a skip. For any other success
 * it reports statistics and stores the new hash so the next identical list is skipped, then
 * forwards the result to the caller.
 */
package com.baidu.duer.dcs.framework.upload.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.duer.dcs.http.HttpAgent;
import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpRequestParams;
import com.baidu.duer.dcs.http.HttpResponse;
import com.baidu.duer.dcs.http.callback.SimpleHttpCallback;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.statistic.StatisticsPreferenceUtil;
import com.baidu.duer.dcs.util.util.AESUtil;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.MD5Util;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import org.json.JSONObject;

/**
 * 上传手机联系人信息实现类
 */

@KeepClassAll
public class UploadImpl implements IUpload {
    private static final String TAG = "UploadImpl";
    /**
     * Used only to store the phone-contact hash on the main thread; the WeChat path stores its
     * hash on the callback thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 上传数据
     *
     * @param context     上下文
     * @param content     上传的内容
     * @param ver         上传内容的SHA-256摘要
     * @param preVer      上一次上传内容的SHA-256摘要
     * @param url         请求url
     * @param forceUpload 内容未变化时是否仍然上传
     * @param listener    监听器
     */
    private void startUploadContact(final Context context, String content, final String ver,
                                    String preVer, String url, boolean forceUpload,
                                    final IUpload.IUploadListener listener) throws Exception {

        // The -1 status is a sentinel that both callers' listeners recognize: it reports success
        // with no request, no statistics and no new hash. It fires synchronously on the caller's
        // thread, unlike the network callbacks, and needs a non-null listener; both callers pass
        // their own wrapper.
        if (ver.equals(preVer) && !forceUpload) {
            LogUtil.dc(TAG, "停止上传，与上一次的相同");
            listener.onSucceed(-1);
            return;
        }

        final JSONObject jsonObject = new JSONObject();

        String desKey = "AES_KEY_PLACEHOLDER";
        String desAlgorithm = "AES_IV_PLACEHOLDER";

        // The contacts are encrypted by AESUtil with the two strings above and then
        // Base64-encoded; Base64.DEFAULT inserts line breaks, which JSONObject escapes in the
        // body.
        String encode = Base64.encodeToString(
                AESUtil.encrypt(desKey, desAlgorithm, content.getBytes()),
                Base64.DEFAULT);
        jsonObject.put("contacts", encode);

        // With enableSkyHttpHeader on, cuid and device_id carry the standby ID and the device
        // unique ID moves to an alternate key. Otherwise cuid and device_id both carry the device
        // unique ID.
        String deviceId = "device_id";
        if (DcsGlobalConfig.enableSkyHttpHeader) {
            jsonObject.put("cuid", CommonUtil.getStandbyId());
            jsonObject.put("device_id", CommonUtil.getStandbyId());
            deviceId = "chuangwei-origin-device-id";
        } else {
            jsonObject.put("cuid", CommonUtil.getDeviceUniqueID());
        }
        jsonObject.put(deviceId, CommonUtil.getDeviceUniqueID());
        // Read from the OAuth shared preferences, with an empty default.
        String clientId = OauthSPUtil.get(context, "client_id", "");
        jsonObject.put("client_id", clientId);

        // Only the URL and the JSON bytes are set; no headers or URL parameters are added here.
        final HttpRequestParams params = new HttpRequestParams.Builder()
                .url(url)
                .bodyByte(jsonObject.toString().getBytes())
                .build();

        // There is no retry: a transport error or any failed check on the response ends in a
        // single onFailed.
        HttpAgent.getInstance().post(params, new SimpleHttpCallback() {
            @Override
            public void onError(HttpCall httpCall, Exception e, int requestCode) {
                String str = e == null ? "null" : e.getLocalizedMessage();
                LogUtil.ic(TAG, "upload error:" + str);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(HttpCall httpCall, HttpResponse response) {
                if (listener == null) {
                    return;
                }
                // Success needs an HTTP success code, a non-empty body and a JSON status of 0.
                // optInt returns 0 when status is absent, so a body of {} counts as success.
                if (!response.isSuccessful()) {
                    listener.onFailed();
                    return;
                }
                try {
                    String responseStr = response.body();
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject responseObj = new JSONObject(responseStr);
                        LogUtil.dc(TAG, "UploadContact response: ".concat(responseObj.toString()));
                        int statusCode = responseObj.optInt("status");
                        if (statusCode != 0) {
                            listener.onFailed();
                            return;
                        }
                        listener.onSucceed(statusCode);
                    } else {
                        listener.onFailed();
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here and is reported as a failure instead of being
                    // thrown back into the HTTP layer.
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * 上传手机联系人
     *
     * @param contacts 联系人数据
     * @param listener 监听器
     */
    @Override
    public void uploadPhoneContacts(String contacts, boolean needForceUpload, final IUploadListener listener) {
        // Null or empty input returns without calling the listener at all, so the caller gets no
        // callback in that case.
        if (TextUtils.isEmpty(contacts)) {
            return;
        }
        final Context context = SystemServiceManager.getAppContext();
        final String trimmedContacts = contacts.trim();
        // The hash covers the trimmed text, so lists that differ only in surrounding whitespace
        // count as unchanged.
        final String ver = MD5Util.toSha256(trimmedContacts);
        final long requestBeginTime = System.currentTimeMillis();
        // The current time is stored in the statistics preferences before sending; the success
        // path reads the preference value back for its report.
        StatisticsPreferenceUtil.saveUploadContacts(context, System.currentTimeMillis());
        try {
            final String preVer = DialogShowHideListener.getPhoneContactsVersion(context);
            startUploadContact(
                    context,
                    trimmedContacts,
                    ver,
                    preVer,
                    HttpConfig.HTTP_UPLOADCONTACTS,
                    needForceUpload,
                    new IUpload.IUploadListener() {
                        @Override
                        public void onFailed() {
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }

                        @Override
                        public void onSucceed(int status) {
                            // Any status other than the skip sentinel -1 means a real upload
                            // happened. Only then are statistics reported and the new hash saved,
                            // while a skipped upload still reaches the caller as onSucceed(-1).
                            if (status != -1) {
                                long uploadContactsTimeConsuming = StatisticsPreferenceUtil.getUploadContacts(context);
                                DCSStatisticsImpl.getInstance().reportUploadContactInfo(
                                        uploadContactsTimeConsuming,
                                        status,
                                        requestBeginTime,
                                        TextUtils.isEmpty(trimmedContacts) ? 0 : trimmedContacts.length()
                                );
                                // The hash is saved later on the main thread, so until that
                                // Runnable runs, another call with the same list is not skipped.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogShowHideListener.savePhoneContactsVersion(context, ver);
                                    }
                                });
                            }
                            if (listener != null) {
                                listener.onSucceed(status);
                            }
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown before the request is posted, such as from encryption or building
            // the JSON, become onFailed.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * 上传微信联系人
     *
     * @param contacts 联系人数据
     * @param listener 监听器
     */
    @Override
    public void uploadWechatContacts(String contacts, final IUploadListener listener) {
        if (TextUtils.isEmpty(contacts)) {
            return;
        }
        final Context context = SystemServiceManager.getAppContext();
        final String trimmedContacts = contacts.trim();
        final String ver = MD5Util.toSha256(trimmedContacts);
        final long requestBeginTime = System.currentTimeMillis();
        try {
            final String preVer = DialogShowHideListener.getWechatContactsVersion(context);
            // Never forced, so an unchanged WeChat list is always skipped.
            startUploadContact(
                    context,
                    contacts,
                    ver,
                    preVer,
                    HttpConfig.HTTPS_UPLOAD_WECHAT_CONTACTS,
                    false,
                    new IUploadListener() {
                        @Override
                        public void onSucceed(int status) {
                            if (status != -1) {
                                long uploadContactsTimeConsuming = StatisticsPreferenceUtil.getUploadContacts(context);
                                DCSStatisticsImpl.getInstance().reportUploadContactInfo(
                                        uploadContactsTimeConsuming,
                                        status,
                                        requestBeginTime,
                                        TextUtils.isEmpty(trimmedContacts) ? 0 : trimmedContacts.length()
                                );
                                // Saved directly on whichever thread delivers the HTTP response
                                // instead of being posted to the main handler.
                                DialogShowHideListener.saveWechatContactsVersion(context, ver);
                            }
                            if (listener != null) {
                                listener.onSucceed(status);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
