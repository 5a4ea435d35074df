/*
 * Lets the user type a team code on an on-screen numeric keyboard to join a team trip, shown over
 * the map with focus areas for key-driven navigation. Keyboard taps fill the focused cell of a
 * fixed-length input. When the input reports completion it is locked, the confirm key is enabled
 * and commint() runs, which returns early unless the input is complete and the network is
 * available. changeDevice() and queryJoinedTeam() chain two network calls that share
 * mContinueLoading so the progress dialog can stay up between them, and a found team opens
 * fragment 338. Entering driving mode dismisses the fail dialog and calls back() twice.
 */
package com.baidu.navi.teamtrip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.ConfirmCallback;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTModelParser;
import com.baidu.navi.teamtrip.module.TTTeamModel;
import com.baidu.navi.teamtrip.network.TeamTripApi;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.teamtrip.widget.LionFixedInputView;
import com.baidu.navi.teamtrip.widget.LionKeyboardView;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.platform.comapi.util.NetworkUtil;

public class LionEnterTeamFragment extends MapContentFragment {
    public static final String TAG = "LionEnterTeamFragment ";
    private LionFixedInputView fixedInput;
    private LionKeyboardView keyboardView;
    private View rootView;
    /**
     * Set to false when changeDevice starts and to true when queryJoinedTeam starts. While it is
     * true, changeDevice's onFinish skips stopLoading and leaves dismissal to queryJoinedTeam's
     * own onFinish.
     */
    private boolean mContinueLoading;
    /**
     * True only between the input's onComplete and the next press of the delete key; commint()
     * does nothing while it is false.
     */
    private boolean mInputComplete;
    private CommonDialog failDialog;
    /**
     * Holds the last completed code; the listener parameter of the same name shadows it, which is
     * why onComplete assigns it through LionEnterTeamFragment.this.
     */
    private String content;
    /**
     * 左上角布局
     */
    private View mViewBack;
    private View mIvBack;
    FocusArea mMiddleFocusViewGroup;
    FocusArea mRightFocusViewGroup;
    /**
     * Focus area wrapping the keyboard's item container. It is created once in initFocusChain
     * together with its key listener.
     */
    ConfirmCallback mFocusRecycleView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Requests the map control panel, whose buttons initFocusChain later adds to the middle
        // focus area.
        loadMapCtrlPanel(true);
        // Inflating against a throwaway RelativeLayout with attachToRoot false lets the root's
        // layout params resolve without attaching it to any parent.
        rootView = inflater.inflate(R.layout.lion_fragment_team_enter, new RelativeLayout(getActivity()), false);

        fixedInput = rootView.findViewById(R.id.fiv_verify_code);
        keyboardView = rootView.findViewById(R.id.lkv_verify_board);
        mIvBack = rootView.findViewById(R.id.left_imageview);
        mViewBack = rootView.findViewById(R.id.layout_back);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNaviFragmentManager().back();
            }
        });

        fixedInput.setOnCompleteListener(new LionFixedInputView.Listener() {
            @Override
            public void onComplete(String content) {
                // Locks the input against further typing and submits at once; only the delete key
                // (position 10) unlocks it again.
                keyboardView.confirmEnable(true);
                mInputComplete = true;
                fixedInput.setEnabled(false);
                LionEnterTeamFragment.this.content = content;
                commint();
            }

            @Override
            public void onDelete(boolean enable) {
                // Mirrors onto the keyboard's delete key whether the input currently has something
                // to delete.
                keyboardView.deleteEnable(enable);
            }
        });

        failDialog = new CommonDialog(mActivity);

        keyboardView.setItemClickListener(new LionKeyboardView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0–8 write digits 1–9, 9 writes 0, 10 deletes and 11 confirms; for
                // example, position 4 writes "5" into the focused cell.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        String content = (position + 1) + "";
                        fixedInput.getFocusedView().setText(content);
                        break;
                    case 9:
                        fixedInput.getFocusedView().setText("0");
                        break;
                    case 10:
                        // If the focused cell is already empty, backFocus() runs first, so the
                        // clear below acts on the cell focused after it.
                        if (fixedInput.getFocusedView().getText().length() == 0) {
                            fixedInput.backFocus();
                        }
                        fixedInput.getFocusedView().setText("");
                        // Reopens the input, disables confirm, clears the completion flag,
                        // rechecks whether delete is allowed and rebuilds the focus areas.
                        fixedInput.setEnabled(true);
                        keyboardView.confirmEnable(false);
                        mInputComplete = false;
                        fixedInput.checkDeleteEnable();
                        onInitFocusAreas();
                        break;
                    case 11:
                        commint();
                        break;
                }
            }
        });
        return rootView;
    }

    /**
     * Submission gate. It is ignored until every cell is filled; with no network it shows a
     * centered one-button dialog with a retry message and returns.
     */
    private void commint() {
        if (!mInputComplete) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            showDialog(new CommonDialog(mActivity)
                    .setContentMessage("当前网络不可用，请重试")
                    .setContentGravity(Gravity.CENTER)
                    .setFirstBtnText("确定"));
            return;
        }
    }

    @Override
    protected void onInitMap() {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
        super.onUpdateStyle(isDayStyle);
        // Restyles both custom widgets, then refetches the back button background from
        // StyleManager so it follows the day or night skin.
        fixedInput.onUpdateStyle(isDayStyle);
        keyboardView.onUpdateStyle(isDayStyle);
        if (mIvBack == null) {
            return;
        }
        DensityUtil.getInstance().setBackgroundImage(mIvBack, StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
    }

    protected void startLoading() {
        // Only updates the message text of the progress dialog.
        ProgressDialogDelegate.getInstance().updateProgressMessage("加入队伍中...");
    }

    private void stopLoading() {
        // Posting to the main looper lets this be called from whatever thread a callback runs on;
        // dismissal waits 120 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressDialogDelegate.getInstance().dismissProgressDialog();
            }
        }, 120);
    }

    /**
     * Step one of the join chain: on simple success it moves on to queryJoinedTeam. Its onFinish
     * stops loading only if that second call has not started.
     */
    private void changeDevice() {
        TeamTripApi.changeDevice(new BaseResponseCallback<TeamResponse>() {
            @Override
            public void onStart() {
                startLoading();
                mContinueLoading = false;
            }

            @Override
            public void onSimpleSuccess() {
                super.onSimpleSuccess();
                queryJoinedTeam();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!mContinueLoading) {
                    stopLoading();
                }
            }
        });
    }

    /**
     * Fetches the user's created and joined groups. If any exist, it initialises the team and
     * intercom models and opens fragment 338.
     */
    private void queryJoinedTeam() {
        TeamTripApi.queryJoinedTeam(new BaseResponseCallback<TeamResponse<MyGroupList, TalkState>>() {
            @Override
            public void onStart() {
                super.onStart();
                mContinueLoading = true;
            }

            @Override
            public void onSuccess(TeamResponse<MyGroupList, TalkState> response) {
                super.onSuccess(response);
                MyGroupList groupList = response.getData();
                // Created groups take precedence: a user who both created and joined groups gets
                // the first created group and type 0; otherwise the first joined group is used
                // with type 1.
                boolean isMaster = groupList.getCreatedGroupsList() != null && groupList.getCreatedGroupsList().size() != 0;
                boolean isMember = groupList.getJoinedGroupsList() != null && groupList.getJoinedGroupsList().size() != 0;
                if (isMaster || isMember) {
                    GroupInfo groupInfo = isMaster ? groupList.getCreatedGroups(0) : groupList.getJoinedGroups(0);
                    TTTeamModel teamModel = TTModelParser.parseGroupInfoToModel(groupInfo);
                    TalkState talkState = response.getIntercomData();
                    // A nonzero intercom error reports the service error and drops the talk state,
                    // so the team model is initialised without it.
                    if (response.getIntercomError() != 0) {
                        IntercomModelManager.instance().groupServiceError();
                        talkState = null;
                    }
                    // Intercom counts as enabled when there was an error or when data came back.
                    // For example, error 0 with null data disables it, while error 5 with null
                    // data enables it.
                    boolean intercomEnable = response.getIntercomError() != 0 || response.getIntercomData() != null;
                    IntercomModelManager.instance().setIntercomEnable(intercomEnable);
                    TTModelManager.instance().initTeamModel(teamModel, talkState);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", isMaster ? 0 : 1);
                    getNaviFragmentManager().showFragment(338, bundle);
                    Utils.tryGetDestinationDetail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whatever the outcome, so this call's onFinish always ends the loading begun
                // by changeDevice.
                stopLoading();
            }
        });
    }

    /**
     * Clears the typed code and then opens fragment 338 as a member (type 1).
     */
    private void goManage() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fixedInput.clearText();
        getNaviFragmentManager().showFragment(338, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the left-top panel and the top bar, shows the scale level, and hides the map's
        // four-direction focus view.
        setLeftTopPanelVisible(false);
        hideShowTopBarView();
        showScaleLevelLayout();
        //地图缩放四方向控制手势
        if (mMapControlPanel != null && mMapControlPanel.getMapFocusView() != null) {
            mMapControlPanel.getMapFocusView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void showTrafficMap(boolean showTraffic) {
        // Switches ITS mode and the traffic layer together with the same flag.
        BNMapController.getInstance().switchITSMode(showTraffic);
        BNMapController.getInstance().showTrafficMap(showTraffic);
    }

    @Override
    public void onInitFocusAreas() {
        // Builds this fragment's focus areas before delegating to the base class.
        initFocusChain(rootView);
        super.onInitFocusAreas();
    }

    @Override
    public void initFocusChain(View rootView) {
        // The parameter is ignored in favour of the field; nothing is done before
        // onCreateContentView has inflated the root.
        if (this.rootView == null) {
            return;
        }
        FocusManager focusManager = FocusManager.getInstance();

        // Built only once and only when the map control panel exists. It holds the back button
        // followed by the map control buttons, in that order.
        if (mMiddleFocusViewGroup == null && mMapControlPanel != null) {
            mMiddleFocusViewGroup = new FocusArea(this.rootView, 4);
            FocusUtils.markFocusable(mViewBack);
            mMiddleFocusViewGroup.addSubView(mViewBack)
                    .addSubView(mMapControlPanel.getITsButtonView())
                    .addSubView(mMapControlPanel.getZoomInBtnView());
            mMiddleFocusViewGroup.addSubView(mMapControlPanel.getZoomOutBtnView())
                    .addSubView(mMapControlPanel.getLocationView())
                    .addSubView(mMapControlPanel.getMapFocusView());
        }
        if (mFocusRecycleView == null) {
            mFocusRecycleView = new ConfirmCallback(keyboardView.getContainer(), 5);
            mFocusRecycleView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // On key-down of key code 300 the event is consumed, so nothing happens, when
                    // the selected cell is delete or confirm and that key is disabled; all other
                    // keys fall through.
                    if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == 300) {
                        long itemPosition = keyboardView.getContainer().getSelectedItemPosition();
                        // 如果按键盘区域的删除键 但是又不可按的时候 选中无反应
                        if (itemPosition == 10 && !keyboardView.getAdapter().mDeleteEnable) {
                            return true;
                        }
                        // 点击键盘区域 确认按钮，如果不可按，无反应
                        if (itemPosition == 11 && !keyboardView.getAdapter().enable) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            mFocusRecycleView.setFocusMode(1);
        }
        focusManager.setFocusAreas(mMiddleFocusViewGroup, mFocusRecycleView);
        // While a dialog is shown the areas are still registered, but focus is not moved onto the
        // keyboard.
        if (isDialogShown()) {
            return;
        }
        focusManager.requestFocus(mFocusRecycleView);//首次显示焦点控件位置
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil2.info(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            // Runs on the UI thread. It shows the driving toast when that manager is enabled and
            // dismisses the fail dialog before calling back() twice.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LexusManager.getInstance().isEnabled()) {
                        LexusManager.getInstance().showDrivingToast();
                    }
                    if (failDialog != null) {
                        failDialog.dismiss();
                    }
                    back();
                    back();
                }
            });
        } else {
            LogUtil2.error(TAG, "driving()方法: getActivity is null，不能刷新");
        }

    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }
}
