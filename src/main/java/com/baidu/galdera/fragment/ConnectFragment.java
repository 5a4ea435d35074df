/*
 * Shows a connection menu with three entries: a car-type entry that opens the fragment with id
 * 614, a help entry, and an exit button. The exit button is enabled only while GaldeRaSdk reports
 * a connection and is refreshed on each resume. Help is blocked with a toast while connected and
 * opens the fragment with id 609 otherwise. For focus-based input, the back button and the three
 * entries are grouped into a title bar area and a body area.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class ConnectFragment extends ContentFragment implements View.OnClickListener {

    private RelativeLayout mCarTypeLayout;
    private RelativeLayout mHelpLayout;
    private Button mExitButton;

    private FocusArea mFocusTitlebar;
	private FocusArea mBodyFocusArea;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.more_service_connect_frag,
                null);
        setCommonTitleBar(mContentView,
                getString(R.string.more_service_connect));

        initView();
        return mContentView;
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onInitView() {
    }

    private void initView() {
        mCarTypeLayout = (RelativeLayout) mContentView
                .findViewById(R.id.car_type_rlayout);
        mHelpLayout = (RelativeLayout) mContentView
                .findViewById(R.id.help_rlayout);
        mExitButton = (Button) mContentView.findViewById(R.id.btn_exit);
        mCarTypeLayout.setOnClickListener(this);
        mHelpLayout.setOnClickListener(this);
        mExitButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the exit button follows connection changes made while another
        // screen was shown.
        updateExitButton();
    }

    private void updateExitButton() {
        // Disabling the button as well as restyling it stops logout from being reached while not
        // connected.
        if (GaldeRaSdk.getInstance().isConnected()) {
            mExitButton
                    .setBackgroundResource(R.drawable.setting_logout_btn_enable_selector);
            mExitButton.setTextColor(getResources().getColor(R.color.cl_text_enable_color));
            mExitButton.setEnabled(true);
        } else {
            mExitButton
                    .setBackgroundResource(R.drawable.setting_logout_btn_disable_selector);
            mExitButton.setTextColor(getResources().getColor(R.color.cl_text_disable_color));
            mExitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.car_type_rlayout:
                StatisticManager
                        .onEvent("DISCOVER_LJ_0002",
                                "DISCOVER_LJ_0002");
                showFragment(614, null);
                break;
            case R.id.help_rlayout:
                StatisticManager
                        .onEvent("DISCOVER_LJ_0001",
                                "DISCOVER_LJ_0001");
                // Help opens only when not connected; while connected, a driving-violation toast
                // is shown instead.
                if (GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else {
                    showFragment(609, null);
                }

                break;
            case R.id.btn_exit:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // Exiting means asking CommonMsgTransmit to start the car launcher; the fragment does
        // nothing else itself.
        CommonMsgTransmit.getInstance().startCarLauncher();
    }

    @Override
	public void onInitFocusAreas() {
		// Focus areas are built once and reused on later calls, so sub-views are not added twice.
		if (mFocusTitlebar == null) {
			mFocusTitlebar = new FocusArea(mContentView, 2);
			mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left));
		}
		if (mBodyFocusArea == null) {
			mBodyFocusArea = new FocusArea(mContentView, 4);
			mBodyFocusArea.addSubView(mCarTypeLayout);
			mBodyFocusArea.addSubView(mHelpLayout);
			mBodyFocusArea.addSubView(mExitButton);
	    }
		// Registers both areas and puts focus on the body, so the first focused item is the
		// car-type entry rather than the back button.
		FocusManager.getInstance().setFocusAreas(mFocusTitlebar, mBodyFocusArea);
		FocusManager.getInstance().requestFocus(mBodyFocusArea);
		super.onInitFocusAreas();
	}

    @Override
    public void driving() {
        super.driving();

        // While driving, the screen closes and a toast explains why, but only when CustomManager
        // is enabled.
        if(CustomManager.getInstance().isEnabled()) {
            back();
            CustomManager.getInstance().showDrivingToast();
        }
    }
}
