/*
 * For code 20, runs a current-city search over the given map bound. The async callback resolves
 * the city and shows a toast with its name, or an error text. Any other code shows a fixed toast
 * at once. Most paths dismiss the shared MProgressDialog before the toast; a successful send
 * leaves that to the callback. showPrompt builds a dialog with a coloured span over the city name
 * and replaces any dialog of this instance still showing.
 */
package com.baidu.baidumaps.poi.detail;

import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.galdera.util.ToastUtil;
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
import com.baidu.carlife.core.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineCityMapPrompt {

    /**
     * Last dialog created by showPrompt, kept so the next call can dismiss it.
     */
    private BMAlertDialog promptDialog;
    private static final int highlightColor = 0xFF3385FF;

    public void searchOfflineCityMap(int i, MapBound mapBound) {
        // Only code 20 sends a search; every other code goes straight to the offline-map toast.
        if (i == 20) {
            SearchResponse searchResponse = new SearchResponse() {
                @Override
                public void onSearchComplete(SearchResponseResult searchResponseResult) {
                    // Dismissed first, so the progress dialog closes even on the early returns
                    // below.
                    MProgressDialog.dismiss();

                    int resultType = searchResponseResult.getResultType();
                    // Only result type 4 is handled; other types return with no toast.
                    if (resultType != 4) {
                        return;
                    }

                    int resultKey = SearchControl.typeToResultKey(resultType);
                    Object result = SearchResolver.getInstance().querySearchResult(resultKey, 1);
                    // A non-CityInfo or missing result gives null and a silent return.
                    CityInfo cityInfo = result instanceof CityInfo ? (CityInfo) result : null;

                    if (cityInfo == null) {
                        return;
                    }

                    int cityCode = cityInfo.mCityCode;
                    String cityName = getCityNameById(cityCode);

                    // A null or empty city name falls back to the resolver's error text for code
                    // i.
                    if (!TextUtils.isEmpty(cityName)) {
                        ToastUtil.showToast("" + cityName + "离线地图，下载后即可在网络不畅时离线搜索");
                    } else {
                        ToastUtil.showToast(SearchResolver.getInstance().getSearchErrorInfo(i));
                    }
                }

                @Override
                public void onSearchError(SearchError searchError) {
                    MProgressDialog.dismiss();
                    ToastUtil.showToast(SearchResolver.getInstance().getSearchErrorInfo(i));
                }
            };
            // The map level from MapInfoProvider is truncated to int.
            NewCurrentCitySearchWrapper searchParam = new NewCurrentCitySearchWrapper(mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel());
            int searchResult = SearchControl.searchRequest(searchParam, searchResponse);

            // A zero return is handled here like a failed request: the dialog is dismissed and the
            // error text shown.
            if (searchResult == 0) {
                MProgressDialog.dismiss();
                ToastUtil.showToast(SearchResolver.getInstance().getSearchErrorInfo(i));
            }
        } else {
            MProgressDialog.dismiss();
            ToastUtil.showToast("尚未下载目标城市离线地图，下载后即可在网络不畅时离线搜索");
        }
    }

    private String getCityNameById(int cityId) {
        MapController controller = MapViewFactory.getInstance().getMapView().getController();

        // Ids of 1 or below return null without a query; the controller is fetched before this
        // check.
        if (cityId <= 1) {
            return null;
        }

        try {
            String cityJson = controller.getCityInfoByID(cityId);
            JSONObject jsonObject = new JSONObject(cityJson);
            // A missing "name" key gives null; a JSONException is logged and also gives null.
            String name = jsonObject.has("name") ? jsonObject.getString("name") : null;
            return name;
        } catch (JSONException e) {
            LogUtil2.log("Offline Pkg Util", e.getMessage());
            return null;
        }
    }

    private void showPrompt(String cityName) {
        // With no container activity, no dialog is shown.
        FragmentActivity activity = (FragmentActivity) TaskManagerFactory.getTaskManager().getContainerActivity();
        if (activity == null) {
            return;
        }

        SpannableString content = new SpannableString("" + cityName + "离线地图，下载后即可在网络不畅时离线搜索");
        content.setSpan(new ForegroundColorSpan(highlightColor), 4, cityName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A dialog still showing is dismissed and dropped, so this instance has at most one prompt
        // up at a time.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        }

        promptDialog = new BMAlertDialog.Builder(activity)
                .setMessage(content)
                .setNegativeButton("", null)
                .create();
        promptDialog.show();
    }
}
