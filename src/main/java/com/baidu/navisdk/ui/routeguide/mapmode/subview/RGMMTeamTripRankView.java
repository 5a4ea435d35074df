/*
 * Shows a team-trip rank strip during route guidance and, behind a button, a drop-down
 * RecyclerView list of all team members. The button listener built in the constructor toggles that
 * list. Opening it fills or refreshes a TeamRankAdapter from the strip's member list, calls
 * startAutoHide(8000) and notifies the notification controller's focus listener. closeRecyclView
 * and hideByTimeOut undo these steps. updateData always passes new member lists to the strip, but
 * passes them to the adapter only while the list is on screen.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.TTMemberModel;
import com.baidu.navisdk.ui.routeguide.adapter.TeamRankAdapter;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.ui.widget.LionTeamTripRankView;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.List;

public class RGMMTeamTripRankView extends BNBaseView {

    private RecyclerView mRecycleView;
    private View mViewGroup;
    private View mViewRectangle;
    private View mViewBtnBg;
    private View mRecycleViewBg;
    private View mViewBtnContentBg;
    private View mViewBg;
    private View.OnClickListener mTeamBtnClickListener;

    private LionTeamTripRankView mLionTeamTripRankView;
    private TeamRankAdapter mAdapter;

    public RGMMTeamTripRankView(Context con, ViewGroup parent, OnRGSubViewListener listener) {
        super(con, parent, listener);
        // The listener is built before initViews runs because initViews attaches it to mViewBtnBg.
        // Creating it afterwards would leave the button with a null handler.
        mTeamBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecycleViewBg != null) {
                    // isShown is true only when the list background and all its ancestors are
                    // visible. A list hidden by a parent therefore counts as closed, and the click
                    // opens it.
                    if (mRecycleViewBg.isShown()) {
                        closeRecyclView();
                    } else {
                        mRecycleViewBg.setVisibility(View.VISIBLE);
                        // The adapter is created on the first open. Later opens reuse it with
                        // fresh data and scroll back to position 0, so each open starts at the
                        // first row.
                        if (mAdapter == null) {
                            mAdapter = new TeamRankAdapter(mLionTeamTripRankView.getAllMemberModelList());
                            mRecycleView.setAdapter(mAdapter);
                        } else {
                            mAdapter.updateData(mLionTeamTripRankView.getAllMemberModelList());
                            if (mRecycleView != null) {
                                mRecycleView.scrollToPosition(0);
                            }
                        }
                        // Opening the list calls startAutoHide(8000). The touch listener in
                        // initViews calls it again while the list is being dragged.
                        startAutoHide(8000);
                        updateBtnBg();
                        // The focus listener may be unset, so the show and hide notifications go
                        // out only when one is registered.
                        if (RGNotificationController.getInstance().getNotificationShowFocusListener() != null) {
                            RGNotificationController.getInstance().getNotificationShowFocusListener().showTripRankView();
                        }
                    }
                }
            }
        };
        initViews();
    }


    private void initViews() {
        if (mRootViewGroup == null) {
            return;
        }
        mViewGroup = mRootViewGroup.findViewById(R.id.navi_team_trip_rank_relative);
        mViewRectangle = mRootViewGroup.findViewById(R.id.lion_team_trip_rectangle);
        mViewBtnBg = mRootViewGroup.findViewById(R.id.lion_team_trip_btn_bg);
        mViewBtnContentBg = mRootViewGroup.findViewById(R.id.lion_team_trip_btn_content_bg);
        mRecycleViewBg = mRootViewGroup.findViewById(R.id.rv_team_trip_rank_bg);
        mViewBg = mRootViewGroup.findViewById(R.id.relative_team_trip_rank_bg);
        mLionTeamTripRankView = (LionTeamTripRankView) mRootViewGroup.findViewById(R.id.navi_team_trip_rank_view);
        mRecycleView = (RecyclerView) mRootViewGroup.findViewById(R.id.rv_team_trip_rank);
        // A LinearLayoutManager with default settings lays the member rows out as one vertical
        // column.
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        updateStyle(BNStyleManager.getDayStyle());
        this.mViewBtnBg.setOnClickListener(mTeamBtnClickListener);
        // A click on the list's background view closes the list through the same path as a second
        // button click.
        mRecycleViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRecyclView();
            }
        });
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE calls cancelAutoHide and then startAutoHide(8000), so each drag
                // movement restarts the delay. Returning false leaves the event to the
                // RecyclerView, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    cancelAutoHide();
                    startAutoHide(8000);
                }
                return false;
            }
        });
    }

    /**
     * Cancels the pending auto-hide before hiding the list background. It then refreshes the
     * button background and notifies the focus listener. Nothing happens if the list background
     * view was not found.
     */
    public void closeRecyclView() {
        if (mRecycleViewBg != null) {
            cancelAutoHide();
            mRecycleViewBg.setVisibility(View.GONE);
            updateBtnBg();
            if (RGNotificationController.getInstance().getNotificationShowFocusListener() != null) {
                RGNotificationController.getInstance().getNotificationShowFocusListener().hideTripRankView();
            }
        }
    }

    @Override
    public boolean show() {
        // Visibility is only set when it differs, and super.show runs in every case.
        if (mViewGroup != null && mViewGroup.getVisibility() != View.VISIBLE) {
            mViewGroup.setVisibility(View.VISIBLE);
        }
        return super.show();
    }

    public void hide() {
        // A group that is already GONE makes hide a no-op, so super.hide runs only on the first of
        // repeated calls.
        if (mViewGroup != null && mViewGroup.getVisibility() != View.GONE) {
            super.hide();
            this.mViewGroup.setVisibility(View.GONE);
        }
    }

    public void dispose() {
        super.dispose();
        if (mLionTeamTripRankView != null) {
            mLionTeamTripRankView.clearData();
        }
    }

    /**
     * The strip always receives the list. The adapter is updated only while the list is shown,
     * because a closed list is refilled from getAllMemberModelList on its next open.
     */
    public void updateData(List<TTMemberModel> list, boolean isFollowMode) {
        if (mLionTeamTripRankView != null) {
            mLionTeamTripRankView.updateData(list, isFollowMode);
        }
        if (mAdapter != null && mRecycleViewBg != null && mRecycleViewBg.isShown()) {
            mAdapter.updateData(list);
        }
    }

    public void setLastDistance(float lastDistance) {
        if (mLionTeamTripRankView != null) {
            mLionTeamTripRankView.setLastDistance(lastDistance);
        }
    }

    /**
     * Reloads the style-dependent drawables. notifyDataSetChanged then rebinds every visible row
     * of an existing adapter, so the rows are redrawn as well.
     */
    @Override
    public void updateStyle(boolean isDayStyle) {
        super.updateStyle(isDayStyle);
        if (this.mViewBg != null) {
            this.mViewBg.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.lion_ic_team_trip_view_bg));
        }
        if (this.mViewRectangle != null) {
            mViewRectangle.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.lion_bg_route));
        }
        updateBtnBg();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mLionTeamTripRankView != null) {
            mLionTeamTripRankView.updateSyle();
        }
    }

    private void updateBtnBg() {
        if (mViewBtnContentBg != null) {
            this.mViewBtnContentBg.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.map_bg_selector));
        }
    }

    @Override
    protected void hideByTimeOut() {
        super.hideByTimeOut();
        if (mRecycleViewBg != null) {
            mRecycleViewBg.setVisibility(View.GONE);
            updateBtnBg();
            if (RGNotificationController.getInstance().getNotificationShowFocusListener() != null) {
                RGNotificationController.getInstance().getNotificationShowFocusListener().hideTripRankView();
            }
        }
    }

    /**
     * 向左移动，或恢复到最右侧
     *
     * @param isLeft 是否向左移动
     */
    public void moveLeftAndReset(boolean isLeft) {
        // When isLeft is true, the right margin becomes the lion_team_navi_margin_right dimension;
        // when false, it becomes 0. setLayoutParams runs only when the margin actually changes, so
        // calling with true twice lays the view out once.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewGroup.getLayoutParams();
        boolean changeLayout = false;
        if (isLeft) {
            if (layoutParams.rightMargin != JarUtils.getResources().
                    getDimensionPixelOffset(R.dimen.lion_team_navi_margin_right)) {
                layoutParams.rightMargin = JarUtils.getResources().
                        getDimensionPixelOffset(R.dimen.lion_team_navi_margin_right);
                changeLayout = true;
            }
        } else {
            if (layoutParams.rightMargin != 0) {
                layoutParams.rightMargin = 0;
                changeLayout = true;
            }
        }
        if (changeLayout) {
            mViewGroup.setLayoutParams(layoutParams);
        }
    }

    public List<TTMemberModel> getAllMemberModelList() {
        if (mLionTeamTripRankView != null) {
            return mLionTeamTripRankView.getAllMemberModelList();
        }
        return null;
    }

    public View.OnClickListener getTeamBtnClickListener() {
        return mTeamBtnClickListener;
    }

    /**
     * Replaces the handler on the button view only. The mTeamBtnClickListener field, and so
     * getTeamBtnClickListener, still returns the toggle built in the constructor.
     */
    public void setTeamBtnClickListener(View.OnClickListener clickListener) {
        if (mViewBtnBg != null) {
            mViewBtnBg.setOnClickListener(clickListener);
        }
    }
}
