package com.baidu.navi.adapter;

import android.content.Context;

import com.baidu.carlife.R;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;

import java.util.List;

/** The portrait list: one tab at a time, the provinces not downloaded (with their tasks) or those downloaded. */
public class OfflineDataVerticalListAdapter extends OfflineDataListAdapter {
    private boolean mIsUndownload = true;

    public OfflineDataVerticalListAdapter(Context context, OfflineDataAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected List<OfflineDataInfo> loadData() {
        return mIsUndownload ? BNOfflineDataManager.getInstance().getUndowloadList()
                : BNOfflineDataManager.getInstance().getDownloadedList();
    }

    /** On the downloaded tab the button deletes the data. */
    @Override
    protected String actionText(OfflineDataInfo model) {
        if (mIsUndownload) {
            return super.actionText(model);
        }
        return mContext.getResources().getStringArray(R.array.offline_data_actions)[5];
    }

    public boolean getmIsUndownload() {
        return mIsUndownload;
    }

    public void updateUserClickStatus(Boolean isUndownload) {
        mIsUndownload = isUndownload;
    }
}
