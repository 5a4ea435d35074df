package com.baidu.navisdk.module.ugc.report.data.datarepository;

/**
 * Hands report panels their item layouts.
 */
public class UgcDataProvider {

    /** The in-navigation report panel's items (accident, congestion, danger, works, closure, ponding). */
    public static UgcLayout obtainUgcNaviLayout() {
        return new UgcLayout(UgcLocalDefaultDataRepository.getInstance().getNaviUgcLayout());
    }
}
