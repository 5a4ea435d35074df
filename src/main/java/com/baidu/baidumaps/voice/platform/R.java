package com.baidu.baidumaps.voice.platform;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int module_name = 2131690689;
    }

}
