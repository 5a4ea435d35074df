/*
 * Groups statistics event ids, their text labels and five integer feedback codes as public static
 * final fields, with no methods and no state that changes. Each String here is a compile-time
 * constant, so Java copies its text into every class that reads it; after a value changes, each
 * such class must be recompiled or it keeps the old text. Values come in several shapes: short
 * digit strings, upper-case coded ids, lower-case or mixed-case ids and whole Chinese sentences. A
 * field's name does not always match its value, so search by value before adding or renaming
 * anything.
 */
package com.baidu.navi.util;

/**
 * 统计相关的常量定义类
 * 
 */
public class StatisticConstants {
    
    // 系统信息
    public static final String HU_CONNECT_MOBILE_AVG_TIME = "1002";

    // map
    public static final String POISEARCHLIST_RETURN = "410132";
    /**
     * 410132 through 410137 are consecutive in this group, and the detail-page ids that follow
     * continue at 410138. These are digit strings, not numbers, so a leading zero or a trailing
     * space would make a different id.
     */
    public static final String POISEARCHLIST_SORT_BYKEYWORDS = "410133";
    public static final String POISEARCHLIST_SORT_BYDISTANCE = "410134";
    public static final String POISEARCHLIST_POINAME = "410135";
    public static final String POISEARCHLIST_MAPPIN = "410136";
    public static final String POISEARCHLIST_STARTBUTTON = "410137";

    /**
     * Continues directly from the search-list block with five consecutive values, 410138 to
     * 410142, so a new id slotted into either block cannot reuse a neighbour's number without a
     * clash.
     */
    public static final String POIDETAIL_RETURN = "410138";
    public static final String POIDETAIL_SLIPLEFT = "410139";
    public static final String POIDETAIL_SLIPRIGHT = "410140";
    public static final String POIDETAIL_CLICKLEFT = "410141";
    public static final String POIDETAIL_CLICKRIGHT = "410142";

    /**
     * The route ids jump to 410170–410172, leaving 410143 through 410169 held by no field in this
     * class.
     */
    public static final String ROUTE_DRAGSORT = "410170";
    public static final String ROUTE_RESET = "410171";
    public static final String ROUTE_START = "410172";

    /**
     * Uses the same short digit-string form as the "1002" id at the top, unlike the six-digit ids
     * just above.
     */
    public static final String MAP_USAGE = "1021";

    /**
     * CANCLE is spelled this way in the identifier and must be used as written. The next field
     * breaks the digit pattern, because its value is identical to its own name.
     */
    public static final String HOME_DISCOVERY_FOOD_CANCLE = "1040";
    public static final String HOME_BOOKMARK_0001 = "HOME_BOOKMARK_0001";
    public static final String HOME_MY_FAV_MODIFY = "1048";

    /**
     * These three values are whole Chinese sentences, not codes, so the text itself serves as the
     * id; changing one character, punctuation mark or space produces a different id.
     */
    public static final String HOME_ACCOUNT_LOGIN_001 = "点击我的-登录小人按键的用户数";
    public static final String HOME_ACCOUNT_LOGIN_002 = "行程信息页面点击刷新按钮登录的用户数";
    public static final String HOME_ACCOUNT_LOGIN_003 = "收藏夹页面点击刷新按钮登录的用户数";

    /**
     * Another pair of Chinese-text values: the first names a distance of navigation use, the
     * second a duration. DISTANSE is spelled this way both here and in the cruise field below.
     */
    public static final String HOME_MAP_NAVI_STATUS_DISTANSE = "导航使用距离";
    public static final String HOME_MAP_NAVI_STATUS_TIME = "导航使用时长";

    /**
     * Only a distance value exists for cruise mode; unlike navigation just above, no duration
     * field accompanies it.
     */
    public static final String HOME_MAP_CRUISE_FOLLOW_STATUS_DISTANSE = "巡航模式使用距离";

    /**
     * The two edog fields use different value forms: the first is the digit string "1066", the
     * second a Chinese text naming a usage duration.
     */
    public static final String HOME_MAP_EDOG_STATUS = "1066";
    public static final String HOME_MAP_EDOG_STATUS_TIME = "电子狗使用时长";

    /**
     * Digit-string id in the same short numeric form as "1060" below; these short numbers are not
     * declared in numeric order.
     */
    public static final String HOME_PHONE_BT_CONNECT = "1058";

    /**
     * "1060" is followed by two Chinese texts naming an answer-button tap and a reject-or-hang-up.
     * Those texts carry no digits, so nothing in their values links them to "1060".
     */
    public static final String HOME_PHONE_COMING = "1060";
    public static final String HOME_PHONE_COMING_BUTTON_ANSWER = "接听按钮接听";
    public static final String HOME_PHONE_COMING_BUTTON_REJECT = "接听按钮拒绝或挂断";

    /**
     * The name says connect success, but the value is "CONNECT_0002". No field named CONNECT_0002
     * exists, so a search for that id text finds only this field.
     */
    public static final String EVENT_CONNECT_SUCCESS = "CONNECT_0002";

    /**
     * These four values sit under EVENT_ names but share the OTHER_ prefix. They are declared in
     * the order OTHER_0008, OTHER_0009, OTHER_0007, OTHER_0006.
     */
    public static final String EVENT_HIGH_DEFINITION = "OTHER_0008";

    public static final String EVENT_FOCUS_UI = "OTHER_0009";

    public static final String EVENT_USE_COVER_KEYBOARD = "OTHER_0007";

    /**
     * Holds "OTHER_0006", the same text as the OTHER_0006 field further down, so an event sent
     * through either name carries one id.
     */
    public static final String EVENT_USE_KEYBOARD_OVER_SPEED = "OTHER_0006";

    /**
     * "OTHER_00021" has five digits where the other OTHER_ ids have four. The subscribe variant is
     * the same text with "_subscribe" appended, so a startsWith check on the first value would
     * also match the second.
     */
    public static final String EVENT_CAR_GPS = "OTHER_00021";
    public static final String EVENT_CAR_GPS_SUBSCRIBE = "OTHER_00021_subscribe";

    public static final String COMMON_0018 = "COMMON_0018";

    /**
     * Declared next to a Chinese label on the following line; that label text names the duration
     * of a single session in a car mode.
     */
    public static final String COMMON_0019 = "COMMON_0019";
    public static final String COMMON_0019_LABEL = "用户单次使用vivo车载模式时长";

    public static final String COMMON_0014 = "COMMON_0014";

    /**
     * MUSIC_SXT_ ids are spread over three places: 0003, 0031 and 0032 here, most of the rest in a
     * block further down, and 0011 alone much later. Search the whole class before taking a new
     * number.
     */
    public static final String MUSIC_SXT_0003 = "MUSIC_SXT_0003";

    public static final String MUSIC_SXT_0031 = "MUSIC_SXT_0031";

    public static final String MUSIC_SXT_0032 = "MUSIC_SXT_0032";

    /**
     * MUSIC_NEW_QQ_ has 26 ids declared in no numeric order. Numbers 0001–0009, 0011–0019 and
     * 0023–0030 are present, while no field holds 0010 or 0020 through 0022.
     */
    public static final String MUSIC_NEW_QQ_0023 = "MUSIC_NEW_QQ_0023";

    public static final String MUSIC_NEW_QQ_0024 = "MUSIC_NEW_QQ_0024";

    public static final String MUSIC_NEW_QQ_0011 = "MUSIC_NEW_QQ_0011";

    public static final String MUSIC_NEW_QQ_0029 = "MUSIC_NEW_QQ_0029";

    public static final String MUSIC_NEW_QQ_0030 = "MUSIC_NEW_QQ_0030";

    public static final String MUSIC_NEW_QQ_0015 = "MUSIC_NEW_QQ_0015";

    public static final String MUSIC_NEW_QQ_0025 = "MUSIC_NEW_QQ_0025";

    public static final String MUSIC_NEW_QQ_0017 = "MUSIC_NEW_QQ_0017";

    public static final String MUSIC_NEW_QQ_0026 = "MUSIC_NEW_QQ_0026";

    public static final String MUSIC_NEW_QQ_0003 = "MUSIC_NEW_QQ_0003";

    public static final String MUSIC_NEW_QQ_0018 = "MUSIC_NEW_QQ_0018";

    public static final String MUSIC_NEW_QQ_0027 = "MUSIC_NEW_QQ_0027";

    public static final String MUSIC_NEW_QQ_0004 = "MUSIC_NEW_QQ_0004";

    public static final String MUSIC_NEW_QQ_0001 = "MUSIC_NEW_QQ_0001";

    public static final String MUSIC_NEW_QQ_0002 = "MUSIC_NEW_QQ_0002";

    public static final String MUSIC_NEW_QQ_0028 = "MUSIC_NEW_QQ_0028";

    public static final String MUSIC_NEW_QQ_0009 = "MUSIC_NEW_QQ_0009";

    public static final String MUSIC_NEW_QQ_0012 = "MUSIC_NEW_QQ_0012";

    public static final String MUSIC_NEW_QQ_0006 = "MUSIC_NEW_QQ_0006";

    public static final String MUSIC_NEW_QQ_0005 = "MUSIC_NEW_QQ_0005";

    public static final String MUSIC_NEW_QQ_0013 = "MUSIC_NEW_QQ_0013";

    public static final String MUSIC_NEW_QQ_0014 = "MUSIC_NEW_QQ_0014";

    public static final String MUSIC_NEW_QQ_0016 = "MUSIC_NEW_QQ_0016";

    public static final String MUSIC_NEW_QQ_0019 = "MUSIC_NEW_QQ_0019";

    public static final String MUSIC_NEW_QQ_0008 = "MUSIC_NEW_QQ_0008";

    public static final String MUSIC_NEW_QQ_0007 = "MUSIC_NEW_QQ_0007";

    /**
     * Sits apart from the other MUSIC_QQ_ ids (0001, 0023, 0027, 0031) declared further down.
     * MUSIC_QQ_ and MUSIC_NEW_QQ_ values cannot collide, because their prefixes differ as text.
     */
    public static final String MUSIC_QQ_0032 = "MUSIC_QQ_0032";

    /**
     * COMMON_0006 and BOX_COMMON_0006 end in the same digits but are separate ids. Each is
     * declared alongside its own Chinese label further down, and the box label adds a
     * conversion-box phrase in front.
     */
    public static final String COMMON_0006 = "COMMON_0006";

    public static final String LIKE_AUDIO = "LIKE_AUDIO";

    public static final String BOX_COMMON_0006 = "BOX_COMMON_0006";

    /**
     * COMMON_TRANSBOX_ jumps from 0003 to 0006; no field holds 0004 or 0005.
     */
    public static final String COMMON_TRANSBOX_0003 = "COMMON_TRANSBOX_0003";

    public static final String COMMON_TRANSBOX_0006 = "COMMON_TRANSBOX_0006";

    /**
     * This label differs from COMMON_0006_LABEL just below only by its leading phrase, so the two
     * are easy to swap when copying.
     */
    public static final String BOX_COMMON_0006_LABEL = "转换盒用户单次联机使用时长";

    public static final String COMMON_0006_LABEL = "用户单次联机使用时长";

    public static final String HOME_MENU_0001 = "HOME_MENU_0001";

    public static final String HOME_MENU_0002 = "HOME_MENU_0002";

    public static final String HOME_MENU_0003 = "HOME_MENU_0003";

    /**
     * The name ends in three digits but the value has four, "COMMON_0002". Copying the name's
     * digits into a new value would give "COMMON_002", which is a different id.
     */
    public static final String COMMON_002 = "COMMON_0002";

    /**
     * MUSIC_NEW_ holds 0001, 0002, 0003, 0005 and 0007. HOME_MUSIC_NEW_, VOICE_MUSIC_NEW_ and
     * PLAY_MUSIC_NEW_ ids elsewhere share these digits but not the prefix, so they are separate
     * ids.
     */
    public static final String MUSIC_NEW_0001 = "MUSIC_NEW_0001";

    public static final String MUSIC_NEW_0002 = "MUSIC_NEW_0002";

    public static final String MUSIC_NEW_0003 = "MUSIC_NEW_0003";

    public static final String MUSIC_NEW_0005 = "MUSIC_NEW_0005";

    public static final String MUSIC_NEW_0007 = "MUSIC_NEW_0007";

    /**
     * Second block of MUSIC_SXT_, in ascending order. Counting all three places, 0004 to 0007,
     * 0009 and 0017 are held by no field.
     */
    public static final String MUSIC_SXT_0001 = "MUSIC_SXT_0001";

    public static final String MUSIC_SXT_0002 = "MUSIC_SXT_0002";

    public static final String MUSIC_SXT_0008 = "MUSIC_SXT_0008";

    public static final String MUSIC_SXT_0010 = "MUSIC_SXT_0010";

    public static final String MUSIC_SXT_0012 = "MUSIC_SXT_0012";

    public static final String MUSIC_SXT_0013 = "MUSIC_SXT_0013";

    public static final String MUSIC_SXT_0014 = "MUSIC_SXT_0014";

    public static final String MUSIC_SXT_0015 = "MUSIC_SXT_0015";

    public static final String MUSIC_SXT_0016 = "MUSIC_SXT_0016";

    public static final String MUSIC_SXT_0018 = "MUSIC_SXT_0018";

    public static final String MUSIC_SXT_0019 = "MUSIC_SXT_0019";

    public static final String MUSIC_SXT_0020 = "MUSIC_SXT_0020";

    public static final String MUSIC_SXT_0021 = "MUSIC_SXT_0021";

    public static final String MUSIC_SXT_0022 = "MUSIC_SXT_0022";

    public static final String MUSIC_SXT_0023 = "MUSIC_SXT_0023";

    public static final String MUSIC_SXT_0024 = "MUSIC_SXT_0024";

    public static final String MUSIC_SXT_0025 = "MUSIC_SXT_0025";

    public static final String MUSIC_SXT_0026 = "MUSIC_SXT_0026";

    public static final String MUSIC_SXT_0027 = "MUSIC_SXT_0027";

    public static final String MUSIC_SXT_0028 = "MUSIC_SXT_0028";

    public static final String MUSIC_SXT_0029 = "MUSIC_SXT_0029";

    public static final String MUSIC_SXT_0030 = "MUSIC_SXT_0030";

    /**
     * Together with MUSIC_QQ_0032 above, these four values make up every MUSIC_QQ_ id in the
     * class.
     */
    public static final String MUSIC_QQ_0001 = "MUSIC_QQ_0001";

    public static final String MUSIC_QQ_0023 = "MUSIC_QQ_0023";

    public static final String MUSIC_QQ_0027 = "MUSIC_QQ_0027";

    public static final String MUSIC_QQ_0031 = "MUSIC_QQ_0031";

    public static final String VOICE_NEW_ID = "VOICE_NEW_ID";

    /**
     * V2X_ holds only 0002, 0004 and 0013.
     */
    public static final String V2X_0002 = "V2X_0002";

    public static final String V2X_0004 = "V2X_0004";

    public static final String V2X_0013 = "V2X_0013";

    /**
     * HOME_ICON_ skips 0002, 0004 and 0008; the other numbers from 0001 to 0011 are declared in
     * order.
     */
    public static final String HOME_ICON_0001 = "HOME_ICON_0001";

    public static final String HOME_ICON_0003 = "HOME_ICON_0003";

    public static final String HOME_ICON_0005 = "HOME_ICON_0005";

    public static final String HOME_ICON_0006 = "HOME_ICON_0006";

    public static final String HOME_ICON_0007 = "HOME_ICON_0007";

    public static final String HOME_ICON_0009 = "HOME_ICON_0009";

    public static final String HOME_ICON_0010 = "HOME_ICON_0010";

    public static final String HOME_ICON_0011 = "HOME_ICON_0011";

    public static final String HOME_GALDERA_0010 = "HOME_GALDERA_0010";

    /**
     * HOME_GALDERA_ values mix three-digit suffixes ("009", "004") with four-digit ones ("0010",
     * "0011"). "HOME_GALDERA_009" and "HOME_GALDERA_0009" would therefore be two different ids.
     */
    public static final String HOME_GALDERA_009 = "HOME_GALDERA_009";

    /**
     * The three-digit HOME_GALDERA_ fields in the class are 002, 003, 004, 006, 008 and 009,
     * declared in no order.
     */
    public static final String HOME_GALDERA_004 = "HOME_GALDERA_004";

    public static final String HOME_GALDERA_003 = "HOME_GALDERA_003";

    public static final String HOME_GALDERA_008 = "HOME_GALDERA_008";

    public static final String HOME_GALDERA_002 = "HOME_GALDERA_002";

    /**
     * NAVI_ ids come in two runs. These seventeen are in no numeric order, while the run from
     * NAVI_0001 onward is ascending; the runs share no value, so a new id must be checked against
     * both.
     */
    public static final String NAVI_0060 = "NAVI_0060";

    public static final String NAVI_0062 = "NAVI_0062";

    public static final String NAVI_0061 = "NAVI_0061";

    public static final String NAVI_0059 = "NAVI_0059";

    public static final String NAVI_0064 = "NAVI_0064";

    public static final String NAVI_0057 = "NAVI_0057";

    public static final String NAVI_0058 = "NAVI_0058";

    public static final String NAVI_0044 = "NAVI_0044";

    public static final String NAVI_0055 = "NAVI_0055";

    public static final String NAVI_0052 = "NAVI_0052";

    public static final String NAVI_0031 = "NAVI_0031";

    public static final String NAVI_0056 = "NAVI_0056";

    public static final String NAVI_0024 = "NAVI_0024";

    public static final String NAVI_0053 = "NAVI_0053";

    public static final String NAVI_0046 = "NAVI_0046";

    public static final String NAVI_0026 = "NAVI_0026";

    public static final String NAVI_0045 = "NAVI_0045";

    /**
     * Ascending run from 0001 to 0054 with gaps. Some numbers missing here, such as 0024 or 0031,
     * are in the unordered run above, so a gap is not proof a number is free; 0002, for example,
     * is in neither run.
     */
    public static final String NAVI_0001 = "NAVI_0001";

    public static final String NAVI_0003 = "NAVI_0003";

    public static final String NAVI_0004 = "NAVI_0004";

    public static final String NAVI_0005 = "NAVI_0005";

    public static final String NAVI_0006 = "NAVI_0006";

    public static final String NAVI_0008 = "NAVI_0008";

    public static final String NAVI_0009 = "NAVI_0009";

    public static final String NAVI_0010 = "NAVI_0010";

    public static final String NAVI_0017 = "NAVI_0017";

    public static final String NAVI_0019 = "NAVI_0019";

    public static final String NAVI_0020 = "NAVI_0020";

    public static final String NAVI_0022 = "NAVI_0022";

    public static final String NAVI_0025 = "NAVI_0025";

    public static final String NAVI_0027 = "NAVI_0027";

    public static final String NAVI_0029 = "NAVI_0029";

    public static final String NAVI_0030 = "NAVI_0030";

    public static final String NAVI_0033 = "NAVI_0033";

    public static final String NAVI_0034 = "NAVI_0034";

    public static final String NAVI_0035 = "NAVI_0035";

    public static final String NAVI_0036 = "NAVI_0036";

    public static final String NAVI_0037 = "NAVI_0037";

    public static final String NAVI_0038 = "NAVI_0038";

    public static final String NAVI_0040 = "NAVI_0040";

    public static final String NAVI_0041 = "NAVI_0041";

    public static final String NAVI_0043 = "NAVI_0043";

    public static final String NAVI_0048 = "NAVI_0048";

    public static final String NAVI_0049 = "NAVI_0049";

    public static final String NAVI_0050 = "NAVI_0050";

    public static final String NAVI_0051 = "NAVI_0051";

    public static final String NAVI_0054 = "NAVI_0054";

    /**
     * The name puts NAVI before START, but the value is "START_NAVI_0001"; the value's word order
     * is the one that must be kept.
     */
    public static final String NAVI_START_0001 = "START_NAVI_0001";

    public static final String NAVI_AD_0001 = "NAVI_AD_0001";

    public static final String NAVI_AD_0007 = "NAVI_AD_0007";

    public static final String SPLASH_0004 = "SPLASH_0004";

    /**
     * The value drops the SPLASH_AD part and is just "OTHER_0011", in the same OTHER_ space as the
     * EVENT_ fields near the top. The next field does the same with "OTHER_0012".
     */
    public static final String SPLASH_AD_OTHER_0011 = "OTHER_0011";

    public static final String SPLASH_AD_OTHER_0012 = "OTHER_0012";

    public static final String HOT_ICON_0004 = "HOT_ICON_0004";

    public static final String HOT_ICON_0006 = "HOT_ICON_0006";

    /**
     * HOME_MINE_ and RECOMMENDATION_ fields are interleaved here; HOME_MINE_ holds 0001, 0002,
     * 0003 and 0006.
     */
    public static final String HOME_MINE_0001 = "HOME_MINE_0001";

    public static final String HOME_MINE_0002 = "HOME_MINE_0002";

    /**
     * Other RECOMMENDATION_ values sit under RECOM_PUSH_ names further down (0002, 0003, 0009,
     * 0011, 0012), beside 0015–0018; none of those repeat 0013 or 0014.
     */
    public static final String RECOMMENDATION_0013 = "RECOMMENDATION_0013";

    public static final String HOME_MINE_0003 = "HOME_MINE_0003";

    public static final String HOME_MINE_0006 = "HOME_MINE_0006";

    public static final String RECOMMENDATION_0014 = "RECOMMENDATION_0014";

    public static final String HOME_VIEW_0005 = "HOME_VIEW_0005";

    public static final String HOME_GALDERA_006 = "HOME_GALDERA_006";

    /**
     * The other ids with this prefix, 0001 to 0007, are declared much further down; this 0008 sits
     * apart from them.
     */
    public static final String VIVO_TO_GALDERA_0008 = "VIVO_TO_GALDERA_0008";

    public static final String HOME_CONTINUE_0001 = "HOME_CONTINUE_0001";

    public static final String HOME_CONTINUE_0002 = "HOME_CONTINUE_0002";

    /**
     * Holds "HOME_GALDERA_003", the same value as HOME_GALDERA_003 above, so an event recorded
     * through either constant carries an identical id and the two cannot be told apart by value.
     */
    public static final String HOME_WECHAT_001 = "HOME_GALDERA_003";

    /**
     * Holds "HOME_GALDERA_004", the same value as HOME_GALDERA_004 above, so this constant and
     * that one report under one id.
     */
    public static final String HOME_WECHAT_002 = "HOME_GALDERA_004";

    /**
     * No HOME_GALDERA_ constant holds "HOME_GALDERA_005"; only this name refers to that value.
     */
    public static final String HOME_WECHAT_003 = "HOME_GALDERA_005";

    /**
     * No field holds HOME_GALDERA_0012. The four-digit ids in the class are 0010, 0011, 0013 and
     * 0014.
     */
    public static final String HOME_GALDERA_0011 = "HOME_GALDERA_0011";

    public static final String HOME_GALDERA_0013 = "HOME_GALDERA_0013";

    public static final String HOME_GALDERA_0014 = "HOME_GALDERA_0014";

    public static final String VIVO_RECOMMONDATION_0001 = "VIVO_RECOMMONDATION_0001";

    public static final String VIVO_LAUNCHER_CONNECT = "VIVO_LAUNCHER_CONNECT";

    public static final String BACK_VIVO_LAUNCHER_0001 = "BACK_VIVO_LAUNCHER_0001";

    /**
     * The name says BACK_TO_HU, but the value is "BACK_HU_0001", without TO.
     */
    public static final String BACK_TO_HU = "BACK_HU_0001";

    /**
     * Both this value and the next are Chinese text rather than coded ids and must be kept exactly
     * as written.
     */
    public static final String MAP_BAIDU_MAP = "百度地图";

    public static final String VEHICLE = "车机端";

    /**
     * HOME_MUSIC_NEW_ and HOME_MUSIC_NEW_MENU_ each run 0001 to 0004 with no gaps.
     */
    public static final String HOME_MUSIC_NEW_0001 = "HOME_MUSIC_NEW_0001";

    public static final String HOME_MUSIC_NEW_0002 = "HOME_MUSIC_NEW_0002";

    public static final String HOME_MUSIC_NEW_0003 = "HOME_MUSIC_NEW_0003";

    public static final String HOME_MUSIC_NEW_0004 = "HOME_MUSIC_NEW_0004";

    public static final String HOME_MUSIC_NEW_MENU_0001 = "HOME_MUSIC_NEW_MENU_0001";

    public static final String HOME_MUSIC_NEW_MENU_0002 = "HOME_MUSIC_NEW_MENU_0002";

    public static final String HOME_MUSIC_NEW_MENU_0003 = "HOME_MUSIC_NEW_MENU_0003";

    public static final String HOME_MUSIC_NEW_MENU_0004 = "HOME_MUSIC_NEW_MENU_0004";

    public static final String VIVO_WZCX_0001 = "VIVO_WZCX_0001";

    public static final String VIVO_DOWNLOAD_0001 = "VIVO_DOWNLOAD_0001";

    public static final String VIVO_DOWNLOAD_0002 = "VIVO_DOWNLOAD_0002";

    /**
     * CAR_INFO_ runs 0001 to 0005 and CAR_INFO_DIALOG_ 0001 to 0002. Both start with "CAR_INFO_",
     * so a match on that prefix alone would also take in the dialog ids.
     */
    public static final String CAR_INFO_0001 = "CAR_INFO_0001";

    public static final String CAR_INFO_0002 = "CAR_INFO_0002";

    public static final String CAR_INFO_0003 = "CAR_INFO_0003";

    public static final String CAR_INFO_0004 = "CAR_INFO_0004";

    public static final String CAR_INFO_0005 = "CAR_INFO_0005";

    public static final String CAR_INFO_DIALOG_0001 = "CAR_INFO_DIALOG_0001";

    public static final String CAR_INFO_DIALOG_0002 = "CAR_INFO_DIALOG_0002";

    /**
     * PERMISSION_SET_ holds 0002 and 0003; no field holds 0001.
     */
    public static final String PERMISSION_SET_0002 = "PERMISSION_SET_0002";

    public static final String PERMISSION_SET_0003 = "PERMISSION_SET_0003";

    public static final String VIVO_TO_GALDERA_0001 = "VIVO_TO_GALDERA_0001";
    
    /**
     * "VIVO_SDK_Launcher" keeps mixed case and falls outside the VIVO_TO_GALDERA_ numbering around
     * it. Its case must stay exactly as written.
     */
    public static final String VIVO_TO_GALDERA_FROM_SDK_SETTING = "VIVO_SDK_Launcher";

    /**
     * Continues this prefix from 0002 to 0007; with 0001 just above and 0008 declared much
     * earlier, the prefix covers 0001–0008.
     */
    public static final String VIVO_TO_GALDERA_0002 = "VIVO_TO_GALDERA_0002";

    public static final String VIVO_TO_GALDERA_0003 = "VIVO_TO_GALDERA_0003";

    public static final String VIVO_TO_GALDERA_0004 = "VIVO_TO_GALDERA_0004";

    public static final String VIVO_TO_GALDERA_0005 = "VIVO_TO_GALDERA_0005";

    public static final String VIVO_TO_GALDERA_0006 = "VIVO_TO_GALDERA_0006";

    public static final String VIVO_TO_GALDERA_0007 = "VIVO_TO_GALDERA_0007";

    public static final String VIVO_YYJY_0001 = "VIVO_YYJY_0001";

    public static final String CONTENT_REC_0001 = "CONTENT_REC_0001";

    public static final String CONTENT_LIKE_0001 = "CONTENT_LIKE_0001";

    public static final String CONTENT_LIKE_0002 = "CONTENT_LIKE_0002";

    /**
     * VOICE_SETTING_ covers 0001 to 0021 in ascending order, except 0004 and 0014.
     */
    public static final String VOICE_SETTING_0001 = "VOICE_SETTING_0001";

    public static final String VOICE_SETTING_0002 = "VOICE_SETTING_0002";

    public static final String VOICE_SETTING_0003 = "VOICE_SETTING_0003";

    public static final String VOICE_SETTING_0005 = "VOICE_SETTING_0005";

    public static final String VOICE_SETTING_0006 = "VOICE_SETTING_0006";

    public static final String VOICE_SETTING_0007 = "VOICE_SETTING_0007";

    public static final String VOICE_SETTING_0008 = "VOICE_SETTING_0008";

    public static final String VOICE_SETTING_0009 = "VOICE_SETTING_0009";

    public static final String VOICE_SETTING_0010 = "VOICE_SETTING_0010";

    public static final String VOICE_SETTING_0011 = "VOICE_SETTING_0011";

    public static final String VOICE_SETTING_0012 = "VOICE_SETTING_0012";

    public static final String VOICE_SETTING_0013 = "VOICE_SETTING_0013";

    public static final String VOICE_SETTING_0015 = "VOICE_SETTING_0015";

    public static final String VOICE_SETTING_0016 = "VOICE_SETTING_0016";

    public static final String VOICE_SETTING_0017 = "VOICE_SETTING_0017";

    public static final String VOICE_SETTING_0018 = "VOICE_SETTING_0018";

    public static final String VOICE_SETTING_0019 = "VOICE_SETTING_0019";

    public static final String VOICE_SETTING_0020 = "VOICE_SETTING_0020";
    public static final String VOICE_SETTING_0021 = "VOICE_SETTING_0021";

    /**
     * FEEDBACK_ ids run from 0002 to 0005. These strings are separate from the int feedback codes
     * below.
     */
    public static final String FEEDBACK_0002 = "FEEDBACK_0002";

    public static final String FEEDBACK_0003 = "FEEDBACK_0003";

    public static final String FEEDBACK_0004 = "FEEDBACK_0004";

    public static final String FEEDBACK_0005 = "FEEDBACK_0005";

    /**
     * Integer codes, not ids, declared out of order. Sorted, they are VOICE_OK 1, HANDLE_OK 2,
     * VOICE_NO 3, HANDLE_NO 4 and NOTHING 5; no two share a value and none is 0, so an int left at
     * its default of 0 matches none of them.
     */
    public static final int FEEDBACK_VOICE_NO = 3;

    public static final int FEEDBACK_HANDLE_OK = 2;

    public static final int FEEDBACK_VOICE_OK = 1;

    public static final int FEEDBACK_NOTHING = 5;

    public static final int FEEDBACK_HANDLE_NO = 4;

    public static final String NAVI_SETTING_0001 = "NAVI_SETTING_0001";

    /**
     * The name has five digits and the value four. From 00010 to 00013 the value keeps the last
     * two digits, so 00012 holds "NAVI_SETTING_0012".
     */
    public static final String NAVI_SETTING_00010 = "NAVI_SETTING_0010";

    public static final String NAVI_SETTING_00011 = "NAVI_SETTING_0011";

    public static final String NAVI_SETTING_00012 = "NAVI_SETTING_0012";

    public static final String NAVI_SETTING_00013 = "NAVI_SETTING_0013";

    /**
     * Here the mapping shifts: 00014 holds "NAVI_SETTING_0015", 00015 holds "0016" and 00016 holds
     * "0014". Always look these up by value, not by the digits in the name.
     */
    public static final String NAVI_SETTING_00014 = "NAVI_SETTING_0015";

    public static final String NAVI_SETTING_00015 = "NAVI_SETTING_0016";

    public static final String NAVI_SETTING_00016 = "NAVI_SETTING_0014";

    /**
     * Names and values agree again from 0002 to 0009. With 0001 and the block above, each value
     * from 0001 through 0016 appears exactly once.
     */
    public static final String NAVI_SETTING_0002 = "NAVI_SETTING_0002";

    public static final String NAVI_SETTING_0003 = "NAVI_SETTING_0003";

    public static final String NAVI_SETTING_0004 = "NAVI_SETTING_0004";

    public static final String NAVI_SETTING_0005 = "NAVI_SETTING_0005";

    public static final String NAVI_SETTING_0006 = "NAVI_SETTING_0006";

    public static final String NAVI_SETTING_0007 = "NAVI_SETTING_0007";

    public static final String NAVI_SETTING_0008 = "NAVI_SETTING_0008";

    public static final String NAVI_SETTING_0009 = "NAVI_SETTING_0009";

    /**
     * This MUSIC_SXT_ id is declared alone here, far from the other two groups with that prefix.
     */
    public static final String MUSIC_SXT_0011 = "MUSIC_SXT_0011";

    /**
     * These three values carry no digits and equal their field names.
     */
    public static final String ACCOUNTGUIDEOPEN = "ACCOUNTGUIDEOPEN";

    public static final String ACCOUNTGUIDESUCCESS = "ACCOUNTGUIDESUCCESS";

    public static final String ACCOUNTGUIDEIGNORE = "ACCOUNTGUIDEIGNORE";

    public static final String ACCOUNT_0010 = "ACCOUNT_0010";

    public static final String ACCOUNT_0001 = "ACCOUNT_0001";

    public static final String ACCOUNT_0002 = "ACCOUNT_0002";

    public static final String ACCOUNT_0009 = "ACCOUNT_0009";

    public static final String COMMON_0012 = "COMMON_0012";

    public static final String PLAY_MUSIC_NEW_0001 = "PLAY_MUSIC_NEW_0001";

    /**
     * VOICE_ ids are split between this block (0028, 0029, 0031, 0033–0036) and a later one (0002,
     * 0003, 0005–0007, 0020, 0027, 0045, 0049, 0057); no number appears in both.
     */
    public static final String VOICE_0033 = "VOICE_0033";

    public static final String VOICE_0034 = "VOICE_0034";

    public static final String VOICE_0036 = "VOICE_0036";

    public static final String VOICE_0028 = "VOICE_0028";

    public static final String VOICE_0029 = "VOICE_0029";

    public static final String VOICE_0031 = "VOICE_0031";

    public static final String VOICE_0035 = "VOICE_0035";

    /**
     * Each VOICE_MUSIC_NEW_ id from 0001 to 0015 has exactly one field, split between this
     * unordered block and 0001 and 0003 further down. VOICE_MUSIC_ without NEW is a separate set.
     */
    public static final String VOICE_MUSIC_NEW_0005 = "VOICE_MUSIC_NEW_0005";

    public static final String VOICE_MUSIC_NEW_0007 = "VOICE_MUSIC_NEW_0007";

    public static final String VOICE_MUSIC_NEW_0009 = "VOICE_MUSIC_NEW_0009";

    /**
     * As with COMMON_002, the name has three digits and the value four: PHONE_002 holds
     * "PHONE_0002" and PHONE_003 holds "PHONE_0003".
     */
    public static final String PHONE_002 = "PHONE_0002";

    public static final String VOICE_MUSIC_NEW_0011 = "VOICE_MUSIC_NEW_0011";

    public static final String PHONE_003 = "PHONE_0003";

    public static final String VOICE_MUSIC_NEW_0013 = "VOICE_MUSIC_NEW_0013";

    public static final String VOICE_MUSIC_NEW_0012 = "VOICE_MUSIC_NEW_0012";

    public static final String VOICE_MUSIC_NEW_0015 = "VOICE_MUSIC_NEW_0015";

    public static final String VOICE_MUSIC_NEW_0010 = "VOICE_MUSIC_NEW_0010";

    public static final String VOICE_MUSIC_NEW_0004 = "VOICE_MUSIC_NEW_0004";

    public static final String VOICE_MUSIC_NEW_0006 = "VOICE_MUSIC_NEW_0006";

    public static final String VOICE_MUSIC_NEW_0008 = "VOICE_MUSIC_NEW_0008";

    public static final String VOICE_MUSIC_NEW_0002 = "VOICE_MUSIC_NEW_0002";

    /**
     * VOICE_MUSIC_ holds 0001, 0002, 0003 and 0005; the last two are declared further down.
     */
    public static final String VOICE_MUSIC_0002 = "VOICE_MUSIC_0002";

    public static final String VOICE_MUSIC_NEW_0014 = "VOICE_MUSIC_NEW_0014";

    public static final String VOICE_MUSIC_0001 = "VOICE_MUSIC_0001";

    public static final String NAVI_GROUP_0004 = "NAVI_GROUP_0004";

    public static final String VOICE_0006 = "VOICE_0006";

    public static final String VOICE_0057 = "VOICE_0057";

    public static final String VOICE_0005 = "VOICE_0005";

    public static final String VOICE_0007 = "VOICE_0007";

    /**
     * The NLU names cover plain VOICE_ numbers: SUCCESS is "VOICE_0003", OFFONLINE is "VOICE_0049"
     * and OFFONLINE_FAIL is "VOICE_0045".
     */
    public static final String VOICE_NLU_SUCCESS = "VOICE_0003";

    public static final String VOICE_NLU_OFFONLINE = "VOICE_0049";

    public static final String VOICE_NLU_OFFONLINE_FAIL = "VOICE_0045";

    public static final String VOICE_0027 = "VOICE_0027";

    public static final String VOICE_0002 = "VOICE_0002";

    /**
     * Declared next to a Chinese label naming a single-use duration, the same id-then-label layout
     * seen with COMMON_0006 and COMMON_0019.
     */
    public static final String COMMON_0005 = "COMMON_0005";

    public static final String COMMON_0005_LABEL = "单次使用时长";

    public static final String VOICE_MUSIC_NEW_0003 = "VOICE_MUSIC_NEW_0003";

    public static final String VOICE_MUSIC_NEW_0001 = "VOICE_MUSIC_NEW_0001";

    /**
     * The lower-case l at the end of CONTROl is in both the name and the value. Correcting its
     * case in the value would create a different id.
     */
    public static final String VOICE_CONTROl_0001 = "VOICE_CONTROl_0001";

    public static final String VOICE_CONTROl_0002 = "VOICE_CONTROl_0002";

    public static final String VOICE_TIPS_0001 = "VOICE_TIPS_0001";

    public static final String VOICE_MUSIC_0003 = "VOICE_MUSIC_0003";

    public static final String VOICE_0020 = "VOICE_0020";

    public static final String VOICE_MUSIC_0005 = "VOICE_MUSIC_0005";

    public static final String VOICE_NAVI_0006 = "VOICE_NAVI_0006";

    public static final String VOICE_LINK_0003 = "VOICE_LINK_0003";

    public static final String VOICE_LINK_0004 = "VOICE_LINK_0004";

    /**
     * Across the class the OTHER_ values are 0006 (held by two fields), 0007, 0008, 0009, 0011,
     * 0012, 0014 and the five-digit 00021.
     */
    public static final String OTHER_0006 = "OTHER_0006";

    /**
     * These names describe push messages, but the values are plain RECOMMENDATION_ numbers:
     * GEO_FENCE_REC is 0011, its FEEDBACK is 0012, TIMEOUT is 0009, HOME_TIP_CLICK is 0002 and
     * HOME_VOICE is 0003.
     */
    public static final String RECOM_PUSH_MESSAGE_GEO_FENCE_REC = "RECOMMENDATION_0011";

    public static final String RECOM_PUSH_MESSAGE_GEO_FENCE_REC_FEEDBACK = "RECOMMENDATION_0012";

    public static final String RECOM_PUSH_MESSAGE_TIMEOUT = "RECOMMENDATION_0009";
    public static final String RECOM_PUSH_MESSAGE_HOME_TIP_CLICK = "RECOMMENDATION_0002";

    public static final String RECOM_PUSH_MESSAGE_HOME_VOICE = "RECOMMENDATION_0003";

    public static final String RECOMMENDATION_0015 = "RECOMMENDATION_0015";

    public static final String RECOMMENDATION_0016 = "RECOMMENDATION_0016";

    public static final String RECOMMENDATION_0017 = "RECOMMENDATION_0017";

    public static final String RECOMMENDATION_0018 = "RECOMMENDATION_0018";

    public static final String COMMON_0017 = "COMMON_0017";

    /**
     * The name gives no hint of the value "OTHER_0014".
     */
    public static final String MASK_VIEW_BACK = "OTHER_0014";

    public static final String SEARCH_POI = "SEARCH_POI";

    /**
     * VEDIO is spelled this way in both name and value, and the value must keep that spelling.
     */
    public static final String VEDIO_0001 = "VEDIO_0001";

    public static final String VEDIO_0002 = "VEDIO_0002";

    public static final String VEDIO_0003 = "VEDIO_0003";

    /**
     * The first name starts with SYSTEM_SETTING, but its value is "DISCOVER_XTSZ_0001"; the next
     * six fields are named after their values, 0002 to 0007.
     */
    public static final String SYSTEM_SETTING_0001 = "DISCOVER_XTSZ_0001";
    public static final String DISCOVER_XTSZ_0002 = "DISCOVER_XTSZ_0002";
    public static final String DISCOVER_XTSZ_0003 = "DISCOVER_XTSZ_0003";
    public static final String DISCOVER_XTSZ_0004 = "DISCOVER_XTSZ_0004";
    public static final String DISCOVER_XTSZ_0005 = "DISCOVER_XTSZ_0005";
    public static final String DISCOVER_XTSZ_0006 = "DISCOVER_XTSZ_0006";
    public static final String DISCOVER_XTSZ_0007 = "DISCOVER_XTSZ_0007";
    /**
     * These two SYSTEM_ names hold "DISCOVER_LJ_0001" and "DISCOVER_LJ_0002", so no value in the
     * class begins with SYSTEM_.
     */
    public static final String SYSTEM_CONNECT_HELP = "DISCOVER_LJ_0001";

    public static final String SYSTEM_CAR_TYPE = "DISCOVER_LJ_0002";

    /**
     * DISCOVER_WZ_ skips 0003, and DISCOVER_TPSZ_ starts at 0002.
     */
    public static final String DISCOVER_WZ_0001 = "DISCOVER_WZ_0001";
    public static final String DISCOVER_WZ_0002 = "DISCOVER_WZ_0002";
    public static final String DISCOVER_WZ_0004 = "DISCOVER_WZ_0004";
    public static final String DISCOVER_WZ_0005 = "DISCOVER_WZ_0005";
    public static final String DISCOVER_TPSZ_0002 = "DISCOVER_TPSZ_0002";
    public static final String DISCOVER_TPSZ_0003 = "DISCOVER_TPSZ_0003";
    /**
     * The DISCOVER_HJY_ run from 0001 to 0004 is split by the CZYX field in between.
     */
    public static final String DISCOVER_HJY_0001 = "DISCOVER_HJY_0001";

    public static final String DISCOVER_CZYX_0001 = "DISCOVER_CZYX_0001";

    public static final String DISCOVER_HJY_0002 = "DISCOVER_HJY_0002";
    public static final String DISCOVER_HJY_0003 = "DISCOVER_HJY_0003";
    public static final String DISCOVER_HJY_0004 = "DISCOVER_HJY_0004";
    // 更多界面

    public static final String DISCOVER_TX_TO_LOGIN = "DISCOVER_TX_0002";
    /**
     * TO_LOGIN is 0002 and TO_SETTING is 0003, while TOTAL below holds 0001, so declaration order
     * does not follow the numbers.
     */
    public static final String DISCOVER_TX_TO_SETTING = "DISCOVER_TX_0003";

    public static final String DISCOVER_TX_TOTAL = "DISCOVER_TX_0001";

    /**
     * CONNECT_ values here are 0009, 0010, two 0011 variants, 0014, 0016, 0017 and 0019–0034.
     * 0035–0038 are further down, and 0002 sits under an EVENT_ name near the top.
     */
    public static final String CONNECT_0009 = "CONNECT_0009";
    public static final String CONNECT_0010 = "CONNECT_0010";
    /**
     * Both 0011 values leave out the WIFI that their names contain: "CONNECT_0011_HOTSPOT" and
     * "CONNECT_0011_P2P".
     */
    public static final String CONNECT_0011_WIFI_HOTSPOT = "CONNECT_0011_HOTSPOT";
    public static final String CONNECT_0011_WIFI_P2P = "CONNECT_0011_P2P";
    public static final String CONNECT_0014 = "CONNECT_0014";
    public static final String CONNECT_0016 = "CONNECT_0016";
    public static final String CONNECT_0017 = "CONNECT_0017";
    public static final String CONNECT_0019 = "CONNECT_0019";
    public static final String CONNECT_0020 = "CONNECT_0020";
    public static final String CONNECT_0021 = "CONNECT_0021";
    public static final String CONNECT_0022 = "CONNECT_0022";
    public static final String CONNECT_0023 = "CONNECT_0023";
    public static final String CONNECT_0024 = "CONNECT_0024";
    public static final String CONNECT_0025 = "CONNECT_0025";
    public static final String CONNECT_0026 = "CONNECT_0026";
    public static final String CONNECT_0027 = "CONNECT_0027";
    public static final String CONNECT_0028 = "CONNECT_0028";
    public static final String CONNECT_0029 = "CONNECT_0029";
    public static final String CONNECT_0030 = "CONNECT_0030";
    public static final String CONNECT_0031 = "CONNECT_0031";
    public static final String CONNECT_0032 = "CONNECT_0032";
    public static final String CONNECT_0033 = "CONNECT_0033";
    public static final String CONNECT_0034 = "CONNECT_0034";
    /**
     * Mirror-mode values use mixed case, as in "Expand_Mirror_Mode_0001". The QUIT and ENTER names
     * omit the _0001 suffix that their values carry.
     */
    public static final String EXPAND_MIRROR_MODE_0001 = "Expand_Mirror_Mode_0001";
    public static final String SHRINK_MIRROR_MODE_0001 = "Shrink_Mirror_Mode_0001";
    public static final String QUIT_MIRROR_MODE = "Quit_Mirror_Mode_0001";
    public static final String ENTER_MIRROR_MODE = "Enter_Mirror_Mode_0001";
    /**
     * BOX_CONNECT_ runs from 0022 to 0038 with no gaps, then jumps to 0101–0104.
     */
    public static final String BOX_CONNECT_0022 = "BOX_CONNECT_0022";
    public static final String BOX_CONNECT_0023 = "BOX_CONNECT_0023";
    public static final String BOX_CONNECT_0024 = "BOX_CONNECT_0024";
    public static final String BOX_CONNECT_0025 = "BOX_CONNECT_0025";
    public static final String BOX_CONNECT_0026 = "BOX_CONNECT_0026";
    public static final String BOX_CONNECT_0027 = "BOX_CONNECT_0027";
    public static final String BOX_CONNECT_0028 = "BOX_CONNECT_0028";
    public static final String BOX_CONNECT_0029 = "BOX_CONNECT_0029";
    public static final String BOX_CONNECT_0030 = "BOX_CONNECT_0030";
    public static final String BOX_CONNECT_0031 = "BOX_CONNECT_0031";
    public static final String BOX_CONNECT_0032 = "BOX_CONNECT_0032";
    public static final String BOX_CONNECT_0033 = "BOX_CONNECT_0033";
    public static final String BOX_CONNECT_0034 = "BOX_CONNECT_0034";
    public static final String BOX_CONNECT_0035 = "BOX_CONNECT_0035";
    public static final String BOX_CONNECT_0036 = "BOX_CONNECT_0036";
    public static final String BOX_CONNECT_0037 = "BOX_CONNECT_0037";
    public static final String BOX_CONNECT_0038 = "BOX_CONNECT_0038";
    public static final String BOX_CONNECT_0101 = "BOX_CONNECT_0101";
    public static final String BOX_CONNECT_0102 = "BOX_CONNECT_0102";
    public static final String BOX_CONNECT_0103 = "BOX_CONNECT_0103";
    public static final String BOX_CONNECT_0104 = "BOX_CONNECT_0104";

    // 三星
    public static final String SAMSUNG_LAUNCHER_GO_HOME_0001 = "launcher_go_home_0001";
    /**
     * Values in this group are lower case. This one has no go_ segment: "launcher_company_0001",
     * against "launcher_go_home_0001" just above.
     */
    public static final String SAMSUNG_LAUNCHER_GO_COMPANY_0001 = "launcher_company_0001";
    public static final String SAMSUNG_LAUNCHER_MAP_0001 = "launcher_map_0001";
    public static final String SAMSUNG_LAUNCHER_XIAODU_0001 = "launcher_xiaodu_0001";
    public static final String SAMSUNG_LAUNCHER_MUSIC_0001 = "launcher_music_0001";
    public static final String SAMSUNG_LAUNCHER_MUSIC_0002 = "launcher_music_0002";
    public static final String SAMSUNG_LAUNCHER_MUSIC_0003 = "launcher_music_0003";
    public static final String SAMSUNG_LAUNCHER_MUSIC_0004 = "launcher_music_0004";
    /**
     * A lower-case value with no numeric suffix, unlike its neighbours.
     */
    public static final String SAMSUNG_NO_CARLINK = "samsung_no_carlink";
    /**
     * The next two values mix case differently: this one has upper-case HOME_YL, while the
     * following one has HOME_down, with down in lower case.
     */
    public static final String SAMSUNG_HOME_YL_0001 = "Samsung_HOME_YL_0001";
    public static final String SAMSUNG_HOME_DOWN_0001 = "Samsung_HOME_down_0001";
    /**
     * CONNECT_0035 to 0038 continue the CONNECT_ numbering that stopped at 0034 above, although
     * they are declared among the lower-case ids.
     */
    public static final String CONNECT_0035 = "CONNECT_0035";
    public static final String CONNECT_0036 = "CONNECT_0036";
    public static final String CONNECT_0037 = "CONNECT_0037";
    public static final String CONNECT_0038 = "CONNECT_0038";
    /**
     * app_0001 to app_0007 carry no group word, only the bare app_ prefix.
     */
    public static final String SAMSUNG_APP_0001 = "app_0001";
    public static final String SAMSUNG_APP_0002 = "app_0002";
    public static final String SAMSUNG_APP_0003 = "app_0003";
    public static final String SAMSUNG_APP_0004 = "app_0004";
    public static final String SAMSUNG_APP_0005 = "app_0005";
    public static final String SAMSUNG_APP_0006 = "app_0006";
    public static final String SAMSUNG_APP_0007 = "app_0007";
    /**
     * These lower-case discover_view_ values are separate from the upper-case DISCOVER_ ids above,
     * because case is part of the text.
     */
    public static final String SAMSUNG_DISCOVER_VIEW_0001 = "discover_view_0001";
    public static final String SAMSUNG_DISCOVER_VIEW_0002 = "discover_view_0002";
    public static final String SAMSUNG_DOCK_HOME_0001 = "dock_home_0001";
    public static final String SAMSUNG_DOCK_PHONE_0001 = "dock_phone_0001";
    public static final String SAMSUNG_DOCK_MAP_0001 = "dock_map_0001";
    public static final String SAMSUNG_DOCK_VOICE_0001 = "dock_voice_0001";
    public static final String SAMSUNG_DOCK_SECOND_0001 = "dock_second_0001";
    public static final String SAMSUNG_DOCK_SERVICE_0001 = "dock_service_0001";
    /**
     * assist_connect_ runs from 0001 to 0005 without gaps and closes the class.
     */
    public static final String SAMSUNG_ASSIST_CONNECT_0001 = "assist_connect_0001";
    public static final String SAMSUNG_ASSIST_CONNECT_0002 = "assist_connect_0002";
    public static final String SAMSUNG_ASSIST_CONNECT_0003 = "assist_connect_0003";
    public static final String SAMSUNG_ASSIST_CONNECT_0004 = "assist_connect_0004";
    public static final String SAMSUNG_ASSIST_CONNECT_0005 = "assist_connect_0005";

}
