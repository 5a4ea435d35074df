/*
 * Carries authorization state as a map from service key to flag, filled from JSON replies.
 * isAuthed(String) turns any lookup into a non-null Boolean: a missing map, a missing key and a
 * null value all count as false. Each convenience method queries one fixed key constant, and the
 * no-argument isAuthed queries the key held in queryBotName. toString lists the map entries for
 * logging.
 */
package com.baidu.iov.faceos.client.account;

import java.util.Map;
import java.util.Set;

public class ExAuthData {

    /**
     * 是否已授权判断 取值是否授权的KEY见接口文档
     *
     * @param key  {@link #KEY_OUT_ORDER}
     * @return
     */
    public Boolean isAuthed(String key) {
        // Starting from false means a null authMap yields false instead of null.
        Boolean value = false;
        if (authMap != null) {
            value = authMap.get(key);
            // A key that is absent or mapped to null also becomes false. For example, with authMap
            // {"hotel"=true}, isAuthed("parking") gets null from the map and returns false.
            if (value == null) {
                value = false;
            }
        }
        return value;
    }

    /**
     * 付费电影是否已授权
     *
     * @return
     */
    public Boolean isAuthedMovie() {
        return isAuthed(KEY_MOVIE);
    }

    /**
     * 付费酒店是否已授权
     *
     * @return
     */
    public Boolean isAuthedHotel() {
        return isAuthed(KEY_HOTEL);
    }

    /**
     * 付费停车是否已授权
     *
     * @return
     */
    public Boolean isAuthedPark() {
        return isAuthed(KEY_PARK);
    }

    /**
     * 付费外卖是否已授权
     *
     * @return
     */
    public Boolean isAuthedOutOrder() {
        return isAuthed(KEY_OUT_ORDER);
    }

    /**
     * 付费保养是否已授权
     *
     * @return
     */
    public Boolean isAuthedMaintain() {
        return isAuthed(KEY_MAINTAIN);
    }

    /**
     * 查询违章是否已授权
     *
     * @return
     */
    public Boolean isAuthedViolation() {
        return isAuthed(KEY_VIOLATION);
    }

    public Boolean isAuthed() {
        // Looks up whatever key queryBotName holds; if the map has no entry for it, the answer is
        // false.
        return isAuthed(queryBotName);
    }

    /**
     * 查询相册是否已授权
     *
     * @return
     */
    public boolean isAuthedAlbum() {
        // isAuthed never returns null, so unboxing to the primitive boolean cannot throw here.
        return isAuthed(KEY_ALBUM);
    }

    /**
     * 电影
     */
    public static final String KEY_MOVIE = "film_ticket_buyer";

    /**
     * 酒店
     */
    public static final String KEY_HOTEL = "hotel";

    /**
     * 停车
     */
    public static final String KEY_PARK = "parking";

    /**
     * 外卖
     */
    public static final String KEY_OUT_ORDER = "food_delivery";

    /**
     * 保养
     */
    public static final String KEY_MAINTAIN = "maintain";

    /**
     * 查询违章
     */
    public static final String KEY_VIOLATION = "violation";

    /**
     * 相册授权
     */
    public static final String KEY_ALBUM = "cloud_album";


    /**
     * This is the key used by the no-argument isAuthed.
     */
    public String queryBotName;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthData : ");
        // With a null map, the result is just the prefix "AuthData : ".
        if (authMap != null) {
            Set<String> keySet = authMap.keySet();
            for (String key : keySet) {
                sb.append(key).append(" = ").append(authMap.get(key)).append("; ");
            }
        }
        return sb.toString();
    }

    /**
     * Maps a service key to its authorization flag. It may be null, and every reader in this class
     * checks for that first.
     */
    public Map<String, Boolean> authMap;

    public boolean cancelled;
}
