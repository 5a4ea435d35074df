/*
 * Mediates between the ETA view and FutureTripEtaModel. bindView must run first, because it wires
 * both the view and the model back to this presenter and caches the view's size holder. show
 * records the chosen date and route index and forwards the date to the view. pullData then passes
 * those values, plus the current route MD5, to the model for the history request. Most other calls
 * simply delegate, and after detachView both references are null.
 */
package com.baidu.navisdk.module.future.eta;

import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;

import java.util.Date;

public class FutureTripEtaPresenter implements FutureTripEtaContract.FutureTripEtaPresenter {
    public static final String TAG = "FutureTripETADataProvider";

    /**
     * The model is created with the presenter, so it exists before any view is bound.
     */
    private FutureTripEtaContract.FutureTripEtaMode mModeRef = new FutureTripEtaModel();

    private Date selectDate;
    private int routeIndex;

    private FutureTripEtaContract.FutureTripEtaView mViewRef;

    private FutureTripEtaSizeHolder mSizeHolder;

    public FutureTripEtaPresenter() {
    }

    @Override
    public void show(Date curDate, int index) {
        // pullData reuses these values, so before any show it would send a null date and route
        // index 0.
        selectDate = curDate;
        routeIndex = index;
        mViewRef.show(curDate);
    }

    @Override
    public void bindView(FutureTripEtaContract.FutureTripEtaView view) {
        mViewRef = view;
        // The view is linked before getSizeHolder is read, and the model is linked last so that
        // its callbacks can reach a fully bound presenter.
        mViewRef.bindPresenter(this);
        mSizeHolder = mViewRef.getSizeHolder();
        mModeRef.bindPresenter(this);
    }

    @Override
    public void pullData() {
        // The route MD5 is read from CarsUtils at each pull, not kept by the presenter.
        mModeRef.setRouteMd5(CarsUtils.getRouteMd5());
        mModeRef.setCurrentDate(selectDate);
        mModeRef.pullHisEtaData(routeIndex);
    }

    public FutureTripEtaContract.FutureTripEtaView getView() {
        return mViewRef;
    }


    @Override
    public boolean detachView() {
        // Null checks let detachView run more than once. It always returns false.
        if (mViewRef != null) {
            mViewRef.detachView();
            mViewRef = null;
        }
        if (mModeRef != null) {
            mModeRef.detachMode();
            mModeRef = null;
        }
        return false;
    }

    @Override
    public boolean isAllEmptyData() {
        return mModeRef.isAllEmptyData();
    }

    @Override
    public void cancel() {
        mModeRef.cancel();
    }

    @Override
    public void setEtaShowState(int state, String hint) {
        mViewRef.setEtaShowState(state, hint);
    }


    @Override
    public String[] getRouteMd5() {
        return new String[0];
    }

    @Override
    public void setRouteMd5(String[] routesMd5) {

    }

    @Override
    public void doEtaGrowthAnim(int currentItem) {
        mViewRef.doEtaGrowthAnim(currentItem);
    }

    @Override
    public TimeRectItem[] getCurrentTimeItem() {
        // Returns the model's bar items for the current data.
        return mModeRef.getCurrentTimeItem();
    }

    @Override
    public FutureTripEtaSizeHolder getSizeHolder() {
        return mSizeHolder;
    }

}
