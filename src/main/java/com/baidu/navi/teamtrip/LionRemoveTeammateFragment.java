/*
 * Lets the user mark teammates in a list and remove them from the team after confirming. The list
 * holds the team model's members minus the current user; the selected list is shared by reference
 * with RemoveTeammateAdapter, and each row click toggles a member in or out of it.
 * updateRemoveView enables the remove button only while something is selected and then rebuilds
 * the focus areas. Pressing remove checks the team, opens a confirm dialog, and on confirm
 * kickMembers sends the selected ids through TeamTripApi; on success the model drops them and the
 * page closes if only the user is left. Team events keep both lists in step.
 */
package com.baidu.navi.teamtrip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.adapter.RemoveTeammateAdapter;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.network.TeamTripApi;
import com.baidu.navi.teamtrip.widget.LionComfirmDialog;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.util.BNStyleManager;

import java.util.ArrayList;

public class LionRemoveTeammateFragment extends TTBaseFragment
        implements View.OnClickListener {
    public static final String TAG = "LionRemoveTeammateFragment";
    private View rootView;
    private ListView rvTeammates;
    private RemoveTeammateAdapter adapter;
    private ArrayList<TTMemberModel> resource;

    /**
     * The adapter reads this same list object, so replacing it (as handleTeamUpdate does) needs a
     * new adapter too.
     */
    private ArrayList<TTMemberModel> selected = new ArrayList<>();

    private TextView tvRemove;

    ListFocusArea mFocusRecycleView;

    FocusArea mMiddleFocusViewGroup;
    FocusArea mRightFocusViewGroup;

    private View mIvBack;
    private View mViewBack;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Loads the map control panel first; mMapControlPanel is used later by initFocusChain and
        // onResume.
        loadMapCtrlPanel(true);

        rootView = inflater.inflate(R.layout.lion_fragment_team_remove, new RelativeLayout(getActivity()), false);
        if (mCommonDlg == null) {
            mCommonDlg = new LionComfirmDialog(mActivity);
        }

        mIvBack = rootView.findViewById(R.id.left_imageview);
        mViewBack = rootView.findViewById(R.id.layout_back);
        mViewBack.setOnClickListener(this);

        rvTeammates = rootView.findViewById(R.id.rv_remove_teammates);

        resource = new ArrayList<>(TTModelManager.instance().getTeamMembers());
        resource.remove(TTModelManager.instance().myself());
        adapter = new RemoveTeammateAdapter(this, getContext(), resource, selected);
        rvTeammates.setAdapter(adapter);

        tvRemove = rootView.findViewById(R.id.tv_team_remove);
        tvRemove.setOnClickListener(this);

        // Runs before any selection exists, so the button starts dimmed and disabled, and the
        // first focus chain is built here.
        updateRemoveView();

        rvTeammates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TTMemberModel member = (TTMemberModel) adapter.getItem(position);
                // Toggle: a click on an unselected member adds it, a click on a selected one
                // removes it; e.g. clicking A twice leaves the selection empty.
                if (!selected.contains(member)) {
                    if (!selected.contains(member)) {
                        selected.add(member);
                    }
                } else {
                    selected.remove(member);
                }
                adapter.notifyDataSetChanged();
                updateRemoveView();
            }
        });

        return rootView;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // The confirm dialog is closed when the page stops, so it does not stay up over another
        // screen.
        dismissDialog(mCommonDlg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                getNaviFragmentManager().back();
                break;
            case R.id.tv_team_remove:
                // The manager's list still includes the current user, so a size of 1 means the
                // user is alone and no teammate can be removed.
                if (TTModelManager.instance().getTeamMembers().size() == 1) {
                    ToastUtil2.showToast("无可移除的队友");
                    return;
                }
                if (selected == null || selected.size() == 0) {
                    ToastUtil2.showToast("请选择需要移除的队友");
                    return;
                }

                // Only the confirm button gets a listener here; the cancel button does nothing
                // beyond what the dialog itself does.
                mCommonDlg.setContentMessage("确认要移除队友吗？")
                        .setFirstBtnText("确认")
                        .setSecondBtnText("取消")
                        .setOnFirstBtnClickListener(new ClickCallback() {

                            @Override
                            public void onClick() {
                                kickMembers();
                            }
                        });
                showDialog(mCommonDlg);
                break;
        }
    }

    private void kickMembers() {
        // The same checks run again on confirm, since members can quit or be kicked while the
        // dialog is open.
        if (TTModelManager.instance().teamNull()) return;
        if (TTModelManager.instance().getTeamMembers().size() == 1) {
            ToastUtil2.showToast("无可移除的队友");
            return;
        }

        if (selected == null || selected.size() == 0) {
            ToastUtil2.showToast("请选择需要移除的队友");
            return;
        }

        // Joins the selected ids with commas in selection order, e.g. ids a and b become "a,b".
        StringBuilder builder = new StringBuilder();
        for (TTMemberModel m : selected) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(m.userId);
        }

        TeamTripApi.kickMembers(builder.toString(), new BaseResponseCallback<TeamResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                startLoading("移除队员中...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The selection is cleared whatever the outcome; onSimpleSuccess builds its id
                // array from selected, so this clearing has to come after it.
                selected.clear();
                adapter.notifyDataSetChanged();
                // Once the page has closed (no teammate left), the screen below keeps its focus.
                if (getNaviFragmentManager().getCurrentFragment() == LionRemoveTeammateFragment.this) {
                    updateRemoveView();
                }
                stopLoading();
            }

            @Override
            public void onSimpleSuccess() {
                super.onSimpleSuccess();
                ToastUtil2.showToast(BNStyleManager.getString(R.string.lion_team_remove_successfully));

                String[] ids = new String[selected.size()];
                for (int i = 0; i < selected.size(); i++) {
                    ids[i] = selected.get(i).userId;
                }
                // Removes the kicked ids from the team model, using the same selection that was
                // sent to the server.
                TTModelManager.instance().removeMember(ids, 1);

                // If only the current user remains, the page is left; the current-fragment check
                // in onFinish then skips updateRemoveView for the closed page.
                if (TTModelManager.instance().getTeamMembers().size() == 1) {
                    back();
                    return;
                }
            }
        });
    }

    @Override
    protected void handleMemberJoin(TTMemberModel member) {
        super.handleMemberJoin(member);
        resource.add(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberQuit(TTMemberModel member) {
        super.handleMemberQuit(member);
        resource.remove(member);
        selected.remove(member);
        adapter.notifyDataSetChanged();
        updateRemoveView();
    }

    @Override
    protected void handleMemberKick(TTMemberModel member) {
        super.handleMemberKick(member);
        resource.remove(member);
        selected.remove(member);
        adapter.notifyDataSetChanged();
        updateRemoveView();
    }

    @Override
    protected void handleMemberNicknameChange(TTMemberModel member) {
        // Matches by userId rather than by object, then swaps in the new member object so the row
        // shows the new nickname; an unknown member is ignored.
        int index = -1;
        for (int i = 0; i < resource.size(); i++) {
            if (resource.get(i).userId.equals(member.userId)) {
                index = i;
                break;
            }
        }
        if (index == -1) return;
        resource.set(index, member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleTeamUpdate() {
        super.handleTeamUpdate();
        // A fresh copy of the team replaces resource, so rows for members who left are gone.
        resource = new ArrayList<>(TTModelManager.instance().getTeamMembers());
        resource.remove(TTModelManager.instance().myself());

        // Keeps only selections whose userId is still in the team, using the new objects so the
        // adapter's list lookups match; e.g. selected {A, B} with team {me, A, C} becomes [A].
        ArrayList<TTMemberModel> temp = new ArrayList<>();
        for (TTMemberModel nm : resource) {
            for (TTMemberModel oldm : selected) {
                if (oldm.userId.equals(nm.userId)) {
                    temp.add(nm);
                }
            }
        }
        selected = temp;

        // Both list references changed, so a new adapter is built around them.
        adapter = new RemoveTeammateAdapter(this, getContext(), resource, selected);
        rvTeammates.setAdapter(adapter);
    }

    @Override
    protected void onUpdateStyle(boolean bDay) {
        super.onUpdateStyle(bDay);
        // mIvBack is only set once the content view exists, so a style change arriving earlier is
        // skipped.
        if (mIvBack == null) {
            return;
        }
        DensityUtil.getInstance().setBackgroundImage(mIvBack, StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
    }

    public void updateRemoveView() {
        // An empty selection dims the button to 0.2 alpha and makes it neither clickable nor
        // focusable; any selection restores it.
        if (selected == null || selected.size() == 0) {
            tvRemove.setAlpha(0.2f);
            tvRemove.setEnabled(false);
            tvRemove.setFocusable(false);
        } else {
            tvRemove.setAlpha(1f);
            tvRemove.setEnabled(true);
            tvRemove.setFocusable(true);
        }
        // The focus chain is rebuilt so the right-hand area reflects whether the button can take
        // focus now.
        onInitFocusAreas();
    }

    @Override
    public void onInitFocusAreas() {
        // The focus areas are registered before the base class runs its own focus setup.
        initFocusChain(rootView);
        super.onInitFocusAreas();
    }

    @Override
    public void initFocusChain(View v) {
        if (rootView == null) {
            return;
        }
        FocusManager focusManager = FocusManager.getInstance();
        // 1.中间的焦点区域
        if (mMiddleFocusViewGroup == null && mMapControlPanel != null) {
            mMiddleFocusViewGroup = new FocusArea(rootView, 4);
            FocusUtils.markFocusable(mViewBack);
            mMiddleFocusViewGroup
                    .addSubView(mViewBack)
                    .addSubView(mMapControlPanel.getITsButtonView())
                    .addSubView(mMapControlPanel.getZoomInBtnView());

            mMiddleFocusViewGroup
                    .addSubView(mMapControlPanel.getZoomOutBtnView())
                    .addSubView(mMapControlPanel.getLocationView())
                    .addSubView(mMapControlPanel.getMapFocusView());

        }
        // 2.右侧的焦点区域
        mRightFocusViewGroup = new FocusArea(rootView, 6);
        // The right-hand area is created anew on each call, unlike the other two, so it always
        // holds tvRemove in its current state.
        mRightFocusViewGroup.addSubView(tvRemove);
        // 3.列表的焦点区域
        if (mFocusRecycleView == null) {
            // The list area wraps the same ListView for the page's whole life, so it is created
            // once.
            mFocusRecycleView = new ListFocusArea(rvTeammates, 5);
        }
        // 将3个焦点区域进行关联
        focusManager.setFocusAreas(mMiddleFocusViewGroup, mRightFocusViewGroup, mFocusRecycleView);

        // 选中默认的焦点区域
        if (isDialogShown()) {
            return;
        }
        focusManager.requestFocus(mFocusRecycleView);
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil2.info(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LexusManager.getInstance().isEnabled()) {
                        LexusManager.getInstance().showDrivingToast();
                    }
                    // back() is called three times in a row.
                    back();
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

    @Override
    protected void showTrafficMap(boolean isShow) {
        // ITS mode and the traffic layer are switched together with the same flag.
        BNMapController.getInstance().switchITSMode(isShow);
        BNMapController.getInstance().showTrafficMap(isShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapControlPanel != null) {
            if (mMapControlPanel.getMapFocusView() != null) {
                // The map's focus view is hidden each time the page resumes.
                mMapControlPanel.getMapFocusView().setVisibility(View.GONE);
            }
        }
    }
}
