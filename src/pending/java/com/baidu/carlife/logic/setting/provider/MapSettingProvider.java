/*
 * Builds the map settings rows in a fixed order: offline map and offline route, each with a
 * description and the description layout. A route setting row with the single-text layout follows,
 * added only when CustomVersionManager's isAvailable returns false. Every row has its red point
 * set to false and no switch Property.
 */
package com.baidu.carlife.logic.setting.provider;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.custom.CustomVersionManager;
import com.baidu.carlife.framework.data.DataSource;
import com.baidu.carlife.framework.util.PropertyHelper;
import com.baidu.carlife.logic.setting.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class MapSettingProvider extends DataSource<SettingItem> {

    /**
     * Tag passed to Logger for the empty-list message below.
     */
    private static final String tag = "b";

    @Override
    public List<SettingItem> load() {
        List<SettingItem> items = new ArrayList<>();
        // Title and description are resolved to strings here through AppContext, whereas the later
        // rows pass resource ids to PropertyHelper.ofString.
        SettingItem item1 = SettingItem.Builder.newBuilder()
                                               .title(PropertyHelper.of(AppContext.getInstance().getString(
                                                       R.string.map_setting_offline_map)))
                                               .redPointVisible(PropertyHelper.of(false))
                                               .description(PropertyHelper.of(AppContext.getInstance().getString(R.string.map_setting_description_offline_map)))
                                               .layoutId(PropertyHelper.of(R.layout.item_map_setting_with_description))
                                               .build();
        items.add(PropertyHelper.checkNotNull(item1, "SettingItem should not be null!"));

        SettingItem item3 = SettingItem.Builder.newBuilder()
                                               .title(PropertyHelper.of(AppContext.getInstance().getString(
                                                       R.string.map_setting_offline_route)))
                                               .redPointVisible(PropertyHelper.of(false))
                                               .description(PropertyHelper.ofString(R.string.map_setting_description_offline_route))
                                               .layoutId(PropertyHelper.of(R.layout.item_map_setting_with_description))
                                               .build();
        items.add(PropertyHelper.checkNotNull(item3, "SettingItem should not be null!"));
        // When isAvailable returns true the list has two rows, otherwise three.
        if (!CustomVersionManager.getInstance().isAvailable()) {
            // This row sets no description, so its description Property stays null.
            SettingItem item4 = SettingItem.Builder.newBuilder()
                                                   .title(PropertyHelper.ofString(R.string.map_setting_route_setting))
                                                   .redPointVisible(PropertyHelper.of(false))
                                                   .layoutId(PropertyHelper.of(R.layout.item_setting_single_text))
                                                   .build();
            items.add(PropertyHelper.checkNotNull(item4, "SettingItem should not be null!"));
        }

        // The guard only logs, and the list is still returned to the caller as it is.
        if (items.size() == 0) {
            Logger.log(tag, "MapSetting subtitle view is empty!");
        }
        return items;
    }
}
