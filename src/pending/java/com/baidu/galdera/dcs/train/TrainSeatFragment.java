/*
 * Fragment that shows the detail of one ticket. It inflates activity_train_seat, keeps the
 * view_root container, and in loadData adds a TrainItemDetail built from the ticket at mPos with
 * the payload's departure date and token. back switches the display type to the list and shows the
 * same directive again.
 */
package com.baidu.galdera.dcs.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.DcsViewProxy;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.module.train.TrainDetailViewModel;
import com.baidu.che.codriver.module.train.TrainItemDetail;
import com.baidu.che.codriver.module.train.TrainTicketPayload;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;

public class TrainSeatFragment extends BaseContentFragment<TrainTicketPayload> {

    private static final String TAG = "TrainSeatFragment";
    /**
     * Holds the view_root container found in initView, not the inflated layout; loadData adds the
     * detail view to it.
     */
    private ViewGroup mRootView;

    @Override
    protected View onCreateContentView(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_train_seat, null);
    }

    @Override
    protected void initView(final View view) {
        LogUtil2.info(TAG, "initView: will add detailView");
        mRootView = view.findViewById(R.id.view_root);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Adds the detail only when the payload, its ticket list and mPos are valid. For three
        // tickets, mPos 0 to 2 qualifies, and any other value leaves the container as it is.
        if (mPayload != null && mPos >= 0 && mPayload.trainTickets != null && mPayload.trainTickets
                .size() > mPos) {
            TrainDetailViewModel trainDetailViewModel =
                    new TrainDetailViewModel(mPayload.trainTickets.get(mPos),
                            mPayload.departureDate, mPayload.token);
            TrainItemDetail trainItemDetail = new TrainItemDetail(getContext(),
                    trainDetailViewModel);
            mRootView.addView(trainItemDetail.getDetailView());
        }
    }

    @Override
    public void back() {
        // Sets the list view type first, then shows mDirective, returning from the seat detail to
        // the ticket list for the same directive.
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.TRAIN_FRAGMENT);
        DcsViewProxy.getInstance().show(mDirective);

    }
}
