/*
 * Holds the latest result of each search type in public fields on one shared instance, filled by
 * loadResult from the search resolver's cached results. loadResult maps a scene id to a loader,
 * and each loader overwrites only its own field. Other fields therefore keep earlier results until
 * clearResults sets them all to null. Most loaders cast the protobuf message stored under their
 * id, while the city and address lists come from the result cache entity instead.
 */
package com.baidu.baidumaps.searchresult;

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

public class SearchResultModel {

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls get the same object.
     */
    private static SearchResultModel instance;
    public Bus busRoute = null;
    /**
     * No method in this class writes lastBus except clearResults.
     */
    public Bus lastBus = null;
    public WalkPlan walkPlan = null;
    public WalkPlan transitWalkPlan = null;
    public Mrtl subwayResult = null;
    public IndoorNavi indoorNavi = null;
    public SusvrResponse susvrResponse = null;
    public PoiResult poiResult = null;
    public CityListResult cityListResult = null;
    public Cars cars = null;
    public AddrListResult addrListResult = null;

    public static synchronized SearchResultModel getInstance() {
        if (instance == null) {
            instance = new SearchResultModel();
        }
        return instance;
    }

    /**
     * 清空模型数据
     */
    public void clearResults() {
        busRoute = null;
        lastBus = null;
        walkPlan = null;
        transitWalkPlan = null;
        subwayResult = null;
        indoorNavi = null;
        susvrResponse = null;
        poiResult = null;
        cityListResult = null;
        cars = null;
        addrListResult = null;
    }

    /**
     * 从数据引擎提供数据到本地数据模型中区
     *
     * @param sceneId 上下文场景标识ID。每个上下文场景ID对应不同的数据模型数据。
     */
    public void loadResult(int sceneId) {
        // Ids that are not listed fall to default and change nothing. Ids 18, 28, 29, 30 and 34
        // all load cars, and each reads the message stored under id 18, so sceneId 30 still fills
        // cars from the id 18 result.
        switch (sceneId) {
            case 1:
                loadPoiResult();
                break;
            case 2:
                loadCityList();
                break;
            case 3:
                loadAddrList();
                break;
            case 9:
                loadWalkPlan();
                break;
            case 10:
                loadBusResult();
                break;
            case 13:
                loadSusvrResponse();
                break;
            case 18:
            case 28:
            case 34:
                loadCars();
                break;
            case 19:
                // Id 19 is accepted but loads nothing.
                noop();
                break;
            case 20:
                loadMrtl();
                break;
            case 22:
                loadIndoorNavi();
                break;
            case 25:
                loadTransitWalkPlan();
                break;
            case 29:
                loadCars();
                break;
            case 30:
                loadCars();
                break;
            default:
                break;
        }
    }

    private void loadBusResult() {
        // Each loader queries the resolver with its own scene id and casts the message to the
        // field's type. The field is replaced on every call, whatever the query returns.
        busRoute = (Bus) SearchResolver.getInstance().queryMessageLiteResult(10);
    }

    private void loadWalkPlan() {
        walkPlan = (WalkPlan) SearchResolver.getInstance().queryMessageLiteResult(9);
    }

    private void loadTransitWalkPlan() {
        transitWalkPlan = (WalkPlan) SearchResolver.getInstance().queryMessageLiteResult(25);
    }

    private void loadSusvrResponse() {
        susvrResponse = (SusvrResponse) SearchResolver.getInstance().queryMessageLiteResult(13);
    }

    private void loadMrtl() {
        subwayResult = (Mrtl) SearchResolver.getInstance().queryMessageLiteResult(20);
    }

    private void loadIndoorNavi() {
        indoorNavi = (IndoorNavi) SearchResolver.getInstance().queryMessageLiteResult(22);
    }

    private void loadPoiResult() {
        poiResult = (PoiResult) SearchResolver.getInstance().queryMessageLiteResult(1);
    }

    private void loadCityList() {
        ResultCache.Item cityListResultItem = SearchResolver.getInstance().querySearchResultCache(2);
        // The entity is taken only when it is non-null and is a CityListResult; in any other case
        // the field is reset to null.
        if (cityListResultItem != null && cityListResultItem.entity != null && (cityListResultItem.entity instanceof CityListResult)) {
            cityListResult = (CityListResult) cityListResultItem.entity;
        } else {
            cityListResult = null;
        }
    }

    private void loadAddrList() {
        ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(3);
        // A missing cache item resets the field, while a present item's entity is cast without a
        // type check.
        if (item == null) {
            addrListResult = null;
        } else {
            addrListResult = (AddrListResult) item.entity;
        }
    }

    private void noop() {

    }

    private void loadCars() {
        // Always queries id 18, whichever car scene id triggered the call.
        cars = (Cars) SearchResolver.getInstance().queryMessageLiteResult(18);
        LogUtil.e("CarResultModel", "parseCarResult 1");
    }


}
