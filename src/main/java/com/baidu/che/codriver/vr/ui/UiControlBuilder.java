/*
 * Collects voice-control entries, each a CustomItem with a label, a scene and a url action,
 * through chained add methods, then wraps them as {"UiControl": {"items": [...]}}. build puts the
 * builder's own list into the map, not a copy, so items added after build also show up in maps
 * already returned.
 */
package com.baidu.che.codriver.vr.ui;

import android.view.View;

import com.baidu.che.codriver.protocol.data.nlp.CustomItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BDS达到UI控制效果
 */
public class UiControlBuilder {

    /**
     * Kept in the order of the add calls; duplicates are not removed.
     */
    private List<CustomItem> items;

    private UiControlBuilder() {
        items = new ArrayList<>();
    }

    public static UiControlBuilder create() {
        return new UiControlBuilder();
    }

    public Map<String, Map> build() {
        Map<String, List> control = new HashMap<>();
        control.put("items", items);

        Map<String, Map> result = new HashMap<>();
        result.put("UiControl", control);
        return result;
    }

    /**
     * Example: count 3 adds labels "1", "2", "3" with indexes 1 to 3; a count of 0 or less adds
     * nothing.
     */
    public UiControlBuilder addNumberedItems(int count) {
        for (int i = 1; i <= count; i++) {
            CustomItem item = new CustomItem();
            item.setLabel(i + "");
            item.setScene("control");
            item.setIndex(i);
            item.setUrl("codriver_select");
            items.add(item);
        }
        return this;
    }

    /**
     * Adds "next" before "previous"; neither item gets an index.
     */
    public UiControlBuilder addPageButtons() {
        CustomItem labelNext = new CustomItem();
        labelNext.setLabel("下一页");
        labelNext.setScene("control");
        labelNext.setUrl("nlp_next");

        CustomItem labelPrevious = new CustomItem();
        labelPrevious.setLabel("上一页");
        labelPrevious.setScene("control");
        labelPrevious.setUrl("nlp_pre");

        items.add(labelNext);
        items.add(labelPrevious);
        return this;
    }

    /**
     * 添加多个点击选择的按钮
     * @param tags 按钮显示的语义
     * @return
     */
    public UiControlBuilder addClickSelectItems(List<String> tags) {
        // Indexes are 1-based while the list is 0-based, so ["A", "B"] gives A with index 1 and B
        // with index 2.
        for (int i = 1; i <= tags.size(); i++) {
            CustomItem item = new CustomItem();
            item.setLabel(tags.get(i-1));
            item.setScene("control");
            item.setIndex(i);
            item.setUrl("codriver_click_select");
            items.add(item);
        }
        return this;
    }

    /**
     * 添加可点击的对象。sceneId取view.getTag()，若view没有tag，则以当前时间生成一个并设置给view。
     * @param label 展示的label
     * @param view 要点击的目标控件
     * @return
     */
    public UiControlBuilder addClickItem(String label, View view) {
        Object sceneId = view.getTag();
        if (sceneId == null) {
            // The generated id is stored as the view's tag, so later calls for the same view reuse
            // it. A tag that is not a String is used through its toString.
            sceneId = System.currentTimeMillis() + "";
            view.setTag(sceneId);
        }

        CustomItem item = new CustomItem();
        item.setLabel(label);
        item.setScene(sceneId.toString());
        item.setUrl("nlp_click");
        items.add(item);
        return this;
    }
}
