/*
 * Manages the UI-control data attached to RobokitRequest as device_status in multi-turn mode.
 * setDuoLun switches the mode, tells VrManager2 whether to use only NLP, and clears the parameter
 * when the mode ends. setCustomItemMap publishes a JSON map only while the mode is on, so
 * setDuoLun(true) has to come first. mergeLabel folds CustomItems that share a label into one item
 * whose url carries a type and an index list.
 */
package com.baidu.che.codriver.protocol.data;

import android.util.SparseArray;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.che.codriver.protocol.data.nlp.CustomItem;
import com.baidu.che.codriver.request.RobokitRequest;
import com.baidu.che.codriver.util.GalderaNetworkUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI control 数据管理类
 */
public class GalderaCustomInstructions {
    private static final String PARAMS_DEVICE_STATUS = "device_status";
    private static GalderaCustomInstructions customInstructions;
    private SparseArray<Map> mCachedUicontrol = new SparseArray<>();
    private String clickTTS;
    private boolean clickableMode = false;
    private boolean isDuoLun = false;

    private GalderaCustomInstructions() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static GalderaCustomInstructions getCustomInstructions() {
        if (customInstructions == null) {
            customInstructions = new GalderaCustomInstructions();
        }
        return customInstructions;

    }

    /**
     * 设置UI Control。
     */
    public void setCustomItemMap(Map<String, Map> list) {
        // Null removes device_status. A non-null map is sent only while isDuoLun is true and is
        // otherwise ignored.
        if (list == null) {
            RobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
        } else if (isDuoLun) {
            Gson gson = new Gson();
            RobokitRequest.addOtherParams(PARAMS_DEVICE_STATUS, gson.toJson(list));
        }
    }

    /**
     * 去掉相同的label,并且把index_list合并起来，组装成类似如下的格式
     * {
     * “type”:”nlp_select_index”,
     * “index_list”:[1,2,4,3]
     * }
     */
    public List<CustomItem> mergeLabel(List<CustomItem> list) {
        // Each input item is compared, in input order, against the items already kept. Later items
        // with the same label fold into kept ones, so the output follows the order in which each
        // label first appears.
        List<CustomItem> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean addFlag = true;
            for (int j = 0; j < resultList.size(); j++) {
                if (list.get(i).getLabel().equals(resultList.get(j).getLabel())) {
                    try {
                        // Merging needs both items to already carry an index list. Only the first
                        // entry of the later item's list is appended. For example, [1] and [2]
                        // become [1,2], and the url becomes {"type":<kept
                        // type>,"index_list":[1,2]}.
                        if (list.get(i).getIndexList() != null && resultList.get(j).getIndexList() != null) {
                            JSONArray tmpArray = new JSONArray(list.get(i).getIndexList());
                            JSONArray resultArray = new JSONArray(resultList.get(j).getIndexList());
                            resultArray.put(tmpArray.get(0));

                            JSONObject object = new JSONObject();
                            // The type is read back from the kept item's url, which must already
                            // be JSON. If that url is plain text such as nlp_next, parsing throws
                            // and nothing is changed; the item is then added as a separate entry.
                            object.put("type", new JSONObject(resultList.get(j).getUrl()).opt("type"));
                            object.put("index_list", resultArray);

                            resultList.get(j).setIndexList(resultArray.toString());
                            resultList.get(j).setUrl(object.toString());

                            addFlag = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (addFlag) {
                // New entries have their url rewritten as {"type":<old url>,"index_list":[index]}.
                // For example, url nlp_select_index with index 3 becomes
                // {"type":"nlp_select_index","index_list":[3]}. Items with nlp_next and nlp_pre
                // keep their plain url.
                if (!"nlp_next".equals(list.get(i).getUrl()) &&
                        !"nlp_pre".equals(list.get(i).getUrl())) {
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", list.get(i).getUrl());
                        array.put(list.get(i).getIndex());
                        object.put("index_list", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The input item itself is changed, so the caller's list also sees the new
                    // url.
                    list.get(i).setUrl(object.toString());
                }
                resultList.add(list.get(i));
            }
        }
        return resultList;
    }

    public SparseArray<Map> getmCachedUicontrol() {
        return mCachedUicontrol;
    }

    public void setmCachedUicontrol(SparseArray<Map> mCachedUicontrol) {
        this.mCachedUicontrol = mCachedUicontrol;
    }

    public String getClickTTS() {
        return clickTTS;
    }

    public void setClickTTS(String clickTTS) {
        this.clickTTS = clickTTS;
    }

    public void setDuoLun(boolean duoLun) {
        isDuoLun = duoLun;
        //判断网络是否可用
        if (GalderaNetworkUtil.isNetworkConnected(GaldeRaContext.getInstance())) {
            VrManager2.getInstance().setOnlyUseNlpFlag(isDuoLun);
        } else {
            VrManager2.getInstance().setOnlyUseNlpFlag(false);
        }
        //设置完网络后，处理结束状态
        if (!isDuoLun) {
            RobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
        }
    }

    public boolean getDuoLun() {
        return isDuoLun;
    }

    public void setClickable(boolean mode) {
        this.clickableMode = mode;
    }

    public boolean getClickableMode() {
        return clickableMode;
    }
}
