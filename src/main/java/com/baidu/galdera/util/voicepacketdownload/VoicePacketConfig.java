/*
 * Maps voice-packet IDs to a spoken start prompt, a style level code and statistics events, and
 * maps a packet's name to a display string. Every method is static and stateless; the only shared
 * state is the constant strings and voiceIdList. There are two kinds of lookup. getPromptText,
 * getVoiceStyleLevel and reportVoiceSelection switch on the exact ID. findPromptText,
 * reportVoiceUsage and getVoiceDisplayName test substrings in a fixed order, so the first match in
 * the chain decides the result.
 */
package com.baidu.galdera.util.voicepacketdownload;

import com.baidu.galdera.R;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.List;

public class VoicePacketConfig {
    /**
     * The three single-digit IDs are used only by reportVoiceSelection, which gives each its own
     * event; no other method here recognizes them.
     */
    private static final String STANDARD_VOICE_ID = "0";
    private static final String TAI_WAN_VOICE_ID = "1";
    private static final String GE_ZI_VOICE_ID = "2";
    /**
     * promptReady is the default of getPromptText; promptReadyAlt holds the same text and is what
     * findPromptText returns for 2-204082 and for unmatched input.
     */
    public static final String promptReady = "准备一起出发吧！";
    /**
     * Returned by getVoiceStyleLevel for any ID outside its cases; it equals the level given to
     * 2-198583 and 2-129798, so unknown IDs get the same level as those two.
     */
    public static final String defaultStyleCode = "5";

    public static final String voiceIdHanQiaoSheng = "2-194677";
    public static final String voiceIdCompanion = "2-159740";
    public static final String voiceIdXuMan = "2-206016";
    public static final String voiceIdGuoCaijie = "2-205065";
    public static final String voiceIdDefault = "2-204082";
    public static final String voiceIdJingShen = "2-201575";
    public static final String voiceIdYangYang = "2-198583";
    public static final String voiceIdLiuYan = "2-204075";
    public static final String voiceIdJinSha = "2-129798";
    public static final String voiceIdBaoBeier = "2-157297";
    public static final String voiceIdTangWei = "2-207135";
    public static final String voiceIdTangWeiAlt = "2-207134";
    public static final String voiceIdFallback = "9999";

    public static final String promptReadyAlt = "准备一起出发吧！";
    public static final String promptGuoCaijie = "我是郭采洁，我们一起出发吧！";
    public static final String promptJinSha = "我是金莎，我们一起出发吧！";
    public static final String promptBaoBeier = "我是包贝尔，准备好一起出发了吗？";

    /**
     * Filled once by the static block at class load with the same thirteen IDs as the voiceId
     * constants, in the same order.
     */
    public static final List<String> voiceIdList = new ArrayList<>();
    static {
        voiceIdList.add("2-194677");
        voiceIdList.add("2-159740");
        voiceIdList.add("2-206016");
        voiceIdList.add("2-205065");
        voiceIdList.add("2-204082");
        voiceIdList.add("2-201575");
        voiceIdList.add("2-198583");
        voiceIdList.add("2-204075");
        voiceIdList.add("2-129798");
        voiceIdList.add("2-157297");
        voiceIdList.add("2-207135");
        voiceIdList.add("2-207134");
        voiceIdList.add("9999");
    }

    // 按字符串中包含的语音包 ID 查找开场提示语
    public static String findPromptText(final String voiceId) {
        // Because contains is used, the argument may be a longer string such as a path holding the
        // ID. A null argument throws NullPointerException. The checks run top to bottom and the
        // first hit wins: for example, "x/2-207134/y" fails the first ten checks, matches the
        // eleventh and returns promptTangWeiBasic.
        if (voiceId.contains("2-204082")) {
            return promptReadyAlt;
        } else if (voiceId.contains("2-194677")) {
            return promptHanQiaoSheng;
        } else if (voiceId.contains("2-159740")) {
            return promptCompanion;
        } else if (voiceId.contains("2-206016")) {
            return promptXuMan;
        } else if (voiceId.contains("2-205065")) {
            return promptGuoCaijie;
        } else if (voiceId.contains("2-201575")) {
            return promptJingShen;
        } else if (voiceId.contains("2-198583")) {
            return promptYangYang;
        } else if (voiceId.contains("2-204075")) {
            return promptLiuYan;
        } else if (voiceId.contains("2-129798")) {
            return promptJinSha;
        } else if (voiceId.contains("2-157297")) {
            return promptBaoBeier;
        } else if (voiceId.contains("2-207134")) {
            return promptTangWeiBasic;
        } else if (voiceId.contains("2-207135")) {
            return promptTangWeiCharming;
        } else {
            // Any string containing none of the twelve IDs tested above, including the 9999 ID,
            // gets the generic ready prompt.
            return promptReadyAlt;
        }
    }

    /**
     * These are declared after findPromptText but are compile-time constants, so the references
     * above are legal and see the final values.
     */
    public static final String promptHanQiaoSheng = "我是韩乔生，准备一起出发吧！";
    public static final String promptCompanion = "我是王明远，百度地图伴你一路出行！";
    public static final String promptXuMan = "我是徐曼，愿你一天拥有好心情！";
    public static final String promptJingShen = "打起精神，我们要出发喽！";
    public static final String promptYangYang = "我是杨洋，咱们出发吧！";
    public static final String promptLiuYan = "我是柳岩，将伴你一路出行！";
    public static final String promptTangWeiBasic = "我是汤唯，准备一起出发吧！";
    public static final String promptTangWeiCharming = "我是汤唯，准备一起出发吧！";

    /**
     * This is the exact-match counterpart of findPromptText. A path that contains an ID falls to
     * the default, and a null ID throws NullPointerException. Only ten IDs have cases; 2-207134,
     * 2-207135 and 9999 fall to the default and get promptReady.
     */
    public static String getPromptText(final String voiceId) {
        String promptText;
        // The case labels can be the voiceId constants because they are static final String
        // literals, which switch accepts as case constants.
        switch (voiceId) {
            case voiceIdHanQiaoSheng:
                promptText = promptHanQiaoSheng;
                break;
            case voiceIdCompanion:
                promptText = promptCompanion;
                break;
            case voiceIdXuMan:
                promptText = promptXuMan;
                break;
            case voiceIdGuoCaijie:
                promptText = promptGuoCaijie;
                break;
            case voiceIdDefault:
                promptText = promptReadyAlt;
                break;
            case voiceIdJingShen:
                promptText = promptJingShen;
                break;
            case voiceIdYangYang:
                promptText = promptYangYang;
                break;
            case voiceIdLiuYan:
                promptText = promptLiuYan;
                break;
            case voiceIdJinSha:
                promptText = promptJinSha;
                break;
            case voiceIdBaoBeier:
                promptText = promptBaoBeier;
                break;
            default:
                promptText = promptReady;
                break;
        }
        return promptText;
    }

    /**
     * Groups IDs into level codes "4" to "7" by exact match. For example, "2-207134" hits the
     * third group and yields "6", while "9999" or an unknown ID yields defaultStyleCode, "5". A
     * null ID throws NullPointerException.
     */
    public static String getVoiceStyleLevel(final String voiceId) {
        String styleLevel;
        switch (voiceId) {
            case "2-194677":
                styleLevel = "4";
                break;
            case "2-198583":
            case "2-129798":
                styleLevel = "5";
                break;
            case "2-159740":
            case "2-206016":
            case "2-205065":
            case "2-204082":
            case "2-157297":
            case "2-207134":
            case "2-207135":
                styleLevel = "6";
                break;
            case "2-201575":
            case "2-204075":
                styleLevel = "7";
                break;
            default:
                styleLevel = defaultStyleCode;
                break;
        }
        return styleLevel;
    }

    /**
     * 上报所选语音包的统计事件
     */
    public static void reportVoiceSelection(final String voiceId) {
        // Sends exactly one event per call, keyed by the exact ID; each named event passes the
        // same string as both arguments.
        switch (voiceId) {
            // The single-digit IDs send events 0002, 0003 and 0018, the same ones reportVoiceUsage
            // sends for the first three resource file names it checks.
            case STANDARD_VOICE_ID:
                StatisticManager.onEvent("VOICE_SETTING_0002", "VOICE_SETTING_0002");
                break;
            case TAI_WAN_VOICE_ID:
                StatisticManager.onEvent("VOICE_SETTING_0003", "VOICE_SETTING_0003");
                break;
            case GE_ZI_VOICE_ID:
                StatisticManager.onEvent("VOICE_SETTING_0018", "VOICE_SETTING_0018");
                break;
            case "2-204082":
                StatisticManager.onEvent("VOICE_SETTING_0008", "VOICE_SETTING_0008");
                break;
            case "2-194677":
                StatisticManager.onEvent("VOICE_SETTING_0020", "VOICE_SETTING_0020");
                break;
            case "2-159740":
                StatisticManager.onEvent("VOICE_SETTING_0005", "VOICE_SETTING_0005");
                break;
            case "2-206016":
                StatisticManager.onEvent("VOICE_SETTING_0006", "VOICE_SETTING_0006");
                break;
            case "2-205065":
                StatisticManager.onEvent("VOICE_SETTING_0007", "VOICE_SETTING_0007");
                break;
            case "2-201575":
                StatisticManager.onEvent("VOICE_SETTING_0009", "VOICE_SETTING_0009");
                break;
            case "2-198583":
                StatisticManager.onEvent("VOICE_SETTING_0010", "VOICE_SETTING_0010");
                break;
            case "2-204075":
                StatisticManager.onEvent("VOICE_SETTING_0011", "VOICE_SETTING_0011");
                break;
            case "2-129798":
                StatisticManager.onEvent("VOICE_SETTING_0012", "VOICE_SETTING_0012");
                break;
            case "2-157297":
                StatisticManager.onEvent("VOICE_SETTING_0013", "VOICE_SETTING_0013");
                break;
            case "9999":
                StatisticManager.onEvent("VOICE_SETTING_0019", "VOICE_SETTING_0019");
                break;
            default:
                // Unlisted IDs, including 2-207134 and 2-207135, are all reported under the one
                // VOICE_NEW_ID event, so they are not told apart.
                StatisticManager.onEvent("VOICE_NEW_ID", "每天使用XXX（新语音包名称）的用户数");
        }
    }

    /**
     * Path-based twin of reportVoiceSelection: it sends the same event codes but finds the voice
     * by substring within a resource path. On null it returns without sending anything, instead of
     * throwing.
     */
    public static void reportVoiceUsage(final String resourcePath) {
        if (resourcePath == null) {
            return;
        }
        // The four built-in resource file names are tested before any downloaded-packet ID; the
        // fourth sends event 0021, which reportVoiceSelection never sends.
        if (resourcePath.contains("bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0002", "VOICE_SETTING_0002");
        } else if (resourcePath.contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0003", "VOICE_SETTING_0003");
        } else if (resourcePath.contains("bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0018", "VOICE_SETTING_0018");
        } else if (resourcePath.contains("bd_etts_common_speech_ftm_mand_eng_high_am-emph16k-tiny-v2_v3.5.0_20190712.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0021", "VOICE_SETTING_0021");
        } else if (resourcePath.contains("2-204082")) {
            StatisticManager.onEvent("VOICE_SETTING_0008", "VOICE_SETTING_0008");
        } else if (resourcePath.contains("2-194677")) {
            StatisticManager.onEvent("VOICE_SETTING_0020", "VOICE_SETTING_0020");
        } else if (resourcePath.contains("2-159740")) {
            StatisticManager.onEvent("VOICE_SETTING_0005", "VOICE_SETTING_0005");
        } else if (resourcePath.contains("2-206016")) {
            StatisticManager.onEvent("VOICE_SETTING_0006", "VOICE_SETTING_0006");
        } else if (resourcePath.contains("2-205065")) {
            StatisticManager.onEvent("VOICE_SETTING_0007", "VOICE_SETTING_0007");
        } else if (resourcePath.contains("2-201575")) {
            StatisticManager.onEvent("VOICE_SETTING_0009", "VOICE_SETTING_0009");
        } else if (resourcePath.contains("2-198583")) {
            StatisticManager.onEvent("VOICE_SETTING_0010", "VOICE_SETTING_0010");
        } else if (resourcePath.contains("2-204075")) {
            StatisticManager.onEvent("VOICE_SETTING_0011", "VOICE_SETTING_0011");
        } else if (resourcePath.contains(voiceIdJinSha)) {
            StatisticManager.onEvent("VOICE_SETTING_0012", "VOICE_SETTING_0012");
        } else if (resourcePath.contains(voiceIdBaoBeier)) {
            StatisticManager.onEvent("VOICE_SETTING_0013", "VOICE_SETTING_0013");
        } else if (resourcePath.contains(voiceIdFallback)) {
            // Tested last, so 9999 counts only when no file name or other ID matched earlier in
            // the path.
            StatisticManager.onEvent("VOICE_SETTING_0019", "VOICE_SETTING_0019");
        } else {
            StatisticManager.onEvent("VOICE_NEW_ID", "每天使用XXX（新语音包名称）的用户数");
        }
    }

    /**
     * Picks the display string by the first keyword, in the order below, that occurs in the
     * packet's name. A null model or name throws NullPointerException.
     */
    public static String getVoiceDisplayName(VoicePacketModel voicePacketModel) {
        if (voicePacketModel.name.contains("徐曼")) {
            return StyleManager.getString(R.string.tts_setting_voice_xuman);
        } else if (voicePacketModel.name.contains("郭采洁")) {
            return StyleManager.getString(R.string.tts_setting_voice_guocaijie);
        } else if (voicePacketModel.name.contains("粤语导航语音")) {
            return StyleManager.getString(R.string.tts_setting_voice_yueyu);
        } else if (voicePacketModel.name.contains("桃宝")) {
            return StyleManager.getString(R.string.tts_setting_voice_taobao);
        } else if (voicePacketModel.name.contains("杨洋")) {
            return StyleManager.getString(R.string.tts_setting_voice_yangyang);
        } else if (voicePacketModel.name.contains("韩乔生")) {
            return StyleManager.getString(R.string.tts_setting_voice_hanqiaosheng);
        } else if (voicePacketModel.name.contains("王明远")) {
            return StyleManager.getString(R.string.tts_setting_voice_liyanhong);
        } else if (voicePacketModel.name.contains("柳岩")) {
            return StyleManager.getString(R.string.tts_setting_voice_liuyan);
        } else if (voicePacketModel.name.contains("金莎")) {
            return StyleManager.getString(R.string.tts_setting_voice_jinsha);
        } else if (voicePacketModel.name.contains("包贝尔")) {
            return StyleManager.getString(R.string.tts_setting_voice_baobeier);
        } else if (voicePacketModel.name.contains("萌萌哒")) {
            return StyleManager.getString(R.string.tts_setting_voice_mengmengda);
        } else if (voicePacketModel.name.contains("汤唯迷人")) {
            return StyleManager.getString(R.string.tts_setting_voice_tangwei_charming);
        } else if (voicePacketModel.name.contains("汤唯基础")) {
            return StyleManager.getString(R.string.tts_setting_voice_tangwei_basic);
        } else {
            // A name containing none of the thirteen keywords yields null rather than the raw
            // name, so callers must handle null.
            return null;
        }
    }
}
