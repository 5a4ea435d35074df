/*
 * Holds power-save constants: scene codes, handler message types with delays in milliseconds, and
 * per-level day and night values, where a higher saving level uses a smaller value.
 */
package com.baidu.navisdk.module.powersavemode;

public class PowerSaveConstant {
    /**省电模式切换场景*/
    interface SwitchType {
        /**
         * Seven consecutive codes, 0 to 6, the same count as the entries in SWITCH_ARRAY.
         */
        int FOREGROUND = 0;             // 进入前台
        int RESUME_STATE = 1;           // 恢复原状
        int ASR_STOP = 2;               // 语音助手结束
        int HUD_STOP = 3;               // HUD投射结束
        int LIGHT_GUIDE_END = 4;        // 光导模式结束
        int FASTS_ROUTE_END = 5;        // 全览结束
        int DELAY_END = 6;              // 延时结束
    }

    /**消息类型与定时时间*/
    interface Msg {
        int TYPE_CHECK_DAY_NIGHT = 1;   // 早晚查询
        /**
         * Message type codes 0, 1 and 2 are distinct.
         */
        int TYPE_RECOVERY_TOUCH_STATE = 0; //恢复降帧

        int TYPE_START_DELAY = 2;       // 延时启动

        /**
         * 600 * 1000 ms = 600,000 ms, ten minutes.
         */
        int TIME_CHECK_DAY_NIGHT = 600 * 1000; // 每10分钟查询早晚
        int TIME_RECOVERY_LONG = 60 * 1000;  //全览和光导
        int TIME_START_DELAY = 10 * 1000; //延时启动时间
        int TIME_RECOVERY_DELAY = 10 * 1000; //触摸降帧后延迟
    }

    /**省电模式默认值*/
    public static class Level {
        /**
         * -1 lies outside every positive day and night value below.
         */
        public static final int SYSTEM = -1; // 默认 采用系统 ，对应设置界面“跟随系统”
    public static class Day {
            /**
             * These fields are not final, so code in this package can reassign them.
             */
            static int HIGH = 76;       // 高省电
            static int MIDDLE = 102;    // 中省电
            static int LOW = 127;       // 低省电
        }

        public static class Night {
            static int HIGH = 25;
            static int MIDDLE = 38;
            static int LOW = 51;
        }
    }

    /**
     * Every switch starts enabled.
     */
    public static boolean[] SWITCH_ARRAY = {true, true, true, true, true, true, true}; // 省电模式开关
    /**
     * 600,000 ms, equal to TIME_CHECK_DAY_NIGHT.
     */
    public final static int MAX_DURATION = 600*1000; // 最大持续时间
    public final static int MAX_TIMES = 2;
}
