/*
 * Shows one flight's schedule and airport details in a view that is inflated once in the
 * constructor and pushed to a presentation window on each load or update. refresh hands that
 * prebuilt view and a new Bundle to onBaseViewCreated. initView picks the flight_layout container
 * out of it. loadData and onUpdateData both show the view and then fill it from mPayload through
 * updateFlightInfoUI. mRoot is set only by initView, so initView must run before either data
 * callback.
 */
package com.baidu.galdera.dcs.plane;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.module.flight.FlightPayload;
import com.baidu.che.codriver.module.train.TrainStringUtil;

import java.util.Date;

public class FlightFloatingView extends BaseContentFragment2<FlightPayload> {
    private static final String TAG = "FlightFloatingView";

    private View mRoot;
    private View mRootView;
    private Context mContext;

    public FlightFloatingView() {
        LogUtil2.d(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        // The view is inflated with a null parent, so it is not attached here. The same mRootView
        // is reused by every refresh instead of being inflated again.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_flight, null);
    }

    public void refresh(Bundle argument) {
        onBaseViewCreated(mRootView, argument, true);
    }

    @Override
    protected void initView(View parentView) {
        mRoot = parentView.findViewById(R.id.flight_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showInPresentation(mRootView);
        updateFlightInfoUI(mRoot, mPayload);
    }

    @Override
    protected void onUpdateData(Bundle argument) {
        super.onUpdateData(argument);
        showInPresentation(mRootView);
        updateFlightInfoUI(mRoot, mPayload);
    }

    @SuppressLint("SetTextI18n")
    private void updateFlightInfoUI(View parentView, FlightPayload payload) {
        LogUtil2.i(TAG, "updateFlightInfoUI: view = " + parentView);
        String date;
        String time;
        // getMonth is zero-based, hence the +1, and getDay counts the weekday from 0 for Sunday,
        // which is the form weekNumToZn receives. If parsing yields null, the date, weekday and
        // departure time views keep their previous text.
        Date s1 = TrainStringUtil.strToDate(payload.getPlanDepartureTime());
        if (s1 != null) {

            date = (s1.getMonth() + 1) + "月" + s1.getDate() + "日";

            // Hours and minutes are zero-padded by hand: 7 h and 5 min give "07:05", while 14 h
            // and 30 min give "14:30".
            time = s1.getHours() < 10 ? "0" + s1.getHours() + ":" : s1.getHours() + ":";
            time += s1.getMinutes() < 10 ? "0" + s1.getMinutes() : s1.getMinutes();

            ((TextView) parentView.findViewById(R.id.tv_lyt_flight_date)).setText(date);
            ((TextView) parentView.findViewById(R.id.tv_lyt_flight_week)).setText(TrainStringUtil.weekNumToZn(s1.getDay()));
            ((TextView) parentView.findViewById(R.id.tv_lyt_flight_time1)).setText(time);
        }

        Date s2 = TrainStringUtil.strToDate(payload.getPlanArrivalTime());
        if (s2 != null) {

            time = s2.getHours() < 10 ? "0" + s2.getHours() + ":" : s2.getHours() + ":";
            time += s2.getMinutes() < 10 ? "0" + s2.getMinutes() : s2.getMinutes();

            ((TextView) parentView.findViewById(R.id.tv_lyt_flight_time2)).setText(time);
        }

        // Airport and terminal are joined with a single space, with no check for either part being
        // missing.
        String station1 = payload.getDepartureAirport() + " " + payload.getDepartureTerminal();
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_station1)).setText(station1);

        String station2 = payload.getArrivalAirport() + " " + payload.getArrivalTerminal();
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_station2)).setText(station2);

        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_duration)).setText(payload.getRuntime());
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_tujing)).setText(payload.getDistance());
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_airlines)).setText(payload.getAirlines());
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_model)).setText(payload.getModel());
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_checkin)).setText(payload.getCheckCounter());
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_gate)).setText(payload.getGate());

        String baggage = payload.getBaggageClaim();
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // "暂无" instead of a blank field. The previous-flight value below gets the same treatment.
        if (TextUtils.isEmpty(baggage)) {
            baggage = "暂无";
        }
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_baggage)).setText(baggage);
        String pre = payload.getPreFlight();
        if (TextUtils.isEmpty(pre)) {
            pre = "暂无";
        }
        ((TextView) parentView.findViewById(R.id.tv_lyt_flight_pre)).setText(pre);
    }
}
