package com.baidu.che.codriver.violation.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.che.codriver.violation.model.GalderaCarBrandList;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The car brands grouped by initials ("method" brandlist; the answer's "head" prefixes every icon), or the models
 * of one brand ("method" modellist, "parent" the brand id), from the co-driver server. The last brand list
 * received is kept, for executeFromCacheData after repeated failures.
 */
public class CLNewCarBrandRequest extends AbsHttpPostRequest {

    private static final String CACHE_KEY = "car_brand_list_cache";

    public interface ParentCarBrandListRequestCallBack {
        void onError(String msg);

        void onSuccess(String head, List<GalderaCarBrandList> result);
    }

    public interface ChildCarBrandListRequestCallBack {
        void onError(String msg);

        void onSuccess(String head, List<GalderaCarModel> result);
    }

    private ParentCarBrandListRequestCallBack mParentCallBack;
    private ChildCarBrandListRequestCallBack mChildCallBack;
    private String mParentId;

    public CLNewCarBrandRequest(ParentCarBrandListRequestCallBack callBack) {
        mParentCallBack = callBack;
    }

    public CLNewCarBrandRequest(ChildCarBrandListRequestCallBack callBack) {
        mChildCallBack = callBack;
    }

    public void executeData(String parentId) {
        mParentId = parentId;
        execute();
    }

    public void executeFromCacheData() {
        String cache = GalderaSharePreferenceUtil.getString(GaldeRaContext.getInstance(), CACHE_KEY, "");
        try {
            deliverBrands(new JSONObject(cache));
        } catch (Exception e) {
            mParentCallBack.onError("no cached brand list");
        }
    }

    @Override
    public String getUrl() {
        return ApiConstants.getCarRuleBreakDataApi();
    }

    @Override
    public Map<String, String> getParams() {
        if (mParentId == null) {
            return GalderaCityListRequest.signedParams("brandlist");
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "modellist");
        params.put("parent", mParentId);
        return GalderaCityListRequest.signedParams(params);
    }

    @Override
    public void onError(String errorCode, String errMsg) {
        if (mParentCallBack != null) {
            mParentCallBack.onError(errMsg);
        } else {
            mChildCallBack.onError(errMsg);
        }
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        JSONObject data;
        try {
            data = GalderaCityListRequest.decryptData(response);
        } catch (Exception e) {
            LogUtil2.info("network", "CLNewCarBrandRequest: " + e);
            onError(null, response);
            return;
        }
        if (mParentCallBack != null) {
            GalderaSharePreferenceUtil.setString(GaldeRaContext.getInstance(), CACHE_KEY, data.toString());
            deliverBrands(data);
        } else {
            List<GalderaCarModel> models = new Gson().fromJson(String.valueOf(data.optJSONArray("list")),
                    new TypeToken<List<GalderaCarModel>>() { }.getType());
            mChildCallBack.onSuccess(data.optString("head"), models);
        }
    }

    private void deliverBrands(JSONObject data) {
        List<GalderaCarBrandList> brands = new Gson().fromJson(String.valueOf(data.optJSONArray("list")),
                new TypeToken<List<GalderaCarBrandList>>() { }.getType());
        mParentCallBack.onSuccess(data.optString("head"), brands);
    }
}
