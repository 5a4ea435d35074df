/*
 * Fetches the list of skin packages for this device and keeps the parsed models, which the caller
 * reads through getList after a successful response. The address comes from getUrl and the query
 * parameters from getUrlParams. responseSuccessCallBack parses the body and returns 0 when the
 * list array has at least one entry, and -3 otherwise.
 */
package com.baidu.carlife.network;

import android.content.Context;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.SkinPkgModel;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.NetWorkConstant;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.carlife.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinPkgListRequest extends BaseJsonRequest {
    /**
     * Stays null until a response with a non-empty list arrives; each such response replaces it
     * with a new list.
     */
    private List<SkinPkgModel> mList;

    public SkinPkgListRequest(Context context) {
        super(context, "sign");
        tag = SkinPkgListRequest.class.getSimpleName();
    }

    public List<SkinPkgModel> getList() {
        return mList;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        JSONArray array = null;
        JSONObject object = new JSONObject(response);
        array = object.optJSONArray("list");
        if (array != null) {
            int size = array.length();
            // A missing or empty list array returns -3 and leaves any earlier list in place.
            if (size >= 1) {
                // 确保皮肤管理器已初始化
                SkinManager2.getInstance();

                mList = new ArrayList<SkinPkgModel>();
                SkinPkgModel model = null;
                for (int i = 0 ; i < size; i++) {
                    // Entries that parseJson turns into null are dropped, so mList can be shorter
                    // than the array, or even empty, while 0 is still returned.
                    model = SkinPkgModel.parseJson(array.optJSONObject(i));
                    
                    if (model != null) {
                        mList.add(model);
                    }
                }

                return 0;
            }
        }
        return -3;
    }

    @Override
    protected String getUrl() {
        return NetWorkConstant.getUrl(NetWorkConstant.GalderaUrl.SKIN_PKG_LIST);
    }

    @Override
    protected RequestParams getUrlParams() {
        RequestParams params = new RequestParams();
        params.put("cuid", DeviceInfo.getCuid());
        params.put("os", "0");
        params.put("sv", AppInfo.getVersionName());
        return params;
    }
}
