/*
 * Builds help settings rows from a string array resource, one single-text row per entry. It leaves
 * out the feedback and common question rows when SettingsManager asks for help items to be hidden.
 * Only rows whose text contains the feedback string read a red point flag from SettingPrefs.
 */
package com.baidu.carlife.logic.setting.provider;

import com.baidu.carlife.R;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.framework.data.DataSource;
import com.baidu.carlife.framework.observable.Property;
import com.baidu.carlife.framework.util.PropertyHelper;
import com.baidu.carlife.logic.setting.SettingPrefs;
import com.baidu.carlife.logic.setting.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSettingProvider extends DataSource<SettingItem> {

    /**
     * Both texts are read when the class initializes, so AppContext must already be set up before
     * this class is first used.
     */
    private static final String feedbackText = AppContext.getInstance().getResources().getString(R.string.feedback);

    private static final String commonQuestionText
            = AppContext.getInstance().getResources().getString(R.string.commonquestion_setting_title);

    @Override
    public List<SettingItem> load() {
        List<SettingItem> items = new ArrayList<>();
        String[] strings = AppContext.getInstance().getResources().getStringArray(R.array.home_help_items);
        for (String string : strings) {
            if (SettingsManager.getInstance().shouldHideHelpItems()) {
                // Whole-string equality is used here, while createItem matches the red point by
                // substring.
                if (string.equals(feedbackText) || string.equals(commonQuestionText)) {
                    continue;
                }
            }
            items.add(PropertyHelper.checkNotNull(createItem(string), "SettingItem should not be null!"));
        }
        return items;
    }

    private SettingItem createItem(String string) {
        Property<String> property = new Property<>();
        property.set(string);
        Property<Integer> property1 = new Property<>();
        property1.set(R.layout.item_setting_single_text);
        // The red point is shown only when the entry contains the feedback text and the stored
        // flag is true; every other row gets false.
        boolean redPointVisible = false;
        if (string.contains(feedbackText)) {
            redPointVisible = SettingPrefs.isFeedbackRedPointShown();
        }
        return SettingItem.Builder.newBuilder()
                                  .layoutId(property1)
                                  .title(property)
                                  .redPointVisible(PropertyHelper.of(redPointVisible))
                                  .build();
    }

}
