/*
 * Coordinates the location-share content pages: one object each for the creation, usage-rule,
 * member, setting and classified pages, plus a group-share mask. Pages are addressed by the string
 * indexes below, and showContentView(source, target) shows the target page, hides the page it came
 * from and records the target as the current page. The two back handlers read that recorded index
 * to decide which page to open next, or to hand control to the outer back listener. Push events
 * from the long link are passed on to registered listeners, and one static field holds the dialog
 * that is currently tracked across instances.
 */
package com.baidu.navisdk.module.locationshare.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.module.locationshare.listener.ILongLinkDataArrivedListener;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareClassifiedView;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareCreationView;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareMemberView;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareSettingView;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareUsageRuleView;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

/**
 * 位置分享内容区域View,包括创建界面、成员界面、设置界面的管理
 */
public class BNLocationShareViewManager {

    private static final String TAG = "BNLocationShareViewManager";

    // 暂无页面
    public static final String OUTER_VIEW_INDEX = "-1";

    // 创建界面
    public static final String CREATION_VIEW_INDEX = "0";

    // 使用说明
    public static final String USAGE_RULE_VIEW_INDEX = "1";

    // 成员界面
    public static final String MEMBER_VIEW_INDEX = "2";

    // 设置界面
    public static final String SETTING_VIEW_INDEX = "3";

    // 到达推荐设置分类选择
    public static final String CLASSIFIED_VIEW_INDEX = "4";

    // 当前所在页面
    private String mCurrentViewIndex = OUTER_VIEW_INDEX;

    // 创建界面
    private BNLocationShareCreationView mCreationView;

    // 使用说明
    private BNLocationShareUsageRuleView mUsageView;

    // 成员列表界面
    private BNLocationShareMemberView mMemberView;

    // 设置页面
    private BNLocationShareSettingView mSettingView;

    // 到达推荐宫格页面
    private BNLocationShareClassifiedView mClassifiedView;

    // 分组分享界面
    private View mGroupShareMask;

    // 分组分享口令
    private TextView mGroupShareGroupCode;

    // 标题栏返回回调
    private View.OnClickListener mBackListener;

    // 当前展示的dialog
    private static BNDialog sCurrentDialog;


    // 长连接推送数据到达后的回调
    private ArrayList<ILongLinkDataArrivedListener> mLongLinkArrivedListeners
            = new ArrayList<ILongLinkDataArrivedListener>();

    /**
     * 初始化
     */
    public void initView(Context context, View contentView) {
        // 创建视图
        mCreationView = new BNLocationShareCreationView(context, contentView, this);
        // 使用说明
        mUsageView = new BNLocationShareUsageRuleView(context, contentView, this);
        // The member page is built only when navigation has not begun, so mMemberView stays null
        // during navigation; every member-page call in this class checks for null, and both back
        // handlers avoid routing to the member page in that state.
        if (!BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
            // 未开始导航时创建成员列表界面
            mMemberView = new BNLocationShareMemberView(context, contentView, this);
        }
        // 设置界面
        mSettingView = new BNLocationShareSettingView(context, contentView, this);
        // 分类界面
        mClassifiedView = new BNLocationShareClassifiedView(context, contentView, this);
        // 分享view
        mGroupShareMask = contentView.findViewById(R.id.location_share_group_share_mask);
        // The group-code text is looked up inside the mask view, not in the whole content view.
        mGroupShareGroupCode = (TextView) mGroupShareMask.findViewById(R.id.location_share_group_code);
    }

    /**
     * 展示创建界面
     */
    private void showCreationView(String sourceIndex) {
        // Shows the target page first, then hides whichever page the user came from; the other
        // show methods follow the same order, except showUsageRuleView.
        if (mCreationView != null) {
            mCreationView.show(sourceIndex);
        }
        // Entering from the outer state ("-1") may leave any earlier page visible, so the member,
        // setting and classified pages are all hidden; "-1" matches none of the branches below.
        if (OUTER_VIEW_INDEX.equals(sourceIndex)) {
            if (mMemberView != null) {
                mMemberView.hide();
            }
            if (mSettingView != null) {
                mSettingView.hide();
            }
            if (mClassifiedView != null) {
                mClassifiedView.hide();
            }
        }
        // Only the source page is hidden. Coming from the setting page ("3") hides both the
        // setting and member pages, so the creation page ends up alone.
        if(USAGE_RULE_VIEW_INDEX.equals(sourceIndex)) {
            if (mUsageView != null) {
                mUsageView.hide();
            }
        } else if (SETTING_VIEW_INDEX.equals(sourceIndex)) {
            if (mSettingView != null) {
                mSettingView.hide();
            }
            if (mMemberView != null) {
                mMemberView.hide();
            }
        } else if (MEMBER_VIEW_INDEX.equals(sourceIndex)) {
            if (mMemberView != null) {
                mMemberView.hide();
            }
        }
    }

    /**
     * 隐藏创建界面
     */
    private void hideCreationView() {
        if (mCreationView != null) {
            mCreationView.hide();
        }
    }

    /**
     * Hides the creation page before showing the usage page, and only when entering from creation;
     * from any other source nothing is hidden.
     */
    private void showUsageRuleView(String sourceIndex) {
        if (CREATION_VIEW_INDEX.equals(sourceIndex)) {
            if (mCreationView != null) {
                mCreationView.hide();
            }
        }
        if (mUsageView != null) {
            mUsageView.show(sourceIndex);
        }
    }

    /**
     * 展示成员列表界面
     */
    private void showMemberView(String sourceIndex) {
        if (mMemberView != null) {
            mMemberView.show(sourceIndex);
        }
        // The typed group code is reset before the creation page is hidden, so returning to
        // creation later starts with an empty input.
        if (CREATION_VIEW_INDEX.equals(sourceIndex)) { // 从创建页面进入成员页面
            if (mCreationView != null) {
                mCreationView.resetInputCode();
                mCreationView.hide();
            }
        } else if (SETTING_VIEW_INDEX.equals(sourceIndex)) { // 从设置页面进入成员页面
            if (mSettingView != null) {
                mSettingView.hide();
            }
        }
    }

    private void hideMemberView() {
        if (mMemberView != null) {
            mMemberView.hide();
        }
    }
    
    /**
     * 展示设置界面
     */
    private void showSettingView(String sourceIndex) {
        if (mSettingView != null) {
            mSettingView.show(sourceIndex);
        }
        // Creation, member and classified are the only sources that hide anything here; from any
        // other source the earlier page stays as it is.
        if (CREATION_VIEW_INDEX.equals(sourceIndex)) { // 从创建页面进入设置页面
            if (mCreationView != null) {
                mCreationView.resetInputCode();
                mCreationView.hide();
            }
        }
        if (MEMBER_VIEW_INDEX.equals(sourceIndex)) { // 从成员页面进入设置页面
            if (mMemberView != null) {
                mMemberView.hide();
            }
        }
        if (CLASSIFIED_VIEW_INDEX.equals(sourceIndex)) {
            if (mClassifiedView != null) {
                // 从分类界面返回设置界面
                mClassifiedView.hide();
            }
        }
    }
    private void hideSettingView() {
        if (mSettingView != null) {
            mSettingView.hide();
        }
    }

    /**
     * 显示到达推荐分类界面
     */
    private void showClassifiedView(String sourceIndex) {
        // Only the setting page is hidden, and only when it is the source, because this class
        // reaches the classified page only from settings.
        if (mClassifiedView != null) {
            mClassifiedView.show(sourceIndex);
        }
        if (SETTING_VIEW_INDEX.equals(sourceIndex)) {
            if (mSettingView != null) {
                // 如果从设置界面进入分类界面，需要隐藏设置界面
                mSettingView.hide();
            }
        }
    }

    private void hideClassifiedView() {
        if (mClassifiedView != null) {
            mClassifiedView.hide();
        }
    }
    
    /**
     * 从source页面切换到target页面
     */
    public void showContentView(String source, String target) {
        // The switch is logged at error level whenever logging is enabled.
        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNLocationShareViewManager", "showContentView(), source = " + source
                    + ", dest=" + target);
        }
        // When source and target are equal, the method returns before touching any view, and
        // mCurrentViewIndex keeps its value.
        if (TextUtils.equals(source, target)) {
            return;
        }
        // Dispatches on the target and passes the source along so the show method knows what to
        // hide. Example: ("2", "3") calls showSettingView("2"), which shows the setting page,
        // hides the member page and then sets the current index to "3".
        switch (target) {
            case CREATION_VIEW_INDEX:
                showCreationView(source);
                break;
            case USAGE_RULE_VIEW_INDEX:
                showUsageRuleView(source);
                break;
            case MEMBER_VIEW_INDEX:
                showMemberView(source);
                break;
            case SETTING_VIEW_INDEX:
                showSettingView(source);
                break;
            case CLASSIFIED_VIEW_INDEX:
                showClassifiedView(source);
                break;
            default:
                break;
        }
        // Runs for every target that differs from the source, including "-1" or an unknown index
        // that the switch ignores; later back presses are routed by this value.
        mCurrentViewIndex = target;
    }

    /**
     * 系统返回键
     *
     * @return 是否处理返回
     */
    public boolean onBackPressed() {
        // Returns true when the press was consumed here and false when the caller should handle
        // it.
        switch (mCurrentViewIndex) {
            case CREATION_VIEW_INDEX:
                // On the creation page the system back key only closes the custom keyboard; with
                // the keyboard hidden it falls through to return false.
                if (mCreationView.isCustomKeyBoardShowing()) {
                    mCreationView.hideCustomKeyBoard();
                    return true;
                }
                break;
            case USAGE_RULE_VIEW_INDEX:
                // 使用说明返回到发起组队页面
                showContentView(USAGE_RULE_VIEW_INDEX, CREATION_VIEW_INDEX);
                return true;
            case MEMBER_VIEW_INDEX:
                // The member page never consumes the system back key, so it falls through to
                // return false.
                break;
            case SETTING_VIEW_INDEX:
                // During navigation the member page was never built, so the press is left to the
                // caller instead of switching to it.
                if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                    // 导航开始后不能返回到成员列表页
                    return false;
                }
                // 设置界面返回成员列表界面
                showContentView(SETTING_VIEW_INDEX, MEMBER_VIEW_INDEX);
                return true;
            case CLASSIFIED_VIEW_INDEX:
                // 分类界面返回到设置页面
                showContentView(CLASSIFIED_VIEW_INDEX, SETTING_VIEW_INDEX);
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * 标题返回键
     */
    public void onLeftBackPressed(View view) {
        // Unlike onBackPressed, the title-bar back button leaves the creation and member pages
        // through mBackListener rather than returning a result.
        switch (mCurrentViewIndex) {
            case CLASSIFIED_VIEW_INDEX:
                // 分类设置界面返回到设置界面
                showContentView(CLASSIFIED_VIEW_INDEX, SETTING_VIEW_INDEX);
                break;
            case CREATION_VIEW_INDEX:
                // 退出页面
                if (mBackListener != null) {
                    mBackListener.onClick(view);
                }
                break;
            case MEMBER_VIEW_INDEX:
                if (mBackListener != null) {
                    mBackListener.onClick(view);
                }
                break;
            case SETTING_VIEW_INDEX:
                // During navigation there is no member page to return to, so the keyboard is
                // hidden first and then the whole page is closed through the listener; otherwise
                // it goes back to the member page.
                if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                    // 隐藏键盘在关闭页面
                    hideSoftInputBoard();
                    if(mBackListener != null) {
                        mBackListener.onClick(view);
                    }
                } else {
                    showContentView(SETTING_VIEW_INDEX, MEMBER_VIEW_INDEX);
                }
                break;
            case USAGE_RULE_VIEW_INDEX:
                // 使用说明返回到发起组队页面
                showContentView(USAGE_RULE_VIEW_INDEX, CREATION_VIEW_INDEX);
            default:
                break;
        }
    }

    public String getCurrentViewIndex() {
        return mCurrentViewIndex;
    }
    /**
     * Changes only the recorded index and does not show or hide any view; later calls to
     * showContentView and the back handlers use the new value.
     */
    public void setCurrentViewIndex(String index) {
        this.mCurrentViewIndex = index;
    }

    /**
     * 展示分享页面
     */
    public void showGroupShareMask() {
        // The message shown on the mask places the current group code from GroupInfoManager
        // between two fixed text parts.
        if (mGroupShareMask != null) {
            mGroupShareMask.setVisibility(View.VISIBLE);
            String menuString = "口令 " + GroupInfoManager.getInstance().getGroupCode() + " 已复制, 请选择位置邀请";
            mGroupShareGroupCode.setText(menuString);
        }
    }

    /**
     * 关闭页面分享页面
     */
    public void hideGroupShareMask() {
        if (mGroupShareMask != null) {
            mGroupShareMask.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏后退按钮回调
     * @param listener
     */
    public void setPageBackListener(View.OnClickListener listener) {
        // onLeftBackPressed calls this listener to leave the creation page, the member page and,
        // during navigation, the setting page; a null listener makes those presses do nothing.
        mBackListener = listener;
    }

    public View.OnClickListener getPageBackListener() {
        return mBackListener;
    }

    /**
     * 修改目的地
     * @param data
     */
    public void setDestinationInfo(Bundle data) {
        // The destination data goes only to the member page, so it is dropped when data is null or
        // when the member page was not built because navigation had begun.
        if (data != null) {
            if (mMemberView != null) {
                mMemberView.modifyDestination(data);
            }
        }
    }

    public BNLocationShareCreationView getCreationView() {
        return mCreationView;
    }

    public BNLocationShareMemberView getMemberView() {
        return mMemberView;
    }

    public BNLocationShareSettingView getSettingView() {
        return mSettingView;
    }

    public BNLocationShareClassifiedView getClassifiedView() {
        return mClassifiedView;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputBoard() {
        // Works through the outer activity and returns silently if there is no activity or no
        // input method service.
        Activity activity = BNContextManager.getInstance().getOuterActivity();
        InputMethodManager imms;
        if (activity == null) {
            return;
        } else {
            imms = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imms == null) {
                return;
            }
        }
        // The keyboard is hidden only when the input method is active, using the window token of
        // the activity's decor view.
        if (imms.isActive()) {
            imms.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);
        }
    }

    /**
     * 获取软键盘输入模式
     */
    public int getSoftInputMode() {
        // Reads the soft-input mode from the outer activity's window attributes; the returned
        // value can be passed to setSoftInputMode to apply that mode again.
        return BNContextManager.getInstance()
                .getOuterActivity().getWindow().getAttributes().softInputMode;
    }

    /**
     * 设置软键盘输入模式
     */
    public void setSoftInputMode(int flag) {
        BNContextManager.getInstance().getOuterActivity().getWindow().setSoftInputMode(flag);
    }

    public void addLongLinkDataArrivedListener(ILongLinkDataArrivedListener listener) {
        // The list accepts the same listener more than once, and that listener is then notified
        // once per entry; remove drops only the first matching entry.
        mLongLinkArrivedListeners.add(listener);
    }

    public void removeLongLinkDataArrivedListener(ILongLinkDataArrivedListener listener) {
        mLongLinkArrivedListeners.remove(listener);
    }

    /**
     * 成员状态发生变化
     * @param member
     */
    public void notifyMemberChangedListener(Member member, String reason) {
        // Each notify method calls the listeners in the order they were registered. A listener
        // must not add or remove listeners during the call, because the for-each loop over the
        // ArrayList fails fast with a ConcurrentModificationException.
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onMemberChangedListener(member, reason);
        }
    }

    /**
     * 群被删除
     * @param groupName
     */
    public void notifyGroupDeletedListener(String creatorName, String groupName) {
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onGroupDeletedListener(creatorName, groupName);
        }
    }

    /**
     * 目的地发生变化
     * @param dst
     */
    public void notifyDestinationChangedListener(GroupDestination dst) {
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onDestinationChangedListener(dst);
        }
    }

    /**
     * 群名称发生变化
     * @param groupName
     */
    public void notifyGroupNameChangedListener(String groupName) {
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onGroupNameChangedListener(groupName);
        }
    }

    /**
     * 群过期事件
     * @param creatorName
     * @param groupName
     */
    public void notifyGroupExpiredListener(String creatorName, String groupName) {
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onGroupExpiredListener(creatorName, groupName);
        }
    }

    /**
     * 收到多端协同过来的消息
     */
    public void notifyMultiDeviceListener() {
        for (ILongLinkDataArrivedListener listener : mLongLinkArrivedListeners) {
            listener.onMultiDeviceListener();
        }
    }

    /**
     * 隐藏dialog
     */
    public static void hideCurrentDialog() {
        // The dialog reference is static and shared by all instances, and it is dismissed only
        // while it is showing.
        if (sCurrentDialog != null && sCurrentDialog.isShowing()) {
            sCurrentDialog.dismiss();
        }
    }

    /**
     * Replaces the tracked dialog without dismissing the previous one; only the dialog set last
     * can be closed through hideCurrentDialog.
     */
    public static void setCurrentDialog(BNDialog dialog) {
        sCurrentDialog = dialog;
    }

    public void dispose() {
        // After this runs, show and hide calls for the cleared pages do nothing because of their
        // null checks, and the static dialog reference is cleared for every instance.
        mCreationView = null;
        mMemberView = null;
        mSettingView = null;
        mClassifiedView = null;
        sCurrentDialog = null;
    }
}
