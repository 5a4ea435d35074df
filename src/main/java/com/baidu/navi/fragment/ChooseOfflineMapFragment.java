/*
 * Shows a two-entry menu that leads to the offline map download screen or the offline navigation
 * engine download screen. onCreateContentView inflates the layout, wires the title bar, makes this
 * fragment the click listener for both entries and registers a Lexus connect listener that
 * onDestroy removes. A click logs a statistic event and opens the target fragment, but the
 * navigation entry only shows a toast while driving. onInitFocusAreas relies on the views created
 * in onCreateContentView, since it puts the back button and both entries into focus areas.
 */
package com.baidu.navi.fragment;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.navi.util.StatisticManager;

/**
 * 离线地图下载以及离线导航引擎下载列表
 */

public class ChooseOfflineMapFragment extends ContentFragment implements View.OnClickListener{

    private ImageButton mBtnBack;

    private FocusArea focusUp, focusMiddle;

    private LinearLayout mOfflineMapLayout;
    private LinearLayout mOfflineNavigateLayout;

    @Override
    protected void onUpdateStyle(boolean isLandspace) {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.fragment_choose_offline_map, null);
        // The root is made non-focusable so focus lands on the child views instead.
        mContentView.setFocusable(false);

        // mBtnBack is assigned inside this call and is later added to the top focus area.
        setCommonTitleBar(mContentView, getStringUtil(R.string.map_setting_offline_map));
        initView();
        // This registration is paired with the removal in onDestroy.
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
        return mContentView;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    // Lexus车机模式
    LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {

        @Override
        public void onLexusConnected() {

        }

        @Override
        public void onLexusDisConnect() {
        }
    };

    @Override
    protected void setCommonTitleBar(View view, String title) {
        mBtnBack = (ImageButton) view.findViewById(R.id.ib_left);
        if (null != mBtnBack) {
            mBtnBack.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        View hideView = view.findViewById(R.id.view_hide);
        if (null != hideView) {
            hideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        if (null != titleView) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    private void initView() {
        // Both lookups are cast and used without null checks, so the layout must contain both ids.
        mOfflineMapLayout = (LinearLayout)mContentView.findViewById(R.id.offline_map_layout);
        mOfflineMapLayout.setOnClickListener(this);

        mOfflineNavigateLayout = (LinearLayout)mContentView.findViewById(R.id.offline_navigate_layout);
        mOfflineNavigateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offline_map_layout:
                StatisticManager.onEvent("NAVI_0033", "NAVI_0033");
                // Opens the fragment registered under 120 with no arguments.
                showFragment(120, null);
                break;
            case R.id.offline_navigate_layout:
                StatisticManager.onEvent("NAVI_0035", "NAVI_0035");
                // While driving, the engine download screen is not opened and the pending toast is
                // shown instead. The offline map entry has no such check.
                if (DrivingStateManager.getInstance().isDriving()) {
                    DrivingStateManager.getInstance().showPendingToast();
                } else {
                    showFragment(121, null);
                }
                break;
        }
    }

    @Override
    public void onInitFocusAreas() {
        if (null == focusUp) {
            focusUp = new FocusArea(mContentView, 2);
            focusUp.addSubView(mBtnBack);
        }

        if (null == focusMiddle) {
            focusMiddle = new FocusArea(mContentView, 4);
            focusMiddle.addSubView(mOfflineMapLayout).addSubView(mOfflineNavigateLayout);
        }

        FocusManager.getInstance().setFocusAreas(focusUp, focusMiddle);
        FocusManager.getInstance().requestFocus(focusUp);
        super.onInitFocusAreas();
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }
    @Override
    public void driving() {
        super.driving();
        if (LexusManager.getInstance().isEnabled()) {
            LexusManager.getInstance().showDrivingToast();
            back();
        }
    }

    @Override
    public boolean needBottomBarStatus() {
        boolean updateNavStatus = true;
        try {
            updateNavStatus = !VivoCarLinkManager.getPhoneManager().isFullScreenMode();
        } catch (RemoteException ee) {
            ee.printStackTrace();
        }
        return updateNavStatus;
    }
}
