package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.replenishdetails.IUgcReplenishInterface;
import com.baidu.navisdk.module.ugc.report.ui.innavi.UgcNaviReportConstant;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Shows the report panel's pages, one at a time, in the container it is given.
 */
public class UgcReportNaviMainView implements UgcReportNaviMainContract.View {

    private final Activity mActivity;
    private int mOrientation;
    private final ViewGroup mParentContainer;
    private UgcReportNaviMainContract.Presenter mPresenter;
    private NaviMainGvAdapter mGvAdapter;
    private UgcNaviUploadPanel mUploadPanel;

    public UgcReportNaviMainView(Activity activity, int orientation, ViewGroup parentContainer) {
        mActivity = activity;
        mOrientation = orientation;
        mParentContainer = parentContainer;
    }

    @Override
    public void setPresenter(UgcReportNaviMainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void showPage(View page) {
        if (mParentContainer == null || page == null) {
            return;
        }
        mParentContainer.removeAllViews();
        mParentContainer.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page takes the touches, so they do not reach the map below.
        page.setClickable(true);
    }

    @Override
    public void loadAndInitUgcEventItemsLayout() {
        View page = JarUtils.inflate(mActivity, R.layout.nsdk_layout_ugc_report_navi_main_view, null);
        GridView gridView = (GridView) page.findViewById(R.id.ugc_report_navi_main_gv);
        gridView.setNumColumns(mOrientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6);
        mGvAdapter = new NaviMainGvAdapter(mPresenter, mActivity, mOrientation);
        gridView.setAdapter(mGvAdapter);
        page.findViewById(R.id.ugc_report_navi_main_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.finish();
            }
        });
        showPage(page);
    }

    @Override
    public void initUploadView(int type) {
        if (mUploadPanel != null) {
            mUploadPanel.onDestroy();
        }
        mUploadPanel = new UgcNaviUploadPanel(mPresenter);
        showPage(mUploadPanel.loadAndInitPanle(mActivity, type));
    }

    @Override
    public void updateUploadViewCountTimes(int times) {
        if (mUploadPanel != null) {
            mUploadPanel.updateUploadViewCountTimes(times);
        }
    }

    @Override
    public boolean initAndShowVerifyEventPanel(final VerifyEventData data) {
        if (data == null || mParentContainer == null) {
            return false;
        }
        View page = JarUtils.inflate(mActivity, R.layout.nsdk_layout_ugc_report_verify_event_view, null);
        ((TextView) page.findViewById(R.id.ugc_verify_event_name_tv)).setText(data.eventName);
        ((TextView) page.findViewById(R.id.ugc_verify_event_address_tv)).setText(data.address);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickVerifyEventPanel(data.eventId, data.eventType,
                        v.getId() == R.id.ugc_verify_event_exist_btn
                                ? UgcNaviReportConstant.VerifyEventPanelBtnType.EXIST
                                : UgcNaviReportConstant.VerifyEventPanelBtnType.NO_EXIST);
            }
        };
        page.findViewById(R.id.ugc_verify_event_exist_btn).setOnClickListener(listener);
        page.findViewById(R.id.ugc_verify_event_no_exist_btn).setOnClickListener(listener);
        showPage(page);
        return true;
    }

    @Override
    public void showReportEventOfflineTip() {
        TipTool.onCreateToastDialog(mActivity, "该事件已失效");
    }

    @Override
    public void updateUgcDynamicEventsData() {
        if (mGvAdapter != null) {
            mGvAdapter.notifyDataSetChanged();
        }
    }

    /** The presenter keeps it (it asks the host whether an event is still online). */
    @Override
    public void setUgcReplenishInterface(IUgcReplenishInterface replenishInterface) {
    }

    @Override
    public void updateView(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public ViewGroup getParentContainer() {
        return mParentContainer;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    public void onDestroy() {
        if (mUploadPanel != null) {
            mUploadPanel.onDestroy();
            mUploadPanel = null;
        }
        if (mParentContainer != null) {
            mParentContainer.removeAllViews();
        }
    }
}
