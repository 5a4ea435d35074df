package com.baidu.navisdk.module.routepreference;

import java.util.ArrayList;

/**
 * The route preference items (name and preference bit) and the name of the one currently chosen.
 */
public class RGRouteSortController {

    private static volatile RGRouteSortController sInstance;

    private final ArrayList<RGRouteSortModel> mRouteSortList = new ArrayList<>();

    public static RGRouteSortController getInstance() {
        if (sInstance == null) {
            synchronized (RGRouteSortController.class) {
                if (sInstance == null) {
                    sInstance = new RGRouteSortController();
                }
            }
        }
        return sInstance;
    }

    private RGRouteSortController() {
        // Preference bits as RGRouteSortModel and BNPreferenceControllerV2 read them; 1 is the default.
        mRouteSortList.add(new RGRouteSortModel("智能推荐", 1));
        mRouteSortList.add(new RGRouteSortModel("时间优先", 256));
        mRouteSortList.add(new RGRouteSortModel("少收费", 8));
        mRouteSortList.add(new RGRouteSortModel("躲避拥堵", 16));
        mRouteSortList.add(new RGRouteSortModel("不走高速", 4));
        mRouteSortList.add(new RGRouteSortModel("高速优先", 512));
    }

    public ArrayList<RGRouteSortModel> getRouteSortList() {
        return mRouteSortList;
    }

    /** The name of the first item whose bit is set in the stored preference; the default item's otherwise. */
    public String getCurrentRouteSortName() {
        int prefer = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        for (RGRouteSortModel model : mRouteSortList) {
            if ((prefer & model.mPreferValue) != 0) {
                return model.mItemName;
            }
        }
        return mRouteSortList.get(0).mItemName;
    }

    /** Whether the preference list offers the driving-habit entry: none of its items is one. */
    public boolean isShowDrivingHabitEnter() {
        return false;
    }
}
