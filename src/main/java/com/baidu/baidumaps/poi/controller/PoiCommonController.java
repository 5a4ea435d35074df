/*
 * A base SearchResultListener that routes a finished search to a typed callback.
 * dispatchResultShow maps a search type to the SearchResolver or ResultCache slot holding its
 * result, casts it, and calls the matching onXxxComplete method. Almost every callback here only
 * dismisses the global MProgressDialog, so an override drops that dismissal unless it calls super.
 * For cached POI and suggestion results, resultType (and for details pbDetailData) is written
 * before the callback runs, so overrides can read them.
 */
package com.baidu.baidumaps.poi.controller;

import android.content.DialogInterface;

import com.baidu.baidumaps.poi.common.FavoriteRecorder;
import com.baidu.baidumaps.poi.controller2.CityParser;
import com.baidu.baidumaps.poi.model.PoiResultCache;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.ShareUrlResult;
import com.baidu.platform.comapi.search.convert.ResultCache;

public class PoiCommonController implements SearchResultListener {

    public static final String TAG = "PoiCommonController";

    /**
     * Written only by the detail, POI-list and suggestion branches; other search types leave the
     * previous value in place.
     */
    public int resultType;
    /**
     * Serialized form of the last detail result shown; only the type-6 branch writes it.
     */
    public byte[] pbDetailData;

    /**
     * Cancelling only dismisses the dialog; nothing else is done on cancel.
     */
    public DialogInterface.OnCancelListener mSearchCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            MProgressDialog.dismiss();
        }
    };

    public void dispatchResultShow(int SearchType) {
        // Stopped before the switch, so it runs even for unknown types that fall to default.
        FavoriteRecorder.getInstance().stop();
        switch (SearchType) {
            case 2:
                // Reads slot 5 with argument 1, unlike the slots read with 0 below; the cast is
                // unchecked, so a result of another class throws ClassCastException.
                onCityInfoComplete((CityInfo) SearchResolver.getInstance().querySearchResult(5, 1));
                break;
            case 6: {
                // The resolver yields a string used as the ResultCache key; on a cache miss no
                // callback runs and the dialog stays open.
                String poiDetail = (String) SearchResolver.getInstance()
                        .querySearchResult(
                                6, 0);
                ResultCache.Item item = ResultCache.getInstance().get(poiDetail);
                if (item != null) {
                    resultType = item.resultType;
                    Inf inf = (Inf) item.messageLite;
                    pbDetailData = inf.toByteArray();
                    onPoiDetailComplete(inf);
                }
                break;
            }
            case 7: {
                // Passed on as is, with no null check, unlike the cache-based branches.
                CityListResult crLi = (CityListResult) SearchResolver.getInstance()
                        .querySearchResult(
                                2, 1);
                onCityListComplete(crLi);
                break;
            }
            // Types 26 and 28 share cache slot 4 and the same callback.
            case 26:
            case 28: {
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(4);
                if (item != null) {
                    onSpecialQueryComplete((SpecialResult) item.messageLite);
                }
                break;
            }
            case 31: {
                String footRoute = (String) SearchResolver.getInstance()
                        .querySearchResult(9, 0);
                // The int passed along is the resolver slot the string came from (9 here, 3 and 10
                // below), not the search type.
                onFootRouteComplete(footRoute, 9);
                break;
            }
            case 801: {
                String mCarRoute = (String) SearchResolver.getInstance().querySearchResult(18, 0);
                onMCarRouteComplete(mCarRoute);
                break;
            }
            case 300: {
                // A message lookup, not the string or cache-item lookups used by the other
                // branches.
                SearchLauncher parser = (SearchLauncher) SearchResolver.getInstance().queryMessageLiteResult(17);
                onClientInvokeComplete(parser);
                break;
            }
            case 23: {
                String listInfo = (String) SearchResolver.getInstance()
                        .querySearchResult(3, 0);
                onAddListComplete(listInfo, 3);
                break;
            }
            case 14: {
                String busRoute = (String) SearchResolver.getInstance()
                        .querySearchResult(
                                10, 0);
                onBusRouteComplete(busRoute, 10);
                break;
            }
            case 11:
            case 12: {
                // The shared PoiResultCache indexes are cleared before the lookup, so they are
                // empty even if the cache then misses.
                PoiResultCache.getInstance().indexes.clear();
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(1);
                if (item != null) {
                    resultType = item.resultType;
                    onPoiListComplete((PoiResult) item.messageLite);
                }
                break;
            }
            case 21: {
                // Same steps as types 11 and 12.
                PoiResultCache.getInstance().indexes.clear();
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(1);
                if (item != null) {
                    resultType = item.resultType;
                    onPoiListComplete((PoiResult) item.messageLite);
                }
                break;
            }
            case 506: {
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(13);
                if (item != null) {
                    resultType = item.resultType;
                    onSugSearchComplete((SusvrResponse) item.messageLite);
                }
                break;
            }
            // Types 500 and 508 share slot 7 with argument 1.
            case 500:
            case 508:
                ShareUrlResult surlResult = (ShareUrlResult) SearchResolver
                        .getInstance().querySearchResult(
                                7, 1);
                onShareUrlComplete(surlResult);
                break;
            // Unknown types do nothing beyond stopping the FavoriteRecorder.
            default:
                break;
            }
    }

    @Override
    public void onMCarRouteComplete(String carRoute) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onFootRouteComplete(String footRoute, int SearchType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onPoiListComplete(PoiResult poiLi) {
        MProgressDialog.dismiss();
    }

    /**
     * Runs after resultType and pbDetailData have been set from the same cache item.
     */
    public void onPoiDetailComplete(Inf inf) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onError(int errNo) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onAddListComplete(String listInfo, int SearchType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onCityListComplete(CityListResult crLi) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onSugSearchComplete(SusvrResponse suggestionResult) {}

    @Override
    public void onBusRouteComplete(String busRoute, int SearchType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onSpecialQueryComplete(SpecialResult specialResult) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onCityInfoComplete(CityInfo cir) {
       MProgressDialog.dismiss();
    }

    @Override
    public void onShareUrlComplete(ShareUrlResult result) {
        MProgressDialog.dismiss();
    }

    public void onClientfuncInvoke(SearchLauncher requestParser, MainLooperHandler mainLooperHandler) {
        // A null launcher is ignored; otherwise a new CityParser checks it on the given handler,
        // and no dialog is dismissed.
        if (requestParser != null) {
            new CityParser().checkLauncher(requestParser, mainLooperHandler);
        }
    }

    @Override
    public void onClientInvokeComplete(SearchLauncher parser) {
        MProgressDialog.dismiss();
    }
}
