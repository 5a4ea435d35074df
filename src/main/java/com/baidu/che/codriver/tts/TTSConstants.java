/*
 * Collects the fixed values the speech layer uses: voice and product ids for the synthesis engine,
 * string keys for prompts, navigation phrases and guide phrases, asset folder paths per voice, and
 * names of the engine's licence and data files. The String arrays repeat keys declared above them,
 * so a key added to a group is not in that group's array until it is added there too. SpeechType
 * ties each speaker to a numeric voice id, a display name, a gender and an offline flag, and
 * fromVoiceId maps an id back to a speaker.
 */
package com.baidu.che.codriver.tts;

/**
 * tts常量
 */

public class TTSConstants {
    /**
     * The first four voice ids match the perId of STANDARD, TAIWAN, GEZI and FENGTIMO, so
     * Integer.parseInt of, say, TAI_WAN_VOICE_ID gives 1, and fromVoiceId(1) returns TAIWAN.
     */
    public static final String STANDARD_VOICE_ID = "0";
    public static final String TAI_WAN_VOICE_ID = "1";
    /**
     * Not a plain number: it holds the CANTONESE perId 204082 after a "2-" prefix, so
     * Integer.parseInt on the whole string throws NumberFormatException.
     */
    public static final String YUE_YU_VOICE_ID = "2-204082";

    public static final String GE_ZI_VOICE_ID = "2";
    public static final String FTM_VOICE_ID = "3";

    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * PRODUCE_ID_JINSHA equals the JINSHA perId 543, but PRODUCE_ID_GEZI, 544, differs from the
     * GEZI perId 2, so product ids and voice ids cannot be swapped for each other.
     */
    public static final String PRODUCE_ID = "505";
    public static final String PRODUCE_ID_GEZI = "544";
    public static final String PRODUCE_KEY_GEZI = "YOUR_PRODUCE_KEY_GEZI";

    public static final String PRODUCE_ID_JINSHA = "543";
    public static final String PRODUCE_KEY_JINSHA = "YOUR_PRODUCE_KEY_JINSHA";

    public static final String TTS_RECORD_START_UP = "tts_record_start_up";
    public static final String TTS_RECORD_START_UP_WAKEUP_CLOSE = "tts_record_start_up_wakeup_close";
    public static final String TTS_RECORD_NETWORK_UNAVAILBLE = "tts_record_network_unavailble"; // 网络不可用，请检查网络
    public static final String TTS_RECORD_SERVER_BUSY = "tts_record_server_busy"; // 服务不可用，请稍后再试
    public static final String TTS_RECORD_MICROPHONE_UNAVAILBLE = "tts_record_microphone_unavailble"; // 麦克风无法使用，请检查
    public static final String TTS_RECORD_MICROPHONE_BUSY = "tts_record_microphone_busy"; // 麦克风忙，请稍后再试
    public static final String TTS_RECORD_NO_HEAR_WHAT_YOU_SAY = "tts_record_no_hear_what_you_say"; // 听不太清你说的是什么呀
    public static final String TTS_RECORD_HINT_DEFAULT = "tts_record_hint_default";
    public static final String TTS_RECORD_START_HINT_1 = "tts_record_start_hint_1";
    public static final String TTS_RECORD_START_HINT_2 = "tts_record_start_hint_2";
    public static final String TTS_RECORD_START_HINT_3 = "tts_record_start_hint_3";
    public static final String TTS_RECORD_START_HINT_4 = "tts_record_start_hint_4";
    /**
     * Holds the four start hints in order, so index i holds hint i+1; for example, index 2 gives
     * TTS_RECORD_START_HINT_3, and valid indexes run 0 to 3.
     */
    public static final String[] TTS_RECORD_START_HINT_ARRAY = new String[]{TTS_RECORD_START_HINT_1, TTS_RECORD_START_HINT_2, TTS_RECORD_START_HINT_3, TTS_RECORD_START_HINT_4};
    public static final String TTS_RECORD_END_HINT_1 = "tts_record_end_hint_1";
    public static final String TTS_RECORD_END_HINT_2 = "tts_record_end_hint_2";
    public static final String TTS_RECORD_END_HINT_3 = "tts_record_end_hint_3";
    public static final String TTS_RECORD_END_HINT_KING = "tts_record_end_hint_king";
    /**
     * Also four entries, but the last is TTS_RECORD_END_HINT_KING, not a fourth numbered hint.
     */
    public static final String[] TTS_RECORD_END_HINT_ARRAY = new String[]{TTS_RECORD_END_HINT_1, TTS_RECORD_END_HINT_2, TTS_RECORD_END_HINT_3, TTS_RECORD_END_HINT_KING};
    public static final String TTS_RECORD_DOU_DI_HINT = "tts_record_xiaodu_doudi_hint";
    public static final String TTS_RECORD_CONTACT_NOT_READY = "tts_record_contact_not_ready";
    public static final String TTS_RECORD_BLUETOOTH_NOT_CONNECTED = "tts_record_bluetooth_not_connected"; // 蓝牙未连接
    public static final String TTS_RECORD_BLUETOOTH_DISABLED = "tts_record_bluetooth_disabled"; // 蓝牙未开启
    public static final String TTS_RECORD_NOT_FIND_ANYONE_RETRY = "tts_record_not_find_anyone_retry";
    public static final String TTS_RECORD_GET_THESE_RESULTS = "tts_record_get_these_results";
    public static final String TTS_RECORD_NOT_FIND_ANYONE_CLOSE = "tts_record_not_find_anyone_close";
    public static final String TTS_RECORD_NO_ANY_OPTION = "tts_record_no_any_option";
    public static final String TTS_RECORD_SAY_RIGHT_INDEX = "tts_record_say_right_index"; // 没有找到这个选项，请重新选择
    public static final String TTS_RECORD_DIAL_OUT_CONFIRM_B = "tts_record_dial_out_confirm_b"; // 即将拨打
    public static final String TTS_RECORD_FIND_MULTI_NAME = "tts_record_find_multi_name"; // 找到多个
    public static final String TTS_RECORD_ERROR_NO_POSITION = "tts_record_error_no_position"; // 没有找到，请再说一次
    public static final String TTS_RECORD_ERROR_NUM = "tts_record_error_num"; // 数字范围有误，请重新选择
    /**
     * The constant names carry TTS_RECORD_, but these values do not, so anything matching on the
     * string must use the value as written.
     */
    public static final String TTS_RECORD_NEARBY_COMMAND_NO_POI_ONCE = "nearby_command_no_poi_once";
    public static final String TTS_RECORD_XIAO_DU_UNCOMFORTABLE = "tts_record_xiaodu_is_uncomfortable";
    public static final String TTS_RECORD_NEARBY_COMMAND_NO_POI_MORE = "nearby_command_no_poi_more";
    public static final String TTS_RECORD_HOTEL_COMMAND_SAY_AGAIN = "hotel_command_say_again";
    public static final String TTS_RECORD_HOTEL_COMMAND_RESULT = "hotel_command_result";
    public static final String TTS_RECORD_TRAIN_COMMAND_SAY_AGAIN = "train_command_say_again";
    public static final String TTS_RECORD_FLIGHT_COMMAND_SAY_AGAIN = "flight_command_say_again";
    public static final String TTS_RECORD_DONT_UNDERSTAND_TRY_AGAIN = "tts_record_dont_understand_try_again"; // 貌似听不懂怎么办呢，再说一次哈
    public static final String TTS_RECORD_DONT_UNDERSTAND_QUIT = "tts_record_dont_understand_quit"; // 嗯，貌似还是听不懂，我先回去了
    public static final String TTS_RECORD_COMMAND_ERROR_PLEASE_RETRY = "command_error_please_retry"; // 出现错误，请重试
    public static final String TTS_RECORD_COMMON_COMMAND_OK = "common_command_ok"; // 好，我听你的
    /**
     * Each path ends with '/', so a file name is appended directly; for example,
     * TTS_FILE_NORMAL_MALE + "a.mp3" gives "ttsfile/normalmale/a.mp3".
     */
    public static final String TTS_FILE_NORMAL_MALE = "ttsfile/normalmale/"; // 正常-男声
    public static final String TTS_FILE_NORMAL_FEMALE = "ttsfile/normalfemale/"; // 正常-女声
    public static final String TTS_FILE_EMOTION_MALE = "ttsfile/emotionmale/"; // 情感-男声
    public static final String TTS_FILE_EMOTION_FEMALE = "ttsfile/emotionfemale/"; // 情感-女声
    public static final String TTS_FILE_GEZI_FEMALE = "ttsfile/gezifemale/"; // 哥仔
    public static final String TTS_FILE_FENGTIMO_FEMALE = "ttsfile/fengtimofemale/";
    // 引导语
    public static final String GUIDE_SOMEWHERE = "guide_somewhere";
    public final static String GUIDE_WEATHER = "guide_weather";
    public static final String GUIDE_LOGIN = "guide_login";
    public static final String GUIDE_MUSIC = "guide_music";
    public static final String GUIDE_ARROUND = "guide_arround";
    public static final String GUIDE_AIR = "guide_air";
    public static final String GUIDE_SOMEONE = "guide_someone";
    public static final String GUIDE_PHONE = "guide_phone";
    public static final String GUIDE_TIME = "guide_time";

    public static final String GUIDE_MORNING = "guide_morning";
    public static final String GUIDE_MORNING_1 = "guide_morning_1";
    public static final String GUIDE_MORNING_2 = "guide_morning_2";
    public static final String GUIDE_MORNING_3 = "guide_morning_3";
    public static final String GUIDE_MORNING_4 = "guide_morning_4";

    public static final String GUIDE_NOON = "guide_noon";
    public static final String GUIDE_NOON_1 = "guide_noon_1";
    public static final String GUIDE_NOON_2 = "guide_noon_2";
    public static final String GUIDE_NOON_3 = "guide_noon_3";
    public static final String GUIDE_NOON_4 = "guide_noon_4";

    public static final String GUIDE_AFTERNOON = "guide_afternoon";
    public static final String GUIDE_AFTERNOON_1 = "guide_afternoon_1";
    public static final String GUIDE_AFTERNOON_2 = "guide_afternoon_2";
    public static final String GUIDE_AFTERNOON_3 = "guide_afternoon_3";
    public static final String GUIDE_AFTERNOON_4 = "guide_afternoon_4";

    public static final String GUIDE_NIGHT = "guide_night";
    public static final String GUIDE_NIGHT_1 = "guide_night_1";
    public static final String GUIDE_NIGHT_2 = "guide_night_2";
    public static final String GUIDE_NIGHT_3 = "guide_night_3";
    public static final String GUIDE_NIGHT_4 = "guide_night_4";

    public static final String GUIDE_MIDNIGHT = "guide_midnight";
    public static final String GUIDE_MIDNIGHT_1 = "guide_midnight_1";

    public static final String GUIDE_PHONE_AND_CALL = "guide_phone_and_call";
    public static final String GUIDE_YOU_CAN_ASK_ME = "guide_you_can_ask_me";

    /**
     * Holds the nine topic guides only; none of the time-of-day guide keys below are in it.
     */
    public static final String[] TTS_GUIDE_ARRAY = new String[]{GUIDE_SOMEWHERE, GUIDE_WEATHER, GUIDE_LOGIN, GUIDE_MUSIC, GUIDE_ARROUND, GUIDE_AIR, GUIDE_SOMEONE,
            GUIDE_PHONE, GUIDE_TIME};
    /**
     * The morning, noon, afternoon and night arrays each hold five keys: the base key first, then
     * _1 to _4, so indexes 0 to 4 are valid.
     */
    public static final String[] TTS_GUIDE_MORNING = new String[]{GUIDE_MORNING, GUIDE_MORNING_1, GUIDE_MORNING_2, GUIDE_MORNING_3, GUIDE_MORNING_4};
    public static final String[] TTS_GUIDE_NOON = new String[]{GUIDE_NOON, GUIDE_NOON_1, GUIDE_NOON_2, GUIDE_NOON_3, GUIDE_NOON_4};
    public static final String[] TTS_GUIDE_AFTERNOON = new String[]{GUIDE_AFTERNOON, GUIDE_AFTERNOON_1, GUIDE_AFTERNOON_2, GUIDE_AFTERNOON_3, GUIDE_AFTERNOON_4};
    public static final String[] TTS_GUIDE_NIGHT = new String[]{GUIDE_NIGHT, GUIDE_NIGHT_1, GUIDE_NIGHT_2, GUIDE_NIGHT_3, GUIDE_NIGHT_4};
    /**
     * Has only two entries, so an index that is valid for the other time-of-day arrays, for
     * example 3, is out of range here above 1.
     */
    public static final String[] TTS_GUIDE_MIDNIGHT = new String[]{GUIDE_MIDNIGHT, GUIDE_MIDNIGHT_1};


    /**
     * File names only, with no folder, so the caller supplies the directory they are loaded from.
     */
    public static final String K_TTS_ROBIN_FILE = "1-00001.dat";
    public static final String K_TTS_LICENCE_FILE = "baidu_tts_licence.dat";
    public static final String K_SAMSUNG_TTS_LICENCE_FILE = "baidu_samsung_tts_licence.dat";
    public static final String K_VIVO_TTS_LICENCE_FILE = "baidu_vivo_tts_licence.dat";

    /**
     * The four speech data names correspond to the four speakers whose offline flag is true, and
     * K_TTS_TEXT_DATA_FILE is a separate text data file next to them.
     */
    public static final String K_TTS_DATA_FILE = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    public final static String K_TTS_TEXT_DATA_FILE = "bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20181101.dat";
    public final static String K_TTS_DATA_TAIWAN_FILE = "bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat";

    public final static String K_TTS_DATA_GEZI_FILE = "bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat";
    public final static String K_TTS_DATA_FTM_FILE = "bd_etts_common_speech_ftm_mand_eng_high_am-emph16k-tiny-v2_v3.5.0_20190712.dat";

    public static final String NAVI_INIT_FAILED = "navi_init_failed";
    public static final String NAVI_OPEN_MAP = "navi_open_map";
    public static final String NAVI_SETTING_SUCCESS = "navi_setting_success";
    public static final String NAVI_OPEN_FAILED = "navi_open_failed";
    public static final String NAVI_OPEN_NAVI = "navi_open_navi";
    public static final String NAVI_OPEN_NAVI_1 = "navi_open_navi_1";
    public static final String NAVI_OPEN_NAVI_2 = "navi_open_navi_2";
    public static final String NAVI_OPEN_NAVI_3 = "navi_open_navi_3";
    /**
     * The value reads navi_searching even though the constant name differs, so refer to it by the
     * constant.
     */
    public static final String NAVI_SEARCHIND = "navi_searching";
    public static final String NAVI_SPEAK_HOME_ADDRESS = "navi_speak_home_address";

    /**
     * Stored on each SpeechType so callers can choose by gender without matching names.
     */
    public enum SpeechTypeGender {
        MALE, FEMALE
    }

    /**
     * The speakers: perId is the voice id reported to the cloud (VoiceChanged) and asked for by it
     * (SetVoice). The four with local voice data (standard, Taiwan, GEZI, FTM) use the voice ids
     * above and speak offline; the others are synthesised in the cloud.
     */
    public enum SpeechType {
        /**
         * Also the fallback fromVoiceId returns for any id it does not know.
         */
        STANDARD(0, "标准女声", SpeechTypeGender.FEMALE, true),
        TAIWAN(1, "台湾女声", SpeechTypeGender.FEMALE, true),
        GEZI(2, "哥仔", SpeechTypeGender.MALE, true),
        FENGTIMO(3, "冯提莫", SpeechTypeGender.FEMALE, true),
        EMOTION_MALE(4, "情感男声", SpeechTypeGender.MALE, false),
        EMOTION_FEMALE(5, "情感女声", SpeechTypeGender.FEMALE, false),
        /**
         * The perIds are not consecutive, so ordinal() is not a voice id; CANTONESE.ordinal() is 7
         * while its perId is 204082.
         */
        JINSHA(543, "金莎", SpeechTypeGender.FEMALE, false),
        CANTONESE(204082, "粤语", SpeechTypeGender.FEMALE, false);

        /**
         * Every perId is distinct, and fromVoiceId depends on this: it returns the first match, so
         * a repeated id would make the later constant unreachable by id.
         */
        public final int perId;
        /**
         * Display name in Chinese, kept apart from the enum constant name.
         */
        public final String resName;
        public final SpeechTypeGender gender;
        /**
         * Private and set once in the constructor; it is read through isOfflineSpeaker.
         */
        private final boolean offline;

        SpeechType(int perId, String resName, SpeechTypeGender gender, boolean offline) {
            this.perId = perId;
            this.resName = resName;
            this.gender = gender;
            this.offline = offline;
        }

        public boolean isOfflineSpeaker() {
            return offline;
        }

        /** The speaker of a voice id; an unknown id gives the standard voice. */
        public static SpeechType fromVoiceId(int voiceId) {
            // Scans the eight constants in declaration order; for example, fromVoiceId(543)
            // returns JINSHA, and fromVoiceId(7) finds no perId 7 and falls through.
            for (SpeechType t : values()) {
                if (t.perId == voiceId) {
                    return t;
                }
            }
            // Because unknown ids return STANDARD, a caller cannot tell an unknown id from id 0 by
            // the result alone.
            return STANDARD;
        }
    }
}
