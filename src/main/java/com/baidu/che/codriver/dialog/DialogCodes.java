/*
 * Holds dialog result codes and their Chinese status texts as string constants, with no behaviour
 * of its own, so callers compare incoming values against these strings.
 */
package com.baidu.che.codriver.dialog;

/**
 * 对话相关的状态码与状态描述
 */
public class DialogCodes {
    /**
     * Numeric codes run in sequence from 10001 to 10021 and are stored as strings, so they must be
     * matched with equals against text, not as parsed numbers.
     */
    public static final String CODE_10001 = "10001";
    public static final String CODE_10002 = "10002";
    /**
     * This trio, like the CLARIFY_SUCCESS trio below, holds one identical text, so comparing a
     * value against any of the three gives the same result.
     */
    public static final String ENTER_MULTI_TURN = "进入多轮";
    public static final String ENTER_MULTI_TURN_ALT = "进入多轮";
    public static final String ENTER_MULTI_TURN_ALT2 = "进入多轮";
    public static final String CODE_10003 = "10003";
    public static final String CODE_10004 = "10004";
    public static final String CLARIFY_SUCCESS = "澄清成功";
    public static final String CLARIFY_SUCCESS_ALT = "澄清成功";
    public static final String CLARIFY_SUCCESS_ALT2 = "澄清成功";
    public static final String CODE_10005 = "10005";
    public static final String CODE_10006 = "10006";
    public static final String CODE_10007 = "10007";
    public static final String CODE_10008 = "10008";
    public static final String CODE_10009 = "10009";
    public static final String CODE_10010 = "10010";
    public static final String CODE_10011 = "10011";
    public static final String CODE_10012 = "10012";
    public static final String CODE_10013 = "10013";
    public static final String CODE_10014 = "10014";
    public static final String CODE_10015 = "10015";
    public static final String CODE_10016 = "10016";
    public static final String CODE_10017 = "10017";
    public static final String CODE_10018 = "10018";
    public static final String CODE_10019 = "10019";
    public static final String CODE_10020 = "10020";
    public static final String CODE_10021 = "10021";
    /**
     * The only code here with a letter prefix, so it cannot be parsed as a number like the others.
     */
    public static final String NAVI_CODE_0032 = "NAVI_0032";
    // 二次交互
    public static final String SECOND_INTERACTION = "二次交互";
    // 语音唤醒
    public static final String VOICE_WAKEUP = "语音唤醒";
    // 手动唤醒
    public static final String MANUAL_WAKEUP = "手动唤醒";
}
