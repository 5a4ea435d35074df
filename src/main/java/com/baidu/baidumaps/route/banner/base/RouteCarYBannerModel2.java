/*
 * Plain mutable holder that pairs a tip type and six display flags with the banner info record
 * they describe. RouteCarYBannerModelFactory fills every field from the info, and the view reads
 * the info and the clickable flag. equals and hashCode cover all eight fields, so two models built
 * from equal info records with the same type compare equal.
 */
package com.baidu.baidumaps.route.banner.base;

public class RouteCarYBannerModel2 {

    /**********************************
     *  banner消息数据类型
     **********************************/
    private int tipType;

    /**
     * Mirrors the tip type stored in the banner info. The factory copies it at build time, so a
     * later change on the info object is not reflected here.
     */
    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }


    /**********************************
     *  banner控件相关
     **********************************/
    private boolean global;
    /**
     * Of these flags, RouteCarYBannerView reads only clickable, which decides whether the tip text
     * gets a tap listener.
     */
    private boolean clickable;
    private boolean hasCloseView;
    private boolean hasAnimation;
    private boolean triggerHalfway;
    private boolean calComplete;

    public boolean getGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public boolean getClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean getHasCloseView() {
        return hasCloseView;
    }

    public void setHasCloseView(boolean hasCloseView) {
        this.hasCloseView = hasCloseView;
    }

    public boolean getHasAnimation() {
        return hasAnimation;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public boolean getTriggerHalfway() {
        return triggerHalfway;
    }

    public void setTriggerHalfway(boolean triggerHalfway) {
        this.triggerHalfway = triggerHalfway;
    }

    public boolean getCalComplete() {
        return calComplete;
    }

    public void setCalComplete(boolean calComplete) {
        this.calComplete = calComplete;
    }

    /**********************************
     * banner消息数据本身
     **********************************/
    private RouteCarYBannerInfo2 bannerInfo;

    public RouteCarYBannerInfo2 getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(RouteCarYBannerInfo2 bannerInfo) {
        this.bannerInfo = bannerInfo;
    }


    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouteCarYBannerModel2 that = (RouteCarYBannerModel2) o;

        if (tipType != that.tipType) return false;
        if (global != that.global) return false;
        if (clickable != that.clickable) return false;
        if (hasCloseView != that.hasCloseView) return false;
        if (hasAnimation != that.hasAnimation) return false;
        if (triggerHalfway != that.triggerHalfway) return false;
        if (calComplete != that.calComplete) return false;
        // Null-safe: two null infos are equal, and a null on one side only is unequal; non-null
        // infos defer to the info's own equals.
        return bannerInfo != null ? bannerInfo.equals(that.bannerInfo) : that.bannerInfo == null;
    }

    @Override
    public int hashCode() {
        // Starts from tipType and folds in each field with the usual 31 multiplier. Each boolean
        // adds 1 or 0, and a null info adds 0. Example: type 0 with all flags false and no info
        // hashes to 0.
        int result = tipType;
        result = 31 * result + (global ? 1 : 0);
        result = 31 * result + (clickable ? 1 : 0);
        result = 31 * result + (hasCloseView ? 1 : 0);
        result = 31 * result + (hasAnimation ? 1 : 0);
        result = 31 * result + (triggerHalfway ? 1 : 0);
        result = 31 * result + (calComplete ? 1 : 0);
        result = 31 * result + (bannerInfo != null ? bannerInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label reads RouteCarYBannerModelV2 and the flags print with an "is" prefix, so log
        // text does not match the class or field names exactly.
        return "RouteCarYBannerModelV2{" +
                "tipType=" + tipType +
                ", isGlobal=" + global +
                ", isClickable=" + clickable +
                ", isHasCloseView=" + hasCloseView +
                ", isHasAnimation=" + hasAnimation +
                ", isTriggerHalfway=" + triggerHalfway +
                ", isCalComplete=" + calComplete +
                ", routeCarYBannerInfo=" + bannerInfo +
                '}';
    }
}
