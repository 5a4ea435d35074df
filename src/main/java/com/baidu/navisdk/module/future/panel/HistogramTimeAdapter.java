/*
 * Adapter for a ListView of departure-time labels over the same FutureTripData as the histogram,
 * one row per item. Each row takes the selected width from the SizeHolder and shows the item's
 * time followed by 出发 only for data type 1 items with a non-empty time; other rows are blank. Rows
 * are reused through the view tag holding a ViewHolder. Clicks report the bound position through
 * the histogram's FunctionCallback interface.
 */
package com.baidu.navisdk.module.future.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.FutureTripItemData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.util.common.LogUtil;

public class HistogramTimeAdapter extends BaseAdapter {
    private static final String TAG = "HistogramBottomTimeAdapter";

    public HistogramTimeAdapter(Context context, FutureTripData futureTripData) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mFutureTripData = futureTripData;
    }

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private FutureTripData mFutureTripData;

    /**
     * Reuses HistogramAdapter's interface so one handler can serve both the bars and this time
     * row.
     */
    private HistogramAdapter.FunctionCallback mFunctionCallback;

    /**
     * Must be set before rows are shown; onBindViewHolder reads it without a null check.
     */
    private SizeHolder mSizeHolder;


    public void setSizeHolder(SizeHolder sizeHolder) {
        mSizeHolder = sizeHolder;
    }

    public void setFunctionCallback(HistogramAdapter.FunctionCallback functionCallback) {
        mFunctionCallback = functionCallback;
    }

    @Override
    public int getCount() {
        if (mFutureTripData == null || mFutureTripData.getDatas() == null) {
            return 0;
        }
        return mFutureTripData.getDatas().size();
    }

    /**
     * Items are never exposed through this method; row data is read directly from mFutureTripData
     * in onBindViewHolder.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * The position doubles as the stable id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View oriView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View view = oriView;
        // The plain view tag holds the ViewHolder for reuse, so the position has to go under a
        // keyed tag instead.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.nsdk_layout_future_trip_main_panel_time_select_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        onBindViewHolder(holder, index);

        return view;
    }

    public void onBindViewHolder(final ViewHolder holder, int index) {
        final View itemView = holder.itemView;
        // Uses the keyed tag so it does not overwrite the ViewHolder stored in the plain tag.
        itemView.setTag(R.id.view_tag_first, index);
        // A null list entry is tolerated below and renders an empty label.
        FutureTripItemData itemData = mFutureTripData.getDatas().get(index);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onBindViewHolder,index:" + index + ",data:" + (itemData != null ? itemData.getTimeStr() : "data is null"));
        }
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        TextView timeTv = holder.getView(R.id.time_tx);
        timeTv.setTag(index);
        // Every row uses the selected width, regardless of item state.
        layoutParams.width = mSizeHolder.getItemSelectWidthPx();

        holder.itemView.setBackgroundDrawable(null);

        // Only data type 1 with a non-empty time gets a label; for example, a time of 08:30 shows
        // as 08:30出发.
        if (itemData != null && !TextUtils.isEmpty(itemData.getTimeStr())
                && itemData.getDataType() == 1) {
            timeTv.setText(itemData.getTimeStr() + "出发");
        } else {
            timeTv.setText("");
        }
        // A new listener is installed on every bind. It reads the keyed tag at click time, so a
        // recycled row reports its current position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFunctionCallback != null) {
                    mFunctionCallback.onItemClick((Integer) holder.itemView.getTag(R.id.view_tag_first), holder.itemView);
                }
            }
        });

    }

    public class ViewHolder {
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int viewId, String content) {
            TextView tv = itemView.findViewById(viewId);
            tv.setText(content);
        }

        public <T extends View> T getView(int viewId) {
            View v = itemView.findViewById(viewId);
            return (T) v;
        }
    }

}
