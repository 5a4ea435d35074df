/*
 * One picker group: a keyword, its CityData.City items and an enabled flag that starts true, so a
 * new instance counts as enabled until setEnabled(false) is called.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

public class PickerState {
    private String keyword;
    private List<CityData.City> items;
    private boolean enabled = true;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<CityData.City> getItems() {
        return items;
    }

    public void setItems(List<CityData.City> items) {
        this.items = items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
