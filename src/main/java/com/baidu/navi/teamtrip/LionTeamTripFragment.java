/*
 * Shows the team-trip entry screen with a create button and a join button, and gates them behind a
 * service-agreement panel until the user confirms. initData reads the stored agreement flag and
 * decides which panel to show. Confirming can persist the agreement and then replays any pending
 * voice-wake request. Create runs network and login checks, then chains changeDevice into
 * queryJoinedTeam under one progress dialog whose message each step replaces, and opens the team
 * screen only if a created or joined team comes back. Join runs the same checks and opens the join
 * screen. The static voice-wake flags are consumed by whichever of onResume, the confirm handler
 * or the touch-message handler clicks first, and each clears its flag right after its click.
 */
package com.baidu.navi.teamtrip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.baidumaps.util.click.ClickGuard;
import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.R;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ScrollViewFocusProxy;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTModelParser;
import com.baidu.navi.teamtrip.module.TTTeamModel;
import com.baidu.navi.teamtrip.network.TeamTripApi;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.List;

/**
 * 车队主入口
 */
public class LionTeamTripFragment extends MapContentFragment implements View.OnClickListener {

    public static final String TAG = "LionTeamTripFragment";
    /**
     * Message code that lionTeamHandler subscribes to in careAbout; receiving it replays any
     * pending voice-wake click.
     */
    public static final int PERFORM_CLICK_BTN = 17;

    private ViewGroup rootView;
    private View vCreateTeam;
    private TextView tvCreateTeam;
    private View vEnterTeam;
    private TextView tvEnterTeam;
    private ImageView ibCreateTeam;
    private ImageView ibEnterTeam;
    /**
     * Set true when queryJoinedTeam starts, so that changeDevice's onFinish leaves the dialog for
     * the query to dismiss; changeDevice's onStart resets it to false.
     */
    private boolean mContinueLoading;
    private View mBtnBack;
    /**
     * True from onStop until the next onStart; while it is true, initData skips the agreement
     * panel and shows the entry buttons directly.
     */
    private boolean isBack;

    private static final String TEAM_TRIP_SP = "team_trip";
    private static final String AGREE_SERVICE_KEY = "confirm_service_agreement";
    /**
     * Copy of the stored agreement, read only in initData; onResume replays voice-wake clicks only
     * when it is true.
     */
    private boolean agreeService;
    private View mViewService;
    private View mViewComfirm;
    private View mViewCancel;
    private TextView mNoTipTV;
    private FocusArea mFocusGroupView;
    /**
     * Chooses which focus areas onInitFocusAreas installs: the agreement panel's when true, the
     * back/create/join group when false.
     */
    private boolean isShowViewService;
    private FocusArea mFocusArea;
    private ScrollViewFocusProxy mFocusScrollView;
    private View container;

    /**
     * State of the "no tip" toggle, starting false; confirming persists the agreement only when it
     * is true, so without it the panel appears again the next time the content is built.
     */
    private boolean hadAgree;

    /**
     * Public static, so these flags outlive any instance of this fragment; each one is cleared
     * right after its matching button is clicked, so a request fires once.
     */
    public static boolean isVoiceWakeUpToCreateTeam = false;
    public static boolean isVoiceWakeUpToJoinTeam = false;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // The fresh RelativeLayout only supplies layout params; attachToRoot is false, so the
        // returned view is not attached to it.
        rootView = (ViewGroup) inflater.inflate(R.layout.lion_fragment_team_main,
                new RelativeLayout(getActivity()), false);
        container = rootView.findViewById(R.id.ll_offline_data_main);
        mViewService = rootView.findViewById(R.id.team_main_service);
        mViewComfirm = rootView.findViewById(R.id.tv_team_service_confirm);
        mViewComfirm.setTag("focus_handle_self");
        mViewCancel = rootView.findViewById(R.id.tv_team_service_cancel);
        mViewCancel.setTag("focus_handle_self");
        vCreateTeam = rootView.findViewById(R.id.rl_create_team);
        tvCreateTeam = rootView.findViewById(R.id.tv_create_team);
        vEnterTeam = rootView.findViewById(R.id.rl_enter_team);
        tvEnterTeam = rootView.findViewById(R.id.tv_enter_team);
        ibCreateTeam = rootView.findViewById(R.id.btn_create_team);
        ibEnterTeam = rootView.findViewById(R.id.btn_enter_team);
        mBtnBack = rootView.findViewById(R.id.ib_left);
        mNoTipTV = rootView.findViewById(R.id.notip_tv);
        mBtnBack.setOnClickListener(this);
        vCreateTeam.setOnClickListener(this);
        vEnterTeam.setOnClickListener(this);
        mBtnBack.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
        // Must run after every findViewById above, because initData toggles these views'
        // visibility and attaches their listeners.
        initData();
        return rootView;
    }

    private void initData() {
        // Defaults to false, so a user with no stored value sees the agreement panel.
        agreeService = PreferenceUtil2.getInstance().getBoolean(AGREE_SERVICE_KEY, false);
        // The panel is shown only when no agreement is stored and the fragment is not coming back
        // after onStop.
        if (!agreeService && !isBack) {
            NaviManager.getInstance().showBottomBar(VivoCarLinkManager.getInstance().isServiceReady());
            container.setVisibility(View.GONE);
            mViewService.setVisibility(View.VISIBLE);
            isShowViewService = true;
            mViewComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Enables both entry buttons and restores their text to full alpha.
                    setStateForService(true);
                    // Persist only when the toggle is checked; otherwise the agreement lasts just
                    // while this view exists.
                    if (hadAgree) {
                        PreferenceUtil2.getInstance().putBoolean(AGREE_SERVICE_KEY, true);
                    }
                    container.setVisibility(View.VISIBLE);
                    mViewService.setVisibility(View.GONE);
                    isShowViewService = false;
                    NaviManager.getInstance().showBottomBar(true);
                    // Focus is rebuilt because isShowViewService just became false, which installs
                    // the back/create/join group.
                    onInitFocusAreas();
                    // A voice-wake request that arrived while the panel was up is replayed here,
                    // once consent is given.
                    if (LionTeamTripFragment.isVoiceWakeUpToCreateTeam) {
                        vCreateTeam.performClick();
                        LionTeamTripFragment.isVoiceWakeUpToCreateTeam = false;
                    }
                    if (LionTeamTripFragment.isVoiceWakeUpToJoinTeam) {
                        vEnterTeam.performClick();
                        LionTeamTripFragment.isVoiceWakeUpToJoinTeam = false;
                    }
                }
            });
            mViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disables and dims both buttons, explicitly stores false, and then leaves for
                    // home navigation.
                    setStateForService(false);
                    PreferenceUtil2.getInstance().putBoolean(AGREE_SERVICE_KEY, false);
                    NaviManager.getInstance().backToHomeNavi();
                }
            });
            mNoTipTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is set for the state being entered before the flag flips: if
                    // hadAgree is true, the unchecked icon is shown and hadAgree becomes false.
                    if (hadAgree) {
                        mNoTipTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_ic_unchecked, 0, 0, 0);
                    } else {
                        mNoTipTV.setCompoundDrawablesWithIntrinsicBounds(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_check), null, null, null);
                    }
                    hadAgree = !hadAgree;
                }
            });
        } else {
            isShowViewService = false;
            NaviManager.getInstance().showBottomBar(true);
        }
        // Runs in both branches, so the focus areas always match the panel that is visible.
        onInitFocusAreas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replayed only when agreement was stored; otherwise the confirm handler replays the
        // request after consent.
        if (isVoiceWakeUpToCreateTeam && agreeService) {
            vCreateTeam.performClick();
            LionTeamTripFragment.isVoiceWakeUpToCreateTeam = false;
        }
        if (isVoiceWakeUpToJoinTeam && agreeService) {
            vEnterTeam.performClick();
            LionTeamTripFragment.isVoiceWakeUpToJoinTeam = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A pending voice request re-runs initData, which re-reads the stored agreement and
        // chooses the panel again.
        if (isVoiceWakeUpToJoinTeam || isVoiceWakeUpToCreateTeam)
            initData();
    }

    /**
     * true gives enabled buttons with alpha 1; false gives disabled buttons with text alpha 0.5.
     */
    private void setStateForService(boolean state) {
        vCreateTeam.setEnabled(state);
        tvCreateTeam.setAlpha(state ? 1 : 0.5f);
        vEnterTeam.setEnabled(state);
        tvEnterTeam.setAlpha(state ? 1 : 0.5f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onInitMap() {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
        super.onUpdateStyle(isDay);
    }


    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @SuppressLint("HandlerLeak")
    private MessageHandler lionTeamHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(PERFORM_CLICK_BTN);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PERFORM_CLICK_BTN:
                    // The null checks cover a message arriving before the views exist.
                    if (LionTeamTripFragment.isVoiceWakeUpToCreateTeam && vCreateTeam != null) {
                        vCreateTeam.performClick();
                        LionTeamTripFragment.isVoiceWakeUpToCreateTeam = false;
                    }
                    if (LionTeamTripFragment.isVoiceWakeUpToJoinTeam && vEnterTeam != null) {
                        vEnterTeam.performClick();
                        LionTeamTripFragment.isVoiceWakeUpToJoinTeam = false;
                    }
                    break;
            }
        }
    };

    protected void startLoading() {
        // Only updates the message on the shared progress dialog; each network step replaces it
        // with its own text.
        ProgressDialogDelegate.getInstance().updateProgressMessage("正在创建队伍...");
    }

    private void stopLoading() {
        // The dismiss is posted to the main looper with a 120 ms delay, so this can be called from
        // any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressDialogDelegate.getInstance().dismissProgressDialog();
            }
        }, 120);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                getNaviFragmentManager().back();
                break;
            case R.id.rl_create_team:
                StatisticManager.onEvent("NAVI_GROUP_0004", "NAVI_GROUP_0004");
                // Repeated taps are detected with ibCreateTeam as the key, and a second fast tap
                // is dropped before any network work.
                if (ClickGuard.isFastDoubleClickFor(ibCreateTeam)) {
                    LogUtil.i("create team double click, return");
                    break;
                }
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtil2.showToast("当前网络不可用，请重试");
                    break;
                }
                // When logged out on a GaldeRa connection, only a toast is shown; otherwise the
                // login flow starts with an empty result listener.
                if (!NaviAccountUtils.getInstance().isLogin()) {
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        ToastUtil2.showToast(StyleManager.getString(R.string.navi_setting_plate_not_toast));
                    } else {
                        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
                            @Override
                            public void onLogResult(boolean b) {
                            }
                        });
                    }
                    return;
                }
                // Loading starts before changeDevice, so the dialog covers the whole changeDevice
                // and queryJoinedTeam chain.
                startLoading();
                changeDevice();
                break;
            case R.id.rl_enter_team:
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtil2.showToast("当前网络不可用，请重试");
                    break;
                }
                if (!NaviAccountUtils.getInstance().isLogin()) {
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        ToastUtil2.showToast(StyleManager.getString(R.string.navi_setting_plate_not_toast));
                    } else {
                        // Whatever the login result, the callback opens the join screen and then
                        // calls removeFragmentTo(336).
                        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
                            @Override
                            public void onLogResult(boolean b) {
                                goTeamEnter();
                                NaviManager.getInstance().getNaviFragmentManager().removeFragmentTo(336);
                            }
                        });
                    }
                    return;
                }
                // Unlike create, this path has no double-click guard and no loading dialog.
                goTeamEnter();
                break;
        }
    }

    private void changeDevice() {
        // First step of the create flow; only a simple success moves on to queryJoinedTeam.
        TeamTripApi.changeDevice(new BaseResponseCallback<TeamResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                // Reset here so that, if the query never starts, this call's onFinish dismisses
                // the dialog itself.
                mContinueLoading = false;
                ProgressDialogDelegate.getInstance().dismissProgressDialog();
                ProgressDialogDelegate.getInstance().updateProgressMessage("正在切换设备...");
            }

            @Override
            public void onSimpleSuccess() {
                super.onSimpleSuccess();
                // Once the query's onStart has set mContinueLoading before this call's onFinish
                // runs, the dialog stays up for the query.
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

    private void queryJoinedTeam() {
        TeamTripApi.queryJoinedTeam(new BaseResponseCallback<TeamResponse<MyGroupList, TalkState>>() {

            @Override
            public void onStart() {
                super.onStart();
                mContinueLoading = true;
                ProgressDialogDelegate.getInstance().dismissProgressDialog();
                ProgressDialogDelegate.getInstance().updateProgressMessage("正在查询组队状态...");
            }

            @Override
            public void onSuccess(TeamResponse<MyGroupList, TalkState> teamResponse) {
                super.onSuccess(teamResponse);
                MyGroupList groupList = teamResponse.getData();
                List<GroupInfo> createdGroupsList = groupList.getCreatedGroupsList();
                // A null list and an empty list both count as having no team.
                boolean hasCreatedTeam = createdGroupsList != null &&
                        groupList.getCreatedGroupsList().size() != 0;
                boolean hasJoinedTeam = groupList.getJoinedGroupsList() != null &&
                        groupList.getJoinedGroupsList().size() != 0;
                // With no team, nothing opens; onFinish still dismisses the dialog.
                if (!hasCreatedTeam && !hasJoinedTeam) {
                    return;
                }
                // A created team takes precedence over a joined one, and only index 0 is used; for
                // example, one created and two joined groups yield the created group and type 0.
                TTTeamModel model = TTModelParser.parseGroupInfoToModel(hasCreatedTeam ?
                        groupList.getCreatedGroups(0) : groupList.getJoinedGroups(0));
                TalkState talk = teamResponse.getIntercomData();
                // A nonzero intercom error is reported, and the talk state passed on is dropped to
                // null.
                if (teamResponse.getIntercomError() != 0) {
                    IntercomModelManager.instance().groupServiceError();
                    talk = null;
                }
                // Enabled when there is an error or data is present; error 0 with null data
                // disables it.
                IntercomModelManager.instance().setIntercomEnable(teamResponse.getIntercomError() != 0 || teamResponse.getIntercomData() != null);
                TTModelManager.instance().initTeamModel(model, talk);
                Bundle bundle = new Bundle();
                // type is 0 for a created team and 1 for a joined one.
                bundle.putInt("type", hasCreatedTeam ? 0 : 1);
                getNaviFragmentManager().showFragment(338, bundle);
                Utils.tryGetDestinationDetail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog whether the query succeeded or not.
                stopLoading();
            }
        });
    }

    private void goTeamEnter() {
        getNaviFragmentManager().showFragment(337, null);
    }

    /**
     * Opens screen 338 with type 0, the same arguments the created-team branch of queryJoinedTeam
     * uses.
     */
    private void goTeamProfile() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        getNaviFragmentManager().showFragment(338, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        isBack = false;
        TouchMessageDispatcher.addListener(lionTeamHandler);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the fragment as having been stopped, so content rebuilt later skips the agreement
        // panel.
        isBack = true;
        TouchMessageDispatcher.removeListener(lionTeamHandler);
    }

    @Override
    public void onInitFocusAreas() {
        FocusManager focusManager = FocusManager.getInstance();
        // The panel's focus objects are created once: a scroll proxy plus an area holding the
        // toggle, confirm and cancel, with focus starting on the toggle.
        if (isShowViewService) {
            if (mFocusScrollView == null) {
                mFocusScrollView = new ScrollViewFocusProxy((ScrollView) rootView.findViewById(R.id.team_main_scrollview), 4);
            }
            if (mFocusArea == null) {
                mFocusArea = new FocusArea(rootView, 6);
                mFocusArea.addSubView(mNoTipTV).addSubView(mViewComfirm).addSubView(mViewCancel);
                mFocusArea.setDefaultFocusView(mNoTipTV);
            }
            focusManager.setFocusAreas(mFocusScrollView, mFocusArea);
            focusManager.requestFocus(mFocusArea);
        } else {
            if (mFocusGroupView == null) {
                mFocusGroupView = new FocusArea(rootView, 4);
                mFocusGroupView.addSubView(mBtnBack).addSubView(vCreateTeam).addSubView(vEnterTeam);
            }
            focusManager.setFocusAreas(mFocusGroupView);
            focusManager.requestFocus(mFocusGroupView);
        }
        // Repeats the panel setup when LexusManager is enabled; because the first branch already
        // created both objects whenever isShowViewService is true, this only reinstalls them and
        // requests focus again.
        if (LexusManager.getInstance().isEnabled() && isShowViewService) {
            if (mFocusScrollView == null) {
                mFocusScrollView = new ScrollViewFocusProxy((ScrollView) rootView.findViewById(R.id.team_main_scrollview), 4);
            }
            if (mFocusArea == null) {
                mFocusArea = new FocusArea(rootView, 6);
                mFocusArea.addSubView(mNoTipTV).addSubView(mViewComfirm).addSubView(mViewCancel);
            }
            focusManager.setFocusAreas(mFocusScrollView, mFocusArea);
            focusManager.requestFocus(mFocusArea);
        }
        super.onInitFocusAreas();
    }


    @Override
    public void driving() {
        super.driving();
        LogUtil.d(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            // Runs on the UI thread because it touches navigation; it shows the driving toast only
            // when LexusManager is enabled, then calls back() twice.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LexusManager.getInstance().isEnabled()) {
                        LexusManager.getInstance().showDrivingToast();
                    }
                    back();
                    back();
                }
            });
        } else {
            LogUtil.e(TAG, "driving()方法: getActivity is null，不能刷新");
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }
}
