/*
 * Sends a signed request asking the server to delete one bound vehicle. The vehicle is identified
 * by its encrypted id and, for logged-in users, its encrypted sid. When the server accepts,
 * matching entries are removed from the ViolationManager's bound-car list. onSuccess decrypts the
 * reply, checks errno, prunes the local list and reports the sid and id the server returned.
 * Transport errors, a nonzero errno and any decoding or parsing exception all go to
 * Callback.onError.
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
import com.baidu.che.codriver.violation.ViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CarViolationDeleteRequest extends AbsHttpPostRequest {
 
    private Callback mCallback;
    private Context mContext;
    private CarViolationBindModel carViolationBindModel;


    public CarViolationDeleteRequest(Context context, Callback callback, CarViolationBindModel model) {
        this.mContext = context;
        this.mCallback = callback;
        this.carViolationBindModel = model;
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
        // This goes to the same endpoint as add and update, and only this method name makes the
        // server treat the call as a deletion.
        params.put("method", "delcarinfo"); 
        if (AccountManager.getInstance().isLogin()) {
            params.put("BDUSS", AccountManager.getInstance().getBduss()); 
            params.put("sid", getencryptByAES(this.carViolationBindModel.sid));
        }
        params.put("id", getencryptByAES(this.carViolationBindModel.id+"")); 
        // The signature covers all fields above; sign itself is added after and is not part of the
        // signed input.
        String sign = RequestParamSigner.sign(params, ApiConstants.getKeySignPrefix(mContext),
                ApiConstants.getKeySignPostfix(mContext));
        params.put("sign", sign); 
        return params;
    }

    /**
     * Uses the same scheme as the bind request: AES with the context's key and IV, Base64 without
     * wrapping, and an empty string if encryption throws.
     */
    public String getencryptByAES(String content) {
        try {
            byte[] byteContent = EncryptUtil.encryptByAES(content, ApiConstants.getAesKey(mContext), ApiConstants.getAesIV(mContext));
            String str = Base64.encodeToString(byteContent, Base64.NO_WRAP);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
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
            JSONObject j = new JSONObject(dataStr);
            if (j.optInt("errno") != 0) {
                mCallback.onError(dataStr);
            } else {
                JSONObject data = j.optJSONObject("data");
                String sid = "";
                // The reply is read as either a sid or an id. When sid is present, id stays 0.
                // Otherwise sid stays "" and id comes from data, or 0 if it is absent.
                int id = 0;
                if (data.has("sid")) {
                    sid = data.optString("sid");
                }else{
                    id= data.optInt("id");
                }
                ArrayList<CarViolationBindModel> bindedCars =ViolationManager.getInstance().getBindCars();
                // A car is dropped when its id equals the returned id or its sid equals the
                // returned sid. remove(i--) steps the index back so the element that shifts into
                // slot i is also checked: removing index 2 of 5 makes the old index 3 the next one
                // tested.
                for (int i = 0; i < bindedCars.size(); i++) {
                    if (bindedCars.get(i).id == id ||  bindedCars.get(i).sid.equals(sid)) {
                        bindedCars.remove(i--);
                    }
                }
                // Writes the pruned list back so other readers of ViolationManager see the
                // deletion.
                ViolationManager.getInstance().setBindCars(bindedCars);
                mCallback.onSuccess(sid, id);
            }
        } catch (Exception e) {
            // dataStr is the raw response if decoding or decryption failed, and the decrypted text
            // otherwise.
            mCallback.onError(dataStr);
            e.printStackTrace();
        }

    }

    public interface Callback {
        void onSuccess(String sid, int id);

        void onError(String errMsg);

    }

}
