/*
 * Pairs a layout type with the data one list row shows: a main item and an optional list of sub
 * items. The shorter constructors chain into the three-argument one, passing null for whatever is
 * left out, so mainData and subData may be null and readers must check. The meaning of each type
 * value is not defined here.
 */
package com.baidu.navisdk.ui.navivoice.model;

import java.util.List;

/**
 * 声音广场条目布局类型的bean类,存放了可以通过type不同显示相同数据的数据模型
 */
public class VoiceSquareViewBean {

    /**
     * 用于表示布局的类型
     */
    private int type;

    /**
     * 默认数据，主要是大项的数据模型VoiceItemDataBean
     */
    private VoiceItemDataBean mainData;

    /**
     * 存放子数据列表的item，可能为null
     */
    private List<VoiceItemDataBean> subData;

    public VoiceSquareViewBean(int type) {
        this(type, null);
    }

    public VoiceSquareViewBean(int type, VoiceItemDataBean mainData) {
        this(type, mainData, null);
    }

    public VoiceSquareViewBean(int type, VoiceItemDataBean mainData, List<VoiceItemDataBean> subData){
        this.type = type;
        this.mainData = mainData;
        this.subData = subData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VoiceItemDataBean getMainData() {
        return mainData;
    }

    public void setMainData(VoiceItemDataBean mainData) {
        this.mainData = mainData;
    }

    public List<VoiceItemDataBean> getSubData() {
        return subData;
    }

    public void setSubData(List<VoiceItemDataBean> subData) {
        this.subData = subData;
    }
}
