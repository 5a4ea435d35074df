/*
 * Supplies default behaviour for route-result module controllers: it stores the view context, the
 * module and a per-submodule parameter map. The controller callbacks are empty or only log, for
 * subclasses to override. Parameters go in with setParams and subclasses read them back through
 * getParams.
 */
package com.baidu.navisdk.module.routeresult.view.support.module;

import android.content.Intent;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.EnumMap;

/**
 * Module控制类的抽象类，承载了公用的通用属性
 *
 */
public abstract class BNRRAbsModuleController implements IBNRRModuleController {
    /**
     * Set once from the module's enum name, so each module logs under its own tag.
     */
    protected final String TAG;

    // Module的视图上下文
    protected ViewContext mViewContext;

    // Module标识
    protected BNRRModule mModule;

    // Module的参数列表
    protected EnumMap<SubModule, BaseModuleParams> mParamsMap;

    public BNRRAbsModuleController(ViewContext viewContext, BNRRModule module) {
        mViewContext = viewContext;
        mModule = module;
        TAG = module.name();
    }

    @Override
    public <T extends BaseModuleParams> void setParams(SubModule type, T params) {
        // The map is created on first use, so getParams returns null until setParams has been
        // called. A later call with the same type replaces the earlier params, and EnumMap rejects
        // a null type with NullPointerException.
        if (mParamsMap == null) {
            mParamsMap = new EnumMap<>(SubModule.class);
        }
        mParamsMap.put(type, params);
    }

    @Override
    public void initData(SubModule type, Object data) {

    }

    @Override
    public void initPreLoadView() {
        // The init*View defaults only log, and only when LogUtil.LOGGABLE is set.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start init preload view!!!");
        }
    }

    @Override
    public void initLoadingView(SubModule type) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start init loading view!!!");
        }
    }

    @Override
    public void initNormalView(SubModule type) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start init normal view!!!");
        }
    }

    @Override
    public void initDelayView(SubModule type) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start init delay view!!!");
        }
    }

    @Override
    public IBNRRModuleModel getModel() {
        // No model by default; BNRRModuleCenter.getModuleModel passes this null on to its caller.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * 获取参数，参数需先通过setParams方法放入集合
     *
     * @param type
     * @return
     */
    protected final BaseModuleParams getParams(SubModule type) {
        if (mParamsMap == null) {
            return null;
        }
        return mParamsMap.get(type);
    }

    @Override
    public void release() {
        // Drops the view context reference, then hands the object to LeakCanaryUtil.watch; code
        // running after release must not rely on mViewContext.
        mViewContext = null;
        LeakCanaryUtil.watch(this);
    }
}
