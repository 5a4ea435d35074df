/*
 * Shows the detail of one ticket from the payload in a presentation window. The root is inflated
 * once in the constructor, open hands it to the base class, initView finds the view_root
 * container, and loadData fills that container with a TrainItemDetail. The detail is built from
 * the ticket at mPos together with the payload's departure date and token.
 */
package com.baidu.galdera.dcs.train;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.module.train.TrainDetailViewModel;
import com.baidu.che.codriver.module.train.TrainItemDetail;
import com.baidu.che.codriver.module.train.TrainTicketPayload;

public class TrainSeatFloatingView extends BaseContentFragment2<TrainTicketPayload> {

    private static final String TAG = "TrainSeatFloatingView";
    private View mRootView;
    private Context mContext;
    private ViewGroup mDetailContainer;

    public TrainSeatFloatingView() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        // Inflated with no parent from the application context; every open and load reuses this
        // one view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_train_seat, null);
    }

    public void open(Bundle bundle) {
        onBaseViewCreated(mRootView, bundle, true);
    }

    @Override
    protected void initView(View view) {
        LogUtil2.info(TAG, "initView: will add detailView");
        mDetailContainer = view.findViewById(R.id.view_root);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Returns before showing anything unless the payload, its ticket list and mPos are valid.
        // With two tickets, an mPos of 2 or -1 leaves the window unshown and the container
        // unchanged.
        if (mPayload == null || mPos < 0 || mPayload.trainTickets == null
                || mPayload.trainTickets.size() <= mPos) {
            return;
        }
        showInPresentation(mRootView);
        TrainDetailViewModel trainDetailViewModel = new TrainDetailViewModel(mPayload.trainTickets.get(mPos),
                mPayload.departureDate, mPayload.token);
        TrainItemDetail trainItemDetail = new TrainItemDetail(mContext, trainDetailViewModel);
        // Each successful load replaces the detail view in the container found in activity_train_seat.
        mDetailContainer.removeAllViews();
        mDetailContainer.addView(trainItemDetail.getDetailView());
    }
}
