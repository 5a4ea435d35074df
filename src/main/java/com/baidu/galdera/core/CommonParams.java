/*
 * Gathers the app's shared constants and a few process-wide settings in one static holder: integer
 * message codes for internal handler messages and for the connection protocol, socket ports and
 * names, key codes, storage and broadcast key strings, file names and fixed display text. A nested
 * enum pairs each vehicle channel with a code string that stays mutable at run time. The static
 * vehicleChannel field holds the current channel, and isVehicleChannelEqual compares it by code
 * rather than by identity. getMsgName turns an int back into a constant name by scanning public
 * fields through reflection, so every public int here, mutable ones included, shares one value
 * space for that lookup. The remaining helpers pick the notification id and icon from device and
 * SDK checks made on each call.
 */
package com.baidu.galdera.core;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.R;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.platform.comapi.util.OSCheck;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Every declared member is static and no instance state exists. Message groups sit in separate
 * sections but are not numerically partitioned, e.g. 4050 to 4063 is spread over four sections.
 * Before adding or changing a value, search the whole class, since an int that appears twice can
 * no longer be told apart by value.
 */
public class CommonParams implements GaldeRaComponent {

    /**
     * Each constant gets its code from the constructor, but setVehicleChannel can replace it
     * later, so the code rather than the constant's identity is what isVehicleChannelEqual
     * compares. As declared, every code is distinct, so comparing codes gives the same answer as
     * comparing constants until a setter call reassigns one.
     */
    public static enum VehicleChannel implements GaldeRaComponent {

        VEHICLE_CHANNEL_HYUNDAI("20022100"),
        VEHICLE_CHANNEL_HYUNDAI_LFSONATA("20022101"),
        VEHICLE_CHANNEL_HYUNDAI_CFMISTRA("20022102"),
        VEHICLE_CHANNEL_HYUNDAI_MDAVANTE("20022103"),
        VEHICLE_CHANNEL_HYUNDAI_LMIX35("20022104"),
        VEHICLE_CHANNEL_HYUNDAI_GCIX25("20022105"),
        VEHICLE_CHANNEL_HYUNDAI_GRANDSANTEFE("20022106"),
        VEHICLE_CHANNEL_KIA("20032100"),
        VEHICLE_CHANNEL_KIA_KX5("20032101"),
        VEHICLE_CHANNEL_KIA_K3("20032102"),
        VEHICLE_CHANNEL_AUDI("20041100"),
        VEHICLE_CHANNEL_AUDI_DUAL_AUDIO("20042100"),
        VEHICLE_CHANNEL_DAIMLER("20062100"),
        VEHICLE_CHANNEL_SHANGHAIGM_CADILLAC("20181100"),
        VEHICLE_CHANNEL_SHANGHAIGM_CADILLAC_DUAL_AUDIO("20182100"),
        VEHICLE_CHANNEL_SHANGHAIGM_BUICK("20191100"),
        VEHICLE_CHANNEL_SHANGHAIGM_BUICK_DUAL_AUDIO("20192100"),
        VEHICLE_CHANNEL_SHANGHAIGM_CHEVROLET("20201100"),
        VEHICLE_CHANNEL_SHANGHAIGM_CHEVROLET_DUAL_AUDIO("20202100"),
        VEHICLE_CHANNEL_BYD("20211100"),
        VEHICLE_CHANNEL_CHANGAN_CS15("20092101"),
        VEHICLE_CHANNEL_CHANGAN_V716("20092102"),
        VEHICLE_CHANNEL_CHANGAN_CS3516("20092103"),
        VEHICLE_CHANNEL_CHANGAN_YIDONG16("20092104"),
        VEHICLE_CHANNEL_CHANGAN_RUICHENG16("20092105"),
        /**
         * VEHICLE_CHANNEL_CHANGAN, with 20092100, is declared after its 20092101 to 20092105
         * entries, so declaration order, which fixes ordinal() and the order of values(), does not
         * follow code order. Inserting or moving a constant shifts the ordinals of those after it.
         */
        VEHICLE_CHANNEL_CHANGAN("20092100"),
        VEHICLE_CHANNEL_CHEVROLET_K216("20222103"),
        VEHICLE_CHANNEL_DUAL_AUDIO_TRACK("20012100"),
        VEHICLE_CHANNEL_SHANGHAIGM("20051100"),
        VEHICLE_CHANNEL_PANASONIC("20071100"),
        VEHICLE_CHANNEL_VOLKSWAGEN("20081100"),
        VEHICLE_CHANNEL_HARMAN("20101100"),
        VEHICLE_CHANNEL_DELPHI("20111100"),
        VEHICLE_CHANNEL_HUAYANG_MTK3360("20122100"),
        VEHICLE_CHANNEL_HUAYANG_MTK8317("20122101"),
        VEHICLE_CHANNEL_ALPINE("20131100"),
        VEHICLE_CHANNEL_PIONEER("20141100"),
        VEHICLE_CHANNEL_ROADROVER_MSTAR786("20152100"),
        VEHICLE_CHANNEL_ROADROVER_MSTAR786_2("20152200"),
        VEHICLE_CHANNEL_ROADROVER_QUANZHI("20152101"),
        VEHICLE_CHANNEL_ROADROVER_MTK8317("20152102"),
        VEHICLE_CHANNEL_FEIGE_G6("20162100"),
        VEHICLE_CHANNEL_FEIGE_G8("20162101"),
        VEHICLE_CHANNEL_FEIGE_G9("20162102"),
        VEHICLE_CHANNEL_WISTEON("20171100"),
        VEHICLE_CHANNEL_YUANFENG("20222101"),
        VEHICLE_CHANNEL_YUANFENG_CSRA("20222102"),
        VEHICLE_CHANNEL_KAIYUE("20302100"),
        VEHICLE_CHANNEL_GUANGFENG_LEVIN("20452100"),
        VEHICLE_CHANNEL_GUANGFENG_HIGHLANDER("20452101"),
        VEHICLE_CHANNEL_GUANGFENG_AVN("20452102"),
        VEHICLE_CHANNEL_GUANGFENG_LEVIN_PHV("20452106"),
        VEHICLE_CHANNEL_YUANFENG_ELH_PCBA("20482100"),
        VEHICLE_CHANNEL_YUANFENG_ELH_ONLINE("20482101"),
        VEHICLE_CHANNEL_YUANFENG_YILI("20542100"),
        VEHICLE_CHANNEL_YIQIFENGTIAN_COROLLA_DA("20282119"),
        VEHICLE_CHANNEL_YIQIFENGTIAN_COROLLA_GSHV("20282120"),
        VEHICLE_CHANNEL_IZOA_PANASONIC("20282126"),
        VEHICLE_CHANNEL_TOYOTA_RAV4("21070001"),
        VEHICLE_CHANNEL_OTHER(""),
        VEHICLE_CHANNEL_AFTERMARKET("20000000"),
        VEHICLE_CHANNEL_PREINSTALLMARKET("20000001"),
        /**
         * This constant is the starting value of the outer vehicleChannel field, so
         * isVehicleChannelEqual compares against "20011100" until some other channel is assigned
         * there.
         */
        VEHICLE_CHANNEL_NORMAL("20011100");

        /**
         * Runs once per constant while the enum class initializes; after that, setVehicleChannel
         * is the only way a code changes.
         */
        private VehicleChannel(String channel) {
           mVehicleChannel= channel;
        }
        /**
         * Not final: each enum constant is one shared instance, so an overwrite here is seen by
         * every holder of that constant in the process, including the outer vehicleChannel field.
         */
        private String mVehicleChannel;
        /**
         * Synchronized on the constant itself, matching setVehicleChannel, so a reader that goes
         * through this method sees the latest code written through the setter.
         */
        public synchronized  String getVehicleChannel()
        {
            return mVehicleChannel;
        }
        
        /**
         * Replaces this constant's code everywhere it is used. Giving it another constant's code
         * makes isVehicleChannelEqual report those two as equal. Giving it null makes
         * isVehicleChannelEqual throw NullPointerException whenever this constant is the current
         * vehicleChannel; if it is only the argument, the comparison returns false.
         */
        public synchronized void setVehicleChannel(String channel)
        {
            mVehicleChannel=channel;
        }
    }
    /**
     * A compile-time constant, like every static final primitive or String here with a constant
     * initializer: javac copies the value into each class that reads it and drops branches it
     * disables, so changing it needs those classes rebuilt too, not just this one.
     */
    public static final boolean POWER_TEST = false;

    /**
     * Non-final, so readers get the current value at run time. An assignment elsewhere reaches the
     * next reader without recompiling. It starts as true.
     */
    public static  boolean IS_DISPLAY_USB_SETTING = true;
    public static final boolean IS_SEND_ACTION_DOWN = false;

    /**
     * Starts null; concatenating it into a path before it is assigned yields the text "null" in
     * that path, so readers need to check it first.
     */
    public static  String SD_DIR = null;
    /**
     * On Android File.separator is "/", giving "BaiduGaldera/bnav". The first part repeats
     * SD_DIR_NAME, which is declared separately, so the two must change together.
     */
    public static final String SD_NAV_DIR_NAME = "BaiduGaldera" + File.separator + "bnav";
    public static final  String TEMPERATURE_UNIT = "°C";
    /**
     * Same file name as NETEASE_MUSIC_TEMP_FILE below, but without the leading slash; the two are
     * separate literals, so a rename means editing both.
     */
    public static final String ONLINE_MUSIC_BUFFER_TMP_FILE = "netease_tmp.mp3";
    
    /**
     * The leading slash lets it be appended to a directory string that has no trailing slash, e.g.
     * "/x" plus this gives "/x/netease_tmp.mp3". Being non-final, it is read at run time instead
     * of being inlined.
     */
    public static   String NETEASE_MUSIC_TEMP_FILE = "/netease_tmp.mp3";

    /**
     * Mutable and starting at 0. getMsgName reads live values, so getMsgName(0) may return this
     * name or any of the many other public ints that currently hold 0.
     */
    public static int APP_DEFAULT_TOP_BAR_HEIGHT = 0;
    /**
     * getMsgName(6) may return this name or another 6, such as MSG_CHANNEL_ID_TOUCH. Once this
     * field is reassigned, it matches its new value instead.
     */
    public static int LOG_LEVEL = 6;
    /**
     * These run-time settings start from the defaults given here. As plain static fields, any
     * assignment reaches later readers without rebuilding dependent classes, unlike the final
     * constants.
     */
    public static String BUILD_NUMBER = "";
    public static boolean OPEN_NAVI = true;
    public static boolean CAR_SERVICE = false;
    public static String RELEASE_CHANNEL = "";
    
    public static boolean OPEN_LOG_FILE = false;
    public static boolean isSupportUpdate = true;
    /**
     * Current channel read by isVehicleChannelEqual; setting it to null makes that method throw
     * NullPointerException. Assigning another constant here switches channels. Calling
     * setVehicleChannel instead rewrites the code of a constant shared by all its users.
     */
    public static VehicleChannel vehicleChannel =VehicleChannel.VEHICLE_CHANNEL_NORMAL;
    public static String vehicleCUID="";
    public static String vehicleAppVersion = "";
    /**
     * Decides on every call, with no caching: 99910001 when OSCheck's vendor check is true,
     * otherwise 5000. The vendor id is private, so getMsgName cannot return its name, while
     * getMsgName(5000) finds APP_NOTIFICATION_ID.
     */
    public static int getAppNotificationId() {
        if (OSCheck.getInstance().isOPPO()) {
            return APP_NOTIFICATION_ID_OPPO;
        }
        return APP_NOTIFICATION_ID;
    }

    /**
     * Returns an R.drawable id picked on each call from the SDK singleton's variant check.
     * Resource ids are generated per app package, so the int is only meaningful with this app's
     * resources.
     */
    public static int getIcon() {
        if (GaldeRaSdk.getInstance().isSamsungVersion()) {
            return R.drawable.ic_launcher_samsung;
        }
        return R.drawable.ic_launcher;
    }

    /**
     * Looks up the name of the public constant whose int value equals the given one.
     * Returns null when none matches.
     */
    public static String getMsgName(int value) {
        // The scan stops at the first hit. When a value is shared, the name returned therefore
        // depends on the order of the array getFields returns, and Java does not specify that
        // order.
        int index = 0;
        String name = null;
        Field[] fields;
        int length;
        try {
            // getFields returns only public fields, including public ones inherited from
            // supertypes. The private notification id is never scanned, and the nested enum is a
            // member type rather than a field, so it is skipped too.
            fields = CommonParams.class.getFields();
            length = fields.length;
        } catch (Exception e) {
            LogUtil2.d("GetMsgName", "get msg name fail : " + e);
            return name;
        }
        // Linear scan over the hundreds of public fields on every call; no value-to-name map is
        // kept between calls.
        for (; index < length; index++) {
            try {
                // For static fields the object argument is ignored. String, boolean and enum
                // fields make getInt throw IllegalArgumentException, which the catch below
                // swallows. Example: getMsgName(0x10035) compares 65589 with each int and returns
                // MSG_CMD_MEDIA_INFO, while getMsgName(1001) may return MSG_CMD_PROTOCOL_VERSION
                // (0x3E9) or MSG_CONNECT_STATUS_PRECONNECT.
                if (fields[index].getInt(CommonParams.class) == value) {
                    name = fields[index].getName();
                    break;
                }
            } catch (Exception e) {
                // not an int field, skip it
            }
        }
        return name;
    }

    /**
     * Compares code strings, not enum identity. With the default channel, passing
     * VEHICLE_CHANNEL_NORMAL compares "20011100" with itself and returns true, while passing
     * VEHICLE_CHANNEL_KIA compares it with "20032100" and returns false. A null argument throws
     * NullPointerException.
     */
    public static boolean isVehicleChannelEqual(VehicleChannel channel) {
        if (vehicleChannel.getVehicleChannel().equals(channel.getVehicleChannel())) {
            return true;
        }
        return false;
    }

    public static String getAppNotificationText() {
        return "\u201cExampleGaldeRa+\u201d\u670d\u52a1\u6b63\u5728\u8fd0\u884c";
    }

    public static String getAppNotificationTitle() {
        return "ExampleGaldeRa+";
    }

    /**
     * Mutable values starting at 0 and false. While the counters are still 0, getMsgName(0) can
     * return their names as well.
     */
    public static int WakeUpCount = 0;
    public static int ScenceCount = 0;
    public static boolean Test = false;
    /**
     * Bare file names with no directory; whatever places them on disk supplies the path.
     */
    public static final String GALDERA_APK_NAME = "GaldeRa.apk";
    public static final String INPUT_JAR_ANDROID = "bdim.jar";
    public static final String VEHICLE_APK_NAME = "GaldeRa-Vehicle.apk";

    /**
     * Non-final although it holds a fixed key, so it is read at run time rather than copied into
     * dependent classes.
     */
    public static String BETA_APP_UPDATE_INIT = "beta_app_download_init";

    public static int WALKING_REGULATIONLIST_COUNT = 2;

    /**
     * Key names for the parts of one hot-change icon entry. Any stored or exchanged data depends
     * on their text, not on the constant names.
     */
    public static final String HOT_CHANGE_ICON_URL = "icon_url";

    public static final String HOT_CHANGE_ICON_NAME = "icon_name";

    public static final String HOT_CHANGE_ICON_JUMP_TYPE = "icon_jump_type";

    public static final String HOT_CHANGE_ICON_JUMP_URL = "icon_jump_url";

    public static final String HOT_CHANGE_ICON_RED_POINT = "icon_red_point";

    public static final String HOT_CHANGE_ICON_ID = "icon_id";

    /**
     * Continues MSG_HOME_ACT_AREA_NEWEST (30121) and MSG_HOME_OVER_VALUE_NEWEST (30122), which are
     * declared much further down, so the 3012x range spans sections and both places need checking
     * before a value is reused.
     */
    public static final int MGS_HOT_CHANGE_ICON_IN_MORE_SERVICE = 30123;

    /**
     * Private, so other classes reach it only through getAppNotificationId, and getMsgName cannot
     * return its name.
     */
    private static final int APP_NOTIFICATION_ID_OPPO = 99910001;

    public static final int APP_NOTIFICATION_ID = 5000;

    /**
     * A run from 0 to 4; both 0 and 1 are also held by many unrelated constants, so the int alone
     * does not tell which group it came from.
     */
    public static final int APP_UNDOWNLOAD = 0;

    public static final int APP_DOWNLOADING = 1;

    public static final int APP_DOWNLOADING_SUSPEND = 2;

    public static final int APP_DOWNLOADED_NOT_INSTALL = 3;

    public static final int APP_INSTALL = 4;

    /**
     * Fixed display text. There are seven of these for five int states, and nothing in this class
     * ties them to the ints, so any pairing lives in the code that uses them.
     */
    public static final String APP_UNDOWNLOAD_DESCRIBE = "\u672a\u4e0b\u8f7d";

    public static final String APP_DOWNLOADING_DESCRIBE = "\u4e0b\u8f7d\u4e2d";

    public static final String APP_DOWNLOADING_SUSPEND_DESCRIBE = "\u4e0b\u8f7d\u6682\u505c";

    public static final String APP_DOWNLOADED_DESCRIBE = "\u5df2\u4e0b\u8f7d";

    public static final String APP_DOWNLOAD_DESCRIBE = "\u4e0b\u8f7d";

    public static final String APP_DOWNLOAD_NOT_INSTALL_DESCRIBE = "\u672a\u5b89\u88c5";

    public static final String APP_INSTALL_DESCRIBE = "\u5b89\u88c5";

    public static final String SKIN_NAME_GOLD = "GaldeRaSkin.cls";

    public static final String SKIN_NAME_BLUE = "CLS_Blue.cls";

    /**
     * Both skins carry version code 3. Names and codes are independent constants, so bumping one
     * skin needs its own code changed by hand.
     */
    public static final int SKIN_VERSIONCODE_GOLD = 3;

    public static final int SKIN_VERSIONCODE_BLUE = 3;

    public static final String SCREENCAP_ANDROID = "bdsc";

    /**
     * Equals SCREENCAP_ANDROID plus SCREENCAP_STRING_XX ("bdsc" + "xx" = "bdscxx"), and the
     * numbered names below share the same prefix. All are separate literals, so changing the
     * prefix means editing each one.
     */
    public static final String SCREENCAP_ANDROID_XX = "bdscxx";

    public static final String SCREENCAP_ANDROID_16 = "bdsc16";

    public static final String SCREENCAP_ANDROID_17 = "bdsc17";

    public static final String SCREENCAP_ANDROID_18 = "bdsc18";

    public static final String SCREENCAP_ANDROID_19 = "bdsc19";

    public static final String SCREENCAP_ANDROID_19_01 = "bdsc19_01";

    public static final String RELEASE_CHANNEL_GOOGLEPLAY = "1012961a";

    public static final String SCREENCAP_STRING_XX = "xx";

    /**
     * 10 * 1000000 evaluates to 10,000,000, a decimal multiple, not a multiple of 1,048,576. The
     * int range easily holds it.
     */
    public static final int GALDERA_MINIMUM_SPACE_LINE = 10 * 1000000;

    public static final String DATA_TMP_DIR = "/data/local/tmp";

    /**
     * A compile-time constant, so it is copied into readers. SD_NAV_DIR_NAME is built with
     * File.separator, which is not a constant expression, so that one is read at run time instead.
     */
    public static final String SD_DIR_NAME = "BaiduGaldera";

    public static final String SERVER_WEATHER_URL = "http://www.weather.com.cn";

    public static final String SERVER_YUANMENG_URL = "http://lbs.mecall.healthlink.cn:8080/map/services/Ecallservice?wsdl";

    public static final String DEFAULT_CITY_ID = "101010100";
    
    public static final String WEATHER_STATUS_FINE = "晴";

    public static final String WEATHER_STATUS_CLOUDY = "多云";

    public static final String WEATHER_STATUS_SHADE = "阴";

    public static final String WEATHER_STATUS_RAIN = "雨";

    public static final String WEATHER_STATUS_SNOW = "雪";

    public static final String TYPE_OF_OS = "Android";

    /**
     * High is 1 and low is 0, so a plain numeric comparison ranks high above low.
     */
    public static final int PRIORITY_HIGH = 1;

    public static final int PRIORITY_LOW = 0;

    /**
     * Match is 1 and mismatch is 2, so an unset 0 equals neither.
     */
    public static final int PROTOCOL_VERSION_NOT_MATCH = 2;

    public static final int PROTOCOL_VERSION_MATCH = 1;

    /**
     * Run from 1 to 5 with no zero, so a default-initialized int field matches no gear.
     */
    public static final int GEAR_NEUTRAL=1;
    public static final int GEAR_PARK=2;
    public static final int GEAR_DRIVE=3;
    public static final int GEAR_LOW=4;
    public static final int GEAR_REVERSE=5;
    // Protocol version: major and minor.
    public static final int PROTOCOL_VERSION_MINOR_VERSION = 0;

    /**
     * Major versions 1 to 4 all share the single minor version 0 declared above.
     */
    public static final int PROTOCOL_VERSION_MAJOR_VERSION_1 = 1;
    
    public static final int PROTOCOL_VERSION_MAJOR_VERSION_2 = 2;
    
    public static final int PROTOCOL_VERSION_MAJOR_VERSION_3 = 3;
    
    public static final int PROTOCOL_VERSION_MAJOR_VERSION_4 = 4;
    
    public static final int VOICE_RECOG_REBOOT_TIME = 3000;

    /**
     * Each stream has its own fixed port: command 7240, video 8240, audio 9240, touch 9340 and
     * data 9440. The TTS and VR audio ports are derived from the audio port below.
     */
    public static final int SERVER_SOCKET_PORT = 7240;

    public static final int SERVER_VIDEO_SOCKET_PORT = 8240;

    public static final int SERVER_AUDIO_SOCKET_PORT = 9240;

    /**
     * A constant expression: 9240 + 1 = 9241, and the VR port below is 9240 + 2 = 9242. Both are
     * copied into readers, so moving SERVER_AUDIO_SOCKET_PORT moves them only after dependents are
     * rebuilt; the touch port 9340 stays fixed.
     */
    public static final int SERVER_AUDIO_TTS_SOCKET_PORT = SERVER_AUDIO_SOCKET_PORT + 1;

    public static final int SERVER_AUDIO_VR_SOCKET_PORT = SERVER_AUDIO_SOCKET_PORT + 2;

    public static final int SERVER_TOUCH_SOCKET_PORT = 9340;

    public static final int SERVER_DATA_SOCKET_PORT = 9440;

    /**
     * One name per port: Cmd, Media, TTS, VR, Video, Touch and Data. These are independent of the
     * port numbers, so any pairing between them has to be kept by hand.
     */
    public static final String SERVER_SOCKET_NAME = "Cmd";

    /**
     * The connection-state values are declared out of numeric order: DISCONNECT 0, CONNECTED 1,
     * NOWIFI 2, LOWPOWER 3.
     */
    public static final int VALUE_LOWPOWER = 3;

    public static final int VALUE_DISCONNECT = 0;

    public static final int VALUE_CONNECTED = 1;

    public static final int VALUE_NOWIFI = 2;

    // WiFi频点
    public static final int VALUE_FRE_24G = 0;

    public static final int VALUE_FRE_5G = 1;

    // 车机连接WiFi类型
    public static final int VALUE_TYPE_NONE = 0;

    public static final int VALUE_TYPE_WIFI = 1;

    public static final int VALUE_TYPE_WIFI_DIRECT = 2;

    /**
     * 3 equals VALUE_TYPE_WIFI | VALUE_TYPE_WIFI_DIRECT (1 | 2), and NONE is 0, so the four values
     * also read as a two-bit set.
     */
    public static final int VALUE_TYPE_ALL = 3;
    public static final String SERVER_SOCKET_AUDIO_NAME = "Media";

    public static final String SERVER_SOCKET_AUDIO_TTS_NAME = "TTS";

    public static final String SERVER_SOCKET_AUDIO_VR_NAME = "VR";

    public static final String SERVER_SOCKET_VIDEO_NAME = "Video";

    public static final String SERVER_SOCKET_TOUCH_NAME = "Touch";

    public static final String SERVER_SOCKET_DATA_NAME = "Data";

    //Add for message interaction between different service.
    public static final int MSG_CHANNEL_ID = 1;

    /**
     * Channel ids run from 1 to 7 and reuse small ints held elsewhere, e.g. 2 is also GEAR_PARK
     * and MSG_CMD_CAR_TYPE_LINUX, so getMsgName(2) cannot say which one was meant.
     */
    public static final int MSG_CHANNEL_ID_VIDEO = 2;

    public static final int MSG_CHANNEL_ID_AUDIO = 3;

    public static final int MSG_CHANNEL_ID_AUDIO_TTS = 4;

    public static final int MSG_CHANNEL_ID_AUDIO_VR = 5;

    public static final int MSG_CHANNEL_ID_TOUCH = 6;

    public static final int MSG_CHANNEL_ID_UPDATE = 7;

    public static final int MSG_CHANNEL_SPECIAL_SETTINGS = 0x01018003;

    public static final int MSG_CMD_DEFAULT_VALUE = 0;

    /**
     * Car types run from 1 to 5, with the shared default of 0 declared just above.
     */
    public static final int MSG_CMD_CAR_TYPE_DEFAULT = 1;

    public static final int MSG_CMD_CAR_TYPE_LINUX = 2;

    public static final int MSG_CMD_CAR_TYPE_QNX = 3;

    public static final int MSG_CMD_CAR_TYPE_WINCE = 4;

    public static final int MSG_CMD_CAR_TYPE_ANDROID = 5;

    /**
     * Consecutive car-data codes 0x1800F to 0x18013; the gear code 0x18029 and the subscribe reply
     * 0x18032 sit higher in the same 0x18xxx block.
     */
    public static final int MSG_CMD_CAR_VELOCITY = 0x1800F;

    public static final int MSG_CMD_CAR_GPS = 0x18010;

    public static final int MSG_CMD_CAR_GYROSCOPE = 0x18011;

    public static final int MSG_CMD_CAR_ACCELERATION = 0x18012;

    public static final int MSG_CMD_CAR_OIL = 0x18013;

     public static final int MSG_CMD_CAR_DATA_GEAR = 0x18029;

    public static final int MSG_CMD_CAR_DATA_SUBSCRIBE_RSP = 0x18032;
    
    /**
     * This request, 0x10031, and the reply above it, 0x18032, differ in the high part (0x10 versus
     * 0x18) and have consecutive low parts. The same alternation recurs in later exchanges, so a
     * new pair should keep its value free in both ranges.
     */
    public static final int MSG_CMD_CAR_DATA_SUBSCRIBE_REQ = 0x10031;
    
    public static final int MSG_CMD_CAR_DATA_START_REQ = 0x10033;
    
    public static final int MSG_CMD_CAR_DATA_STOP_REQ = 0x10034;

    public static final int MSG_CMD_PHONE_TYPE_DEFAULT = 1;

    public static final int MSG_CMD_PHONE_TYPE_IOS = 2;

    public static final int MSG_CMD_PHONE_TYPE_ANDROID = 3;

    /**
     * Written in decimal, unlike most neighbours: 65540 is 0x10004, and 65542 below is 0x10006,
     * one above MSG_CMD_HU_INFO (0x18003) and MSG_CMD_HU_BT_OOB_INFO (0x18005) in their low parts.
     */
    public static final int MSG_CMD_MD_INFO = 65540;

    public static final int MSG_CMD_MD_BT_OOB_INFO = 65542;

    public static final int MSG_CMD_FOREGROUND = 0x1001B;

    public static final int MSG_CMD_BACKGROUND = 0x1001C;

    public static final int MSG_CMD_SCREEN_ON = 0x10018;

    public static final int MSG_CMD_TELE_STATE_CHANGE_INCOMING = 0x10014;

    public static final int MSG_CMD_TELE_STATE_CHANGE_OUTGOING = 0x10015;

    public static final int MSG_CMD_TELE_STATE_CHANGE_IDLE = 0x10016;

    public static final int MSG_CMD_TELE_STATE_CHANGE_INCALLING = 0x10017;

    public static final int MSG_CMD_SCREEN_OFF = 0x10019;

    public static final int MSG_CMD_SCREEN_USERPRESENT = 0x1001A;

    public static final int MSG_CMD_GO_TO_DESKTOP = 0x10021;

    public static final int MSG_CMD_MIC_RECORD_WAKEUP_START = 0x10022;

    public static final int MSG_CMD_MIC_RECORD_END = 0x10023;

    public static final int MSG_CMD_MIC_RECORD_RECOG_START = 0x10024;

    public static final int MSG_CMD_MODULE_STATUS = 0x10026;

    public static final int MSG_CMD_ASR_VERSION_MATCH = 0x10062;

    /**
     * The header field widths add up: 16 + 32 + 16 = 64, which is MSG_CMD_HEAD_SIZE_BIT, and 64 /
     * 8 = 8, which is this byte size. Changing one width means updating both totals.
     */
    public static final int MSG_CMD_HEAD_SIZE_BYTE = 8;

    public static final int MSG_CMD_HEAD_SIZE_LENGTH = 16;

    public static final int MSG_CMD_HEAD_SIZE_SERVICE_TYPE = 32;

    public static final int MSG_CMD_HEAD_SIZE_RESERVED = 16;

    public static final int MSG_CMD_HEAD_SIZE_BIT = 64;

    /**
     * 32 * 1024 = 32768.
     */
    public static final int MSG_CMD_MAX_DATA_LEN = 32*1024;

    /**
     * 0x3E9 is 1001, the same int as MSG_CONNECT_STATUS_PRECONNECT, so getMsgName(1001) may return
     * either name.
     */
    public static final int MSG_CMD_PROTOCOL_VERSION = 0x3E9;

    /**
     * Message types run from 0 to 3, with 0 as the reserved value.
     */
    public static final int MSG_CMD_TYPE_RESERVED = 0;

    public static final int MSG_CMD_TYPE_REQUEST = 1;

    public static final int MSG_CMD_TYPE_RESPONSE = 2;

    public static final int MSG_CMD_TYPE_NOTIFICATION = 3;

    public static final int MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS = 0x10002;

    public static final int MSG_CMD_CONNECT_EXCEPTION = 0x10037;

    public static final int MSG_CMD_MEDIA_INFO=0x10035;

    public static final int MSG_CMD_REQUEST_GO_TO_FOREGROUND=0x10038;

    public static final int MSG_CMD_MEDIA_PROGRESS_BAR=0x10036;

    public static final int MSG_CMD_UI_ACTION_SOUND=0x10039;

    public static final int MSG_CMD_NAVI_NEXT_TURN_INFO=0x10030;

    public static final int MSG_CMD_BT_HFP_REQUEST=0x10040;

    public static final int MSG_CMD_BT_HFP_INDICATION=0x18041;

    public static final int MSG_CMD_GALDERA_DATA_SUBSCRIBE= 0x18043;

    public static final int MSG_CMD_BT_HFP_CONNECTION=0x18042;

    /**
     * Decimal again: 65615 is 0x1004F, 65620 is 0x10054 and 65613 is 0x1004D, all inside the
     * 0x10xxx block written in hex elsewhere.
     */
    public static final int MSG_CMD_BT_HFP_STATUS_REQUEST = 65615;

    public static final int MSG_CMD_BT_IDENTIFY_RESULT_IND = 65620;

    public static final int MSG_CMD_START_BT_AUTOPAIR_REQUEST = 65613;
    
    public static final int MSG_CMD_ERROR_CODE = 0x18055;

    public static final int MSG_CMD_LAUNCH_MODE_NORMAL = 0x1801D;

    public static final int MSG_CMD_LAUNCH_MODE_PHONE = 0x1801E;

    public static final int MSG_CMD_LAUNCH_MODE_MAP = 0x1801F;

    public static final int MSG_CMD_LAUNCH_MODE_MUSIC = 0x18020;

    public static final int MSG_CMD_GO_TO_FOREGROUND=0x18025;

    /**
     * 98318 is 0x1800E, directly below MSG_CMD_CAR_VELOCITY (0x1800F).
     */
    public static final int MSG_CMD_PAUSE_MEDIA = 98318;
    
    public static final int MSG_CMD_FOCUS_CHANGE = 0x1005E;
    
    public static final int MSG_CMD_TIME_SYNC = 0x10060;
    
    /**
     * The authentication codes step through consecutive low parts while alternating high parts:
     * MSG_CMD_HU_AUTHEN_REQUEST 0x18048, this 0x10049, MSG_CMD_HU_AUTHEN_RESULT 0x1804A, then
     * MSG_CMD_MD_AUTHEN_RESULT, whose 65611 is 0x1004B.
     */
    public static final int MSG_CMD_MD_AUTHEN_RESPONSE = 0x10049;

    public static final int MSG_CMD_MD_AUTHEN_RESULT = 65611;

    public static final int MSG_CMD_MD_FEATURE_CONFIG_REQUEST = 65617;
    
    public static final int MSG_CMD_FOCUS_AREA_STATUS = 0x10070;
    
    public static final int MSG_CMD_BT_HFP_CALL_STATUS_COVER = 0x10058;
    
    /**
     * Each encoder command has an acknowledgement one step above it in the other block: INIT
     * 0x18007 with INIT_DONE 0x10008, and FRAME_RATE_CHANGE 0x1800C with its DONE 0x1000D.
     */
    public static final int MSG_CMD_VIDEO_ENCODER_INIT = 0x18007;

    public static final int MSG_CMD_VIDEO_ENCODER_START = 0x18009;

    public static final int MSG_CMD_VIDEO_ENCODER_PAUSE = 0x1800A;

    public static final int MSG_CMD_VIDEO_ENCODER_RESET = 0x1800B;

    public static final int MSG_CMD_VIDEO_ENCODER_FRAME_RATE_CHANGE = 0x1800C;

    public static final int MSG_CMD_VIDEO_ENCODER_INIT_DONE = 0x10008;

    public static final int MSG_CMD_VIDEO_ENCODER_FRAME_RATE_CHANGE_DONE = 0x1000D;

    /**
     * 1040 is 0x410, far from the 0x10xxx block. It lands beside MSG_VIDEO_NOT_REFRESH_TIMEOUT
     * (1038) and MSG_BDIM_SHOW_TOAST (1039).
     */
    public static final int MSG_CMD_VIDEO_ADAPT_DONE = 1040;

    public static final int MSG_CMD_BT_HFP_RESPONSE=0x1804E;

    public static final int MSG_CMD_BT_HFP_STATUS_RESPONSE=0x18050;

    /**
     * Together with MSG_CMD_GALDERA_DATA_SUBSCRIBE (0x18043) and its DONE (0x10044), these form
     * the run 0x18043 to 0x18046.
     */
    public static final int MSG_CMD_GALDERA_DATA_SUBSCRIBE_START = 0x18045;

    public static final int MSG_CMD_GALDERA_DATA_SUBSCRIBE_STOP = 0x18046;

    public static final int MSG_CMD_NAVI_ASSITANTGUIDE_INFO=0x18047;

    public static final int MSG_CMD_GALDERA_DATA_SUBSCRIBE_DONE=0x10044;

    public static final int MSG_CMD_BT_START_IDENTIFY_REQ=0x18053;

	public static final int MSG_CMD_HU_AUTHEN_REQUEST = 0x18048;
	
	public static final int MSG_CMD_HU_AUTHEN_RESULT = 0x1804A;

	/**
	 * The JPEG acknowledgement is 0x10057, one step above 0x18056 in the other block.
	 */
	public static final int MSG_CMD_VIDEO_ENCODER_JPEG = 0x18056;
	
	public static final int MSG_CMD_VIDEO_ENCODER_JPEG_ACK = 0x10057;
	
	public static final int MSG_CMD_HU_VOICE_CONTROL = 0x10066;

  	/**
  	 * The matching DONE below is written as 98418, which is 0x18072, one step above this 0x10071.
  	 */
  	public static final int MSG_CMD_MIC_RECORD_PREPARE_START = 0x10071;

  	public static final int MSG_CMD_MIC_RECORD_PREPARE_DONE = 98418;

  	public static final int MSG_CMD_DEVICE_VERSION_INFO = 0x10068;

  	public static final int MSG_CMD_HU_CONNECT_STATISTIC = 0x18060;

    public static final int MSG_CMD_HU_FEATURE_CONFIG_RESPONSE = 0x18052;
    public static final int MSG_CMD_HU_INFO = 0x18003;
    public static final int MSG_CMD_HU_BT_OOB_INFO = 0x18005;

  	public static final int MSG_CMD_HU_PROTOCOL_VERSION = 0x18001;

	/**
	 * The key-exchange codes run in sequence with alternating high parts:
	 * MSG_CMD_MD_RSA_PUBLIC_KEY_REQUEST 0x1006A, MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE 0x1806B, this
	 * 0x1006C, MSG_CMD_HU_AES_REC_RESPONSE 0x1806D, then MSG_CMD_MD_ENCRYPT_READY 0x1006E.
	 */
	public static final int MSG_CMD_MD_AES_KEY_SEND_REQUEST = 0x1006C;
	
	public static final int MSG_CMD_MD_RSA_PUBLIC_KEY_REQUEST = 0x1006A;

	public static final int MSG_CMD_HU_AES_REC_RESPONSE = 0x1806D;
	
	public static final int MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE = 0x1806B;
	
	public static final int MSG_CMD_MD_ENCRYPT_READY = 0x1006E;

	public static final int MSG_CMD_MD_EXIT = 0x10059;

	/**
	 * A separate 0x19xxx block, numbered 0x19001 to 0x1900B without gaps.
	 */
	public static final int MSG_CMD_BOX_CHANGE_FRAME_WH = 0x19001;

	public static final int MSG_CMD_BOX_VIDEO_HEARTBEAT = 0x19002;
	
	public static final int MSG_CMD_BOX_HELLO = 0x19003;

	public static final int MSG_CMD_BOX_H264_LIST = 0x19004;

	public static final int MSG_CMD_BOX_H264LIST_REQUEST = 0x19005;

	public static final int MSG_CMD_BOX_H264LIST_RESPONSE = 0x19006;

	public static final int MSG_CMD_BOX_SEND_H264_REQUEST = 0x19007;

	public static final int MSG_CMD_BOX_SEND_H264_START = 0x19008;
	
	public static final int MSG_CMD_BOX_SEND_H264_DATA = 0x19009;

	public static final int MSG_CMD_BOX_SEND_H264_END = 0x1900A;
	
	public static final int MSG_CMD_BOX_H264_DONE = 0x1900B;

	/**
	 * Statistic info 0x18027 and module control 0x18028 sit directly below the gear code 0x18029.
	 */
	public static final int MSG_CMD_MODULE_CONTROL=0x18028;

	public static final int MSG_CMD_STATISTIC_INFO=0x18027;
    
    /**
     * Home messages use 3001 to 3020 with gaps. 3018 is taken by MSG_TEST_DATA_SPEED, declared in
     * another section.
     */
    public static final int MSG_HOME_UPDATE_WEATHER = 3001;

    public static final int MSG_HOME_GET_WEATHER = 3002;

    public static final int MSG_HOME_REQUEST_WEATHER_FROM_PHONE = 3003;

    public static final int MSG_HOME_GET_WEATHER_FROM_PHONE = 3004;

    public static final int MSG_HOME_GET_WEATHER_FROM_BAIDU = 3005;

    public static final int MSG_HOME_CHANGE_CONNECT_BUTTON = 3008;

    public static final int MSG_HOME_UPDATE_TIME = 3009;

    public static final int MSG_HOME_DISPLAY_VOICE_INTRO = 3010;

    public static final int MSG_HOME_RESCUE_REFRESH = 3011;

    public static final int MSG_HOME_UPDATE_RED_POINT = 3012;

    public static final int MSG_UPDATE_MUSIC_DATA_AND_UI = 3014;

    public static final int MSG_HOMW_UPDATA_PROTRAIT = 3016;

    public static final int MSG_HOMW_ENTER_GUIDE_VOICE = 3017;

    public static final int MSG_EMPTY_SCENE_UPDATE = 3019;

    public static final int MSG_EMPTY_SCENE_CHANGE = 3020;

    /**
     * Tip and animation codes run from 7001 to 7023. 7005 is MSG_TIPS_PARSING, declared in the VR
     * section.
     */
    public static final int MSG_VRTIPS_SHOW = 7001;

    public static final int MSG_VRTIPS_DISMISS = 7002;

    public static final int MSG_TIPS_WAKE = 7003;

    public static final int MSG_TIPS_LISTEN_AND_RESULT = 7004;

    public static final int MSG_UPDATE_TIPS = 7006;

    public static final int MSG_ANIM_NOTIFY_STOP = 7011;

    public static final int MSG_ANIM_NOTIFY_TTSPLAY = 7012;

    public static final int MSG_ANIM_NOTIFY_NORMAL = 7013;

    public static final int MSG_ANIM_NOTIFY_CLEAR = 7014;

    public static final int MSG_ANIM_NOTIFY_SHOW = 7015;

    public static final int MSG_ANIM_NOTIFY_CLICK = 7016;

    public static final int MSG_ANIM_VISIBLE = 7017;

    public static final int MSG_ANIM_INVISBLE = 7018;

    public static final int MSG_GEO_FENCE_REC_NO = 7019;

    public static final int MSG_GEO_FENCE_REC_YES = 7020;

    public static final int MSG_GEO_FENCE_REC_START_COUNT_DOWN = 7021;

    public static final int MSG_GEO_FENCE_REC_BACK_WITHOUT_VOICE_BACK = 7022;

    public static final int MSG_GEO_FENCE_OPEN_AIAPP = 7023;

    /**
     * 4060 and 4061 fall inside the 4050 to 4063 run shared with the MSG_MORE, back-to-car and
     * team codes.
     */
    public static final int MSG_HOME_OVER_VALUE = 4060;

    public static final int MSG_HOME_ACTIVITY_VALUE = 4061;

    public static final int MSG_HOME_ACT_AREA_NEWEST = 30121;

    public static final int MSG_HOME_OVER_VALUE_NEWEST = 30122;

    /**
     * 507 lies between MSG_NAVI_END (506) and MSG_NAVI_TTS_START (508).
     */
    public static final int MSG_NAVI_CONTROL_VOICE = 507;

    /**
     * The navigation TTS codes 0x40001 to 0x40003 have leading hex digit 4, the value of
     * MSG_CHANNEL_ID_AUDIO_TTS.
     */
    public static final int MSG_NAVI_TTS_INIT = 0x40001;

    public static final int MSG_NAVI_TTS_END = 0x40002;

    public static final int MSG_NAVI_TTS_DATA = 0x40003;

    public static final int MSG_NAVI_ROUTE_NEXT = 501;

    public static final int MSG_NAVI_ROUTE_LAST = 502;

    public static final int MSG_NAVI_ROUTE_NODE_FAMILY = 503;

    public static final int MSG_NAVI_ROUTE_NODE_COMPANY = 504;

    public static final int MSG_NAVI_START = 505;

    public static final int MSG_NAVI_END = 506;

    public static final int MSG_NAVI_TTS_START = 508;

    public static final int MSG_NAVI_TTS_STOP = 509;

    /**
     * 0x141F is 5151.
     */
    public static final int MSG_SPEED_FAST_SAFETY_STATE = 0x141F;

    public static final int MSG_MAP_E_DOG = 8001;

    public static final int MSG_MAP_OPEN_NAVI = 8002;

    /**
     * 0x0207 is 519, one below MSG_NAVI_LAUNCHER_ZOOMUP (520).
     */
    public static final int MSG_NAVI_VOICE_PREFERENCE_SET = 0x0207;

    public static final int MSG_NAVI_LAUNCHER_ZOOMUP = 520;

    public static final int MSG_NAVI_LAUNCHER_ZOOMDOWN = 521;

    public static final int MSG_NAVI_LAUNCHER_TURNOFFTRAFFIC = 523;

    public static final int MSG_NAVI_LAUNCHER_TURNONTRAFFIC = 524;

    /**
     * The MSG_MORE codes 4050 to 4058 are declared out of order. With 4059 (MSG_BACK_CAR_SYSTEM),
     * 4060 and 4061 (home) and 4062 and 4063 (team), they fill 4050 to 4063 without gaps.
     */
    public static final int MSG_MORE_FEEDBACK = 4056;

    public static final int MSG_MORE_HELP = 4053;

    public static final int MSG_MORE_VOICE_SETTING = 4054;

    public static final int MSG_MORE_VOICE_BROADCAST = 4055;

    public static final int MSG_TEST_DATA_SPEED = 3018;

    public static final int MSG_MORE_CONNECT_HELP = 4052;

    public static final int MSG_MORE_SYSTEM_SETTING = 4051;

    public static final int MSG_MORE_CAR_INFO_SETTING = 4050;

    public static final int MSG_NAVI_FAVOURITE = 4057;

    public static final int MSG_SUPPORT_CAR_BRAND = 4058;

    public static final int MSG_NAVI_CREATE_TEAM = 4062;

    public static final int MSG_NAVI_JOIN_TEAM = 4063;

    /**
     * Codes 4300 to 4304, declared out of order.
     */
    public static final int MSG_ACTION_STATE_CHANGED = 4303;

    public static final int MSG_ACTION_BOND_STATE_CHANGED = 4301;

    public static final int MSG_ACTION_PAIRING_REQUEST = 4300;

    public static final int MSG_ACTION_FOUND = 4302;

    public static final int MSG_SEND_BACKGROUND_TO_HU = 4304;

//Add for data transfer.
    public static final int MSG_SEND_START = 0x70001;

    /**
     * MSG_SEND codes 0x70001 to 0x70005 continue as the decimal MSG_DATA_MD_TRANSFER values 458759
     * to 458761, which are 0x70007 to 0x70009. The HU values 491526, 491530 and 491531 are
     * 0x78006, 0x7800A and 0x7800B. The leading hex digit 7 matches MSG_CHANNEL_ID_UPDATE.
     */
    public static final int MSG_SENDING_DATA = 0x70002;

    public static final int MSG_SEND_FINISH = 0x70003;

    public static final int MSG_SEND_STOP = 0x70004;

    public static final int MSG_STOP_RECEIVE = 0x70005;

    public static final int MSG_DATA_MD_TRANSFER_START = 458759;

    public static final int MSG_DATA_MD_TRANSFER_SEND = 458760;

    public static final int MSG_DATA_MD_TRANSFER_END = 458761;

    public static final int MSG_DATA_HU_SYSTEMINFO = 491526;

    public static final int MSG_DATA_HU_UPDATE_START = 491530;

    public static final int MSG_DATA_HU_UPDATE_END = 491531;

    public static final int MSG_AUDIO_AUDIOFOCUS_CHANGE = 270;

    /**
     * Same names as the navigation TTS codes but different values, 5001 to 5003 instead of 0x40001
     * to 0x40003, so the two groups are not interchangeable.
     */
    public static final int MSG_AUDIO_TTS_START = 5001;

    public static final int MSG_AUDIO_TTS_END = 5002;

    public static final int MSG_AUDIO_TTS_DATA = 5003;

    /**
     * 1001 is also MSG_CMD_PROTOCOL_VERSION (0x3E9), so a switch that handles both kinds of
     * message by int cannot tell them apart.
     */
    public static final int MSG_CONNECT_STATUS_PRECONNECT = 1001;

    public static final int MSG_CONNECT_STATUS_DISCONNECTED = 1002;

    public static final int MSG_CONNECT_STATUS_CONNECTING = 1003;

    public static final int MSG_CONNECT_STATUS_CONNECTED = 1004;

    public static final int MSG_CONNECT_STATUS_RECONNECTING = 1005;

    public static final int MSG_CONNECT_STATUS_RECONNECTED = 1006;

    public static final int MSG_CONNECT_STATUS_FEATURE_CONFIG_SUCCESS = 1007;

    public static final int MSG_CONNECT_STATUS_FEATURE_CONFIG_FAIL = 1008;

    public static final int MSG_CONNECT_STATUS_CONNECT_ERROR = 1009;

    /**
     * Codes 1080 to 1084, after the 1060s plugin block.
     */
    public static final int MSG_CONNECT_STATUS_DISCONNECTED_ADAPT_SCREEN = 1080;

    public static final int MSG_CHECK_CONNECTION_STATE = 1081;

    public static final int MSG_USB_PLUG_OUT = 1082;

    public static final int MSG_UPDATE_VIEW_WIDTH = 1083;

    public static final int MSG_USB_STATE_CHANGED = 1084;

    /**
     * The UI-update codes 1021 to 1026 mirror statuses 1001 to 1006 offset by 20, e.g. CONNECTED
     * 1004 and its UI code 1023 differ by 19 because the order differs; compare by name, not by
     * offset.
     */
    public static final int MSG_CONNECT_UPDATE_UI_PRECONNECT = 1021;

    public static final int MSG_CONNECT_UPDATE_UI_DISCONNECTED = 1022;

    public static final int MSG_CONNECT_UPDATE_UI_CONNECTED = 1023;

    public static final int MSG_CONNECT_UPDATE_UI_CONNECTTING = 1024;

    public static final int MSG_CONNECT_UPDATE_UI_RECONNECTTING = 1025;

    public static final int MSG_CONNECT_UPDATE_UI_REDISCONNECTED = 1026;

    /**
     * 1034 to 1037, with 1031 to 1033 (USB state) and 1038 to 1040 (video and toast) declared in
     * other sections, fill 1031 to 1040 without gaps.
     */
    public static final int MSG_CONNECT_SERVICE_MSG = 1034;

    public static final int MSG_CONNECT_SERVICE_MSG_START = 1035;

    public static final int MSG_CONNECT_SERVICE_MSG_STOP = 1036;

    public static final int MSG_CONNECT_VIDEO_TOAST = 1037;

    /**
     * Codes 1060 to 1064.
     */
    public static final int MSG_PLUGIN_SHOW_POI_ARRAY = 1060;

    public static final int MSG_PLUGIN_INSTALL_READY = 1061;

    public static final int MSG_USER_TIME_REPORT = 1062;

    public static final int MSG_VIDEO_RESOLUTION = 1063;

    public static final int MSG_VIDEO_IN_ALLOWLIST = 1064;

    /**
     * The Wi-Fi Direct and guide codes run from 1161 to 1172; 1169 is not used here.
     */
    public static final int MSG_WIFI_DIRECT_INIT = 1161;

    public static final int MSG_WIFI_DIRECT_RESET_PEER_DISCOVERY = 1162;

    public static final int MSG_WIFI_DIRECT_CONNTECT_TIME_OUT = 1163;

    public static final int MSG_WIFI_DIRECT_STOP_DISCOVERY = 1164;

    public static final int MSG_WIFI_DISCOVERY_INTERVAL_END = 1165;

    public static final int MSG_WIFI_DIRECT_PAIR_FRAGMENT_SHOW = 1166;

    public static final int MSG_WIFI_DIRECT_CONNECT_DEVICE = 1167;

    public static final int MSG_WIFI_DIRECT_LIST_SHOW_UPDATE = 1168;

    public static final int MSG_WIFI_DIRECT_CONNECT_NO_WIFI = 1170;

    public static final int MSG_WIFI_DIRECT_CONNECT_LOWPOWER = 1171;

    public static final int MSG_SHOW_CONNECT_GUIDE_DIALOG = 1172;

    /**
     * The decimal values are hex 0x100001, 0x100004, 0x100007, 0x100008 and 0x108002, 0x108005,
     * 0x108006, 0x108009. A request and its answer sit one step apart in alternating blocks, e.g.
     * INFO_REQUEST 0x100001 and INFO_RESPONSE 0x108002.
     */
    public static final int MSG_WIRLESS_INFO_REQUEST = 1048577;

    public static final int MSG_WIRLESS_TARGETINFO_REQUEST = 1048580;

    public static final int MSG_WIRLESS_RESPONSE_IP = 1048583;

    public static final int MSG_WIRLESS_MD_STATUS = 1048584;

    public static final int MSG_WIRLESS_INFO_RESPONSE = 1081346;

    public static final int MSG_WIRLESS_TARGETINFO_RESPONSE = 1081349;

    public static final int MSG_WIRLESS_REQUEST_IP = 1081350;

    public static final int MSG_WIRLESS_HU_STATUS = 1081353;

    public static final int MSG_PORT_ESTABLISH = 52480;

//for media
    public static final int MSG_MEDIA_INIT = 196609;

    /**
     * 196609 to 196614 are 0x30001 to 0x30006, whose leading hex digit 3 matches
     * MSG_CHANNEL_ID_AUDIO.
     */
    public static final int MSG_MEDIA_STOP = 196610;

    public static final int MSG_MEDIA_PAUSE = 196611;

    public static final int MSG_MEDIA_RESUME_PLAY = 196612;

    public static final int MSG_MEDIA_SEEK_TO = 196613;

    public static final int MSG_MEDIA_DATA = 196614;

//for audio_vr
    public static final int MSG_VR_AUDIO_INIT = 0x50002;
    
    /**
     * The VR audio codes 0x50002 to 0x50006 are declared out of order, and MSG_VR_DATA uses
     * 0x58001. The leading digit 5 matches MSG_CHANNEL_ID_AUDIO_VR.
     */
    public static final int MSG_VR_AUDIO_STOP = 0x50004;
    
    public static final int MSG_VR_AUDIO_DATA = 0x50003;
    
    public static final int MSG_VR_DATA = 0x58001;
    
    public static final int MSG_VR_MODULE_STATUS = 0x50005;

    public static final int MSG_VR_AUDIO_INTERRUPT = 0x50006;
    
    /**
     * 0x1054 is 4180, one below MSG_MAIN_VOICE_START_OPEN_CARLIFEACTIVITY (4181).
     */
    public static final int MSG_VR_DIALOG_INIT_MIC_STATUS = 0x1054;
    
    /**
     * 7005 fills the gap in the tip codes 7001 to 7006 declared earlier.
     */
    public static final  int MSG_TIPS_PARSING = 7005;   

// for video
    public static final int MSG_VIDEO_DATA = 0x20001;

    /**
     * Video data and heartbeat are 0x20001 and 0x20002, whose leading digit 2 matches
     * MSG_CHANNEL_ID_VIDEO.
     */
    public static final int MSG_VIDEO_HEARTBEAT = 0x20002;
    
    public static final int MSG_VIDEO_NOT_REFRESH_TIMEOUT = 1038;

    /**
     * 12 bytes, four more than the 8-byte command header (MSG_CMD_HEAD_SIZE_BYTE).
     */
    public static final int MSG_VIDEO_HEAD_SIZE_BYTE = 12;

    /**
     * 425985 to 425997 are 0x68001 to 0x6800D, with 0x68009 (425993) unused. The leading digit 6
     * matches MSG_CHANNEL_ID_TOUCH.
     */
    public static final int MSG_TOUCH_ACTION = 425985;

    public static final int MSG_TOUCH_ACTION_DOWN = 425986;

    public static final int MSG_TOUCH_ACTION_UP = 425987;

    public static final int MSG_TOUCH_ACTION_MOVE = 425988;

    public static final int MSG_TOUCH_SINGLE_CLICK = 425989;

    public static final int MSG_TOUCH_DOUBLE_CLICK = 425990;

    public static final int MSG_TOUCH_LONG_PRESS = 425991;

    public static final int MSG_TOUCH_CAR_HARD_KEY_CODE = 425992;

    public static final int MSG_TOUCH_UI_ACTION_BEGIN = 425994;

    public static final int MSG_TOUCH_ACTION_POINTER_DOWN = 425995;

    public static final int MSG_TOUCH_ACTION_POINTER_UP = 425996;

    public static final int MSG_TOUCH_ACTION_OTHERPOINTER_UP = 425997;

    /**
     * 393225 is 0x60009.
     */
    public static final int MSG_TOUCH_UI_ACTION_SOUND = 393225;

    /**
     * 65626 to 65629 are 0x1005A to 0x1005D, directly below MSG_CMD_FOCUS_CHANGE (0x1005E).
     */
    public static final int MSG_TOUCH_PAD_DOWN = 65626;

    public static final int MSG_TOUCH_PAD_MOVE = 65627;

    public static final int MSG_TOUCH_PAD_UP = 65628;

    public static final int MSG_TOUCH_PAD_PINCH = 65629;

    /**
     * 0x0110 is 272, two above MSG_AUDIO_AUDIOFOCUS_CHANGE (270).
     */
    public static final int MSG_LAST_SEARCH = 0x0110;

    /**
     * Music commands 0x65 to 0x6F are 101 to 111. The decimal MSG_MUSIC_CMD_STOP_PLAY, 106, is
     * 0x6A, and the voice commands continue at 0x78 to 0x7B.
     */
    public static final int MSG_MUSIC_CMD_PLAY = 0x65;

    public static final int MSG_MUSIC_CMD_PAUSE = 0x66;

    public static final int MSG_MUSIC_CMD_SWITCH = 0x67;

    public static final int MSG_MUSIC_CMD_SEEK = 0x68;

    public static final int MSG_MUSIC_CMD_REMOVE_UI_PLAY = 0x69;

    public static final int MSG_MUSIC_CMD_STOP_PLAY = 106;

    public static final int MSG_MUSIC_CMD_LEBO_VOLUME_RESUME = 0x6B;

    public static final int MSG_MUSIC_CMD_LEBO_VOLUME_MUTE = 0x6C;

    public static final int MSG_MUSIC_CMD_LEBO_SWITCH = 0x6D;

    public static final int MSG_MUSIC_CMD_LEBO_INIT_PLAY = 0x6E;

    public static final int MSG_MUSIC_CMD_MUSIC_TYPE_CHANGE = 0x6F;

    public static final int MSG_MUSIC_CMD_VOICE_PLAY = 0x78;

    public static final int MSG_MUSIC_CMD_VOICE_PAUSE = 0x79;

    public static final int MSG_MUSIC_CMD_VOICE_SWITCH = 0x7A;

    public static final int MSG_MUSIC_CMD_VOICE_PLAY_WITH_PARAM = 0x7B;

    /**
     * The 0xC9 to 0xE5 music codes are declared out of numeric order, so scan the whole run before
     * picking a new value.
     */
    public static final int MSG_MUSIC_INIT_GET_LIST = 0xC9;

    public static final int MSG_MUSIC_INIT_GET_LOCAL_LIST = 0xCA;

    public static final int MSG_MUSIC_INIT_GET_NETEASE_TOP_LIST = 0xCB;

    public static final int MSG_MUSIC_INIT_GET_NETEASE_PLAY_LIST = 0xCC;

    public static final int MSG_MUSIC_DOWNLOAD_NETEASE_SONG = 0xD1;

    public static final int MSG_MUSIC_DOWNLOAD_NETEASE_TOP_LIST_IMAGES = 0xD3;

    public static final int MSG_MUSIC_UPDATE_NETEASE_TOP_LIST = 0xD2;

    public static final int MSG_MUSIC_DOWNLOAD_NETEASE_PLAY_LIST_IMAGES = 0xD5;

    public static final int MSG_MUSIC_UPDATE_NETEASE_PLAY_LIST = 0xD4;

    public static final int MSG_MUSIC_UPDATE_ALBUMLIST = 0xCE;

    public static final int MSG_MUSIC_INIT_GET_NETEASE_MUSIC_LIST_DETAIL = 0xCF;

    public static final int MSG_MUSIC_INIT_GET_NETEASE_COVER = 0xD0;

    public static final int MSG_MUSIC_INIT_LOCAL_MUSIC_VIEW = 0xE4;

    public static final int MSG_MUSIC_ONLINE_START_PLAY_READY = 0xDD;

    public static final int MSG_MUSIC_INIT_GET_COVER = 0xE5;

    public static final int MSG_MUSIC_ONLINE_STOP_DOWNLOAD = 0xDF;

    public static final int MSG_MUSIC_SHOW_EXCEPTION_HINT = 0xE3;

    public static final int MSG_MUSIC_INIT_MUSIC_VIEW = 0xE2;

    public static final int MSG_MUSIC_UPDATE_PLAY_VIEW_STATUS = 0xE1;

    public static final int MSG_MUSIC_UPDATE_NETEASE_LIST_IMAGE = 0xE0;

    /** arg1 **/
    public static final int MSG_ARG_INVALID = -1;

    /**
     * Negative, so it can never clash with the positive message codes used as arg values below.
     */
    public static final int MSG_ARG_ALBUMLIST_OVERTIME = -2;

    /**
     * 43981 is 0xABCD, and the flags run consecutively to 43992, which is 0xABD8.
     */
    public static final int MSG_ARG_VOICE_FLAG = 43981;

    public static final int MSG_ARG_PLAY_MUSIC = 43982;

    public static final int MSG_ARG_SETTING_FLAG = 43983;

    public static final int MSG_ARG_AUDIOPLAYER = 43984;

    public static final int MSG_ARG_TIPS_NEW_SONG = 43985;

    public static final int MSG_ARG_CLOSE_RECOG = 43986;

    public static final int MSG_ARG_MUSIC_ONLY_SONG = 43987;

    public static final int MSG_ARG_MUSIC_ONLY_SINGER = 43988;

    public static final int MSG_ARG_MUSIC_BOTH_SONG_SINGER = 43989;

    public static final int MSG_ARG_APP_ADDED = 43990;

    public static final int MSG_ARG_APP_REMOVED = 43991;

    public static final int MSG_ARG_SHOW_FIRST_HOME = 43992;

    public static final int MSG_MUSIC_DOWNLOAD_THIRDPARTY_SONG = 0xD7;

    public static final int MSG_MUSIC_DOWNLOAD_NEXT_SONG = 0xD8;

    public static final int MSG_MUSIC_DOWNLOAD_BUFFERED_MUSIC = 0xD6;

    public static final int MSG_MUSIC_SWITCH_FM = 0x1A8;

    public static final int MSG_MUSIC_NETWORK_SEARCH_RESULT = 0x1A7;

    public static final int MSG_MUSIC_THIRDPARTY_BIND_SUCCESS_NOTIFY = 0x1A6;

    public static final int MSG_MUSIC_THIRDPARTY_BIND_SERVICE_SUCCESS = 0x1A5;

    public static final int MSG_MUSIC_THIRDPARTY_SYNC_MUSIC_LIST = 0x1A4;

    public static final int MSG_MUSIC_THIRDPARTY_APP_CHANGE = 0x199;

    public static final int MSG_MUSIC_THIRDPARTY_UPDATE_DOWNLOAD_SIZE = 0x19A;

    /**
     * 408 is 0x198, between MSG_MUSIC_SEND_MEDIA_INFO (0x197) and MSG_MUSIC_THIRDPARTY_APP_CHANGE
     * (0x199).
     */
    public static final int MSG_MUSIC_UPDATE_APP_LIST = 408;

    public static final int MSG_MUSIC_THIRDPARTY_LOAD_ALL_LIST = 0x19E;

    public static final int MSG_MUSIC_INIT_GET_THIRDPARTY_COVER = 0x19D;

    public static final int MSG_MUSIC_AUDIO_FRAMEWORK_ERROR = 0x19F;

    public static final int MSG_MUSIC_AUDIO_DECODER_ERROR = 0x194;

    public static final int MSG_MUSIC_AUDIO_DECODER_ERROR_RECOVER = 0x195;

    public static final int MSG_MUSIC_AUDIO_DATA = 0x193;

    public static final int MSG_MUSIC_SEND_MEDIA_INFO = 0x197;

    public static final int MSG_MUSIC_AUDIO_MEDIACOCEC_ERROR = 0x19B;

    public static final int MSG_MUSIC_AUDIO_DECODER_ERROR_NO_INPUT_DATA = 0x1a0;

    public static final int MSG_MUSIC_DECODER_SAW_INPUT_END = 0x1A1;

    /**
     * 0x12e is 302.
     */
    public static final int MSG_MUSIC_INIT_AUDIO_TRACK = 0x12e;

    public static final int MSG_MUSIC_FM_FILE_ENOUGH = 0x1AA;

    public static final int MSG_MUSIC_REINIT_AUDIO_TRACK = 0x1A9;

    public static final int MSG_MUSIC_APPLY_GAUSSIAN_BLUR = 0x1AB;

    public static final int MSG_MUSIC_REMOVE_GAUSSIAN_BLUR = 0x1AC;

    /* for local music album update views' focus **/
    public static final int MSG_MUSIC_UPDATE_ALBUM_VIEWS_FOCUS = 0x1AD;

    public static final int MSG_MUSIC_OPEN_MUSIC = 0x1AE;

    public static final int MSG_MUSIC_SEND_MUSIC_START = 0x1AF;

    public static final int MSG_MUSIC_SEND_MUSIC_STOP = 0x1B0;

    /**
     * 434 is 0x1B2, between MSG_MUSIC_SEND_MUSIC_STOP (0x1B0) and MSG_MUSIC_SHOW_LOADING (0x1B4).
     */
    public static final int MSG_MAIN_BACKTO_VIVO = 434;

    public static final int MSG_MUSIC_OPEN_LOCAL_MUSIC_ALBUM = 0x1B6;

    public static final int MSG_MUSIC_SYNC_QQ_MUSIC = 0x1B5;

    public static final int MSG_MUSIC_SHOW_LOADING = 0x1B4;

    /**
     * The 0xF1 to 0xFB run is spread over several lines, e.g. the album-list timeout 0xF8 is
     * declared between the tag and cover codes.
     */
    public static final int MSG_MUSIC_INTI_GET_LEBO_RANK_DETAIL = 0xF1;

    public static final int MSG_MUSIC_INTI_GET_LEBO_ALBUM = 0xF2;

    public static final int MSG_MUSIC_INIT_GET_LEBO_TAG_DETAIL = 0xF5;

    public static final int MSG_MUSIC_INIT_GET_LEBO_TAG_SECOND_DETAIL = 0xF6;

    public static final int MSG_MUSIC_INIT_GET_LEBO_TAG_THIRD_DETAIL = 0xF7;

    public static final int MSG_MUSIC_GET_ALBUMLIST_TIMEOUT = 0xF8;

    public static final int MSG_MUSIC_INIT_GET_LEBO_COVER = 0xFA;

    public static final int MSG_MUSIC_UPDATE_LEBO_COVER = 0xFB;

    public static final int MSG_MUSIC_LOCAL_START_PLAY = 0x104;

    /**
     * Playback codes 0x133 to 0x13A. 310 is 0x136 and belongs to MSG_MAIN_TIPS_NEW_SONG, declared
     * here in decimal.
     */
    public static final int MSG_MUSIC_PLAY_PROGRESS_UPDATE = 0x133;

    public static final int MSG_MUSIC_LOCAL_SEEKBAR_RESET = 0x134;

    public static final int MSG_MUSIC_PLAY_UI_LRC = 0x135;

    public static final int MSG_MAIN_TIPS_NEW_SONG = 310;

    public static final int MSG_MUSIC_CANCEL_BUFFER_HINT = 0x13A;
    
    public static final int MSG_MUSIC_SHOW_BUFFER_HINT = 0x139;
    
    public static final int MSG_MUSIC_LRC_SUCCESS = 0x10F;

    /**
     * Codes 1031 to 1033 sit just below the connect-service codes 1034 to 1036.
     */
    public static final int MSG_USB_STATE_MSG = 1031;

    public static final int MSG_USB_STATE_MSG_ON = 1032;

    public static final int MSG_USB_STATE_MSG_OFF = 1033;

    /**
     * 2030 and MSG_BLUETOOTH_DISCONNECT_A2DP_DEVICE (2031) continue the 2001 to 2029 telephone run
     * declared below.
     */
    public static final int MSG_NOUGAT_TELE_PHONE_STATE_CHANGE = 2030;

    public static final int MSG_BDIM_SHOW_TOAST = 1039;

    public static final int MSG_BACK_CAR_SYSTEM = 4059;

    public static final int MSG_GALDERA_ADD_COVER = 4250;

    public static final int MSG_BDSC_SUP_COVER = 4251;

    public static final int MSG_GALDERA_HIDE_COVER = 4252;

    public static final int MSG_BRIGHT_CONTROL_ON = 4200;

    public static final int MSG_BRIGHT_CONTROL_OFF = 4201;

    public static final int MSG_BLUETOOTH_DISCONNECT_A2DP_DEVICE = 2031;

    public static final int MSG_VEHICLE_TOUCH_EVENT = 4202;

    /**
     * The telephone codes use 2001 to 2029 without 2007, 2008 and 2019.
     */
    public static final int MSG_TELE_PUSH_CALLLOG_TO_VEHICLE = 2001;

    public static final int MSG_TELE_STATE_CHANGE_OFFHOOK = 2002;

    public static final int MSG_TELE_PUSH_CONTACT_TO_VEHICLE = 2003;

    public static final int MSG_TELE_STATE_CHANGE_RINGING = 2004;

    public static final int MSG_TELE_INCOMING_CALL_ANSWER = 2005;

    public static final int MSG_TELE_INCOMING_CALL_BREAK = 2006;

    public static final int MSG_TELE_STATE_CHANGE_IDLE = 2009;

    public static final int MSG_TELE_UPDATE_DISPLAY_STATUS = 2010;

    public static final int MSG_TELE_UPDATE_PHONE_BOOK = 2011;

    public static final int MSG_TELE_UPDATE_CALLLOG = 2012;

    public static final int MSG_TELE_STATE_CHANGE_OUTGOING_PHONESERVICE = 2013;

    public static final int MSG_TELE_ADD_CALLLOG = 2014;

    public static final int MSG_TELE_GET_LATEST_CALLLOG = 2015;

    public static final int MSG_TELE_UPDATE_STATUS = 2016;

    public static final int MSG_TELE_CHANGE_CALL_LIST = 2017;

    public static final int MSG_TELE_CHANGE_CONTACT = 2018;

    public static final int MSG_TELE_VOICE_CALL_OUTGOING = 2020;

    public static final int MSG_TELE_VOICE_CALL_OUTGOING_A = 2021;

    public static final int MSG_TELE_NAME_MATCH_INIT = 2022;

    public static final int MSG_TELE_STATE_CHANGE_ANSWER = 2023;

    public static final int MSG_TELE_MONITOR_TOP_PROCESS = 2024;

    public static final int MSG_TELE_PULL_BACK_GALDERA = 2025;

    public static final int MSG_TELE_PHONE_CALL = 2026;

    public static final int MSG_TELE_PHONE_END = 2027;

    public static final int MSG_TELE_DISMISS_KEY_INDEX = 2028;

    public static final int MSG_TELE_BT_DISCONNECT = 2029;

    /**
     * Main-screen codes run from 4001 to 4028 with gaps; voice codes follow at 4100 and up.
     */
    public static final int MSG_MAIN_BOTTOM_STATUS_HOME = 4001;

    public static final int MSG_MAIN_BOTTOM_STATUS_PHONE = 4002;

    public static final int MSG_MAIN_BOTTOM_STATUS_NAVI = 4003;

    public static final int MSG_MAIN_BOTTOM_STATUS_MUSIC = 4004;

    public static final int MSG_MAIN_BOTTOM_STATUS_ALL_NORMAL = 4005;

    public static final int MSG_MAIN_REMOVE_WINDOW_SURFACEVIEW = 4006;

    public static final int MSG_MAIN_TOUCH_INIT_LOCAL_SOCKET_DELAY = 4009;

    public static final int MSG_MAIN_CHANGE_CONNECT_BUTTON = 4010;

    public static final int MSG_MAIN_VR_INIT = 4011;

    public static final int MSG_MAIN_THIRDPARTY_CONNECT = 4013;

    public static final int MSG_MAIN_BOTTOM_STATUS_PHONE_NEW = 4015;

    public static final int MSG_MAIN_TIPS_AUTO_CANCLE = 4022;

    public static final int MSG_MAIN_TIPS_AUTO_CANCLE_MUSIC = 4023;

    public static final int MSG_MAIN_TIPS_AUTO_DISMISS_PHONE_END = 4024;

    public static final int MSG_MAIN_TIPS_CLOSE_IN_TEN_SENCONDS = 4026;

    public static final int MSG_MAIN_TIPS_PERMISSION_SHOW = 4027;

    public static final int MSG_MAIN_TIPS_PERMISSION_DISMISS = 4028;

    /**
     * Voice codes use 4100 to 4104, 4140 and 4141, 4150 to 4167 and 4181.
     */
    public static final int MSG_MAIN_VOICE_CLOSE_WAKEUP = 4100;

    public static final int MSG_MAIN_VOICE_START_WAKEUP = 4101;

    public static final int MSG_MAIN_VOICE_OPEN_RECOG = 4102;

    public static final int MSG_MAIN_VOICE_INIT_OPEN_WAKEUP = 4103;

    public static final int MSG_MAIN_VOICE_ASR_FINISH = 4104;

    public static final int MSG_MAIN_VOICE_UI_FULL_STATE_IS_DISPLAY = 4140;

    public static final int MSG_MAIN_VOICE_UI_FULL_STATE_IS_CLOSE = 4141;

    public static final int MSG_MAIN_VOICE_UI_FULL_DISPLAY = 4150;

    public static final int MSG_MAIN_VOICE_NOT_FOUND_CONTACT = 4151;

    public static final int MSG_MAIN_VOICE_ARRIVAL_HOME = 4152;

    public static final int MSG_MAIN_VOICE_ARRIVAL_COMPANY = 4153;

    public static final int MSG_MAIN_VOICE_ARRIVAL_OTHER = 4154;

    public static final int MSG_MAIN_VOICE_NEARBY = 4155;

    public static final int MSG_MAIN_VOICE_DETAIL_COMMAND = 4156;

    public static final int MSG_MAIN_VOICE_NOT_FOUND_MIC = 4157;

    public static final int MSG_MAIN_VOICE_ERROR = 4158;

    public static final int MSG_MAIN_VOICE_START_RECOG = 4159;

    public static final int MSG_MAIN_VOICE_CLOSE_RECOG = 4160;

    public static final int MSG_MAIN_VOICE_NOT_FOUND_MUSIC = 4161;

    public static final int MSG_MAIN_VOICE_NOT_FOUND_POI = 4162;

    public static final int MSG_MAIN_VOICE_DISPLAY_INTRO = 4163;

    public static final int MSG_MAIN_VOICE_MUSIC_IS_PLAYING = 4164;

    public static final int MSG_MAIN_VOICE_CANCLE_SEARCH_POI = 4165;

    public static final int MSG_MAIN_VOICE_START_NAV = 4166;

    public static final int MSG_MAIN_DISMISS_DIALOG = 4167;

    public static final int MSG_MAIN_VOICE_START_OPEN_CARLIFEACTIVITY = 4181;

    /**
     * 65577 to 65583 are 0x10029 to 0x1002F and 65594 is 0x1003A, inside the same 0x10xxx range as
     * the MSG_CMD codes, so a new value there must be checked against both groups.
     */
    public static final int MSG_PERMISSION_VERSION_UPDATE = 65577;

    public static final int MSG_PERMISSION_READ_WRITE = 65579;

    public static final int MSG_PERMISSION_RECORD = 65580;

    public static final int MSG_PERMISSION_LOCATION = 65581;

    public static final int MSG_PERMISSION_GRANTED_ALL = 65582;

    @Deprecated
    public static final int MSG_PERMISSION_SDCARD_OK = 65583;

    public static final int MSG_PERMISSION_LOCATION_HOME = 65594;

    /**
     * Codes 901 to 903.
     */
    public static final int MSG_REC_REGISTER_CLIENT = 901;

    public static final int MSG_REC_UNREGISTER_CLIENT = 902;

    public static final int MSG_REC_GO_TO_FOREGROUND = 903;

    /**
     * 700 stands alone, and 720 to 724 follow in one run.
     */
    public static final int MSG_TRACK_RECORD_SYNC_FINISH = 700;

    public static final int MSG_FAVORITE_SYNC_FINISH = 720;

    public static final int MSG_SETADDRESS_UPDATE_UI = 721;

    public static final int MSG_BOTTOM_BAR_STATUS_SHOW = 722;

    public static final int MSG_BOTTOM_BAR_STATUS_HIDE = 723;

    public static final int MSG_BOTTOM_BAR_GET_FOCUS = 724;

    /**
     * Key codes run from 1 to 49 in steps of one, with no gaps.
     */
    public static final int KEYCODE_HOME = 1;
    public static final int KEYCODE_PHONE_CALL = 2;
    public static final int KEYCODE_PHONE_END = 3;
    public static final int KEYCODE_PHONE_END_MUTE = 4;
    public static final int KEYCODE_HFP = 5;
    public static final int KEYCODE_SELECTOR_NEXT = 6;
    public static final int KEYCODE_SELECTOR_PREVIOUS = 7;
    public static final int KEYCODE_SETTING = 8;
    public static final int KEYCODE_MEDIA = 9;
    public static final int KEYCODE_RADIO = 10;
    public static final int KEYCODE_NAVI = 11;
    public static final int KEYCODE_SRC = 12;
    public static final int KEYCODE_MODE = 13;
    public static final int KEYCODE_BACK = 14;
    public static final int KEYCODE_SEEK_SUB = 15;
    public static final int KEYCODE_SEEK_ADD = 16;
    public static final int KEYCODE_VOLUME_SUB = 17;
    public static final int KEYCODE_VOLUME_ADD = 18;
    public static final int KEYCODE_MUTE = 19;
    public static final int KEYCODE_OK = 20;
    public static final int KEYCODE_MOVE_LEFT = 21;
    public static final int KEYCODE_MOVE_RIGHT = 22;
    public static final int KEYCODE_MOVE_UP = 23;
    public static final int KEYCODE_MOVE_DOWN = 24;
    public static final int KEYCODE_MOVE_UP_LEFT = 25;
    public static final int KEYCODE_MOVE_UP_RIGHT = 26;
    public static final int KEYCODE_MOVE_DOWN_LEFT = 27;
    public static final int KEYCODE_MOVE_DOWN_RIGHT = 28;
    public static final int KEYCODE_TEL = 29;
    public static final int KEYCODE_MAIN = 30;
    public static final int KEYCODE_MEDIA_START = 31;
    public static final int KEYCODE_MEDIA_STOP = 32;
    public static final int KEYCODE_VR_START = 33;
    public static final int KEYCODE_VR_STOP = 34;
    /**
     * Digits map as 35 plus the digit, e.g. 7 gives KEYCODE_NUMBER_7 = 42, and the star, pound,
     * delete, clear and add keys continue at 45 to 49.
     */
    public static final int KEYCODE_NUMBER_0 = 35;
    public static final int KEYCODE_NUMBER_1 = 36;
    public static final int KEYCODE_NUMBER_2 = 37;
    public static final int KEYCODE_NUMBER_3 = 38;
    public static final int KEYCODE_NUMBER_4 = 39;
    public static final int KEYCODE_NUMBER_5 = 40;
    public static final int KEYCODE_NUMBER_6 = 41;
    public static final int KEYCODE_NUMBER_7 = 42;
    public static final int KEYCODE_NUMBER_8 = 43;
    public static final int KEYCODE_NUMBER_9 = 44;
    public static final int KEYCODE_NUMBER_STAR = 45;
    public static final int KEYCODE_NUMBER_POUND = 46;
    public static final int KEYCODE_NUMBER_DEL = 47;
    public static final int KEYCODE_NUMBER_CLEAR = 48;
    public static final int KEYCODE_NUMBER_ADD = 49;

    /**
     * 120.
     */
    public static final int MAX_DATA_DISPLAY_LENGTH = 120;

    /**
     * 0x7FFF0001 is 2147418113, positive and 65534 below Integer.MAX_VALUE.
     */
    public static final int MSG_CMD_HU_LOG = 0x7FFF0001;
    /**
     * Any stored data depends on the text of these keys, not on the constant names, so a Java
     * rename is harmless but editing the text is not.
     */
    public static final String SP_MAP_TAB = "map_tab_red_point";
    
    public static final String SP_INDEX_TAB = "index_tab_red_point";

    public static final String SP_BT_MAC = "bt_mac_addr";

    public static final String SP_KEY_VEHICLE_CHANNEL = "carlifevehicle_channel";

    public static final String SP_KEY_VEHICLE_CONNECT_TYPE = "vehicle_connect_type";

    public static final String SP_LANG_DONG_UPDATED = "lang_dong_updated";

    public static final String SP_LICENSE_PLATE_RULE = "license_plate_rule";

    public static final String SP_MY_FEEDBACK = "feedback_show_red_point";

    public static final String SP_NEW_BETA_APP = "new_beta_app";

    public static final String SP_OFFLINE_MAP = "offline_map";

    public static final String SP_TEAM = "team_show_red_point";

    public static final String SP_THEMATIC_SKIN = "thematic_skin";

    public static final String SP_VOICE_PACKET = "voice_packet";

    public static final String KEY_STATISTICS_VEHICLE_CONNECT_TIME = "connectedTime";

    public static final String FOCUS_VIEW_HANDLE_TAG = "focus_handle_self";

    public static final String FEEDBACK_APPID = "feedback_appid";
    public static final String FEEDBACK_CLIENTID = "feedback_clientid";
    public static final String FEEDBACK_DEVICEID = "feedback_deviceid";
    public static final String FEEDBACK_GET_MSG_BY_ID = "feedback_get_msg_by_id";
    public static final String FEEDBACK_ID = "feedback_id";
    public static final String FEEDBACK_PRODUCTLINE = "feedback_productline";
    
    /**
     * Android matches intent actions by exact string, so senders and receivers must use identical
     * text for these five values.
     */
    public static final String GALDERA_BROADCAST_CONNECT_DISCONNECTED = "com.baidu.galdera.disconnected";
    public static final String GALDERA_BROADCAST_CONNECT_CONNECTING = "com.baidu.galdera.connecting";
    public static final String GALDERA_BROADCAST_CONNECT_CONNECTED = "com.baidu.galdera.connected";
    public static final String GALDERA_BROADCAST_CONNECT_RECONNECTING = "com.baidu.galdera.reconnecting";
    public static final String GALDERA_BROADCAST_CONNECT_RECONNECTED = "com.baidu.galdera.reconnected";
    
    /**
     * The same text as the platform constant UsbManager.ACTION_USB_ACCESSORY_ATTACHED.
     */
    public static final String GALDERA_USB_ACCESSORY_ATTACHED = "android.hardware.usb.action.USB_ACCESSORY_ATTACHED";

    //WiFi共享的最后一台成功连接的设备的key
    public static final String GALDERA_LAST_WIFI_DEVICE_SUCCESS_DEVICE = "last_wifi_device_addr";

    /**
     * Only the string text matters to data stored under these names; renaming a Java constant
     * leaves it untouched.
     */
    public static final String GALDERA_PREFERENCE_FILE = "GaldeRa_Temp";
    public static final String GALDERA_PREFERENCE_BETA_VERSION_FLAG = "isNeedGetBetaVer";
    public static final String GALDERA_PREFERENCE_STORE_VERSION_FLAG = "isNeedGetStoreVer";
    public static final String GALDERA_PREFERENCE_DENIED_LOCATION_SDCARD = "denied_location_sdcard";
    public static final String GALDERA_PREFERENCE_FIRST_BOOT_FLAG = "isFristBoot";
    public static final String GALDERA_PREFERENCE_FIRST_HELP_VOICE_FLAG = "isFristHelpInVoice";
    /**
     * The numeric suffix is part of the key text, so editing it creates a fresh key with no stored
     * value.
     */
    public static final String GALDERA_PREFERENCE_FIRST_SHOW_GUIDE_FOR_HOME = "show_guide_for_home_5_0_0";
    public static final String GALDERA_PREFERENCE_FIRST_VOICE_HOME_FLAG = "isFristVoiceInHome";
    public static final String GALDERA_PREFERENCE_ONCE_WAKEUP_FLAG = "OnceWakeUpFlag";
    public static final String GALDERA_PREFERENCE_WAKEUP_FLAG = "WakeUpFlag";
    public static final String GALDERA_PREFERENCE_ROUTE_RECORD_FLAG = "RouteRecordFlag";
    public static final String GALDERA_PREFERENCE_ROUTE_RECORD_MANUAL_SYNC_TIME_FLAG = "RouteRecordManualSyncTimeFlag";
    public static final String GALDERA_PREFERENCE_USE_PHONE_MIC_FLAG = "UserPhoneMicFlag";

    /**
     * 0x258 is 600.
     */
    public static final int MSG_APP_ADMIN_UPDATA_LIST = 0x258;
    public static final String SP_MAP_MENU = "map_menu";
	
	//保存远程接口数据同步完成标识
	public static final int MSG_REMOTE_CONFIG_SYNC_DONE = 6001;

    public static final String HOME_SEARCH_TIP = "home_search_tip";
    
    /**
     * 10 * 1000 evaluates to 10,000.
     */
    public static final int  TIPS_DISPLAY_MAX_TIME=10*1000;
    
	/**
	 * 230.
	 */
	public static final int MSG_RADIO_INSERT_VOICE_QUERY = 230;
	
	/*radio save query for voice search*/
	public static final String GALDERA_PREFERENCE_RADIO_VOICE_QUERY = "radio_voice_query";
    
}
