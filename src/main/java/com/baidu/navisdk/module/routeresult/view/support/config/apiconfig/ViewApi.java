/*
 * Builds an Api request for the route-result view layer and, when no target class is given, picks
 * the receiver from the request number. Request numbers are split into blocks of 0x10000, one
 * block per owner, and the quotient apiType / 0x10000 selects either the global view controller or
 * one of the four panel presenters. Constructors that take a Class keep the class passed in and
 * skip that lookup.
 */
package com.baidu.navisdk.module.routeresult.view.support.config.apiconfig;

import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewController;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.BottomPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.center.CenterPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.head.HeadPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.screen.ScreenPanelPresenter;

/**
 * api接口类
 */
public class ViewApi extends Api{

    /**
     * Block size per owner is 0x10000 = 65536, so numbers 0–65535 go to the global owner,
     * 65536–131071 to the head panel, and so on.
     */
    private static final int TOTAL_API_NUMBER = 0x10000;//每个面板占用的api编号区间大小

    /**
     * These are the quotients of apiType / TOTAL_API_NUMBER, and they must agree with the group
     * bases used in ViewApiType.
     */
    private static final int GLOBAL = 0;

    private static final int HEAD_PANEL = 1;

    private static final int CENTER_PANEL = 2;

    private static final int BOTTOM_PANEL = 3;

    private static final int SCREEN_PANEL = 4;

    public ViewApi(int apiType) {
        // initClazz runs after the chained constructor, because it reads super.apiType, which that
        // constructor stores.
        this(null, apiType, null, false);
        initClazz();
    }

    public ViewApi(int apiType, boolean callToUI) {
        this(null, apiType, null, callToUI);
        initClazz();
    }

    public ViewApi(int apiType, ApiParam apiParam) {
        this(null, apiType, apiParam, false);
        initClazz();
    }

    public ViewApi(int apiType, ApiParam apiParam, boolean callToUI) {
        this(null, apiType, apiParam, callToUI);
        initClazz();
    }

    public ViewApi(Class clazz, int apiType) {
        this(clazz, apiType, null, false);
    }

    public ViewApi(Class clazz, int apiType, boolean callToUI) {
        this(clazz, apiType, null, callToUI);
    }

    public ViewApi(Class clazz, int apiType, ApiParam apiParam) {
        this(clazz, apiType, apiParam, false);
    }


    /**
     * @param clazz final class to receive the api call
     * @param apiType api type
     * @param apiParam
     * @param callToUI boolean call to ui or not
     */
    public ViewApi(Class clazz, int apiType, ApiParam apiParam, boolean callToUI) {
        super(clazz, apiType, apiParam, callToUI);
    }

    private void initClazz() {
        int apiType = super.apiType;
        // For example, 131073 / 65536 = 2, so CenterPanel.GET_PREFER_BUTTON_VIEW goes to
        // CenterPanelPresenter, and 262145 / 65536 = 4 gives ScreenPanelPresenter.
        int titleIndex = apiType / TOTAL_API_NUMBER;//取整则表示它属于哪个主类
        switch (titleIndex) {
            case GLOBAL:
                clazz = RouteResultViewController.class;
                break;
            case HEAD_PANEL:
                clazz = HeadPanelPresenter.class;
                break;
            case CENTER_PANEL:
                clazz = CenterPanelPresenter.class;
                break;
            case BOTTOM_PANEL:
                clazz = BottomPanelPresenter.class;
                break;
            case SCREEN_PANEL:
                clazz = ScreenPanelPresenter.class;
                break;
            // A quotient of 5 or more, meaning any number from 327680 up, leaves clazz null.
            default:
                clazz = null;
                break;
        }
    }

}
