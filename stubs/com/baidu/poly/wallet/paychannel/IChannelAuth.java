// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): a pay channel's
// no-password payment signing (its wallet app is not here).
package com.baidu.poly.wallet.paychannel;

import android.app.Activity;

import com.baidu.poly.http.Callback;

import org.json.JSONObject;

import java.io.Serializable;

public interface IChannelAuth extends Serializable {
    void aLiAuth(Activity activity, String signUrl, Callback<JSONObject> callback);
}
