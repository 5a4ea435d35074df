/*
 * Holds shared constants for the co-driver feature: string key names, a list separator, a port
 * number, paths and file names of speech recognition and wake-up model files, and wake phrases. It
 * has no methods, so callers read the fields directly. Two fields, pendingWord and
 * defaultConfigValue, are not final, so they act as process-wide shared state with no
 * synchronization around it.
 */
package com.baidu.che.codriver;

import com.baidu.galdera.core.AppConstants;

public class CoDriverConfig {
    public static final String KEY_WAKE_UP = "wake_up";
    public static final String LIST_SEPARATOR = ",";

    public static final String KEY_SCENE_COMMAND = "scene_command_key";
    // 用于存储唤醒词
    public static final String KEY_WAKEUP_WORD = "wakeup_word";
    public static final String KEY_LAUNCH_MODE = "launch_mode";
    // 欢迎词
    public static final String KEY_HELLO_WORD = "hello_word";
    public static final String KEY_LAUNCHER = "launcher";
    public static final String KEY_SUPPORT_AEC = "support_aec";
    public static final String KEY_SUPPORT_FULL_BARGIN = "support_full_bargin";
    public static final String KEY_ACCESS_TIME = "access_time";
    public static final String KEY_ACCESS_STR = "access_str";

    public static final String KEY_WAKE_UP_STATE = "wake_up";

    public static final String KEY_TTS_PLAY = "tts_play";
    public static final String KEY_INTELLIGENCE_NOTIFY = "intelligence_notify";
    public static final String KEY_SPEAK_TRAFFIC_TIME = "speak_traffic_time";

    public static final String KEY_LAST_PAGE = "last_page";

    public static final String KEY_MAIN_DIALOG = "main_dialog";
    public static String pendingWord = "";


    //保存语音识别数据
    public static final String KEY_SAVE_RECORD_DATA = "save_record_data";

    public static final boolean FLAG_DISABLED = false;
    public static final boolean FLAG_ENABLED = true;


    public static final int PORT = 8888;

    public static final String ASR_MERGE_MODEL_PATH = "/libbd_easr_s1_merge_normal_20151216.dat.so";

    public static final String ASR_WAKEUP_MODEL_PATH = "/libbd_easr_s1_wakeup_20170524.dat.so";

    public static final String WAKE_UP_HELLO_FILE = "WakeUp_Hello.bin";
    public static final String WAKE_UP_MODEL_FILE = "WakeUp.bin";
    public static final String WAKE_UP_XIAODU_MODEL_FILE = "WakeUp_Xiaodu.bin";

    public static final String WAKE_WORD_PRIMARY = "小度小度";
    /**
     * Both phrases are joined into one compile-time constant with a comma, the same character as
     * LIST_SEPARATOR, so splitting on that separator yields two entries.
     */
    public static final String WAKE_WORD_GREETING = "你好小度," + "小度你好";

    /**
     * The value is copied once when the class initializes; after that, assignments here and
     * changes to the source constant do not affect each other.
     */
    public static int defaultConfigValue = AppConstants.CODRIVER_DEFAULT;
}
