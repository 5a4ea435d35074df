package com.baidu.navi.view;

/** What a history list tells its page: a travel reference entry opened, a history entry added or deleted. */
public interface TravelRefListener {
    void onEnterTravelRefFragment(int type, boolean bIsFromQuickList);

    void onAddOrDeleteSuccess();
}
