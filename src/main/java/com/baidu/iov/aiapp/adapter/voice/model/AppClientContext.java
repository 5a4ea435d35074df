/*
 * Holds one app's key, name, background flag, message type, a raw JSON extra string and a list of
 * name/value slots. Callers fill the public fields and call addSlot, then read getExtra and
 * getSlotList to get org.json values built on demand.
 */
package com.baidu.iov.aiapp.adapter.voice.model;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppClientContext implements INoProguard {
    public String appkey;
    public String appName;
    public static int APP_MSG_TYPE_FRONT = 1; //APP到前台的消息类型
    public static int APP_MSG_TYPE_BACKGROUND = 0; //APP到后台的消息类型
    public static int APP_MSG_TYPE_CHANGED = 2; //APP状态变化的消息类型
    /**
     * Defaults to APP_MSG_TYPE_CHANGED, that is 2, unless a caller sets it.
     */
    public int mstType = APP_MSG_TYPE_CHANGED;

    public boolean isBackGround;
    public String extra;
    public List<Slot> list = new ArrayList<>();

    /**
     * Parses extra on every call, so each call returns a new object. Returns null when extra is
     * null or is not valid JSON; the parse error is only printed.
     */
    public JSONObject getExtra() {
        if (extra == null) {
            return null;
        } else {
            try {
                return new JSONObject(extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isBackGround() {
        return isBackGround;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAppName() {
        return appName;
    }

    public static class Slot implements INoProguard {
        public String name;
        public String value;

        /**
         * A slot counts as valid only when both name and value are non-null and non-empty.
         */
        public boolean isValidate() {
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value);
        }
    }

    /**
     * A null slot or a null list is ignored. Nothing else is filtered, so invalid or duplicate
     * slots are still stored.
     */
    public void addSlot(Slot slot) {
        if (slot != null) {
            this.list.add(slot);
        }
    }

    public void addSlot(List<Slot> slots) {
        if (slots != null) {
            this.list.addAll(slots);
        }
    }

    /**
     * Each slot becomes a one-entry object, so slots (city, Beijing) and (poi, park) give
     * [{"city":"Beijing"},{"poi":"park"}]. An empty list yields null rather than an empty array.
     * isValidate is not applied here, and if put throws, the whole method returns null.
     */
    public JSONArray getSlotList() {
        if (list != null && list.size() > 0) {

            try {
                JSONArray jsonArray = new JSONArray();
                for (Slot slot : list) {
                    JSONObject object = new JSONObject();
                    object.put(slot.name, slot.value);
                    jsonArray.put(object);
                }
                return jsonArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
