/*
 * Defines what the route result page exposes to other code, on top of the map and lifecycle
 * contracts it extends. Callers get the page's panel views and logic controller, read or replace
 * the current route search parameters, start a search and keep the toolbox in step. Changes to the
 * search parameters reach listeners added through register, and onInputChanged carries a changed
 * parameter set to both views and logic. Several boolean queries report page state, such as
 * whether the map triggered the page or whether route calculation is currently suppressed.
 */
package com.baidu.navisdk.module.routeresult;

import android.view.View;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.interfaces.IMapInterface;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultLifeCycle;
import com.baidu.navisdk.module.routeresult.logic.interfaces.IRouteResultLogicController;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.OnSearchParamsChangeListener;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;

/**
 * 路线页项目管控器
 * 管控页面功能，归总页面暴露对外接口
 */
public interface IBNRouteResultPageController extends IMapInterface, IRouteResultLifeCycle {

    /**
     * This is one of the page's view regions, alongside the screen, center and bottom panels.
     */
    View getHeadPanelView();

    /**
     * 获取屏幕区域内全屏的view
     *
     * @return
     */
    View getScreenPanelView();

    View getCenterPanelView();

    View getBottomPanelView();

    IRouteResultLogicController getLogicController();

    /**
     * 设置滚动回调
     *
     * @param callback
     */
    void setScrollCallback(IRouteBaseScrollCallback callback);

    /**
     * 获取当前页面路线搜索参数数据
     *
     * @return
     */
    BNRRRouteSearchParam getSearchParam();

    /**
     * 设置当前页面路线搜索参数数据
     */
    void setSearchParam(BNRRRouteSearchParam param);

    /**
     * 设置当前页面路线搜索参数数据
     * 不通知回调
     */
    void setSearchParamWithoutNotify(BNRRRouteSearchParam param);

    /**
     * 发起路线搜索
     *
     * @param param
     * @return
     */
    boolean searchRoute(BNRRRouteSearchParam param);

    /**
     * 设置工具箱选中的item
     * 更新工具箱UI
     *
     * @param itemInfo
     */
    void updateToolboxItemInfo(ItemInfo itemInfo);

    /**
     * 更新工具箱数据
     */
    void updateToolboxModel();

    int getBottomHeight();

    /**
     * 通知路线参数发生改变，刷新视图和逻辑中联动处理
     *
     * @param searchParam
     */
    void onInputChanged(BNRRRouteSearchParam searchParam);

    /**
     * Adds a listener for search-parameter changes. Remove it with unRegister when its owner goes
     * away, because this interface offers no other way to drop it.
     */
    void register(OnSearchParamsChangeListener listener);

    void unRegister(OnSearchParamsChangeListener listener);

    /**
     * Passes an action code with two integer arguments and an object payload toward navigation.
     */
    void sendMessageToNav(int action, int arg1, int arg2, Object obj);

    /**
     * 是否通过旧版图触发切屏到本页面
     *
     * @return
     */
    boolean isDrawRouteByMap();

    /**
     * 当前是否不请求算路的情况
     * 此处为全局情况，当前不请求算路，上层认为路线结果为空
     * 如需要更细化控制，请使用其他细化接口
     *
     * @return true:不请求算路
     * false:正常
     */
    boolean isNotCalcWhenOnValue();

    /**
     * 深度睡眠，算路无结果时，新建路线触发预算路
     * 触发条件是（深度睡眠为true，算路无结果）
     */
    boolean isTriggerPreCalcRoute();

    /**
     * 深度睡眠，算路无结果时，新建路线触发预算路
     * 触发条件是（深度睡眠为true，算路无结果）
     *
     * @param trigger
     */
    void setTriggerPreCalcRoute(boolean trigger);

    /**
     * 模拟点击专业导航按钮
     *
     * @return
     */
    boolean performClickProNavBtn();

    /**
     * 添加途经点
     *
     * @param node
     * @return
     */
    boolean addApproachNode(RoutePlanNode node);

    void cancelBindRoute();
}
