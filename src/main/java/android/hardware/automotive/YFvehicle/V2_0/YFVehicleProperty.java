/*
 * Defines integer property identifiers as public static int constants and turns identifiers back
 * into readable text. toString treats its argument as one identifier. It compares it for equality
 * against the constants that carry a hex note, returns the first matching field name, and
 * otherwise formats the number in hex. dumpBitfield treats its argument as a bit mask instead. It
 * tests each of those same constants as a set of bits, collects the name of every constant whose
 * bits are all present, and appends whatever bits no matched constant covered. Both methods use
 * only their argument and local variables, so calls need no setup and no particular order.
 */
package android.hardware.automotive.YFvehicle.V2_0;

import java.util.ArrayList;

/**
 * Final and made only of static members, so callers read the constants and call the two helpers
 * through the class name without an instance. Every field is a static final int set from a
 * literal, which makes it a compile-time constant that javac copies into each class that uses it.
 * Changing a value here therefore only reaches callers once they are recompiled.
 */
public final class YFVehicleProperty {

    /**
     * Zero is not among the values toString compares, so toString(0) falls through to the hex
     * branch and yields "0x0". In dumpBitfield no constant with bits can fit inside zero, so no
     * name is collected. Because flipped also stays zero and equals the input, no remainder is
     * added either, and the join of the empty list carries no names.
     */
    public static final int INVALID = 0;

    /**
     * Shares the 0x21400e prefix with four more constants below, whose low bytes are 03, 04, 05
     * and 08. dumpBitfield(POWER_MODE) returns "SIGNAL_NAV_REMAIN_DIS_UNIT | SIGNAL_NAV_REMAIN_DIS
     * | POWER_MODE", because every bit of 0x21400c00 and of 0x21400c01 lies inside 0x21400e01.
     * Their names come first because the POWER constants are tested last. The union of the three
     * masks is exactly 0x21400e01, so no hex remainder is appended.
     */
    public static final int POWER_MODE = 557846017 /* 0x21400e01 */;

    /**
     * The extra bit 1 in the low byte makes this value contain more listed ids than POWER_MODE
     * does. dumpBitfield(DAY_NIGHT_STATUS) lists six names: the four navigation values 0x21400c00
     * to 0x21400c03, then POWER_MODE, then this one. toString compares with equality, so it still
     * returns just "DAY_NIGHT_STATUS".
     */
    public static final int DAY_NIGHT_STATUS = 557846019 /* 0x21400e03 */;

    /**
     * 0x21400e04 contains both 0x21400c00 and 0x21400c04. dumpBitfield on this id therefore
     * returns "SIGNAL_NAV_REMAIN_DIS_UNIT | SIGNAL_NAV_REMAIN_MIN | POWER_TELEPHONE_STATUS", in
     * the order the checks run.
     */
    public static final int POWER_TELEPHONE_STATUS = 557846020 /* 0x21400e04 */;

    /**
     * Bits 0 and 2 are both set in the low byte, so 0x21400e05 contains seven listed ids.
     * dumpBitfield prints them in this order: the navigation values 0x21400c00, c01, c04 and c05,
     * then POWER_MODE, POWER_TELEPHONE_STATUS and this one.
     */
    public static final int POWER_SET_EVENTS = 557846021 /* 0x21400e05 */;

    /**
     * 0x21400e08 contains 0x21400c00 and 0x21400c08. dumpBitfield therefore yields
     * "SIGNAL_NAV_REMAIN_DIS_UNIT | SIGNAL_NAV_WAY_PT_CANCEL_STATUS | POWER_SYSTEM_OFF": three
     * names, even though the input equals one identifier.
     */
    public static final int POWER_SYSTEM_OFF = 557846024 /* 0x21400e08 */;

    /**
     * Starts a run of consecutive values from 0x11700105 up to 0x1170015f that continues through
     * the INFO_ fields below. Inside the run, 0x...148 and 0x...149 appear only with the prefixes
     * 0x11400 and 0x11100, on INFO_KEY_ACTIVE and INFO_KEY_ESN. No smaller listed id fits inside
     * the low bits 0x105, so dumpBitfield on this id returns only "INFO_MODEL_VENDOR".
     */
    public static final int INFO_MODEL_VENDOR = 292552965 /* 0x11700105 */;

    public static final int INFO_KEY_SERIES = 292552966 /* 0x11700106 */;

    public static final int INFO_KEY_COLOR = 292552967 /* 0x11700107 */;

    public static final int INFO_KEY_ANIMATION = 292552968 /* 0x11700108 */;

    public static final int INFO_KEY_HMI = 292552969 /* 0x11700109 */;

    public static final int INFO_KEY_DISPLAY_VARIANTS = 292552970 /* 0x1170010a */;

    /**
     * dumpBitfield on 0x1170010b returns four names: INFO_KEY_ANIMATION, INFO_KEY_HMI,
     * INFO_KEY_DISPLAY_VARIANTS and this one. 0x108, 0x109 and 0x10a are bit subsets of 0x10b.
     * 0x105, 0x106 and 0x107 each need bit 2, which 0x10b lacks.
     */
    public static final int INFO_KEY_CONFIG_SWC = 292552971 /* 0x1170010b */;

    public static final int INFO_KEY_CONFIG_EFP = 292552972 /* 0x1170010c */;

    public static final int INFO_KEY_CONFIG_REAR_EFP = 292552973 /* 0x1170010d */;

    public static final int INFO_KEY_CONFIG_WACM = 292552974 /* 0x1170010e */;

    public static final int INFO_KEY_CONFIG_AMBIENT_LIGHT = 292552975 /* 0x1170010f */;

    public static final int INFO_KEY_CONFIG_MC_SEAT = 292552976 /* 0x11700110 */;

    public static final int INFO_KEY_CONFIG_TCS = 292552977 /* 0x11700111 */;

    public static final int INFO_KEY_CONFIG_TCU = 292552978 /* 0x11700112 */;

    public static final int INFO_KEY_CONFIG_PDC_HMI = 292552979 /* 0x11700113 */;

    public static final int INFO_KEY_CONFIG_PDC_RVC = 292552980 /* 0x11700114 */;

    public static final int INFO_KEY_CONFIG_360_CAMERA = 292552981 /* 0x11700115 */;

    public static final int INFO_KEY_CONFIG_APA = 292552982 /* 0x11700116 */;

    public static final int INFO_KEY_CONFIG_CTA = 292552983 /* 0x11700117 */;

    public static final int INFO_KEY_CONFIG_MT_OR_AT = 292552984 /* 0x11700118 */;

    public static final int INFO_KEY_CONFIG_CLIMATE_DOMAIN = 292552985 /* 0x11700119 */;

    public static final int INFO_KEY_CONFIG_REAR_HAVC = 292552986 /* 0x1170011a */;

    public static final int INFO_KEY_CONFIG_HEAT_COOL_SEAT = 292552987 /* 0x1170011b */;

    public static final int INFO_KEY_CONFIG_HEATED_SW = 292552988 /* 0x1170011c */;

    public static final int INFO_KEY_CONFIG_FRESH_AIR_CABIN = 292552989 /* 0x1170011d */;

    public static final int INFO_KEY_CONFIG_FANSPEED_VR = 292552990 /* 0x1170011e */;

    public static final int INFO_KEY_CONFIG_HEATED_WIND = 292552991 /* 0x1170011f */;

    /**
     * The low bits 0x120 have only bits 8 and 5 set, and no other listed id fits inside
     * 0x11700120. dumpBitfield therefore reports this name alone, unlike many of its neighbours,
     * which pick up several earlier ids.
     */
    public static final int INFO_KEY_CONFIG_LIST_BROWSER = 292552992 /* 0x11700120 */;

    public static final int INFO_KEY_CONFIG_GYRO = 292552993 /* 0x11700121 */;

    public static final int INFO_KEY_CONFIG_LOW_FUEL = 292552994 /* 0x11700122 */;

    public static final int INFO_KEY_CONFIG_FUEL_TYPE = 292552995 /* 0x11700123 */;

    public static final int INFO_KEY_CONFIG_MYKEY = 292552996 /* 0x11700124 */;

    public static final int INFO_KEY_CONFIG_ILLUMINATION = 292552997 /* 0x11700125 */;

    public static final int INFO_KEY_CONFIG_CGEA_VERSION = 292552998 /* 0x11700126 */;

    public static final int INFO_KEY_CONFIG_APNURL = 292552999 /* 0x11700127 */;

    public static final int INFO_KEY_CONFIG_TPMS = 292553000 /* 0x11700128 */;

    public static final int INFO_KEY_CONFIG_TSR = 292553001 /* 0x11700129 */;

    public static final int INFO_KEY_CONFIG_BT_TURNING = 292553002 /* 0x1170012a */;

    public static final int INFO_KEY_CONFIG_EXENDED_PLAY = 292553003 /* 0x1170012b */;

    public static final int INFO_KEY_CONFIG_SMART_DSP = 292553004 /* 0x1170012c */;

    public static final int INFO_KEY_CONFIG_SOUND_MODE = 292553005 /* 0x1170012d */;

    public static final int INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION = 292553006 /* 0x1170012e */;

    public static final int INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING = 292553007 /* 0x1170012f */;

    public static final int INFO_KEY_CONFIG_THX = 292553008 /* 0x11700130 */;

    public static final int INFO_KEY_CONFIG_REVEL = 292553009 /* 0x11700131 */;

    public static final int INFO_KEY_CONFIG_ANC_OR_ESE = 292553010 /* 0x11700132 */;

    public static final int INFO_KEY_CONFIG_FRONT_SPEAKER = 292553011 /* 0x11700133 */;

    public static final int INFO_KEY_CONFIG_REAR_SPEAKER = 292553012 /* 0x11700134 */;

    public static final int INFO_KEY_CONFIG_FRONT_SPK_DETECT = 292553013 /* 0x11700135 */;

    public static final int INFO_KEY_CONFIG_REAR_SPK_DETECT = 292553014 /* 0x11700136 */;

    public static final int INFO_KEY_CONFIG_CHIME_STRATEGY = 292553015 /* 0x11700137 */;

    public static final int INFO_KEY_CONFIG_TURN_CHIMES = 292553016 /* 0x11700138 */;

    public static final int INFO_KEY_CONFIG_FRONT_TWEETER = 292553017 /* 0x11700139 */;

    public static final int INFO_KEY_CONFIG_REAR_TWEETER = 292553018 /* 0x1170013a */;

    public static final int INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX = 292553019 /* 0x1170013b */;

    public static final int INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX = 292553020 /* 0x1170013c */;

    public static final int INFO_KEY_CONFIG_ANC_REAR_MIX = 292553021 /* 0x1170013d */;

    public static final int INFO_KEY_ENABLE_OCCU_PHONE = 292553022 /* 0x1170013e */;

    public static final int INFO_KEY_CONFIG_ANTENNA_TEST_VALUE = 292553023 /* 0x1170013f */;

    /**
     * No other listed id fits inside the low bits 0x140, so this id dumps as its own name alone.
     * Its bits lie inside many later values, however, so its name also shows up in dumpBitfield
     * output for ids such as INFO_KEY_CONFIG_A2B (0x...147) and INFO_FM_PRESET1 (0x...150).
     */
    public static final int INFO_KEY_CONFIG_AM_ANTENNA_TEST = 292553024 /* 0x11700140 */;

    public static final int INFO_KEY_CONFIG_GAIN_ADJUST = 292553025 /* 0x11700141 */;

    public static final int INFO_KEY_CONFIG_EQ = 292553026 /* 0x11700142 */;

    public static final int INFO_KEY_PHONE_LEVEL = 292553027 /* 0x11700143 */;

    public static final int INFO_KEY_CONFIG_FM_SEEK_SENSITIVY = 292553028 /* 0x11700144 */;

    public static final int INFO_KEY_CONFIG_LOW_MODE_AM = 292553029 /* 0x11700145 */;

    public static final int INFO_KEY_CONFIG_HIGH_MODE_AM = 292553030 /* 0x11700146 */;

    /**
     * dumpBitfield on this single id returns eleven names. The low bits 0x147 contain 0x105, 0x106
     * and 0x107 (INFO_MODEL_VENDOR, INFO_KEY_SERIES, INFO_KEY_COLOR), every value from 0x140 to
     * 0x146, and 0x147 itself. The names appear in declaration order because the checks follow
     * that order.
     */
    public static final int INFO_KEY_CONFIG_A2B = 292553031 /* 0x11700147 */;

    /**
     * The 0x11400 prefix differs from the surrounding 0x11700 run, and no other tested value fits
     * inside 0x11400148. dumpBitfield on this id therefore names it alone, while toString still
     * finds it by plain equality at its place in the chain.
     */
    public static final int INFO_KEY_ACTIVE = 289407304 /* 0x11400148 */;

    /**
     * The only tested constant whose prefix is 0x111, so dumpBitfield(INFO_KEY_ESN) returns just
     * this name. INFO_VIN further down (0x11100100) has all of its bits inside this value but is
     * not among the values either helper checks, so it never appears in this output.
     */
    public static final int INFO_KEY_ESN = 286261577 /* 0x11100149 */;

    /**
     * The six AM values occupy 0x1170014a to 0x1170014f. The twelve FM values continue without a
     * gap from 0x11700150 to 0x1170015b. toString maps each one back by equality, and each needs
     * its own branch to be printed by name.
     */
    public static final int INFO_AM_PRESET1 = 292553034 /* 0x1170014a */;

    public static final int INFO_AM_PRESET2 = 292553035 /* 0x1170014b */;

    public static final int INFO_AM_PRESET3 = 292553036 /* 0x1170014c */;

    public static final int INFO_AM_PRESET4 = 292553037 /* 0x1170014d */;

    public static final int INFO_AM_PRESET5 = 292553038 /* 0x1170014e */;

    public static final int INFO_AM_PRESET6 = 292553039 /* 0x1170014f */;

    /**
     * 0x150 contains 0x110 and 0x140, so dumpBitfield on this id gives "INFO_KEY_CONFIG_MC_SEAT |
     * INFO_KEY_CONFIG_AM_ANTENNA_TEST | INFO_FM_PRESET1". The order follows the order of the
     * checks, not the numeric order.
     */
    public static final int INFO_FM_PRESET1 = 292553040 /* 0x11700150 */;

    public static final int INFO_FM_PRESET2 = 292553041 /* 0x11700151 */;

    public static final int INFO_FM_PRESET3 = 292553042 /* 0x11700152 */;

    public static final int INFO_FM_PRESET4 = 292553043 /* 0x11700153 */;

    public static final int INFO_FM_PRESET5 = 292553044 /* 0x11700154 */;

    public static final int INFO_FM_PRESET6 = 292553045 /* 0x11700155 */;

    public static final int INFO_FM_PRESET7 = 292553046 /* 0x11700156 */;

    public static final int INFO_FM_PRESET8 = 292553047 /* 0x11700157 */;

    public static final int INFO_FM_PRESET9 = 292553048 /* 0x11700158 */;

    public static final int INFO_FM_PRESET10 = 292553049 /* 0x11700159 */;

    public static final int INFO_FM_PRESET11 = 292553050 /* 0x1170015a */;

    public static final int INFO_FM_PRESET12 = 292553051 /* 0x1170015b */;

    public static final int INFO_KEY_BODY_STYLE = 292553052 /* 0x1170015c */;

    public static final int INFO_MCU_VERSION = 292553053 /* 0x1170015d */;

    public static final int INFO_DSP_INNER_VERSION = 292553054 /* 0x1170015e */;

    /**
     * Closes the 0x117001xx run at 0x1170015f. The next constant jumps to a different prefix,
     * 0x214102a0.
     */
    public static final int INFO_LIN_VERSION = 292553055 /* 0x1170015f */;

    /**
     * The prefix 0x21410 sets bit 16, which no other tested value shares outside 0x2170 ids. No
     * listed id fits inside this one, and this one fits inside none of the others. It therefore
     * dumps alone and never appears in another id's dumpBitfield output.
     */
    public static final int RADAR_SIGNAL = 557908640 /* 0x214102a0 */;

    /**
     * Starts the run 0x214002a1 to 0x214002aa. The one value in that range without the 0x21400
     * prefix is 0x...2a2, which VIDEO_SWITCH holds with prefix 0x21700. Because 0x2a1 is a subset
     * of several later low bytes, this name turns up in many dumps of the 0x214002xx values.
     */
    public static final int RADAR_STATUS = 557843105 /* 0x214002a1 */;

    /**
     * The 0x21700 prefix keeps the 0x214002xx values out of this one, and no 0x21400 constant has
     * low bits that fit inside 0x2a2. dumpBitfield(VIDEO_SWITCH) therefore returns only this name.
     */
    public static final int VIDEO_SWITCH = 560988834 /* 0x217002a2 */;

    /**
     * 0x2a3 contains 0x2a1, so dumpBitfield on this id returns "RADAR_STATUS | CURRENT_VIDEO_STS".
     */
    public static final int CURRENT_VIDEO_STS = 557843107 /* 0x214002a3 */;

    public static final int ZOOM_LEVEL_SELECT = 557843108 /* 0x214002a4 */;

    /**
     * 0x2a5 contains 0x2a1 and 0x2a4, so dumpBitfield gives "RADAR_STATUS | ZOOM_LEVEL_SELECT |
     * ZOOM_LEVEL_STATUS".
     */
    public static final int ZOOM_LEVEL_STATUS = 557843109 /* 0x214002a5 */;

    public static final int PARKING_ASSISTANCE_STATUS_CODE = 557843110 /* 0x214002a6 */;

    /**
     * The low nibble 7 contains 1, 3, 4, 5 and 6. dumpBitfield on 0x214002a7 therefore lists six
     * names: RADAR_STATUS, CURRENT_VIDEO_STS, ZOOM_LEVEL_SELECT, ZOOM_LEVEL_STATUS,
     * PARKING_ASSISTANCE_STATUS_CODE and this one.
     */
    public static final int APA_MODE_STATE_REQ = 557843111 /* 0x214002a7 */;

    public static final int APA_SYSTEM_STATUS = 557843112 /* 0x214002a8 */;

    public static final int CTA_LEFT_SIGNAL = 557843113 /* 0x214002a9 */;

    /**
     * 0x2aa contains 0x2a8, so dumpBitfield returns "APA_SYSTEM_STATUS | APA_SYSTEM_OPT_STS".
     * 0x2a2 would also fit by its low bits, but it is only held by VIDEO_SWITCH, whose 0x21700
     * prefix is not inside 0x21400.
     */
    public static final int APA_SYSTEM_OPT_STS = 557843114 /* 0x214002aa */;

    /**
     * After 0x214002aa the low byte continues at b0. No constant here takes 0x...ab through
     * 0x...af.
     */
    public static final int WIRELESS_CHARGE_STATUS = 557843120 /* 0x214002b0 */;

    /**
     * 0xb1 contains both 0xa1 and 0xb0. dumpBitfield on this id therefore returns "RADAR_STATUS |
     * WIRELESS_CHARGE_STATUS | SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY", which pulls in a name from
     * the earlier 0x2a run.
     */
    public static final int SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY = 557843121 /* 0x214002b1 */;

    /**
     * Four consecutive values, 0x211002e1 to 0x211002e4, share the 0x21100 prefix. The fifth value
     * in the run, HOTSPOT_CONNECT_COUNT, uses 0x21400 instead.
     */
    public static final int HOTSPOT_SSID_ACCOUNT = 554697441 /* 0x211002e1 */;

    public static final int HOTSPOT_SSID_PWD = 554697442 /* 0x211002e2 */;

    /**
     * 0x2e3 contains 0x2e1 and 0x2e2, so dumpBitfield returns "HOTSPOT_SSID_ACCOUNT |
     * HOTSPOT_SSID_PWD | HOTSPOT_CONNECTED_DEVICES".
     */
    public static final int HOTSPOT_CONNECTED_DEVICES = 554697443 /* 0x211002e3 */;

    public static final int HOTSPOT_BLACKLIST_DEVICES = 554697444 /* 0x211002e4 */;

    /**
     * The 0x21400 prefix excludes the 0x211002e1 to e4 values from this one. The low bits 0x2e5 do
     * contain 0x2a1, 0x2a4 and 0x2a5, so dumpBitfield gives "RADAR_STATUS | ZOOM_LEVEL_SELECT |
     * ZOOM_LEVEL_STATUS | HOTSPOT_CONNECT_COUNT".
     */
    public static final int HOTSPOT_CONNECT_COUNT = 557843173 /* 0x214002e5 */;

    /**
     * Together with TIRE_TEMP this is one of only two tested values with the 0x21600 prefix.
     * dumpBitfield(TIRE_TEMP) returns "TIRE_PRESSURE | TIRE_TEMP" because 0x410 sits inside 0x411.
     */
    public static final int TIRE_PRESSURE = 559940624 /* 0x21600410 */;

    public static final int TIRE_TEMP = 559940625 /* 0x21600411 */;

    /**
     * No other listed id fits inside 0x21400412, so it dumps alone. Its bits lie inside
     * DISTANCE_UNITS, however, so dumpBitfield(DISTANCE_UNITS) returns "TIRE_STATUS |
     * DISTANCE_UNITS".
     */
    public static final int TIRE_STATUS = 557843474 /* 0x21400412 */;

    public static final int DISTANCE_UNITS = 557843475 /* 0x21400413 */;

    /**
     * The date and time values share the 0x21100 prefix and differ only in bit 0.
     * dumpBitfield(SYSTEM_TIME_TIME) therefore returns "SYSTEM_TIME_DATE | SYSTEM_TIME_TIME",
     * while SYSTEM_TIME_DATE dumps alone.
     */
    public static final int SYSTEM_TIME_DATE = 554697748 /* 0x21100414 */;

    public static final int SYSTEM_TIME_TIME = 554697749 /* 0x21100415 */;

    /**
     * The only tested value with the 0x21200 prefix. No listed id fits inside it, so dumpBitfield
     * names it alone.
     */
    public static final int SYSTEM_TIME_STATUS = 555746326 /* 0x21200416 */;

    /**
     * Three of these four values use the 0x11400 prefix and ATMPOSPHERE_LAMP_ON uses 0x11200, so
     * ON never fits inside the others. dumpBitfield(ATMPOSPHERE_LAMP_COLOR) gives
     * "ATMPOSPHERE_LAMP_MODE | ATMPOSPHERE_LAMP_BRIGHTNESS | ATMPOSPHERE_LAMP_COLOR".
     */
    public static final int ATMPOSPHERE_LAMP_MODE = 289408032 /* 0x11400420 */;

    public static final int ATMPOSPHERE_LAMP_ON = 287310881 /* 0x11200421 */;

    public static final int ATMPOSPHERE_LAMP_BRIGHTNESS = 289408034 /* 0x11400422 */;

    public static final int ATMPOSPHERE_LAMP_COLOR = 289408035 /* 0x11400423 */;

    public static final int HVAC_FAN_SPEED_PLUS = 287311123 /* 0x11200513 */;

    /**
     * The only tested value with the 0x12200 prefix, so it dumps alone even though its low bits
     * 0x514 sit between the 0x513 and 0x515 of neighbouring ids.
     */
    public static final int HVAC_LOCK = 304088340 /* 0x12200514 */;

    /**
     * HVAC_LOAD_SHEDDING_MODE and HVAC_AIR_QUALITY are the only tested values with the 0x12400
     * prefix. 0x515 fits inside 0x517, so dumpBitfield(HVAC_AIR_QUALITY) returns
     * "HVAC_LOAD_SHEDDING_MODE | HVAC_AIR_QUALITY".
     */
    public static final int HVAC_LOAD_SHEDDING_MODE = 306185493 /* 0x12400515 */;

    public static final int HVAC_AIR_REFRESH = 289408278 /* 0x11400516 */;

    public static final int HVAC_AIR_QUALITY = 306185495 /* 0x12400517 */;

    /**
     * 0x518 fits inside 0x519, so dumpBitfield(HVAC_AUTO_LABLE) gives "HVAC_MULTIPLE_AUTO_ON |
     * HVAC_AUTO_LABLE". The names are used exactly as declared.
     */
    public static final int HVAC_MULTIPLE_AUTO_ON = 289408280 /* 0x11400518 */;

    public static final int HVAC_AUTO_LABLE = 289408281 /* 0x11400519 */;

    /**
     * The low bits 0x520 contain 0x420, so dumpBitfield on this id returns "ATMPOSPHERE_LAMP_MODE
     * | HVAC_STEERING_WHEEL_TEMP_LEVEL": a lamp name for an id declared in the HVAC group.
     */
    public static final int HVAC_STEERING_WHEEL_TEMP_LEVEL = 289408288 /* 0x11400520 */;

    /**
     * Values 0x15400ba0 to 0x15400ba3 and 0x15400ba9 to 0x15400baf share the 0x15400 prefix. The
     * low bits ba4 to ba8 in between are held by ids with other prefixes, so the low 12 bits alone
     * do not identify a group.
     */
    public static final int DRIVER_SEAT_ADJUSTMENT = 356518816 /* 0x15400ba0 */;

    public static final int PASSENGER_SEAT_ADJUSTMENT = 356518817 /* 0x15400ba1 */;

    public static final int DRIVER_SEAT_MASSAGE = 356518818 /* 0x15400ba2 */;

    public static final int PASSENGER_SEAT_MASSAGE = 356518819 /* 0x15400ba3 */;

    /**
     * Sits at 0x...ba4 between the seat values but with the 0x11200 prefix. No tested value fits
     * inside it, so dumpBitfield names it alone.
     */
    public static final int TRUNK_ON = 287312804 /* 0x11200ba4 */;

    public static final int FORD_4G_SINGAL = 557845413 /* 0x21400ba5 */;

    /**
     * Uses the 0x21100 prefix, so none of the 0x21400bxx values fit inside it and it dumps alone.
     * No constant in the class takes the low bits ba6.
     */
    public static final int INFO_KEY_VIN = 554699687 /* 0x21100ba7 */;

    /**
     * 0xba8 contains 0x2a8 under the same 0x21400 prefix. dumpBitfield on this id returns
     * "APA_SYSTEM_STATUS | TCS_ON".
     */
    public static final int TCS_ON = 557845416 /* 0x21400ba8 */;

    public static final int SEAT_LOWERLUMBAR_ADJUST = 356518825 /* 0x15400ba9 */;

    public static final int SEAT_MIDDLELUMBAR_ADJUST = 356518826 /* 0x15400baa */;

    public static final int SEAT_UPPERLUMBAR_ADJUST = 356518827 /* 0x15400bab */;

    public static final int SEAT_LOWERBOLSTER_ADJUST = 356518828 /* 0x15400bac */;

    public static final int SEAT_UPPERBLOSTER_ADJUST = 356518829 /* 0x15400bad */;

    public static final int SEAT_AREA_SET = 356518830 /* 0x15400bae */;

    /**
     * With low nibble f, this id contains every 0x15400bxx value. dumpBitfield(SEAT_INTENSITY_SET)
     * lists all eleven seat constants from DRIVER_SEAT_ADJUSTMENT through this one.
     */
    public static final int SEAT_INTENSITY_SET = 356518831 /* 0x15400baf */;

    /**
     * Starts the run 0x21400bb0 to 0x21400bbb. After it, CTA_RIGHT_SIGNAL, APA_MODE_AVAIL and
     * APA_ACTIVE_SIDE take bbe, bbf and bc0, and no constant takes bbc or bbd.
     */
    public static final int APA_SCAN_MODE_STS = 557845424 /* 0x21400bb0 */;

    public static final int APA_SCAN_SIDE = 557845425 /* 0x21400bb1 */;

    public static final int APA_SAPP_STS = 557845426 /* 0x21400bb2 */;

    public static final int APA_PPA_STS = 557845427 /* 0x21400bb3 */;

    public static final int APA_POA_STS = 557845428 /* 0x21400bb4 */;

    public static final int APA_PARK_SLOT_STS = 557845429 /* 0x21400bb5 */;

    public static final int APA_DRIVE_CMD = 557845430 /* 0x21400bb6 */;

    public static final int APA_GEAR_CMD = 557845431 /* 0x21400bb7 */;

    public static final int APA_STEERING_CMD = 557845432 /* 0x21400bb8 */;

    public static final int APA_ACCESSORY_CMD = 557845433 /* 0x21400bb9 */;

    public static final int APA_TAR_DISTANCE = 557845434 /* 0x21400bba */;

    public static final int APA_MSG_TXT = 557845435 /* 0x21400bbb */;

    /**
     * Lies in the 0x21400bbx run, far from CTA_LEFT_SIGNAL at 0x214002a9. The two side values are
     * not bit subsets of each other, so neither appears in the other's dump.
     */
    public static final int CTA_RIGHT_SIGNAL = 557845438 /* 0x21400bbe */;

    public static final int APA_MODE_AVAIL = 557845439 /* 0x21400bbf */;

    public static final int APA_ACTIVE_SIDE = 557845440 /* 0x21400bc0 */;

    /**
     * Navigation values run from 0x21400c00 upward. 0x21400c00 has no bits in its low byte, so it
     * fits inside every 0x21400cxx, 0x21400exx and several other values, and its name leads many
     * dumpBitfield results.
     */
    public static final int SIGNAL_NAV_REMAIN_DIS_UNIT = 557845504 /* 0x21400c00 */;

    public static final int SIGNAL_NAV_REMAIN_DIS = 557845505 /* 0x21400c01 */;

    public static final int SIGNAL_NAV_REMAIN_DAY = 557845506 /* 0x21400c02 */;

    public static final int SIGNAL_NAV_REMAIN_HOURS = 557845507 /* 0x21400c03 */;

    public static final int SIGNAL_NAV_REMAIN_MIN = 557845508 /* 0x21400c04 */;

    public static final int SIGNAL_NAV_GPS_COMPAS = 557845509 /* 0x21400c05 */;

    public static final int SIGNAL_NAV_ACTIVE_STATUS = 557845510 /* 0x21400c06 */;

    public static final int SIGNAL_NAV_WAY_PT_ACTIVE_STATUS = 557845511 /* 0x21400c07 */;

    public static final int SIGNAL_NAV_WAY_PT_CANCEL_STATUS = 557845512 /* 0x21400c08 */;

    public static final int SIGNAL_NAV_ERROR_STATUS = 557845513 /* 0x21400c09 */;

    public static final int SIGNAL_CANCEL_ROUTE_RQ = 557845514 /* 0x21400c0a */;

    public static final int SIGNAL_CANCEL_CURR_WAY_PT_RQ = 557845515 /* 0x21400c0b */;

    public static final int SIGNAL_REPEAD_GUIDDANCE_RQ = 557845516 /* 0x21400c0c */;

    public static final int SIGNAL_MD_TRACK_NUMBER = 557845517 /* 0x21400c0d */;

    public static final int SIGNAL_MD_NUMBER_OF_TRACK = 557845518 /* 0x21400c0e */;

    public static final int SIGNAL_MD_DURATION = 557845519 /* 0x21400c0f */;

    public static final int SIGNAL_MD_PROGRESS = 557845520 /* 0x21400c10 */;

    public static final int SIGNAL_SWITCH_PROGRAM_RQ = 557845521 /* 0x21400c11 */;

    public static final int SIGNAL_PH_BT_INCALL_STUTAS = 557845522 /* 0x21400c12 */;

    public static final int SIGNAL_PH_CALL_DURATION = 557845523 /* 0x21400c13 */;

    public static final int SIGNAL_PH_BT_CONNECT_STATUS = 557845524 /* 0x21400c14 */;

    /**
     * Declared out of numeric order, between 0x21400c14 and 0x21400c15. dumpBitfield on 0x21400c23
     * lists the four values c00 to c03, then this name, then SIGNAL_SWITCH_NAV_MODEL_RQ,
     * SIGNAL_SWITCH_MEDIA_MODEL_RQ and SIGNAL_SWITCH_PHONE_MODEl_RQ (c20 to c22). The output
     * follows declaration order, not value.
     */
    public static final int SIGNAL_NW_ACU_RU = 557845539 /* 0x21400c23 */;

    /**
     * toString and dumpBitfield print this mixed-case name exactly as spelled here, so anything
     * that matches on the text must use the same spelling.
     */
    public static final int SIGNAL_ACU_ARResponse_Rsp = 557845540 /* 0x21400c24 */;

    /**
     * Resumes the numeric run at 0x21400c15 after the two out-of-order values above and continues
     * to 0x21400c22.
     */
    public static final int SIGNAL_PH_DEVICE_NUMBER = 557845525 /* 0x21400c15 */;

    public static final int SIGNAL_PH_NET_STATUS = 557845526 /* 0x21400c16 */;

    public static final int SIGNAL_PH_POWER_STATUS = 557845527 /* 0x21400c17 */;

    public static final int SIGNAL_PH_COMMUNICATE_STATUS = 557845528 /* 0x21400c18 */;

    public static final int SIGNAL_PH_SIGNAL_STRENGTH = 557845529 /* 0x21400c19 */;

    public static final int SIGNAL_BT_END_TEL_SERVICE_RQ = 557845530 /* 0x21400c1a */;

    public static final int SIGNAL_BT_END_TEL_SERVICE_RSP = 557845531 /* 0x21400c1b */;

    public static final int SIGNAL_BT_INCOMMING_CALL_RQ = 557845532 /* 0x21400c1c */;

    public static final int SIGNAL_BT_INCOMMING_CALL_RSP = 557845533 /* 0x21400c1d */;

    public static final int SIGNAL_MICO_PHONE_MUTE_RQ = 557845534 /* 0x21400c1e */;

    public static final int SIGNAL_MICO_PHONE_MUTE_RSP = 557845535 /* 0x21400c1f */;

    public static final int SIGNAL_SWITCH_NAV_MODEL_RQ = 557845536 /* 0x21400c20 */;

    public static final int SIGNAL_SWITCH_MEDIA_MODEL_RQ = 557845537 /* 0x21400c21 */;

    public static final int SIGNAL_SWITCH_PHONE_MODEl_RQ = 557845538 /* 0x21400c22 */;

    /**
     * The EVENT_ values run from 0x21100c27 to 0x21100c38 under the 0x21100 prefix. None of them
     * fits inside a 0x21400cxx navigation value, and the reverse is also true.
     */
    public static final int EVENT_DESTINATION_INFO_ST = 554699815 /* 0x21100c27 */;

    public static final int EVENT_CURRENT_STREET_NAME_ST = 554699816 /* 0x21100c28 */;

    public static final int EVENT_NAVIGATION_SYMBOL_INFO_ST = 554699817 /* 0x21100c29 */;

    /**
     * 0x2a contains 0x28, so dumpBitfield(EVENT_STREET_NAME_ST) returns
     * "EVENT_CURRENT_STREET_NAME_ST | EVENT_STREET_NAME_ST".
     */
    public static final int EVENT_STREET_NAME_ST = 554699818 /* 0x21100c2a */;

    public static final int EVENT_CURRENT_STREET_NAME2_ST = 554699819 /* 0x21100c2b */;

    public static final int EVENT_STREET_NAME2_ST = 554699820 /* 0x21100c2c */;

    public static final int EVENT_MEDIA_INFORMATION_ST = 554699821 /* 0x21100c2d */;

    public static final int EVENT_GET_TU_PRESENT_INFO_RSP = 554699822 /* 0x21100c2e */;

    public static final int EVENT_MEDIA_INFORMATION2_ST = 554699823 /* 0x21100c2f */;

    public static final int EVENT_MDE_MEIDAPLAYER_REPEATER_ST = 554699824 /* 0x21100c30 */;

    public static final int EVENT_BT_CALLER_IDENTIFICATION_ST = 554699825 /* 0x21100c31 */;

    public static final int EVENT_ACTIVE_PROJECTION_MODE_ST = 554699826 /* 0x21100c32 */;

    public static final int EVENT_BT_CALL_IDENTIFICATION2_ST = 554699827 /* 0x21100c33 */;

    public static final int EVENT_GET_PHONE_NAME_RQ = 554699828 /* 0x21100c34 */;

    public static final int EVENT_BT_PHONE_NAME_RSP = 554699829 /* 0x21100c35 */;

    public static final int EVENT_INITIATE_BT_CALL_RQ = 554699830 /* 0x21100c36 */;

    public static final int EVENT_INITIATE_BT_CALL_RSP = 554699831 /* 0x21100c37 */;

    /**
     * 0x38 contains 0x28 and 0x30, so dumpBitfield on this id returns
     * "EVENT_CURRENT_STREET_NAME_ST | EVENT_MDE_MEIDAPLAYER_REPEATER_ST |
     * EVENT_LBP1_ITEMINFO_RSP".
     */
    public static final int EVENT_LBP1_ITEMINFO_RSP = 554699832 /* 0x21100c38 */;

    /**
     * From 0x21400c3e the values interleave two prefixes. c43, c44 and c48 use 0x21100, while c3e
     * to c42, c45 to c47 and c49 to c51 use 0x21400. No constant takes c4a to c4f.
     */
    public static final int TCU_SINGAL_STRENGTHS = 557845566 /* 0x21400c3e */;

    public static final int TCU_SINGAL_TYPE = 557845567 /* 0x21400c3f */;

    public static final int FORD_SYSTEM_RESET = 557845568 /* 0x21400c40 */;

    public static final int HOTSPOT_STATUS = 557845569 /* 0x21400c41 */;

    public static final int TCU_AVAILABILITY_ST = 557845570 /* 0x21400c42 */;

    /**
     * The request and response at c43 and c44 carry the 0x21100 prefix, unlike the surrounding
     * 0x21400 ids, so they never fit inside those ids in dumpBitfield.
     */
    public static final int WIFI_INFO_RQ = 554699843 /* 0x21100c43 */;

    public static final int WIFI_INFO_RSP = 554699844 /* 0x21100c44 */;

    public static final int WIFI_DEVICELIST_RQ = 557845573 /* 0x21400c45 */;

    public static final int WIFI_REMOVE_DEVICE_RQ = 557845574 /* 0x21400c46 */;

    public static final int WIFI_REMOVE_DEVICE_INDX_RQ = 557845575 /* 0x21400c47 */;

    /**
     * No other 0x21100 value has low bits inside 0xc48, so dumpBitfield on this id returns only
     * its own name.
     */
    public static final int WIFI_DEVICELIST_RSP = 554699848 /* 0x21100c48 */;

    public static final int WIFI_NEWDEVICELIST_ST = 557845577 /* 0x21400c49 */;

    /**
     * Jumps from c49 to c50. Its low bits contain c00, c10 and c40, so dumpBitfield on this id
     * lists four names in total.
     */
    public static final int HOTSPOT_STATUS_RSP = 557845584 /* 0x21400c50 */;

    public static final int WIFI_NODEVC_CNNCT_NO_ACTL = 557845585 /* 0x21400c51 */;

    /**
     * The two location values use the 0x21700 prefix. 0x21400 values whose low bits fit inside
     * 0xd01 or 0xd02 can therefore still appear in their dumps.
     */
    public static final int LOCATION_SERVICES_DATA1 = 560991489 /* 0x21700d01 */;

    /**
     * 0xd02 contains 0xc00 and 0xc02. dumpBitfield(LOCATION_SERVICES_DATA2) gives
     * "SIGNAL_NAV_REMAIN_DIS_UNIT | SIGNAL_NAV_REMAIN_DAY | LOCATION_SERVICES_DATA2".
     */
    public static final int LOCATION_SERVICES_DATA2 = 560991490 /* 0x21700d02 */;

    /**
     * First of the 109 constants from here to the end that are written without a hex note. Neither
     * helper tests any of them, so toString(ABS_ACTIVE) returns "0x1120040a" rather than a name.
     * These ids only reach dumpBitfield as inputs, never as names it can report.
     */
    public static final int ABS_ACTIVE = 287310858;

    public static final int AP_POWER_BOOTUP_REASON = 289409538;

    /**
     * 289475072 is 0x11410a00. No tested constant fits inside it, so dumpBitfield(AP_POWER_STATE)
     * returns only the remainder "0x11410a00", and toString returns the same text.
     */
    public static final int AP_POWER_STATE = 289475072;

    public static final int AUDIO_EXT_ROUTING_HINT = 289474821;

    /**
     * 289474816 is 0x11410900. Both helpers render it as "0x11410900", since no branch compares
     * against it and no tested mask fits inside it.
     */
    public static final int AUDIO_FOCUS = 289474816;

    public static final int AUDIO_FOCUS_EXT_SYNC = 289474832;

    public static final int AUDIO_HW_VARIANT = 289409284;

    public static final int AUDIO_PARAMETERS = 286263559;

    public static final int AUDIO_ROUTING_POLICY = 289474819;

    public static final int AUDIO_STREAM_STATE = 289474822;

    public static final int AUDIO_VOLUME = 289474817;

    public static final int AUDIO_VOLUME_EXT_SYNC = 289474833;

    public static final int AUDIO_VOLUME_LIMIT = 289474818;

    public static final int CURRENT_GEAR = 289408001;

    public static final int CURRENT_TIME_IN_SECONDS = 289409585;

    public static final int DISPLAY_BRIGHTNESS = 289409537;

    public static final int DOOR_LOCK = 371198722;

    public static final int DOOR_MOVE = 373295873;

    public static final int DOOR_POS = 373295872;

    public static final int DRIVING_STATUS = 289408004;

    public static final int ENGINE_COOLANT_TEMP = 291504897;

    public static final int ENGINE_OIL_TEMP = 291504900;

    public static final int ENGINE_RPM = 291504901;

    public static final int ENV_CABIN_TEMPERATURE = 291505924;

    public static final int ENV_OUTSIDE_TEMPERATURE = 291505923;

    public static final int FUEL_LEVEL_IN_DISTENCE = 291505427;

    public static final int FUEL_LEVEL_IN_PERCENT = 291505428;

    public static final int FUEL_LEVEL_LOW = 287310853;

    public static final int FUEL_LEVEL_STATE = 291505158;

    /**
     * 289408000 is 0x11400400, whose bits all lie inside ATMPOSPHERE_LAMP_MODE (0x11400420).
     * dumpBitfield(ATMPOSPHERE_LAMP_MODE) still does not list GEAR_SELECTION, because only the
     * hex-noted constants are tested.
     */
    public static final int GEAR_SELECTION = 289408000;

    public static final int HVAC_ACTUAL_FAN_SPEED_RPM = 306185487;

    public static final int HVAC_AC_ON = 304088325;

    public static final int HVAC_AUTO_ON = 304088330;

    public static final int HVAC_AUTO_RECIRC_ON = 304088338;

    public static final int HVAC_DEFROSTER = 320865540;

    public static final int HVAC_DUAL_ON = 304088329;

    public static final int HVAC_FAN_DIRECTION = 306185473;

    public static final int HVAC_FAN_DIRECTION_AVAILABLE = 306185489;

    public static final int HVAC_FAN_SPEED = 306185472;

    public static final int HVAC_MAX_AC_ON = 304088326;

    public static final int HVAC_MAX_DEFROST_ON = 304088327;

    public static final int HVAC_POWER_ON = 304088336;

    public static final int HVAC_RECIRC_ON = 304088328;

    public static final int HVAC_SEAT_TEMPERATURE = 356517131;

    public static final int HVAC_SIDE_MIRROR_HEAT = 339739916;

    public static final int HVAC_STEERING_WHEEL_TEMP = 289408269;

    public static final int HVAC_TEMPERATURE_CURRENT = 308282626;

    public static final int HVAC_TEMPERATURE_SET = 308282627;

    public static final int HVAC_TEMPERATURE_UNITS = 306185486;

    public static final int HW_KEY_INPUT = 289475088;

    public static final int IGNITION_STATE = 289408009;

    public static final int INFO_FUEL_CAPACITY = 291504388;

    public static final int INFO_MAKE = 286261505;

    public static final int INFO_MODEL = 286261506;

    public static final int INFO_MODEL_YEAR = 289407235;

    /**
     * 286261504 is 0x11100100. toString(INFO_VIN) returns "0x11100100", while
     * toString(INFO_KEY_VIN) returns "INFO_KEY_VIN", because only the latter has a branch.
     */
    public static final int INFO_VIN = 286261504;

    public static final int INSTRUMENT_CLUSTER_INFO = 289475104;

    public static final int MIRROR_FOLD = 287312709;

    public static final int MIRROR_LOCK = 287312708;

    public static final int MIRROR_Y_MOVE = 339741507;

    public static final int MIRROR_Y_POS = 339741506;

    public static final int MIRROR_Z_MOVE = 339741505;

    public static final int MIRROR_Z_POS = 339741504;

    public static final int NIGHT_MODE = 287310855;

    public static final int OBD2_FREEZE_FRAME = 299896065;

    public static final int OBD2_FREEZE_FRAME_CLEAR = 299896067;

    public static final int OBD2_FREEZE_FRAME_INFO = 299896066;

    public static final int OBD2_LIVE_FRAME = 299896064;

    public static final int PARKING_BRAKE_ON = 287310850;

    public static final int PERF_ODOMETER = 291504644;

    /**
     * 291504647 is 0x11600207. No tested constant fits inside it, so dumpBitfield returns just
     * "0x11600207".
     */
    public static final int PERF_VEHICLE_SPEED = 291504647;

    public static final int RADIO_PRESET = 289474561;

    public static final int SEAT_BACKREST_ANGLE_1_MOVE = 356518792;

    public static final int SEAT_BACKREST_ANGLE_1_POS = 356518791;

    public static final int SEAT_BACKREST_ANGLE_2_MOVE = 356518794;

    public static final int SEAT_BACKREST_ANGLE_2_POS = 356518793;

    public static final int SEAT_BELT_BUCKLED = 354421634;

    public static final int SEAT_BELT_HEIGHT_MOVE = 356518788;

    public static final int SEAT_BELT_HEIGHT_POS = 356518787;

    public static final int SEAT_DEPTH_MOVE = 356518798;

    public static final int SEAT_DEPTH_POS = 356518797;

    public static final int SEAT_FORE_AFT_MOVE = 356518790;

    public static final int SEAT_FORE_AFT_POS = 356518789;

    public static final int SEAT_HEADREST_ANGLE_MOVE = 356518808;

    public static final int SEAT_HEADREST_ANGLE_POS = 356518807;

    public static final int SEAT_HEADREST_FORE_AFT_MOVE = 356518810;

    public static final int SEAT_HEADREST_FORE_AFT_POS = 356518809;

    public static final int SEAT_HEADREST_HEIGHT_MOVE = 356518806;

    public static final int SEAT_HEADREST_HEIGHT_POS = 289409941;

    public static final int SEAT_HEIGHT_MOVE = 356518796;

    public static final int SEAT_HEIGHT_POS = 356518795;

    public static final int SEAT_LUMBAR_FORE_AFT_MOVE = 356518802;

    public static final int SEAT_LUMBAR_FORE_AFT_POS = 356518801;

    public static final int SEAT_LUMBAR_SIDE_SUPPORT_MOVE = 356518804;

    public static final int SEAT_LUMBAR_SIDE_SUPPORT_POS = 356518803;

    public static final int SEAT_MEMORY_SELECT = 356518784;

    public static final int SEAT_MEMORY_SET = 356518785;

    public static final int SEAT_TILT_MOVE = 356518800;

    public static final int SEAT_TILT_POS = 356518799;

    public static final int TRACTION_CONTROL_ACTIVE = 287310859;

    public static final int TURN_SIGNAL_STATE = 289408008;

    public static final int UNIX_TIME = 290458160;

    public static final int VEHICLE_MAP_SERVICE = 299895808;

    public static final int WHEEL_TICK = 299893510;

    public static final int WINDOW_LOCK = 287312836;

    public static final int WINDOW_MOVE = 289409985;

    public static final int WINDOW_POS = 289409984;

    public static final int WINDOW_VENT_MOVE = 289409987;

    /**
     * Last constant in the class. Neither helper tests it, so like the rest of the decimal-only
     * group it prints as hex text.
     */
    public static final int WINDOW_VENT_POS = 289409986;


    /**
     * Resolves one identifier to its field name through a linear chain of equality tests against
     * the hex-noted constants, 234 branches long, returning at the first hit. Cost grows with the
     * position of the match: POWER_MODE returns after one comparison, while an unknown id runs
     * through every branch before the hex fallback.
     */
    public static final String toString(int o) {
        // Branches run top to bottom and return on the first equal constant. If two fields ever
        // shared a value, the name whose branch comes first would be returned and the other could
        // never be produced.
        if (o == POWER_MODE) {
            return "POWER_MODE";
        }
        if (o == DAY_NIGHT_STATUS) {
            return "DAY_NIGHT_STATUS";
        }
        if (o == POWER_TELEPHONE_STATUS) {
            return "POWER_TELEPHONE_STATUS";
        }
        if (o == POWER_SET_EVENTS) {
            return "POWER_SET_EVENTS";
        }
        if (o == POWER_SYSTEM_OFF) {
            return "POWER_SYSTEM_OFF";
        }
        if (o == INFO_MODEL_VENDOR) {
            return "INFO_MODEL_VENDOR";
        }
        if (o == INFO_KEY_SERIES) {
            return "INFO_KEY_SERIES";
        }
        if (o == INFO_KEY_COLOR) {
            return "INFO_KEY_COLOR";
        }
        if (o == INFO_KEY_ANIMATION) {
            return "INFO_KEY_ANIMATION";
        }
        if (o == INFO_KEY_HMI) {
            return "INFO_KEY_HMI";
        }
        if (o == INFO_KEY_DISPLAY_VARIANTS) {
            return "INFO_KEY_DISPLAY_VARIANTS";
        }
        if (o == INFO_KEY_CONFIG_SWC) {
            return "INFO_KEY_CONFIG_SWC";
        }
        if (o == INFO_KEY_CONFIG_EFP) {
            return "INFO_KEY_CONFIG_EFP";
        }
        if (o == INFO_KEY_CONFIG_REAR_EFP) {
            return "INFO_KEY_CONFIG_REAR_EFP";
        }
        if (o == INFO_KEY_CONFIG_WACM) {
            return "INFO_KEY_CONFIG_WACM";
        }
        if (o == INFO_KEY_CONFIG_AMBIENT_LIGHT) {
            return "INFO_KEY_CONFIG_AMBIENT_LIGHT";
        }
        if (o == INFO_KEY_CONFIG_MC_SEAT) {
            return "INFO_KEY_CONFIG_MC_SEAT";
        }
        if (o == INFO_KEY_CONFIG_TCS) {
            return "INFO_KEY_CONFIG_TCS";
        }
        if (o == INFO_KEY_CONFIG_TCU) {
            return "INFO_KEY_CONFIG_TCU";
        }
        if (o == INFO_KEY_CONFIG_PDC_HMI) {
            return "INFO_KEY_CONFIG_PDC_HMI";
        }
        if (o == INFO_KEY_CONFIG_PDC_RVC) {
            return "INFO_KEY_CONFIG_PDC_RVC";
        }
        if (o == INFO_KEY_CONFIG_360_CAMERA) {
            return "INFO_KEY_CONFIG_360_CAMERA";
        }
        if (o == INFO_KEY_CONFIG_APA) {
            return "INFO_KEY_CONFIG_APA";
        }
        if (o == INFO_KEY_CONFIG_CTA) {
            return "INFO_KEY_CONFIG_CTA";
        }
        if (o == INFO_KEY_CONFIG_MT_OR_AT) {
            return "INFO_KEY_CONFIG_MT_OR_AT";
        }
        if (o == INFO_KEY_CONFIG_CLIMATE_DOMAIN) {
            return "INFO_KEY_CONFIG_CLIMATE_DOMAIN";
        }
        if (o == INFO_KEY_CONFIG_REAR_HAVC) {
            return "INFO_KEY_CONFIG_REAR_HAVC";
        }
        if (o == INFO_KEY_CONFIG_HEAT_COOL_SEAT) {
            return "INFO_KEY_CONFIG_HEAT_COOL_SEAT";
        }
        if (o == INFO_KEY_CONFIG_HEATED_SW) {
            return "INFO_KEY_CONFIG_HEATED_SW";
        }
        if (o == INFO_KEY_CONFIG_FRESH_AIR_CABIN) {
            return "INFO_KEY_CONFIG_FRESH_AIR_CABIN";
        }
        if (o == INFO_KEY_CONFIG_FANSPEED_VR) {
            return "INFO_KEY_CONFIG_FANSPEED_VR";
        }
        if (o == INFO_KEY_CONFIG_HEATED_WIND) {
            return "INFO_KEY_CONFIG_HEATED_WIND";
        }
        if (o == INFO_KEY_CONFIG_LIST_BROWSER) {
            return "INFO_KEY_CONFIG_LIST_BROWSER";
        }
        if (o == INFO_KEY_CONFIG_GYRO) {
            return "INFO_KEY_CONFIG_GYRO";
        }
        if (o == INFO_KEY_CONFIG_LOW_FUEL) {
            return "INFO_KEY_CONFIG_LOW_FUEL";
        }
        if (o == INFO_KEY_CONFIG_FUEL_TYPE) {
            return "INFO_KEY_CONFIG_FUEL_TYPE";
        }
        if (o == INFO_KEY_CONFIG_MYKEY) {
            return "INFO_KEY_CONFIG_MYKEY";
        }
        if (o == INFO_KEY_CONFIG_ILLUMINATION) {
            return "INFO_KEY_CONFIG_ILLUMINATION";
        }
        if (o == INFO_KEY_CONFIG_CGEA_VERSION) {
            return "INFO_KEY_CONFIG_CGEA_VERSION";
        }
        if (o == INFO_KEY_CONFIG_APNURL) {
            return "INFO_KEY_CONFIG_APNURL";
        }
        if (o == INFO_KEY_CONFIG_TPMS) {
            return "INFO_KEY_CONFIG_TPMS";
        }
        if (o == INFO_KEY_CONFIG_TSR) {
            return "INFO_KEY_CONFIG_TSR";
        }
        if (o == INFO_KEY_CONFIG_BT_TURNING) {
            return "INFO_KEY_CONFIG_BT_TURNING";
        }
        if (o == INFO_KEY_CONFIG_EXENDED_PLAY) {
            return "INFO_KEY_CONFIG_EXENDED_PLAY";
        }
        if (o == INFO_KEY_CONFIG_SMART_DSP) {
            return "INFO_KEY_CONFIG_SMART_DSP";
        }
        if (o == INFO_KEY_CONFIG_SOUND_MODE) {
            return "INFO_KEY_CONFIG_SOUND_MODE";
        }
        if (o == INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION) {
            return "INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION";
        }
        if (o == INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING) {
            return "INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING";
        }
        if (o == INFO_KEY_CONFIG_THX) {
            return "INFO_KEY_CONFIG_THX";
        }
        if (o == INFO_KEY_CONFIG_REVEL) {
            return "INFO_KEY_CONFIG_REVEL";
        }
        if (o == INFO_KEY_CONFIG_ANC_OR_ESE) {
            return "INFO_KEY_CONFIG_ANC_OR_ESE";
        }
        if (o == INFO_KEY_CONFIG_FRONT_SPEAKER) {
            return "INFO_KEY_CONFIG_FRONT_SPEAKER";
        }
        if (o == INFO_KEY_CONFIG_REAR_SPEAKER) {
            return "INFO_KEY_CONFIG_REAR_SPEAKER";
        }
        if (o == INFO_KEY_CONFIG_FRONT_SPK_DETECT) {
            return "INFO_KEY_CONFIG_FRONT_SPK_DETECT";
        }
        if (o == INFO_KEY_CONFIG_REAR_SPK_DETECT) {
            return "INFO_KEY_CONFIG_REAR_SPK_DETECT";
        }
        if (o == INFO_KEY_CONFIG_CHIME_STRATEGY) {
            return "INFO_KEY_CONFIG_CHIME_STRATEGY";
        }
        if (o == INFO_KEY_CONFIG_TURN_CHIMES) {
            return "INFO_KEY_CONFIG_TURN_CHIMES";
        }
        if (o == INFO_KEY_CONFIG_FRONT_TWEETER) {
            return "INFO_KEY_CONFIG_FRONT_TWEETER";
        }
        if (o == INFO_KEY_CONFIG_REAR_TWEETER) {
            return "INFO_KEY_CONFIG_REAR_TWEETER";
        }
        if (o == INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX) {
            return "INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX";
        }
        if (o == INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX) {
            return "INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX";
        }
        if (o == INFO_KEY_CONFIG_ANC_REAR_MIX) {
            return "INFO_KEY_CONFIG_ANC_REAR_MIX";
        }
        if (o == INFO_KEY_ENABLE_OCCU_PHONE) {
            return "INFO_KEY_ENABLE_OCCU_PHONE";
        }
        if (o == INFO_KEY_CONFIG_ANTENNA_TEST_VALUE) {
            return "INFO_KEY_CONFIG_ANTENNA_TEST_VALUE";
        }
        if (o == INFO_KEY_CONFIG_AM_ANTENNA_TEST) {
            return "INFO_KEY_CONFIG_AM_ANTENNA_TEST";
        }
        if (o == INFO_KEY_CONFIG_GAIN_ADJUST) {
            return "INFO_KEY_CONFIG_GAIN_ADJUST";
        }
        if (o == INFO_KEY_CONFIG_EQ) {
            return "INFO_KEY_CONFIG_EQ";
        }
        if (o == INFO_KEY_PHONE_LEVEL) {
            return "INFO_KEY_PHONE_LEVEL";
        }
        if (o == INFO_KEY_CONFIG_FM_SEEK_SENSITIVY) {
            return "INFO_KEY_CONFIG_FM_SEEK_SENSITIVY";
        }
        if (o == INFO_KEY_CONFIG_LOW_MODE_AM) {
            return "INFO_KEY_CONFIG_LOW_MODE_AM";
        }
        if (o == INFO_KEY_CONFIG_HIGH_MODE_AM) {
            return "INFO_KEY_CONFIG_HIGH_MODE_AM";
        }
        if (o == INFO_KEY_CONFIG_A2B) {
            return "INFO_KEY_CONFIG_A2B";
        }
        if (o == INFO_KEY_ACTIVE) {
            return "INFO_KEY_ACTIVE";
        }
        if (o == INFO_KEY_ESN) {
            return "INFO_KEY_ESN";
        }
        if (o == INFO_AM_PRESET1) {
            return "INFO_AM_PRESET1";
        }
        if (o == INFO_AM_PRESET2) {
            return "INFO_AM_PRESET2";
        }
        if (o == INFO_AM_PRESET3) {
            return "INFO_AM_PRESET3";
        }
        if (o == INFO_AM_PRESET4) {
            return "INFO_AM_PRESET4";
        }
        if (o == INFO_AM_PRESET5) {
            return "INFO_AM_PRESET5";
        }
        if (o == INFO_AM_PRESET6) {
            return "INFO_AM_PRESET6";
        }
        if (o == INFO_FM_PRESET1) {
            return "INFO_FM_PRESET1";
        }
        if (o == INFO_FM_PRESET2) {
            return "INFO_FM_PRESET2";
        }
        if (o == INFO_FM_PRESET3) {
            return "INFO_FM_PRESET3";
        }
        if (o == INFO_FM_PRESET4) {
            return "INFO_FM_PRESET4";
        }
        if (o == INFO_FM_PRESET5) {
            return "INFO_FM_PRESET5";
        }
        if (o == INFO_FM_PRESET6) {
            return "INFO_FM_PRESET6";
        }
        if (o == INFO_FM_PRESET7) {
            return "INFO_FM_PRESET7";
        }
        if (o == INFO_FM_PRESET8) {
            return "INFO_FM_PRESET8";
        }
        if (o == INFO_FM_PRESET9) {
            return "INFO_FM_PRESET9";
        }
        if (o == INFO_FM_PRESET10) {
            return "INFO_FM_PRESET10";
        }
        if (o == INFO_FM_PRESET11) {
            return "INFO_FM_PRESET11";
        }
        if (o == INFO_FM_PRESET12) {
            return "INFO_FM_PRESET12";
        }
        if (o == INFO_KEY_BODY_STYLE) {
            return "INFO_KEY_BODY_STYLE";
        }
        if (o == INFO_MCU_VERSION) {
            return "INFO_MCU_VERSION";
        }
        if (o == INFO_DSP_INNER_VERSION) {
            return "INFO_DSP_INNER_VERSION";
        }
        if (o == INFO_LIN_VERSION) {
            return "INFO_LIN_VERSION";
        }
        if (o == RADAR_SIGNAL) {
            return "RADAR_SIGNAL";
        }
        if (o == RADAR_STATUS) {
            return "RADAR_STATUS";
        }
        if (o == VIDEO_SWITCH) {
            return "VIDEO_SWITCH";
        }
        if (o == CURRENT_VIDEO_STS) {
            return "CURRENT_VIDEO_STS";
        }
        if (o == ZOOM_LEVEL_SELECT) {
            return "ZOOM_LEVEL_SELECT";
        }
        if (o == ZOOM_LEVEL_STATUS) {
            return "ZOOM_LEVEL_STATUS";
        }
        if (o == PARKING_ASSISTANCE_STATUS_CODE) {
            return "PARKING_ASSISTANCE_STATUS_CODE";
        }
        if (o == APA_MODE_STATE_REQ) {
            return "APA_MODE_STATE_REQ";
        }
        if (o == APA_SYSTEM_STATUS) {
            return "APA_SYSTEM_STATUS";
        }
        if (o == CTA_LEFT_SIGNAL) {
            return "CTA_LEFT_SIGNAL";
        }
        if (o == APA_SYSTEM_OPT_STS) {
            return "APA_SYSTEM_OPT_STS";
        }
        if (o == WIRELESS_CHARGE_STATUS) {
            return "WIRELESS_CHARGE_STATUS";
        }
        if (o == SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY) {
            return "SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY";
        }
        if (o == HOTSPOT_SSID_ACCOUNT) {
            return "HOTSPOT_SSID_ACCOUNT";
        }
        if (o == HOTSPOT_SSID_PWD) {
            return "HOTSPOT_SSID_PWD";
        }
        if (o == HOTSPOT_CONNECTED_DEVICES) {
            return "HOTSPOT_CONNECTED_DEVICES";
        }
        if (o == HOTSPOT_BLACKLIST_DEVICES) {
            return "HOTSPOT_BLACKLIST_DEVICES";
        }
        if (o == HOTSPOT_CONNECT_COUNT) {
            return "HOTSPOT_CONNECT_COUNT";
        }
        if (o == TIRE_PRESSURE) {
            return "TIRE_PRESSURE";
        }
        if (o == TIRE_TEMP) {
            return "TIRE_TEMP";
        }
        if (o == TIRE_STATUS) {
            return "TIRE_STATUS";
        }
        if (o == DISTANCE_UNITS) {
            return "DISTANCE_UNITS";
        }
        if (o == SYSTEM_TIME_DATE) {
            return "SYSTEM_TIME_DATE";
        }
        if (o == SYSTEM_TIME_TIME) {
            return "SYSTEM_TIME_TIME";
        }
        if (o == SYSTEM_TIME_STATUS) {
            return "SYSTEM_TIME_STATUS";
        }
        if (o == ATMPOSPHERE_LAMP_MODE) {
            return "ATMPOSPHERE_LAMP_MODE";
        }
        if (o == ATMPOSPHERE_LAMP_ON) {
            return "ATMPOSPHERE_LAMP_ON";
        }
        if (o == ATMPOSPHERE_LAMP_BRIGHTNESS) {
            return "ATMPOSPHERE_LAMP_BRIGHTNESS";
        }
        if (o == ATMPOSPHERE_LAMP_COLOR) {
            return "ATMPOSPHERE_LAMP_COLOR";
        }
        if (o == HVAC_FAN_SPEED_PLUS) {
            return "HVAC_FAN_SPEED_PLUS";
        }
        if (o == HVAC_LOCK) {
            return "HVAC_LOCK";
        }
        if (o == HVAC_LOAD_SHEDDING_MODE) {
            return "HVAC_LOAD_SHEDDING_MODE";
        }
        if (o == HVAC_AIR_REFRESH) {
            return "HVAC_AIR_REFRESH";
        }
        if (o == HVAC_AIR_QUALITY) {
            return "HVAC_AIR_QUALITY";
        }
        if (o == HVAC_MULTIPLE_AUTO_ON) {
            return "HVAC_MULTIPLE_AUTO_ON";
        }
        if (o == HVAC_AUTO_LABLE) {
            return "HVAC_AUTO_LABLE";
        }
        if (o == HVAC_STEERING_WHEEL_TEMP_LEVEL) {
            return "HVAC_STEERING_WHEEL_TEMP_LEVEL";
        }
        if (o == DRIVER_SEAT_ADJUSTMENT) {
            return "DRIVER_SEAT_ADJUSTMENT";
        }
        if (o == PASSENGER_SEAT_ADJUSTMENT) {
            return "PASSENGER_SEAT_ADJUSTMENT";
        }
        if (o == DRIVER_SEAT_MASSAGE) {
            return "DRIVER_SEAT_MASSAGE";
        }
        if (o == PASSENGER_SEAT_MASSAGE) {
            return "PASSENGER_SEAT_MASSAGE";
        }
        if (o == TRUNK_ON) {
            return "TRUNK_ON";
        }
        if (o == FORD_4G_SINGAL) {
            return "FORD_4G_SINGAL";
        }
        if (o == INFO_KEY_VIN) {
            return "INFO_KEY_VIN";
        }
        if (o == TCS_ON) {
            return "TCS_ON";
        }
        if (o == SEAT_LOWERLUMBAR_ADJUST) {
            return "SEAT_LOWERLUMBAR_ADJUST";
        }
        if (o == SEAT_MIDDLELUMBAR_ADJUST) {
            return "SEAT_MIDDLELUMBAR_ADJUST";
        }
        if (o == SEAT_UPPERLUMBAR_ADJUST) {
            return "SEAT_UPPERLUMBAR_ADJUST";
        }
        if (o == SEAT_LOWERBOLSTER_ADJUST) {
            return "SEAT_LOWERBOLSTER_ADJUST";
        }
        if (o == SEAT_UPPERBLOSTER_ADJUST) {
            return "SEAT_UPPERBLOSTER_ADJUST";
        }
        if (o == SEAT_AREA_SET) {
            return "SEAT_AREA_SET";
        }
        if (o == SEAT_INTENSITY_SET) {
            return "SEAT_INTENSITY_SET";
        }
        if (o == APA_SCAN_MODE_STS) {
            return "APA_SCAN_MODE_STS";
        }
        if (o == APA_SCAN_SIDE) {
            return "APA_SCAN_SIDE";
        }
        if (o == APA_SAPP_STS) {
            return "APA_SAPP_STS";
        }
        if (o == APA_PPA_STS) {
            return "APA_PPA_STS";
        }
        if (o == APA_POA_STS) {
            return "APA_POA_STS";
        }
        if (o == APA_PARK_SLOT_STS) {
            return "APA_PARK_SLOT_STS";
        }
        if (o == APA_DRIVE_CMD) {
            return "APA_DRIVE_CMD";
        }
        if (o == APA_GEAR_CMD) {
            return "APA_GEAR_CMD";
        }
        if (o == APA_STEERING_CMD) {
            return "APA_STEERING_CMD";
        }
        if (o == APA_ACCESSORY_CMD) {
            return "APA_ACCESSORY_CMD";
        }
        if (o == APA_TAR_DISTANCE) {
            return "APA_TAR_DISTANCE";
        }
        if (o == APA_MSG_TXT) {
            return "APA_MSG_TXT";
        }
        if (o == CTA_RIGHT_SIGNAL) {
            return "CTA_RIGHT_SIGNAL";
        }
        if (o == APA_MODE_AVAIL) {
            return "APA_MODE_AVAIL";
        }
        if (o == APA_ACTIVE_SIDE) {
            return "APA_ACTIVE_SIDE";
        }
        if (o == SIGNAL_NAV_REMAIN_DIS_UNIT) {
            return "SIGNAL_NAV_REMAIN_DIS_UNIT";
        }
        if (o == SIGNAL_NAV_REMAIN_DIS) {
            return "SIGNAL_NAV_REMAIN_DIS";
        }
        if (o == SIGNAL_NAV_REMAIN_DAY) {
            return "SIGNAL_NAV_REMAIN_DAY";
        }
        if (o == SIGNAL_NAV_REMAIN_HOURS) {
            return "SIGNAL_NAV_REMAIN_HOURS";
        }
        if (o == SIGNAL_NAV_REMAIN_MIN) {
            return "SIGNAL_NAV_REMAIN_MIN";
        }
        if (o == SIGNAL_NAV_GPS_COMPAS) {
            return "SIGNAL_NAV_GPS_COMPAS";
        }
        if (o == SIGNAL_NAV_ACTIVE_STATUS) {
            return "SIGNAL_NAV_ACTIVE_STATUS";
        }
        if (o == SIGNAL_NAV_WAY_PT_ACTIVE_STATUS) {
            return "SIGNAL_NAV_WAY_PT_ACTIVE_STATUS";
        }
        if (o == SIGNAL_NAV_WAY_PT_CANCEL_STATUS) {
            return "SIGNAL_NAV_WAY_PT_CANCEL_STATUS";
        }
        if (o == SIGNAL_NAV_ERROR_STATUS) {
            return "SIGNAL_NAV_ERROR_STATUS";
        }
        if (o == SIGNAL_CANCEL_ROUTE_RQ) {
            return "SIGNAL_CANCEL_ROUTE_RQ";
        }
        if (o == SIGNAL_CANCEL_CURR_WAY_PT_RQ) {
            return "SIGNAL_CANCEL_CURR_WAY_PT_RQ";
        }
        if (o == SIGNAL_REPEAD_GUIDDANCE_RQ) {
            return "SIGNAL_REPEAD_GUIDDANCE_RQ";
        }
        if (o == SIGNAL_MD_TRACK_NUMBER) {
            return "SIGNAL_MD_TRACK_NUMBER";
        }
        if (o == SIGNAL_MD_NUMBER_OF_TRACK) {
            return "SIGNAL_MD_NUMBER_OF_TRACK";
        }
        if (o == SIGNAL_MD_DURATION) {
            return "SIGNAL_MD_DURATION";
        }
        if (o == SIGNAL_MD_PROGRESS) {
            return "SIGNAL_MD_PROGRESS";
        }
        if (o == SIGNAL_SWITCH_PROGRAM_RQ) {
            return "SIGNAL_SWITCH_PROGRAM_RQ";
        }
        if (o == SIGNAL_PH_BT_INCALL_STUTAS) {
            return "SIGNAL_PH_BT_INCALL_STUTAS";
        }
        if (o == SIGNAL_PH_CALL_DURATION) {
            return "SIGNAL_PH_CALL_DURATION";
        }
        if (o == SIGNAL_PH_BT_CONNECT_STATUS) {
            return "SIGNAL_PH_BT_CONNECT_STATUS";
        }
        // The branch order mirrors declaration order, including this out-of-numeric-order value,
        // so the chain stays easy to check against the field list when a constant is added.
        if (o == SIGNAL_NW_ACU_RU) {
            return "SIGNAL_NW_ACU_RU";
        }
        if (o == SIGNAL_ACU_ARResponse_Rsp) {
            return "SIGNAL_ACU_ARResponse_Rsp";
        }
        if (o == SIGNAL_PH_DEVICE_NUMBER) {
            return "SIGNAL_PH_DEVICE_NUMBER";
        }
        if (o == SIGNAL_PH_NET_STATUS) {
            return "SIGNAL_PH_NET_STATUS";
        }
        if (o == SIGNAL_PH_POWER_STATUS) {
            return "SIGNAL_PH_POWER_STATUS";
        }
        if (o == SIGNAL_PH_COMMUNICATE_STATUS) {
            return "SIGNAL_PH_COMMUNICATE_STATUS";
        }
        if (o == SIGNAL_PH_SIGNAL_STRENGTH) {
            return "SIGNAL_PH_SIGNAL_STRENGTH";
        }
        if (o == SIGNAL_BT_END_TEL_SERVICE_RQ) {
            return "SIGNAL_BT_END_TEL_SERVICE_RQ";
        }
        if (o == SIGNAL_BT_END_TEL_SERVICE_RSP) {
            return "SIGNAL_BT_END_TEL_SERVICE_RSP";
        }
        if (o == SIGNAL_BT_INCOMMING_CALL_RQ) {
            return "SIGNAL_BT_INCOMMING_CALL_RQ";
        }
        if (o == SIGNAL_BT_INCOMMING_CALL_RSP) {
            return "SIGNAL_BT_INCOMMING_CALL_RSP";
        }
        if (o == SIGNAL_MICO_PHONE_MUTE_RQ) {
            return "SIGNAL_MICO_PHONE_MUTE_RQ";
        }
        if (o == SIGNAL_MICO_PHONE_MUTE_RSP) {
            return "SIGNAL_MICO_PHONE_MUTE_RSP";
        }
        if (o == SIGNAL_SWITCH_NAV_MODEL_RQ) {
            return "SIGNAL_SWITCH_NAV_MODEL_RQ";
        }
        if (o == SIGNAL_SWITCH_MEDIA_MODEL_RQ) {
            return "SIGNAL_SWITCH_MEDIA_MODEL_RQ";
        }
        if (o == SIGNAL_SWITCH_PHONE_MODEl_RQ) {
            return "SIGNAL_SWITCH_PHONE_MODEl_RQ";
        }
        if (o == EVENT_DESTINATION_INFO_ST) {
            return "EVENT_DESTINATION_INFO_ST";
        }
        if (o == EVENT_CURRENT_STREET_NAME_ST) {
            return "EVENT_CURRENT_STREET_NAME_ST";
        }
        if (o == EVENT_NAVIGATION_SYMBOL_INFO_ST) {
            return "EVENT_NAVIGATION_SYMBOL_INFO_ST";
        }
        if (o == EVENT_STREET_NAME_ST) {
            return "EVENT_STREET_NAME_ST";
        }
        if (o == EVENT_CURRENT_STREET_NAME2_ST) {
            return "EVENT_CURRENT_STREET_NAME2_ST";
        }
        if (o == EVENT_STREET_NAME2_ST) {
            return "EVENT_STREET_NAME2_ST";
        }
        if (o == EVENT_MEDIA_INFORMATION_ST) {
            return "EVENT_MEDIA_INFORMATION_ST";
        }
        if (o == EVENT_GET_TU_PRESENT_INFO_RSP) {
            return "EVENT_GET_TU_PRESENT_INFO_RSP";
        }
        if (o == EVENT_MEDIA_INFORMATION2_ST) {
            return "EVENT_MEDIA_INFORMATION2_ST";
        }
        if (o == EVENT_MDE_MEIDAPLAYER_REPEATER_ST) {
            return "EVENT_MDE_MEIDAPLAYER_REPEATER_ST";
        }
        if (o == EVENT_BT_CALLER_IDENTIFICATION_ST) {
            return "EVENT_BT_CALLER_IDENTIFICATION_ST";
        }
        if (o == EVENT_ACTIVE_PROJECTION_MODE_ST) {
            return "EVENT_ACTIVE_PROJECTION_MODE_ST";
        }
        if (o == EVENT_BT_CALL_IDENTIFICATION2_ST) {
            return "EVENT_BT_CALL_IDENTIFICATION2_ST";
        }
        if (o == EVENT_GET_PHONE_NAME_RQ) {
            return "EVENT_GET_PHONE_NAME_RQ";
        }
        if (o == EVENT_BT_PHONE_NAME_RSP) {
            return "EVENT_BT_PHONE_NAME_RSP";
        }
        if (o == EVENT_INITIATE_BT_CALL_RQ) {
            return "EVENT_INITIATE_BT_CALL_RQ";
        }
        if (o == EVENT_INITIATE_BT_CALL_RSP) {
            return "EVENT_INITIATE_BT_CALL_RSP";
        }
        if (o == EVENT_LBP1_ITEMINFO_RSP) {
            return "EVENT_LBP1_ITEMINFO_RSP";
        }
        if (o == TCU_SINGAL_STRENGTHS) {
            return "TCU_SINGAL_STRENGTHS";
        }
        if (o == TCU_SINGAL_TYPE) {
            return "TCU_SINGAL_TYPE";
        }
        if (o == FORD_SYSTEM_RESET) {
            return "FORD_SYSTEM_RESET";
        }
        if (o == HOTSPOT_STATUS) {
            return "HOTSPOT_STATUS";
        }
        if (o == TCU_AVAILABILITY_ST) {
            return "TCU_AVAILABILITY_ST";
        }
        if (o == WIFI_INFO_RQ) {
            return "WIFI_INFO_RQ";
        }
        if (o == WIFI_INFO_RSP) {
            return "WIFI_INFO_RSP";
        }
        if (o == WIFI_DEVICELIST_RQ) {
            return "WIFI_DEVICELIST_RQ";
        }
        if (o == WIFI_REMOVE_DEVICE_RQ) {
            return "WIFI_REMOVE_DEVICE_RQ";
        }
        if (o == WIFI_REMOVE_DEVICE_INDX_RQ) {
            return "WIFI_REMOVE_DEVICE_INDX_RQ";
        }
        if (o == WIFI_DEVICELIST_RSP) {
            return "WIFI_DEVICELIST_RSP";
        }
        if (o == WIFI_NEWDEVICELIST_ST) {
            return "WIFI_NEWDEVICELIST_ST";
        }
        if (o == HOTSPOT_STATUS_RSP) {
            return "HOTSPOT_STATUS_RSP";
        }
        if (o == WIFI_NODEVC_CNNCT_NO_ACTL) {
            return "WIFI_NODEVC_CNNCT_NO_ACTL";
        }
        if (o == LOCATION_SERVICES_DATA1) {
            return "LOCATION_SERVICES_DATA1";
        }
        if (o == LOCATION_SERVICES_DATA2) {
            return "LOCATION_SERVICES_DATA2";
        }
        // Integer.toHexString prints the unsigned two's-complement form in lowercase without
        // leading zeros. toString(0) gives "0x0", toString(-1) gives "0xffffffff", and a value
        // with no branch, such as ABS_ACTIVE, gives "0x1120040a". A new constant needs its own
        // branch above to be printed by name.
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Decodes a mask by testing each hex-noted constant with (o & C) == C, so a name is reported
     * only when every bit of that constant is set in o. Many ids share bits, so a single
     * identifier often yields several names. POWER_MODE, for example, yields three names and
     * DAY_NIGHT_STATUS yields six. Bits not covered by any reported name are appended as one hex
     * value.
     */
    public static final String dumpBitfield(int o) {
        // Names are added in the order the checks run, which is declaration order except that the
        // five POWER values are checked last. The joined text follows that order, not numeric
        // order.
        ArrayList<String> list = new ArrayList<>();
        // Collects the union of every matched constant. Once all checks are done, comparing it
        // with o shows whether any bit of the input was left unexplained.
        int flipped = 0;
        // A constant counts only if all of its bits are present, so partial overlap never matches.
        // For o = 1 no constant matches, because each tested value has bits above bit 0, and the
        // method returns "0x1".
        if ((o & INFO_MODEL_VENDOR) == INFO_MODEL_VENDOR) {
            list.add("INFO_MODEL_VENDOR");
            flipped |= INFO_MODEL_VENDOR;
        }
        if ((o & INFO_KEY_SERIES) == INFO_KEY_SERIES) {
            list.add("INFO_KEY_SERIES");
            flipped |= INFO_KEY_SERIES;
        }
        if ((o & INFO_KEY_COLOR) == INFO_KEY_COLOR) {
            list.add("INFO_KEY_COLOR");
            flipped |= INFO_KEY_COLOR;
        }
        if ((o & INFO_KEY_ANIMATION) == INFO_KEY_ANIMATION) {
            list.add("INFO_KEY_ANIMATION");
            flipped |= INFO_KEY_ANIMATION;
        }
        if ((o & INFO_KEY_HMI) == INFO_KEY_HMI) {
            list.add("INFO_KEY_HMI");
            flipped |= INFO_KEY_HMI;
        }
        if ((o & INFO_KEY_DISPLAY_VARIANTS) == INFO_KEY_DISPLAY_VARIANTS) {
            list.add("INFO_KEY_DISPLAY_VARIANTS");
            flipped |= INFO_KEY_DISPLAY_VARIANTS;
        }
        if ((o & INFO_KEY_CONFIG_SWC) == INFO_KEY_CONFIG_SWC) {
            list.add("INFO_KEY_CONFIG_SWC");
            flipped |= INFO_KEY_CONFIG_SWC;
        }
        if ((o & INFO_KEY_CONFIG_EFP) == INFO_KEY_CONFIG_EFP) {
            list.add("INFO_KEY_CONFIG_EFP");
            flipped |= INFO_KEY_CONFIG_EFP;
        }
        if ((o & INFO_KEY_CONFIG_REAR_EFP) == INFO_KEY_CONFIG_REAR_EFP) {
            list.add("INFO_KEY_CONFIG_REAR_EFP");
            flipped |= INFO_KEY_CONFIG_REAR_EFP;
        }
        if ((o & INFO_KEY_CONFIG_WACM) == INFO_KEY_CONFIG_WACM) {
            list.add("INFO_KEY_CONFIG_WACM");
            flipped |= INFO_KEY_CONFIG_WACM;
        }
        if ((o & INFO_KEY_CONFIG_AMBIENT_LIGHT) == INFO_KEY_CONFIG_AMBIENT_LIGHT) {
            list.add("INFO_KEY_CONFIG_AMBIENT_LIGHT");
            flipped |= INFO_KEY_CONFIG_AMBIENT_LIGHT;
        }
        if ((o & INFO_KEY_CONFIG_MC_SEAT) == INFO_KEY_CONFIG_MC_SEAT) {
            list.add("INFO_KEY_CONFIG_MC_SEAT");
            flipped |= INFO_KEY_CONFIG_MC_SEAT;
        }
        if ((o & INFO_KEY_CONFIG_TCS) == INFO_KEY_CONFIG_TCS) {
            list.add("INFO_KEY_CONFIG_TCS");
            flipped |= INFO_KEY_CONFIG_TCS;
        }
        if ((o & INFO_KEY_CONFIG_TCU) == INFO_KEY_CONFIG_TCU) {
            list.add("INFO_KEY_CONFIG_TCU");
            flipped |= INFO_KEY_CONFIG_TCU;
        }
        if ((o & INFO_KEY_CONFIG_PDC_HMI) == INFO_KEY_CONFIG_PDC_HMI) {
            list.add("INFO_KEY_CONFIG_PDC_HMI");
            flipped |= INFO_KEY_CONFIG_PDC_HMI;
        }
        if ((o & INFO_KEY_CONFIG_PDC_RVC) == INFO_KEY_CONFIG_PDC_RVC) {
            list.add("INFO_KEY_CONFIG_PDC_RVC");
            flipped |= INFO_KEY_CONFIG_PDC_RVC;
        }
        if ((o & INFO_KEY_CONFIG_360_CAMERA) == INFO_KEY_CONFIG_360_CAMERA) {
            list.add("INFO_KEY_CONFIG_360_CAMERA");
            flipped |= INFO_KEY_CONFIG_360_CAMERA;
        }
        if ((o & INFO_KEY_CONFIG_APA) == INFO_KEY_CONFIG_APA) {
            list.add("INFO_KEY_CONFIG_APA");
            flipped |= INFO_KEY_CONFIG_APA;
        }
        if ((o & INFO_KEY_CONFIG_CTA) == INFO_KEY_CONFIG_CTA) {
            list.add("INFO_KEY_CONFIG_CTA");
            flipped |= INFO_KEY_CONFIG_CTA;
        }
        if ((o & INFO_KEY_CONFIG_MT_OR_AT) == INFO_KEY_CONFIG_MT_OR_AT) {
            list.add("INFO_KEY_CONFIG_MT_OR_AT");
            flipped |= INFO_KEY_CONFIG_MT_OR_AT;
        }
        if ((o & INFO_KEY_CONFIG_CLIMATE_DOMAIN) == INFO_KEY_CONFIG_CLIMATE_DOMAIN) {
            list.add("INFO_KEY_CONFIG_CLIMATE_DOMAIN");
            flipped |= INFO_KEY_CONFIG_CLIMATE_DOMAIN;
        }
        if ((o & INFO_KEY_CONFIG_REAR_HAVC) == INFO_KEY_CONFIG_REAR_HAVC) {
            list.add("INFO_KEY_CONFIG_REAR_HAVC");
            flipped |= INFO_KEY_CONFIG_REAR_HAVC;
        }
        if ((o & INFO_KEY_CONFIG_HEAT_COOL_SEAT) == INFO_KEY_CONFIG_HEAT_COOL_SEAT) {
            list.add("INFO_KEY_CONFIG_HEAT_COOL_SEAT");
            flipped |= INFO_KEY_CONFIG_HEAT_COOL_SEAT;
        }
        if ((o & INFO_KEY_CONFIG_HEATED_SW) == INFO_KEY_CONFIG_HEATED_SW) {
            list.add("INFO_KEY_CONFIG_HEATED_SW");
            flipped |= INFO_KEY_CONFIG_HEATED_SW;
        }
        if ((o & INFO_KEY_CONFIG_FRESH_AIR_CABIN) == INFO_KEY_CONFIG_FRESH_AIR_CABIN) {
            list.add("INFO_KEY_CONFIG_FRESH_AIR_CABIN");
            flipped |= INFO_KEY_CONFIG_FRESH_AIR_CABIN;
        }
        if ((o & INFO_KEY_CONFIG_FANSPEED_VR) == INFO_KEY_CONFIG_FANSPEED_VR) {
            list.add("INFO_KEY_CONFIG_FANSPEED_VR");
            flipped |= INFO_KEY_CONFIG_FANSPEED_VR;
        }
        if ((o & INFO_KEY_CONFIG_HEATED_WIND) == INFO_KEY_CONFIG_HEATED_WIND) {
            list.add("INFO_KEY_CONFIG_HEATED_WIND");
            flipped |= INFO_KEY_CONFIG_HEATED_WIND;
        }
        if ((o & INFO_KEY_CONFIG_LIST_BROWSER) == INFO_KEY_CONFIG_LIST_BROWSER) {
            list.add("INFO_KEY_CONFIG_LIST_BROWSER");
            flipped |= INFO_KEY_CONFIG_LIST_BROWSER;
        }
        if ((o & INFO_KEY_CONFIG_GYRO) == INFO_KEY_CONFIG_GYRO) {
            list.add("INFO_KEY_CONFIG_GYRO");
            flipped |= INFO_KEY_CONFIG_GYRO;
        }
        if ((o & INFO_KEY_CONFIG_LOW_FUEL) == INFO_KEY_CONFIG_LOW_FUEL) {
            list.add("INFO_KEY_CONFIG_LOW_FUEL");
            flipped |= INFO_KEY_CONFIG_LOW_FUEL;
        }
        if ((o & INFO_KEY_CONFIG_FUEL_TYPE) == INFO_KEY_CONFIG_FUEL_TYPE) {
            list.add("INFO_KEY_CONFIG_FUEL_TYPE");
            flipped |= INFO_KEY_CONFIG_FUEL_TYPE;
        }
        if ((o & INFO_KEY_CONFIG_MYKEY) == INFO_KEY_CONFIG_MYKEY) {
            list.add("INFO_KEY_CONFIG_MYKEY");
            flipped |= INFO_KEY_CONFIG_MYKEY;
        }
        if ((o & INFO_KEY_CONFIG_ILLUMINATION) == INFO_KEY_CONFIG_ILLUMINATION) {
            list.add("INFO_KEY_CONFIG_ILLUMINATION");
            flipped |= INFO_KEY_CONFIG_ILLUMINATION;
        }
        if ((o & INFO_KEY_CONFIG_CGEA_VERSION) == INFO_KEY_CONFIG_CGEA_VERSION) {
            list.add("INFO_KEY_CONFIG_CGEA_VERSION");
            flipped |= INFO_KEY_CONFIG_CGEA_VERSION;
        }
        if ((o & INFO_KEY_CONFIG_APNURL) == INFO_KEY_CONFIG_APNURL) {
            list.add("INFO_KEY_CONFIG_APNURL");
            flipped |= INFO_KEY_CONFIG_APNURL;
        }
        if ((o & INFO_KEY_CONFIG_TPMS) == INFO_KEY_CONFIG_TPMS) {
            list.add("INFO_KEY_CONFIG_TPMS");
            flipped |= INFO_KEY_CONFIG_TPMS;
        }
        if ((o & INFO_KEY_CONFIG_TSR) == INFO_KEY_CONFIG_TSR) {
            list.add("INFO_KEY_CONFIG_TSR");
            flipped |= INFO_KEY_CONFIG_TSR;
        }
        if ((o & INFO_KEY_CONFIG_BT_TURNING) == INFO_KEY_CONFIG_BT_TURNING) {
            list.add("INFO_KEY_CONFIG_BT_TURNING");
            flipped |= INFO_KEY_CONFIG_BT_TURNING;
        }
        if ((o & INFO_KEY_CONFIG_EXENDED_PLAY) == INFO_KEY_CONFIG_EXENDED_PLAY) {
            list.add("INFO_KEY_CONFIG_EXENDED_PLAY");
            flipped |= INFO_KEY_CONFIG_EXENDED_PLAY;
        }
        if ((o & INFO_KEY_CONFIG_SMART_DSP) == INFO_KEY_CONFIG_SMART_DSP) {
            list.add("INFO_KEY_CONFIG_SMART_DSP");
            flipped |= INFO_KEY_CONFIG_SMART_DSP;
        }
        if ((o & INFO_KEY_CONFIG_SOUND_MODE) == INFO_KEY_CONFIG_SOUND_MODE) {
            list.add("INFO_KEY_CONFIG_SOUND_MODE");
            flipped |= INFO_KEY_CONFIG_SOUND_MODE;
        }
        if ((o & INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION) == INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION) {
            list.add("INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION");
            flipped |= INFO_KEY_CONFIG_QUANTUM_LOGIC_IMMERSION;
        }
        if ((o & INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING) == INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING) {
            list.add("INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING");
            flipped |= INFO_KEY_CONFIG_QUANTUM_LOGIC_SURROUNDING;
        }
        if ((o & INFO_KEY_CONFIG_THX) == INFO_KEY_CONFIG_THX) {
            list.add("INFO_KEY_CONFIG_THX");
            flipped |= INFO_KEY_CONFIG_THX;
        }
        if ((o & INFO_KEY_CONFIG_REVEL) == INFO_KEY_CONFIG_REVEL) {
            list.add("INFO_KEY_CONFIG_REVEL");
            flipped |= INFO_KEY_CONFIG_REVEL;
        }
        if ((o & INFO_KEY_CONFIG_ANC_OR_ESE) == INFO_KEY_CONFIG_ANC_OR_ESE) {
            list.add("INFO_KEY_CONFIG_ANC_OR_ESE");
            flipped |= INFO_KEY_CONFIG_ANC_OR_ESE;
        }
        if ((o & INFO_KEY_CONFIG_FRONT_SPEAKER) == INFO_KEY_CONFIG_FRONT_SPEAKER) {
            list.add("INFO_KEY_CONFIG_FRONT_SPEAKER");
            flipped |= INFO_KEY_CONFIG_FRONT_SPEAKER;
        }
        if ((o & INFO_KEY_CONFIG_REAR_SPEAKER) == INFO_KEY_CONFIG_REAR_SPEAKER) {
            list.add("INFO_KEY_CONFIG_REAR_SPEAKER");
            flipped |= INFO_KEY_CONFIG_REAR_SPEAKER;
        }
        if ((o & INFO_KEY_CONFIG_FRONT_SPK_DETECT) == INFO_KEY_CONFIG_FRONT_SPK_DETECT) {
            list.add("INFO_KEY_CONFIG_FRONT_SPK_DETECT");
            flipped |= INFO_KEY_CONFIG_FRONT_SPK_DETECT;
        }
        if ((o & INFO_KEY_CONFIG_REAR_SPK_DETECT) == INFO_KEY_CONFIG_REAR_SPK_DETECT) {
            list.add("INFO_KEY_CONFIG_REAR_SPK_DETECT");
            flipped |= INFO_KEY_CONFIG_REAR_SPK_DETECT;
        }
        if ((o & INFO_KEY_CONFIG_CHIME_STRATEGY) == INFO_KEY_CONFIG_CHIME_STRATEGY) {
            list.add("INFO_KEY_CONFIG_CHIME_STRATEGY");
            flipped |= INFO_KEY_CONFIG_CHIME_STRATEGY;
        }
        if ((o & INFO_KEY_CONFIG_TURN_CHIMES) == INFO_KEY_CONFIG_TURN_CHIMES) {
            list.add("INFO_KEY_CONFIG_TURN_CHIMES");
            flipped |= INFO_KEY_CONFIG_TURN_CHIMES;
        }
        if ((o & INFO_KEY_CONFIG_FRONT_TWEETER) == INFO_KEY_CONFIG_FRONT_TWEETER) {
            list.add("INFO_KEY_CONFIG_FRONT_TWEETER");
            flipped |= INFO_KEY_CONFIG_FRONT_TWEETER;
        }
        if ((o & INFO_KEY_CONFIG_REAR_TWEETER) == INFO_KEY_CONFIG_REAR_TWEETER) {
            list.add("INFO_KEY_CONFIG_REAR_TWEETER");
            flipped |= INFO_KEY_CONFIG_REAR_TWEETER;
        }
        if ((o & INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX) == INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX) {
            list.add("INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX");
            flipped |= INFO_KEY_CONFIG_ANC_LEFT_FRONT_MIX;
        }
        if ((o & INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX) == INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX) {
            list.add("INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX");
            flipped |= INFO_KEY_CONFIG_ANC_RIGHT_FRONT_MIX;
        }
        if ((o & INFO_KEY_CONFIG_ANC_REAR_MIX) == INFO_KEY_CONFIG_ANC_REAR_MIX) {
            list.add("INFO_KEY_CONFIG_ANC_REAR_MIX");
            flipped |= INFO_KEY_CONFIG_ANC_REAR_MIX;
        }
        if ((o & INFO_KEY_ENABLE_OCCU_PHONE) == INFO_KEY_ENABLE_OCCU_PHONE) {
            list.add("INFO_KEY_ENABLE_OCCU_PHONE");
            flipped |= INFO_KEY_ENABLE_OCCU_PHONE;
        }
        if ((o & INFO_KEY_CONFIG_ANTENNA_TEST_VALUE) == INFO_KEY_CONFIG_ANTENNA_TEST_VALUE) {
            list.add("INFO_KEY_CONFIG_ANTENNA_TEST_VALUE");
            flipped |= INFO_KEY_CONFIG_ANTENNA_TEST_VALUE;
        }
        if ((o & INFO_KEY_CONFIG_AM_ANTENNA_TEST) == INFO_KEY_CONFIG_AM_ANTENNA_TEST) {
            list.add("INFO_KEY_CONFIG_AM_ANTENNA_TEST");
            flipped |= INFO_KEY_CONFIG_AM_ANTENNA_TEST;
        }
        if ((o & INFO_KEY_CONFIG_GAIN_ADJUST) == INFO_KEY_CONFIG_GAIN_ADJUST) {
            list.add("INFO_KEY_CONFIG_GAIN_ADJUST");
            flipped |= INFO_KEY_CONFIG_GAIN_ADJUST;
        }
        if ((o & INFO_KEY_CONFIG_EQ) == INFO_KEY_CONFIG_EQ) {
            list.add("INFO_KEY_CONFIG_EQ");
            flipped |= INFO_KEY_CONFIG_EQ;
        }
        if ((o & INFO_KEY_PHONE_LEVEL) == INFO_KEY_PHONE_LEVEL) {
            list.add("INFO_KEY_PHONE_LEVEL");
            flipped |= INFO_KEY_PHONE_LEVEL;
        }
        if ((o & INFO_KEY_CONFIG_FM_SEEK_SENSITIVY) == INFO_KEY_CONFIG_FM_SEEK_SENSITIVY) {
            list.add("INFO_KEY_CONFIG_FM_SEEK_SENSITIVY");
            flipped |= INFO_KEY_CONFIG_FM_SEEK_SENSITIVY;
        }
        if ((o & INFO_KEY_CONFIG_LOW_MODE_AM) == INFO_KEY_CONFIG_LOW_MODE_AM) {
            list.add("INFO_KEY_CONFIG_LOW_MODE_AM");
            flipped |= INFO_KEY_CONFIG_LOW_MODE_AM;
        }
        if ((o & INFO_KEY_CONFIG_HIGH_MODE_AM) == INFO_KEY_CONFIG_HIGH_MODE_AM) {
            list.add("INFO_KEY_CONFIG_HIGH_MODE_AM");
            flipped |= INFO_KEY_CONFIG_HIGH_MODE_AM;
        }
        if ((o & INFO_KEY_CONFIG_A2B) == INFO_KEY_CONFIG_A2B) {
            list.add("INFO_KEY_CONFIG_A2B");
            flipped |= INFO_KEY_CONFIG_A2B;
        }
        // 0x11400148 shares no prefix bits with the 0x11700 run in a way that fits inside them, so
        // it is only reported when the input itself carries the 0x11400 prefix bits.
        if ((o & INFO_KEY_ACTIVE) == INFO_KEY_ACTIVE) {
            list.add("INFO_KEY_ACTIVE");
            flipped |= INFO_KEY_ACTIVE;
        }
        if ((o & INFO_KEY_ESN) == INFO_KEY_ESN) {
            list.add("INFO_KEY_ESN");
            flipped |= INFO_KEY_ESN;
        }
        if ((o & INFO_AM_PRESET1) == INFO_AM_PRESET1) {
            list.add("INFO_AM_PRESET1");
            flipped |= INFO_AM_PRESET1;
        }
        if ((o & INFO_AM_PRESET2) == INFO_AM_PRESET2) {
            list.add("INFO_AM_PRESET2");
            flipped |= INFO_AM_PRESET2;
        }
        if ((o & INFO_AM_PRESET3) == INFO_AM_PRESET3) {
            list.add("INFO_AM_PRESET3");
            flipped |= INFO_AM_PRESET3;
        }
        if ((o & INFO_AM_PRESET4) == INFO_AM_PRESET4) {
            list.add("INFO_AM_PRESET4");
            flipped |= INFO_AM_PRESET4;
        }
        if ((o & INFO_AM_PRESET5) == INFO_AM_PRESET5) {
            list.add("INFO_AM_PRESET5");
            flipped |= INFO_AM_PRESET5;
        }
        if ((o & INFO_AM_PRESET6) == INFO_AM_PRESET6) {
            list.add("INFO_AM_PRESET6");
            flipped |= INFO_AM_PRESET6;
        }
        if ((o & INFO_FM_PRESET1) == INFO_FM_PRESET1) {
            list.add("INFO_FM_PRESET1");
            flipped |= INFO_FM_PRESET1;
        }
        if ((o & INFO_FM_PRESET2) == INFO_FM_PRESET2) {
            list.add("INFO_FM_PRESET2");
            flipped |= INFO_FM_PRESET2;
        }
        if ((o & INFO_FM_PRESET3) == INFO_FM_PRESET3) {
            list.add("INFO_FM_PRESET3");
            flipped |= INFO_FM_PRESET3;
        }
        if ((o & INFO_FM_PRESET4) == INFO_FM_PRESET4) {
            list.add("INFO_FM_PRESET4");
            flipped |= INFO_FM_PRESET4;
        }
        if ((o & INFO_FM_PRESET5) == INFO_FM_PRESET5) {
            list.add("INFO_FM_PRESET5");
            flipped |= INFO_FM_PRESET5;
        }
        if ((o & INFO_FM_PRESET6) == INFO_FM_PRESET6) {
            list.add("INFO_FM_PRESET6");
            flipped |= INFO_FM_PRESET6;
        }
        if ((o & INFO_FM_PRESET7) == INFO_FM_PRESET7) {
            list.add("INFO_FM_PRESET7");
            flipped |= INFO_FM_PRESET7;
        }
        if ((o & INFO_FM_PRESET8) == INFO_FM_PRESET8) {
            list.add("INFO_FM_PRESET8");
            flipped |= INFO_FM_PRESET8;
        }
        if ((o & INFO_FM_PRESET9) == INFO_FM_PRESET9) {
            list.add("INFO_FM_PRESET9");
            flipped |= INFO_FM_PRESET9;
        }
        if ((o & INFO_FM_PRESET10) == INFO_FM_PRESET10) {
            list.add("INFO_FM_PRESET10");
            flipped |= INFO_FM_PRESET10;
        }
        if ((o & INFO_FM_PRESET11) == INFO_FM_PRESET11) {
            list.add("INFO_FM_PRESET11");
            flipped |= INFO_FM_PRESET11;
        }
        if ((o & INFO_FM_PRESET12) == INFO_FM_PRESET12) {
            list.add("INFO_FM_PRESET12");
            flipped |= INFO_FM_PRESET12;
        }
        if ((o & INFO_KEY_BODY_STYLE) == INFO_KEY_BODY_STYLE) {
            list.add("INFO_KEY_BODY_STYLE");
            flipped |= INFO_KEY_BODY_STYLE;
        }
        if ((o & INFO_MCU_VERSION) == INFO_MCU_VERSION) {
            list.add("INFO_MCU_VERSION");
            flipped |= INFO_MCU_VERSION;
        }
        if ((o & INFO_DSP_INNER_VERSION) == INFO_DSP_INNER_VERSION) {
            list.add("INFO_DSP_INNER_VERSION");
            flipped |= INFO_DSP_INNER_VERSION;
        }
        if ((o & INFO_LIN_VERSION) == INFO_LIN_VERSION) {
            list.add("INFO_LIN_VERSION");
            flipped |= INFO_LIN_VERSION;
        }
        if ((o & RADAR_SIGNAL) == RADAR_SIGNAL) {
            list.add("RADAR_SIGNAL");
            flipped |= RADAR_SIGNAL;
        }
        if ((o & RADAR_STATUS) == RADAR_STATUS) {
            list.add("RADAR_STATUS");
            flipped |= RADAR_STATUS;
        }
        if ((o & VIDEO_SWITCH) == VIDEO_SWITCH) {
            list.add("VIDEO_SWITCH");
            flipped |= VIDEO_SWITCH;
        }
        if ((o & CURRENT_VIDEO_STS) == CURRENT_VIDEO_STS) {
            list.add("CURRENT_VIDEO_STS");
            flipped |= CURRENT_VIDEO_STS;
        }
        if ((o & ZOOM_LEVEL_SELECT) == ZOOM_LEVEL_SELECT) {
            list.add("ZOOM_LEVEL_SELECT");
            flipped |= ZOOM_LEVEL_SELECT;
        }
        if ((o & ZOOM_LEVEL_STATUS) == ZOOM_LEVEL_STATUS) {
            list.add("ZOOM_LEVEL_STATUS");
            flipped |= ZOOM_LEVEL_STATUS;
        }
        if ((o & PARKING_ASSISTANCE_STATUS_CODE) == PARKING_ASSISTANCE_STATUS_CODE) {
            list.add("PARKING_ASSISTANCE_STATUS_CODE");
            flipped |= PARKING_ASSISTANCE_STATUS_CODE;
        }
        if ((o & APA_MODE_STATE_REQ) == APA_MODE_STATE_REQ) {
            list.add("APA_MODE_STATE_REQ");
            flipped |= APA_MODE_STATE_REQ;
        }
        if ((o & APA_SYSTEM_STATUS) == APA_SYSTEM_STATUS) {
            list.add("APA_SYSTEM_STATUS");
            flipped |= APA_SYSTEM_STATUS;
        }
        if ((o & CTA_LEFT_SIGNAL) == CTA_LEFT_SIGNAL) {
            list.add("CTA_LEFT_SIGNAL");
            flipped |= CTA_LEFT_SIGNAL;
        }
        if ((o & APA_SYSTEM_OPT_STS) == APA_SYSTEM_OPT_STS) {
            list.add("APA_SYSTEM_OPT_STS");
            flipped |= APA_SYSTEM_OPT_STS;
        }
        if ((o & WIRELESS_CHARGE_STATUS) == WIRELESS_CHARGE_STATUS) {
            list.add("WIRELESS_CHARGE_STATUS");
            flipped |= WIRELESS_CHARGE_STATUS;
        }
        if ((o & SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY) == SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY) {
            list.add("SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY");
            flipped |= SENSOR_TYPE_WIRELESS_CHARGE_CAPACITY;
        }
        if ((o & HOTSPOT_SSID_ACCOUNT) == HOTSPOT_SSID_ACCOUNT) {
            list.add("HOTSPOT_SSID_ACCOUNT");
            flipped |= HOTSPOT_SSID_ACCOUNT;
        }
        if ((o & HOTSPOT_SSID_PWD) == HOTSPOT_SSID_PWD) {
            list.add("HOTSPOT_SSID_PWD");
            flipped |= HOTSPOT_SSID_PWD;
        }
        if ((o & HOTSPOT_CONNECTED_DEVICES) == HOTSPOT_CONNECTED_DEVICES) {
            list.add("HOTSPOT_CONNECTED_DEVICES");
            flipped |= HOTSPOT_CONNECTED_DEVICES;
        }
        if ((o & HOTSPOT_BLACKLIST_DEVICES) == HOTSPOT_BLACKLIST_DEVICES) {
            list.add("HOTSPOT_BLACKLIST_DEVICES");
            flipped |= HOTSPOT_BLACKLIST_DEVICES;
        }
        if ((o & HOTSPOT_CONNECT_COUNT) == HOTSPOT_CONNECT_COUNT) {
            list.add("HOTSPOT_CONNECT_COUNT");
            flipped |= HOTSPOT_CONNECT_COUNT;
        }
        if ((o & TIRE_PRESSURE) == TIRE_PRESSURE) {
            list.add("TIRE_PRESSURE");
            flipped |= TIRE_PRESSURE;
        }
        if ((o & TIRE_TEMP) == TIRE_TEMP) {
            list.add("TIRE_TEMP");
            flipped |= TIRE_TEMP;
        }
        if ((o & TIRE_STATUS) == TIRE_STATUS) {
            list.add("TIRE_STATUS");
            flipped |= TIRE_STATUS;
        }
        if ((o & DISTANCE_UNITS) == DISTANCE_UNITS) {
            list.add("DISTANCE_UNITS");
            flipped |= DISTANCE_UNITS;
        }
        if ((o & SYSTEM_TIME_DATE) == SYSTEM_TIME_DATE) {
            list.add("SYSTEM_TIME_DATE");
            flipped |= SYSTEM_TIME_DATE;
        }
        if ((o & SYSTEM_TIME_TIME) == SYSTEM_TIME_TIME) {
            list.add("SYSTEM_TIME_TIME");
            flipped |= SYSTEM_TIME_TIME;
        }
        if ((o & SYSTEM_TIME_STATUS) == SYSTEM_TIME_STATUS) {
            list.add("SYSTEM_TIME_STATUS");
            flipped |= SYSTEM_TIME_STATUS;
        }
        if ((o & ATMPOSPHERE_LAMP_MODE) == ATMPOSPHERE_LAMP_MODE) {
            list.add("ATMPOSPHERE_LAMP_MODE");
            flipped |= ATMPOSPHERE_LAMP_MODE;
        }
        if ((o & ATMPOSPHERE_LAMP_ON) == ATMPOSPHERE_LAMP_ON) {
            list.add("ATMPOSPHERE_LAMP_ON");
            flipped |= ATMPOSPHERE_LAMP_ON;
        }
        if ((o & ATMPOSPHERE_LAMP_BRIGHTNESS) == ATMPOSPHERE_LAMP_BRIGHTNESS) {
            list.add("ATMPOSPHERE_LAMP_BRIGHTNESS");
            flipped |= ATMPOSPHERE_LAMP_BRIGHTNESS;
        }
        if ((o & ATMPOSPHERE_LAMP_COLOR) == ATMPOSPHERE_LAMP_COLOR) {
            list.add("ATMPOSPHERE_LAMP_COLOR");
            flipped |= ATMPOSPHERE_LAMP_COLOR;
        }
        if ((o & HVAC_FAN_SPEED_PLUS) == HVAC_FAN_SPEED_PLUS) {
            list.add("HVAC_FAN_SPEED_PLUS");
            flipped |= HVAC_FAN_SPEED_PLUS;
        }
        if ((o & HVAC_LOCK) == HVAC_LOCK) {
            list.add("HVAC_LOCK");
            flipped |= HVAC_LOCK;
        }
        if ((o & HVAC_LOAD_SHEDDING_MODE) == HVAC_LOAD_SHEDDING_MODE) {
            list.add("HVAC_LOAD_SHEDDING_MODE");
            flipped |= HVAC_LOAD_SHEDDING_MODE;
        }
        if ((o & HVAC_AIR_REFRESH) == HVAC_AIR_REFRESH) {
            list.add("HVAC_AIR_REFRESH");
            flipped |= HVAC_AIR_REFRESH;
        }
        if ((o & HVAC_AIR_QUALITY) == HVAC_AIR_QUALITY) {
            list.add("HVAC_AIR_QUALITY");
            flipped |= HVAC_AIR_QUALITY;
        }
        if ((o & HVAC_MULTIPLE_AUTO_ON) == HVAC_MULTIPLE_AUTO_ON) {
            list.add("HVAC_MULTIPLE_AUTO_ON");
            flipped |= HVAC_MULTIPLE_AUTO_ON;
        }
        if ((o & HVAC_AUTO_LABLE) == HVAC_AUTO_LABLE) {
            list.add("HVAC_AUTO_LABLE");
            flipped |= HVAC_AUTO_LABLE;
        }
        if ((o & HVAC_STEERING_WHEEL_TEMP_LEVEL) == HVAC_STEERING_WHEEL_TEMP_LEVEL) {
            list.add("HVAC_STEERING_WHEEL_TEMP_LEVEL");
            flipped |= HVAC_STEERING_WHEEL_TEMP_LEVEL;
        }
        if ((o & DRIVER_SEAT_ADJUSTMENT) == DRIVER_SEAT_ADJUSTMENT) {
            list.add("DRIVER_SEAT_ADJUSTMENT");
            flipped |= DRIVER_SEAT_ADJUSTMENT;
        }
        if ((o & PASSENGER_SEAT_ADJUSTMENT) == PASSENGER_SEAT_ADJUSTMENT) {
            list.add("PASSENGER_SEAT_ADJUSTMENT");
            flipped |= PASSENGER_SEAT_ADJUSTMENT;
        }
        if ((o & DRIVER_SEAT_MASSAGE) == DRIVER_SEAT_MASSAGE) {
            list.add("DRIVER_SEAT_MASSAGE");
            flipped |= DRIVER_SEAT_MASSAGE;
        }
        if ((o & PASSENGER_SEAT_MASSAGE) == PASSENGER_SEAT_MASSAGE) {
            list.add("PASSENGER_SEAT_MASSAGE");
            flipped |= PASSENGER_SEAT_MASSAGE;
        }
        if ((o & TRUNK_ON) == TRUNK_ON) {
            list.add("TRUNK_ON");
            flipped |= TRUNK_ON;
        }
        if ((o & FORD_4G_SINGAL) == FORD_4G_SINGAL) {
            list.add("FORD_4G_SINGAL");
            flipped |= FORD_4G_SINGAL;
        }
        if ((o & INFO_KEY_VIN) == INFO_KEY_VIN) {
            list.add("INFO_KEY_VIN");
            flipped |= INFO_KEY_VIN;
        }
        if ((o & TCS_ON) == TCS_ON) {
            list.add("TCS_ON");
            flipped |= TCS_ON;
        }
        if ((o & SEAT_LOWERLUMBAR_ADJUST) == SEAT_LOWERLUMBAR_ADJUST) {
            list.add("SEAT_LOWERLUMBAR_ADJUST");
            flipped |= SEAT_LOWERLUMBAR_ADJUST;
        }
        if ((o & SEAT_MIDDLELUMBAR_ADJUST) == SEAT_MIDDLELUMBAR_ADJUST) {
            list.add("SEAT_MIDDLELUMBAR_ADJUST");
            flipped |= SEAT_MIDDLELUMBAR_ADJUST;
        }
        if ((o & SEAT_UPPERLUMBAR_ADJUST) == SEAT_UPPERLUMBAR_ADJUST) {
            list.add("SEAT_UPPERLUMBAR_ADJUST");
            flipped |= SEAT_UPPERLUMBAR_ADJUST;
        }
        if ((o & SEAT_LOWERBOLSTER_ADJUST) == SEAT_LOWERBOLSTER_ADJUST) {
            list.add("SEAT_LOWERBOLSTER_ADJUST");
            flipped |= SEAT_LOWERBOLSTER_ADJUST;
        }
        if ((o & SEAT_UPPERBLOSTER_ADJUST) == SEAT_UPPERBLOSTER_ADJUST) {
            list.add("SEAT_UPPERBLOSTER_ADJUST");
            flipped |= SEAT_UPPERBLOSTER_ADJUST;
        }
        if ((o & SEAT_AREA_SET) == SEAT_AREA_SET) {
            list.add("SEAT_AREA_SET");
            flipped |= SEAT_AREA_SET;
        }
        if ((o & SEAT_INTENSITY_SET) == SEAT_INTENSITY_SET) {
            list.add("SEAT_INTENSITY_SET");
            flipped |= SEAT_INTENSITY_SET;
        }
        if ((o & APA_SCAN_MODE_STS) == APA_SCAN_MODE_STS) {
            list.add("APA_SCAN_MODE_STS");
            flipped |= APA_SCAN_MODE_STS;
        }
        if ((o & APA_SCAN_SIDE) == APA_SCAN_SIDE) {
            list.add("APA_SCAN_SIDE");
            flipped |= APA_SCAN_SIDE;
        }
        if ((o & APA_SAPP_STS) == APA_SAPP_STS) {
            list.add("APA_SAPP_STS");
            flipped |= APA_SAPP_STS;
        }
        if ((o & APA_PPA_STS) == APA_PPA_STS) {
            list.add("APA_PPA_STS");
            flipped |= APA_PPA_STS;
        }
        if ((o & APA_POA_STS) == APA_POA_STS) {
            list.add("APA_POA_STS");
            flipped |= APA_POA_STS;
        }
        if ((o & APA_PARK_SLOT_STS) == APA_PARK_SLOT_STS) {
            list.add("APA_PARK_SLOT_STS");
            flipped |= APA_PARK_SLOT_STS;
        }
        if ((o & APA_DRIVE_CMD) == APA_DRIVE_CMD) {
            list.add("APA_DRIVE_CMD");
            flipped |= APA_DRIVE_CMD;
        }
        if ((o & APA_GEAR_CMD) == APA_GEAR_CMD) {
            list.add("APA_GEAR_CMD");
            flipped |= APA_GEAR_CMD;
        }
        if ((o & APA_STEERING_CMD) == APA_STEERING_CMD) {
            list.add("APA_STEERING_CMD");
            flipped |= APA_STEERING_CMD;
        }
        if ((o & APA_ACCESSORY_CMD) == APA_ACCESSORY_CMD) {
            list.add("APA_ACCESSORY_CMD");
            flipped |= APA_ACCESSORY_CMD;
        }
        if ((o & APA_TAR_DISTANCE) == APA_TAR_DISTANCE) {
            list.add("APA_TAR_DISTANCE");
            flipped |= APA_TAR_DISTANCE;
        }
        if ((o & APA_MSG_TXT) == APA_MSG_TXT) {
            list.add("APA_MSG_TXT");
            flipped |= APA_MSG_TXT;
        }
        if ((o & CTA_RIGHT_SIGNAL) == CTA_RIGHT_SIGNAL) {
            list.add("CTA_RIGHT_SIGNAL");
            flipped |= CTA_RIGHT_SIGNAL;
        }
        if ((o & APA_MODE_AVAIL) == APA_MODE_AVAIL) {
            list.add("APA_MODE_AVAIL");
            flipped |= APA_MODE_AVAIL;
        }
        if ((o & APA_ACTIVE_SIDE) == APA_ACTIVE_SIDE) {
            list.add("APA_ACTIVE_SIDE");
            flipped |= APA_ACTIVE_SIDE;
        }
        if ((o & SIGNAL_NAV_REMAIN_DIS_UNIT) == SIGNAL_NAV_REMAIN_DIS_UNIT) {
            list.add("SIGNAL_NAV_REMAIN_DIS_UNIT");
            flipped |= SIGNAL_NAV_REMAIN_DIS_UNIT;
        }
        if ((o & SIGNAL_NAV_REMAIN_DIS) == SIGNAL_NAV_REMAIN_DIS) {
            list.add("SIGNAL_NAV_REMAIN_DIS");
            flipped |= SIGNAL_NAV_REMAIN_DIS;
        }
        if ((o & SIGNAL_NAV_REMAIN_DAY) == SIGNAL_NAV_REMAIN_DAY) {
            list.add("SIGNAL_NAV_REMAIN_DAY");
            flipped |= SIGNAL_NAV_REMAIN_DAY;
        }
        if ((o & SIGNAL_NAV_REMAIN_HOURS) == SIGNAL_NAV_REMAIN_HOURS) {
            list.add("SIGNAL_NAV_REMAIN_HOURS");
            flipped |= SIGNAL_NAV_REMAIN_HOURS;
        }
        if ((o & SIGNAL_NAV_REMAIN_MIN) == SIGNAL_NAV_REMAIN_MIN) {
            list.add("SIGNAL_NAV_REMAIN_MIN");
            flipped |= SIGNAL_NAV_REMAIN_MIN;
        }
        if ((o & SIGNAL_NAV_GPS_COMPAS) == SIGNAL_NAV_GPS_COMPAS) {
            list.add("SIGNAL_NAV_GPS_COMPAS");
            flipped |= SIGNAL_NAV_GPS_COMPAS;
        }
        if ((o & SIGNAL_NAV_ACTIVE_STATUS) == SIGNAL_NAV_ACTIVE_STATUS) {
            list.add("SIGNAL_NAV_ACTIVE_STATUS");
            flipped |= SIGNAL_NAV_ACTIVE_STATUS;
        }
        if ((o & SIGNAL_NAV_WAY_PT_ACTIVE_STATUS) == SIGNAL_NAV_WAY_PT_ACTIVE_STATUS) {
            list.add("SIGNAL_NAV_WAY_PT_ACTIVE_STATUS");
            flipped |= SIGNAL_NAV_WAY_PT_ACTIVE_STATUS;
        }
        if ((o & SIGNAL_NAV_WAY_PT_CANCEL_STATUS) == SIGNAL_NAV_WAY_PT_CANCEL_STATUS) {
            list.add("SIGNAL_NAV_WAY_PT_CANCEL_STATUS");
            flipped |= SIGNAL_NAV_WAY_PT_CANCEL_STATUS;
        }
        if ((o & SIGNAL_NAV_ERROR_STATUS) == SIGNAL_NAV_ERROR_STATUS) {
            list.add("SIGNAL_NAV_ERROR_STATUS");
            flipped |= SIGNAL_NAV_ERROR_STATUS;
        }
        if ((o & SIGNAL_CANCEL_ROUTE_RQ) == SIGNAL_CANCEL_ROUTE_RQ) {
            list.add("SIGNAL_CANCEL_ROUTE_RQ");
            flipped |= SIGNAL_CANCEL_ROUTE_RQ;
        }
        if ((o & SIGNAL_CANCEL_CURR_WAY_PT_RQ) == SIGNAL_CANCEL_CURR_WAY_PT_RQ) {
            list.add("SIGNAL_CANCEL_CURR_WAY_PT_RQ");
            flipped |= SIGNAL_CANCEL_CURR_WAY_PT_RQ;
        }
        if ((o & SIGNAL_REPEAD_GUIDDANCE_RQ) == SIGNAL_REPEAD_GUIDDANCE_RQ) {
            list.add("SIGNAL_REPEAD_GUIDDANCE_RQ");
            flipped |= SIGNAL_REPEAD_GUIDDANCE_RQ;
        }
        if ((o & SIGNAL_MD_TRACK_NUMBER) == SIGNAL_MD_TRACK_NUMBER) {
            list.add("SIGNAL_MD_TRACK_NUMBER");
            flipped |= SIGNAL_MD_TRACK_NUMBER;
        }
        if ((o & SIGNAL_MD_NUMBER_OF_TRACK) == SIGNAL_MD_NUMBER_OF_TRACK) {
            list.add("SIGNAL_MD_NUMBER_OF_TRACK");
            flipped |= SIGNAL_MD_NUMBER_OF_TRACK;
        }
        if ((o & SIGNAL_MD_DURATION) == SIGNAL_MD_DURATION) {
            list.add("SIGNAL_MD_DURATION");
            flipped |= SIGNAL_MD_DURATION;
        }
        if ((o & SIGNAL_MD_PROGRESS) == SIGNAL_MD_PROGRESS) {
            list.add("SIGNAL_MD_PROGRESS");
            flipped |= SIGNAL_MD_PROGRESS;
        }
        if ((o & SIGNAL_SWITCH_PROGRAM_RQ) == SIGNAL_SWITCH_PROGRAM_RQ) {
            list.add("SIGNAL_SWITCH_PROGRAM_RQ");
            flipped |= SIGNAL_SWITCH_PROGRAM_RQ;
        }
        if ((o & SIGNAL_PH_BT_INCALL_STUTAS) == SIGNAL_PH_BT_INCALL_STUTAS) {
            list.add("SIGNAL_PH_BT_INCALL_STUTAS");
            flipped |= SIGNAL_PH_BT_INCALL_STUTAS;
        }
        if ((o & SIGNAL_PH_CALL_DURATION) == SIGNAL_PH_CALL_DURATION) {
            list.add("SIGNAL_PH_CALL_DURATION");
            flipped |= SIGNAL_PH_CALL_DURATION;
        }
        if ((o & SIGNAL_PH_BT_CONNECT_STATUS) == SIGNAL_PH_BT_CONNECT_STATUS) {
            list.add("SIGNAL_PH_BT_CONNECT_STATUS");
            flipped |= SIGNAL_PH_BT_CONNECT_STATUS;
        }
        // The check for this out-of-order value sits between c14 and c15 here as well. For o =
        // 0x21400c23 its name therefore comes before the c20 to c22 names in the output.
        if ((o & SIGNAL_NW_ACU_RU) == SIGNAL_NW_ACU_RU) {
            list.add("SIGNAL_NW_ACU_RU");
            flipped |= SIGNAL_NW_ACU_RU;
        }
        if ((o & SIGNAL_ACU_ARResponse_Rsp) == SIGNAL_ACU_ARResponse_Rsp) {
            list.add("SIGNAL_ACU_ARResponse_Rsp");
            flipped |= SIGNAL_ACU_ARResponse_Rsp;
        }
        if ((o & SIGNAL_PH_DEVICE_NUMBER) == SIGNAL_PH_DEVICE_NUMBER) {
            list.add("SIGNAL_PH_DEVICE_NUMBER");
            flipped |= SIGNAL_PH_DEVICE_NUMBER;
        }
        if ((o & SIGNAL_PH_NET_STATUS) == SIGNAL_PH_NET_STATUS) {
            list.add("SIGNAL_PH_NET_STATUS");
            flipped |= SIGNAL_PH_NET_STATUS;
        }
        if ((o & SIGNAL_PH_POWER_STATUS) == SIGNAL_PH_POWER_STATUS) {
            list.add("SIGNAL_PH_POWER_STATUS");
            flipped |= SIGNAL_PH_POWER_STATUS;
        }
        if ((o & SIGNAL_PH_COMMUNICATE_STATUS) == SIGNAL_PH_COMMUNICATE_STATUS) {
            list.add("SIGNAL_PH_COMMUNICATE_STATUS");
            flipped |= SIGNAL_PH_COMMUNICATE_STATUS;
        }
        if ((o & SIGNAL_PH_SIGNAL_STRENGTH) == SIGNAL_PH_SIGNAL_STRENGTH) {
            list.add("SIGNAL_PH_SIGNAL_STRENGTH");
            flipped |= SIGNAL_PH_SIGNAL_STRENGTH;
        }
        if ((o & SIGNAL_BT_END_TEL_SERVICE_RQ) == SIGNAL_BT_END_TEL_SERVICE_RQ) {
            list.add("SIGNAL_BT_END_TEL_SERVICE_RQ");
            flipped |= SIGNAL_BT_END_TEL_SERVICE_RQ;
        }
        if ((o & SIGNAL_BT_END_TEL_SERVICE_RSP) == SIGNAL_BT_END_TEL_SERVICE_RSP) {
            list.add("SIGNAL_BT_END_TEL_SERVICE_RSP");
            flipped |= SIGNAL_BT_END_TEL_SERVICE_RSP;
        }
        if ((o & SIGNAL_BT_INCOMMING_CALL_RQ) == SIGNAL_BT_INCOMMING_CALL_RQ) {
            list.add("SIGNAL_BT_INCOMMING_CALL_RQ");
            flipped |= SIGNAL_BT_INCOMMING_CALL_RQ;
        }
        if ((o & SIGNAL_BT_INCOMMING_CALL_RSP) == SIGNAL_BT_INCOMMING_CALL_RSP) {
            list.add("SIGNAL_BT_INCOMMING_CALL_RSP");
            flipped |= SIGNAL_BT_INCOMMING_CALL_RSP;
        }
        if ((o & SIGNAL_MICO_PHONE_MUTE_RQ) == SIGNAL_MICO_PHONE_MUTE_RQ) {
            list.add("SIGNAL_MICO_PHONE_MUTE_RQ");
            flipped |= SIGNAL_MICO_PHONE_MUTE_RQ;
        }
        if ((o & SIGNAL_MICO_PHONE_MUTE_RSP) == SIGNAL_MICO_PHONE_MUTE_RSP) {
            list.add("SIGNAL_MICO_PHONE_MUTE_RSP");
            flipped |= SIGNAL_MICO_PHONE_MUTE_RSP;
        }
        if ((o & SIGNAL_SWITCH_NAV_MODEL_RQ) == SIGNAL_SWITCH_NAV_MODEL_RQ) {
            list.add("SIGNAL_SWITCH_NAV_MODEL_RQ");
            flipped |= SIGNAL_SWITCH_NAV_MODEL_RQ;
        }
        if ((o & SIGNAL_SWITCH_MEDIA_MODEL_RQ) == SIGNAL_SWITCH_MEDIA_MODEL_RQ) {
            list.add("SIGNAL_SWITCH_MEDIA_MODEL_RQ");
            flipped |= SIGNAL_SWITCH_MEDIA_MODEL_RQ;
        }
        if ((o & SIGNAL_SWITCH_PHONE_MODEl_RQ) == SIGNAL_SWITCH_PHONE_MODEl_RQ) {
            list.add("SIGNAL_SWITCH_PHONE_MODEl_RQ");
            flipped |= SIGNAL_SWITCH_PHONE_MODEl_RQ;
        }
        if ((o & EVENT_DESTINATION_INFO_ST) == EVENT_DESTINATION_INFO_ST) {
            list.add("EVENT_DESTINATION_INFO_ST");
            flipped |= EVENT_DESTINATION_INFO_ST;
        }
        if ((o & EVENT_CURRENT_STREET_NAME_ST) == EVENT_CURRENT_STREET_NAME_ST) {
            list.add("EVENT_CURRENT_STREET_NAME_ST");
            flipped |= EVENT_CURRENT_STREET_NAME_ST;
        }
        if ((o & EVENT_NAVIGATION_SYMBOL_INFO_ST) == EVENT_NAVIGATION_SYMBOL_INFO_ST) {
            list.add("EVENT_NAVIGATION_SYMBOL_INFO_ST");
            flipped |= EVENT_NAVIGATION_SYMBOL_INFO_ST;
        }
        if ((o & EVENT_STREET_NAME_ST) == EVENT_STREET_NAME_ST) {
            list.add("EVENT_STREET_NAME_ST");
            flipped |= EVENT_STREET_NAME_ST;
        }
        if ((o & EVENT_CURRENT_STREET_NAME2_ST) == EVENT_CURRENT_STREET_NAME2_ST) {
            list.add("EVENT_CURRENT_STREET_NAME2_ST");
            flipped |= EVENT_CURRENT_STREET_NAME2_ST;
        }
        if ((o & EVENT_STREET_NAME2_ST) == EVENT_STREET_NAME2_ST) {
            list.add("EVENT_STREET_NAME2_ST");
            flipped |= EVENT_STREET_NAME2_ST;
        }
        if ((o & EVENT_MEDIA_INFORMATION_ST) == EVENT_MEDIA_INFORMATION_ST) {
            list.add("EVENT_MEDIA_INFORMATION_ST");
            flipped |= EVENT_MEDIA_INFORMATION_ST;
        }
        if ((o & EVENT_GET_TU_PRESENT_INFO_RSP) == EVENT_GET_TU_PRESENT_INFO_RSP) {
            list.add("EVENT_GET_TU_PRESENT_INFO_RSP");
            flipped |= EVENT_GET_TU_PRESENT_INFO_RSP;
        }
        if ((o & EVENT_MEDIA_INFORMATION2_ST) == EVENT_MEDIA_INFORMATION2_ST) {
            list.add("EVENT_MEDIA_INFORMATION2_ST");
            flipped |= EVENT_MEDIA_INFORMATION2_ST;
        }
        if ((o & EVENT_MDE_MEIDAPLAYER_REPEATER_ST) == EVENT_MDE_MEIDAPLAYER_REPEATER_ST) {
            list.add("EVENT_MDE_MEIDAPLAYER_REPEATER_ST");
            flipped |= EVENT_MDE_MEIDAPLAYER_REPEATER_ST;
        }
        if ((o & EVENT_BT_CALLER_IDENTIFICATION_ST) == EVENT_BT_CALLER_IDENTIFICATION_ST) {
            list.add("EVENT_BT_CALLER_IDENTIFICATION_ST");
            flipped |= EVENT_BT_CALLER_IDENTIFICATION_ST;
        }
        if ((o & EVENT_ACTIVE_PROJECTION_MODE_ST) == EVENT_ACTIVE_PROJECTION_MODE_ST) {
            list.add("EVENT_ACTIVE_PROJECTION_MODE_ST");
            flipped |= EVENT_ACTIVE_PROJECTION_MODE_ST;
        }
        if ((o & EVENT_BT_CALL_IDENTIFICATION2_ST) == EVENT_BT_CALL_IDENTIFICATION2_ST) {
            list.add("EVENT_BT_CALL_IDENTIFICATION2_ST");
            flipped |= EVENT_BT_CALL_IDENTIFICATION2_ST;
        }
        if ((o & EVENT_GET_PHONE_NAME_RQ) == EVENT_GET_PHONE_NAME_RQ) {
            list.add("EVENT_GET_PHONE_NAME_RQ");
            flipped |= EVENT_GET_PHONE_NAME_RQ;
        }
        if ((o & EVENT_BT_PHONE_NAME_RSP) == EVENT_BT_PHONE_NAME_RSP) {
            list.add("EVENT_BT_PHONE_NAME_RSP");
            flipped |= EVENT_BT_PHONE_NAME_RSP;
        }
        if ((o & EVENT_INITIATE_BT_CALL_RQ) == EVENT_INITIATE_BT_CALL_RQ) {
            list.add("EVENT_INITIATE_BT_CALL_RQ");
            flipped |= EVENT_INITIATE_BT_CALL_RQ;
        }
        if ((o & EVENT_INITIATE_BT_CALL_RSP) == EVENT_INITIATE_BT_CALL_RSP) {
            list.add("EVENT_INITIATE_BT_CALL_RSP");
            flipped |= EVENT_INITIATE_BT_CALL_RSP;
        }
        if ((o & EVENT_LBP1_ITEMINFO_RSP) == EVENT_LBP1_ITEMINFO_RSP) {
            list.add("EVENT_LBP1_ITEMINFO_RSP");
            flipped |= EVENT_LBP1_ITEMINFO_RSP;
        }
        if ((o & TCU_SINGAL_STRENGTHS) == TCU_SINGAL_STRENGTHS) {
            list.add("TCU_SINGAL_STRENGTHS");
            flipped |= TCU_SINGAL_STRENGTHS;
        }
        if ((o & TCU_SINGAL_TYPE) == TCU_SINGAL_TYPE) {
            list.add("TCU_SINGAL_TYPE");
            flipped |= TCU_SINGAL_TYPE;
        }
        if ((o & FORD_SYSTEM_RESET) == FORD_SYSTEM_RESET) {
            list.add("FORD_SYSTEM_RESET");
            flipped |= FORD_SYSTEM_RESET;
        }
        if ((o & HOTSPOT_STATUS) == HOTSPOT_STATUS) {
            list.add("HOTSPOT_STATUS");
            flipped |= HOTSPOT_STATUS;
        }
        if ((o & TCU_AVAILABILITY_ST) == TCU_AVAILABILITY_ST) {
            list.add("TCU_AVAILABILITY_ST");
            flipped |= TCU_AVAILABILITY_ST;
        }
        if ((o & WIFI_INFO_RQ) == WIFI_INFO_RQ) {
            list.add("WIFI_INFO_RQ");
            flipped |= WIFI_INFO_RQ;
        }
        if ((o & WIFI_INFO_RSP) == WIFI_INFO_RSP) {
            list.add("WIFI_INFO_RSP");
            flipped |= WIFI_INFO_RSP;
        }
        if ((o & WIFI_DEVICELIST_RQ) == WIFI_DEVICELIST_RQ) {
            list.add("WIFI_DEVICELIST_RQ");
            flipped |= WIFI_DEVICELIST_RQ;
        }
        if ((o & WIFI_REMOVE_DEVICE_RQ) == WIFI_REMOVE_DEVICE_RQ) {
            list.add("WIFI_REMOVE_DEVICE_RQ");
            flipped |= WIFI_REMOVE_DEVICE_RQ;
        }
        if ((o & WIFI_REMOVE_DEVICE_INDX_RQ) == WIFI_REMOVE_DEVICE_INDX_RQ) {
            list.add("WIFI_REMOVE_DEVICE_INDX_RQ");
            flipped |= WIFI_REMOVE_DEVICE_INDX_RQ;
        }
        if ((o & WIFI_DEVICELIST_RSP) == WIFI_DEVICELIST_RSP) {
            list.add("WIFI_DEVICELIST_RSP");
            flipped |= WIFI_DEVICELIST_RSP;
        }
        if ((o & WIFI_NEWDEVICELIST_ST) == WIFI_NEWDEVICELIST_ST) {
            list.add("WIFI_NEWDEVICELIST_ST");
            flipped |= WIFI_NEWDEVICELIST_ST;
        }
        if ((o & HOTSPOT_STATUS_RSP) == HOTSPOT_STATUS_RSP) {
            list.add("HOTSPOT_STATUS_RSP");
            flipped |= HOTSPOT_STATUS_RSP;
        }
        if ((o & WIFI_NODEVC_CNNCT_NO_ACTL) == WIFI_NODEVC_CNNCT_NO_ACTL) {
            list.add("WIFI_NODEVC_CNNCT_NO_ACTL");
            flipped |= WIFI_NODEVC_CNNCT_NO_ACTL;
        }
        if ((o & LOCATION_SERVICES_DATA1) == LOCATION_SERVICES_DATA1) {
            list.add("LOCATION_SERVICES_DATA1");
            flipped |= LOCATION_SERVICES_DATA1;
        }
        if ((o & LOCATION_SERVICES_DATA2) == LOCATION_SERVICES_DATA2) {
            list.add("LOCATION_SERVICES_DATA2");
            flipped |= LOCATION_SERVICES_DATA2;
        }
        // The POWER values are tested last, although toString tests them first and they are
        // declared first. Their names always close the list, which is why POWER_MODE comes after
        // the two navigation names in its own dump.
        if ((o & POWER_MODE) == POWER_MODE) {
            list.add("POWER_MODE");
            flipped |= POWER_MODE;
        }
        if ((o & DAY_NIGHT_STATUS) == DAY_NIGHT_STATUS) {
            list.add("DAY_NIGHT_STATUS");
            flipped |= DAY_NIGHT_STATUS;
        }
        if ((o & POWER_TELEPHONE_STATUS) == POWER_TELEPHONE_STATUS) {
            list.add("POWER_TELEPHONE_STATUS");
            flipped |= POWER_TELEPHONE_STATUS;
        }
        if ((o & POWER_SET_EVENTS) == POWER_SET_EVENTS) {
            list.add("POWER_SET_EVENTS");
            flipped |= POWER_SET_EVENTS;
        }
        if ((o & POWER_SYSTEM_OFF) == POWER_SYSTEM_OFF) {
            list.add("POWER_SYSTEM_OFF");
            flipped |= POWER_SYSTEM_OFF;
        }
        // o equals flipped only when the union of matched constants covers every set bit of o.
        // Because each matched constant is a subset of o, flipped can never hold a bit outside o.
        if (o != flipped) {
            // o & ~flipped keeps exactly the bits no reported name explains. For o = 0x1110014b,
            // only INFO_KEY_ESN (0x11100149) fits, and the leftover 0x2 gives "INFO_KEY_ESN |
            // 0x2". A negative o keeps its top bit here and prints as eight hex digits.
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        // Joins with " | ". With one match the result is the bare name, and with no match and no
        // leftover bits (o = 0) the list is empty and the result contains no names.
        return String.join(" | ", list);
    }
}
