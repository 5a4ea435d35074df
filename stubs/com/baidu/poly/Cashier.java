// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the cashier. Paying is
// never possible here: every payment answers "failed" (6), unpaid, and no channel is started.
package com.baidu.poly;

import android.content.Context;
import android.os.Bundle;

import com.baidu.poly.wallet.paychannel.IChannelPay;

public class Cashier {

    public static final int RESULT_FAILED = 6;

    public interface PayResultListener {
        void onResult(int code, String msg);
    }

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder env(int env) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Cashier build() {
            return new Cashier();
        }
    }

    public void pay(Context context, Bundle params, IChannelPay channelPay, PayResultListener listener) {
        if (listener != null) {
            listener.onResult(RESULT_FAILED, "unpaid");
        }
    }
}
