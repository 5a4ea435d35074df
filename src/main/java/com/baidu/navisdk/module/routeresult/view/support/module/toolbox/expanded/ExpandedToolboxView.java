/*
 * Shows the toolbox items as a three-column grid that can be tapped and reordered by dragging.
 * Items come from the shared ToolboxModel through a data-change listener registered in onCreate,
 * and onResume asks the model to notify that listener before it refreshes the adapter. A tap
 * resolves the item's mark through the model and passes the item to the outer click listener from
 * the params. A finished drag tells the model's other listeners, saves the resident marks in their
 * new order, and records a setting when the charging station item has moved later. onStop tears
 * down the recycler wiring that only initView, called from onCreate, builds.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.expanded;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.nearbysearch.view.DivideGridItemDecoration;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxModel;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params.ExpandedToolboxParams;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class ExpandedToolboxView extends BaseView<ExpandedToolboxParams> implements ItemTouchCallback.OnDragListener {
    private static final String TAG = "ExpandedToolboxView";

    private RecyclerView mToolBoxRecyclerView;
    private ToolboxGridViewAdapter mGridViewAdapter;
    private ItemTouchCallback mItemTouchCallback;
    private ItemTouchHelper mItemTouchHelper;
    private OnRecyclerItemClickListener mItemClickListener;
    private ToolboxModel mToolboxModel;
    private ToolboxModel.OnDataChangeListener mDataChangeListener;
    /**
     * Latest list delivered by the model listener, also handed to the adapter; it may be null
     * until the model delivers data.
     */
    private ArrayList<ItemInfo> mItemInfoList;
    /**
     * Separate copy of the order as last seen, used as the baseline for telling whether the
     * charging station item moved back; each comparison and each model update replaces it.
     */
    private ArrayList<ItemInfo> mItemListBeforeDrag;
    private BaseViewInterface.OnClickListener mOutClickListener;

    public ExpandedToolboxView(Activity activity, ExpandedToolboxParams params) {
        super(activity, params);
        // The model is used without a null check in initData and onFinishDrag, so the params must
        // carry one.
        mToolboxModel = params.mToolboxModel;
        mOutClickListener = params.getOnOutClickListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nsdk_layout_route_result_expanded_toolbox);
        // The listener is registered before the adapter is built, and the adapter is created with
        // mItemInfoList as it stands at that point.
        initData();
        initView();
    }

    private void initView() {
        // With no inflated container, every recycler field stays null; the lifecycle methods below
        // check for that.
        if (mContainerView == null) {
            return;
        }

        mToolBoxRecyclerView = (RecyclerView) this.findViewById(R.id.expanded_toolbox_recyclerview);
        mGridViewAdapter = new ToolboxGridViewAdapter(mItemInfoList);
        // The callback gets the adapter and reports each finished drag back to this view through
        // onFinishDrag.
        mItemTouchCallback = new ItemTouchCallback(mGridViewAdapter).setOnDragListener(this);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);

        // Both divider sizes are zero; they go with the divider drawable into the grid decoration.
        int divideHeight = 0;
        int divideWidth = 0;
        Drawable drawable = BNStyleManager.getDrawable(R.drawable.bnav_cr_nearby_search_divide_line);
        DivideGridItemDecoration.DivideParams divideParams =
                new DivideGridItemDecoration.DivideParams(divideHeight, divideWidth);
        mToolBoxRecyclerView.setLayoutManager(gridLayoutManager);
        mToolBoxRecyclerView.addItemDecoration(new DivideGridItemDecoration(divideParams, drawable));
        mToolBoxRecyclerView.setHasFixedSize(true);
        mToolBoxRecyclerView.setAdapter(mGridViewAdapter);
        mItemTouchHelper.attachToRecyclerView(mToolBoxRecyclerView);

        // Taps are detected through the touch listener rather than per-item click handlers, so
        // they work alongside the drag helper attached above.
        mItemClickListener = new OnRecyclerItemClickListener(mToolBoxRecyclerView) {
            @Override
            public void onItemClick(String mark) {
                if (mOutClickListener != null) {
                    // The index is always -1; the item is found from the tapped view's mark and
                    // may be whatever the model returns for an unknown mark.
                    mOutClickListener.onClick(ExpandedToolboxView.this, -1, mToolboxModel.getItemInfo(mark));
                }
            }
        };

        mToolBoxRecyclerView.addOnItemTouchListener(mItemClickListener);
    }

    private void initData() {
        mDataChangeListener = new ToolboxModel.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<ItemInfo> list) {
                mItemInfoList = list;
                if (list != null) {
                    // A copy is kept rather than the same reference, so reordering mItemInfoList
                    // during a drag does not also change the baseline.
                    mItemListBeforeDrag = new ArrayList<ItemInfo>(list);
                } else {
                    mItemListBeforeDrag = null;
                }
                // The adapter is updated only while shown and built; otherwise onResume pushes the
                // list when the view comes back.
                if (isShowing() && mGridViewAdapter != null && mItemInfoList != null) {
                    mGridViewAdapter.setData(mItemInfoList);
                }
            }
        };
        mToolboxModel.registerDataChangeListener(mDataChangeListener);
    }

    @Override
    protected boolean onStart() {
        if (mContainerView != null) {
            mContainerView.setVisibility(View.VISIBLE);
        }
        return super.onStart();
    }

    @Override
    protected boolean onResume() {
        if (mToolboxModel != null && mDataChangeListener != null) {
            // Runs before the adapter update below, so whatever list the listener receives here is
            // the one given to the adapter.
            mToolboxModel.notifyDataChanged(mDataChangeListener);
        }
        if (mToolBoxRecyclerView != null && mGridViewAdapter != null) {
            // This can pass null if the model has not delivered a list yet.
            mGridViewAdapter.setData(mItemInfoList);
        }
        return super.onResume();
    }

    @Override
    protected void onStop() {
        if (mContainerView != null) {
            mContainerView.setVisibility(View.GONE);
        }
        // onStop releases the recycler's adapter, layout manager, decorations and click listener,
        // then drops the reference.
        if (mToolBoxRecyclerView != null) {
            mToolBoxRecyclerView.removeOnItemTouchListener(mItemClickListener);
            mToolBoxRecyclerView.setAdapter(null);
            mToolBoxRecyclerView.setLayoutManager(null);
            // Decorations are copied out first because removing them while indexing would shift
            // the rest: with two decorations, removing index 0 and then asking for index 1 would
            // fail.
            ArrayList<RecyclerView.ItemDecoration> decorationArrayList = new ArrayList<>();
            for (int i = 0; i < mToolBoxRecyclerView.getItemDecorationCount(); i++) {
                decorationArrayList.add(mToolBoxRecyclerView.getItemDecorationAt(i));
            }
            for (RecyclerView.ItemDecoration decoration : decorationArrayList) {
                mToolBoxRecyclerView.removeItemDecoration(decoration);
            }
            mToolBoxRecyclerView = null;
        }
        if (mItemTouchCallback != null) {
            // Clearing the drag listener stops the callback from holding this view after it stops.
            mItemTouchCallback.setOnDragListener(null);
            mItemTouchCallback = null;
        }
        mItemTouchHelper = null;
        super.onStop();
    }

    @Override
    public void onFinishDrag() {
        if (mItemInfoList != null) {
            // Only the model's other listeners are notified; this view's own list already has the
            // new order.
            mToolboxModel.notifyOtherDataChanged(mDataChangeListener);
            ArrayList<String> markList = new ArrayList<>();
            // Only resident items are saved, in their current order: for [A resident,
            // charging_station not resident, B resident] the saved list is [A, B].
            for (ItemInfo info : mItemInfoList) {
                if (info.isResident()) {
                    markList.add(info.getMark());
                }
            }
            BNSettingManager.setToolboxMarkList(markList);
            // 判断是否需要记录 ‘充电站’ 被移动到更靠后的位置
            if (!BNSettingManager.isToolboxChargingMoveToBack()) {
                if (isChargingBtnMoveToBack()) {
                    BNSettingManager.setToolboxChargingMoveToBack(true);
                }
            }
        }
    }

    /**
     * Finds the first index of the charging station mark before and after the drag, with -1 when
     * it is absent. For example, index 2 before and 4 after returns true. Absent before but
     * present now also returns true, while absent now always returns false. Either way the
     * baseline is reset to the current order.
     */
    private boolean isChargingBtnMoveToBack() {
        if (LogUtil.LOGGABLE) {
            LogUtil.printList(TAG, "isChargingBtnMoveToBack", "mItemListBeforeDrag", mItemListBeforeDrag);
            LogUtil.printList(TAG, "isChargingBtnMoveToBack", "mItemInfoList", mItemInfoList);
        }
        if (mItemListBeforeDrag != null && mItemInfoList != null) {
            int lastLocation = -1, curLocation = -1;
            for (int i = 0; i < mItemListBeforeDrag.size(); i++) {
                ItemInfo info = mItemListBeforeDrag.get(i);
                if (info != null && TextUtils.equals(info.getMark(), "charging_station")) {
                    lastLocation = i;
                    break;
                }
            }
            for (int i = 0; i < mItemInfoList.size(); i++) {
                ItemInfo info = mItemInfoList.get(i);
                if (info != null && TextUtils.equals(info.getMark(), "charging_station")) {
                    curLocation = i;
                    break;
                }
            }
            // The baseline is replaced whatever the result, so the next drag is compared with this
            // one rather than with the original order.
            mItemListBeforeDrag = new ArrayList<>(mItemInfoList);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isChargingBtnMoveToBack --> lastLocation = " + lastLocation + ", curLocation = " + curLocation);
            }
            return curLocation > lastLocation;
        }
        return false;
    }

    @Override
    protected void startShowAnimation() {
        if (mContainerView != null) {
            mContainerView.clearAnimation();
            mContainerView.setVisibility(View.VISIBLE);

            // Grows from nothing to full size in 100 ms, pivoting at the right edge and a quarter
            // of the way down, so it seems to open from that corner.
            ScaleAnimation enterAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.25f);
            enterAnimation.setDuration(100);
            enterAnimation.setInterpolator(new AccelerateInterpolator());
            mContainerView.startAnimation(enterAnimation);
        }
    }

    @Override
    protected void startHideAnimation() {
        if (mContainerView != null) {
            mContainerView.clearAnimation();
            // The container stays visible while it shrinks; hide(false) runs only once the
            // animation ends.
            mContainerView.setVisibility(View.VISIBLE);

            ScaleAnimation enterAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.25f);
            enterAnimation.setDuration(100);
            enterAnimation.setInterpolator(new AccelerateInterpolator());
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The finished animation is cleared before hiding, so it is not left attached
                    // to the container.
                    mContainerView.clearAnimation();
                    hide(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mContainerView.startAnimation(enterAnimation);
        }
    }
}
