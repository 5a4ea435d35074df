package com.baidu.navisdk.ui.navivoice;

/**
 * Voice-pack values shared by the voice pages and the voice manager.
 */
public class BNVoiceParams {
    /** The pack the cloud config makes the default; "INVALID" once its silent switch was used. */
    public static String CLOUD_CONFIG_DEFAULT_VOICE = "INVALID";
    /** Id prefix of the new global (English base) pack, whose download events the pages skip; none set. */
    public static String NEW_GLOBAL_TASKID = "";
    /** Name of the global (English base) pack, left out of the pack lists. */
    public static final String GLOBAL_NAME = "英文基础语音包";
}
