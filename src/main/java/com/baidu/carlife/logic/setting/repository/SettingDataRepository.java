package com.baidu.carlife.logic.setting.repository;

import static com.baidu.carlife.arch.util.LiveDataUtils.createLiveData;
import static com.baidu.carlife.arch.util.LiveDataUtils.createStringLiveData;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.setting.SettingPrefs;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.settings.model.SettingItem.SettingItemBuilder;
import com.baidu.carlife.mvp.data.BaseDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The help page's rows, at the positions FeedbackItemFactory answers: common questions (0), feedback (1).
 * Only the feedback row can show a red point (SettingPrefs' feedback flag).
 */
public class SettingDataRepository extends BaseDataRepository<SettingItem> {

    @Override
    public List<SettingItem> buildSettingItems() {
        List<SettingItem> items = new ArrayList<>();
        items.add(createItem(R.string.home_more_common_question, false));
        items.add(createItem(R.string.feedback, SettingPrefs.isFeedbackRedPointShown()));
        return items;
    }

    private SettingItem createItem(int titleId, boolean redPoint) {
        return SettingItemBuilder.newBuilder()
                .title(createStringLiveData(titleId))
                .layoutRes(createLiveData(R.layout.item_setting_single_text))
                .redPointState(createLiveData(redPoint))
                .build();
    }
}
