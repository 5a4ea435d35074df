/*
 * Posts a feedback record with method feedback, carrying device, phone and car details plus a
 * status value, and reports the server's answer through FeedbackCallback. submit stores all the
 * fields and the callback, then starts the inherited request in the same call. Any reply other
 * than status 1, a parse failure or a network error calls onFeedFail.
 */
package com.baidu.carlife.network;

import android.os.Build;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.navisdk.util.common.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述 将反馈内容提交到服务器
 */
public class FeedbackRequest extends BaseRequest {

    /**
     * STATUS_SUCCESS also serves as the reply status that onSuccess treats as success.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_DEFAULT = -1;
    /**
     * Stays -1 until submit sets it, and is sent as the status parameter.
     */
    private int mStatus = STATUS_DEFAULT;
    private String vehicleType;
    private String brand;
    private String contact;
    private FeedbackCallback callback;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "feedback");

        String mDeviceId = PackageUtil.getCuid();

        map.put("device_id", mDeviceId);
        map.put("brand", brand);
        map.put("vehicle_type", vehicleType);
        map.put("contact", contact);
        map.put("mobile_model", android.os.Build.MODEL);
        map.put("mobile_operation", String.valueOf(Build.VERSION.SDK_INT));
        map.put("status", String.valueOf(mStatus));

        return map;
    }

    /**
     * Calling submit again before a reply arrives overwrites the fields and the callback, so the
     * earlier reply reports to the new callback.
     */
    public void submit(int status, String brand, String vehicle_type, String contact, FeedbackCallback cb) {
        this.brand = brand;
        vehicleType = vehicle_type;
        mStatus = status;
        this.contact = contact;
        this.callback = cb;
        super.execute();
    }

    @Override
    public String getUrl() {
        return "https://galdera.baidu.com/galdera/connect";
    }

    @Override
    public void onCookies(Map<String, String> cookies) {}

    @Override
    public void onSuccess(int errno, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            // A missing status reads as 0 and fails, as do STATUS_FAILED and any other value.
            if (status != STATUS_SUCCESS){
                if (null != callback) {
                    callback.onFeedFail();
                }
                return;
            }
            if (null != callback){
                callback.onFeedSuccess();
            }
        } catch (Exception e) {
            if (null != callback) {
                callback.onFeedFail();
            }
        }

    }

    @Override
    public void onError(String url, String str) {
        if (null != callback){
            callback.onFeedFail();
        }
    }

    public interface FeedbackCallback{
        public void onFeedSuccess();
        public void onFeedFail();
    }
}
