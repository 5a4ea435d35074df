package com.baidu.baidumaps.platformbase;

public final class R {
    public static final class string {
        public static final int app_name = 2131689545;
        public static final int module_name = 2131690689;
    }
}
