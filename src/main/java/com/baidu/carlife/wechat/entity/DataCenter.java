/*
 * Process-wide singleton holding the login state, the current account, session parameters, extra
 * key-value pairs and the contact lists, which are split into chat rooms and people. Other code
 * fills it through the setters and addContacts, and clear resets everything to empty. findContact
 * and searchContacts look in ContactManager as well as the lists held here. toSessionJson,
 * extrasToJson and extrasToString turn the session and extras into JSON or a delimited string.
 */
package com.baidu.carlife.wechat.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.carlife.wechat.common.util.PinyinMap;
import com.baidu.carlife.wechat.util.DeviceUtil;

public class DataCenter {

    /**
     * Only setLoginState and clear change the held state, and clear returns it to NOT_LOGIN.
     */
    public static enum LoginState {
        NOT_LOGIN, // 未登录
        LOGIN, // 已登录
        LOGOUT // 登录退出
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily,
     * and JVM class initialization makes that construction run once.
     */
    private static class SingletonHolder {
        public static final DataCenter INSTANCE = new DataCenter();
    }

    public static DataCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private LoginState loginState = LoginState.NOT_LOGIN; // 当前登录状态
    private String userName; // 当前用户帐号
    private UserInfo userInfo; // 用户帐号信息
    private SessionInfo sessionInfo; // 会话参数信息
    /**
     * Null until setExtras is called; the three extras methods treat null and an empty list alike.
     */
    private List<KeyValue> extras; // 额外参数
    /**
     * Holds only contacts whose isChatRoom is false, because addContacts sends chat rooms to
     * roomContacts.
     */
    private List<Contact> contacts = new ArrayList<>(); // 联系人列表
    private List<Contact> roomContacts = new ArrayList<>(); // 群联系人列表

    /**
     * Starts true, and clear restores true; only setContactsReady changes it otherwise.
     */
    private boolean contactsReady = true; // 联系人列表就绪状态

    private DataCenter() {
    }

    /**
     * Installs new empty lists and info objects rather than emptying the old ones, so a list
     * obtained earlier from getRoomContacts keeps its old entries.
     */
    public void clear() {
        loginState = LoginState.NOT_LOGIN;
        userName = "";
        userInfo = new UserInfo();
        sessionInfo = new SessionInfo();
        extras = null;
        contacts = new ArrayList<>();
        roomContacts = new ArrayList<>();
        contactsReady = true;
    }

    public boolean isContactsReady() {
        return contactsReady;
    }

    public void setContactsReady(boolean contactsReady) {
        this.contactsReady = contactsReady;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }

    /**
     * userInfo must be non-null. userName is copied here, so a later setUserName on the same
     * object is not seen by isSelf.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.userName = userInfo.getUserName();
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setExtras(List<KeyValue> extras) {
        this.extras = extras;
    }

    /**
     * Appends without checking for duplicates, so adding the same list twice stores each contact
     * twice. The list must be non-null.
     */
    public void addContacts(List<Contact> list) {
        for (Contact user : list) {
            if (user.isChatRoom()) {
                roomContacts.add(user);
            } else {
                contacts.add(user);
            }
        }

        Logger2.i("room contact size = " + roomContacts.size());
        Logger2.i("contact size = " + contacts.size());
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public String getUserName() {
        return userName;
    }

    public UserInfo getUserInfo() {
        // When nothing is set, each call returns a fresh empty UserInfo that is not stored, so
        // changes made to it are lost.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo == null ? new SessionInfo() : sessionInfo;
    }

    /**
     * Returns a new list with rooms first and then people; the Contact objects themselves are
     * shared, not copied.
     */
    public List<Contact> getAllContacts() {
        final List<Contact> list = new ArrayList<>();
        list.addAll(roomContacts);
        list.addAll(contacts);
        return list;
    }

    /**
     * Returns the live field, so a caller's changes alter this room list until clear replaces it.
     */
    public List<Contact> getRoomContacts() {
        return roomContacts;
    }

    /**
     * Before any setSessionInfo or clear, sessionInfo is null and an empty object is returned. A
     * JSONException keeps the keys already put.
     */
    public JSONObject toSessionJson() {
        JSONObject json = new JSONObject();
        if (sessionInfo != null) {
            try {
                json.put("Sid", sessionInfo.getSid());
                json.put("Skey", sessionInfo.getSkey());
                json.put("Uin", sessionInfo.getUin());
                json.put("DeviceID", DeviceUtil.getDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * For extras (a,1),(b,2) the result is
     * {"Count":2,"List":[{"Key":"a","Val":"1"},{"Key":"b","Val":"2"}]}. With no extras it returns
     * null, not an empty object.
     */
    public JSONObject extrasToJson() {
        if (extras == null || extras.size() == 0) {
            return null;
        }

        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        final int size = extras.size();
        try {
            json.put("Count", size);
            for (int i = 0; i < size; i++) {
                JSONObject obj = new JSONObject();
                obj.put("Key", extras.get(i).key);
                obj.put("Val", extras.get(i).val);
                array.put(obj);
            }
            json.put("List", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Joins each key and val with an underscore and separates items with %7c, the percent-encoded
     * vertical bar, so (a,1),(b,2) gives a_1%7cb_2.
     */
    public String extrasToString() {
        if (extras == null || extras.size() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        final int size = extras.size();
        for (int i = 0; i < size; i++) {
            buffer.append(extras.get(i).key + "_" + extras.get(i).val);
            if (i < size - 1) {
                buffer.append("%7c");
            }
        }
        return buffer.toString();
    }

    public boolean isSelf(String name) {
        return TextUtils.equals(name, userName);
    }

    /**
     * Lookup order is ContactManager first, then roomContacts for names starting with @@ or
     * contacts otherwise, and last the current account built from userInfo. Returns null when none
     * match.
     */
    public Contact findContact(String userName) {
        Contact user = ContactManager.getInstance().getContact(userName);
        if (user != null) {
            return user;
        }
        if (userName.startsWith("@@")) {
            for (Contact item : roomContacts) {
                if (TextUtils.equals(item.getUserName(), userName)) {
                    return item;
                }
            }
        } else {
            for (Contact item : contacts) {
                if (TextUtils.equals(item.getUserName(), userName)) {
                    return item;
                }
            }
        }
        if (DataCenter.getInstance().isSelf(userName)) {
            return DataCenter.getInstance().getUserInfo().toContact();
        }
        return null;
    }

    /**
     * The key and every show name both pass through normalizePinyin, so names that differ only in
     * the merged sounds still match as substrings.
     */
    public List<Contact> searchContacts(String key) {
        // Full-width commas and full stops are removed before the key is looked up in PinyinMap.
        key = key.replaceAll("，|。", "");
        key = normalizePinyin(PinyinMap.getPinyinMap().get(key));
        List<Contact> list = new ArrayList<>();
        for (Contact user : roomContacts) {
            if (normalizePinyin(user.getShowName()).contains(key)) {
                list.add(user);
            }
        }
        for (Contact user : contacts) {
            if (normalizePinyin(user.getShowName()).contains(key)) {
                list.add(user);
            }
        }
        // Chat rooms known to ContactManager are added last, and only when no contact with the
        // same userName is already in the result.
        for (ContactEntry entry : ContactManager.getInstance().getEntries()) {
            final Contact contact = entry.getContact();
            if (contact.isChatRoom() && normalizePinyin(contact.getShowName()).contains(key)) {
                boolean isExisted = false;
                for (Contact it : list) {
                    if (TextUtils.equals(it.getUserName(), contact.getUserName())) {
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    list.add(contact);
                }
            }
        }
        return list;
    }

    /**
     * Merges similar-sounding initials and finals and then drops spaces, reducing the two-letter
     * initials before single letters. For example, "cheng long" becomes "ceng long", then "ceng
     * nong", then "cen nong", then "cennong".
     */
    private String normalizePinyin(String pinyin) {
        // 标准化拼音
        return pinyin.replaceAll("ch", "c")
                .replaceAll("sh", "s")
                .replaceAll("zh", "z")
                .replaceAll("f", "h")
                .replaceAll("r", "n")
                .replaceAll("l", "n")
                .replaceAll("ang", "an")
                .replaceAll("eng", "en")
                .replaceAll("ing", "in")
                .replaceAll(" ", "");
    }

}
