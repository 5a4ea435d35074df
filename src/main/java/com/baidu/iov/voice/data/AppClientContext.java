/*
 * Describes a client app to the voice side: key, name, background flag, a list of name/value
 * slots, a raw JSON extra string and a message type that defaults to APP_MSG_TYPE_CHANGED. Slots
 * are appended with addSlot and turned into JSON by getSlotList, while getExtra parses extra anew
 * on each call.
 */
package com.baidu.iov.voice.data;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppClientContext implements INoProguard {

    public String appkey;
    public String appName;
    public boolean isBackGround;
    public static int APP_MSG_TYPE_CHANGED = 2;
    public static int APP_MSG_TYPE_FRONT = 1;
    public static int APP_MSG_TYPE_BACKGROUND = 0;

    public List<Slot> list = new ArrayList<>();
    public String extra;
    public int mstType = APP_MSG_TYPE_CHANGED;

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
         * True only when name and value are both non-empty; name "a" with value "" fails.
         */
        public boolean isValidate(){
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(value)){
                return false;
            }
            return true;
        }
    }

    public void addSlot(Slot slot){
        if(slot != null){
            list.add(slot);
        }
    }

    /**
     * Adds every element as given, with no null or isValidate check on the elements.
     */
    public void addSlot(List<Slot> list){
        if(list != null){
            this.list.addAll(list);
        }
    }


    //return  [{"React":"App"},{"Native":"Provider"},{"测试":"测试"}]
    public JSONArray getSlotList(){
        // Each slot becomes its own one-key object, so two slots named "a" give two array entries;
        // an empty list gives null rather than an empty array.
        if(list != null && list.size() > 0){
            try {
                JSONArray json = new JSONArray();
                for(Slot slot:list){
                    JSONObject jb = new JSONObject();
                    jb.put(slot.name,slot.value);
                    json.put(jb);
                }
                return json;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public JSONObject getExtra(){
        //return  {"ab":"cv", "25": "测试"}
        if(extra == null){
            return null;
        }

        try {
            JSONObject json = new JSONObject(extra);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
