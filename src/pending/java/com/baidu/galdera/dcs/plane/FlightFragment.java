/*
 * Renders one flight's schedule, airports, airline and gate details in a fragment whose content
 * view comes from onCreateContentView. initView stores the flight_layout container. Both loadData
 * and onUpdateData rebuild every field from mPayload through updateFlightInfoUI, so an update
 * overwrites the previous flight's text. The formatting rules match FlightFloatingView, but no
 * presentation window is involved.
 */
package com.baidu.galdera.dcs.plane;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.module.flight.FlightPayload;
import com.baidu.che.codriver.module.train.TrainStringUtil;

import java.util.Date;

public class FlightFragment extends BaseContentFragment<FlightPayload> {
    private static final String TAG = "FlightFragment";

    private View mRoot;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the returned view is not attached here.
        return inflater.inflate(R.layout.activity_flight, null);
    }

    @Override
    protected void initView(View parentView) {
        mRoot = parentView.findViewById(R.id.flight_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        updateFlightInfoUI(mRoot, mPayload);
    }

    @Override
    protected void onUpdateData(Bundle argument) {
        super.onUpdateData(argument);
        // Each update rewrites every field except the date and time views whose parse fails, which
        // keep the earlier flight's values.
        updateFlightInfoUI(mRoot, mPayload);
    }


    @SuppressLint("SetTextI18n")
    private void updateFlightInfoUI(View parentView, FlightPayload payload) {
        LogUtil2.i(TAG, "updateFlightInfoUI: view = " + parentView);
        String date;
        String time;
        // getMonth is zero-based, so March parses to 2 and is shown as 3月. getDay counts from
        // Sunday as 0, which is the form weekNumToZn receives.
        Date s1 = TrainStringUtil.strToDate(payload.getPlanDepartureTime());
        if (s1 != null) {

            date = (s1.getMonth() + 1) + "月" + s1.getDate() + "日";

            // Manual zero-padding: 9 h 7 min becomes "09:07", and values of 10 or more are used as
            // they are.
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
        // TextUtils.isEmpty covers both null and "", so either shows the placeholder "暂无". The
        // previous-flight field follows the same rule.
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
