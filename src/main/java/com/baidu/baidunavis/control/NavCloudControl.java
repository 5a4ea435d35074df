/*
 * Eagerly created singleton that implements the cloud control listener interface and answers
 * company queries with a fixed value.
 */
package com.baidu.baidunavis.control;

import android.text.TextUtils;

import com.baidu.platform.comapi.cloudcontrol.CloudControlListener;

import org.json.JSONObject;

public class NavCloudControl implements CloudControlListener {

    private static final String TAG = "screenoutnavi";
    private static final String configKey = "config";
    private static final String compKey = "comp";
    private static final String CHANNELS = "channels";
    private static final String HUAWEI = "huawei";
    private static final String othersValue = "others";
    /**
     * Created when the class is initialized, so getInstance never returns null.
     */
    private static NavCloudControl instance = new NavCloudControl();

    private NavCloudControl() {

    }

    public static NavCloudControl getInstance() {
        return instance;
    }


    @Override
    public void onCloudControlResult(String key, JSONObject result) {
        if (!TextUtils.isEmpty(key) && result != null) {
        }

    }

    /**
     * Returns the constant "others" whatever result has been delivered through
     * onCloudControlResult.
     */
    public String getCompany() {
        //先全部默认走others流程吧
        return othersValue;
    }


    public void release() {

    }
}
