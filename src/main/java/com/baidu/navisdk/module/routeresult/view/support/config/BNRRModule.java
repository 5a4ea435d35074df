/*
 * Enum of the route-result view modules, each given a fixed load mode when it is constructed. The
 * panel mask and sub-module list start empty and are filled later by setSubModules, which
 * ModuleConfig.init calls for every constant except INVALID. isUseByThisPanel reads that mask, so
 * it answers false for any panel with a non-zero type until init has run. getSubModules hands out
 * copies of the list, so callers cannot change a module's sub-modules through it.
 */
package com.baidu.navisdk.module.routeresult.view.support.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 模块定义
 */
public enum BNRRModule {
    /**
     * 无效模块
     */
    INVALID(ModuleLoadMode.INVALID),

    /**
     * 全览摘要模块
     */
    LEVEL(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 诱导板模块
     */
    NOTIFY_BANNER(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 全程路况模块
     */
    LONG_DISTANCE(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 黄色诱导模块
     */
    YELLOW_BANNER(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 工具箱模块
     */
    TOOLBOX(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 附近搜模块
     */
    NEARBY_SEARCH(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 路线tab模块
     */
    ROUTE_TAB(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * eta模块
     */
    ETA(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 路线明细模块
     */
    ROUTE_DETAIL(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 底部footer模块
     */
    FOOTER(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 气泡模块
     */
    BUBBLE(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 引导图层
     */
    GUIDE(ModuleLoadMode.NORMAL_BUSINESS_MODULE),

    /**
     * 路线偏好模块
     */
    ROUTE_PREFER(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * ugc模块
     */
    UGC(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 设置模块
     */
    SETTING(ModuleLoadMode.LAZY_BUSINESS_MODE),
    /**
     * 未来行程模块
     */
    FUTURE_TRIP(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * 离线下载模块
     */
    OFFLINE_DOWNLOAD(ModuleLoadMode.LAZY_BUSINESS_MODE),

    /**
     * debug模块
     */
    DEBUG(ModuleLoadMode.LAZY_BUSINESS_MODE);

    /**
     * 模块加载方式
     */
    private ModuleLoadMode mLoadMode;

    /**
     * 使用的panel，包含模块的面板，视觉上看是一块
     */
    private int mUsedByWhatPanel;

    /**
     * 模块包含的子模块
     */
    private SubModule[] mSubModules;

    /**
     * Only the load mode is set here; mUsedByWhatPanel starts at 0 and mSubModules at null.
     */
    BNRRModule(ModuleLoadMode loadMode) {
        mLoadMode = loadMode;
    }

    /**
     * 模块的加载方式
     *
     * @return
     */
    public ModuleLoadMode getLoadMode() {
        return mLoadMode;
    }

    /**
     * 模块名
     *
     * @return
     */
    public String getName() {
        return name();
    }

    /**
     * 当前模块会不会用到该panel
     *
     * @param panel
     * @return
     */
    public boolean isUseByThisPanel(Panel panel) {
        // Example for TOOLBOX after init, with mask 0x04|0x10 = 0x14: CENTER_PANEL gives 0x04 &
        // 0x14 = 0x04, so true; BOTTOM_PANEL gives 0x08 & 0x14 = 0, so false. A panel of type 0
        // passes for any module.
        return (panel.getType() & mUsedByWhatPanel) == panel.getType();
    }

    public ArrayList<SubModule> getSubModules() {
        if (null == mSubModules) {
            return new ArrayList<>();
        }
        // Copies into a new list, so the caller may add or remove entries without touching the
        // enum's array.
        return new ArrayList<>(Arrays.asList(mSubModules));
    }

    /**
     * 设置子模块
     *
     * @param subModules
     */
    public void setSubModules(SubModule... subModules) {
        mSubModules = subModules;
        if (mSubModules != null) {
            for (SubModule subModule : mSubModules) {
                // Bits are only OR-ed in and never cleared, so calling this again keeps the panels
                // of earlier sub-modules. Each sub-module's panel must already be set, otherwise
                // getPanel() is null and getType() throws.
                mUsedByWhatPanel |= subModule.getPanel().getType();
            }
        }
    }

    /**
     * 该模块是否有效
     *
     * @return
     */
    public boolean isValid() {
        // Of the declared constants, only INVALID uses ModuleLoadMode.INVALID, so it is the only
        // one reported as invalid.
        return null != mLoadMode && mLoadMode != ModuleLoadMode.INVALID;
    }

    @Override
    public String toString() {
        return "BNRRModule{" +
                "name=" + name() +
                ", mLoadMode=" + mLoadMode +
                ", mUsedByWhatPanel=" + mUsedByWhatPanel +
                ", mSubModules=" + Arrays.toString(mSubModules) +
                '}';
    }
}
