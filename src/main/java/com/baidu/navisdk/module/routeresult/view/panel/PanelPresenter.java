/*
 * Base presenter for one route-result panel: it works out which panel it serves from its concrete
 * subclass, groups that panel's sub-modules by init time, and builds the panel's views in three
 * stages. The constructor attaches itself to the PanelContract.View and fetches the shared
 * PanelInitState for its panel from ViewContext. onCreate inflates the parent view, fills the
 * three sub-module sets and registers the subclass's API executor and message handler. Loading
 * setup runs from onReady; normal setup runs from onShowComplete, or from onReady when the route
 * was pre-calculated; delay setup runs from onPartShowComplete. Each stage calls the view first,
 * then the subclass's param setter, then initData and the stage's init method on every module
 * controller found in the shared module map, and onDestroy unregisters, clears references and lets
 * the subclass tear down its module views.
 */
package com.baidu.navisdk.module.routeresult.view.panel;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.BottomPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.center.CenterPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.head.HeadPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.IBNRRPanel;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.panel.screen.ScreenPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.panelstate.PanelInitState;
import com.baidu.navisdk.module.routeresult.view.support.panelstate.PanelViewInitState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses must supply initData, unInitModuleView, getApiExecutor and getMessageHandler; most
 * IBNRRPanel callbacks in this class are empty hooks for subclasses to override.
 */
public abstract class PanelPresenter implements IBNRRPanel, PanelContract.Presenter {

    private static final String TAG = "PanelPresenter";

    // 当LoadingView显示时，需要初始化的SubModule，通过初始化位置判断放入SubModuleSet中
    private HashSet<SubModule> mShowInLoadingStateSubModules;
    // 当NormalView显示时，需要初始化的SubModule，通过初始化位置判断放入SubModuleSet中
    private HashSet<SubModule> mShowInNormalStateSubModules;
    // 当DelayView显示时，需要初始化的SubModule，通过初始化位置判断放入SubModuleSet中
    private HashSet<SubModule> mShowInDelayStateSubModules;
    // 当前PanelPresenter管理的BNRRModule实例Map
    protected ConcurrentHashMap<BNRRModule, IBNRRModuleController> mModuleMap;
    // 页面间共享的ViewContext
    protected ViewContext mViewContext;
    // 当前PanelPresenter管理的Panel，在initPanel中进行初始化。

    protected Panel mPanel = Panel.INVALID;

    // View层的PanelView接口，当前类中的方法，会在View层的PanelView中进行实现，数据处理在PanelView类中实现，或由PanelView直接调用。
    private PanelContract.View mRootView;

    // 对于当前PanelView，当前的初始化状态保存，对于PanelView中的各种View，在Loading，Normal，Delay这三种View展示过程中，根据当前状态判断是否需要重复初始化
    private PanelInitState mPanelInitState;

    /**
     * A null rootView or a null ViewContext makes the constructor stop early, which leaves mPanel
     * as INVALID, mPanelInitState null and the view without a presenter.
     */
    public PanelPresenter(PanelContract.View rootView, ConcurrentHashMap<BNRRModule, IBNRRModuleController> moduleMap) {
        mRootView = rootView;
        mModuleMap = moduleMap;
        if (mRootView == null) {
            return;
        }
        mViewContext = mRootView.getViewContext();
        if (mViewContext == null) {
            return;
        }

        // initPanel has to run before getPanelState, otherwise the lookup would use INVALID
        // instead of this presenter's real panel.
        mRootView.setPresenter(this);

        // 根据当前的类型来初始化当前Panel的对象
        initPanel();

        // 从ViewContext中获取当前PanelView的状态
        mPanelInitState = mViewContext.getPanelState(mPanel);
    }

    /**
     * PanelPresenter作为PanelPresenter，在UI初始化时需要做的事情，在此处完成
     */
    @Override
    public void onCreate() {
        if (mRootView == null) {
            return;
        }

        // 初始化PanelView的布局，放到ParentView中。
        mRootView.initParentView();

        // 初始化当前的模块的SubModuleSet，并根据当前的各个SubModule的初始化条件进行不同的初始化阶段的添加
        initSubModuleSet();

        // Both registrations are keyed by this.getClass(), the concrete subclass, and each is
        // skipped when the subclass returns null.
        registerApiExecutor();
        registerMsgHandler();
    }

    /**
     * 将当前PanelPresenter中的所有SubModule根据初始化时机添加到不同Set中，在当前Panel进行Loading，Normal或Delay各个阶段进行初始化时使用
     */
    private void initSubModuleSet() {
        // 创建SubModuleSet，在View的创建的不同阶段，即在LoadingView，NormalView，或DelayView创建时进行各自不同的初始化，将不同的初始化放到相应的map中。
        mShowInLoadingStateSubModules = new HashSet<>();
        // All three sets are created before the early returns, so an invalid panel or one without
        // sub-modules ends up with empty sets, and every stage then skips the module calls.
        mShowInNormalStateSubModules = new HashSet<>();
        mShowInDelayStateSubModules = new HashSet<>();

        // 如果当前是非法的Panel，则不进行后续的初始化
        if (!mPanel.isValid()) {
            return;
        }
        // 如果当前Panel未管理任何SubModule，则不进行后续相关的操作
        if (mPanel.getSubModules() == null || mPanel.getSubModules().length == 0) {
            return;
        }
        // 根据当前的Panel配置的SubModule数组，根据当前的初始化时机放入到相应的SubModuleSet中待后期进行相应的初始化。
        for (SubModule subModule : mPanel.getSubModules()) {
            // A sub-module lands in at most one set because of the else-if chain; one whose init
            // time matches none of the three values gets no initData and no stage init call at
            // all.
            if (subModule.getInitTime() == SubModule.InitTime.BEFORE_LOADING) {
                mShowInLoadingStateSubModules.add(subModule);
            } else if (subModule.getInitTime() == SubModule.InitTime.AFTER_SHOW) {
                mShowInNormalStateSubModules.add(subModule);
            } else if (subModule.getInitTime() == SubModule.InitTime.AFTER_TAB_SHOW) {
                mShowInDelayStateSubModules.add(subModule);
            }
        }

    }

    /**
     * 初始化LoadingView，如果已经预先算路，则同时初始化Normal页面
     */
    @Override
    public void onReady() {
        // Skips when the shared state already reports the loading view as initialized, so repeated
        // onReady calls do not rebuild it.
        if (mPanelInitState.isLoadingViewInit()) {
            return;
        }

        // 初始化LoadingView
        initLoadingView();

        // With a pre-calculated route the normal view is built right after the loading view, and
        // onShowComplete later finds it done and returns.
        if (mViewContext.isAlreadyPreCalcRoute()) {
            // 已预先算路，直接初始化Normal页面
            if (!mPanelInitState.isNormalViewInit()) {
                initNormalView();
            }
        }

    }

    /**
     * 当前PanelPresenter对应的PanelView完成进入动画后，此时需要初始化Normal页面中相关View
     */
    @Override
    public void onShowComplete() {
        // Normal setup may already have run from onReady; the shared state flag keeps it to a
        // single run.
        if (mPanelInitState.isNormalViewInit()) {
            return;
        }
        // 初始化NormalView
        initNormalView();
    }

    /**
     * 当前页面显示后，显示动画完成后，如果需要片段式初始化，则进行片段式初始化。如果已经进行全部初始化，则不需要后续操作。
     */
    @Override
    public void onPartShowComplete() {
        // 根据当前的View初始化状态启动后续的延迟初始化。在此处将当前的所有延迟初始化的View进行初始化
        initDelayView();
    }

    /**
     * 初始化LoadingView中相关的View，该方法在所有View中只进行一次初始化。
     */
    private void initLoadingView() {
        // 当前View的initLoadingView方法，调用子类中的initLoadingView方法来初始化LoadingView
        long start = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initLoadingView --> start init loading view!!!");
        }
        // Catches a presenter whose constructor returned early or one that has been destroyed,
        // since onDestroy nulls both fields.
        if (mRootView == null || mViewContext == null) {
            return;
        }

        // 如果当前的Loading状态已经执行加载过，则不需要再次执行加载，当前方法只执行一次。
        if (mPanelInitState.isLoadingViewInit()) {
            return;
        }

        // 由子类进行数据的初始化
        initData();

        // 在PanelView的InitData初始化之后，再将当前View的状态设置为启动加载状态，防止后续数据未完成刷新或加载，被外部通知调用
        mPanelInitState.setLoadingViewInitState(PanelViewInitState.START_INIT);

        // 调用当前Panel的View层初始化LoadingView，在此方法中进行Loading的View初始化
        mRootView.initLoadingView();

        // 根据当前的View状态和规则来设置当前View中各个SubModule相应的参数，并根据当前的数据状态完成各自的SubModule的初始化
        setSubModulesParamShowInLoading();

        // 初始化当前的Loading状态View的数据，初始化后调用对应的子模块init方法完成当前Loading的初始化
        initSubModulesData(mShowInLoadingStateSubModules);
        // Params are set before initData and the loading init, so each controller has its params
        // when it builds its views. initData always receives null params from these stage methods.
        initSubModulesShowInLoading(mShowInLoadingStateSubModules);

        // 完成当前View的初始化，将初始化状态置为已经初始化完成。
        mPanelInitState.setLoadingViewInitState(PanelViewInitState.END_INIT);
        // The logged time covers the whole stage, including subclass and module work, and is only
        // written when LOGGABLE is on.
        long end = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initLoadingView --> end init loading view!!! cost time is " + (end - start));
        }
    }

    /**
     * Follows the same sequence as initLoadingView, but works on the normal set and does not call
     * the subclass's initData.
     */
    private void initNormalView() {
        // 当前PanelPresenter控制的View层，即PanelView的initNormalView方法，调用PanelView的initNormalView方法初始化PanelView中的储在的真正的View
        long start = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initNormalView --> start init normal view!!!");
        }
        if (mRootView == null || mViewContext == null) {
            return;
        }
        // 如果当前Panel中的所有Normal状态均已经初始化，则不需要再执行当前方法，进行二次初始化
        if (mPanelInitState.isNormalViewInit()) {
            return;
        }

        // 将当前View的状态设置为启动加载状态，防止后续数据未完成刷新或加载，被外部通知调用
        mPanelInitState.setNormalViewInitState(PanelViewInitState.START_INIT);

        // 调用子类实现的initNormalView方法，在此方法中，会在方法中自行初始化当前PanelView中需要真正进行初始化的View视图布局
        mRootView.initNormalView();

        // 当前的数据均已经完成初始化，则可以开始针对当前的Normal状态的View进行数据更新操作
        setSubModulesParamShowInNormal();

        // 进行UI的初始化
        initSubModulesData(mShowInNormalStateSubModules);
        // Only sub-modules whose init time is AFTER_SHOW are in this set.
        initSubModulesShowInNormal(mShowInNormalStateSubModules);
        // 当前的Normal状态管理的View初始化完成
        mPanelInitState.setNormalViewInitState(PanelViewInitState.END_INIT);
        long end = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initNormalView --> end init normal view!!! cost time is " + (end - start));
        }
    }

    /**
     * Third stage, for AFTER_TAB_SHOW sub-modules, started only from onPartShowComplete. That
     * caller does no pre-check, so the flag check inside this method is what stops a second run.
     */
    private void initDelayView() {
        // 当前PanelPresenter控制的View层，即PanelView的initDelayView方法，调用PanelView的initDelayView方法初始化PanelView中的储在的真正的View
        long start = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initDelayView --> start init delay view!!!");
        }
        if (mRootView == null || mViewContext == null) {
            return;
        }
        // 如果当前Panel中的所有Delay状态均已经初始化，则不需要再执行当前方法，进行二次初始化
        if (mPanelInitState.iDelayViewInit()) {
            return;
        }
        // 将当前View的状态设置为启动加载状态，防止后续数据未完成刷新或加载，被外部通知调用
        mPanelInitState.setDelayViewInitState(PanelViewInitState.START_INIT);
        // 调用子类实现的initDelayView方法，在此方法中，会在方法中自行初始化当前PanelView中需要延迟初始化的View视图布局
        mRootView.initDelayView();
        // 当前的数据均已经完成初始化，则可以开始针对当前的Delay状态的View进行数据更新操作
        setSubModulesParamShowInDelay();
        // 进行UI的初始化
        initSubModulesData(mShowInDelayStateSubModules);
        initSubModulesShowInDelay(mShowInDelayStateSubModules);
        // 当前的Delay状态管理的View初始化完成
        mPanelInitState.setDelayViewInitState(PanelViewInitState.END_INIT);
        long end = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initDelayView --> end init delay view!!! cost time is " + (end - start));
        }
    }

    /**
     * PanelPresenter对应的PanelView要被销毁，此时当前的Presenter类也被销毁，销毁当前Presenter中的相关对象或内存等信息
     */
    @Override
    public void onDestroy() {
        // Unregistering must happen before mViewContext is nulled, because both helpers skip the
        // call when the context is gone.
        unRegisterApiExecutor();
        unRegisterMsgHandler();
        // 对Presenter相关的成员变量进行置空销毁
        mModuleMap = null;
        mRootView = null;
        mViewContext = null;
        mPanelInitState = null;
        // 对子模块进行unInitModuleView操作
        unInitModuleView();
        // 使用LeakCannary进行内存泄漏的监控，监控当前的Presenter对象是否正常销毁
        LeakCanaryUtil.watch(this);
    }

    /**
     * Presenter中返回建的处理，True表示当前事件被消耗，False表示当前返回键未被消耗，向上层进行分发消耗。
     * 当前Presenter层不能对返回进行消耗，需要遍历当前Presenter管理的所有SubModule，依次调用其onBackPressed方法，
     * 一旦某个SubModule消耗了当前事件，则后续的SubModule不再调用onBackPressed。
     */
    @Override
    public boolean onBackPressed() {
        // Example: with sub-modules A, B and C where B returns true, A and B are asked, C is not,
        // and the result is true.
        SubModule[] subModules = mPanel.getSubModules();
        boolean isHandle = false;
        for (SubModule subModule : subModules) {
            if (subModule != null) {
                IBNRRModuleController controller = getModuleController(subModule.getModule());
                if (controller != null) {
                    // Because || short-circuits, once isHandle is true no later controller's
                    // onBackPressed is called.
                    isHandle = isHandle || controller.onBackPressed();
                }
            }
        }
        return isHandle;
    }

    /**
     * 当前页面发生了onActivityResult相关事件，代理给当前Presenter处理时，进行事件消耗，也是由当前的所有SubModule进行处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike onBackPressed there is no consumed flag, so every controller that is found
        // receives the result.
        SubModule[] subModules = mPanel.getSubModules();
        for (SubModule subModule : subModules) {
            if (subModule != null) {
                IBNRRModuleController controller = getModuleController(subModule.getModule());
                if (controller != null) {
                    controller.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public PanelContract.View getRootView() {
        return mRootView;
    }

    /**
     * 当前继承自PanelPresenter的类，构建ApiExecutor时，在onCreate中进行ApiExecutor注册调用，
     * 同时在注册前调用getApiExecutor方法，创建对应的IApiExecutor对象
     */
    private void registerApiExecutor() {
        // A null executor means the subclass has none, and nothing is registered.
        if (getApiExecutor() == null) {
            return;
        }
        if (mViewContext != null) {
            mViewContext.registerApiExecutor(this.getClass(), getApiExecutor());
        }
    }

    /**
     * 当前继承自PanelPresenter的类，构建ApiExecutor时，在onDestroy中进行ApiExecutor销毁调用，
     * 同时在注销前调用getApiExecutor方法，获取对应的IApiExecutor对象
     */
    private void unRegisterApiExecutor() {
        // Uses the same null check as registration, so a subclass whose getApiExecutor returns
        // null never reaches ViewContext here.
        if (getApiExecutor() == null) {
            return;
        }
        if (mViewContext != null) {
            mViewContext.unRegisterApiExecutor(this.getClass());
        }
    }

    /**
     * 当前继承自PanelPresenter的类，构建MsgHandler时，在onCreate中进行MsgHandler注册调用，
     * 同时在注册前调用getMessageHandler方法，实例化所构建的MessageHandler对象
     */
    private void registerMsgHandler() {
        // Same pattern as the executor: a null handler from the subclass means nothing is
        // registered.
        if (getMessageHandler() == null) {
            return;
        }
        if (mViewContext != null) {
            mViewContext.registerMsgHandler(this.getClass(), getMessageHandler());
        }
    }

    /**
     * 当前继承自PanelPresenter的类，构建MsgHandler时，在onDestroy中进行MsgHandler注销调用，
     * 同时在注销前调用getMessageHandler方法，调用getMessageHandler方法获取MessageHandler对象
     */
    private void unRegisterMsgHandler() {
        if (getMessageHandler() == null) {
            return;
        }
        if (mViewContext != null) {
            mViewContext.unRegisterMsgHandler(this.getClass());
        }
    }

    /**
     * PanelPresenter类提供的提供其他类使用的统一获取Module实例接口，所有的类在构造Module实例时需要根据需要使用的模块时间来获取相应模块实例。
     */
    protected IBNRRModuleController getModuleController(@NonNull BNRRModule module) {
        // Null means no controller: the map is null after onDestroy, is empty, or has no entry for
        // this module. Callers skip the module in each of these cases.
        if (isMapEmpty()) {
            return null;
        }
        // 如果当前Map中包含需要获取的Module实例，则从Map中获取相应的Module实例，不存在，则返回null
        if (mModuleMap.containsKey(module)) {
            return mModuleMap.get(module);
        }
        return null;
    }

    /**
     * 子类可以调用PanelPresenter类中的setSubModuleParams方法，对当前的需要的SubModule进行初始化
     */
    protected void setSubModuleParams(SubModule subModule, BaseModuleParams params) {
        // A sub-module with a null module, or with no controller in the map, silently drops the
        // params.
        if (isMapEmpty()) {
            return;
        }
        if (subModule.getModule() == null) {
            return;
        }
        if (mModuleMap.containsKey(subModule.getModule())) {
            IBNRRModuleController moduleController = mModuleMap.get(subModule.getModule());

            if (moduleController == null) {
                return;
            }

            moduleController.setParams(subModule, params);
        }

    }

    /**
     * The map check runs on every step, so a map that becomes empty during the walk ends it. Only
     * sub-modules whose module has an entry are passed on, each with null params.
     */
    private void initSubModulesData(HashSet<SubModule> subModuleSet) {
        if (subModuleSet == null || subModuleSet.isEmpty()) {
            return;
        }
        Iterator<SubModule> iterator = subModuleSet.iterator();
        while (iterator.hasNext()) {
            SubModule subModule = iterator.next();
            if (isMapEmpty()) {
                return;
            }
            if (mModuleMap.containsKey(subModule.getModule())) {
                initSubModuleData(subModule, null);
            }
        }
    }

    /**
     * Does nothing when the module has no controller; otherwise it forwards the sub-module and
     * params to that controller's initData.
     */
    private void initSubModuleData(SubModule subModule, Object params) {
        if (isMapEmpty()) {
            return;
        }
        if (mModuleMap.containsKey(subModule.getModule())) {
            IBNRRModuleController iBNRRModuleController = mModuleMap.get(subModule.getModule());
            if (iBNRRModuleController == null) {
                return;
            }
            iBNRRModuleController.initData(subModule, params);
        }
    }

    /**
     * A missing controller moves on to the next sub-module instead of returning. HashSet iteration
     * order is unspecified, so sub-modules are not initialized in the panel's array order.
     */
    private void initSubModulesShowInLoading(HashSet<SubModule> subModuleSet) {
        if (subModuleSet == null || subModuleSet.isEmpty()) {
            return;
        }
        Iterator<SubModule> iterator = subModuleSet.iterator();
        while (iterator.hasNext()) {
            SubModule subModule = iterator.next();
            if (isMapEmpty()) {
                return;
            }
            if (mModuleMap.containsKey(subModule.getModule())) {
                IBNRRModuleController iBNRRModuleController = mModuleMap.get(subModule.getModule());
                if (iBNRRModuleController == null) {
                    continue;
                }
                iBNRRModuleController.initLoadingView(subModule);
            }
        }
    }

    /**
     * Same walk as the loading stage, calling initNormalView on each controller found.
     */
    private void initSubModulesShowInNormal(HashSet<SubModule> subModuleSet) {
        if (subModuleSet == null || subModuleSet.isEmpty()) {
            return;
        }
        Iterator<SubModule> iterator = subModuleSet.iterator();
        while (iterator.hasNext()) {
            SubModule subModule = iterator.next();
            if (isMapEmpty()) {
                return;
            }
            if (mModuleMap.containsKey(subModule.getModule())) {
                IBNRRModuleController iBNRRModuleController = mModuleMap.get(subModule.getModule());
                if (iBNRRModuleController == null) {
                    continue;
                }
                iBNRRModuleController.initNormalView(subModule);
            }
        }
    }

    /**
     * Same walk as the loading stage, calling initDelayView on each controller found.
     */
    private void initSubModulesShowInDelay(HashSet<SubModule> subModuleSet) {
        if (subModuleSet == null || subModuleSet.isEmpty()) {
            return;
        }
        Iterator<SubModule> iterator = subModuleSet.iterator();
        while (iterator.hasNext()) {
            SubModule subModule = iterator.next();
            if (isMapEmpty()) {
                return;
            }
            if (mModuleMap.containsKey(subModule.getModule())) {
                IBNRRModuleController iBNRRModuleController = mModuleMap.get(subModule.getModule());
                if (iBNRRModuleController == null) {
                    continue;
                }
                iBNRRModuleController.initDelayView(subModule);
            }
        }
    }

    /**
     * Subclasses call this to push a page type and state to the sub-modules they choose. An empty
     * or null map stops the loop, while a sub-module without a controller is skipped.
     */
    protected void notifySubModulesState(PageType pageType, PageState pageState, SubModule...subModules) {
        if (subModules == null || subModules.length == 0) {
            return;
        }
        for (SubModule subModule : subModules) {
            if (isMapEmpty()) {
                return;
            }
            if (mModuleMap.containsKey(subModule.getModule())) {
                IBNRRModuleController iBNRRModuleController = mModuleMap.get(subModule.getModule());
                if (iBNRRModuleController == null) {
                    continue;
                }
                iBNRRModuleController.enterState(pageType, pageState);
            }
        }
    }

    /**
     * The empty methods from here on do nothing in this class; subclasses override the ones they
     * need.
     */
    @Override
    public void enterState(PageType pageType, PageState pageState) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onScroll(float distance) {

    }

    @Override
    public void onStatusChanged(PageScrollStatus oldStatus, PageScrollStatus newStatus) {

    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    public void onScrollViewTouchDown() {

    }

    @Override
    public void onScrollViewTouchUp() {

    }

    @Override
    public void onScrollUpAnim() {

    }

    @Override
    public void onScrollDownAnim() {

    }

    @Override
    public void updateDataByIndex(int index) {

    }

    /**
     * 初始化当前Panel的类型，即当前Panel的实现类继承自哪个Panel类，根据当前继承的真实类型，根据固定的Panel类实例化相应的Panel mPanel对象。
     */
    private void initPanel() {
        // The first matching subclass wins. Any other subclass gets INVALID, which leaves all
        // sub-module sets empty in initSubModuleSet.
        if (this instanceof HeadPanelPresenter) {
            mPanel = Panel.HEAD_PANEL;
        } else if (this instanceof CenterPanelPresenter) {
            mPanel = Panel.CENTER_PANEL;
        } else if (this instanceof BottomPanelPresenter) {
            mPanel = Panel.BOTTOM_PANEL;
        } else if (this instanceof ScreenPanelPresenter) {
            mPanel = Panel.SCREEN_PANEL;
        } else {
            mPanel = Panel.INVALID;
        }
    }

    /**
     * 公共判断机制，统一的ModuleController Map容器是否为空的判断方法，在各个方法中，涉及到对Map的遍历，判读，取值等操作时需要进行当前方法判断
     */
    private boolean isMapEmpty() {
        // A null map after onDestroy and an empty map are treated alike; every map access in this
        // class goes through this check first.
        return mModuleMap == null || mModuleMap.isEmpty();
    }

    /**
     * 在不同的子类Presenter中去初始化data数据，在当前的子类中进行initData方法实现。在initLoadingView中初始化View前调用。
     */
    protected abstract void initData();

    /**
     * 由子类PanelPresenter实现对所管理模块View的反初始化，该方法在onDestroy中由当前的PanelPresenter调用。
     */
    protected abstract void unInitModuleView();

    /**
     * 各个不同的Presenter控制的模块，需要根据实际情况返回ApiExecutor对象
     */
    protected abstract IApiExecutor getApiExecutor();

    /**
     * 各个不同的Presenter控制的模块，需要根据实际情况返回MsgHandler对象
     */
    protected abstract IMsgHandler getMessageHandler();
}
