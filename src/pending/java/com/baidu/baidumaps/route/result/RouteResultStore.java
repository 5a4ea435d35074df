/*
 * Holds the most recent parsed route and search results, one public field per result kind, in a
 * single lazily created instance. loadByType takes a result type id and refreshes only the
 * matching field from SearchResolver, leaving the others as they were; clearData sets fields back
 * to null.
 */
package com.baidu.baidumaps.route.result;

import com.baidu.entity.pb.Bus;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.IndoorNavi;
import com.baidu.entity.pb.Mrtl;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.entity.pb.WalkPlan;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.platform.comapi.search.AddrListResult;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.convert.ResultCache;

public class RouteResultStore {

    public Bus bus = null;
    public Bus busSecondary = null;

    public WalkPlan mWalkPlan = null;
    public WalkPlan walkPlanAlt = null;

    public Mrtl metro = null;

    public IndoorNavi indoorNavi = null;
    public SusvrResponse susvrResponse = null;

    public PoiResult mPoiResult = null;

    public CityListResult cityListResult = null;

    public Cars mCars = null;

    public AddrListResult addrListResult = null;


    private static RouteResultStore instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the fields themselves
     * are read and written without locking.
     */
    public static synchronized RouteResultStore getInstance() {
        if (instance == null) {
            instance = new RouteResultStore();
        }
        return instance;
    }

    public void clearData() {
        this.bus = null;
        this.busSecondary = null;
        this.mWalkPlan = null;
        this.metro = null;
        this.indoorNavi = null;
        this.susvrResponse = null;
        this.mPoiResult = null;
        this.mCars = null;
        this.addrListResult = null;
    }

    // 按搜索结果类型从缓存中读取对应结果
    public void loadByType(int type){
        // Each case reads the message cached under its own id, except that 28, 29, 30 and 34 all
        // read the Cars result stored under 18. Type 19, and any id without a case, changes no
        // field.
        switch (type) {
            case 10:
                loadBus();
                break;
            case 9:
                loadWalkPlan();
                break;
            case 25:
               loadWalkPlanAlt();
                break;
            case 13:
                loadSusvrResponse();
                break;
            case 20:
                loadMetro();
                break;

            case 22:
                loadIndoorNavi();
                break;
            case 1:
                loadPoiResult();
                break;
            case 2:
                loadCityList();
                break;
            case 3:
                loadAddrList();
                break;

            case 18:
            case 28:
            case 34:
                loadCars();
                break;

            case 29:
                loadCars();
                break;
            case 30:
                loadCars();
                break;
            case 19:
                onEmptyResult();
                break;
            default:
                break;
        }
    }

    private void loadBus() {
        // This cast, and the casts in the other message loaders, throw ClassCastException if the
        // message cached under that id is of another type. A null result simply sets the field to
        // null.
        bus = (Bus) SearchResolver.getInstance().queryMessageLiteResult(10);
    }

    private void loadWalkPlan() {
        mWalkPlan = (WalkPlan) SearchResolver.getInstance().queryMessageLiteResult(9);
    }

    private void loadWalkPlanAlt() {
        walkPlanAlt = (WalkPlan) SearchResolver.getInstance().queryMessageLiteResult(25);
    }
    private void loadSusvrResponse() {
        susvrResponse = (SusvrResponse) SearchResolver.getInstance().queryMessageLiteResult(13);
    }

    private void loadMetro() {
        metro = (Mrtl) SearchResolver.getInstance().queryMessageLiteResult(20);
    }

    private void loadIndoorNavi() {
        indoorNavi = (IndoorNavi) SearchResolver.getInstance().queryMessageLiteResult(22);
    }

    private void loadPoiResult() {
        mPoiResult = (PoiResult) SearchResolver.getInstance().queryMessageLiteResult(1);
    }

    private void loadCityList() {
        ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(2);
        // A missing item, a missing entity, or an entity of another type all leave cityListResult
        // null.
        if (item == null || item.entity == null || !(item.entity instanceof CityListResult)) {
            cityListResult = null;
        } else {
            cityListResult = (CityListResult) item.entity;
        }

    }


    private void loadAddrList() {
        ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(3);
        // Only a missing item is checked: a null entity gives null, and an entity of another type
        // makes the cast throw.
        if (item == null) {
            addrListResult = null;
        } else {
            addrListResult = (AddrListResult) item.entity;
        }
    }


    private void loadCars() {
        // Always reads id 18, whichever car type id selected this loader.
        mCars = (Cars) SearchResolver.getInstance().queryMessageLiteResult(18);
        LogUtil.e("CarResultModel", "parseCarResult 1");
    }


    private void onEmptyResult() {
    }
}
