/*
 * Carries a route-push notice from the guidance engine: the push type, the recalculation source
 * and a text content, plus a route-choice display value. prease builds an instance from a Bundle,
 * and toString prints all four fields.
 */
package com.baidu.navisdk.module.lightnav.model;

import android.os.Bundle;

public class QuickRouteGuideMode {
    private int mRouteChoseShowEnum;//根据这个来显示相应的路线类型
    private int mNewRoutePushType;//0是正常引导，1是引导期间发现更好路线推送
    private int mUpdateRouteSourceType;//引擎偏航重新算路，0是重新算路，1是偏航重新算路或者小于500米算路完成，2是请求更新路线，0和2不需要播报，1需要播报
    private String mContent;

    public int getRouteChoseShowEnum() {
        return mRouteChoseShowEnum;
    }

    public void setRouteChoseShowEnum(int mRouteChoseShowEnum) {
        this.mRouteChoseShowEnum = mRouteChoseShowEnum;
    }

    public int getNewRoutePushType(){
        return mNewRoutePushType;
    }
    public void setNewRoutePushType(int mNewRoutePushType){
        this.mNewRoutePushType = mNewRoutePushType;
    }
    public int getUpdateRouteSourceType(){
        return mUpdateRouteSourceType;
    }
    public void setUpdateRouteSourceType(int mUpdateRouteSourceType){
        this.mUpdateRouteSourceType = mUpdateRouteSourceType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    @Override
    public String toString(){
        return "mRouteChoseShowEnum = "+mRouteChoseShowEnum+",mNewRoutePushType = "+mNewRoutePushType+"，mUpdateRouteSourceType = "+mUpdateRouteSourceType+"，mContent = "+mContent;
    }

    /**
     * Reads only the push type, update source and content keys, so mRouteChoseShowEnum stays 0.
     * Missing int keys read as 0 and a missing content reads as "", so a Bundle with none of these
     * keys gives 0, 0 and "". A null bundle throws NullPointerException.
     */
    public static QuickRouteGuideMode prease(Bundle bundle){
        QuickRouteGuideMode mode = new QuickRouteGuideMode();
        mode.setNewRoutePushType(bundle.getInt("enPushType"));
        mode.setUpdateRouteSourceType(bundle.getInt("enUpdateRouteSource"));
        mode.setContent(bundle.getString("moreQuickRoute", ""));
        return mode;
    }
}
