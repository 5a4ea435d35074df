/*
 * Shows the group member list in a RecyclerView with an index bar and a title bar, in one of two
 * modes: removing members or viewing all members. The owner must call setShowType,
 * setRecyclerAdapter and addRecyclerItemDecoration before show, because show and the click
 * handlers use the adapter and the decoration those calls set. In remove mode the adapter reports
 * how many members are checked through updateTitleBarRightText. The right title button then asks
 * for confirmation and sends a kick request. On success it prunes the adapter list, the index bar
 * and the shared GroupInfoManager member list and count. show wires the index bar and the
 * decoration to each other, and hide unwires them.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.locationshare.adapter.GroupListAdapter;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.jar.JarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *Desc: 位置共享分页显示的RecyclerView和IndexBar
 */

public class BNLocationShareClassifiedView {

    private static final String TAG = "BNLocationShareClassifiedView";

    /**
     * Held weakly so this view does not keep the manager alive; every use checks get() for null
     * first.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;

    private View mContentView;

    private BNCommonTitleBar mTitleBar;
    private GroupListRecyclerView mRecyclerView;
    private IndexBar mIndexBar;
    private GroupListItemDecoration mItemDecoration;

    private ViewGroup mViewContainer;
    private GroupListAdapter mAdapter;
    /**
     * The adapter copies this value only when setRecyclerAdapter runs, so setShowType must come
     * before it for the adapter to see the mode.
     */
    private int mShowType;      // 展示分页模式，1：移出成员；2. 全部成员

    /**
     * The inflated layout is added to the container from the passed view; sub-views and listeners
     * are bound only when inflation returns a view.
     */
    public BNLocationShareClassifiedView(Context context, View view, BNLocationShareViewManager viewManager) {
        mViewManager = new WeakReference<>(viewManager);
        mViewContainer = view.findViewById(R.id.location_share_group_classified_container);
        mContentView = JarUtils.inflate(context, R.layout.nsdk_layout_location_share_classified_recycler_view, null);
        if (null != mContentView) {
            mViewContainer.addView(mContentView);
            initSubView();
            initListener();
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "BNLocationShareClassifiedView, mContentView = null");
            }
        }
    }

    private void initSubView() {
        mTitleBar = mContentView.findViewById(R.id.location_share_title_bar);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mIndexBar = mContentView.findViewById(R.id.index_bar);
    }

    private void initListener() {
        // An empty listener consumes taps so they do not fall through to views under this panel.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止穿透
            }
        });

        mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are dropped so that the back action runs only once.
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (null != mViewManager.get()) {
                    mViewManager.get().onLeftBackPressed(view);
                }
            }
        });

        mTitleBar.setRightOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 请求接口，删除成员
                // 防止异步获取到数据存在差异，提前备份
                final ArrayList<Member> deleteList = new ArrayList<>(mAdapter.getDeleteMemberList());
                if (null == deleteList || deleteList.size() == 0) {
                    return;
                }

                // Closes whatever dialog the view manager is tracking before building a new one;
                // the new one is registered once it is shown.
                BNLocationShareViewManager.hideCurrentDialog();
                final BNDialog removeMemberDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());

                SpannableString ss = new SpannableString("确定");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3385ff"));
                ss.setSpan(span, 0, "确定".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Not cancelable, so the dialog closes only through its two buttons.
                removeMemberDialog.setCancelable(false);
                removeMemberDialog.setContentMessage("确定移出" + deleteList.size() + "名成员？").setFirstBtnText("取消")
                        .setSecondBtnText(ss).setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        removeMemberDialog.dismiss();
                    }
                }).setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        removeMemberDialog.dismiss();

                        // The checked set is cleared as soon as removal is confirmed, whatever the
                        // request's outcome.
                        mAdapter.clearDeleteMemberList();
                        if (deleteList != null && deleteList.size() > 0) {
                            // 发起请求
                            HashMap<String, String> params = new HashMap<>();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Member member : deleteList) {
                                stringBuilder.append(member.getUserId() + ",");
                            }
                            // Drops the trailing comma, so ids u1 and u2 become "u1,u2";
                            // deleteList is non-empty here, so there is always one comma to
                            // remove.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            params.put("group_id", GroupInfoManager.getInstance().getGroupId());
                            params.put("member_ids", stringBuilder.toString());
                            // Sends the group id and the comma-joined ids; the handler below
                            // treats anything other than error 0 with type 2003 as a failure.
                            HttpRequestManager.getInstance().performHttpRequest("group/kickmembers/", params, new BNHttpTextResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, String responseString) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "onSuccess(), statusCode = " + statusCode + ", responseString=" + responseString);
                                    }
                                    try {
                                        JSONObject jsonRootObject = new JSONObject(responseString);
                                        JSONObject dataObject = jsonRootObject.getJSONObject("result");
                                        int errorCode = dataObject.optInt("error", -1);
                                        int type = dataObject.optInt("type", -1);
                                        if (LogUtil.LOGGABLE) {
                                            LogUtil.e(TAG, "remove group member, errorCode=" + errorCode + ", type=" + type);
                                        }

                                        // error or type missing from "result" defaults to -1 and
                                        // counts as failure; a missing "result" object throws
                                        // JSONException and ends in the same failure toast.
                                        if (errorCode != -1 && type != -1) {
                                            if (type == 2003) {
                                                if (errorCode == 0) {
                                                    // 成功移出队伍
                                                    ArrayList<Member> memberList = mAdapter.getGroupInfoList();
                                                    // Removes the members that equal, by Member.equals,
                                                    // the entries of the backed-up list; the index bar
                                                    // must then be rebuilt from the same list, or its
                                                    // letters no longer match the rows.
                                                    memberList.removeAll(deleteList);
                                                    mAdapter.notifyDataSetChanged();
                                                    // 如果更新adapter数据源，这里需要setIndexBarModel()!
                                                    mIndexBar.setIndexBarModel(memberList);
                                                    mIndexBar.invalidate();
                                                    // Passing 0 resets the button to the disabled "移出"
                                                    // state, since nothing stays checked.
                                                    updateTitleBarRightText(0);
                                                    TipTool.onCreateToastDialog(view.getContext(), "已将" + deleteList.size() + "人移出队伍");
                                                    // 全局共享的组队数据，更新计数，更新成员列表
                                                    GroupInfoManager.getInstance().getGroupMembers().removeAll(deleteList);
                                                    GroupInfoManager.getInstance().setGroupMemberCount("" + GroupInfoManager.getInstance().getGroupMembers().size());

                                                } else {
                                                    // 移出失败
                                                    TipTool.onCreateToastDialog(view.getContext(), "移出失败，请重试");
                                                }
                                            } else {
                                                // 移出失败
                                                TipTool.onCreateToastDialog(view.getContext(), "移出失败，请重试");
                                            }
                                        } else {
                                            // 移出失败
                                            TipTool.onCreateToastDialog(view.getContext(), "移出失败，请重试");
                                        }
                                    } catch (JSONException e) {
                                        LogUtil.printException(TAG + ", performHttpRequest", e);
                                        // 移出失败
                                        TipTool.onCreateToastDialog(view.getContext(), "移出失败，请重试");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String responseString, Throwable error) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "onFailure(), statusCode = " + statusCode + ", responseString=" + responseString);
                                    }
                                    // 移出失败
                                    TipTool.onCreateToastDialog(view.getContext(), "移出失败，请重试");
                                }
                            });
                        }
                    }

                }).show();

                // Registered after show so the view manager can later close this dialog through
                // hideCurrentDialog.
                BNLocationShareViewManager.setCurrentDialog(removeMemberDialog);
            }
        });
    }

    public void setRecyclerLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addRecyclerItemDecoration(GroupListItemDecoration decoration) {
        // Only the decoration at index 0 is removed, so when decorations come only through this
        // method the list never holds more than one.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration other = mRecyclerView.getItemDecorationAt(0);
            mRecyclerView.removeItemDecoration(other);
        }
        mRecyclerView.addItemDecoration(decoration);
        // Kept so that show and hide can attach and detach its title-change listener.
        mItemDecoration = decoration;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    /**
     * The adapter gets the current show type and a back reference to this view, which it uses to
     * report the checked count.
     */
    public void setRecyclerAdapter(GroupListAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setShowType(mShowType);
        mAdapter.setClassifiedView(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void setIndexBarModel(ArrayList<Member> groupInfoList) {
        mIndexBar.setIndexBarModel(groupInfoList);
    }

    /**
     * Remove mode starts with a grey, disabled "移出" button until members are checked; all-members
     * mode hides the right side.
     */
    public void show(String from) {
        // from为"3"时需要本View隐藏软键盘
        if ("3".equals(from) && null != mViewManager.get()) {
            mViewManager.get().hideSoftInputBoard();
        }

        if (mShowType == 1) {
            mTitleBar.setRightContentVisible(true);
            mTitleBar.setMiddleText("移出成员");
            mTitleBar.setRightText("移出");
            mTitleBar.setRightTextColor(Color.parseColor("#999999"));
            mTitleBar.setRightEnabled(false);
        } else if (mShowType == 2) {
            mTitleBar.setRightContentVisible(false);
            mTitleBar.setMiddleText("全部成员");
            mTitleBar.setRightText("");
        }
        mViewContainer.setVisibility(View.VISIBLE);
        // The index bar drives the recycler's scroll position and the decoration updates the index
        // bar's title, so both links are made on each show and removed on hide.
        mIndexBar.setIndexChangedListener(mRecyclerView);
        mItemDecoration.setTitleChangedListener(mIndexBar);
    }

    /**
     * Only remove mode reacts; e.g. a count of 3 shows "移出(3)" in the highlight colour and enables
     * the button, while 0 or less restores the disabled state.
     */
    public void updateTitleBarRightText(int deleteCount) {
        if (mShowType == 1) {
            // 标题栏右侧文字
            if (deleteCount > 0) {
                mTitleBar.setMiddleText("移出成员");
                mTitleBar.setRightText("移出(" + deleteCount + ")");
                mTitleBar.setRightTextColor(Color.parseColor("#3385ff"));
                mTitleBar.setRightEnabled(true);
            } else {
                mTitleBar.setRightText("移出");
                mTitleBar.setRightTextColor(Color.parseColor("#999999"));
                mTitleBar.setRightEnabled(false);
            }
        }
    }

    /**
     * Acts only while the container is visible, so calling it again is harmless and the listeners
     * are not reset twice.
     */
    public void hide() {
        // 关闭监听
        if (mViewContainer.getVisibility() == View.VISIBLE) {
            mViewContainer.setVisibility(View.GONE);
            mIndexBar.setIndexChangedListener(null);
            mItemDecoration.setTitleChangedListener(null);
        }
    }
}
