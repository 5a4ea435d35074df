package com.baidu.navi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.SDCardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the offline data page: a province's name, its task's state and a button for the page's listener.
 * Starting, resuming and updating a province's data go to BNOfflineDataManager once a network is there.
 */
public abstract class OfflineDataListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final OfflineDataAdapterListener mListener;
    protected final List<OfflineDataInfo> mData = new ArrayList<>();
    private long mTotalDownloadSize;
    private long mDiskSpace;

    public OfflineDataListAdapter(Context context, OfflineDataAdapterListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** The provinces this list shows, read anew from the manager. */
    protected abstract List<OfflineDataInfo> loadData();

    /** The button's text for a row. */
    protected String actionText(OfflineDataInfo model) {
        return mContext.getResources().getStringArray(R.array.offline_data_actions)[model.mTaskStatus];
    }

    public void updateData() {
        mData.clear();
        mData.addAll(loadData());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OfflineDataInfo getDownloadedListModelByPosition(int position) {
        return (OfflineDataInfo) getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.offline_data_item, parent, false);
        final OfflineDataInfo model = mData.get(position);
        ((TextView) row.findViewById(R.id.offline_data_name)).setText(model.mName);
        ((TextView) row.findViewById(R.id.offline_data_status)).setText(
                mContext.getResources().getStringArray(R.array.offline_data_status)[model.mTaskStatus]);
        TextView action = (TextView) row.findViewById(R.id.offline_data_action);
        action.setText(actionText(model));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemDeleteButtomClicked(model);
            }
        });
        return row;
    }

    private boolean isNetworkReady() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            return true;
        }
        TipTool.onCreateToastDialog(mContext, R.string.download_request_net_work);
        return false;
    }

    /** Asks for a province's data, with the common data first when it is still needed. */
    public void checkToStartDownloadRequest(OfflineDataInfo model, boolean withCommonData) {
        if (!isNetworkReady()) {
            return;
        }
        if (withCommonData) {
            BNOfflineDataManager.getInstance().startDownloadRequest(0);
        }
        BNOfflineDataManager.getInstance().startDownloadRequest(model.mProvinceId);
    }

    /** Starts a new download or resumes a paused one, the common data's too when it is still needed. */
    public void chooseDownloadStrategy(OfflineDataInfo model, boolean withCommonData) {
        if (!isNetworkReady()) {
            return;
        }
        if (withCommonData) {
            download(BNOfflineDataManager.getInstance().getDataInfoByProvinceId(0));
        }
        download(model);
    }

    private void download(OfflineDataInfo model) {
        if (model.mTaskStatus == 1) {
            BNOfflineDataManager.getInstance().startDownloadRequest(model.mProvinceId);
        } else {
            BNOfflineDataManager.getInstance().downloadProvinceData(model.mProvinceId);
        }
    }

    public void chooseUpdateStrategy(OfflineDataInfo model) {
        if (isNetworkReady()) {
            BNOfflineDataManager.getInstance().updateProvinceData(model.mProvinceId);
        }
    }

    /** The bytes of the data on the device and the free space left for more. */
    public void updateDiskSpace() {
        long total = 0;
        for (OfflineDataInfo info : BNOfflineDataManager.getInstance().getDownloadedList()) {
            total += info.mDownloadSize;
        }
        mTotalDownloadSize = total;
        mDiskSpace = SDCardUtils.getSdcardRemainSpace();
    }

    public long getmTotalDownloadSize() {
        return mTotalDownloadSize;
    }

    public long getmDiskSpace() {
        return mDiskSpace;
    }
}
