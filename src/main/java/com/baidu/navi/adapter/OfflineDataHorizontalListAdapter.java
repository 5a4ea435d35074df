package com.baidu.navi.adapter;

import android.content.Context;

import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;

import java.util.List;

/** The landscape list: every province in one row, those not downloaded first. */
public class OfflineDataHorizontalListAdapter extends OfflineDataListAdapter {

    public OfflineDataHorizontalListAdapter(Context context, OfflineDataAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected List<OfflineDataInfo> loadData() {
        List<OfflineDataInfo> list = BNOfflineDataManager.getInstance().getUndowloadList();
        list.addAll(BNOfflineDataManager.getInstance().getDownloadedList());
        return list;
    }
}
