package com.baidu.mapframework.search;

public final class R {

    public static final class bool {

        public static final int animation_enabled = 2131034113;
        public static final int bCountAppInRom = 2131034114;
        public static final int bExitWithBack = 2131034115;
        public static final int bGPRSAccessMode = 2131034116;
        public static final int bNotifyExitDialog = 2131034117;
        public static final int buildNumberVisable = 2131034118;
        public static final int enableBaiduNavi = 2131034121;
        public static final int enableCallTelephone = 2131034122;
        public static final int enableFetionShare = 2131034123;
        public static final int enableLogParameter = 2131034124;
        public static final int enableLogToLogcat = 2131034125;
        public static final int enableLogToSdcard = 2131034126;
        public static final int enableLogUserOperation = 2131034127;
        public static final int enableNAParticle = 2131034128;
        public static final int enablePushService = 2131034129;
        public static final int enableUpdate = 2131034130;
        public static final int enableVoiceSearch = 2131034131;
        public static final int flowHintVisable = 2131034132;
        public static final int monkeyTest = 2131034133;
        public static final int oemNumberVisable = 2131034135;
        public static final int publicTesting = 2131034136;
        public static final int showWarranty = 2131034137;
    }

    public static final class dimen {

        public static final int default_compass_x = 2131165349;
        public static final int default_compass_y = 2131165350;
    }

    public static final class drawable {

        public static final int icon_gcoding = 2131232304;
    }

    public static final class string {

        public static final int app_name = 2131689545;
        public static final int buildNumberStr = 2131689755;
        public static final int logToSdcardFileName = 2131690544;
        public static final int market = 2131690586;
        public static final int module_name = 2131690689;
        public static final int oemNumberStr = 2131692193;
        public static final int wifiWord = 2131693185;
    }
}
