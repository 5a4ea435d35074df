package com.baidu.mapframework.common.beans;

public final class R {

    public static final class string {
        public static final int app_name           =0x7f0f0049 ;
        public static final int module_name =0x7f0f04c1;
    }
}
