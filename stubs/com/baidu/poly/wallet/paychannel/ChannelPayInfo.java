// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): which channel pays and its
// order data.
package com.baidu.poly.wallet.paychannel;

import org.json.JSONObject;

public class ChannelPayInfo {
    public String channel;
    public JSONObject payInfo;
}
