/*
 * Gathers the string keys that name each command channel. The command handlers compare an incoming
 * cmdType with these values using equals, so each value must match the sending side exactly,
 * character for character and case included.
 */
package com.baidu.che.codriversdk;

/**
 * Matching is case-sensitive: "carInfo.tool" will not match "carinfo.tool". COMMON_TOOL's value
 * "commom.tool" is the exact string CommonCommandHandler requires, so editing a value here changes
 * which incoming commands its handler accepts.
 */
public class ToolNames {

    public final static String SET = "set";

    public final static String RESET = "reset";

    /**
     * AsrCommandHandler acts only on this cmdType; any other channel reaching it is ignored and
     * still answered with "-1".
     */
    public final static String ASR_TOOL = "asr.tool";

    /**
     * 蓝牙
     */
    public final static String BT_TOOL = "bt.tool";

    /**
     * 汽车配置
     */
    public final static String CONFIG_TOOL = "config.tool";

    /**
     * 硬按键触发
     */
    public final static String HARDKEY_TOOL = "hardkey.tool";

    /**
     * 媒体
     */
    public final static String MEDIA_TOOL = "media.tool";

    /**
     * 音乐
     */
    public final static String MUSIC_TOOL = "music.tool";

    /**
     * 地图
     */
    public final static String MAP_TOOL = "map.tool";

    /**
     * 电话
     */
    public final static String PHONE_TOOL = "phone.tool";

    /**
     * 视频
     */
    public final static String PLAYER_TOOL = "player.tool";

    /**
     * 私人电台
     */
    public final static String PRIVATE_RADIO_TOOL = "private_radio.tool";
    /**
     * 系统控制
     */
    public final static String SYSTEM_TOOL = "system.tool";

    /**
     * 和系统录音相关的类别
     */
    public final static String RECORD_TOOL = "record.tool";

    /**
     * 日程安排
     */
    public final static String SCHEDULE_TOOL = "schedule.tool";

    /**
     * 智能模式管理
     */
    public final static String INTELLIGENT_TOOL = "intelligent.tool";

    /**
     * 自定义TTS
     */
    public final static String TTS_TOOL = "tts.tool";

    /**
     * 微信
     */
    public final static String WECHAT_TOOL = "wechat.tool";

    /**
     * 车辆状态查询
     */
    public final static String CAR_INFO_TOOL = "carInfo.tool";

    /**
     * 行车记录仪
     */
    public final static String CAMERA_TOOL = "camera.tool";

    /**
     * 车身行为音效
     */
    public final static String MYSOUND_TOOL = "mysound.tool";

    /**
     * 对话
     */
    public final static String CONVERSATION_TOOL = "conversation.tool";

    /**
     * 车联家居绑定设备
     */
    public final static String SMARTHOME_TOOL = "smarthome.tool";

    /**
     * 通用渠道
     */
    public final static String COMMON_TOOL = "commom.tool";

    /**
     * 定位
     */
    public final static String LOCATION_TOOL = "location.tool";

    /**
     * 情景模式
     */
    public final static String PROFILES_TOOL = "profiles.tool";
}
