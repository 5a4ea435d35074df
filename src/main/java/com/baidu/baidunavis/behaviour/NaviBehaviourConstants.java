/*
 * Holds string constants for navigation behaviour actions, which all share the "asr_" prefix.
 */
package com.baidu.baidunavis.behaviour;

/**
 * 此处只定义action常量
 */

public class NaviBehaviourConstants {
    public static final String BEHAVIOUR_NAVI_ACTION_ASR_MAIDOU = "asr_maidou";
    public static final String BEHAVIOUR_NAVI_ACTION_ASR_NORMAL = "asr_normal";
    public static final String BEHAVIOUR_NAVI_ACTION_TEXT_MODEL = "asr_text_model";
}
