// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): a channel's outcome.
package com.baidu.poly.wallet.paychannel;

import org.json.JSONObject;

public interface ChannelPayCallback {
    void onResult(int code, String msg);

    void onResultDetail(int code, String msg, JSONObject detail);
}
