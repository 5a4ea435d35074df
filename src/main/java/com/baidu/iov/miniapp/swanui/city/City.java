/*
 * Serves the city picker by turning the requested CityViewData into JSON with Gson and opening the
 * "citySelect" page through CityFragmentNavigator, which receives the caller's callback unchanged.
 */
package com.baidu.iov.miniapp.swanui.city;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;
import com.baidu.iov.aiapp.adapter.ui.model.CityViewData;
import com.baidu.iov.miniapp.swanui.city.util.CityFragmentNavigator;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.google.gson.Gson;

@Keep
@Service
@Singleton
public class City implements ICityPicker {

    @Override
    public void showCityView(CityViewData params, Callback callback) {
        CityFragmentNavigator.openPage("citySelect", new Gson().toJson(params), callback);
    }
}
