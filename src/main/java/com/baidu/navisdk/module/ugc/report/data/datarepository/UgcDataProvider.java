package com.baidu.navisdk.module.ugc.report.data.datarepository;

import java.util.ArrayList;

/**
 * Hands report panels their item layouts.
 */
public class UgcDataProvider {

    /** The in-navigation report panel's items (accident, congestion, danger, works, closure, ponding). */
    public static UgcLayout obtainUgcNaviLayout() {
        return new UgcLayout(UgcLocalDefaultDataRepository.getInstance().getNaviUgcLayout());
    }

    /** The event of the given type of the in-navigation panel, with its option lists (details page). */
    public static UgcLayout obtainUgcNaviSubLayout(int type) {
        ArrayList<UgcBaseDataModel> items = new ArrayList<>(1);
        for (UgcBaseDataModel item : UgcLocalDefaultDataRepository.getInstance().getNaviUgcLayout()) {
            if (item != null && item.type == type) {
                items.add(item);
            }
        }
        return new UgcLayout(items);
    }
}
