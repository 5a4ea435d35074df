/*
 * Carries an appliance list payload: the appliances, a title, a token, a background image,
 * hintWakeup and showType, each with a plain getter and setter. showType drives three display
 * queries. Any showType other than the two hiding flags, including null, counts as showing.
 */
package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.util.INoProguard;
import com.baidu.che.codriver.vr2.VrPayload;

import java.util.List;

public class ApplianceListPlayload extends VrPayload implements INoProguard {

    //    0	多轮，默认，显示详情和展示列表
//    1	多轮，不显示详情，显示展示列表
//    2	显示详情，隐藏展示列表
    public static final int MULTI_WHELL_FLAG = 0;
    public static final int NOT_SHOW_DETAIL_FLAG = 1;
    public static final int NOT_SHOW_LIST_FLAG = 2;


    /**
     * appliances
     */
    private List<DcsAppliance> appliances;


    /**
     * title
     */
    private String title;

    /**
     * token
     */
    private String token;

    /**
     * backgroundImage
     */
    private DcsApplianceImage backgroundImage;

    /**
     * hintWakeup
     */
    private Integer hintWakeup;

    /**
     * showType
     */
    private Integer showType;

    public List<DcsAppliance> getAppliances() {
        return appliances;
    }

    public void setAppliances(List<DcsAppliance> appliances) {
        this.appliances = appliances;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DcsApplianceImage getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(DcsApplianceImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Integer getHintWakeup() {
        return hintWakeup;
    }

    public void setHintWakeup(Integer hintWakeup) {
        this.hintWakeup = hintWakeup;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    /**
     * Returns false only when showType is 1 or 2. It returns true for null, 0 or any other number.
     */
    public boolean isShow() {
        // showType is an Integer, and comparing it with an int constant unboxes it. The null check
        // must come first, or a null showType would throw a NullPointerException.
        return !(showType != null && (showType == NOT_SHOW_DETAIL_FLAG || showType == NOT_SHOW_LIST_FLAG));
    }

    /**
     * Example: showType 1 makes this false while isShowList stays true. showType 2 gives the
     * reverse.
     */
    public boolean isShowDetail() {
        return !(showType != null && (showType == NOT_SHOW_DETAIL_FLAG));
    }

    public boolean isShowList() {
        return !(showType != null && (showType == NOT_SHOW_LIST_FLAG));
    }


}
