/*
 * Builds one controller for every module whose load mode is not INVALID. Each controller goes into
 * a total map and into the map of each panel that uses it, so the same object can sit in several
 * panel maps. init creates the maps and controllers and destroy releases them. The getters and
 * lookups in between read the current maps, which are null before init and after destroy.
 * Page-state changes are forwarded only to head-panel modules.
 */
package com.baidu.navisdk.module.routeresult.view.support.module;

import com.baidu.navisdk.module.routeresult.interfaces.IController;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.IBNRRStateChange;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.ModuleLoadMode;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class BNRRModuleCenter implements IController, IBNRRStateChange {
    private static final String TAG = "BNRRModuleCenter";

    /**
     * Module控制类的集合
     */
    private ConcurrentHashMap<BNRRModule, IBNRRModuleController> mTotalModuleMap;

    /**
     * 头部视图的Module集合
     */
    private ConcurrentHashMap<BNRRModule, IBNRRModuleController> mTopPanelModuleMap;

    /**
     * 中部视图的Module集合
     */
    private ConcurrentHashMap<BNRRModule, IBNRRModuleController> mCenterPanelModuleMap;

    /**
     * 底部视图的Module集合
     */
    private ConcurrentHashMap<BNRRModule, IBNRRModuleController> mBottomPanelModuleMap;

    /**
     * 满屏视图的Module集合
     */
    private ConcurrentHashMap<BNRRModule, IBNRRModuleController> mScreenPanelModuleMap;


    /**
     * Must run before the getters, preLoadModuleView or any lookup, all of which see null maps
     * until then.
     */
    public void init(ViewContext viewContext) {
        createModules(viewContext);
    }

    public void destroy() {
        destroyModuleMap();
    }

    private void createModules(ViewContext viewContext) {
        // Releases the controllers of any earlier init before the new set replaces them.
        destroyModuleMap();

        mTotalModuleMap = new ConcurrentHashMap<>();
        mTopPanelModuleMap = new ConcurrentHashMap<>();
        mCenterPanelModuleMap = new ConcurrentHashMap<>();
        mBottomPanelModuleMap = new ConcurrentHashMap<>();
        mScreenPanelModuleMap = new ConcurrentHashMap<>();

        IBNRRModuleController moduleController; 
        for (BNRRModule module : BNRRModule.values()) {
            // Modules marked INVALID get no controller and appear in no map.
            if (module.getLoadMode() == ModuleLoadMode.INVALID) {
                continue;
            }

            // ConcurrentHashMap rejects null values, so every module that reaches here needs a
            // case in BNRRModuleFactory; a null controller would make the put below throw
            // NullPointerException.
            moduleController = createModuleController(module, viewContext);
            mTotalModuleMap.put(module, moduleController);

            // The four checks are independent: a module used by both the head and screen panels,
            // for example, goes into both maps with the same controller.
            if (module.isUseByThisPanel(Panel.HEAD_PANEL)) {
                mTopPanelModuleMap.put(module, moduleController);
            }

            if (module.isUseByThisPanel(Panel.CENTER_PANEL)) {
                mCenterPanelModuleMap.put(module, moduleController);
            }

            if (module.isUseByThisPanel(Panel.BOTTOM_PANEL)) {
                mBottomPanelModuleMap.put(module, moduleController);
            }

            if (module.isUseByThisPanel(Panel.SCREEN_PANEL)) {
                mScreenPanelModuleMap.put(module, moduleController);
            }
        }
    }


    /**
     * 根据类型加载Module 这里做复用逻辑
     *
     * @param module
     * @return
     */
    private IBNRRModuleController createModuleController(BNRRModule module, ViewContext viewContext) {
        // Looks in the total map first and asks the factory only when no controller is stored.
        // When called from createModules, the map has just been recreated empty and each module is
        // visited once, so the factory builds every controller.
        if (mTotalModuleMap == null) {
            mTotalModuleMap = new ConcurrentHashMap<>();
        }
        IBNRRModuleController moduleController = null;
        if (mTotalModuleMap.containsKey(module)) {
            moduleController = mTotalModuleMap.get(module);
        }
        if (moduleController == null) {
            moduleController = BNRRModuleFactory.createModuleController(module, viewContext);
        }

        return moduleController;
    }

    /**
     * 预加载模块视图
     */
    public void preLoadModuleView() {
        // Calls initPreLoadView on each stored controller. ConcurrentHashMap gives no iteration
        // order, so modules must not depend on preloading in a particular sequence.
        if (mTotalModuleMap == null || mTotalModuleMap.isEmpty()) {
            return;
        }
        Collection<IBNRRModuleController> moduleList = mTotalModuleMap.values();
        for (IBNRRModuleController item : moduleList) {
            if (item != null) {
                item.initPreLoadView();
            }
        }
    }

    public <T extends BaseModuleParams> void load(T params) {

    }

    public void reset() {

    }

    /**
     * Returns the map itself, not a copy, so destroy or a later init clears it under a caller
     * still holding it; it is null before init and after destroy.
     */
    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> getTotalModuleMap() {
        return mTotalModuleMap;
    }

    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> getTopPanelModuleMap() {
        return mTopPanelModuleMap;
    }

    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> getCenterPanelModuleMap() {
        return mCenterPanelModuleMap;
    }

    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> getBottomPanelModuleMap() {
        return mBottomPanelModuleMap;
    }

    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> getScreenPanelModuleMap() {
        return mScreenPanelModuleMap;
    }

    private void resetModuleMap(ConcurrentHashMap<BNRRModule, IBNRRModuleController> moduleMap) {
        if (moduleMap == null || moduleMap.isEmpty()) {
            return;
        }
        Collection<IBNRRModuleController> moduleList = moduleMap.values();
        for (IBNRRModuleController item : moduleList) {
            if (item != null) {
                LogUtil.e(TAG, "");
            }
        }
    }

    private void destroyModuleMap() {
        // Releases each controller through the total map only. The panel maps hold the same
        // objects, so they are just cleared, and each controller gets one release call.
        if (mTotalModuleMap != null && !mTotalModuleMap.isEmpty()) {
            Collection<IBNRRModuleController> moduleList = mTotalModuleMap.values();
            for (IBNRRModuleController item : moduleList) {
                if (item != null) {
                    LogUtil.e(TAG, "");
                    item.release();
                }
            }
            mTotalModuleMap.clear();
            mTotalModuleMap = null;
        }

        if (mTopPanelModuleMap != null) {
            mTopPanelModuleMap.clear();
            mTopPanelModuleMap = null;
        }
        if (mCenterPanelModuleMap != null) {
            mCenterPanelModuleMap.clear();
            mCenterPanelModuleMap = null;
        }
        if (mBottomPanelModuleMap != null) {
            mBottomPanelModuleMap.clear();
            mBottomPanelModuleMap = null;
        }
        if (mScreenPanelModuleMap != null) {
            mScreenPanelModuleMap.clear();
            mScreenPanelModuleMap = null;
        }
    }

    @Override
    public void enterState(PageType oType, PageState oState) {
        // 将页面状态变化分发给头部视图的Module
        if (mTopPanelModuleMap == null) {
            // Before init or after destroy the head map is null and there is nothing to notify.
            return;
        }
        Collection<IBNRRModuleController> moduleList = mTopPanelModuleMap.values();
        for (IBNRRModuleController moduleController : moduleList) {
            if (moduleController == null) {
                return;
            }
            moduleController.enterState(oType, oState);
        }
    }

    public IBNRRModuleController getModuleController(BNRRModule module) {
        // Returns null when the module has no controller: its load mode is INVALID, or init has
        // not run, or destroy has.
        if (mTotalModuleMap != null && mTotalModuleMap.containsKey(module)) {
            return mTotalModuleMap.get(module);
        }

        return  null;
    }

    public IBNRRModuleModel getModuleModel(BNRRModule module) {
        if (mTotalModuleMap == null || mTotalModuleMap.isEmpty()) {
            return null;
        }
        // The result is null when the module has no controller, or when its controller keeps the
        // default getModel, which returns null.
        IBNRRModuleController item = mTotalModuleMap.get(module);
        if (item != null) {
            return item.getModel();
        }

        return null;
    }
}
