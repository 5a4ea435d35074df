/*
 * Holds one history record and builds its lookup key, either the raw strHisValue or a trimmed
 * value with a hash of the building id appended.
 */
package com.baidu.platform.comapi.favorite;

import android.text.TextUtils;

import com.baidu.platform.comapi.util.MD5;

public class FavHistoryInfo {
    public String addTimesec;
    public String addWord;
    public int cityId;
    public String strHisExtraValue;
    public String strHisValue;
    public String uid;

    @Deprecated
    public String floorId;
    @Deprecated
    public String buildingId;

    public String bid;
    public String fbid;
    public int nActionType;
    public int nID;
    public boolean bIsSync;
    public int nVersion;
    public int sut;
    public int catalogId;
    public String searchQuery;
    public String l1c2Str;

    /**
     * sut starts at Integer.MIN_VALUE rather than 0; every other field keeps its Java default.
     */
    public FavHistoryInfo() {
        this.sut = Integer.MIN_VALUE;
    }

    public String generateKey() {
        return this.strHisValue;
    }

    /**
     * Keeps at most the first 15 characters of base, then appends MD5.getMD5String16 of bid, or of
     * fbid when bid is empty. For example, a 20-character base with a non-empty bid becomes its
     * first 15 characters plus that hash. With both ids empty, base comes back only truncated, and
     * an empty hash adds nothing.
     */
    public static String generateKey(String base, String bid, String fbid) {
        String result = base;
        String temp = null;
        if (base != null && base.length() > 15) {
            result = base.substring(0, 15);
        }
        temp = TextUtils.isEmpty(bid) ? fbid : bid;
        if (!TextUtils.isEmpty(temp)) {
            String id = MD5.getMD5String16(temp);
            result = result + (TextUtils.isEmpty(id) ? "" : id);
        }
        return result;
    }

    public String generateKeyWithBid() {
        return generateKey(this.strHisValue, this.bid, this.fbid);
    }
}
