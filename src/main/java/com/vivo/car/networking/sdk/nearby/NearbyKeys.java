/*
 * Groups the string keys used across process boundaries. ParamKeys and MessageKeys name data
 * fields, and ActionKeys name events and methods. CommonStub.getProcessor switches on the
 * ActionKeys values, so an incoming action must match one of them exactly, case included. Some
 * strings appear in more than one group with identical values, and those keys are interchangeable
 * at runtime.
 */
package com.vivo.car.networking.sdk.nearby;

public final class NearbyKeys {

    /**
     * 数据字段键名
     */
    public static final class ParamKeys {
        /**
         * The values are literal key strings with mixed casing, such as UUID in upper case,
         * carTypeCode in camel case and authorization_status in snake case. Callers should use the
         * constants rather than retyping the names.
         */
        public static final String UUID = "UUID";
        public static final String MAC = "MAC";
        public static final String RSSI = "RSSI";
        public static final String CUSTOM = "CUSTOM";
        /**
         * Not interchangeable with MessageKeys.CAR_TYPE_CODE, because the strings differ
         * (carTypeCode versus CAR_TYPE_CODE).
         */
        public static final String CAR_TYPE_CODE = "carTypeCode";
        public static final String CAR_STATUS = "carStatus";
        public static final String UPDATE_TIME = "updateTime";
        /**
         * The value is all lower case, unlike the constant name.
         */
        public static final String SCAN_FILTER = "scanfilter";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String APP_NAME = "appName";
        public static final String PKG_NAME = "pkgName";
        public static final String OPERATION_TYPE = "operationType";
        public static final String ORDER_NUM = "orderNum";
        public static final String URL = "url";
        /**
         * Differs from MessageKeys.CARUUID, whose string is CARUUID rather than carUUID.
         */
        public static final String CAR_UUID = "carUUID";
        /**
         * Same string as MessageKeys.BLEKEY_BINDING_STATUS; SHAKE_SWITCH and AUTO_OPEN_SWITCH
         * below likewise match their MessageKeys namesakes.
         */
        public static final String BLEKEY_BINDING_STATUS = "BLEKEY_BINDING_STATUS";
        public static final String SHAKE_SWITCH = "SHAKE_SWITCH";
        public static final String AUTO_OPEN_SWITCH = "AUTO_OPEN_SWITCH";
        public static final String ADDR = "addr";
        /**
         * Differs from the AUTO_CONNECT_ names in MessageKeys; for example, btAddress here versus
         * AUTO_CONNECT_BT_ADDRESS there.
         */
        public static final String BT_ADDRESS = "btAddress";
        public static final String BT_NAME = "btName";
        public static final String BT_ALIAS = "btAlias";
        public static final String BT_TYPE = "btType";
        public static final String MANUFACTURER = "manufacturer";
        public static final String CONNECT_TYPE = "connectType";
        public static final String WIFI_ACTION = "wifiAction";
        public static final String WIFI_MAC = "wifiMac";
        public static final String WIFI_NAME = "wifiName";
        public static final String AUTO_SWITCH = "autoSwitch";
        public static final String CURRENT_PAGE = "currentPage";
    }

    /**
     * Every value in this class equals its own constant name in upper case.
     */
    public static final class MessageKeys {

        /**
         * 服务(语音代理)告诉应用要说的话
         */
        public static final String TTS = "TTS";
        /**
         * 服务(语音代理)告诉应用要Toast信息
         */
        public static final String TOAST = "TOAST";
        /**
         * 服务(语音代理)告诉应用操作结果码
         * 业务逻辑有正常也有异常
         */
        public static final String RESULT_CODE = "RESULT_CODE";

        /**
         * A separate key from RESULT_CODE; the two strings do not collide.
         */
        public static final String RESULT = "RESULT";

        /**
         * SDK当前的版本号
         */
        public static final String SDK_VERSION_CODE = "SDK_VERSION_CODE";

        /**
         * SDK当前的版本名称
         */
        public static final String SDK_VERSION_NAME = "SDK_VERSION_NAME";

        /**
         * 请求与应答消息中，区分这个是哪个端的事务
         */
        public static final String TYPE = "TYPE";

        /**
         * 查询自动连接广播中，布尔类型。
         * 标识当前自动连接功能是否开启。
         */
        public static final String AUTO_OPEN_SWITCH = "AUTO_OPEN_SWITCH";

        /**
         * 文档要求的deeplink数据为URL
         * 请求与应答消息中，键值只有URL类型
         */
        public static final String DEEPLINK = "DEEPLINK";

        /**
         * 文档要求的蓝牙钥匙刷新时，采用的扫描结果中可能出现的数据
         * 建值只有MAC
         */
        public static final String MAC = "MAC";

        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_BT_ADDRESS
         */
        public static final String AUTO_CONNECT_BT_ADDRESS = "AUTO_CONNECT_BT_ADDRESS";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_BT_NAME
         */
        public static final String AUTO_CONNECT_BT_NAME = "AUTO_CONNECT_BT_NAME";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_BT_ALIAS
         */
        public static final String AUTO_CONNECT_BT_ALIAS = "AUTO_CONNECT_BT_ALIAS";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_BT_TYPE
         */
        public static final String AUTO_CONNECT_BT_TYPE = "AUTO_CONNECT_BT_TYPE";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_MANUFACTURER
         */
        public static final String AUTO_CONNECT_MANUFACTURER = "AUTO_CONNECT_MANUFACTURER";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_CONNECT_TYPE
         */
        public static final String AUTO_CONNECT_CONNECT_TYPE = "AUTO_CONNECT_CONNECT_TYPE";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_WIFI_ACTION
         */
        public static final String AUTO_CONNECT_WIFI_ACTION = "AUTO_CONNECT_WIFI_ACTION";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_WIFI_MAC
         */
        public static final String AUTO_CONNECT_WIFI_MAC = "AUTO_CONNECT_WIFI_MAC";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_WIFI_NAME
         */
        public static final String AUTO_CONNECT_WIFI_NAME = "AUTO_CONNECT_WIFI_NAME";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_BT_SWITCH
         */
        public static final String AUTO_CONNECT_BT_SWITCH = "AUTO_CONNECT_BT_SWITCH";
        /**
         * 文档要求的自动连接扫描结果中数据
         * 键值只有AUTO_CONNECT_CURRENT_PAGE
         */
        public static final String AUTO_CONNECT_CURRENT_PAGE = "AUTO_CONNECT_CURRENT_PAGE";
        /**
         * 文档要求的自动连接可能出现的数据
         * 建值只有CARUUID
         */
        public static final String CARUUID = "CARUUID";

        /**
         * 文档要求的deeplink数据
         * 建值只有CAR_TYPE_CODE
         */
        public static final String CAR_TYPE_CODE = "CAR_TYPE_CODE";
        /**
         * 文档要求的deeplink数据
         * 建值只有OPERATION_CODE
         */
        public static final String OPERATION_CODE = "OPERATION_CODE";
        /**
         * These five keys carry no description here, and each value simply repeats its constant
         * name.
         */
        public static final String ACCOUNT_BIND_RESULT_CODE = "ACCOUNT_BIND_RESULT_CODE";
        public static final String ACCOUNT_BIND_RESULT_MSG = "ACCOUNT_BIND_RESULT_MSG";
        public static final String TOKEN_ACCESS = "TOKEN_ACCESS";
        public static final String TOKEN_REFRESH = "TOKEN_REFRESH";
        public static final String OWNER_VERIFICATION_ARGS = "OWNER_VERIFICATION_ARGS";
        /**
         * 文档要求的蓝牙钥匙刷新时，采用的扫描结果中可能出现的数据
         * 键值只有BLEKEY_BINDING_STATUS
         */
        public static final String BLEKEY_BINDING_STATUS = "BLEKEY_BINDING_STATUS";
        /**
         * 文档要求的蓝牙钥匙刷新时，采用的扫描结果中的蓝牙摇一摇开关状态
         * 键值只有SHAKE_SWITCH
         */
        public static final String SHAKE_SWITCH = "SHAKE_SWITCH";

    }

    /**
     * Each value equals its constant name. CommonStub dispatches on these, so a new action added
     * here reaches only BaseProcessor until a matching case is added to its switch.
     */
    public static final class ActionKeys {

        /**
         * Routed to VersionProcessor. MessageKeys.SDK_VERSION_CODE and SDK_VERSION_NAME are
         * separate keys with different strings.
         */
        public static final String SDK_VERSION = "SDK_VERSION";
        /**
         * 应用服务发送消息到车联网
         */
        public static final String ACTION_CAR_NEARBY_CONTROL = "ACTION_CAR_NEARBY_CONTROL";

        /**
         * Shares ControlProcessor with ACTION_CAR_NEARBY_CONTROL, the two card visibility actions
         * and ACTION_CAR_CTRL_DEEPLINK.
         */
        public static final String ACTION_UPDATE_STATUS = "ACTION_UPDATE_STATUS";

        /**
         * 用来告诉服务输入Token
         */
        public static final String ACTION_CAR_NEARBY_TOKEN = "ACTION_CAR_NEARBY_TOKEN";
        /**
         * Routed to OwnerVerificationProcessor. MessageKeys.OWNER_VERIFICATION_ARGS is a separate
         * key with its own string.
         */
        public static final String ACTION_START_OWNER_VERIFY = "ACTION_START_OWNER_VERIFY";


        /**
         * 应用服务发起deeplink，用于退出当前页面和跳转相应车型页面
         */
        public static final String ACTION_CAR_CTRL_DEEPLINK = "ACTION_CAR_CTRL_DEEPLINK";
        /**
         * 应用服务发起deeplink，用于退出当前页面和跳转指定的蓝牙钥匙页面
         */
        public static final String ACTION_BLE_KEY_DEEPLINK = "ACTION_BLE_KEY_DEEPLINK";
        /**
         * 应用手机端发送控制指令到车端
         */
        public static final String ACTION_BLE_KEY_CTRL = "ACTION_BLE_KEY_CTRL";
        /**
         * 应用服务告知服务车控页面不可见
         */
        public static final String ACTION_CTRL_CARD_INVISIBLE = "ACTION_CTRL_CARD_INVISIBLE";
        /**
         * 应用服务告知服务车控页面可见
         */
        public static final String ACTION_CTRL_CARD_VISIBLE = "ACTION_CTRL_CARD_VISIBLE";
    }
}
