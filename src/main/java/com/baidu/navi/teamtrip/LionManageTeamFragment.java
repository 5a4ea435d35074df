/*
 * Builds the team-trip management screen. It inflates the layout and fills the team name, the
 * user's nickname and an expiry line from the TTModelManager singleton, then wires each row to an
 * action: renaming, toggling rank mode, removing members, intercom settings, or leaving the team.
 * Name and nickname edits go through TeamTripApi when the CustomEditText reports done. Each
 * callback shows loading on start, writes the model only on success, and restores the model's
 * value in the field on discard or on most failures. onViewCreated decides whether the user acts
 * as creator (disband) or member (quit) and stores the result in type, which the leave row reads
 * later. Base-class change hooks refresh the fields, and initFocusChain registers two focus areas
 * for key-driven navigation.
 */
package com.baidu.navi.teamtrip;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.RecyclerFocusProxy;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.network.TeamTripApi;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.teamtrip.widget.CustomEditText;
import com.baidu.navi.teamtrip.widget.LionComfirmDialog;
import com.baidu.navi.teamtrip.widget.StatusButton;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.regex.Pattern;

/**
 * 管理车队
 */
public class LionManageTeamFragment extends TTBaseFragment implements View.OnClickListener, StatusButton.OnStatusButtonClickListener  {
    /**
     * Log tag used by driving() for its info and error lines.
     */
    public static final String TAG = "LionManageTeamFragment";
    private CustomEditText nicknameEdit;
    private RelativeLayout enableTalk;
    private RelativeLayout removeTeammate;
    private TextView tvLeave;
    private TextView tvExpireTime;
    private RelativeLayout teamName;
    private CustomEditText teamNameEdit;
    private StatusButton mBtTeamRankMode; //车队排名模式
    private View mViewTeamRankMode; //车队排名模式
    private RelativeLayout mRootView;
    private View mViewBack;
    private View mIvBack;
    /**
     * 0 selects the creator layout (disband, with the name, remove and intercom rows), 1 selects
     * the member layout (quit). It is set in onViewCreated and read when the leave row is clicked.
     * Any other value leaves the rows as inflated, and clicking leave does nothing.
     */
    private int type;
    RecyclerFocusProxy mFocusRecycleView;
    /**
     * Built once in initFocusChain, and only when the map control panel exists. It groups the back
     * button with the map buttons.
     */
    FocusArea mMiddleFocusViewGroup;
    /**
     * Built once in initFocusChain from the bottom container. It holds the setting rows of this
     * screen.
     */
    FocusArea mRightFocusViewGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // mMapControlPanel, which onResume and initFocusChain read later, is always checked for
        // null there.
        loadMapCtrlPanel(true);
        // Inflated against a throwaway RelativeLayout with attachToRoot false, so the root's
        // layout params resolve without attaching it anywhere. The cast requires the layout root
        // to be a RelativeLayout.
        mRootView = (RelativeLayout) inflater.inflate(R.layout.lion_fragment_team_manage, new RelativeLayout(getActivity()), false);
        // A single confirm dialog is reused for both the disband and the quit prompts. It is
        // created only if none exists yet.
        if (mCommonDlg == null) {
            mCommonDlg = new LionComfirmDialog(mActivity);
        }
        // With no team in the model the screen navigates back and returns null before the edit
        // fields are assigned, which is why onResume and onDestroy check them for null.
        if (TTModelManager.instance().teamNull()) {
            getNaviFragmentManager().backTo(17, null);
            return null;
        }
        mIvBack = mRootView.findViewById(R.id.left_imageview);
        mViewBack = mRootView.findViewById(R.id.layout_back);
        // The back layout's click is dispatched by id in onClick(View), like the other rows.
        mViewBack.setOnClickListener(this);
        initTeamRankMode();

        teamName = mRootView.findViewById(R.id.rl_team_name);
        teamName.setOnClickListener(this);
        mRootView.findViewById(R.id.rl_nickname).setOnClickListener(this);
        removeTeammate = mRootView.findViewById(R.id.rl_team_remove_container);
        removeTeammate.setOnClickListener(this);
        tvLeave = mRootView.findViewById(R.id.tv_team_leave);
        tvLeave.setOnClickListener(this);
        enableTalk = mRootView.findViewById(R.id.rl_intercom_prohibit_container);
        enableTalk.setOnClickListener(this);

        tvExpireTime = mRootView.findViewById(R.id.tv_expire_time);

        // The expiry text is the "valid" label, the date formatted from the team's expiry
        // timestamp, a space, then the dissolution label. refreshExpireTime builds the same text
        // again later.
        String validDate = Utils.parseDateFromStamp(TTModelManager.instance().getTeamExpireTime());
        String text = BNStyleManager.getString(R.string.lion_team_valid) + validDate + " "
                + BNStyleManager.getString(R.string.lion_team_dissolution);
        tvExpireTime.setText(text);

        teamNameEdit = mRootView.findViewById(R.id.cet_team_name);
        // The length filter caps the team name at 6 characters. The second filter drops an
        // insertion only when the inserted text is exactly one space, so a pasted "a b" still gets
        // through.
        teamNameEdit.setFilter(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return source;
            }
        }});
        teamNameEdit.setText(TTModelManager.instance().getTeamName());
        nicknameEdit = mRootView.findViewById(R.id.cet_nickname);
        //限制昵称输入字符
        nicknameEdit.setFilter(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is what a deletion delivers, and returning "" for it keeps
                // deletion working. A single space is rejected outright.
                if (source.equals(" ") || source.equals("")) {
                    return "";
                }
                // The whole inserted chunk must consist of '*', ASCII letters, digits, underscore
                // or CJK ideographs U+4E00 to U+9FA5. Pasting "ab!" is therefore rejected in full,
                // and the toast listing the allowed characters is shown.
                String regex = "[*a-zA-Z0-9_\u4e00-\u9fa5]+$";
                Pattern pattern = Pattern.compile(regex);
                java.util.regex.Matcher matcher = pattern.matcher(source);
                if (!matcher.matches()) {
                    ToastUtil2.showToast("用户名仅支持中英文、数字和下划线");
                    return "";
                }
                return source;
            }
        }});
        // Long nicknames are truncated with an ellipsis at the end instead of wrapping.
        nicknameEdit.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // myself() can be null here, in which case the field starts empty.
        if (TTModelManager.instance().myself() != null) {
            nicknameEdit.setText(TTModelManager.instance().myself().nickname);
        } else {
            nicknameEdit.setText("");
        }

        // The team name is submitted only when the edit field reports done. No local validation
        // beyond the input filters runs first.
        teamNameEdit.setListener(new CustomEditText.ActionListener() {
            @Override
            public void onDone() {
                // If the hosting navi activity is gone, nothing is sent and the typed text stays
                // in the field.
                if (getNaviActivity() == null) {
                    return;
                }

                TeamTripApi.updateTeamInfo("1", teamNameEdit.getText(), new BaseResponseCallback<TeamResponse>() {


                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading label is the edit-team-name string followed by "...".
                        startLoading(BNStyleManager.getString(R.string.lion_team_edit_team_name) + "...");
                    }

                    @Override
                    public void onDiscardRequest() {
                        super.onDiscardRequest();
                        teamNameEdit.setText(TTModelManager.instance().getTeamName());
                    }

                    @Override
                    public void onSimpleSuccess() {
                        super.onSimpleSuccess();
                        // The model is changed only here, so after any failure it still holds the
                        // old name that the fields are restored from.
                        TTModelManager.instance().modifyTeamName(teamNameEdit.getText());
                        ToastUtil2.showToast(BNStyleManager.getString(R.string.lion_team_modified_success));

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        // Error 1005 returns with no toast and no reset, leaving the edited text
                        // visible. Every other code toasts the server message and restores the
                        // model's name.
                        if (errorCode == 1005) {
                            return;
                        }
                        ToastUtil2.showToast(errorMessage);
                        teamNameEdit.setText(TTModelManager.instance().getTeamName());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the loading indicator started in onStart.
                        stopLoading();

                    }

                });
            }
        });
        nicknameEdit.setListener(new CustomEditText.ActionListener() {
            @Override
            public void onDone() {
                if (getNaviActivity() == null) {
                    return;
                }
                // Local checks run before any request: length first, then digits-only. Each
                // failure toasts and restores the nickname from myself().
                if (!legalLength(nicknameEdit.getText())) {
                    ToastUtil2.showToast("用户名不能超过7个汉字或14个字符");
                    nicknameEdit.setText(TTModelManager.instance().myself().nickname);
                    return;
                }

                if (checkPureNum(nicknameEdit.getText())) {
                    ToastUtil2.showToast("用户名不能是纯数字");
                    nicknameEdit.setText(TTModelManager.instance().myself().nickname);
                    return;
                }
                // The nickname is sent as typed once both local checks pass.
                TeamTripApi.modifyNickname(nicknameEdit.getText(), new BaseResponseCallback<TeamResponse>() {


                    @Override
                    public void onStart() {
                        super.onStart();
                        startLoading(BNStyleManager.getString(R.string.lion_team_edit_name) + "...");
                    }

                    @Override
                    public void onDiscardRequest() {
                        super.onDiscardRequest();
                        nicknameEdit.setText(TTModelManager.instance().myself().nickname);
                    }

                    @Override
                    public void onSimpleSuccess() {
                        super.onSimpleSuccess();

                        // On success the signed-in user's entry in the model takes the new
                        // nickname (with the status argument 0). Model listeners can then refresh
                        // other views.
                        TTModelManager.instance().modifyMemberStatus(0,
                                AccountUtils.mySignUid(), nicknameEdit.getText());
                        ToastUtil2.showToast(BNStyleManager.getString(R.string.lion_team_modified_success));

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        // Same rule as the team name: 1005 is silent and leaves the text. Other
                        // codes toast and restore the stored nickname.
                        if (errorCode == 1005) {
                            return;
                        }
                        ToastUtil2.showToast(errorMessage);
                        nicknameEdit.setText(TTModelManager.instance().myself().nickname);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        stopLoading();

                    }

                });

            }
        });


        return mRootView;
    }

    /**
     * The rank setting can be flipped two ways. Tapping the row toggles the stored
     * BNSettingManager flag and moves the button's check. Tapping a half of the StatusButton goes
     * to onClick(StatusButton, child). Left is labelled open (true) and right is labelled close
     * (false).
     */
    private void initTeamRankMode() {
        mBtTeamRankMode = mRootView.findViewById(R.id.bt_team_rank);
        mViewTeamRankMode = mRootView.findViewById(R.id.rl_team_rank);
        mBtTeamRankMode.setAllBtnClickListener(this);
        mViewTeamRankMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BNSettingManager.getShowTeamRank()) {
                    BNSettingManager.setShowTeamRank(false);
                    mBtTeamRankMode.setRightBtnChecked();
                } else {
                    BNSettingManager.setShowTeamRank(true);
                    mBtTeamRankMode.setLeftBtnChecked();
                }
            }
        });
        mBtTeamRankMode.setAllButtonText(BNStyleManager.getString(R.string.lion_team_open),
                BNStyleManager.getString(R.string.lion_team_close));
        // The initial check mirrors the stored setting, so the button matches it before any click.
        if (BNSettingManager.getShowTeamRank()) {
            mBtTeamRankMode.setLeftBtnChecked();
        } else {
            mBtTeamRankMode.setRightBtnChecked();
        }
        //车队排名隐藏
        if (CustomConfig.TEAM_RANK.enable){
            mViewTeamRankMode.setVisibility(View.VISIBLE);
        } else {
            mViewTeamRankMode.setVisibility(View.GONE);
        }
    }

    /**
     * CJK ideographs in U+4E00 to U+9FA5 count as 2, and every other UTF-16 char counts as 1, up
     * to a total of 14. For example, 7 ideographs make 14 and pass, 14 letters pass, and 6
     * ideographs plus 3 letters make 15 and fail.
     */
    private boolean legalLength(String target) {
        char[] chars = target.toCharArray();
        int length = 0;
        for (char aChar : chars) {
            if (aChar >= '\u4E00' && aChar <= '\u9FA5')
                length += 2;
            else
                length++;
        }
        if (length <= 14) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false at the first char that Character.isDigit rejects. An empty string skips the
     * loop and returns true, so an empty nickname is refused as "pure digits".
     */
    private boolean checkPureNum(String target) {
        char[] chars = target.toCharArray();
        for (char aChar : chars) {
            if (!Character.isDigit(aChar))
                return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // An explicit "type" in the show bundle wins. Otherwise creators get 0 and everyone else
        // gets 1, so a member opening the screen without a bundle sees the quit layout.
        if (mShowBundle != null && mShowBundle.containsKey("type")) {
            type = mShowBundle.getInt("type", 0);
        } else {
            type = TTModelManager.instance().isTeamCreator() ? 0 : 1;
        }
        if (type == 0) {
            tvLeave.setText(BNStyleManager.getString(R.string.lion_team_disband));
            teamName.setVisibility(View.VISIBLE);
            removeTeammate.setVisibility(View.VISIBLE);
            // The intercom row needs both the config flag and the intercom manager's runtime flag.
            // If either is off, the row is GONE.
            boolean intercomEnable = CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable();
            enableTalk.setVisibility(intercomEnable ? View.VISIBLE : View.GONE);
        } else if (type == 1) {
            tvLeave.setText(BNStyleManager.getString(R.string.lion_team_quit));
            teamName.setVisibility(View.GONE);
            removeTeammate.setVisibility(View.GONE);
            // Members see none of the creator rows, only the leave row relabelled as quit.
            enableTalk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the model, so the fields match it even after changes made while
        // another screen was on top.
        if (teamNameEdit != null) {
            teamNameEdit.setText(TTModelManager.instance().getTeamName());
        }
        if (nicknameEdit != null && TTModelManager.instance().myself() != null) {
            nicknameEdit.setText(TTModelManager.instance().myself().nickname);
        }
        // The map focus view is hidden on every resume whenever the panel provides one.
        if (mMapControlPanel != null && mMapControlPanel.getMapFocusView() != null) {
            mMapControlPanel.getMapFocusView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitView() {

    }

    private void disbandTeam() {
        // No request is made when the model already has no team.
        if (TTModelManager.instance().teamNull()) {
            return;
        }


        TeamTripApi.disbandTeam(new BaseResponseCallback<TeamResponse>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        startLoading("解散队伍中...");
                                    }

                                    @Override
                                    public void onSimpleSuccess() {
                                        super.onSimpleSuccess();
                                        // Success clears the local team with mode 2, while
                                        // quitTeam uses 0.
                                        TTModelManager.instance().clearTeam(2);

                                    }

                                    @Override
                                    public void onFail(int errorCode, String errorMessage) {
                                        // Code 1000 gets the base handling plus a toast of the
                                        // server message, and 2103 ends silently. Any other code
                                        // opens a fresh one-button dialog whose button callback is
                                        // empty.
                                        if (errorCode == 1000) {
                                            super.onFail(errorCode, errorMessage);
                                            if (errorCode == 1005) {
                                                return;
                                            }
                                            ToastUtil2.showToast(errorMessage);
                                            return;
                                        }
                                        if (errorCode == 2103) {
                                            return;
                                        }
                                        LionComfirmDialog dialog = new LionComfirmDialog(mActivity)
                                                .setContentMessage("解散队伍失败，请重试")
                                                .setFirstBtnText("确认")
                                                .setOnFirstBtnClickListener(new ClickCallback() {
                                                    @Override
                                                    public void onClick() {

                                                    }
                                                });
                                        showDialog(dialog);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        stopLoading();

                                    }

                                }

        );
    }

    private void quitTeam() {
        if (TTModelManager.instance().teamNull()) {
            return;
        }

        // The structure matches disbandTeam, but different failure codes lead to a local clear.
        TeamTripApi.quitTeam(new BaseResponseCallback<TeamResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                startLoading("退出队伍中...");
            }

            @Override
            public void onSimpleSuccess() {
                super.onSimpleSuccess();
                // The local team is cleared with mode 0 only after the server accepts the quit.
                TTModelManager.instance().clearTeam(0);

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (errorCode == 1000) {
                    super.onFail(errorCode, errorMessage);
                    ToastUtil2.showToast(errorMessage);
                    return;
                }
                // Codes 2108 and 2103 are handled like success: the local team is cleared with
                // mode 0 if still present, without a dialog. For example, a 2103 reply empties the
                // model just as a success would.
                if (errorCode == 2108) {
                    if (!TTModelManager.instance().teamNull()) {
                        TTModelManager.instance().clearTeam(0);
                    }
                    return;
                }
                if (errorCode == 2103) {
                    if (!TTModelManager.instance().teamNull()) {
                        TTModelManager.instance().clearTeam(0);
                    }
                    return;
                }
                // Any unlisted code shows a failure dialog built fresh each time, so the shared
                // confirm dialog is left as it was.
                LionComfirmDialog dialog = new LionComfirmDialog(mActivity)
                        .setContentMessage(BNStyleManager.getString(R.string.lion_team_quit_fail))
                        .setFirstBtnText(BNStyleManager.getString(R.string.alert_confirm))
                        .setOnFirstBtnClickListener(new ClickCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                showDialog(dialog);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                stopLoading();

            }

        });
    }

    @Override
    public void onClick(StatusButton btn, StatusButton.StatusButtonChild child) {
        if (btn == mBtTeamRankMode) {
            if (child == StatusButton.StatusButtonChild.RIGHT) {
                BNSettingManager.setShowTeamRank(false);
            } else if (child == StatusButton.StatusButtonChild.LEFT) {
                BNSettingManager.setShowTeamRank(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                getNaviFragmentManager().back();

                break;
            case R.id.rl_intercom_prohibit_container:
                goProhibitTalk();

                break;
            case R.id.rl_team_name:
            // Both rows only react when editing is disabled globally, by toasting. Otherwise the
            // edit field inside handles input.
            case R.id.rl_nickname:
                if (GaldeRaSettings.getInstance().isEditDisabled()){
                    ToastUtil2.showToast(StyleManager.getString(R.string.navi_setting_plate_not_toast));
                }
                break;
            case R.id.rl_team_remove_container:
                // A member list of size 1 means there is no one to remove, so a toast replaces the
                // removal screen.
                if (TTModelManager.instance().getTeamMembers().size() == 1) {
                    ToastUtil2.showToast(BNStyleManager.getString(R.string.lion_team_no_teammate));
                } else {
                    goRemoveTeammate();
                }
                break;
            case R.id.tv_team_leave:
                // The shared dialog is reconfigured on each click, which replaces the text and the
                // first-button listener left from any earlier prompt.
                if (type == 0) {
                    mCommonDlg
                            .setContentMessage(BNStyleManager.getString(R.string.lion_team_disband_group))
                            .setFirstBtnText(BNStyleManager.getString(R.string.alert_confirm))
                            .setSecondBtnText(BNStyleManager.getString(R.string.alert_cancel))
                            .setOnFirstBtnClickListener(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // Offline, the failure toast is shown at once and no request
                                    // is made. This is the same text the disband failure dialog
                                    // uses.
                                    if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                                        ToastUtil2.showToast("解散队伍失败，请重试");
                                    } else {
                                        disbandTeam();
                                    }
                                }
                            });
                    showDialog(mCommonDlg);

                } else if (type == 1) {
                    mCommonDlg
                            .setContentMessage(BNStyleManager.getString(R.string.lion_team_quit_group))
                            .setFirstBtnText(BNStyleManager.getString(R.string.alert_confirm))
                            .setSecondBtnText(BNStyleManager.getString(R.string.alert_cancel))
                            .setOnFirstBtnClickListener(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // As with disband, quitting is attempted only with a network
                                    // connection. Otherwise the quit-failure string is toasted.
                                    if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                                        ToastUtil2.showToast(BNStyleManager.getString(R.string.lion_team_quit_fail));

                                    } else {
                                        quitTeam();

                                    }

                                }
                            });
                    showDialog(mCommonDlg);

                }
                break;

            default:
                break;

        }
    }

    private void goRemoveTeammate() {
        // Opens the removal screen by numeric fragment id, without arguments.
        getNaviFragmentManager().showFragment(342, null);
    }

    private void goProhibitTalk() {
        // Opens the intercom prohibit screen by numeric fragment id, without arguments.
        getNaviFragmentManager().showFragment(343, null);
    }

    @Override
    protected void handleTeamNameChange() {
        super.handleTeamNameChange();
        // Called by the base class when the model's team name changes, including changes made by
        // other members.
        teamNameEdit.setText(TTModelManager.instance().getTeamName());
    }

    @Override
    protected void handleMemberNicknameChange(TTMemberModel member) {
        super.handleMemberNicknameChange(member);
        // Only the signed-in user's own nickname change is shown in the field. Other members'
        // changes are ignored here.
        if (AccountUtils.isSelf(member.userId)) {
            nicknameEdit.setText(member.nickname);
        }
    }

    @Override
    protected void handleTeamExpireTimeChange() {
        super.handleTeamExpireTimeChange();
        // Rebuilds the expiry line when the model's expiry timestamp changes.
        refreshExpireTime();
    }

    private void refreshExpireTime() {
        String validDate = Utils.parseDateFromStamp(TTModelManager.instance().getTeamExpireTime());
        String text = BNStyleManager.getString(R.string.lion_team_valid) + validDate + " "
                + BNStyleManager.getString(R.string.lion_team_dissolution);
        tvExpireTime.setText(text);
    }

    @Override
    protected void handleTeamUpdate() {
        super.handleTeamUpdate();
        // A full team update refreshes the name, the nickname and the expiry line together.
        teamNameEdit.setText(TTModelManager.instance().getTeamName());
        nicknameEdit.setText(TTModelManager.instance().myself().nickname);
        refreshExpireTime();
    }

    @Override
    protected void onUpdateStyle(boolean isDaymode) {
        super.onUpdateStyle(isDaymode);
        // Skipped when the views were never built, as happens in the no-team early return.
        // Otherwise the back button's background is reapplied for the new day or night style.
        if (mIvBack == null) {
            return;
        }

        DensityUtil.getInstance().setBackgroundImage(mIvBack, StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
    }

    @Override
    public void initFocusChain(View bottomContainer) {
        // Without a root view there is nothing to register.
        if (mRootView == null) {
            return;
        }
        FocusManager focusManager = FocusManager.getInstance();
        focusManager.requestFocusFromTouch();
        // If the panel is missing on the first call, the middle area stays null and is built on a
        // later call once the panel exists.
        if (mMiddleFocusViewGroup == null && mMapControlPanel != null) {
            mMiddleFocusViewGroup = new FocusArea(mRootView, 4);
            // The back layout is marked focusable before it is added, so it can take key focus
            // alongside the map buttons.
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

        if (mRightFocusViewGroup == null) {
            // The right area is anchored in the bottom container and takes the rows in this order:
            // name, nickname, remove, rank, expiry, leave.
            mRightFocusViewGroup = new FocusArea(bottomContainer.findViewById(R.id.ll_offline_data_main), 5);
            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.rl_team_name));
            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.rl_nickname));
            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.rl_team_remove_container));
            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.rl_team_rank));
            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.tv_expire_time));

            mRightFocusViewGroup.addSubView(mRootView.findViewById(R.id.tv_team_leave));
        }

        // The remembered focus in the right area is reset on every call.
        mRightFocusViewGroup.setCurrentFocusView(null);
        focusManager.setFocusAreas(mMiddleFocusViewGroup, mRightFocusViewGroup);
        // While a dialog is up, the areas are registered but focus is not moved into the right
        // area, so the dialog keeps it.
        if (isDialogShown()) {
            return;
        }
        focusManager.requestFocus(mRightFocusViewGroup);
    }

    @Override
    protected void showTrafficMap(boolean isShow) {
        // ITS mode and the traffic layer are switched together with the same flag.
        BNMapController.getInstance().switchITSMode(isShow);
        BNMapController.getInstance().showTrafficMap(isShow);
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil2.info(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            // The body runs through runOnUiThread. If a custom manager is enabled, its driving
            // toast is shown first, then back() is called twice.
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
            // Without an activity, only an error is logged and the screen stays.
            LogUtil2.error(TAG, "driving()方法: getActivity is null，不能刷新");

        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shared confirm dialog is dismissed whenever the fragment stops, so a prompt does not
        // stay open for a screen that is no longer visible.
        dismissDialog(mCommonDlg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (teamNameEdit != null) {
            // Drops the done listeners, whose anonymous classes hold this fragment, once it is
            // destroyed.
            teamNameEdit.setListener(null);
        }
        if (nicknameEdit != null) {
            nicknameEdit.setListener(null);
        }
    }
}
