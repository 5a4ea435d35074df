/*
 * Maps voice-pack identifiers to greeting text, category codes, statistics events and display
 * titles, all through fixed lookup tables. The ID-keyed methods match exact strings in a switch.
 * The content, path and name variants scan for substrings in a fixed order, and the first match
 * wins. recordVoiceUsage and recordVoiceUsageByPath both feed StatisticManager and give the same
 * event for the same pack; for example, departurePackId yields VOICE_SETTING_0008 in both. The
 * only mutable state is the public, non-final greeting strings, which are read at call time.
 */
package com.baidu.carlife.util.voicepacketdownload;

import com.baidu.carlife.R;
import com.baidu.galdera.model.VoicePacket;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;

public class VoicePacketUtil {

    /**
     * Keys accepted only by recordVoiceUsage, where "0", "1" and "2" give VOICE_SETTING_0002, 0003
     * and 0018. These are the same events that recordVoiceUsageByPath sends for its three fixed
     * data file names.
     */
    private static final String statKeyZero = "0";
    private static final String statKeyOne = "1";
    private static final String statKeyTwo = "2";

    /**
     * Several category constants share a value: A, F, G, X, Y and Z are "6", B, D and E are "7", C
     * is "5" and W is "3". So getCategoryCode can yield only those four codes, and a caller
     * comparing codes cannot tell which constant was chosen.
     */
    public static final String packCategoryA = "6";
    public static final String packCategoryB = "7";
    public static final String packCategoryC = "5";
    public static final String packCategoryD = "7";
    public static final String packCategoryE = "7";
    public static final String packCategoryF = "6";
    public static final String packCategoryG = "6";

    /**
     * Each pack ID here has a case in getGreetingById, getGreetingByContent, getCategoryCode,
     * recordVoiceUsage and recordVoiceUsageByPath. A new pack needs an entry in each of them, or
     * it falls to the default branch of every one.
     */
    public static final String hanQiaoShengPackId = "2-194677";
    public static final String baiduMapPackId = "2-159740";
    public static final String xuManPackId = "2-206016";
    public static final String guoCaiJiePackId = "2-205065";
    public static final String departurePackId = "2-204082";

    public static final String jingShenPackId = "2-201575";
    public static final String yangYangPackId = "2-198583";
    public static final String liuYanPackId = "2-204075";
    public static final String jinShaPackId = "2-129798";
    public static final String baoBeiErPackId = "2-157297";

    /**
     * Only the statistics methods know this ID; the greeting and category lookups treat it as
     * unknown and return their defaults.
     */
    public static final String defaultPackId = "9999";

    /**
     * The greetings are public and not final, so each lookup returns whatever value the field
     * holds when it is called.
     */
    public static String hanQiaoShengGreeting = "我是韩乔生，准备一起出发吧！";
    public static String baiduMapGreeting = "我是王小明，百度地图伴你一路出行！";
    public static String xuManGreeting = "我是徐曼，愿你一天拥有好心情！";
    public static String guoCaiJieGreeting = "我是郭采洁，我们一起出发吧！";
    public static String departureGreeting = "准备一起出发吧！";

    public static String jingShenGreeting = "打起精神，我们要出发喽！";
    public static String yangYangGreeting = "我是杨洋，咱们出发吧！";
    public static String liuYanGreeting = "我是柳岩，将伴你一路出行！";
    public static String jinShaGreeting = "我是金莎，我们一起出发吧！";
    public static String baoBeiErGreeting = "我是包贝尔，准备好一起出发了吗？";

    /**
     * Same text as departureGreeting, so a departure pack and an unknown pack produce identical
     * greetings.
     */
    public static String defaultGreeting = "准备一起出发吧！";

    public static final String packCategoryW = "3";
    public static final String packCategoryX = "6";
    public static final String packCategoryY = "6";
    public static final String packCategoryZ = "6";

    /**
     * packId
     * 
     * @return String ： 唤醒语
     */
    public static String getGreetingById(String packId) {
        // Exact string match on packId. A Java string switch throws NullPointerException for null,
        // so callers must pass a non-null ID. Any other string, including defaultPackId, falls to
        // defaultGreeting.
        String mGreeting;
        switch (packId) {
            case hanQiaoShengPackId:
                mGreeting = hanQiaoShengGreeting;
                break;
            case baiduMapPackId:
                mGreeting = baiduMapGreeting;
                break;
            case xuManPackId:
                mGreeting = xuManGreeting;
                break;
            case guoCaiJiePackId:
                mGreeting = guoCaiJieGreeting;
                break;
            case departurePackId:
                mGreeting = departureGreeting;
                break;
            case jingShenPackId:
                mGreeting = jingShenGreeting;
                break;
            case yangYangPackId:
                mGreeting = yangYangGreeting;
                break;
            case liuYanPackId:
                mGreeting = liuYanGreeting;
                break;
            case jinShaPackId:
                mGreeting = jinShaGreeting;
                break;
            case baoBeiErPackId:
                mGreeting = baoBeiErGreeting;
                break;
            default:
                mGreeting = defaultGreeting;
                break;
        }
        return mGreeting;
    }

    /**
     * 根据包含语音包ID的字符串来获取唤醒语
     * 
     * @param content
     *            包含语音包ID的字符串
     * @return String
     */
    public static String getGreetingByContent(String content) {
        String greeting = defaultGreeting;
        // Substring scan in a fixed order, where the first match wins. Content holding two IDs
        // gets the greeting of the one tested earlier, and departurePackId is tested first. A null
        // content throws NullPointerException, and text with no known ID keeps defaultGreeting.
        // Example: a path containing "2-198583" and no ID tested before it yields
        // yangYangGreeting.
        if (content.contains(VoicePacketUtil.departurePackId)) {
            greeting = VoicePacketUtil.departureGreeting;
        } else if (content.contains(VoicePacketUtil.hanQiaoShengPackId)) {
            greeting = VoicePacketUtil.hanQiaoShengGreeting;
        } else if (content.contains(VoicePacketUtil.baiduMapPackId)) {
            greeting = VoicePacketUtil.baiduMapGreeting;
        } else if (content.contains(VoicePacketUtil.xuManPackId)) {
            greeting = VoicePacketUtil.xuManGreeting;
        } else if (content.contains(VoicePacketUtil.guoCaiJiePackId)) {
            greeting = VoicePacketUtil.guoCaiJieGreeting;
        } else if (content.contains(VoicePacketUtil.jingShenPackId)) {
            greeting = VoicePacketUtil.jingShenGreeting;
        } else if (content.contains(VoicePacketUtil.yangYangPackId)) {
            greeting = VoicePacketUtil.yangYangGreeting;
        } else if (content.contains(VoicePacketUtil.liuYanPackId)) {
            greeting = VoicePacketUtil.liuYanGreeting;
        } else if (content.contains(VoicePacketUtil.jinShaPackId)) {
            greeting = VoicePacketUtil.jinShaGreeting;
        } else if (content.contains(VoicePacketUtil.baoBeiErPackId)) {
            greeting = VoicePacketUtil.baoBeiErGreeting;
        }
        return greeting;
    }

    /**
     * 根据packId获取对应的代码
     * 
     * @param packId
     * @return String
     */
    public static String getCategoryCode(String packId) {
        // Worked mapping: hanQiaoShengPackId gives "3" and yangYangPackId gives "5".
        // jingShenPackId, liuYanPackId and jinShaPackId give "7". Every other ID, known or not,
        // gives "6". A null packId throws NullPointerException from the switch.
        String category;
        switch (packId) {
            case hanQiaoShengPackId:
                category = packCategoryW;
                break;
            case baiduMapPackId:
                category = packCategoryX;
                break;
            case xuManPackId:
                category = packCategoryY;
                break;
            case guoCaiJiePackId:
                category = packCategoryZ;
                break;
            case departurePackId:
                category = packCategoryX;
                break;
            case jingShenPackId:
                category = packCategoryE;
                break;
            case yangYangPackId:
                category = packCategoryC;
                break;
            case liuYanPackId:
                category = packCategoryE;
                break;
            case jinShaPackId:
                category = packCategoryE;
                break;
            case baoBeiErPackId:
                category = packCategoryZ;
                break;
            default:
                category = packCategoryZ;
                break;
        }
        return category;
    }

    /**
     * 通过语音包的packId来记录其使用的情况
     * 
     * @param packId
     *            String
     * @return void
     */
    public static void recordVoiceUsage(String packId) {

        // Exact match only; the statKey and defaultPackId cases cover IDs that have no greeting or
        // category entry. Any unmatched ID, such as a newly added pack, is counted under the
        // single VOICE_NEW_ID event, so new packs are not told apart. A null packId throws
        // NullPointerException.
        switch (packId) {
            case defaultPackId:
                StatisticManager.onEvent("VOICE_SETTING_0019", "VOICE_SETTING_0019");
                break;
            case statKeyTwo:
                StatisticManager.onEvent("VOICE_SETTING_0018", "VOICE_SETTING_0018");
                break;
            case statKeyOne:
                StatisticManager.onEvent("VOICE_SETTING_0003", "VOICE_SETTING_0003");
                break;
            case statKeyZero:
                StatisticManager.onEvent("VOICE_SETTING_0002", "VOICE_SETTING_0002");
                break;
            case departurePackId:
                StatisticManager.onEvent("VOICE_SETTING_0008", "VOICE_SETTING_0008");
                break;
            case hanQiaoShengPackId:
                StatisticManager.onEvent("VOICE_SETTING_0020", "VOICE_SETTING_0020");
                break;
            case baiduMapPackId:
                StatisticManager.onEvent("VOICE_SETTING_0005", "VOICE_SETTING_0005");
                break;
            case xuManPackId:
                StatisticManager.onEvent("VOICE_SETTING_0006", "VOICE_SETTING_0006");
                break;
            case guoCaiJiePackId:
                StatisticManager.onEvent("VOICE_SETTING_0007", "VOICE_SETTING_0007");
                break;
            case jingShenPackId:
                StatisticManager.onEvent("VOICE_SETTING_0009", "VOICE_SETTING_0009");
                break;
            case yangYangPackId:
                StatisticManager.onEvent("VOICE_SETTING_0010", "VOICE_SETTING_0010");
                break;
            case liuYanPackId:
                StatisticManager.onEvent("VOICE_SETTING_0011", "VOICE_SETTING_0011");
                break;
            case jinShaPackId:
                StatisticManager.onEvent("VOICE_SETTING_0012", "VOICE_SETTING_0012");
                break;
            case baoBeiErPackId:
                StatisticManager.onEvent("VOICE_SETTING_0013", "VOICE_SETTING_0013");
                break;
            default:
                StatisticManager.onEvent("VOICE_NEW_ID",
                        "每天使用XXX（新语音包名称）的用户数");
                break;
        }
    }

    /**
     * 通过语音数据的路径来记录语音包的使用情况
     * */
    public static void recordVoiceUsageByPath(String path) {
        // A null path sends no event at all, unlike an unknown path, which is counted as
        // VOICE_NEW_ID.
        if (path == null) {
            return;
        }
        // The three fixed data file names are checked first and give the same events as keys "0",
        // "1" and "2" in recordVoiceUsage.
        if (path.contains("bd_etts_ch_speech.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0002", "VOICE_SETTING_0002");
        } else if (path.contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0003", "VOICE_SETTING_0003");
        } else if (path.contains("bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat")) {
            StatisticManager.onEvent("VOICE_SETTING_0018", "VOICE_SETTING_0018");
        } else if (path.contains(VoicePacketUtil.departurePackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0008", "VOICE_SETTING_0008");
        } else if (path.contains(VoicePacketUtil.hanQiaoShengPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0020", "VOICE_SETTING_0020");
        } else if (path.contains(VoicePacketUtil.baiduMapPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0005", "VOICE_SETTING_0005");
        } else if (path.contains(VoicePacketUtil.xuManPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0006", "VOICE_SETTING_0006");
        } else if (path.contains(VoicePacketUtil.guoCaiJiePackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0007", "VOICE_SETTING_0007");
        } else if (path.contains(VoicePacketUtil.jingShenPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0009", "VOICE_SETTING_0009");
        } else if (path.contains(VoicePacketUtil.yangYangPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0010", "VOICE_SETTING_0010");
        } else if (path.contains(VoicePacketUtil.liuYanPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0011", "VOICE_SETTING_0011");
        } else if (path.contains(VoicePacketUtil.jinShaPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0012", "VOICE_SETTING_0012");
        } else if (path.contains(VoicePacketUtil.baoBeiErPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0013", "VOICE_SETTING_0013");
        } else if (path.contains(VoicePacketUtil.defaultPackId)) {
            StatisticManager.onEvent("VOICE_SETTING_0019", "VOICE_SETTING_0019");
        } else {
            StatisticManager.onEvent("VOICE_NEW_ID",
                    "每天使用XXX（新语音包名称）的用户数");
        }
    }

    /**
     * 根据语音包名称获取显示的标题
     */
    public static String getVoiceTitle(VoicePacket voicePacket) {
        // Matches fragments of voicePacket.name in this fixed order and returns the string
        // resource for the first hit. A name with none of the listed fragments gives null, which
        // callers must handle, and a null packet or name throws NullPointerException.
        if (voicePacket.name.contains("徐曼")) {
            return StyleManager.getString(R.string.tts_setting_voice_xuman);
        } else if (voicePacket.name.contains("郭采洁")) {
            return StyleManager.getString(R.string.tts_setting_voice_guocaijie);
        } else if (voicePacket.name.contains("粤语导航语音")) {
            return StyleManager.getString(R.string.tts_setting_voice_yueyu);
        } else if (voicePacket.name.contains("桃宝")) {
            return StyleManager.getString(R.string.tts_setting_voice_taobao);
        } else if (voicePacket.name.contains("杨洋")) {
            return StyleManager.getString(R.string.tts_setting_voice_yangyang);
        } else if (voicePacket.name.contains("韩乔生")) {
            return StyleManager.getString(R.string.tts_setting_voice_hanqiaosheng);
        } else if (voicePacket.name.contains("王小明")) {
            return StyleManager.getString(R.string.tts_setting_voice_liyanhong);
        } else if (voicePacket.name.contains("柳岩")) {
            return StyleManager.getString(R.string.tts_setting_voice_liuyan);
        } else if (voicePacket.name.contains("金莎")) {
            return StyleManager.getString(R.string.tts_setting_voice_jinsha);
        } else if (voicePacket.name.contains("包贝尔")) {
            return StyleManager.getString(R.string.tts_setting_voice_baobeier);
        } else if (voicePacket.name.contains("萌萌哒")) {
            return StyleManager.getString(R.string.tts_setting_voice_mengmengda);
        }
        return null;
    }

}
