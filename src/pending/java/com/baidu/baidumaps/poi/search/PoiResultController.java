/*
 * Routes finished search results to typed callbacks. dispatchResult maps an integer result type to
 * a query on the SearchResolver singleton, casts what comes back and passes it to the matching on*
 * method. Every on* handler except onSusvrResponse just dismisses the shared MProgressDialog. The
 * only state kept is resultType and resultBytes, which are filled from cache items before their
 * handlers run. launchSearch starts a new search through a fresh PoiSearchLauncher.
 */
package com.baidu.baidumaps.poi.search;

import android.content.DialogInterface;

import com.baidu.baidumaps.poi.model.PoiResultCache;
import com.baidu.baidumaps.poi.detail.SearchHistoryRecorder;
import com.baidu.baidumaps.poi.launcher.PoiSearchLauncher;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.navi.widget.MProgressDialog;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.ShareUrlResult;
import com.baidu.platform.comapi.search.convert.ResultCache;

public class PoiResultController implements PoiSearchCallback {
    public static final String TAG = "PoiCommonController";

    /**
     * Copied from the cache item in the type 6, POI (11, 12, 21) and 506 branches when an item
     * exists. Other branches, and a missing item, leave the previous value in place.
     */
    public int resultType;

    /**
     * Set only in the type 6 branch, to the serialized Inf message. Otherwise it keeps whatever an
     * earlier dispatch stored, or null.
     */
    public byte[] resultBytes;

    /**
     * Dismisses the progress dialog when the user cancels it, the same effect as most result
     * handlers.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            MProgressDialog.dismiss();
        }
    };

    @Override
    public void onSearchLauncher(SearchLauncher searchLauncher) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onPoiResult(PoiResult result) {
        MProgressDialog.dismiss();
    }

    public void onInfResult(Inf result) {
        MProgressDialog.dismiss();
    }

    /**
     * Unlike the other handlers, this one leaves the progress dialog untouched.
     */
    @Override
    public void onSusvrResponse(SusvrResponse result) {
    }

    @Override
    public void onSpecialResult(SpecialResult result) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onCityInfo(CityInfo cityInfo) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onCityList(CityListResult cityList) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onKeyword(String key) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onWordRemoved(String word, int wordType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onWordSelected(String word, int wordType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onWordChanged(String words, int wordType) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onShareUrl(ShareUrlResult shareUrlResult) {
        MProgressDialog.dismiss();
    }

    @Override
    public void onSearchType(int type) {
        MProgressDialog.dismiss();
    }

    /**
     * 统一处理结果
     */
    public void dispatchResult(int type) {
        // Runs for every type, including unknown ones that fall through to default.
        SearchHistoryRecorder.getInstance().disable();
        switch (type) {
            case 2:
                // The resolver's result is cast directly, so a differently typed object here would
                // throw ClassCastException.
                onCityInfo((CityInfo) SearchResolver.getInstance().querySearchResult(5, 1));
                break;
            case 6:
                String id = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                ResultCache.Item item;
                // The string from the resolver is only a key; the actual Inf comes from
                // ResultCache. If no item is cached under it, no handler runs and the dialog stays
                // open.
                item = ResultCache.getInstance().get(id);
                if (item != null) {
                    resultType = item.resultType;
                    Inf inf = (Inf) item.messageLite;
                    // Serializes the protobuf message, so resultBytes holds a byte copy taken
                    // alongside the typed object handed to onInfResult.
                    resultBytes = inf.toByteArray();
                    onInfResult(inf);
                }
                break;
            case 7:
                CityListResult cList = (CityListResult) SearchResolver.getInstance().querySearchResult(2, 1);
                onCityList(cList);
                break;
            case 11:
            case 12:
            case 21:
                // request poi
                PoiResultCache.getInstance().requestIds.clear();
                item = SearchResolver.getInstance().querySearchResultCache(1);
                if (item != null) {
                    resultType = item.resultType;
                    onPoiResult((PoiResult) item.messageLite);
                }
                break;
            case 14:
                String inputSugg = (String) SearchResolver.getInstance()
                        .querySearchResult(10, 0);
                onWordChanged(inputSugg, 10);
                break;
            case 23:
                String inputHistory = (String) SearchResolver.getInstance()
                        .querySearchResult(3, 0);
                onWordRemoved(inputHistory, 3);
                break;
            case 26:
            case 28:
                // Both special-result types read the same cache slot, and this branch does not
                // update resultType.
                item = SearchResolver.getInstance().querySearchResultCache(4);
                if (item != null) {
                    onSpecialResult((SpecialResult) item.messageLite);
                }
                break;
            case 31:
                String keyword = (String) SearchResolver.getInstance().querySearchResult(9, 0);
                onWordSelected(keyword, 9);
                break;
            case 300:
                // Type 300 reads a message result directly rather than a cache item, so a null
                // result is passed through to the handler.
                onSearchLauncher((SearchLauncher) SearchResolver.getInstance()
                        .queryMessageLiteResult(17));
                break;
            case 500:
            case 508:
                // 分享url
                ShareUrlResult shareUrlResult = (ShareUrlResult) SearchResolver.getInstance()
                        .querySearchResult(7, 1);
                onShareUrl(shareUrlResult);
                break;
            case 506:
                item = SearchResolver.getInstance().querySearchResultCache(13);
                if (item != null) {
                    resultType = item.resultType;
                    onSusvrResponse((SusvrResponse) item.messageLite);
                }
                break;
            case 801:
                onKeyword((String) SearchResolver.getInstance().querySearchResult(18, 0));
                break;
            // Unknown types only have the side effect of disabling the history recorder above.
            default:
                break;
        }
    }

    public void launchSearch(SearchLauncher searchLauncher, MainLooperHandler error) {
        // A null launcher returns without touching the error handler or the progress dialog.
        if (searchLauncher == null) {
            return;
        }
        // A new launcher is built per call, so no launcher state carries over between searches.
        PoiSearchLauncher launcher = new PoiSearchLauncher();
        launcher.launch(searchLauncher, error);
    }
}
