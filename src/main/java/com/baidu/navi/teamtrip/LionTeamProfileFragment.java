/*
 * Shows a team trip's profile screen over the map: the team title, the teammate grid, the member
 * capacity text, the team destination and an intercom talk button. Which destination layout is
 * used depends on the type value, taken from the show bundle or from whether the user created the
 * team. The shared team model feeds every view, and the base class's handle callbacks and the
 * event-bus handlers redraw parts of the screen when that model changes. Clicks go to other
 * fragments by id, start route calculation, or drive the intercom state flow. Leaving while a talk
 * is active first asks the user to stop talking.
 */
package com.baidu.navi.teamtrip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.RecyclerFocusProxy;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.RequestMicEvent;
import com.baidu.navi.intercom.event.RequestTalkEvent;
import com.baidu.navi.intercom.event.StopTalkEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.adapter.TeammateItemDecoration;
import com.baidu.navi.teamtrip.adapter.TeammatesAdapter;
import com.baidu.navi.teamtrip.event.IntercomDirtyEvent;
import com.baidu.navi.teamtrip.event.MemberOnlineStatusChangeEvent;
import com.baidu.navi.teamtrip.event.MemberSelectedEvent;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.PoiModel;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTPassPointModel;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.IntercomCountdownHelper;
import com.baidu.navi.teamtrip.utils.TransformUtils;
import com.baidu.navi.teamtrip.widget.IntercomSpeechButton;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class LionTeamProfileFragment extends TTBaseFragment implements View.OnClickListener {
    public static final String TAG = "LionTeamProfileFragment";

    /**
     * Inflated layout root; initFocusChain does nothing until it is set.
     */
    private View rootView;

    /**
     * Leader destination row; it is also a click target that opens search.
     */
    private ViewGroup vgDestination;    //team_destination_view
    private ViewGroup vgDestinationParent;    //team_destination_parent_view

    private ViewGroup vgMemberDestination; //member_destination_view
    private ViewGroup vgMemberDestinationParent; //member_destination_parent_view

    private TextView tvTitle;
    private TextView tvDestination;
    private ImageView ivSearch;
    private ImageButton ivNaviTo;

    private TextView tvMemberDestination;
    private ImageButton ivMemberNaviTo;

    private IntercomSpeechButton isbSpeech;

    private View mIvBack;

    private View mViewBack;

    private View mTeamManagerView;

    private RecyclerView rvTeammates;
    private TeammatesAdapter adapter;

    /**
     * Layout mode read by refreshDestination: 0 shows the leader row with search and navigate, 1
     * shows the read-only member row. Any other value leaves both rows as they are.
     */
    private int type;

    /**
     * Focus areas are built once and kept, so later calls to initFocusChain reuse them instead of
     * adding sub views again.
     */
    RecyclerFocusProxy mFocusRecycleView;
    FocusArea mRightFocusViewGroup;
    FocusArea mMiddleFocusViewGroup;

    private TextView tvTeamCapacity;

    /**
     * Pass points converted from the team destination; handleTeamDestinationChange clears and
     * refills this list, so it must already be built by refreshDesFromModel.
     */
    private ArrayList<PoiModel> vias;
    private PoiModel destination;
    /**
     * True between onStop and onStart; the intercom handler reads it to skip button work while
     * navigation runs in the background.
     */
    private boolean isStop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with leaveTeamState in onDestroy, so the team state spans the whole fragment
        // lifetime.
        TTStateHelper.instance().enterTeamState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location overlay is hidden and the map focus view is removed whenever the screen
        // comes back, so neither shows while the profile is visible.
        TTMapManager.instance().hideLocationOverlay();
        showScaleLevelLayout();
        if (mMapControlPanel != null && mMapControlPanel.getMapFocusView() != null) {
            mMapControlPanel.getMapFocusView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTStateHelper.instance().leaveTeamState();
        TTStateHelper.instance().setStartNaviForTeam(false);
    }

    @Override
    protected void onUpdateStyle(boolean isFullScreen) {
        super.onUpdateStyle(isFullScreen);
        // Before inflation the back icon is null, so the early return also skips the speech button
        // style update.
        if (mIvBack == null) {
            return;
        } else {
            DensityUtil.getInstance().setBackgroundImage(mIvBack, StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
        }
        if (isbSpeech != null) {
            isbSpeech.updateStyle();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        super.loadMapCtrlPanel(true);
        // The throwaway RelativeLayout only supplies layout params; attach is false, so the view
        // is returned unparented.
        rootView = inflater.inflate(R.layout.lion_fragment_team_profile, new RelativeLayout(getActivity()), false);

        vgDestination = rootView.findViewById(R.id.rl_leader_destination_container);
        vgDestinationParent = rootView.findViewById(R.id.rl_leader_destination_container_parent);
        vgMemberDestination = rootView.findViewById(R.id.rl_member_destination_container);
        vgMemberDestinationParent = rootView.findViewById(R.id.rl_member_destination_container_parent);
        tvTitle = rootView.findViewById(R.id.tv_team_profile_title);
        tvDestination = rootView.findViewById(R.id.tv_team_destination);
        tvMemberDestination = rootView.findViewById(R.id.tv_member_destination);

        isbSpeech = rootView.findViewById(R.id.isb_intercom_speech);
        // The talk button shows only when both the intercom config and the intercom manager are
        // enabled, and it starts in the user's current talk state.
        boolean showSpeech = CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable();
        isbSpeech.setVisibility(showSpeech ? View.VISIBLE : View.GONE);
        isbSpeech.setState(TTModelManager.instance().myself().talkState);

        mIvBack = rootView.findViewById(R.id.left_imageview);
        mViewBack = rootView.findViewById(R.id.layout_back);
        mViewBack.setOnClickListener(this);

        mTeamManagerView = rootView.findViewById(R.id.ib_team_manage);
        mTeamManagerView.setOnClickListener(this);

        rvTeammates = rootView.findViewById(R.id.rv_teammates);
        // Teammates fill a three-column grid, with spacing added by the item decoration.
        rvTeammates.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvTeammates.addItemDecoration(new TeammateItemDecoration(22));
        adapter = new TeammatesAdapter(this, TTModelManager.instance().getTeamMembers());
        rvTeammates.setAdapter(adapter);

        vgDestination.setOnClickListener(this);

        ivSearch = rootView.findViewById(R.id.iv_team_search);
        ivNaviTo = rootView.findViewById(R.id.iv_team_navi_to);
        ivNaviTo.setOnClickListener(this);

        ivMemberNaviTo = rootView.findViewById(R.id.iv_member_navi_to);
        ivMemberNaviTo.setOnClickListener(this);

        rootView.findViewById(R.id.iv_team_show_all).setOnClickListener(this);
        tvTeamCapacity = rootView.findViewById(R.id.tv_team_capacity);
        // This must run after tvTeamCapacity is assigned above.
        refreshTeamSize();

        DensityUtil.getInstance().setBackgroundImage(mTeamManagerView, StateDrawableFactory.createLionButtonDrawable(mActivity));
        DensityUtil.getInstance().setBackgroundImage(rootView.findViewById(R.id.iv_team_show_all), StateDrawableFactory.createLionButtonDrawable(mActivity));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Cleared each time the view is made; only a navigate click sets it back to true.
        TTStateHelper.instance().setStartNaviForTeam(false);
        // With no team there is nothing to show, so the screen backs out to fragment id 17 and the
        // rest of the setup is skipped.
        if (TTModelManager.instance().teamNull()) {
            getNaviFragmentManager().backTo(17, null);
            return;
        }

        TTStateHelper.instance().setSetupDestination(false);

        if (mShowBundle != null && mShowBundle.containsKey("type")) {
            type = mShowBundle.getInt("type", 0);
        } else {
            // A bundle type wins; otherwise a creator gets 0 (leader layout) and anyone else gets
            // 1 (member layout).
            type = (!TTModelManager.instance().isTeamCreator()) ? 1 : 0;
        }

        // 从model拷贝数据
        refreshDesFromModel();

        tvTitle.setText(TTModelManager.instance().getTeamName());
        TTMapManager.instance().showMe();

        // READY sends a talk request and PROGRESS sends a stop, both tagged with this button as
        // trigger; every other state ignores the click.
        isbSpeech.setClickCallback(new IntercomSpeechButton.ClickCallback() {
            @Override
            public void onClick(SpeechState state) {
                switch (state) {
                    case READY:
                        RequestTalkEvent requestTalkEvent = new RequestTalkEvent();
                        requestTalkEvent.vTrigger = isbSpeech;
                        IntercomStateFlow.instance().run(requestTalkEvent);
                        break;
                    case PROGRESS:
                        StopTalkEvent stopTalkEvent = new StopTalkEvent();
                        stopTalkEvent.vTrigger = isbSpeech;
                        IntercomStateFlow.instance().run(stopTalkEvent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    /**
     * Rebuilds destination and vias from the team model, then redraws the destination row. The row
     * counts as set only when the model destination exists and has a non-empty name. A null
     * destination still leaves vias as a new empty list.
     */
    private void refreshDesFromModel() {
        TTDestinationModel team_destination = TTModelManager.instance().getTeamDestination();

        vias = new ArrayList<>();
        if (team_destination != null) {
            destination = TransformUtils.transformDestinationToPoiModel(team_destination);

            if (team_destination.vias != null) {
                for (TTPassPointModel via : team_destination.vias) {
                    vias.add(TransformUtils.transformPassPointToPoiModel(via));
                }
            }
        }

        refreshDestination((team_destination != null && !TextUtils.isEmpty(team_destination.name)) ? true : false);
    }

    private void refreshTeamSize() {
        // Joins the member label with the member count and then the member size inside full-width
        // parentheses; a count of 3 and a size of 10 gives the label followed by （3/10）.
        String capcity = BNStyleManager.getString(R.string.lion_team_group_member) + "（"
                + TTModelManager.instance().getTeamMemberCount() + "/" + TTModelManager.instance().getTeamMemberSize()
                + "）";
        tvTeamCapacity.setText(capcity);
    }

    /**
     * With hasDes true it reads destination.mName, so callers must have set destination first. In
     * the leader layout a set destination swaps the search icon for the navigate button; otherwise
     * a hint is shown.
     */
    private void refreshDestination(boolean hasDes) {
        if (type == 0) {
            tvDestination.setVisibility(View.VISIBLE);
            tvMemberDestination.setVisibility(View.GONE);

            vgDestinationParent.setVisibility(View.VISIBLE);
            vgMemberDestinationParent.setVisibility(View.GONE);

            ivSearch.setVisibility(hasDes ? View.GONE : View.VISIBLE);
            ivNaviTo.setVisibility(hasDes ? View.VISIBLE : View.GONE);

            LogUtil.e(TAG, "hasDes:" + hasDes);
            if (hasDes) {
                tvDestination.setText(destination.mName);
            } else {
                tvDestination.setHint(BNStyleManager.getString(R.string.lion_team_input_destination));
            }
        } else if (type == 1) {
            tvDestination.setVisibility(View.GONE);
            tvMemberDestination.setVisibility(View.VISIBLE);

            vgDestinationParent.setVisibility(View.GONE);
            vgMemberDestinationParent.setVisibility(View.VISIBLE);


            if (hasDes) {
                tvMemberDestination.setText(destination.mName);

                ivMemberNaviTo.setVisibility(View.VISIBLE);
            } else {
                tvMemberDestination.setHint("队长暂未设定目的地");

                ivMemberNaviTo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_team_manage:
                goManage();
                break;
            case R.id.rl_leader_destination_container:
                TTStateHelper.instance().setSetupDestination(true);
                goSearch();
                break;
            case R.id.iv_team_navi_to:
            case R.id.iv_member_navi_to:
                // Without a destination both navigate buttons do nothing.
                if (destination == null) {
                    break;
                }
                SearchPoi poi = TransformUtils.transformPoiModelToSearchPoi(destination);
                // A converted point whose guide latitude and longitude are both zero is given
                // mType 2 before route calculation starts.
                if (poi.mGuidePoint.getLatitudeE6() == 0 && poi.mGuidePoint.getLongitudeE6() == 0) {
                    poi.mType = 2;
                }
                PoiController.getInstance().startCalcRoute(poi);
                // Marks that navigation was started from the team screen; onViewCreated and
                // onDestroy clear this flag again.
                TTStateHelper.instance().setStartNaviForTeam(true);
                break;
            case R.id.iv_team_show_all:
                TTMapManager.instance().initMapBound();
                break;
            case R.id.layout_back:
                // Talk state checks apply only when the intercom is enabled; otherwise back always
                // leaves at once.
                if (CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable()) {
                    // While a stop or a mic request is still pending, back is refused with a wait
                    // toast so the intercom flow is not cut off mid-change.
                    if (TTModelManager.instance().myself().talkState == SpeechState.STOPPING) {
                        ToastUtil2.showToast("停止讲话中，请稍后");
                        return;
                    } else if (TTModelManager.instance().myself().talkState == SpeechState.REQUESTING) {
                        ToastUtil2.showToast("抢麦中，请稍后");
                        return;
                    } else if (TTModelManager.instance().myself().talkState == SpeechState.PREPARING ||
                            TTModelManager.instance().myself().talkState == SpeechState.PROGRESS) {

                        // While preparing or talking, back asks for confirmation. On confirm a
                        // stop event is sent, and the screen leaves only from its success action.
                        // The break below skips the immediate back.
                        CommonDialog dialog = new CommonDialog(mActivity);
                        dialog.setContentMessage("确认要停止讲话吗")
                                .setFirstBtnText("确认")
                                .setSecondBtnText("取消")
                                .setOnFirstBtnClickListener(new ClickCallback() {
                                    @Override
                                    public void onClick() {
                                        StopTalkEvent stopTalkEvent = new StopTalkEvent();
                                        stopTalkEvent.onSuccessAction = new Runnable() {
                                            @Override
                                            public void run() {
                                                getNaviFragmentManager().backTo(17, null);
                                            }
                                        };
                                        IntercomStateFlow.instance().run(stopTalkEvent);
                                    }
                                });

                        showDialog(dialog);

                        break;
                    }
                }

                // Reached for any other talk state or when the intercom is disabled.
                getNaviFragmentManager().backTo(17, null);
                break;
            default:
                break;
        }
    }

    private void goManage() {
        Bundle bundle = new Bundle();
        // Passes the current layout type on, so the manage screen matches leader or member mode.
        bundle.putInt("type", type);
        getNaviFragmentManager().showFragment(339, bundle);
    }

    public void goInvite() {
        getNaviFragmentManager().showFragment(340, null);
    }

    private void goSearch() {
        // Search opens only while GaldeRaSettings reports the music scene.
        if (!GaldeRaSettings.getInstance().isMusicScene()) {
            return;
        }

        getNaviFragmentManager().showFragment(49, null);
    }

    /**
     * Joins, quits and kicks all redraw the whole grid, since positions in the member list can
     * shift.
     */
    @Override
    protected void handleMemberJoin(TTMemberModel member) {
        super.handleMemberJoin(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberQuit(TTMemberModel member) {
        super.handleMemberQuit(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberKick(TTMemberModel member) {
        super.handleMemberKick(member);
        adapter.notifyDataSetChanged();
    }

    /**
     * Count and size changes only affect the capacity text, so the grid is left alone.
     */
    @Override
    protected void handleTeamMemberCountChange() {
        refreshTeamSize();
    }

    @Override
    protected void handleTeamMemberSizeChange() {
        refreshTeamSize();
    }

    /**
     * A null destination falls back to the full rebuild, which shows the empty state. Otherwise
     * destination and vias are refilled in place and the row is drawn as set.
     */
    @Override
    protected void handleTeamDestinationChange() {
        super.handleTeamDestinationChange();

        TTDestinationModel team_destination = TTModelManager.instance().getTeamDestination();
        if (team_destination == null) {
            refreshDesFromModel();
            return;
        }
        destination = TransformUtils.transformDestinationToPoiModel(team_destination);

        vias.clear();
        if (team_destination.vias != null) {
            for (TTPassPointModel viapoint : team_destination.vias) {
                vias.add(TransformUtils.transformPassPointToPoiModel(viapoint));
            }
        }

        refreshDestination(true);
    }

    @Override
    protected void handleMemberNicknameChange(TTMemberModel member) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleTeamNameChange() {
        super.handleTeamNameChange();
        tvTitle.setText(TTModelManager.instance().getTeamName());
    }

    @Override
    protected void handleTeamUpdate() {
        super.handleTeamUpdate();
        tvTitle.setText(TTModelManager.instance().getTeamName());
        refreshDesFromModel();
        refreshTeamSize();
        // A new adapter is made so the grid binds to whatever list the model now returns after the
        // full team update.
        adapter = new TeammatesAdapter(this, TTModelManager.instance().getTeamMembers());
        rvTeammates.setAdapter(adapter);
    }

    /**
     * A missing member, a deselected member or a member not in the model list all clear the
     * highlight. Otherwise the holder at that member's position is highlighted; RecyclerView
     * returns null for a position that is not laid out.
     */
    public void onEventMainThread(MemberSelectedEvent event) {
        if (event.getMember() == null) {
            adapter.updateSelectStyle(null);
        } else {
            if (!event.getMember().isSelected) {
                adapter.updateSelectStyle(null);
            } else {
                int position = TTModelManager.instance().getTeamMembers().indexOf(event.getMember());
                if (position == -1) {
                    adapter.updateSelectStyle(null);
                } else {
                    TeammatesAdapter.TeammateViewHolder holder = (TeammatesAdapter.TeammateViewHolder) rvTeammates.findViewHolderForAdapterPosition(position);
                    adapter.updateSelectStyle(holder);
                }
            }
        }
    }

    /**
     * Only the changed member's cell is redrawn; members not in the list are ignored.
     */
    public void onEventMainThread(MemberOnlineStatusChangeEvent event) {
        int position = TTModelManager.instance().getTeamMembers().indexOf(event.getMember());
        if (position == -1) return;
        adapter.notifyItemChanged(position);
    }

    /**
     * The button always takes the model's talk state first. The work after that is skipped while
     * navigation is running and the fragment is stopped.
     */
    public void onEventMainThread(IntercomDirtyEvent event) {
        isbSpeech.setState(TTModelManager.instance().myself().talkState);

        if (BNavigator.getInstance().isNaviBegin() && isStop) {
            return;
        }

        if (isbSpeech.getState() != null) {
            switch (isbSpeech.getState()) {
                // PREPARING moves the flow on by asking for the mic.
                case PREPARING:
                    IntercomStateFlow.instance().run(new RequestMicEvent());
                    break;
                case PROGRESS:
                    // PROGRESS starts a countdown over 0 to 1000 that updates every 30 units and
                    // feeds the button's progress ring. Updates and resets are ignored once
                    // navigation has begun.
                    IntercomCountdownHelper.instance().range(0, 1000).updateInterval(30).addListener(new IntercomCountdownHelper.ProgressUpdateListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onReset() {
                            if (BNavigator.isNaviBegin()) {
                                return;
                            }
                            isbSpeech.setProgress(0);
                        }

                        @Override
                        public void onProgressUpdate(int value) {
                            if (BNavigator.isNaviBegin()) {
                                return;
                            }
                            isbSpeech.setProgress(value);
                        }
                    }).startCountdown();

                    break;
                // PROHIBIT and BUSY end the user's talk, but only while a countdown is running.
                case PROHIBIT:
                case BUSY:
                    if (IntercomCountdownHelper.instance().isRunning()) {
                        IntercomStateFlow.instance().run(new StopTalkEvent());
                    }
                    break;
                default:
                    break;
            }
        }

        // Runs for every state, so teammate cells reflect the new intercom state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitFocusAreas() {
        // Builds and registers this screen's focus areas before the base class's own focus setup
        // runs.
        initFocusChain(rootView);
        super.onInitFocusAreas();
    }

    @Override
    public void initFocusChain(View view) {
        if (rootView == null) {
            return;
        }

        FocusManager fManager = FocusManager.getInstance();
        fManager.requestFocusFromTouch();
        // The middle area is built only once a map control panel exists. It chains back, traffic,
        // zoom in, zoom out and location.
        if (mMiddleFocusViewGroup == null && mMapControlPanel != null) {
            mMiddleFocusViewGroup = new FocusArea(rootView, 4);
            FocusUtils.markFocusable(mViewBack);
            mMiddleFocusViewGroup.addSubView(mViewBack)
                    .addSubView(mMapControlPanel.getITsButtonView())
                    .addSubView(mMapControlPanel.getZoomInBtnView());
            mMiddleFocusViewGroup.addSubView(mMapControlPanel.getZoomOutBtnView())
                    .addSubView(mMapControlPanel.getLocationView());
        }
        if (mRightFocusViewGroup == null) {
            // The right area's container is looked up in the passed view, while its buttons come
            // from rootView. It holds the manage, destination, both navigate and show-all
            // controls.
            mRightFocusViewGroup = new FocusArea(view.findViewById(R.id.ll_offline_data_main), 5);
            mRightFocusViewGroup.addSubView(rootView.findViewById(R.id.ib_team_manage));
            mRightFocusViewGroup.addSubView(rootView.findViewById(R.id.rl_leader_destination_container));
            mRightFocusViewGroup.addSubView(rootView.findViewById(R.id.iv_team_navi_to));
            mRightFocusViewGroup.addSubView(rootView.findViewById(R.id.iv_member_navi_to));
            mRightFocusViewGroup.addSubView(rootView.findViewById(R.id.iv_team_show_all));
        }
        // Clears the remembered focus on every call, so focus starts fresh when the chain is
        // rebuilt.
        mRightFocusViewGroup.setCurrentFocusView(null);

        if (mFocusRecycleView == null) {
            mFocusRecycleView = new RecyclerFocusProxy(rvTeammates, 6);
        }

        fManager.setFocusAreas(mMiddleFocusViewGroup, mRightFocusViewGroup, mFocusRecycleView);
        // While a dialog is showing, the areas are registered but focus is not moved to the right
        // area, so the dialog keeps it.
        if (isDialogShown()) {
            return;
        }
        fManager.requestFocus(mRightFocusViewGroup);
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil.d(TAG, "driving()方法: 监听到开车中");
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LexusManager.getInstance().isEnabled()) {
                        LexusManager.getInstance().showDrivingToast();
                    }
                    back();
                    getNaviFragmentManager().backToHomeNavi();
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

    @Override
    protected void showTrafficMap(boolean show) {
        BNMapController.getInstance().switchITSMode(show);
        BNMapController.getInstance().showTrafficMap(show);
    }

    @Override
    protected void onInitView() {
    }
}
