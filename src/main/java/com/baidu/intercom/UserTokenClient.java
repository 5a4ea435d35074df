/*
 * Requests an IM user token for a user ID: wraps the signed parameters with the user ID and
 * expiry, posts them through TokenService, and delivers the result to the callback through
 * ResponseSubscriber.
 */
package com.baidu.intercom;

import com.baidu.naviauto.retrofit.bean.IMTokenResponse;
import com.baidu.naviauto.retrofit.callback.ResponseCallback2;
import com.baidu.naviauto.retrofit.callback.ResponseSubscriber;
import com.baidu.naviauto.retrofit.callback.SchedulerTransformer;
import com.baidu.naviauto.retrofit.client.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

class UserTokenClient {

    static void requestUserToken(String userID, ResponseCallback2<IMTokenResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        // The signed map is nested under "params" beside the top-level userID and expires fields.
        map.put("params", SignParams.buildSignedParams());
        map.put("userID", userID);
        map.put("expires", 365);
        RetrofitManager.getRetrofit("intercom group service")
                .create(TokenService.class)
                .fetchUserToken(map)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResponseSubscriber(callback));
    }
}
