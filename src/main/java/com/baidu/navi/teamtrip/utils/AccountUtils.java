/*
 * Reads the logged-in account's token and derives a signed uid: the MD5 of the raw uid with a
 * fixed suffix appended.
 */
package com.baidu.navi.teamtrip.utils;

import com.baidu.mapframework.commonlib.utils.Md5;
import com.baidu.navi.util.NaviAccountUtils;

public class AccountUtils {
    private static final String TOKEN = "YOUR_UID_SIGN_TOKEN";


    public static String bduss() {
        return NaviAccountUtils.getInstance().syncGetBduss();
    }

    public static String mySignUid() {
        return Md5.md5s(NaviAccountUtils.getInstance().getUid() + TOKEN);
    }

    /**
     * Compares against the signed form, so the uid passed in must already be signed; a null
     * argument returns false.
     */
    public static boolean isSelf(String uid) {
        return mySignUid().equals(uid);
    }

}
