/*
 * Shows the current team's code and expiry over the map so the user can invite others. The code
 * comes from TTModelManager into a disabled fixed input. The expiry line is built from two string
 * resources around a formatted date. A team update from the base class refreshes both, and an
 * expiry change refreshes only the date line. Only the back button and the map controls take
 * focus, and entering driving mode calls back() twice.
 */
package com.baidu.navi.teamtrip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.RecyclerFocusProxy;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.teamtrip.widget.LionFixedInputView;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.util.BNStyleManager;

public class LionInviteFriendFragment extends TTBaseFragment {
    private LionFixedInputView fivPassword;
    private TextView tvExpireTime;
    public static final String TAG = "LionInviteFriendFragment";
    /**
     * 左上角布局
     */
    private View mViewBack;
    private View mIvBack;
    FocusArea mMiddleFocusViewGroup;
    FocusArea mRightFocusViewGroup;
    RecyclerFocusProxy mFocusRecycleView;

    private View rootView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        loadMapCtrlPanel(true);
        rootView = inflater.inflate(R.layout.lion_fragment_team_invite, new RelativeLayout(getActivity()), false);
        fivPassword = rootView.findViewById(R.id.fiv_verify_code);
        tvExpireTime = rootView.findViewById(R.id.tv_expire_time);
        // Disabled so the code is display-only.
        fivPassword.setEnabled(false);
        mIvBack = rootView.findViewById(R.id.left_imageview);
        mViewBack = rootView.findViewById(R.id.layout_back);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNaviFragmentManager().back();
            }
        });
        // The code is filled in once here and again in handleTeamUpdate.
        fivPassword.setText(TTModelManager.instance().getTeamCode());
        refreshExpireTime();
        return rootView;
    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
        super.onUpdateStyle(isDayStyle);
        fivPassword.onUpdateStyle(isDayStyle);
        if (mIvBack == null) {
            return;
        }
        DensityUtil.getInstance().setBackgroundImage(mIvBack, StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void handleTeamExpireTimeChange() {
        refreshExpireTime();
    }

    /**
     * Builds the line as the valid-until label, the formatted expiry date, a space, then the
     * dissolution label.
     */
    private void refreshExpireTime() {
        String dateText = Utils.parseDateFromStamp(TTModelManager.instance().getTeamExpireTime());
        String expireText = BNStyleManager.getString(R.string.lion_team_valid) + dateText + " " + BNStyleManager.getString(R.string.lion_team_dissolution);
        tvExpireTime.setText(expireText);
    }

    @Override
    protected void handleTeamUpdate() {
        super.handleTeamUpdate();
        fivPassword.setText(TTModelManager.instance().getTeamCode());
        refreshExpireTime();
    }

    @Override
    public void initFocusChain(View rootView) {
        if (this.rootView == null) {
            return;
        }
        FocusManager focusManager = FocusManager.getInstance();
        // Calls requestFocusFromTouch before the focus areas are registered.
        focusManager.requestFocusFromTouch();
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

        // Only the middle area is registered, since the screen has no keyboard; first focus goes
        // there unless a dialog is shown.
        focusManager.setFocusAreas(mMiddleFocusViewGroup);
        if (isDialogShown()) {
            return;
        }
        focusManager.requestFocus(mMiddleFocusViewGroup);//首次显示焦点控件位置
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil2.info(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            // Runs on the UI thread and shows the driving toast when that manager is enabled, then
            // calls back() twice.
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
            LogUtil2.error(TAG, "driving()方法: getActivity is null，不能刷新");
        }

    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }

    @Override
    protected void showTrafficMap(boolean showTraffic) {
        BNMapController.getInstance().switchITSMode(showTraffic);
        BNMapController.getInstance().showTrafficMap(showTraffic);
    }

    @Override
    public void onResume() {
        super.onResume();

        //地图缩放四方向控制手势
        if (mMapControlPanel != null && mMapControlPanel.getMapFocusView() != null) {
            mMapControlPanel.getMapFocusView().setVisibility(View.GONE);
        }
    }
}
