package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.module.ugc.report.ui.SubContentContract;
import com.baidu.navisdk.module.ugc.report.ui.SubContentView;

import java.util.ArrayList;

/**
 * One option card of the details page: the lanes (2000), positions (2001) or details (2002) of the
 * chosen event as buttons; a press chooses one (again: none) and tells the callback.
 */
public class UgcReportDetailCardView extends UgcBaseCard {
    private static final int TYPE_LANE = 2000;
    private static final int TYPE_POSITION = 2001;

    private final Context mContext;
    private final SubContentContract.Presenter mPresenter;
    private final int mCardType;
    private final SubContentView.UgcDetailCardCallback mCallback;
    private final int mOrientation;

    public UgcReportDetailCardView(Context context, SubContentContract.Presenter presenter, int cardType,
                                   SubContentView.UgcDetailCardCallback callback, int width, int orientation) {
        mContext = context;
        mPresenter = presenter;
        mCardType = cardType;
        mCallback = callback;
        mOrientation = orientation;
    }

    private ArrayList<UgcBaseDataModel> getItems() {
        if (mCardType == TYPE_LANE) {
            return mPresenter.getLaneInfoList();
        }
        return mCardType == TYPE_POSITION ? mPresenter.getPositionInfoList() : mPresenter.getDetailList();
    }

    @Override
    protected int getItemContentId() {
        return R.layout.nsdk_layout_ugc_report_detail_card;
    }

    @Override
    protected void applyTo(View view) {
        ((TextView) view.findViewById(R.id.ugc_report_detail_card_title))
                .setText(mCardType == TYPE_LANE ? "车道" : mCardType == TYPE_POSITION ? "位置" : "详情");
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.ugc_report_detail_card_btns);
        ArrayList<UgcBaseDataModel> items = getItems();
        int columns = mOrientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5;
        int selected = mPresenter.getSelectedIndex(mCardType);
        LinearLayout row = null;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(mContext);
                rows.addView(row);
            }
            Button btn = new Button(mContext);
            btn.setText(items.get(i).title);
            btn.setTextColor(i == selected ? Color.parseColor("#3385ff") : Color.parseColor("#333333"));
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.recordClickEvent(mCardType, index == mPresenter.getSelectedIndex(mCardType) ? -1 : index);
                    notifyDataChanged();
                }
            });
            row.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
