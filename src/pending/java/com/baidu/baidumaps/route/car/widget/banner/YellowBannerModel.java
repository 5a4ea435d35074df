/*
 * Holds the display settings for one banner: the tip-type code, six behaviour flags and the
 * YellowBannerInfo the model was built from. YellowBannerModelFactory.create fills every field
 * from the info's tip type. YellowBannerView then reads the info and the clickable flag through
 * the getters. equals compares all eight fields and hands the info comparison to
 * YellowBannerInfo.equals.
 */
package com.baidu.baidumaps.route.car.widget.banner;

public class YellowBannerModel {

    private int tipType;  // 类别
    private boolean isGlobal; //是否全局的
    private boolean isClickable; //是否可以点击
    private boolean isHasCloseView; //是否包含关闭按钮
    private boolean isHasAnimation; //是否有动画
    private boolean isTriggerHalfway; //是否中途触发
    private boolean isCalComplete; //是否算路完成
    private YellowBannerInfo bannerInfo; //黄条信息

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isHasCloseView() {
        return isHasCloseView;
    }

    public void setHasCloseView(boolean hasCloseView) {
        isHasCloseView = hasCloseView;
    }

    public boolean isHasAnimation() {
        return isHasAnimation;
    }

    public void setHasAnimation(boolean hasAnimation) {
        isHasAnimation = hasAnimation;
    }

    public boolean isTriggerHalfway() {
        return isTriggerHalfway;
    }

    public void setTriggerHalfway(boolean triggerHalfway) {
        isTriggerHalfway = triggerHalfway;
    }

    public boolean isCalComplete() {
        return isCalComplete;
    }

    public void setCalComplete(boolean calComplete) {
        isCalComplete = calComplete;
    }

    public YellowBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(YellowBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    /**
     * This is value equality over every field. The exact-class check means an instance of a
     * subclass never equals an instance of this class, even when all fields match. The seven
     * primitive fields are compared first, so the possibly costly info comparison runs only when
     * all of them agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        YellowBannerModel that = (YellowBannerModel) obj;

        if (tipType != that.tipType) {
            return false;
        }
        if (isGlobal != that.isGlobal) {
            return false;
        }
        if (isClickable != that.isClickable) {
            return false;
        }
        if (isHasCloseView != that.isHasCloseView) {
            return false;
        }
        if (isHasAnimation != that.isHasAnimation) {
            return false;
        }
        if (isTriggerHalfway != that.isTriggerHalfway) {
            return false;
        }
        if (isCalComplete != that.isCalComplete) {
            return false;
        }
        // Null info on both sides counts as a match. Null on only one side fails without calling
        // equals.
        return bannerInfo != null ? bannerInfo.equals(that.bannerInfo) : that.bannerInfo == null;
    }

    @Override
    public String toString() {
        // Prints every field, and the info appears through its own toString. The leading label is
        // fixed text and does not come from the class name, so search logs for the label as
        // printed.
        return "RouteCarYBannerModelV2{" + "tipType=" + tipType + ", isGlobal=" + isGlobal
                + ", isClickable=" + isClickable + ", isHasCloseView=" + isHasCloseView
                + ", isHasAnimation=" + isHasAnimation + ", isTriggerHalfway=" + isTriggerHalfway
                + ", isCalComplete=" + isCalComplete + ", routeCarYBannerInfo=" + bannerInfo
                + '}';
    }
}
