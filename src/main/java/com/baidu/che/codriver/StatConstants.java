/*
 * Holds string constants for statistics events: a few short uppercase category keys, followed by
 * readable Chinese label strings grouped into touch actions, voice navigation actions and account
 * actions. The class has no methods or state beyond these constants. Each is a compile-time
 * constant, so Java copies its literal value into any class that references it. Changing a value
 * therefore needs those callers recompiled, and renaming a constant breaks them.
 */
package com.baidu.che.codriver;

public class StatConstants {

    /**
     * Category keys whose value is the same text as their name, unlike the TYPE_ constants below,
     * whose values are human-readable labels rather than identifiers.
     */
    public static final String TOUCH  = "TOUCH";
    public static final String ACCOUNT  = "ACCOUNT";
    public static final String VOICE_CMD  = "VOICE_CMD";
    public static final String BG_CMD = "BG_CMD";
    public static final String VOICE_MUSIC  = "VOICE_MUSIC";
    public static final String VOICE_MAP  = "VOICE_MAP";
    public static final String VOICE_CAR_CONTROL = "VOICE_CAR_CONTROL";
    public static final String VOICE_MEDIA = "VOICE_MEDIA";

    /**
     * Touch labels with numeric suffixes; the suffixes are not contiguous, jumping from 0021 to
     * 0025, so a new numbered entry should not assume a running sequence.
     */
    public static final String TYPE_TOUCH_0011   = "系统更新按钮点击";
    public static final String TYPE_TOUCH_0012   = "点击帮助:导航";
    public static final String TYPE_TOUCH_0013   = "点击帮助:音乐";
    public static final String TYPE_TOUCH_0014   = "点击帮助:FM";
    public static final String TYPE_TOUCH_0015   = "点击帮助:有声";
    public static final String TYPE_TOUCH_0016   = "点击帮助:新闻";
    public static final String TYPE_TOUCH_0017   = "点击帮助:电话";
    public static final String TYPE_TOUCH_0018   = "点击帮助:日历";
    public static final String TYPE_TOUCH_0019   = "点击帮助:百科";
    public static final String TYPE_TOUCH_0020   = "点击帮助:天气";
    public static final String TYPE_TOUCH_0021   = "点击帮助:登录";
    public static final String TYPE_TOUCH_0025   = "点击唤醒小度按钮";
    /**
     * Three voice-timbre choices, each its own label rather than one label with a parameter.
     */
    public static final String TYPE_TOUCH_STANDARD_WOMAN   = "标准女声";
    public static final String TYPE_TOUCH_SOFTLY_WOMAN   = "轻柔女声";
    public static final String TYPE_TOUCH_GEZI_WOMAN   = "鸽子女声";
    public static final String TYPE_TOUCH_FEEDBACK   = "点击意见反馈按钮";
    public static final String TYPE_TOUCH_HELP   = "点击帮助按钮";
    public static final String TYPE_TOUCH_SETTING   = "点击语音设置按钮";
    /**
     * Switch settings come as open and close pairs, one constant per state, so each toggle
     * direction is recorded under its own label.
     */
    public static final String TYPE_TOUCH_ALLOW_WAKEUP_OPEN   = "允许语音唤醒开";
    public static final String TYPE_TOUCH_ALLOW_WAKEUP_CLOSE   = "允许语音唤醒关";
    public static final String TYPE_TOUCH_ALLOW_REMIND_OPEN   = "允许小度提醒开";
    public static final String TYPE_TOUCH_ALLOW_REMIND_CLOSE   = "允许小度提醒关";
    public static final String TYPE_TOUCH_ITEM_CLICK  = "点击对话流item";
    public static final String TYPE_TOUCH_TIPS_CLICK   = "tips icon点击";
    public static final String TYPE_TOUCH_TIPS_SLIDE_DISMISS   = "tips滑动消失";
    public static final String TYPE_TOUCH_CONERSATION_CLICK   = "对话流icon点击";

    /**
     * Paging and back-to-home touches sit apart from the help and settings labels above.
     */
    public static final String TYPE_TOUCH_PRE_OR_NEXT   = "点击上下翻页";
    public static final String TYPE_TOUCH_BACK = "点击返回主页按钮";

    //语音-导航
    public static final String TYPE_NAVI_START   = "语音发起导航";
    public static final String TYPE_NAVI_EXIT    = "语音发起退出导航";
    public static final String TYPE_NAVI_SET_HOME   = "语音发起设置家的位置";
    public static final String TYPE_NAVI_SET_COMPANY  = "语音发起设置公司的位置";
    /**
     * Collecting the current position has separate success and failure labels, the only outcome
     * pair in the navigation group.
     */
    public static final String TYPE_NAVI_COLLECT_CURRENT_SUC   = "语音发起收藏当前的位置";
    public static final String TYPE_NAVI_COLLECT_CURRENT_FAIL  = "语音发起收藏当前位置失败";
    public static final String TYPE_NAVI_QUERY_CURRENT   = "语音查询当前的位置";
    public static final String TYPE_NAVI_CONTINUE_NAVI  = "语音发起继续导航";
    public static final String TYPE_NAVI_NORTH_FORWARD   = "语音发起正北模式";
    public static final String TYPE_NAVI_MODE_DAY   = "语音发起白天模式";
    public static final String TYPE_NAVI_HEAD_FORWARD   = "语音发起跟随模式";
    /**
     * Newer and expert broadcast modes are separate constants, as are the 3D and 2D view settings;
     * 2D sits at the end of the group rather than next to 3D.
     */
    public static final String TYPE_NAVI_TTS_MODE_NEWER   = "语音设置新手模式";
    public static final String TYPE_NAVI_TTS_MODE_EXPERT   = "语音设置老手模式";
    public static final String TYPE_NAVI_THREE_DIMENSIONAL   = "语音设置3D模式";
    public static final String TYPE_NAVI_MODE_NIGHT   = "语音发起黑夜模式";
    public static final String TYPE_NAVI_EDOG_ON   = "语音发起打开电子狗";
    public static final String TYPE_NAVI_EDOG_OFF   = "语音发起关闭电子狗";
    public static final String TYPE_NAVI_TRAFFIC_ON   = "语音发起打开路况";
    public static final String TYPE_NAVI_TRAFFIC_OFF   = "语音发起关闭路况";
    public static final String TYPE_NAVI_ZOOM_IN  = "语音发起放大地图";
    public static final String TYPE_NAVI_ZOOM_OUT   = "语音发起缩小地图";
    public static final String TYPE_NAVI_OVER_VIEW   = "语音发起查看全程";
    public static final String TYPE_NAVI_TWO_DIMENSIONAL   = "语音设置2D模式";

    //语音-账户
    public static final String TYPE_ACCOUNT_SMS_START_LOGIN   = "发起短信验证码登陆";
    /**
     * Account labels separate the start of a login attempt from its success, and voice input from
     * touch input, so each step and input path has its own constant.
     */
    public static final String TYPE_ACCOUNT_SCAN_SUC   = "成功扫码登录";
    public static final String TYPE_ACCOUNT_SMS_LOGIN_SUC   = "短信验证码成功登录";
    public static final String TYPE_ACCOUNT_START_SCAN   = "发起扫码登录";
    public static final String TYPE_ACCOUNT_LOGIN_OUT   = "退出登录";
    public static final String TYPE_ACCOUNT_VOICE_LOGIN_SUC   = "语音操作成功登录";
    public static final String TYPE_ACCOUNT_TOUCH_LOGIN_SUC   = "手触操作成功登陆";
    public static final String TYPE_ACCOUNT_TOUCH_START_LOGIN   = "手触操作发起登录";
    public static final String TYPE_ACCOUNT_VOICE_START_LOGIN   = "语音操作发起登陆";
    /**
     * Feedback submission is grouped with the account labels, and one label covers both submission
     * and success.
     */
    public static final String TYPE_ACCOUNT_FEEDBACK_SUC   = "意见反馈提交及成功";

}
