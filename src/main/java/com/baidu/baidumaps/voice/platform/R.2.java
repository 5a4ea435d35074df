package com.baidu.baidumaps.voice.platform;

public final class R {

    public static final class string {

        public static final int module_name = 2131690689;
    }
}
