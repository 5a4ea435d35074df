/*
 * Holds route-planning constants, grouped by topic in nested interfaces and classes, with no
 * methods or state. Every value is a compile-time constant, so Java copies it into each class that
 * reads it. Changing a number here therefore takes effect only once those callers are recompiled.
 * Codes are plain ints rather than enums, so the compiler cannot stop a value from one group being
 * passed where another group is expected.
 */
package com.baidu.navisdk.comapi.routeplan.v2;

/**
 * Fields declared in an interface are implicitly public static final, so the unmodified ints below
 * are constants like the explicitly qualified ones.
 */
public interface BNRoutePlanConstV2 {

    /**
     * Paired with the interval below: a duration of 1440 split into steps of 30 yields 48 steps.
     */
    int DRIVE_REF_DEFAULT_TIME_DURATION = 1440;
    int DRIVE_REF_DEFAULT_TIME_INTERVAL = 30;
    int MIN_ROUTE_PLAN_DISTANCE = 50;
    /**
     * These four status codes take the distinct values 1 to 4, so they can be compared against a
     * single int result without overlap.
     */
    int ROUTE_PLAN_DATA_DOWNLOADED = 3;
    int ROUTE_PLAN_LACK_DATA = 2;
    int ROUTE_PLAN_NODE_ERROR = 1;
    int ROUTE_PLAN_TOAST_FAIL_TOO_CLOSE = 4;

    /**
     * The codes start at 0x10, so they are 16, 17 and 18 in decimal and do not collide with the
     * small status codes above.
     */
    public interface SetStartPointRet {
        public static final int SET_START_POS_NAV_HANDLE_IS_NULL = 0x10;
        public static final int SET_START_POS_NAV_LOGIC_RET_OK = 0x11;
        public static final int SET_START_POS_NAV_LOGIC_RET_ERR = 0x12;
    }

    /**
     * Entry codes are neither contiguous nor unique: ROUTE_PLAN_ENTRY_NAVI_COMPONENT and
     * ROUTE_PLAN_ENTRY_NAVI_TAB are both 13, so a switch on the raw int must keep them in one case
     * label. Deprecated codes keep their values so older comparisons still match.
     */
    public interface AppRPEntry {

        /**
         * 算路的入口
         */
        // 发起普通算路的路由页入口
        @Deprecated
        int ROUTE_PLAN_ENTRY_ROUTE_TAB = 0xb;
        // 发起普通算路的Outnavi入口
        @Deprecated
        int ROUTE_PLAN_ENTRY_OUTNAVI = 0x01;
        // 发起普通算路的Innavi入口
        int ROUTE_PLAN_ENTRY_INNAVI = 0x02;
        // 发起Outnavi plan的路由入口
        int ROUTE_PLAN_ENTRY_ROUTE = 0x04;
        // 沿途添加途径点后发起算路
        @Deprecated
        int ROUTE_PLAN_ENTRY_NAVI = 0x03;
        // 混合导航终点或是迪壳报告的标点返回之后立即进行算路
        int ROUTE_PLAN_ENTRY_DK_NAVI = 0x05;
        // DK没有正式导航
        int ROUTE_PLAN_ENTRY_DK_ROUTE = 0x06;
        // 第三方唤起执行算路
        int ROUTE_PLAN_ENTRY_OPENAPI = 0x07;
        // PB下算路
        int ROUTE_PLAN_ENTRY_PBDATA = 0x08;
        // 点击算路结果进导航发起计算
        @Deprecated
        int ROUTE_PLAN_ENTRY_NAVI_SELECT_ROUTE = 0x09;
        // 点击算路结果开导航发起计算
        int ROUTE_PLAN_ENTRY_ROUTE_SELECT_ROUTE = 0xa;
        // IPO无正式导航发起的算路
        int ROUTE_PLAN_ENTRY_IPO_NO_LOADING = 0x10;
        // 导航面板发起单独直接算路，这里不要和下面的 ROUTE_PLAN_ENTRY_NAVI_TAB 弄混淆了
        @Deprecated
        int ROUTE_PLAN_ENTRY_NAVI_COMPONENT = 13;
        // 点击我回家的入口
        int ROUTE_PLAN_ENTRY_HOME = 20;
        // 点击我去公司的入口
        int ROUTE_PLAN_ENTRY_COMPANY = 21;
        // 云端崩溃恢复
        int ROUTE_PLAN_ENTRY_CRASH_RESTORE = 22;
        // 偏好图标刷新
        int ROUTE_PLAN_ENTRY_REFRESH_ICON = 23;
        // 偏好改变
        int ROUTE_PLAN_ENTRY_CHANGE_PREFER = 24;
        // 经由点变化
        int ROUTE_PLAN_ENTRY_CHANGE_VIA_NODE = 25;
        // 分段筛选失败后整体回退重试
        int ROUTE_PLAN_ENTRY_PIECE_FAIL_RETRY = 26;
        // 离线2在线
        @Deprecated
        int ROUTE_PLAN_ENTRY_OFFLINE2ONLINE = 27;
        // msr失败后的全量算路入口
        int ROUTE_PLAN_ENTRY_MSR_FAIL_FULL = 28;
        // 其他
        int ROUTE_PLAN_ENTRY_OTHER = 29;
        // 出行辅助的算路请求
        int ROUTE_PLAN_TRAVLE_ASSIST = 30;
        // 见固生面板点击
        int MAP_PAGE_PRE_CALC = 31;
        // 使用车机路由
        int USE_THE_CAR = 32;
        // 升级了OpenApi的路线规划APP的历史记录
        @Deprecated
        int ROUTE_PLAN_ENTRY_ROUTE_CAR_HIS = 33;
        // 语音唤醒的算路
        int ROUTE_PLAN_ENTRY_FROM_VOICE = 34;
        // 从openapi跳转来的算路
        int ROUTE_PLAN_ENTRY_OPENAPI_TO_NAVI = 35;
        // 黄页家，黄页公司，黄页其他目的地
        int ROUTE_PLAN_ENTRY_FROM_YELLOW_DEST = 36;
        // 从AI出行触发
        @Deprecated
        int ROUTE_PLAN_ENTRY_FROM_AI_TRAVEL = 37;
        // 路线规划定制的算路入口
        int ROUTE_PLAN_ENTRY_FROM_VOICE_FIX_ROUTE = 38;
        // 语音发话指南：其他路由发起的算路
        int ROUTE_PLAN_ENTRY_GUIDE_FROM_VOICE = 39;
        // 轻导航刷新算路
        int ROUTE_PLAN_ENTRY_LIGHT_NAVI_REFRESH = 40;
        // 轻导航非刷新算路（演唱会结束等）
        int ROUTE_PLAN_ENTRY_LIGHT_NAVI_OTHER = 41;
        // 模糊检索点发起后，更新详情后发起的算路
        int MAP_PAGE_PRE_CALC_FOR_VAGUE_POI = 42;
        // 未来行程，发起阶段
        int ROUTE_PLAN_ENTRY_FUTURE_TRIP = 43;
        // 未来行程，详情页发起阶段
        int ROUTE_PLAN_UPDATE_ROUTE_ON_DETAIL_PANEL = 44;
        // 导航中规避路段
        int ROUTE_PLAN_AVOID_JAM_ROAD = 45;
        // 精准GPS刷新算路
        int ROUTE_PLAN_ENTRY_REFRESH_BY_EXACT_GPS = 46;
        // 来自延伸页的收藏夹
        int ROUTE_PLAN_ENTRY_NEW_FAVORITES = 47;

        // 专业版快捷操作
        int ROUTE_PLAN_ENTRY_PROFESSION_SHORTCUT = 15;
        // 快捷操作
        @Deprecated
        int ROUTE_PLAN_ENTRY_SHORTCUT = 12;
        // 发起普通算路的GPHone入口
        @Deprecated
        int ROUTE_PLAN_ENTRY_NAVI_TAB = 13;
        // 第三方合作
        int ROUTE_PLAN_ENTRY_THIRDPART = 103;

        //发起普通算路
        int ROUTE_PLAN_ENTRY_DUHELPER_ETA = 102;

        //退出未来行程
        int ROUTE_PLAN_EXIT_FUTURE_TRIP = 1044;

    }

    /**
     * INVALIDATE is -1, which keeps the unset state apart from START at 0.
     */
    public interface SessionState {
        public static final int INVALIDATE = -1;
        public static final int START = 0;
        public static final int FAIL = 1;
        public static final int SUCESS = 2;
        public static final int CANCLE = 3;

    }

    /**
     * NORMAL is -1, so the zero value means FOR_PB rather than the default intent.
     */
    public interface RequestIntent {
        public static final int NORMAL = -1;
        public static final int FOR_PB = 0;
        public static final int WITH_PB = 1;
        public static final int TO_ROUTEGUIDE = 2;
    }

    /**
     * Here 0 is INVALID, so an int field left at its zero default reads as no cancel type.
     */
    public interface CancelCalcType {
        public static final int INVALID = 0;
        public static final int Online2Offline = 1;
    }

    /**
     * Nested classes and interfaces declared inside an interface are implicitly public and static,
     * which includes NE_RoutePlan_Preference despite having no modifier.
     */
    public interface Engine {

        //路线算路预请求的结果类型定义，包含：请求失败、正常路线数据、行前数据主动推送
        public interface RouteOutDataType {
            /**
             * The -1 sentinel sits outside the non-negative data types.
             */
            int Invalid = -1;
            int RoadCondition = 0;
            int Route = 1;
            int WisdomTravel = 2;//出行辅助
        }

        /**
         * Invalid is -1, so 0 (Inner) is a real mode and not the unset marker.
         */
        public interface RouteDataMode {
            int Invalid = -1;
            int Inner = 0;
            int WholePB = 1;
            int RoutePB = 2;
        }

        /**
         * The mode values run from -1 to 3, and only -1 marks an invalid mode.
         */
        public class NL_Net_Mode {
            public static final int NL_Net_Mode_Invalid = -1;
            public static final int NL_Net_Mode_OffLine = 0;
            public static final int NL_Net_Mode_OnLine = 1;
            public static final int NL_Net_Mode_OffLinePriority = 2;
            public static final int NL_Net_Mode_OnLinePriority = 3;

        }

        /**
         * InNavi is 0 and OutNavi is 1; the misspelled invalid constant must be used exactly as
         * named.
         */
        public class NE_RoutePlan_Source_Enum {
            public static final int NE_RoutePlan_Source_Invaild = -1;
            public static final int NE_RoutePlan_Source_InNavi = 0;
            public static final int NE_RoutePlan_Source_OutNavi = 1;
        }

        // 算路偏好类型
        class NE_RoutePlan_Preference {
            /**
             * Apart from INVALID, each value sets its own bit: 1, 4, 8, 16, 32, 128, 256 and 512.
             * Preferences can therefore be OR-ed together, for example NOHIGHWAY | NOTOLL = 12,
             * and tested with a bitwise AND. Bits 1 and 6 are not assigned here.
             */
            public static final int ROUTE_PLAN_PREFERENCE_INVALID = 0;
            public static final int ROUTE_PLAN_PREFERENCE_DEFAULT = 1;
            public static final int ROUTE_PLAN_PREFERENCE_NOHIGHWAY = 1 << 2;    // 避免高速
            public static final int ROUTE_PLAN_PREFERENCE_NOTOLL = 1 << 3;    // 避免收费
            public static final int ROUTE_PLAN_PREFERENCE_AVOID_TRAFFIC_JAM = 1 << 4;//避免拥堵
            public static final int ROUTE_PLAN_PREFERENCE_CAR_NUM = 1 << 5;//限行
            public static final int ROUTE_PLAN_PREFERENCE_TIME_FIRST = 1 << 8;    // 时间优先
            public static final int ROUTE_PLAN_PREFERENCE_DISTANCE_FIRST = 1 << 7;    // 距离优先
            public static final int ROUTE_PLAN_PREFERENCE_ROAD_FIRST = 1 << 9;
        }
    }

    /**
     * Both keys are Strings, so lookups must match these exact literals.
     */
    public interface ExtBundleData {
        public interface Key {

            public static final String ENTRY = "ext_bd_entry";
            public static final String SRC_FOR_FULL_CALCROUTE = "ext_bd_key_src_for_full_calcroute";
        }

        /**
         * Both values are non-zero, so 0 remains free to mean that no source was given.
         */
        public interface ValueSrcForFullCalcRoute {

            /**
             * 轻导航选路失败，请求算路
             */
            int LIGHT_NAV_SELECTROUTE_FAILED = 1;
            /**
             * 导航选路失败，请求算路
             */
            int NAV_SELECTROUTE_FAILED = 2;
        }
    }
}
