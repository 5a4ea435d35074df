/*
 * Holds only compile-time constants and no behaviour: string identifiers for engine and plugin
 * skin settings, a travel mode, skin level, version, map theme and a group of forced-skin values,
 * plus one int default, a prefix and a package name. Because each field is static final and
 * initialised with a literal, the compiler copies the value into every class that reads it, so
 * changing a value requires recompiling those classes as well.
 */
package com.baidu.platform.comapi.util.skin;

public class PluginSkinKeys {
    public static final String KEY_ENGINE_MODE_ID = "key_engine_mode_id";

    public static final String KEY_PLUGIN_THEME_ID = "key_plugin_theme_id";

    public static final String KEY_PLUGIN_PKG = "key_plugin_pkg";
    public static final String KEY_PLUGIN_PATH = "key_plugin_path";

    public static final String KEY_ENGINE_SKIN_URL = "key_engine_skin_url";

    //plugin special
    public static final String KEY_PLUGIN_BEGIN_DOWNLOAD = "key_plugin_begindownload";
    public static final String KEY_PLUGIN_LOGIN = "key_plugin_login";

    //travel mode
    public static final String TRAVEL_MAP = "travel_map";

    public static final String SKIN_LEVEL = "skin_level";

    public static final String KEY_SKIN_VERSION = "key_skin_version";

    public static final String KEY_MAP_THEME = "key_map_theme";

    public static final String KEY_SKIN_EFFECTIVE = "key_skin_effective";

    /**
     * The eight force_skin_ identifiers form their own group, separate from the key_ prefixed
     * values above.
     */
    public static final String FORCE_SKIN_THEME_ID = "force_skin_theme_id";
    public static final String FORCE_SKIN_URL = "force_skin_url";
    public static final String FORCE_SKIN_MODE_ID = "force_skin_mode_id";
    public static final String FORCE_SKIN_START_DATE = "force_skin_start_date";
    public static final String FORCE_SKIN_END_DATE = "force_skin_end_date";
    public static final String FORCE_SKIN_PATH = "force_skin_path";
    public static final String FORCE_SKIN_USED = "force_skin_used";
    public static final String FORCE_SKIN_NOT_USED = "force_skin_not_used";
    /**
     * The only int constant here, with the value 0.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * A five-character string, "skin:", ending with a colon.
     */
    public static final String SKIN_PREFIX = "skin:";
    public static final String SKIN_PACKAGE_NAME = "com.baidu.baidumapskin";
    public static final String KEY_SKIN_RED_NODE = "key_skin_red_node";     //皮肤红点相关配置项
}
