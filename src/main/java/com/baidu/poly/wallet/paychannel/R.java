package com.baidu.poly.wallet.paychannel;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int union_pay_backpress_cancel = 2131694164;

        public static final int union_pay_on_result_cancel = 2131694165;

        public static final int union_pay_onresume_cancel = 2131694166;

        public static final int union_pay_ontouch_cancel = 2131694167;

        public static final int union_pay_result_data_null_cancel = 2131694168;
    }
}
