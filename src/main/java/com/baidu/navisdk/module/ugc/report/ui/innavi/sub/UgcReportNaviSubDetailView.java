package com.baidu.navisdk.module.ugc.report.ui.innavi.sub;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.report.ui.SubContentContract;
import com.baidu.navisdk.module.ugc.report.ui.SubContentView;
import com.baidu.navisdk.module.ugc.report.ui.innavi.UgcNaviReportConstant;

/**
 * The in-navigation details page (补充内容, add progress, replenish details, map corrections); its
 * upload button sends the report.
 */
public class UgcReportNaviSubDetailView extends SubContentView {

    private UgcReportNaviSubDetailPresenter mSubPresenter;

    public UgcReportNaviSubDetailView(Context context, int orientation, int detailsPanelType) {
        super(context, orientation, detailsPanelType == UgcNaviReportConstant.DetailsPanelType.MAYI_EVENT_ADD_DETAILS);
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.ugc_sub_upload_btn).setVisibility(View.GONE);
        rootView.findViewById(R.id.ugc_navi_sub_upload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubPresenter != null) {
                    hideInputMethod();
                    mSubPresenter.upload();
                }
            }
        });
    }

    @Override
    public void setPresenter(SubContentContract.Presenter presenter) {
        super.setPresenter(presenter);
        mSubPresenter = (UgcReportNaviSubDetailPresenter) presenter;
    }
}
