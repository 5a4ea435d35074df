package com.baidu.carlife.mvp.data;

import com.baidu.carlife.arch.data.ListDataSource;

import java.util.List;

/**
 * A settings page's rows: each load builds them anew, so they show the current state.
 */
public abstract class BaseDataRepository<T> extends ListDataSource<T> {

    public abstract List<T> buildSettingItems();

    @Override
    public void loadData() {
        setItems(buildSettingItems());
    }
}
