package com.baidu.carlife.network;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.model.AppUpdateModel;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.core.CommonParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the update server whether a newer app version exists: posts the installed version and channel; the answer
 * is read as {"data": {...}} (or the fields at the top) under the names of AppUpdateModel's fields.
 */
public class AppUpdateRequest extends BaseJsonRequest {
    private AppUpdateModel appUpdateModel;

    public AppUpdateModel getAppUpdateModel() {
        return appUpdateModel;
    }

    @Override
    protected String getUrl() {
        return "https://vehicle.example/app/update";
    }

    @Override
    protected RequestParams getPostRequestParams() {
        RequestParams params = new RequestParams();
        params.put("os", "android");
        params.put("versionName", AppInfo.getVersionName());
        params.put("versionCode", String.valueOf(AppInfo.getVersionCode()));
        params.put("channel", CommonParams.RELEASE_CHANNEL);
        return params;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        AppUpdateModel model = new AppUpdateModel();
        model.hasNewVersion = data.optInt("hasNewVersion");
        model.updateType = data.optInt("updateType");
        model.downloadType = data.optInt("downloadType");
        model.newAppVersionName = data.optString("newAppVersionName");
        model.newAppDescription = data.optString("newAppDescription");
        model.newAppSize = data.optLong("newAppSize");
        model.checkSum = data.optString("checkSum");
        model.url = data.optString("url");
        appUpdateModel = model;
        return RESULT_OK;
    }
}
