package com.baidu.ubc.api;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }
        public static final int app_name = 2131689831;
    }
}
