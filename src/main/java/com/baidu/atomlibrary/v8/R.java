package com.baidu.atomlibrary.v8;

public final class R {
    private R() {

    }
    public static final class string {
        public static final int app_name = 2131689831;

        private string() {
        }
    }
}
