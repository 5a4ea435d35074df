/*
 * Holds one favourites group and converts it between forms. The constructors fill different
 * subsets of fields, and the JSONObject constructor reads a server-style record. getJsonobject and
 * toTagsAddJsonObject write two different JSON shapes, and the Parcelable methods carry a fixed
 * subset of fields through an Android Parcel. Every constructor first runs the no-argument one, so
 * sid, skey and indexid start empty, iconId starts at 62033, and both child lists exist before any
 * field is overwritten.
 */
package com.baidu.platform.comapi.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹分组信息
 */
public class FavGroup implements Parcelable{
    /**
     * 路线分组
     */
    public final static int GROUP_TYPE_ROUTE = -1;
    /**
     * 添加时间分组
     */
    public final static int GROUP_TYPE_TIME = -2;
    /**
     * 用户创建分组
     */
    public final static int GROUP_TYPE_USER = 1;
    /**
     * 地址-城市分组
     */
    public final static int GROUP_TYPE_CITY = 2;
    /**
     * 地址-行业分组
     */
    public final static int GROUP_TYPE_INDUSTRY = 3;
    /**
     * 地址-所有行业分组
     */
    public final static int GROUP_TYPE_ALL_IND = 4;
    /**
     * 地址-所有城市分组
     */
    public final static int GROUP_TYPE_ALL_CITY = 5;
    /**
     * 地址-时间分组
     */
    public final static int GROUP_TYPE_ALL_TIME = 6;
    /**
     * Rebuilds a group through the protected Parcel constructor; newArray only allocates an array
     * of nulls.
     */
    public final static Parcelable.Creator<FavGroup> CREATOR = new Parcelable.Creator<FavGroup>() {
        public FavGroup createFromParcel(Parcel in) {
            return new FavGroup(in);
        }

        public FavGroup[] newArray(int size) {
            return new FavGroup[size];
        }
    };
    /**
     * tid，服务器端标识分组的ID
     */
    public String tid;
    /** 
     * 分组名称
     */
    public String name;
    /** 
     * 同步状态
     */
    public int syncState;
    /** 
     * 创建时间
     */
    public String createTime;
    /**
     * 分组包含的子项个数
     */
    public int count;
    /** 
     * 分组标识
     */
    public int type;
    /**
     * 分组图标ID
     */
    public int iconId;
    /**
     * 分组包含的item的skey列表
     */
    public ArrayList<String> childKeys;
    /** 
     * 服务器标识
     */
    public String sid;
    /** 
     * tag类型的skey
     */
    public String skey;
    public String indexid;
    /**
     * 分组包含的item的img url列表
     */
    public ArrayList<String> childImgUrls;
    /**
     * 同步action
     */
    public int action;

    public FavGroup() {
        sid = "";
        skey = "";
        // Default icon, kept until a constructor, the parcel or the JSON record supplies another
        // value.
        iconId = 62033;
        indexid = "";
        childKeys = new ArrayList<String>();
        childImgUrls = new ArrayList<String>();
    }

    protected FavGroup(Parcel in) {
        // Only skey, name, tid, type, iconId and the two child lists travel through a parcel.
        // count, sid, indexid, createTime, syncState and action keep the defaults from this(), so
        // a group sent with action 2 arrives with action 0.
        this();
        // 读取顺序与writeToParcel的写入顺序一致
        skey = in.readString();
        name = in.readString();
        tid = in.readString();
        type = in.readInt();
        iconId = in.readInt();
        // createStringArrayList replaces the empty lists from this() and returns null if the
        // writer wrote a null list.
        childKeys = in.createStringArrayList();
        childImgUrls = in.createStringArrayList();
    }

    public FavGroup(String groupName, int groupCount, int groupType) {
        this();
        name = groupName;
        count = groupCount;
        type = groupType;
    }

    public FavGroup(String groupName, String time, int groupType) {
        this();
        name = groupName;
        createTime = time;
        type = groupType;
    }

    public FavGroup(String groupId, String groupName, int groupType, String sKey,
            int groupCount) {
        this();
        tid = groupId;
        name = groupName;
        type = groupType;
        skey = sKey;
        count = groupCount;
    }

    public FavGroup(String groupId, String groupName, int groupType, String sKey, String iconId) {
        this();
        tid = groupId;
        name = groupName;
        type = groupType;
        skey = sKey;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric iconId, so
        // callers must pass digits such as "12".
        this.iconId = Integer.parseInt(iconId);
    }

    public FavGroup(JSONObject o) {
        this();
        if (null != o) {
            try {
                // tid and skey use getString, which throws when the key is missing. The catch then
                // leaves type, name, sid, iconId and indexid at their defaults. Absent optional
                // keys fall back to 0 or an empty string.
                tid = o.getString("tid");
                skey = o.getString("skey");
                type = o.optInt("type");
                name = o.optString("name");
                sid = o.optString("sid");
                iconId = o.optInt("icon_id");
                indexid = o.optString("indexid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    /** 
     * 返回分组中数目
     * @return 返回分组中数目
     */
    public int getCount() {
        // Counts childKeys instead of returning the count field, so a group built with groupCount
        // 7 but no child keys reports 0.
        return null == childKeys ? 0 : childKeys.size();
    }

    /** 
     * 把分组信息放到一个JSONObject对象中
     * @return 把分组信息放到一个JSONObject对象中
     */
    public JSONObject getJsonobject() {
        // Writes the sync shape with syncState under syncstatus; iconId, indexid and the child
        // lists are left out.
        JSONObject object = new JSONObject();
        try {
            object.put("tid", tid);
            object.put("skey", skey);
            object.put("type", type);
            object.put("name", name);
            object.put("sid", sid);
            object.put("syncstatus", syncState);
            object.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /* (non-Javadoc)
     * 	@see android.os.Parcelable#describeContents()
     */
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * 	@see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field, so a new
        // field goes at the same position in both.
        dest.writeString(skey);
        dest.writeString(name);
        dest.writeString(tid);
        dest.writeInt(type);
        dest.writeInt(iconId);
        dest.writeStringList(childKeys);
        dest.writeStringList(childImgUrls);
    }

    /** 
     * 获取同步状态
     * @return 获取同步状态
     */
    public int getSyncState() {
        return syncState;
    }

    /** 
     * 类型是30，标识分组
     * @return 类型是30，标识分组的JSONObject对象
     */
    public JSONObject toTagsAddJsonObject() {
        // Builds the tag-creation payload with the fixed type 30 and sends sid under the key fid.
        // Any exception is swallowed and the partly filled object is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 30);
            jsonObject.put("tid", tid);
            jsonObject.put("name", name);
            jsonObject.put("fid", sid);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object obj) {
        boolean bret = false;
        if (obj instanceof FavGroup) {
            if (this == obj) {
                bret = true;
            } else if (null != obj) {
                FavGroup old = (FavGroup) obj;
                // Equal when either tid or name matches, so groups with different tids but the
                // same name are equal; a null tid or name on the other object never matches.
                if ((null != old.tid && old.tid.equals(tid))
                        || (null != old.name && old.name.equals(name))) {
                    bret = true;
                }
            }

        }
        return bret;
    }
}
