/*
 * Declares the three roles behind the future-trip ETA panel. A view renders states and bar
 * animations, and a mode pulls data by index and holds the current time items. A presenter sits
 * between them and offers the view the same queries.
 */
package com.baidu.navisdk.module.future.eta;

import java.util.Date;

public interface FutureTripEtaContract {

    interface FutureTripEtaView {
        void bindPresenter(FutureTripEtaPresenter mActionListener);

        FutureTripEtaSizeHolder getSizeHolder();

        boolean show(Date date);

        boolean hide();

        boolean isShowing();

        boolean detachView();

        void recAnimation();

        /**
         * In FutureTripETAPanel, currentState 0 means loading and 2 shows the bar panel. msg is
         * optional text for the message states.
         */
        void setEtaShowState(int currentState, String msg);

        void doEtaGrowthAnim(int step);
    }

    interface FutureTripEtaMode {

        void bindPresenter(FutureTripEtaPresenter mActionListener);

        boolean detachMode();

        void setRouteMd5(String[] md5);

        void setCurrentDate(Date date);

        void setSizeHolder(FutureTripEtaSizeHolder mSizeHolder);

        void pullHisEtaData(int index);

        void cancel();

        TimeRectItem[] getCurrentTimeItem();

        boolean isAllEmptyData();
    }

    interface FutureTripEtaPresenter {

        void bindView(FutureTripEtaView mView);

        FutureTripEtaSizeHolder getSizeHolder();

        void show(Date date, int routeNum);

        void pullData();

        void cancel();

        TimeRectItem[] getCurrentTimeItem();

        boolean detachView();

        void setRouteMd5(String[] md5);

        String[] getRouteMd5();

        boolean isAllEmptyData();

        void setEtaShowState(int currentState, String msg);

        void doEtaGrowthAnim(int step);
    }

}
