/*
 * Runs the team-settings panel for location sharing. The constructor inflates the layout into a
 * host container. show() fills the panel from GroupInfoManager, attaches the listeners and makes
 * it visible, and hide() hides it and restores the saved soft-input mode. Edits to the team name
 * (creator only) and to the user's nickname are compared against mCurrentGroupName and
 * mCurrentNickName, confirmed in a dialog, sent through HttpRequestManager, and reverted on
 * failure. Both title-bar buttons save pending edits in sequence, team name first, before asking
 * the view manager to go back. Listeners exist only after show(), because initListener is called
 * only from there.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.baidunavis.map.LocationShareMapController;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.locationshare.adapter.GroupListAdapter;
import com.baidu.navisdk.module.locationshare.adapter.GroupSettingAdapter;
import com.baidu.navisdk.module.locationshare.impl.BNLocationChangeManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.listener.IModifyFinishCallback;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.module.locationshare.utils.Utils;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.jar.JarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: BNLocationShareSettingView
 * @Description: 队伍设置面板
 */
public class BNLocationShareSettingView {

    /**
     * Log tag; every log call in this class is guarded by LogUtil.LOGGABLE, so none of them run
     * when logging is off.
     */
    private static final String TAG = "BNLocationShareSettingView";

    /**
     * Held weakly so this panel does not keep the view manager alive; get() may return null, so
     * the code checks it before most uses.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;
    /**
     * Host layout found in the constructor; show() and hide() toggle this container's visibility,
     * not the inflated content view itself.
     */
    private ViewGroup mViewContainer;
    private View mContentView;
    private BNCommonTitleBar mTitleBar;
    private View mTitleBarDivider;
    private RecyclerView mSettingRecycler;
    private View mShowGroupListContainer;
    private View mShowGroupList;
    private EditText mGroupNameET;
    private EditText mNickNameET;
    private TextView mGroupCode;
    private Button mDeleteOrQuit;

    /**
     * Soft-input mode the window had before show() switched it to ADJUST_RESIZE; hide() writes it
     * back. As an int field it starts at 0 and changes only when show() finds a mode other than
     * ADJUST_RESIZE.
     */
    private int mPreviousSoftInputMode;

    /**
     * Inflates the panel layout and adds it to the container whose id is looked up inside
     * viewContainer. No listeners or data are attached here; that happens in show(), which must
     * run before the panel is usable.
     */
    public BNLocationShareSettingView(Context context,
                                      View viewContainer,
                                      BNLocationShareViewManager viewManager) {
        mViewManager = new WeakReference<>(viewManager);
        mViewContainer = (ViewGroup) viewContainer.findViewById(R.id.location_share_group_setting_container);
        mContentView = JarUtils.inflate(context, R.layout.nsdk_layout_location_share_group_setting, null);
        // If inflation yields null, nothing is added to the container and initSubView is skipped,
        // so every sub-view field stays null.
        if (mContentView != null) {
            mViewContainer.addView(mContentView);
            initSubView();
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "BNLocationShareSettingView, mContentView=null");
            }
        }
    }

    /**
     * 初始化子View
     */
    private void initSubView() {
        // Each lookup relies on the inflated layout having these ids, and the casts rely on the
        // matching widget types.
        mTitleBar = (BNCommonTitleBar) mContentView.findViewById(R.id.location_share_title_bar);
        mTitleBarDivider = mContentView.findViewById(R.id.title_bar_divide_line);
        mSettingRecycler = (RecyclerView) mContentView.findViewById(R.id.location_share_setting_list);
        mShowGroupListContainer = mContentView.findViewById(R.id.location_share_show_group_list_container);
        mShowGroupList = mContentView.findViewById(R.id.location_share_show_group_list_tv);
        mGroupNameET = (EditText) mContentView.findViewById(R.id.location_share_group_name_et);
        mNickNameET = (EditText) mContentView.findViewById(R.id.location_share_nick_name);
        mGroupCode = (TextView) mContentView.findViewById(R.id.location_share_group_code);
        mDeleteOrQuit = (Button) mContentView.findViewById(R.id.location_share_delete_or_quit);

        // Colors are parsed from hex strings where used; the same blue string is declared again
        // locally in both dialog builders below.
        String LINE_BG_COLOR = "#3385ff";
        String INPUT_TEXT_HINT_COLOR = "#999999";

        mGroupNameET.setHintTextColor(Color.parseColor(INPUT_TEXT_HINT_COLOR));
        mNickNameET.setHintTextColor(Color.parseColor(INPUT_TEXT_HINT_COLOR));

        // The title bar's own divider is hidden. Only the middle text, the right text and its
        // color are customized here.
        mTitleBarDivider.setVisibility(View.GONE);
        mTitleBar.setMiddleText("队伍设置");
        mTitleBar.setRightText("完成");
        mTitleBar.setRightTextColor(Color.parseColor(LINE_BG_COLOR));
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // An empty listener still makes the content view clickable, so taps on blank areas of the
        // panel are consumed here instead of reaching views behind it. Each show() calls
        // initListener again, and each setter replaces the listener set before.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The left and right title-bar buttons run the same save flow. Neither closes the panel
        // directly; requestSaveModifiedContent does that once its requests have been answered.
        mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                requestSaveModifiedContent();
            }
        });

        mTitleBar.setRightOnClickedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                requestSaveModifiedContent();
            }
        });

        // The role is compared with the strings "1" and "0". Any other value leaves the show-all
        // entry hidden and attaches no team-name editor listener.
        String isCreator = GroupInfoManager.getInstance().getIsGroupCreator();
        boolean showGroupListVisibility = false;
        // A creator needs more than 8 members for the show-all entry, and a non-creator needs more
        // than 9. Example: with 9 members a creator sees the entry and a non-creator does not;
        // with 10 both see it.
        if ("1".equals(isCreator)) {
            if (GroupInfoManager.getInstance().getGroupMembers().size() > 8) {
                showGroupListVisibility = true;
            }
        } else if ("0".equals(isCreator)) {
            if (GroupInfoManager.getInstance().getGroupMembers().size() > 9) {
                showGroupListVisibility = true;
            }
        }

        if (showGroupListVisibility) {
            mShowGroupListContainer.setVisibility(View.VISIBLE);

            // Opens the full member list in the classified view, built fresh on every tap from the
            // current members.
            mShowGroupList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 防止重复点击
                    if (ForbidDaulClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // Focus is cleared from both fields before another panel is shown, so neither
                    // field remains the input target.
                    mGroupNameET.clearFocus();
                    mNickNameET.clearFocus();

                    // The classified view is reached through the view manager. Without a manager
                    // the tap does nothing.
                    if (mViewManager.get() == null) {
                        return;
                    }
                    // 显示所有队员
                    BNLocationShareClassifiedView classifiedView = mViewManager.get().getClassifiedView();
                    // The classified view is reused. It is switched to show type 2 and then given
                    // an index-bar model, a divider, a layout manager and an adapter, all built
                    // from one member snapshot.
                    classifiedView.setShowType(2);
                    // 生成数据
                    ArrayList<Member> memberList = new ArrayList<>(GroupInfoManager.getInstance().getGroupMembers());
                    GroupListAdapter groupListAdapter = new GroupListAdapter(memberList);
                    // 设置IndexBar数据
                    classifiedView.setIndexBarModel(groupListAdapter.getGroupInfoList());
                    // 设置分割线
                    classifiedView.addRecyclerItemDecoration(new GroupListItemDecoration(BNContextManager.getInstance().getOuterActivity(), groupListAdapter.getGroupInfoList()));
                    // 设置LayoutManager
                    classifiedView.setRecyclerLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
                    // 设置adapter
                    classifiedView.setRecyclerAdapter(groupListAdapter);
                    // 显示面板
                    mViewManager.get().showContentView("3", "4");
                }
            });
        } else {
            // Hidden explicitly because the panel is reused across show() calls, and an earlier
            // call may have made the entry visible.
            mShowGroupListContainer.setVisibility(View.GONE);
        }

        // Only a creator gets the team-name editor listener; for other roles show() also makes the
        // field unfocusable.
        if ("1".equals(isCreator)) {
            mGroupNameET.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes every editor action. Only IME_ACTION_DONE goes
                    // further, so other actions have no effect.
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return true;
                    }

                    if (ForbidDaulClickUtils.isFastDoubleClick()) {
                        return true;
                    }

                    // If the trimmed text equals the saved name, no request is made. The field is
                    // reset to the saved text, which drops any spaces the user added, and the
                    // keyboard is hidden. Example: saved "Team" and typed " Team " ends here. An
                    // empty or null saved name always goes on to the confirmation dialog.
                    if (!TextUtils.isEmpty(mCurrentGroupName) && mCurrentGroupName.equals(mGroupNameET.getText().toString().trim())) {
                        mGroupNameET.clearFocus();
                        mGroupNameET.setText(mCurrentGroupName);
                        if (mViewManager != null && mViewManager.get() != null) {
                            mViewManager.get().hideSoftInputBoard();
                        }
                        return true;
                    }

                    requestModifyGroupOrNickName(MODIFY_GROUP_NAME);
                    return true;
                }
            });
        }

        // Attached for every role, unlike the team-name listener; it uses the same DONE filter and
        // no-change shortcut, compared against mCurrentNickName.
        mNickNameET.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return true;
                }

                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return true;
                }

                if (!TextUtils.isEmpty(mCurrentNickName) && mCurrentNickName.equals(mNickNameET.getText().toString().trim())) {
                    mNickNameET.clearFocus();
                    mNickNameET.setText(mCurrentNickName);
                    if (mViewManager != null && mViewManager.get() != null) {
                        mViewManager.get().hideSoftInputBoard();
                    }
                    return true;
                }

                requestModifyGroupOrNickName(MODIFY_NICK_NAME);
                return true;
            }
        });

        // A long press copies share text built by Utils.getShareContent from the login name and
        // the team code, not just the code shown in the view, and confirms it with a toast. The
        // clip label is "groupCode".
        mGroupCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipContent = ClipData.newPlainText("groupCode", Utils.getShareContent(BNMapProxy.getLoginName(""), GroupInfoManager.getInstance().getGroupCode()));
                cmb.setPrimaryClip(clipContent);

                TipTool.onCreateToastDialog(v.getContext(), "已复制到剪切板");
                return true;
            }
        });

        // Delete-or-quit goes through a confirmation dialog in requestDeleteOrQuitGroup; the tap
        // itself only guards against double clicks.
        mDeleteOrQuit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                requestDeleteOrQuitGroup();
            }
        });
    }

    /**
     * Local keys that choose the prompt, empty-value tip, endpoint, parameters and revert target
     * for an edit. They are not sent to the server.
     */
    private static final String MODIFY_GROUP_NAME = "modify_group_name";
    private static final String MODIFY_NICK_NAME = "modify_nick_name";

    /**
     * Shows a confirmation dialog for one field. The request goes out only when the second button
     * is pressed and the trimmed text is non-empty. An unknown modifyType returns before any
     * dialog is built.
     */
    private void requestModifyGroupOrNickName(final String modifyType) {
        String dialogContent = "";
        String emptyContentTip = "";
        if (MODIFY_GROUP_NAME.equals(modifyType)) {
            dialogContent = "确定修改当前队伍名称？";
            emptyContentTip = "队伍名称不能为空";
        } else if (MODIFY_NICK_NAME.equals(modifyType)) {
            dialogContent = "确定修改昵称？";
            emptyContentTip = "个人昵称不能为空";
        } else {
            return;
        }

        String confirmText = "确定";
        // Only the confirm label is colored, with a span that covers its whole length.
        SpannableString confirmStr = new SpannableString(confirmText);

        String LINE_BG_COLOR = "#3385ff";
        confirmStr.setSpan(new ForegroundColorSpan(Color.parseColor(LINE_BG_COLOR)), 0, confirmText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Any dialog the view manager tracks is hidden first. The new dialog is registered after
        // show(), so it becomes the tracked one.
        BNLocationShareViewManager.hideCurrentDialog();

        final BNDialog editNickNameDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        // Not cancelable, so the user must choose a button; both button handlers dismiss the
        // dialog before doing anything else.
        editNickNameDialog.setCancelable(false);
        // Copied into a final local so the anonymous listener can read it.
        final String finalEmptyContentTip = emptyContentTip;
        editNickNameDialog
                .setContentMessage(dialogContent)
                .setFirstBtnText("取消")
                .setSecondBtnText(confirmStr)
                .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        editNickNameDialog.dismiss();

                        // Cancel reverts the field to the last confirmed value and clears focus,
                        // so the edit is discarded without a request.
                        if (MODIFY_GROUP_NAME.equals(modifyType)) {
                            mGroupNameET.setText(mCurrentGroupName);
                            mGroupNameET.clearFocus();
                        } else if (MODIFY_NICK_NAME.equals(modifyType)) {
                            mNickNameET.setText(mCurrentNickName);
                            mNickNameET.clearFocus();
                        } else {
                            return;
                        }
                    }
                }).setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                editNickNameDialog.dismiss();
                String subUrl = "";
                // Both endpoints take group_id. The team-name update also takes type "1" and
                // content, and the nickname update takes nickname. requestSaveModifiedContent
                // builds the same maps.
                HashMap<String, String> params = new HashMap<>();
                String content = "";
                if (MODIFY_GROUP_NAME.equals(modifyType)) {
                    subUrl = "group/updateinfo/";
                    mGroupNameET.clearFocus();
                    // Trimmed before the empty check and before sending, so a value made only of
                    // spaces counts as empty.
                    content = mGroupNameET.getText().toString().trim();
                    params.put("group_id", GroupInfoManager.getInstance().getGroupId());
                    params.put("type", "1");
                    params.put("content", content);
                } else if (MODIFY_NICK_NAME.equals(modifyType)) {
                    subUrl = "group/setnickname/";
                    mNickNameET.clearFocus();
                    content = mNickNameET.getText().toString().trim();
                    params.put("group_id", GroupInfoManager.getInstance().getGroupId());
                    params.put("nickname", content);
                } else {
                    return;
                }

                // An empty value never reaches the network. The field is restored and a toast
                // names the empty field.
                if (TextUtils.isEmpty(content)) {
                    TipTool.onCreateToastDialog(mContentView.getContext(), finalEmptyContentTip);
                    if (MODIFY_GROUP_NAME.equals(modifyType)) {
                        mGroupNameET.setText(mCurrentGroupName);
                    } else if (MODIFY_NICK_NAME.equals(modifyType)) {
                        mNickNameET.setText(mCurrentNickName);
                    }
                } else {
                    // No callback is passed, so the reply only updates or reverts the field and
                    // the stored value, and the panel stays open.
                    performRequestModifyGroupOrNickName(subUrl, params, content, null);
                }
            }
        }).show();
        BNLocationShareViewManager.setCurrentDialog(editNickNameDialog);
    }

    /**
     * Sends one edit and applies the reply. subUrl decides which field is reverted on failure,
     * while the reply's type decides which field is updated on success. When a callback is given,
     * each outcome handled here calls it once; requestSaveModifiedContent uses this to chain the
     * nickname request and to close the panel.
     */
    private void performRequestModifyGroupOrNickName(final String subUrl, final HashMap<String, String> params,final String modifyContent, final IModifyFinishCallback modifyFinishCallback) {
        // The connectivity check comes first. When offline, the field is reverted and
        // onModifyFailure is reported without sending anything.
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(mContentView.getContext(), "网络异常，请稍后重试");
            if (subUrl.equals("group/updateinfo/")) {
                mGroupNameET.setText(mCurrentGroupName);
            } else if (subUrl.equals("group/setnickname/")) {
                mNickNameET.setText(mCurrentNickName);
            }
            if (modifyFinishCallback != null) {
                modifyFinishCallback.onModifyFailure();
            }
            return;
        }

        // The handlers write to the edit fields and the stored values directly, so they assume the
        // panel's views are still in place when the reply arrives.
        HttpRequestManager.getInstance().performHttpRequest(subUrl, params, new BNHttpTextResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "subUrl=" + subUrl + ", requestModifyGroupOrNickName, onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
                }

                try {
                    // getJSONObject throws when "result" is missing, which goes to the catch
                    // below. optInt returns -1 when error or type is missing or not numeric.
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject result = jsonObject.getJSONObject("result");
                    int errorCode = result.optInt("error", -1);
                    int type = result.optInt("type", -1);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "requestModifyGroupOrNickName, errorCode=" + errorCode + ", type=" + type);
                    }

                    // A -1 in either value counts as a failed reply: revert, toast, report the raw
                    // values, and return early so the callback is not called a second time at the
                    // end.
                    if (errorCode == -1 || type == -1) {
                        if (subUrl.equals("group/updateinfo/")) {
                            mGroupNameET.setText(mCurrentGroupName);
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                        } else if (subUrl.equals("group/setnickname/")) {
                            mNickNameET.setText(mCurrentNickName);
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                        }
                        if (modifyFinishCallback != null) {
                            modifyFinishCallback.onModifySuccess(type, errorCode);
                        }
                        return;
                    }

                    // Success is errorCode 0. Type 2004 writes the new team name to the field,
                    // GroupInfoManager and mCurrentGroupName. Type 2005 writes the field, the own
                    // member entry and mCurrentNickName. Any other type counts as failure for the
                    // field named by subUrl.
                    if (errorCode == 0) {
                        if (type == 2004) {
                            mGroupNameET.setText(modifyContent);
                            GroupInfoManager.getInstance().setGroupName(modifyContent);
                            mCurrentGroupName = modifyContent;
                        } else if (type == 2005) {
                            mNickNameET.setText(modifyContent);
                            // Only the first member for which isSelf is true gets the new
                            // nickname; the loop stops there.
                            for (Member m : GroupInfoManager.getInstance().getGroupMembers()) {
                                if (GroupInfoManager.isSelf(m.getUserId())) {
                                    m.setNickName(modifyContent);
                                    break;
                                }
                            }
                            mCurrentNickName = modifyContent;
                        } else {
                            if (subUrl.equals("group/updateinfo/")) {
                                mGroupNameET.setText(mCurrentGroupName);
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                            } else if (subUrl.equals("group/setnickname/")) {
                                mNickNameET.setText(mCurrentNickName);
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                            }
                        }
                    } else {
                        // For a non-zero error, the field matching the reply's type is reverted.
                        // Error 2117 with type 2004, or 2118 with type 2005, shows the msg from
                        // common_response when it is non-empty and a fixed hint otherwise. If
                        // common_response is absent, no toast appears.
                        if (type == 2004) {
                            mGroupNameET.setText(mCurrentGroupName);
                            if (errorCode == 2117) {
                                JSONObject commonResponse = jsonObject.optJSONObject("common_response");
                                if (commonResponse != null) {
                                    String msg = commonResponse.optString("msg");
                                    if (TextUtils.isEmpty(msg)) {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队名可能含有敏感词，请重新设置");
                                    } else {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), msg);
                                    }
                                }
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                            }
                        } else if (type == 2005) {
                            mNickNameET.setText(mCurrentNickName);
                            if (errorCode == 2118) {
                                JSONObject commonResponse = jsonObject.optJSONObject("common_response");
                                if (commonResponse != null) {
                                    String msg = commonResponse.optString("msg");
                                    if (TextUtils.isEmpty(msg)) {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "你又调皮了，请重新设置");
                                    } else {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), msg);
                                    }
                                }
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                            }
                        } else {
                            // The type is neither 2004 nor 2005, so subUrl chooses which field to
                            // revert and which failure toast to show.
                            if (subUrl.equals("group/updateinfo/")) {
                                mGroupNameET.setText(mCurrentGroupName);
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                            } else if (subUrl.equals("group/setnickname/")) {
                                mNickNameET.setText(mCurrentNickName);
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                            }
                        }
                    }

                    // Reached for every reply that parsed, error codes included, so callers learn
                    // the outcome from type and errorCode rather than from which callback method
                    // runs.
                    if (modifyFinishCallback != null) {
                        modifyFinishCallback.onModifySuccess(type, errorCode);
                    }
                } catch (JSONException e) {
                    // A parse failure reverts by subUrl and reports -1 for both type and error
                    // through onModifySuccess.
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException("BNLocationShareSettingView, requestModifyGroupOrNickName", e);
                    }
                    if (subUrl.equals("group/updateinfo/")) {
                        mGroupNameET.setText(mCurrentGroupName);
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                    } else if (subUrl.equals("group/setnickname/")) {
                        mNickNameET.setText(mCurrentNickName);
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                    }
                    if (modifyFinishCallback != null) {
                        modifyFinishCallback.onModifySuccess(-1, -1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "requestModifyGroupOrNickName, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
                }

                // Transport failure: revert and toast according to subUrl, then report
                // onModifyFailure.
                if (subUrl.equals("group/updateinfo/")) {
                    mGroupNameET.setText(mCurrentGroupName);
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称修改失败，请重试");
                } else if (subUrl.equals("group/setnickname/")) {
                    mNickNameET.setText(mCurrentNickName);
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "昵称修改失败，请重试");
                }

                if (modifyFinishCallback != null) {
                    modifyFinishCallback.onModifyFailure();
                }
            }
        });
    }

    /**
     * Saves pending edits when the panel is left. It trims both fields, clears focus, sends at
     * most two requests (team name before nickname), and calls onLeftBackPressed when done. Every
     * branch ends by going back, either directly or from a request callback.
     */
    private void requestSaveModifiedContent() {
        final String modifyGroupName = mGroupNameET.getText().toString().trim();
        final String modifyNickName = mNickNameET.getText().toString().trim();

        mGroupNameET.clearFocus();
        mNickNameET.clearFocus();

        // Both fields empty: restore both and leave without any request.
        if (TextUtils.isEmpty(modifyGroupName) && TextUtils.isEmpty(modifyNickName)) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称与个人昵称不能为空");
            mGroupNameET.setText(mCurrentGroupName);
            mNickNameET.setText(mCurrentNickName);
            if (mViewManager.get() != null) {
                mViewManager.get().onLeftBackPressed(mTitleBar);
            }
            return;
        } else if (TextUtils.isEmpty(modifyGroupName)) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍名称不能为空");
            mGroupNameET.setText(mCurrentGroupName);
            if (modifyNickName.equals(mCurrentNickName)) {
                if (mViewManager.get() != null) {
                    mViewManager.get().onLeftBackPressed(mTitleBar);
                }
                return;
            }
        } else if (TextUtils.isEmpty(modifyNickName)) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "个人昵称不能为空");
            mNickNameET.setText(mCurrentNickName);
            if (modifyGroupName.equals(mCurrentGroupName)) {
                if (mViewManager.get() != null) {
                    mViewManager.get().onLeftBackPressed(mTitleBar);
                }
                return;
            }
        }

        // A non-empty team name that differs from mCurrentGroupName is sent first. The nickname is
        // checked only inside its callback, after that reply has been applied.
        if (!TextUtils.isEmpty(modifyGroupName) && !modifyGroupName.equals(mCurrentGroupName)) {
            // 先修改队名
            HashMap<String, String> params = new HashMap<>();
            params.put("group_id", GroupInfoManager.getInstance().getGroupId());
            params.put("type", "1");
            params.put("content", modifyGroupName);
            performRequestModifyGroupOrNickName("group/updateinfo/", params, modifyGroupName, new IModifyFinishCallback() {

                @Override
                public void onModifySuccess(int onModifySuccess, int errorCode) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onModifySuccess(), onModifySuccess=" + onModifySuccess + ", errorCode=" + errorCode);
                    }
                    // Both onModifySuccess paths, including a team name the server rejected, go on
                    // to the nickname. Only onModifyFailure, when offline or on transport failure,
                    // skips it and leaves at once.
                    if (!TextUtils.isEmpty(modifyNickName) && !modifyNickName.equals(mCurrentNickName)) {
                        // 队名请求完成，再修改昵称
                        HashMap<String, String> params = new HashMap<>();
                        params.put("group_id", GroupInfoManager.getInstance().getGroupId());
                        params.put("nickname", modifyNickName);
                        // The chained nickname request closes the panel whatever its outcome.
                        performRequestModifyGroupOrNickName("group/setnickname/", params, modifyNickName, new IModifyFinishCallback() {

                            @Override
                            public void onModifySuccess(int onModifySuccess, int errorCode) {
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "onModifySuccess(), onModifySuccess=" + onModifySuccess + ", errorCode=" + errorCode);
                                }

                                // 队名和昵称请求都已完成
                                if (mViewManager.get() != null) {
                                    mViewManager.get().onLeftBackPressed(mTitleBar);
                                }
                            }

                            @Override
                            public void onModifyFailure() {
                                // 昵称修改失败
                                if (mViewManager.get() != null) {
                                    mViewManager.get().onLeftBackPressed(mTitleBar);
                                }
                            }
                        });
                    } else {
                        // 只修改了队名
                        if (mViewManager.get() != null) {
                            mViewManager.get().onLeftBackPressed(mTitleBar);
                        }
                    }
                }

                @Override
                public void onModifyFailure() {
                    // 队名修改失败，不修改昵称
                    if (mViewManager.get() != null) {
                        mViewManager.get().onLeftBackPressed(mTitleBar);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(modifyNickName) && !modifyNickName.equals(mCurrentNickName)) {
            // 只修改昵称
            HashMap<String, String> params = new HashMap<>();
            // Nickname only: reached when the team name is empty or unchanged and the nickname is
            // non-empty and new.
            params.put("group_id", GroupInfoManager.getInstance().getGroupId());
            params.put("nickname", modifyNickName);
            performRequestModifyGroupOrNickName("group/setnickname/", params, modifyNickName, new IModifyFinishCallback() {

                @Override
                public void onModifySuccess(int onModifySuccess, int errorCode) {
                    if (mViewManager.get() != null) {
                        mViewManager.get().onLeftBackPressed(mTitleBar);
                    }
                }

                @Override
                public void onModifyFailure() {
                    // 昵称修改失败
                    if (mViewManager.get() != null) {
                        mViewManager.get().onLeftBackPressed(mTitleBar);
                    }
                }
            });
        } else if (modifyGroupName.equals(mCurrentGroupName) && modifyNickName.equals(mCurrentNickName)) {
            // Nothing changed: writing the saved values back drops any spaces that trimming
            // ignored, then the panel is left. The earlier returns leave only this case for the
            // final branch.
            mGroupNameET.setText(mCurrentGroupName);
            mNickNameET.setText(mCurrentNickName);
            if (mViewManager.get() != null) {
                mViewManager.get().onLeftBackPressed(mTitleBar);
            }
        }
    }

    /**
     * Deletes the team when the role is "1" and quits it when the role is "0"; any other role
     * returns without a dialog. The request is sent only after the second dialog button and an
     * online check.
     */
    private void requestDeleteOrQuitGroup() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestDeleteOrQuitGroup(), " + GroupInfoManager.getInstance().getIsGroupCreator());
        }

        String subUrl = "";

        String content = "";
        String btnContent = "";
        if ("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
            subUrl = "group/delete/";
            content = "解散队伍将不再显示所有队员位置信息，确认解散？";
            btnContent = "解散队伍";
        } else if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
            subUrl = "group/quit/";
            content = "退出队伍将不再显示所有队员位置信息，确定退出？";
            btnContent = "确定退出";
        } else {
            return;
        }

        // The confirm label names the action and is colored over its full length.
        SpannableString confirmStr = new SpannableString(btnContent);

        String LINE_BG_COLOR = "#3385ff";
        confirmStr.setSpan(new ForegroundColorSpan(Color.parseColor(LINE_BG_COLOR)), 0, btnContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        BNLocationShareViewManager.hideCurrentDialog();

        final BNDialog deleteOrQuitDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        deleteOrQuitDialog.setCancelable(false);
        final String finalSubUrl = subUrl;
        deleteOrQuitDialog
                .setContentMessage(content)
                .setContentCenter()
                .setFirstBtnText("取消")
                .setSecondBtnText(confirmStr)
                .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        deleteOrQuitDialog.dismiss();
                    }
                }).setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        deleteOrQuitDialog.dismiss();

                        // Offline: show a toast and stop. Unlike the edit flow, nothing needs
                        // reverting.
                        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
                            TipTool.onCreateToastDialog(mContentView.getContext(), "网络异常，请稍后重试");
                            return;
                        }

                        HashMap<String, String> params = new HashMap<>();
                        // Both endpoints take only group_id.
                        params.put("group_id", GroupInfoManager.getInstance().getGroupId());
                        HttpRequestManager.getInstance().performHttpRequest(finalSubUrl, params, new BNHttpTextResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, String responseString) {
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "requestDeleteOrQuitGroup, onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    int errorCode = result.optInt("error", -1);
                                    int type = result.optInt("type", -1);
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "requestDeleteOrQuitGroup, errorCode=" + errorCode + ", type=" + type);
                                    }

                                    // A missing error or type (-1) counts as failure: show a toast
                                    // for the endpoint and stop.
                                    if (errorCode == -1 || type == -1) {
                                        if ("group/delete/".equals(finalSubUrl)) {
                                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "解散队伍失败，请重试");
                                        } else if ("group/quit/".equals(finalSubUrl)) {
                                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "退出队伍失败，请重试");
                                        }
                                        return;
                                    }

                                    // Error codes 0, 2103 and 2108 are all accepted, but only
                                    // together with type 2006 or 2007. Any other type is still
                                    // reported as a failure.
                                    if (errorCode == 0 ||
                                            errorCode == 2103 ||
                                            errorCode == 2108) {
                                        if (type == 2006) {
                                            // Teardown runs in this order: clear the in-use
                                            // setting, uninit location changes, unregister the
                                            // long-link listener, stop sharing on the map, and
                                            // clear the team data. None of these steps needs the
                                            // view manager, so they run even when it is gone.
                                            BNSettingManager.setLocationShareUsing(false);
                                            BNLocationChangeManager.getInstance().unInit();
                                            // 注销长连接监听
                                            BNLocationShareManager.getInstance().unRegisterLongLinkListener();
                                            LocationShareMapController.getInstance().stopLocationShare();
                                            // 清除队伍和成员信息
                                            GroupInfoManager.getInstance().clearGroupInfo();
                                            // Without a view manager, the global teardown stays in
                                            // effect, but listener removal, clipboard cleanup and
                                            // the panel switch are skipped.
                                            if (mViewManager == null || mViewManager.get() == null) {
                                                return;
                                            }
                                            // 清除长连接监听器
                                            mViewManager.get().removeLongLinkDataArrivedListener(mViewManager.get().getMemberView());
                                            // 清除粘贴板中的组队码
                                            clearClipboard();
                                            // Switching panels is left to the view manager with
                                            // the codes "3" and "0"; hide() is not called directly
                                            // here.
                                            mViewManager.get().showContentView("3", "0");
                                        } else if (type == 2007) {
                                            // Same teardown and panel switch as type 2006.
                                            BNSettingManager.setLocationShareUsing(false);
                                            BNLocationChangeManager.getInstance().unInit();
                                            // 注销长连接监听
                                            BNLocationShareManager.getInstance().unRegisterLongLinkListener();
                                            LocationShareMapController.getInstance().stopLocationShare();
                                            // 清除队伍和成员信息
                                            GroupInfoManager.getInstance().clearGroupInfo();
                                            if (mViewManager == null || mViewManager.get() == null) {
                                                return;
                                            }
                                            // 清除长连接监听器
                                            mViewManager.get().removeLongLinkDataArrivedListener(mViewManager.get().getMemberView());
                                            // 清除粘贴板中的组队码
                                            clearClipboard();
                                            mViewManager.get().showContentView("3", "0");
                                        } else {
                                            if ("group/delete/".equals(finalSubUrl)) {
                                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "解散队伍失败，请重试");
                                            } else if ("group/quit/".equals(finalSubUrl)) {
                                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "退出队伍失败，请重试");
                                            }
                                        }
                                    } else {
                                        if ("group/delete/".equals(finalSubUrl)) {
                                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "解散队伍失败，请重试");
                                        } else if ("group/quit/".equals(finalSubUrl)) {
                                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "退出队伍失败，请重试");
                                        }
                                    }
                                } catch (Exception e) {
                                    // The catch takes any Exception, not only JSON errors, so a
                                    // throw from the teardown calls also ends in a failure toast.
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.printException("BNLocationShareSettingView, requestDeleteOrQuitGroup", e);
                                    }
                                    if ("group/delete/".equals(finalSubUrl)) {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "解散队伍失败，请重试");
                                    } else if ("group/quit/".equals(finalSubUrl)) {
                                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "退出队伍失败，请重试");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "requestDeleteOrQuitGroup, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
                                }
                                // Transport failure only shows a toast; team state and the panel
                                // stay as they were.
                                if ("group/delete/".equals(finalSubUrl)) {
                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "解散队伍失败，请重试");
                                } else if ("group/quit/".equals(finalSubUrl)) {
                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "退出队伍失败，请重试");
                                }
                            }
                        });
                    }
                }).show();

        // Registered after show(), as in the edit dialog, so this dialog becomes the tracked one.
        BNLocationShareViewManager.setCurrentDialog(deleteOrQuitDialog);
    }

    /**
     * Last confirmed values, set by show() or by a successful reply. They are the baseline for
     * detecting changes and the text every revert restores, and they are null before the first
     * show().
     */
    private String mCurrentGroupName;
    private String mCurrentNickName;

    /**
     * 显示面板
     *
     * @param fromPage 打开面板的页面
     */
    public void show(final String fromPage) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "show(), source=" + fromPage);
        }

        // Only the source codes "-1", "0", "2" and "4" open the panel; any other value leaves it
        // untouched.
        if ("-1".equals(fromPage) ||
                "0".equals(fromPage) ||
                "2".equals(fromPage) ||
                "4".equals(fromPage)) {
            if (mViewManager != null && mViewManager.get() != null) {
                int softInputMode = mViewManager.get().getSoftInputMode();
                // The mode is saved only when it is not already ADJUST_RESIZE, so a repeated
                // show() does not overwrite the saved mode with ADJUST_RESIZE.
                if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                    mPreviousSoftInputMode = softInputMode;
                    mViewManager.get().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
            // Source "0" also hides the soft keyboard.
            if ("0".equals(fromPage)) {
                if (mViewManager != null && mViewManager.get() != null) {
                    mViewManager.get().hideSoftInputBoard();
                }
            }

            // Listeners are rebuilt on each show() because they depend on the role and member
            // count read inside initListener.
            initListener();
            // Only the decoration at index 0 is removed before a new one is added, so repeated
            // show() calls keep a single decoration as long as nothing else adds one.
            if (mSettingRecycler.getItemDecorationCount() > 0) {
                RecyclerView.ItemDecoration itemDecoration = mSettingRecycler.getItemDecorationAt(0);
                mSettingRecycler.removeItemDecoration(itemDecoration);
            }
            mSettingRecycler.addItemDecoration(new GroupSettingItemDecoration(0, 40, 0, 0));
            // Five grid columns. The adapter gets the list returned by getGroupMembers, not a copy
            // made here, and the weak view-manager reference.
            mSettingRecycler.setLayoutManager(new GridLayoutManager(BNContextManager.getInstance().getOuterActivity(), 5));
            GroupSettingAdapter groupSettingAdapter = new GroupSettingAdapter(GroupInfoManager.getInstance().getGroupMembers(), mViewManager);
            mSettingRecycler.setAdapter(groupSettingAdapter);

            final Member self = GroupInfoManager.getInstance().getSelfInfo();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "show(), self=" + self);
            }
            // The field texts are set through post(), so they are applied after the current
            // message is handled, while the baseline below is set right away from the same
            // sources.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    mGroupNameET.setText(GroupInfoManager.getInstance().getGroupName());
                    mNickNameET.setText(self.getNickName());
                }
            });

            String groupCode = GroupInfoManager.getInstance().getGroupCode();
            mGroupCode.setText(groupCode);

            // Non-creator: the team name is grey and cannot take focus, and the button offers
            // quitting. Creator: darker text, focusable in touch mode too, and the button offers
            // disbanding. Any other role changes none of these.
            if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                mGroupNameET.setTextColor(Color.parseColor("#999999"));
                mGroupNameET.setFocusable(false);

                mDeleteOrQuit.setText("退出队伍");
            } else if ("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                mGroupNameET.setTextColor(Color.parseColor("#333333"));
                mGroupNameET.setFocusable(true);
                mGroupNameET.setFocusableInTouchMode(true);

                mDeleteOrQuit.setText("解散并退出队伍");
            }

            // The baseline is read synchronously, so the editor and save flows can compare against
            // it before the posted setText has run.
            mCurrentGroupName = GroupInfoManager.getInstance().getGroupName();
            mCurrentNickName = self.getNickName();

            mViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏面板
     */
    public void hide() {
        // The saved mode is restored only while the window is still in ADJUST_RESIZE, so a mode
        // changed elsewhere in the meantime is kept.
        if (mViewManager != null && mViewManager.get() != null
                && mViewManager.get().getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            mViewManager.get().setSoftInputMode(mPreviousSoftInputMode);
        }
        mViewContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the clipboard only when the first item's text contains a fixed marker phrase and a
     * run of six digits, by replacing it with an empty plain-text clip labeled "groupCode".
     * Example: that phrase with "123456" is cleared, while the phrase with only five digits in a
     * row is kept.
     */
    private void clearClipboard() {
        Activity activity = BNContextManager.getInstance().getOuterActivity();
        if (activity == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager)activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Only the first clip item is checked; an item with empty or no text ends the method
            // without changing the clipboard.
            if (cm.hasPrimaryClip()) {
                CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                String content = text.toString();
                String regex = "\\d{6}";
                // find() looks for any six consecutive digits, so a longer digit run also matches.
                Matcher matcher = Pattern.compile(regex).matcher(content);
                if (content.contains("百度地图组队出行") && matcher.find()) {
                    ClipData mClipData = ClipData.newPlainText("groupCode", "");
                    cm.setPrimaryClip(mClipData);
                }
            }
        }
    }

}
