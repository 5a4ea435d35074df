/*
 * Queries the violation service for the user's traffic violations, current or historical, and
 * parses the decrypted reply into a CarViolationSearchModel. The constructor used decides the
 * shape of the result. The history constructor leads to a parsed model delivered through
 * onSuccess(CarViolationSearchModel). The isFirst constructor queries current records, adds a
 * first flag and returns the decrypted text unparsed through onSuccess(String). Transport errors
 * and any decoding or parsing exception go to Callback.onError.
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
import com.baidu.che.codriver.violation.model.CarViolationSearchModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarViolationSearchRequest extends AbsHttpPostRequest {
    private String history;//0当前，1历史
    private Integer mIsFirst;//是否是首次查询
    private Callback mCallback;
    private Context mContext;
    /**
     * Maps the boolean to the wire value for history. mIsFirst stays null, which later selects
     * full parsing.
     */
    public CarViolationSearchRequest(Context context, Callback callback, boolean history) {
        this.mContext = context;
        this.mCallback = callback;
        if (history) {
            this.history = "1";
        } else {
            this.history = "0";
        }
    }

    /**
     * Sets mIsFirst to a non-null value, which makes getParams send first and makes onSuccess skip
     * parsing.
     */
    public CarViolationSearchRequest(Context mContext, Integer isFirst, Callback mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
        mIsFirst = isFirst;
        this.history = "0";

    }

    @Override
    public String getUrl() {
        return ApiConstants.getCarRuleBreakSearchApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", CommonConfig.getAk()); 
        params.put("cn", CommonConfig.getChannel()); 
        params.put("uuid", CoDriverUtil.getCuid()); 
        if (AccountManager.getInstance().isLogin()) {
            params.put("BDUSS", AccountManager.getInstance().getBduss()); 
        }
        // by is fixed to user for every search.
        params.put("by", "user"); 
        params.put("history", history); 
        if (mIsFirst != null) {
            // An Integer of 1 is sent as "1"; when mIsFirst is null the key is left out entirely.
            params.put("first", mIsFirst+""); 
        }
        // The signature covers all fields above; sign is added after and is not part of the signed
        // input.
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
        LogUtil2.debug("CarViolationSearchRequest",
                "response:" + response); 
        // falls back to the raw response when decryption fails
        String dataStr = response;
        CarViolationSearchModel model = new CarViolationSearchModel();
        try {
            byte[] encrTxtBy = EncryptUtil.decryptByAES(Base64.decode(response, Base64.NO_WRAP),
                    ApiConstants.getAesKey(mContext).getBytes(),
                    ApiConstants.getAesIV(mContext).getBytes());
            dataStr = new String(encrTxtBy);
            
            // In this mode the decrypted JSON goes to the caller unparsed, so the caller must
            // interpret its contents, errno included.
            if (mIsFirst != null) {
                mCallback.onSuccess(dataStr);
                return;
            }
            JSONObject j = new JSONObject(dataStr);
            // errno is not read in this path. Success depends on the data object and its
            // endorsements key, and absent scalar fields read as false, "" or 0 through the opt
            // getters.
            JSONObject data = j.optJSONObject("data");
            model.hasCar = (data.optBoolean("hasCar"));
            model.plate = (data.optString("plate")); 
            model.totalCount = (data.optInt("totalCount")); 
            model.totalPenalties = (data.optInt("totalPenalties")); 
            model.totalScore = (data.optInt("totalScore")); 
            model.cumulateDays = (data.optInt("cumulateDays")); 
            model.endorsements = new ArrayList<>();
                // The result is delivered only when an endorsements key exists. An empty array
                // still gives a model with an empty list, while a missing key reports the
                // decrypted text as an error.
                if (data.has("endorsements")) {
                    JSONArray array = data.optJSONArray("endorsements");
                    for (int i = 0; i < array.length(); i++) {
                        CarViolationSearchModel.BreakInfo b = new CarViolationSearchModel.BreakInfo();
                        JSONObject o = array.optJSONObject(i);
                        b.city = (o.optString("city")); 
                        b.score = (o.optInt("score")); 
                        b.penalties = (o.optInt("penalties")); 
                        b.content = (o.optString("content")); 
                        b.place = (o.optString("place")); 
                        b.timestamp = (o.optLong("timestamp")); 
                        model.endorsements.add(b);
                    }

                    mCallback.onSuccess(model);
                }else {
                    mCallback.onError(dataStr);
                }
        } catch (Exception e) {
            // dataStr is the raw response if decoding or decryption threw, and the decrypted text
            // otherwise; a missing data object also ends up here.
            mCallback.onError(dataStr);
            e.printStackTrace();
        }

    }

    /**
     * The two onSuccess overloads match the two constructors' result forms, so implementers must
     * handle both.
     */
    public interface Callback {
        void onSuccess(CarViolationSearchModel model);

        void onError(String errMsg);

        void onSuccess(String model);

    }

}
