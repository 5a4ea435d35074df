/*
 * Renders each FutureTripItemData as one histogram bar in a RecyclerView: a bar whose height comes
 * from the item, a formatted duration and a time label. Item state drives the bar drawable, text
 * colour and width: state 1 gets the selected width and the darker text. Items whose date differs
 * from the DayProvider's selected date keep their space but hide every label. setSizeHolder and
 * setDayProvider must be called before the first bind, because onBindViewHolder dereferences both.
 * A click sends the position stored in the item view's tag to the FunctionCallback.
 */
package com.baidu.navisdk.module.future.panel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.FutureTripItemData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

public class HistogramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HistogramAdapter";
    /**
     * When true, setTagHeight plays the grow animation after sizing the bar; when false, it only
     * sizes the bar and shows the duration.
     */
    private static boolean ENABLE_ANIM = false;

    public HistogramAdapter(Context context, FutureTripData futureTripData) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mFutureTripData = futureTripData;
    }

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private FutureTripData mFutureTripData;

    /**
     * Supplies the selected date that decides whether an item's labels are visible; it is read on
     * every bind without a null check.
     */
    private DayProvider mDayProvider;

    private FunctionCallback mFunctionCallback;

    /**
     * Supplies the item widths in pixels for selected and unselected bars; it is read on every
     * bind without a null check.
     */
    private SizeHolder mSizeHolder;

    /**
     * Any state other than 1 or 2 keeps the initial empty shape, so state 0 and unknown states
     * both get it; for example, state 5 yields the empty drawable.
     */
    public static Drawable getTagBgDrawable(int itemState) {
        int id = R.drawable.nsdk_drawable_future_trip_main_panel_item_tangle_empty_shape;
        switch (itemState) {
            case 0:
                id = R.drawable.nsdk_drawable_future_trip_main_panel_item_tangle_empty_shape;
                break;
            case 1:
                id = R.drawable.nsdk_drawable_future_trip_main_panel_item_tangle_shape;
                break;
            case 2:
                id = R.drawable.nsdk_drawable_future_trip_main_panel_item_tangle_unselect_shape;
                break;
            default:
                break;
        }
        return JarUtils.getResources().getDrawable(id);
    }

    /**
     * Only state 1 gets the darker #333333; states 0 and 2 and any other value share #999999.
     */
    private int getDurationTextColor(int itemState) {
        switch (itemState) {
            case 0:
                return Color.parseColor("#999999");
            case 1:
                return Color.parseColor("#333333");
            case 2:
                return Color.parseColor("#999999");
            default:
                return Color.parseColor("#999999");
        }
    }

    /**
     * Returns this so the three setters can be chained after the constructor.
     */
    public HistogramAdapter setSizeHolder(SizeHolder sizeHolder) {
        mSizeHolder = sizeHolder;
        return this;
    }

    public HistogramAdapter setFunctionCallback(FunctionCallback functionCallback) {
        mFunctionCallback = functionCallback;
        return this;
    }

    public FunctionCallback getFunctionCallback() {
        return mFunctionCallback;
    }

    public HistogramAdapter setDayProvider(DayProvider dayProvider) {
        mDayProvider = dayProvider;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mLayoutInflater.inflate(R.layout.nsdk_layout_future_trip_main_panel_time_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onBindViewHolder,mFutureTripData:" + mFutureTripData);
        }
        final View itemView = holder.itemView;
        // The click listener reads this tag instead of capturing index, so a reused holder reports
        // the position of its latest bind.
        itemView.setTag(index);
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Assumes getItemCount returned a non-zero size, so mFutureTripData and its list are
        // non-null here.
        FutureTripItemData itemData = mFutureTripData.getDatas().get(index);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onBindViewHolder,index:" + index + ",data:" + itemData);
        }
        // A selected bar (state 1) is drawn wider than the others; the change is picked up on the
        // next layout pass of this item.
        if (itemData.getItemState() == 1) {
            layoutParams.width = mSizeHolder.getItemSelectWidthPx();
        } else {
            layoutParams.width = mSizeHolder.getItemWidthPx();
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView timeTv = viewHolder.getView(R.id.time_tx);
        TextView durationTv = viewHolder.getView(R.id.duration_tx);
        // setDurationText later compares this tag with index; because it is set first, the
        // comparison matches on this path.
        durationTv.setTag(index);
        TextView etaTagTx = viewHolder.getView(R.id.eta_tag_tx);

        durationTv.setTextColor(getDurationTextColor(itemData.getItemState()));
        durationTv.setText(itemData.getDurationWithFormat());
        // A duration of zero or less forces the state-0 empty drawable, whatever the item's own
        // state.
        if (itemData.getDurationInMills() <= 0) {
            etaTagTx.setBackgroundDrawable(getTagBgDrawable(0));
        } else {
            etaTagTx.setBackgroundDrawable(getTagBgDrawable(itemData.getItemState()));
        }
        etaTagTx.setVisibility(View.VISIBLE);
        timeTv.setText(itemData.getTimeStr());
        timeTv.setTag(index);

        // Runs after the duration text is set, and may overwrite it: for a state-0 item
        // setDurationText clears the text to "". It also sets the bar height and makes the
        // duration visible.
        setTagHeight(itemView, itemData, index);

        // Comes after setTagHeight so that these visibility choices override the VISIBLE it sets
        // on the duration.
        boolean isToday = DayProvider.isSameDay(itemData.getDate(), mDayProvider.getSelectDate());
        holder.itemView.setBackgroundDrawable(null);
        if (isToday) {
            // On the selected day, items of data type other than 1 show time and bar but hide the
            // duration; type 1 shows all three.
            if (itemData.getDataType() != 1) {
                timeTv.setVisibility(View.VISIBLE);
                durationTv.setVisibility(View.INVISIBLE);
                etaTagTx.setVisibility(View.VISIBLE);
            } else {
                timeTv.setVisibility(View.VISIBLE);
                durationTv.setVisibility(View.VISIBLE);
                etaTagTx.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the bar's slot in the row, so positions and widths
            // stay aligned across days.
            timeTv.setVisibility(View.INVISIBLE);
            durationTv.setVisibility(View.INVISIBLE);
            etaTagTx.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFunctionCallback != null) {
                    // The tag is read at click time, so it reflects the most recent bind of this
                    // holder.
                    mFunctionCallback.onItemClick((Integer) holder.itemView.getTag(), holder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for missing data means onBindViewHolder is never called with a null list.
        if (mFutureTripData == null || mFutureTripData.getDatas() == null) {
            return 0;
        }
        return mFutureTripData.getDatas().size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Each getView call runs findViewById on the item view; no child views are cached.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }

        public void setText(int viewId, String content) {
            TextView tv = itemView.findViewById(viewId);
            tv.setText(content);
        }

        /**
         * The cast is unchecked: asking for the wrong view type fails with ClassCastException at
         * the caller's assignment, and an unknown id yields null.
         */
        public <T extends View> T getView(int viewId) {
            View v = itemView.findViewById(viewId);
            return (T) v;
        }
    }

    public interface FunctionCallback {
        void onItemClick(int index, View itemView);
    }


    /**
     * Clears the duration for state-0 items. Otherwise it shows the duration only when the view's
     * tag still equals index, which guards against a view rebound to another position. On the bind
     * path the tag was just set to index, so the text is shown.
     */
    private void setDurationText(final TextView durationTv, FutureTripItemData itemData, int index) {
        durationTv.setVisibility(View.VISIBLE);
        if (itemData.getItemState() == 0) {
            durationTv.setText("");
        } else {
            final int tag = (int) durationTv.getTag();
            if (index == tag) {
                durationTv.setText(itemData.getDurationWithFormat());
            } else {
                durationTv.setText("");
            }
        }
        durationTv.invalidate();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "doAnimation index:" + index + ",durationTv:" + durationTv.getText() + ",durationTv.tag:" + durationTv.getTag());
        }
    }

    /**
     * The cast requires the bar's parent to be a RelativeLayout. The item's float height is
     * truncated to whole pixels, for example 42.7 becomes 42.
     */
    private void setTagTvLayoutParamsDirectly(final TextView tagTv, FutureTripItemData itemData, int index) {
        ViewGroup.LayoutParams params = tagTv.getLayoutParams();
        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) params;
        lparams.height = (int) itemData.getHeight();
        tagTv.setLayoutParams(lparams);
        // Pivots at the horizontal centre and bottom edge so a scaleY animation grows the bar
        // upward from its base. getWidth may still be 0 before the first layout.
        tagTv.setPivotX(tagTv.getWidth() / 2);
        tagTv.setPivotY(lparams.height);
    }

    /**
     * Both branches leave the bar at its final height and the duration visible, subject to
     * onBindViewHolder's visibility rules afterwards.
     */
    private void setTagHeight(final View itemView, FutureTripItemData itemData, int index) {
        if (ENABLE_ANIM) {
            doAnimation(itemView, itemData, index);
        } else {
            TextView durationTv = (TextView) itemView.findViewById(R.id.duration_tx);
            TextView tagTv = (TextView) itemView.findViewById(R.id.eta_tag_tx);
            setDurationText(durationTv, itemData, index);
            setTagTvLayoutParamsDirectly(tagTv, itemData, index);
            durationTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the final text and size first, so the animation only scales an already sized bar, then
     * animates it and posts a delayed main-thread task.
     */
    private void doAnimation(final View itemView, final FutureTripItemData itemData, final int index) {
        final TextView durationTv = (TextView) itemView.findViewById(R.id.duration_tx);
        final TextView tagTv = (TextView) itemView.findViewById(R.id.eta_tag_tx);

        setDurationText(durationTv, itemData, index);

        //设置tag的属性，先设置这些属性
        setTagTvLayoutParamsDirectly(tagTv, itemData, index);

        realDoGrowAnimation(tagTv, itemData, index);
        // The 500 ms delay equals the animation duration, so the task makes the duration visible
        // roughly when the bar finishes growing.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask("doAnimation-" + getClass().getSimpleName(), itemData) {
            @Override
            protected String execute() {
                FutureTripItemData itemDataIn = (FutureTripItemData) getInData();
                durationTv.setVisibility(View.VISIBLE);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("BNWorkerCenter", "doAnimation itemView.tag:" + (Integer) itemView.getTag() + ",index:" + index + ",itemDataIn:" + itemDataIn);
                }
                return null;
            }
        }, new BNWorkerConfig(1, 0), 500);
    }

    private void realDoGrowAnimation(TextView tagTv, FutureTripItemData itemData, int index) {
        // Scales from zero to full height over 500 ms with a decelerating curve, played once.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tagTv, "scaleY", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }
}
