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

    /** The map corrections (mayi) panel's items. */
    public static UgcLayout obtainUgcNaviMayiLayout() {
        return new UgcLayout(UgcLocalDefaultDataRepository.getInstance().getMayiUgcLayout());
    }

    /** The map correction at the given place of the mayi panel, with its option lists. */
    public static UgcLayout obtainMayiUgcNaviSubLayout(int position) {
        ArrayList<UgcBaseDataModel> items = new ArrayList<>(1);
        items.add(new UgcLayout(UgcLocalDefaultDataRepository.getInstance().getMayiUgcLayout()).getParentItem(position));
        return new UgcLayout(items);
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
