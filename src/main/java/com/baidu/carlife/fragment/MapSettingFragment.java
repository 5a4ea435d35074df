/*
 * Map settings page built on BaseSettingFragment, which takes its title, its list data from
 * MapSettingsProvider and its list handling from MapSettingPresenter.
 */
package com.baidu.carlife.fragment;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.settings.list.MapSettingsProvider;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.feedback.menu.MapSettingPresenter;
import com.baidu.carlife.mvp.data.BaseDataRepository;
import com.baidu.carlife.arch.item.ObservableListAdapter;

public class MapSettingFragment extends BaseSettingFragment<SettingItem> {

    @Override
    protected String getTitle() {
        return getStringUtil(R.string.galdera_person_ctrl_map_setting);
    }

    @Override
    protected BaseDataRepository<SettingItem> createDataRepository() {
        return new MapSettingsProvider();
    }

    @Override
    protected ObservableListAdapter<SettingItem> createPresenter() {
        return new MapSettingPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom bar is set on every resume, not only at creation.
        setBottomBarStatus(true);
    }
}
