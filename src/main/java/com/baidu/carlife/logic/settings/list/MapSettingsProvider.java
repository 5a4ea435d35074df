/*
 * Builds the map settings list fresh on each call: an offline map row and an offline route row,
 * both with a description layout and the red point off. A route setting row in a single-text
 * layout follows only when CustomManager reports that no connection is available. Each item passes
 * through requireNonNull with a message, and switchState is never set, so these items carry a null
 * switch state.
 */
package com.baidu.carlife.logic.settings.list;

import static com.baidu.carlife.arch.util.LiveDataUtils.createLiveData;
import static com.baidu.carlife.arch.util.LiveDataUtils.createStringLiveData;
import static com.baidu.carlife.arch.util.LiveDataUtils.requireNonNull;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.settings.model.SettingItem.SettingItemBuilder;
import com.baidu.carlife.mvp.data.BaseDataRepository;
import com.baidu.carlife.arch.util.LiveDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图设置页
 *
 */
public class MapSettingsProvider extends BaseDataRepository<SettingItem> {

    private static final String TAG = "b";

    /**
     * Titles come either as a string already read through GaldeRaContext or from a resource id
     * through createStringLiveData; both reach the builder as string observables.
     */
    @Override
    public List<SettingItem> buildSettingItems() {
        // A new list is made on each call, so callers never share or alter an earlier result.
        List<SettingItem> settingItems = new ArrayList<>();

        // 离线地图
        settingItems.add(requireNonNull(
                SettingItemBuilder.newBuilder()
                        .title(createLiveData(GaldeRaContext.getInstance().getString(R.string.map_setting_offline_map)))
                        .layoutRes(createLiveData(R.layout.item_map_setting_with_description))
                        .description(createLiveData(GaldeRaContext.getInstance().getString(R.string.map_setting_description_offline_map)))
                        .redPointState(createLiveData(false))
                        .build(),
                "SettingItem should not be null!"
        ));

        // 离线路线
        settingItems.add(requireNonNull(
                SettingItemBuilder.newBuilder()
                        .title(createLiveData(GaldeRaContext.getInstance().getString(R.string.map_setting_offline_route)))
                        .layoutRes(createLiveData(R.layout.item_map_setting_with_description))
                        .description(LiveDataUtils.createStringLiveData(R.string.map_setting_description_offline_route))
                        .redPointState(createLiveData(false))
                        .build(),
                "SettingItem should not be null!"
        ));

        // 路线设置
        if (!CustomManager.getInstance().isConnectionAvailable()) {
            // Added only when isConnectionAvailable returns false: in that case the list holds 3
            // items, and when it returns true the list holds 2.
            settingItems.add(requireNonNull(
                    SettingItemBuilder.newBuilder()
                            .title(createStringLiveData(R.string.map_setting_route_setting))
                            .layoutRes(createLiveData(R.layout.item_setting_single_text))
                            .redPointState(createLiveData(false))
                            .build(),
                    "SettingItem should not be null!"
            ));
        }

        if (settingItems.size() == 0) {
            LogUtil2.debug(TAG, "MapSetting subtitle view is empty!");
        }

        return settingItems;
    }
}
