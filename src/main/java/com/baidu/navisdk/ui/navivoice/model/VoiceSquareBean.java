/*
 * Holds the parsed voice square page: three item lists for the recommend, activity and more
 * sections plus the ordered list of all ids. createFromJson fills them from a response whose
 * content sits under a data object, handing each array element to VoiceItemDataBean.createFromJson
 * and marking recommend items with setRecommend(true). The constructor gives every list an empty
 * instance, so a missing data object, a missing array or a parse failure still yields a usable
 * bean. contains checks an id across the three item lists only.
 */
package com.baidu.navisdk.ui.navivoice.model;

import android.text.TextUtils;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSquareBean {
    /**
     * Also used as the log tag by VoiceItemDataBean and its AuditionBean when their JSON parsing
     * fails.
     */
    public static final String TAG = "voice_page";

    /**
     * 推荐位的语音信息的bean
     */
    private List<VoiceItemDataBean> recommend;


    /**
     * 活动位的语音信息的bean
     */
    private List<VoiceItemDataBean> activity;


    /**
     * 更多位的语音信息的bean
     */
    private List<VoiceItemDataBean> more;

    /**
     * 所有语音id的排序
     */
    private List<String> allIdSort;

    public VoiceSquareBean() {
        this.recommend = new ArrayList<>();
        this.activity = new ArrayList<>();
        this.more = new ArrayList<>();
        this.allIdSort = new ArrayList<>();
    }

    public static VoiceSquareBean createFromJson(String json) {
        VoiceSquareBean bean = new VoiceSquareBean();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataObject = object.optJSONObject("data");
            // optJSONObject returns null for a missing or non-object data value, and the bean with
            // four empty lists is returned then.
            if (dataObject == null) {
                return bean;
            }
            JSONArray recommend = dataObject.optJSONArray("recommend");
            if (recommend != null){
                for (int i = 0; i < recommend.length(); i++) {
                    // The element's text form is parsed again as its own JSON object; that inner
                    // parse never throws out, so a malformed item still adds a bean with default
                    // fields.
                    String item = recommend.getString(i);
                    VoiceItemDataBean itemDataBean = VoiceItemDataBean.createFromJson(item);
                    // Only recommend items are flagged, letting views tell them apart from items
                    // of the other sections.
                    itemDataBean.setRecommend(true);
                    bean.recommend.add(itemDataBean);
                }
            }
            JSONArray activity = dataObject.optJSONArray("activity");
            if (activity != null) {
                for (int i = 0; i < activity.length(); i++) {
                    String item = activity.getString(i);
                    VoiceItemDataBean itemDataBean = VoiceItemDataBean.createFromJson(item);
                    bean.activity.add(itemDataBean);
                }
            }
            JSONArray more = dataObject.optJSONArray("more");
            if (more != null) {
                for (int i = 0; i < more.length(); i++) {
                    String item = more.getString(i);
                    VoiceItemDataBean itemDataBean = VoiceItemDataBean.createFromJson(item);
                    bean.more.add(itemDataBean);
                }
            }
            JSONArray allIdSort = dataObject.optJSONArray("all_id_sort");
            if (allIdSort != null) {
                for (int i = 0; i < allIdSort.length(); i++) {
                    // optString does not throw, so id entries are copied in array order without
                    // ending the parse.
                    String item = allIdSort.optString(i);
                    bean.allIdSort.add(item);
                }
            }
        } catch (JSONException e) {
            // Lists filled before the exception keep their items and later sections stay empty; a
            // failure in the outer JSONObject constructor leaves all four lists empty.
            LogUtil.e(TAG, "json parse error : " + e.getMessage());
        }
        return bean;
    }

    public List<VoiceItemDataBean> getRecommend() {
        return recommend;
    }

    /**
     * Replaces the list reference; a null list is skipped by contains, but the getter will then
     * return null.
     */
    public void setRecommend(List<VoiceItemDataBean> recommend) {
        this.recommend = recommend;
    }

    public List<VoiceItemDataBean> getActivity() {
        return activity;
    }

    public void setActivity(List<VoiceItemDataBean> activity) {
        this.activity = activity;
    }

    public List<VoiceItemDataBean> getMore() {
        return more;
    }

    public void setMore(List<VoiceItemDataBean> more) {
        this.more = more;
    }

    public List<String> getAllIdSort() {
        return allIdSort;
    }

    public void setAllIdSort(List<String> allIdSort) {
        this.allIdSort = allIdSort;
    }

    /**
     * Searches recommend, then more, then activity, returning true on the first bean whose id
     * matches by TextUtils.equals; a null id matches a bean whose id is null. allIdSort is not
     * consulted, so an id present only there gives false.
     */
    public boolean contains(String id) {
        if (this.recommend != null) {
            for (int index = 0; index < this.recommend.size(); index++) {
                VoiceItemDataBean voiceItemDataBean = this.recommend.get(index);
                if (TextUtils.equals(voiceItemDataBean.getId(), id)) {
                    return true;
                }
            }
        }
        if (this.more != null) {
            for (int index = 0; index < this.more.size(); index++) {
                VoiceItemDataBean voiceItemDataBean = this.more.get(index);
                if (TextUtils.equals(voiceItemDataBean.getId(), id)) {
                    return true;
                }
            }
        }
        if (this.activity != null) {
            for (int index = 0; index < this.activity.size(); index++) {
                VoiceItemDataBean voiceItemDataBean = this.activity.get(index);
                if (TextUtils.equals(voiceItemDataBean.getId(), id)) {
                    return true;
                }
            }
        }
        return false;
    }

}
