/*
 * Sub-modules of the route-result view, each given a fixed init time when constructed. Its panel
 * and owning module are assigned afterwards through setters during ModuleConfig.init, and both
 * getters return null before that. BNRRModule reads each sub-module's panel to build its own mask
 * of the panels it uses. isValid looks only at the init time, so it gives the same answer before
 * and after the wiring.
 */
package com.baidu.navisdk.module.routeresult.view.support.config;

/**
 * 子模块
 */
public enum SubModule {

    INVALID(InitTime.INVALID),

    /**
     * 全览摘要
     */
    SUB_LEVEL(InitTime.BEFORE_LOADING),

    /**
     * 诱导板
     */
    SUB_NOTIFY_BANNER(InitTime.AFTER_SHOW),

    /**
     * 路况按钮
     */
    SUB_LONG_DISTANCE_BUTTON(InitTime.AFTER_SHOW),

    /**
     * 路况面板
     */
    SUB_LONG_DISTANCE_REFRESH(InitTime.MANUAL_CLICK),

    /**
     * 工具箱收起
     */
    SUB_TOOLBOX_PACK_UP(InitTime.AFTER_SHOW),

    /**
     * 工具箱展开
     */
    SUB_TOOLBOX_EXPANSION(InitTime.MANUAL_CLICK),

    /**
     * 单条黄色tip
     */
    SUB_SINGLE_YELLOW_BANNER(InitTime.AFTER_SHOW),

    /**
     * 多条黄色tip
     */
    SUB_MULTI_YELLOW_BANNER(InitTime.MANUAL_CLICK),

    /**
     * 附近搜索过滤条件
     */
    SUB_NEARBY_SEARCH_FILTER(InitTime.MANUAL_CLICK),

    /**
     * 附近搜索结果列表
     */
    SUB_NEARBY_SEARCH_PANEL(InitTime.MANUAL_CLICK),

    /**
     * 模式tab
     */
    SUB_ROUTE_TAB(InitTime.AFTER_SHOW),

    /**
     * eta
     */
    SUB_ETA(InitTime.AFTER_TAB_SHOW),

    /**
     * 路线明细
     */
    SUB_ROUTE_DETAIL(InitTime.AFTER_TAB_SHOW),

    /**
     * footer
     */
    SUB_FOOTER(InitTime.AFTER_TAB_SHOW),

    /**
     * 气泡
     */
    SUB_BUBBLE(InitTime.AFTER_SHOW),

    /**
     * 引导
     */
    SUB_GUIDE(InitTime.AFTER_SHOW),

    /**
     * 路线偏好面板
     */
    SUB_ROUTE_PREFER_PANEL(InitTime.MANUAL_CLICK),

    /**
     * 路线偏好详情
     */
    SUB_ROUTE_PREFER_DETAIL(InitTime.MANUAL_CLICK),

    /**
     * ugc上报
     */
    SUB_UGC_REPORT(InitTime.MANUAL_CLICK),

    /**
     * ugc报错
     */
    SUB_UGC_REPORT_ERROR(InitTime.MANUAL_CLICK),

    /**
     * ugc事件
     */
    SUB_UGC_EVENT(InitTime.MANUAL_CLICK),

    /**
     * 设置
     */
    SUB_SETTING(InitTime.MANUAL_CLICK),

    /**
     * 未来行程
     */
    SUB_FUTURE_TRIP(InitTime.MANUAL_CLICK),

    /**
     * 离线下载
     */
    SUB_OFFLINE_DOWNLOAD(InitTime.MANUAL_CLICK),

    /**
     * debug
     */
    SUB_DEBUG(InitTime.MANUAL_CLICK);

    /**
     * 依赖的panel
     */
    private Panel mPanel;

    /**
     * 属于哪个模块
     */
    private BNRRModule mModule;

    /**
     * 初始化时机
     */
    private InitTime mInitTime;

    /**
     * Only the init time is fixed here; mPanel and mModule start as null.
     */
    SubModule(InitTime initTime) {
        this.mInitTime = initTime;
    }

    public Panel getPanel() {
        return mPanel;
    }

    /**
     * Overwrites the panel without any check. The value set here is what BNRRModule.setSubModules
     * ORs into its module's panel mask, so it must be set before that call.
     */
    public void setPanel(Panel panel) {
        this.mPanel = panel;
    }

    public BNRRModule getModule() {
        return mModule;
    }

    /**
     * Overwrites the owner with no check that the owning module lists this sub-module.
     */
    public void setModule(BNRRModule module) {
        this.mModule = module;
    }

    public InitTime getInitTime() {
        return mInitTime;
    }

    /**
     * 是否有效
     *
     * @return
     */
    public boolean isValid() {
        // Among the declared constants, only INVALID is built with InitTime.INVALID, so it is the
        // only one that returns false.
        return mInitTime != null && mInitTime != InitTime.INVALID;
    }

    /**
     * Every constant passes a non-null init time, so the mInitTime.name() call below needs no null
     * guard, unlike mPanel and mModule.
     */
    @Override
    public String toString() {
        // Before ModuleConfig.init has run, mPanel and mModule are null and are printed as
        // null.
        return "SubModule{" +
                "name=" + name() +
                ", mPanel=" + (mPanel == null ? null : mPanel.name()) +
                ", mModule=" + (mModule == null ? null : mModule.name()) +
                ", mInitTime=" + mInitTime.name() +
                '}';
    }

    /**
     * 初始化时机
     */
    public enum InitTime {

        /**
         * Only SubModule.INVALID uses this value, and that is what makes its isValid return false.
         */
        INVALID,

        /**
         * 页面加载前初始化
         */
        BEFORE_LOADING,

        /**
         * 页面显示后初始化
         */
        AFTER_SHOW,

        /**
         * 当模式tab显示时候
         */
        AFTER_TAB_SHOW,

        /**
         * 手动点击进行初始化
         */
        MANUAL_CLICK
    }
}
