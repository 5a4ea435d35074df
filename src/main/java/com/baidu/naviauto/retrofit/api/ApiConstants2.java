/*
 * String and int constants for building requests to three HTTP services and for naming result
 * codes; the class holds no logic or state. BASE_URL serves the location-share actions,
 * CODRIVER_BASE_URL serves the service check path, and IM_BASE_URL serves the token, group and
 * user paths below it. The PARAM_ names are query or form keys, and callers supply the values sent
 * with them. Every field is a compile-time constant, so callers inline each value when built, and
 * a changed value needs those callers rebuilt.
 */
package com.baidu.naviauto.retrofit.api;

public class ApiConstants2 {
    /**
     * Ends in a slash so relative names resolve beneath the locshare segment instead of replacing
     * it.
     */
    public static final String BASE_URL = "https://navi-api.example/locshare/";

    /**
     * The keys that follow are short lowercase wire names that must match the server exactly, so a
     * Java constant can be renamed freely but its string cannot.
     */
    public static final String APP_NAME = "naviauto";
    public static final String PARAM_BDUID = "bduid";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_CPU = "cpu";
    public static final String PARAM_RESID = "resid";

    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_GLR = "glr";
    public static final String PARAM_GLV = "glv";
    public static final String PARAM_MB = "mb";
    public static final String PARAM_SV = "sv";
    public static final String PARAM_OS = "os";
    public static final String PARAM_DPI_X = "dpi_x";
    public static final String PARAM_DPI_Y = "dpi_y";
    public static final String PARAM_NET = "net";
    public static final String PARAM_CUID = "cuid";
    public static final String PARAM_ORIGIN = "origin";
    public static final String PARAM_DA_QT = "da_qt";


    //方法
    public static final String ACTION_GROUP_CREATE = "locshare_group_create";
    /**
     * Each action string is the locshare_group_ prefix plus an operation, and these line up by
     * operation name with the path constants below, for example ACTION_GROUP_KICK_MEMBERS and
     * PATH_GROUP_KICK_MEMBERS.
     */
    public static final String ACTION_GROUP_GET_INFO = "locshare_group_getinfo";
    public static final String ACTION_GROUP_ENTER = "locshare_group_enter";
    public static final String ACTION_GROUP_SET_NICKNAME = "locshare_group_setnickname";
    public static final String ACTION_GROUP_DELETE = "locshare_group_delete";
    public static final String ACTION_GROUP_QUIT = "locshare_group_quit";
    public static final String ACTION_GROUP_UPDATE_INFO = "locshare_group_updateinfo";
    public static final String ACTION_GROUP_KICK_MEMBERS = "locshare_group_kickmembers";
    public static final String ACTION_GROUP_GET_MY_GROUPS = "locshare_group_getmygroups";

    //地址
    public static final String CODRIVER_BASE_URL = "https://navi-api.example/codriverapi/";
    /**
     * Relative, with no leading slash, so it appends to CODRIVER_BASE_URL; a leading slash would
     * resolve from the host root and drop the codriverapi segment.
     */
    public static final String PATH_CHECK_SERVICE = "api/checkservice";

    /**
     * HTTPS with a versioned segment; the paths below resolve relative to it because it ends
     * in a slash.
     */
    public static final String IM_BASE_URL = "https://messaging.example/1.0/";
    /**
     * Trailing slashes differ: the group paths up to kickmembers and the user paths end in one,
     * while joinimgroup and the talk paths do not, and the slash is part of the requested URL, so
     * keep each one as it is.
     */
    public static final String PATH_GET_USER_TOKEN = "user/getUserToken";
    public static final String PATH_GROUP_CREATE = "group/create/";
    public static final String PATH_GROUP_GET_INFO = "group/getinfo/";
    public static final String PATH_GROUP_ENTER = "group/enter/";
    public static final String PATH_GROUP_SET_NICKNAME = "group/setnickname/";
    public static final String PATH_GROUP_DELETE = "group/delete/";
    public static final String PATH_GROUP_QUIT = "group/quit/";
    public static final String PATH_GROUP_UPDATE_INFO = "group/updateinfo/";
    public static final String PATH_GROUP_KICK_MEMBERS = "group/kickmembers/";
    public static final String PATH_USER_GET_GROUPS = "user/getmygroups/";
    public static final String PATH_USER_CHANGE_DEVICE = "user/changedevice/";
    public static final String PATH_USER_UPLOAD_LOC = "user/uploc/";
    public static final String PATH_GROUP_JOIN_IM = "group/joinimgroup";
    public static final String PATH_GROUP_GRAB_MIC = "group/grabmic";
    public static final String PATH_GROUP_TALK = "group/talk";
    public static final String PATH_GROUP_ENABLE_TALK = "group/enabletalk";
    public static final String PATH_GROUP_STOP_TALK = "group/stoptalk";

    //参数
    public static final String PARAM_BDUSS = "bduss";
    /**
     * FORMAT_PB and FORMAT_JSON are the two values defined here for this key.
     */
    public static final String PARAM_FORMAT = "format";
    public static final String FORMAT_PB = "pb";
    public static final String FORMAT_JSON = "json";
    public static final String PARAM_FROM = "from";

    //返回error code
    public static final int CODE_9000 = 9000;
    /**
     * These codes are named only by their value and carry no meaning here, and ResponseSubscriber
     * treats any nonzero code as a failure.
     */
    public static final int CODE_9001 = 9001;
    public static final int CODE_9002 = 9002;
    public static final int CODE_9003 = 9003;
    public static final int CODE_9004 = 9004;
    public static final int CODE_9005 = 9005;
    public static final int CODE_9006 = 9006;
    public static final int CODE_9100 = 9100;
    public static final int CODE_9101 = 9101;
    public static final int CODE_9102 = 9102;
    public static final int CODE_9103 = 9103;
    public static final int CODE_9104 = 9104;

    /**
     * Held as a String rather than an int, unlike the code and type constants.
     */
    public static final String PRODUCT_ID = "12";

    /**
     * Type constants named by their value, so TYPE_3 is simply 3.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;

    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;

    public static final int CODE_3000 = 3000;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;

}
