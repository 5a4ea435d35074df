package com.baidu.mapframework.nirvana;

public final class R {

    public static final class string {
        public static final int app_name = 2131689831;

        private string() {
        }
    }

    private R() {
    }
}
