/*
 * Collects string constants for the assistant's speech output: keys naming individual prompts, the
 * TTS engine name, model and license file names, voice directories and identifiers, and arrays
 * grouping related prompt keys. Each array lists keys of one kind, such as start hints, end hints
 * or time-of-day greetings, so a caller can pick an entry by index instead of naming each
 * constant. The arrays come last, and every element they reference is a compile-time constant, so
 * their contents do not depend on declaration order.
 */
package com.baidu.che.codriver.tts;

/**
 * Keys of tts prompts
 */
public class TtsPromptKeys {
    /**
     * Callers see only the literal value, so a constant may be renamed freely, but changing its
     * text changes the key that every user of the constant passes on.
     */
    public static final String RECORD_HINT_DEFAULT = "tts_record_hint_default";
    public static final String RECORD_START_UP = "tts_record_start_up";
    public static final String RECORD_START_UP_WAKEUP_CLOSE = "tts_record_start_up_wakeup_close";
    public static final String RECORD_NETWORK_UNAVAILABLE = "tts_record_network_unavailble";
    public static final String RECORD_DONT_UNDERSTAND_RETRY = "tts_record_dont_understand_try_again";
    public static final String RECORD_DONT_UNDERSTAND_QUIT = "tts_record_dont_understand_quit";
    public static final String RECORD_NO_HEAR = "tts_record_no_hear_what_you_say";
    public static final String RECORD_MICROPHONE_UNAVAILABLE = "tts_record_microphone_unavailble";
    public static final String RECORD_SERVER_BUSY = "tts_record_server_busy";
    public static final String RECORD_XIAODU_UNCOMFORTABLE = "tts_record_xiaodu_is_uncomfortable";
    public static final String RECORD_MICROPHONE_BUSY = "tts_record_microphone_busy";
    public static final String RECORD_ERROR_NO_POSITION = "tts_record_error_no_position";
    public static final String RECORD_ERROR_NUM = "tts_record_error_num";
    public static final String RECORD_NO_ANY_OPTION = "tts_record_no_any_option";
    public static final String RECORD_FIND_MULTI_NAME = "tts_record_find_multi_name";
    public static final String RECORD_NOT_FIND_ANYONE_CLOSE = "tts_record_not_find_anyone_close";
    public static final String RECORD_NOT_FIND_ANYONE_RETRY = "tts_record_not_find_anyone_retry";
    public static final String RECORD_SAY_RIGHT_INDEX = "tts_record_say_right_index";
    public static final String RECORD_BLUETOOTH_NOT_CONNECTED = "tts_record_bluetooth_not_connected";
    public static final String RECORD_BLUETOOTH_DISABLED = "tts_record_bluetooth_disabled";
    public static final String RECORD_CONTACT_NOT_READY = "tts_record_contact_not_ready";
    public static final String RECORD_GET_THESE_RESULTS = "tts_record_get_these_results";
    public static final String RECORD_XIAODU_DOUDI_HINT = "tts_record_xiaodu_doudi_hint";
    /**
     * The four start hints appear in START_HINT_KEYS in order 1 to 4, so index 0 to 3 picks one.
     */
    public static final String RECORD_START_HINT_1 = "tts_record_start_hint_1";
    public static final String RECORD_START_HINT_2 = "tts_record_start_hint_2";
    public static final String RECORD_START_HINT_3 = "tts_record_start_hint_3";
    public static final String RECORD_START_HINT_4 = "tts_record_start_hint_4";
    public static final String RECORD_END_HINT_1 = "tts_record_end_hint_1";
    public static final String RECORD_END_HINT_2 = "tts_record_end_hint_2";
    public static final String RECORD_END_HINT_3 = "tts_record_end_hint_3";
    /**
     * Its value does not end in a number like its three siblings, so code must use the constant
     * rather than build the key from a counter.
     */
    public static final String RECORD_END_HINT_4 = "tts_record_end_hint_king";
    public static final String RECORD_DIAL_OUT_CONFIRM_B = "tts_record_dial_out_confirm_b";
    public static final String FLIGHT_COMMAND_SAY_AGAIN = "flight_command_say_again";
    public static final String TRAIN_COMMAND_SAY_AGAIN = "train_command_say_again";
    public static final String HOTEL_COMMAND_SAY_AGAIN = "hotel_command_say_again";
    public static final String HOTEL_COMMAND_RESULT = "hotel_command_result";
    public static final String NEARBY_COMMAND_NO_POI_MORE = "nearby_command_no_poi_more";
    public static final String NEARBY_COMMAND_NO_POI_ONCE = "nearby_command_no_poi_once";
    public static final String COMMAND_ERROR_PLEASE_RETRY = "command_error_please_retry";
    public static final String COMMON_COMMAND_OK = "common_command_ok";
    /**
     * Not a prompt key but the engine's name, kept beside the keys.
     */
    public static final String TTS_ENGINE_NAME = "baiduTTS";

    // guide
    public static final String GUIDE_NIGHT_3 = "guide_night_3";
    /**
     * This constant and GUIDE_NIGHT_3 are declared apart from GUIDE_NIGHT through GUIDE_NIGHT_2
     * further down, yet all five belong to the same night group.
     */
    public static final String GUIDE_NIGHT_4 = "guide_night_4";

    /**
     * Noon greetings run from the unnumbered key to _4, five in all, matching GUIDE_NOON_KEYS.
     */
    public static final String GUIDE_NOON = "guide_noon";
    public static final String GUIDE_NOON_1 = "guide_noon_1";
    public static final String GUIDE_NOON_2 = "guide_noon_2";
    public static final String GUIDE_NOON_3 = "guide_noon_3";
    public static final String GUIDE_NOON_4 = "guide_noon_4";

    // navi
    public static final String NAVI_INIT_FAILED = "navi_init_failed";
    /**
     * Navigation prompts share the navi_ prefix; NAVI_OPEN_NAVI and its numbered variants 1 to 3
     * are separate keys and belong to no array in this class.
     */
    public static final String NAVI_OPEN_FAILED = "navi_open_failed";
    public static final String NAVI_OPEN_MAP = "navi_open_map";
    public static final String NAVI_OPEN_NAVI = "navi_open_navi";
    public static final String NAVI_OPEN_NAVI_1 = "navi_open_navi_1";
    public static final String NAVI_OPEN_NAVI_2 = "navi_open_navi_2";
    public static final String NAVI_OPEN_NAVI_3 = "navi_open_navi_3";
    public static final String NAVI_SEARCHING = "navi_searching";
    public static final String NAVI_SETTING_SUCCESS = "navi_setting_success";
    public static final String NAVI_SPEAK_HOME_ADDRESS = "navi_speak_home_address";
    //guide
    public static final String GUIDE_YOU_CAN_ASK_ME = "guide_you_can_ask_me";
    /**
     * All of these topic guides except GUIDE_PHONE_AND_CALL, and not GUIDE_YOU_CAN_ASK_ME above,
     * make up GUIDE_SOMEWHERE_KEYS, which orders them differently and puts GUIDE_SOMEWHERE first.
     */
    public static final String GUIDE_AIR = "guide_air";
    public static final String GUIDE_AROUND = "guide_arround";
    public static final String GUIDE_LOGIN = "guide_login";
    public static final String GUIDE_MUSIC = "guide_music";
    public static final String GUIDE_PHONE = "guide_phone";
    public static final String GUIDE_SOMEONE = "guide_someone";
    public static final String GUIDE_SOMEWHERE = "guide_somewhere";
    public static final String GUIDE_TIME = "guide_time";
    public static final String GUIDE_WEATHER = "guide_weather";
    public static final String GUIDE_PHONE_AND_CALL = "guide_phone_and_call";

    public static final String GUIDE_AFTERNOON = "guide_afternoon";
    public static final String GUIDE_AFTERNOON_1 = "guide_afternoon_1";
    public static final String GUIDE_AFTERNOON_2 = "guide_afternoon_2";
    public static final String GUIDE_AFTERNOON_3 = "guide_afternoon_3";
    public static final String GUIDE_AFTERNOON_4 = "guide_afternoon_4";

    /**
     * Midnight has only two greetings, so GUIDE_MIDNIGHT_KEYS has length 2 while the other
     * time-of-day arrays have 5.
     */
    public static final String GUIDE_MIDNIGHT = "guide_midnight";
    public static final String GUIDE_MIDNIGHT_1 = "guide_midnight_1";

    public static final String GUIDE_MORNING = "guide_morning";
    public static final String GUIDE_MORNING_1 = "guide_morning_1";
    public static final String GUIDE_MORNING_2 = "guide_morning_2";
    public static final String GUIDE_MORNING_3 = "guide_morning_3";
    public static final String GUIDE_MORNING_4 = "guide_morning_4";

    public static final String GUIDE_NIGHT = "guide_night";
    public static final String GUIDE_NIGHT_1 = "guide_night_1";
    public static final String GUIDE_NIGHT_2 = "guide_night_2";


    // tts model and license files
    public static final String EMOTION_MODEL_FILE = "bd_etts_chs_common_speech_emo-cp_v1.9.0_middle_hts_20170104.dat";
    /**
     * Chinese text model; the EN_ pair below are the English speech and text models.
     */
    public static final String TEXT_MODEL_FILE = "bd_etts_text.dat";
    public static final String LICENSE_FILE = "license-android-etts-codriver.dat";
    public static final String EN_SPEECH_MODEL_FILE = "bd_etts_speech_female_en.dat";
    public static final String EN_TEXT_MODEL_FILE = "bd_etts_text_en.dat";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String PRODUCT_ID = "505";

    // tts file directories
    public static final String NORMAL_FEMALE_DIR = "ttsfile/normalfemale/";
    /**
     * Each directory string ends with a slash, so a file name can be appended directly:
     * EMOTION_FEMALE_DIR + TEXT_MODEL_FILE gives ttsfile/emotionfemale/bd_etts_text.dat.
     */
    public static final String EMOTION_FEMALE_DIR = "ttsfile/emotionfemale/";
    public static final String NORMAL_MALE_DIR = "ttsfile/normalmale/";
    public static final String EMOTION_MALE_DIR = "ttsfile/emotionmale/";

    // hint key groups
    public static final String[] START_HINT_KEYS = {
            TtsPromptKeys.RECORD_START_HINT_1,
            TtsPromptKeys.RECORD_START_HINT_2,
            TtsPromptKeys.RECORD_START_HINT_3,
            TtsPromptKeys.RECORD_START_HINT_4
    };

    /**
     * Same layout as START_HINT_KEYS; the trailing comma adds no element, so the length is 4 and
     * index 3 maps to RECORD_END_HINT_4.
     */
    public static final String[] END_HINT_KEYS = {
            TtsPromptKeys.RECORD_END_HINT_1,
            TtsPromptKeys.RECORD_END_HINT_2,
            TtsPromptKeys.RECORD_END_HINT_3,
            TtsPromptKeys.RECORD_END_HINT_4,
    };

    //  guide
    public static final String[] GUIDE_SOMEWHERE_KEYS = {
            TtsPromptKeys.GUIDE_SOMEWHERE,
            TtsPromptKeys.GUIDE_WEATHER,
            TtsPromptKeys.GUIDE_LOGIN,
            TtsPromptKeys.GUIDE_MUSIC,
            TtsPromptKeys.GUIDE_AROUND,
            TtsPromptKeys.GUIDE_AIR,
            TtsPromptKeys.GUIDE_SOMEONE,
            TtsPromptKeys.GUIDE_PHONE,
            TtsPromptKeys.GUIDE_TIME,
    };

    /**
     * Each time-of-day array starts with its unnumbered key, so index 0 is the base greeting and
     * index n is the key suffixed _n; here indexes 0 to 4 are valid.
     */
    public static final String[] GUIDE_AFTERNOON_KEYS = {
            TtsPromptKeys.GUIDE_AFTERNOON,
            TtsPromptKeys.GUIDE_AFTERNOON_1,
            TtsPromptKeys.GUIDE_AFTERNOON_2,
            TtsPromptKeys.GUIDE_AFTERNOON_3,
            TtsPromptKeys.GUIDE_AFTERNOON_4,
    };
    /**
     * Two entries only; an index chosen for the five-entry arrays, such as 3, throws
     * ArrayIndexOutOfBoundsException here, so size the choice by this array's own length.
     */
    public static final String[] GUIDE_MIDNIGHT_KEYS = {
            TtsPromptKeys.GUIDE_MIDNIGHT,
            TtsPromptKeys.GUIDE_MIDNIGHT_1,
    };
    /**
     * Five morning keys in suffix order, the same layout as the afternoon array.
     */
    public static final String[] GUIDE_MORNING_KEYS = {
            TtsPromptKeys.GUIDE_MORNING,
            TtsPromptKeys.GUIDE_MORNING_1,
            TtsPromptKeys.GUIDE_MORNING_2,
            TtsPromptKeys.GUIDE_MORNING_3,
            TtsPromptKeys.GUIDE_MORNING_4,
    };
    /**
     * Five entries in suffix order; indexes 3 and 4 reach the keys declared near the top of the
     * class.
     */
    public static final String[] GUIDE_NIGHT_KEYS = {
            TtsPromptKeys.GUIDE_NIGHT,
            TtsPromptKeys.GUIDE_NIGHT_1,
            TtsPromptKeys.GUIDE_NIGHT_2,
            TtsPromptKeys.GUIDE_NIGHT_3,
            TtsPromptKeys.GUIDE_NIGHT_4,
    };
    /**
     * The final reference cannot be reassigned, but its elements can, and every reader shares this
     * same array object.
     */
    public static final String[] GUIDE_NOON_KEYS = {
            TtsPromptKeys.GUIDE_NOON,
            TtsPromptKeys.GUIDE_NOON_1,
            TtsPromptKeys.GUIDE_NOON_2,
            TtsPromptKeys.GUIDE_NOON_3,
            TtsPromptKeys.GUIDE_NOON_4,
    };
}
