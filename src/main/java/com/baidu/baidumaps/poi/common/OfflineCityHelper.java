/*
 * Tells the user that no offline map has been downloaded for a city. For search type 20, it runs a
 * current-city search using the given map bound and the current map level. It resolves the city
 * from the result and shows a toast that names the city, or a generic error text if no name can be
 * found. Any other type shows a generic toast at once. Every one of these paths dismisses the
 * shared progress dialog. showDialog builds the same message as a dialog with the city name
 * highlighted, and replaces a dialog that is already showing.
 */
package com.baidu.baidumaps.poi.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.baidu.galdera.util.ToastUtil2;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.provider.search.controller.NewCurrentCitySearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.widget.BMAlertDialog;
import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineCityHelper {
    /**
     * Holds the last dialog built by showDialog, so that it can be dismissed before a new one is
     * shown.
     */
    private BMAlertDialog offlineDialog;

    /**
     * An opaque ARGB colour (alpha 0xFF), used to draw the city name in the dialog message.
     */
    private static final int HIGHLIGHT_COLOR = 0xFF3385FF;


    public void searchOfflineCity(final int SEARCH_TYPE, MapBound mapBound){
        // Only type 20 starts the network city lookup; every other type falls through to the fixed
        // message.
        if (SEARCH_TYPE == 20) {
            SearchResponse mSearchResponse = new SearchResponse() {
                @Override
                public void onSearchComplete(SearchResponseResult result) {
                    // The progress dialog is dismissed first, so result types other than 4 end
                    // here with nothing else shown.
                    MProgressDialog.dismiss();
                    int resultKey = 0;
                    int resultType = result.getResultType();
                    switch (resultType) {
                        // 城市检索结果
                        case 4:

                            // The result type is mapped to a resolver key. If the stored result is
                            // missing or is not a CityInfo, the method returns silently once the
                            // dialog has been dismissed.
                            resultKey = SearchControl.typeToResultKey(resultType);
                            Object obj = SearchResolver.getInstance().querySearchResult(resultKey, 1);
                            CityInfo resultInfo;
                            if (obj instanceof CityInfo)
                                resultInfo = (CityInfo) obj;
                            else
                                resultInfo = null;
                            if (resultInfo == null)
                                return;
                            // A null or empty name, from a city code of 1 or less, a missing
                            // "name" key or a parse error, falls back to the resolver's error text
                            // for SEARCH_TYPE.
                            String cityName = getOfflineCityName(resultInfo.mCityCode);
                            if (!TextUtils.isEmpty(cityName)) {
                                ToastUtil2.showToast("尚未下载" + cityName + "离线地图，下载后即可在网络不畅时离线搜索");
                            } else
                                ToastUtil2.showToast(SearchResolver.getInstance().getSearchErrorInfo(SEARCH_TYPE));
                            break;
                    }
                }

                @Override
                public void onSearchError(SearchError error) {
                    MProgressDialog.dismiss();
                    ToastUtil2.showToast(SearchResolver.getInstance().getSearchErrorInfo(SEARCH_TYPE));
                }
            };
            // The map level is truncated to an int, so a level of 15.7 is sent as 15.
            NewCurrentCitySearchWrapper wrapper = new NewCurrentCitySearchWrapper(mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel());
            int requestId = SearchControl.searchRequest(wrapper, mSearchResponse);
            // A request id of 0 is treated as failure: the dialog is dismissed and the error text
            // is shown here, instead of waiting for a callback.
            if (requestId == 0) {
                MProgressDialog.dismiss();
                ToastUtil2.showToast(SearchResolver.getInstance().getSearchErrorInfo(SEARCH_TYPE));
            }
        } else {
            MProgressDialog.dismiss();
            ToastUtil2.showToast("尚未下载目标城市离线地图，下载后即可在网络不畅时离线搜索");

        }
    }

    /**
     * Asks the map controller for the city's JSON description and reads its "name" field. It
     * returns null when the id is 1 or less, when the key is absent, or when the JSON fails to
     * parse.
     */
    private String getOfflineCityName(int cityId) {
        String cityName = null;
        MapController mapController = MapViewFactory.getInstance().getMapView().getController();
        // Ids of 1 or less are never looked up.
        if (cityId > 1) {
            try {
                String cityInfo = mapController.getCityInfoByID(cityId);
                JSONObject jsonObject = new JSONObject(cityInfo);
                if (jsonObject.has("name")) {
                    cityName = jsonObject.getString("name");
                }
            } catch (JSONException e) {
                // A parse failure is only logged, and null is returned.
                MLog.d("Offline Pkg Util", e.getMessage());
            }
        }
        return cityName;
    }

    private void showDialog(String cityName){
        // Without a container activity, no dialog can be attached, so the method returns.
        FragmentActivity activity = (FragmentActivity)TaskManagerFactory.getTaskManager().getContainerActivity();
        if(activity == null){
            return;
        }
        SpannableString msg = new SpannableString("尚未下载" + cityName + "离线地图，下载后即可在网络不畅时离线搜索");
        // The span starts at 4, the length of the four-character prefix, and covers the city name.
        // For a two-character name it runs from 4 to 6.
        msg.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), 4, cityName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // An open dialog is dismissed and dropped first, so at most one offline dialog is on
        // screen.
        if(offlineDialog != null && offlineDialog.isShowing()){
            offlineDialog.dismiss();
            offlineDialog = null;
        }
        // The negative button has no listener, so tapping it only closes the dialog.
        offlineDialog = new BMAlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("我知道了", null).create();
        offlineDialog.show();
    }
}
