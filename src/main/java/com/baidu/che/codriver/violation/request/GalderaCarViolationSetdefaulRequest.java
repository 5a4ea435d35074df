package com.baidu.che.codriver.violation.request;

import android.util.Base64;

import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes a bound car the default one on the co-driver server ("method" setdefault, the car's id and sid AES-encrypted
 * as the bind requests send them). The server's car list, asked again afterwards, carries the new default.
 */
public class GalderaCarViolationSetdefaulRequest extends AbsHttpPostRequest {

    public interface Callback extends CarViolationBindLocalRequest.Callback {
    }

    private final Callback mCallback;
    private final GalderaCarViolationBindModel mCar;

    public GalderaCarViolationSetdefaulRequest(Callback callback, GalderaCarViolationBindModel car) {
        mCallback = callback;
        mCar = car;
    }

    @Override
    public String getUrl() {
        return ApiConstants.getCarRuleBreakBindApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "setdefault");
        params.put("id", encrypt(String.valueOf(mCar.id)));
        params.put("sid", encrypt(mCar.sid));
        return GalderaCityListRequest.signedParams(params);
    }

    private static String encrypt(String text) {
        try {
            return Base64.encodeToString(EncryptUtil.encryptByAES(text, ApiConstants.getAesKey(GaldeRaContext.getInstance()),
                    ApiConstants.getAesIV(GaldeRaContext.getInstance())), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onError(String errorCode, String errMsg) {
        mCallback.onError(errMsg);
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        try {
            GalderaCityListRequest.decryptData(response);
        } catch (Exception e) {
            mCallback.onError(response);
            return;
        }
        mCallback.onSuccess(mCar.sid, mCar.id);
    }
}
