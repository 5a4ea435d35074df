/*
 * Api subclass whose constructors without a class argument pick the handling class from the api
 * type's group, while the constructors taking a class pass it on unchanged. The group is the api
 * type divided by 65536, which matches the bases declared in LogicApiType.
 */
package com.baidu.navisdk.module.routeresult.logic.support.apiconfig;

import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicController;

public class LogicApi extends Api {

    private static final int TOTAL_API_NUMBER = 65536;

    private static final int GLOBAL = 0;

    public LogicApi(int apiType) {
        this(null, apiType, null, false);

        initClazz();
    }

    public LogicApi(int apiType, boolean isSynchronous) {
        this(null, apiType, null, isSynchronous);

        initClazz();
    }

    public LogicApi(int apiType, ApiParam param) {
        this(null, apiType, param, false);

        initClazz();
    }

    public LogicApi(int apiType, ApiParam param, boolean isSynchronous) {
        this(null, apiType, param, isSynchronous);

        initClazz();
    }

    public LogicApi(Class clazz, int apiType) {
        this(clazz, apiType, null, false);
    }

    public LogicApi(Class clazz, int apiType, boolean isSynchronous) {
        this(clazz, apiType, null, isSynchronous);
    }

    public LogicApi(Class clazz, int apiType, ApiParam param) {
        this(clazz, apiType, param, false);
    }

    public LogicApi(Class clazz, int apiType, ApiParam param, boolean isSynchronous) {
        super(clazz, apiType, param, isSynchronous);
    }

    // global api types are handled by the logic controller
    private void initClazz() {
        // Example: Global.ENTER_LIGHT_NAV is 1, and 1 / 65536 is 0, so it goes to
        // RouteResultLogicController; MapLayer.INVALID is 65536, which gives 1, so clazz is not
        // touched here. Integer division truncates toward zero, so a negative type above -65536
        // also counts as global.
        if (apiType / TOTAL_API_NUMBER == GLOBAL) {
            clazz = RouteResultLogicController.class;
        }
    }

}
