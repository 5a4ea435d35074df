package com.baidu.iov.aiapp.adapter.ui.city;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.CityViewData;

/**
 * The host's city picker, handed out by ServiceProvider.provideCity(): shows the picker for the given cities and
 * reports the city the user picks.
 */
public interface ICityPicker {

    void showCityView(CityViewData params, Callback callback);

    /** Told the picked city and the location known when it was picked. */
    interface Callback {
        void onCitySelected(CityData.City city, CityData.CityLocation location);

        /** The picker could not be shown or answered (the host's picker reports none of these yet). */
        default void onFailed() {
        }

        /** The user left the picker without a city. */
        default void onCancel() {
        }
    }
}
