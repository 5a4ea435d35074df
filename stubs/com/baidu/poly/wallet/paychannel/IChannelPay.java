// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): a pay channel.
package com.baidu.poly.wallet.paychannel;

import android.app.Activity;

public interface IChannelPay {
    void pay(Activity activity, ChannelPayInfo channelPayInfo, ChannelPayCallback callback);
}
