package com.baidu.che.codriver.violation.request;

import android.util.Base64;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.baidu.che.codriver.violation.model.GalderaProvinceModel;

/**
 * The cities the car form picks from, asked of the co-driver server ("method" citylist): the hot cities as one
 * province and the provinces with their cities. The answer is AES text, as the other violation requests'.
 */
public class GalderaCityListRequest extends AbsHttpPostRequest {

    public interface CityListRequestCallBack {
        void onSuccess(GalderaProvinceModel hotCityList, List<GalderaProvinceModel> cityList);

        void onError(String error);
    }

    private final CityListRequestCallBack mCallBack;

    public GalderaCityListRequest(CityListRequestCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public String getUrl() {
        return ApiConstants.getCarRuleBreakDataApi();
    }

    @Override
    public Map<String, String> getParams() {
        return signedParams("citylist");
    }

    static Map<String, String> signedParams(String method) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        return signedParams(params);
    }

    static Map<String, String> signedParams(Map<String, String> params) {
        params.put("ak", CommonConfig.getAk());
        params.put("cn", CommonConfig.getChannel());
        params.put("uuid", CoDriverUtil.getCuid());
        params.put("sign", RequestParamSigner.sign(params, ApiConstants.getKeySignPrefix(GaldeRaContext.getInstance()),
                ApiConstants.getKeySignPostfix(GaldeRaContext.getInstance())));
        return params;
    }

    /** The "data" of a decrypted answer whose errno is 0; otherwise an exception. */
    static JSONObject decryptData(String response) throws Exception {
        byte[] text = EncryptUtil.decryptByAES(Base64.decode(response, Base64.NO_WRAP),
                ApiConstants.getAesKey(GaldeRaContext.getInstance()).getBytes(),
                ApiConstants.getAesIV(GaldeRaContext.getInstance()).getBytes());
        JSONObject answer = new JSONObject(new String(text));
        if (answer.optInt("errno") != 0 || !answer.has("data")) {
            throw new IllegalStateException(answer.toString());
        }
        return answer.getJSONObject("data");
    }

    @Override
    public void onError(String errorCode, String errMsg) {
        mCallBack.onError(errMsg);
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        try {
            JSONObject data = decryptData(response);
            Gson gson = new Gson();
            GalderaProvinceModel hot = gson.fromJson(String.valueOf(data.optJSONObject("hot")), GalderaProvinceModel.class);
            List<GalderaProvinceModel> list = gson.fromJson(String.valueOf(data.optJSONArray("list")),
                    new TypeToken<List<GalderaProvinceModel>>() { }.getType());
            mCallBack.onSuccess(hot, list);
        } catch (Exception e) {
            LogUtil2.info("network", "GalderaCityListRequest: " + e);
            mCallBack.onError(response);
        }
    }
}
