/*
 * Turns a BNRRModule value into a new controller instance through a single switch, handing each
 * constructor the view context and the same enum value. It keeps no state and caches nothing, so
 * every call builds a fresh object. Reuse of controllers is left to BNRRModuleCenter, which calls
 * this only when its total map has no entry for the module. Modules without a case get null.
 */
package com.baidu.navisdk.module.routeresult.view.support.module;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.bubble.BNRRBubbleController;
import com.baidu.navisdk.module.routeresult.view.support.module.debug.BNRRDebugController;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.BNRREtaController;
import com.baidu.navisdk.module.routeresult.view.support.module.footer.BNRRFooterController;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRFutureTripController;
import com.baidu.navisdk.module.routeresult.view.support.module.guide.BNRRGuideController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.level.BNRRLevelController;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.BNRRLongDistanceController;
import com.baidu.navisdk.module.routeresult.view.support.module.nearbysearch.BNRRNearbySearchController;
import com.baidu.navisdk.module.routeresult.view.support.module.notify.BNRRNotifyBannerController;
import com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload.BNRROfflineDownLoadController;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.BNRRRouteDetailController;
import com.baidu.navisdk.module.routeresult.view.support.module.routeprefer.BNRRRoutePreferController;
import com.baidu.navisdk.module.routeresult.view.support.module.routetab.BNRRRouteTabController;
import com.baidu.navisdk.module.routeresult.view.support.module.setting.BNRRSettingController;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.BNRRToolboxController;
import com.baidu.navisdk.module.routeresult.view.support.module.ugc.BNRRUgcController;
import com.baidu.navisdk.module.routeresult.view.support.module.yellowbanner.BNRRYellowBannerController;

/**
 * Module工厂类
 *
 */
public class BNRRModuleFactory {

    /**
     * 创建Module
     * @param type  module类型
     * @return
     */
    public static IBNRRModuleController createModuleController(BNRRModule type, ViewContext viewContext) {
        // Holds the result across the switch; it stays null unless a case below assigns it.
        IBNRRModuleController uiModuleController = null;
        // Switching on a null enum throws NullPointerException, so type must be non-null; 18
        // module values have a case here.
        switch (type) {
            case FOOTER:
                // Each constructor receives type, so the controller knows which module it serves;
                // for controllers extending BNRRAbsModuleController, this enum's name becomes the
                // log TAG.
                uiModuleController = new BNRRFooterController(viewContext, type);
                break;

            case TOOLBOX:
                uiModuleController = new BNRRToolboxController(viewContext, type);
                break;
            case FUTURE_TRIP:
                uiModuleController = new BNRRFutureTripController(viewContext, type);
                break;
            case UGC:
                uiModuleController = new BNRRUgcController(viewContext, type);
                break;

            case NOTIFY_BANNER:
                uiModuleController = new BNRRNotifyBannerController(viewContext, type);
                break;
            case ROUTE_PREFER:
                uiModuleController = new BNRRRoutePreferController(viewContext, type);
                break;

            case ROUTE_DETAIL:
                uiModuleController = new BNRRRouteDetailController(viewContext, type);
                break;
            case ETA:
                uiModuleController = new BNRREtaController(viewContext, type);
                break;
            case SETTING:
                uiModuleController = new BNRRSettingController(viewContext, type);
                break;
            case ROUTE_TAB:
                uiModuleController = new BNRRRouteTabController(viewContext, type);
                break;
            case YELLOW_BANNER:
                uiModuleController = new BNRRYellowBannerController(viewContext, type);
                break;
            case LEVEL:
                uiModuleController = new BNRRLevelController(viewContext, type);
                break;
            case DEBUG:
                uiModuleController = new BNRRDebugController(viewContext, type);
                break;
            case GUIDE:
                uiModuleController = new BNRRGuideController(viewContext, type);
                break;
            case NEARBY_SEARCH:
                uiModuleController = new BNRRNearbySearchController(viewContext, type);
                break;
            case LONG_DISTANCE:
                uiModuleController = new BNRRLongDistanceController(viewContext, type);
                break;
            case BUBBLE:
                uiModuleController = new BNRRBubbleController(viewContext, type);
                break;
            case OFFLINE_DOWNLOAD:
                uiModuleController = new BNRROfflineDownLoadController(viewContext, type);
                break;
            // Any BNRRModule value without a case falls through with null. Give a module a case
            // here unless its load mode is INVALID, because BNRRModuleCenter puts the result into
            // a ConcurrentHashMap, which throws on null.
            default:
                break;
        }
        // The caller receives either a newly built controller or null, never a shared instance.
        return uiModuleController;
    }
}
