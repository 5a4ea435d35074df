/*
 * Fetches the current user's bound vehicles from the violation service and turns them into
 * CarViolationBindModel objects. getParams sends only the identity fields and the getcarinfo
 * method, signed. onSuccess decrypts the reply and records in shared preferences whether a local
 * car exists. It then parses each entry of the cars array and hands the list to
 * Callback.onSearchSuccess; the list is not written into ViolationManager here. A missing cars
 * key, a nonzero errno, transport errors and any parse exception all end in Callback.onError.
 */
package com.baidu.che.codriver.violation.request;

import android.content.Context;
import android.util.Base64;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarViolationInfoRequest extends AbsHttpPostRequest {
    private Callback mCallback;
    private Context mContext;
    private CarViolationBindModel carViolationBindModel;

    /**
     * No model is taken, since the query carries only the account and device identity.
     */
    public CarViolationInfoRequest( Context context, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public String getUrl() {
        return ApiConstants.getCarRuleBreakBindApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ak", CommonConfig.getAk()); 
        params.put("cn", CommonConfig.getChannel()); 
        params.put("uuid", CoDriverUtil.getCuid()); 
        params.put("method", "getcarinfo"); 
        // Without a login, the request goes out with only the device uuid to identify the caller.
        if (AccountManager.getInstance().isLogin()) {
            params.put("BDUSS", AccountManager.getInstance().getBduss()); 
        }
        // sign is computed over the fields above and added last, outside the signed input.
        String sign = RequestParamSigner.sign(params, ApiConstants.getKeySignPrefix(mContext),
                ApiConstants.getKeySignPostfix(mContext));
        params.put("sign", sign); 
        return params;
    }

    @Override
    public void onError(String errorCode, String errMsg) {
        LogUtil2.info("network", "CarViolationBindRequest.onError: " + errMsg);
        mCallback.onError(errMsg);

    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        LogUtil2.info("network", "CarViolationBindRequest.onSuccess: " + response);
        // falls back to the raw response when decryption fails
        String dataStr = response;
        try {
            byte[] encrTxtBy = EncryptUtil.decryptByAES(Base64.decode(response, Base64.NO_WRAP),
                    ApiConstants.getAesKey(mContext).getBytes(),
                    ApiConstants.getAesIV(mContext).getBytes());
            dataStr = new String(encrTxtBy);
            // Logs only the length of the decrypted text, not its contents.
            LogUtil2.info("network", "CarViolationBindRequest.decry: length " + dataStr.length());
            JSONObject j = new JSONObject(dataStr);
            if (j.optInt("errno") != 0) {
                mCallback.onError(dataStr);
            } else {
                JSONObject data = j.optJSONObject("data");
                ArrayList<CarViolationBindModel> models = new ArrayList<>();
                // The flag is the inverse of addcar and defaults to false when addcar is absent.
                // So addcar true stores false, and addcar false stores true.
                boolean mplist = false;
                if (data.has("addcar")) {
                    mplist = !data.optBoolean("addcar");
                }
                // This preference is written on every reply with errno zero, before the cars array
                // is checked, so it is updated even when the call then reports an error.
                SharePreferenceUtil.setBoolean(CoDriverUtil.getContext(), "local_car_exist", mplist);
                if (data.has("cars")) {
                    JSONArray array = data.optJSONArray("cars");
                    // Each element is mapped field by field, and the opt getters turn missing
                    // strings into "" and missing ints into 0. An empty array gives an empty list
                    // passed to onSearchSuccess.
                    for (int i = 0; i < array.length(); i++) {
                        CarViolationBindModel m = new CarViolationBindModel();
                        m.brand = array.optJSONObject(i).optString("brand");
                        m.sid = array.optJSONObject(i).optString("sid");
                        m.id = array.optJSONObject(i).optInt("id");
                        m.plate = array.optJSONObject(i).optString("plate");
                        m.frame = array.optJSONObject(i).optString("frame");
                        m.motor = array.optJSONObject(i).optString("motor");
                        m.brandModel =array.optJSONObject(i).optString("brand_model");
                        m.carIcon = array.optJSONObject(i).optString("car_icon");
                        m.cityName = array.optJSONObject(i).optString("city_name");
                        m.cityId = array.optJSONObject(i).optInt("city_id");
                        m.carDefault =array.optJSONObject(i).optInt("car_default");
                        models.add(m);
                    }

                    mCallback.onSearchSuccess(models);
                }else {
                    // A reply without a cars key is treated as a failure even though errno was
                    // zero.
                    mCallback.onError(dataStr);
                }
            }
        } catch (Exception e) {
            // dataStr is the raw response if decoding or decryption threw, and the decrypted text
            // otherwise.
            mCallback.onError(dataStr);
            e.printStackTrace();
        }

    }

    public interface Callback {
        void onSearchSuccess(ArrayList<CarViolationBindModel> list);

        void onError(String errMsg);

    }

}
