/*
 * Shows the details of a single ticket, picked from a PlanePayload list by the inherited position
 * mPos. loadData checks the payload and the position, then fills in the ticket's times, airports,
 * duration, airline and its economy and first-class prices. These go into the plane_detail_layout
 * container that initView found. back switches the view type to the ticket list and shows the same
 * directive again, so returning to the list reuses the current directive.
 */
package com.baidu.galdera.dcs.plane;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.dcs.DcsViewProxy;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.galdera.util.ListUtils;
import com.baidu.che.codriver.module.plane.PlanePayload;
import com.baidu.che.codriver.module.train.TrainStringUtil;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;

import java.util.Date;
import java.util.Locale;

public class PlaneTicketFragment extends BaseContentFragment<PlanePayload> {

    private View mRoot;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_plane_ticket, null);
    }

    @Override
    protected void initView(View parentView) {
        mRoot = parentView.findViewById(R.id.plane_detail_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Returns without touching the views when the payload or list is missing or mPos is
        // outside 0 to size-1. For example, mPos 3 with three tickets is rejected.
        if (mPayload == null || mPos < 0 || mPayload.planeTicketList == null || mPayload.planeTicketList.size() <= mPos) {
            return;
        }

        PlanePayload.PlaneTicketStructure structure = mPayload.planeTicketList.get(mPos);
        updateTicketDetailUI(mRoot, structure);
    }

    @SuppressLint("SetTextI18n")
    private void updateTicketDetailUI(View parentView, PlanePayload.PlaneTicketStructure structure) {
        String date;
        String time;
        Date s1 = TrainStringUtil.strToDate(structure.departTime);
        if (s1 != null) {
            // getMonth is zero-based, hence the +1. %02d pads both fields, so 8:05 shows as
            // "08:05".
            date = (s1.getMonth() + 1) + "月" + s1.getDate() + "日";
            time = String.format(Locale.getDefault(), "%02d:%02d", s1.getHours(), s1.getMinutes());
            ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_date)).setText(date);
            ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_week)).setText(TrainStringUtil.weekNumToZn(s1.getDay()));
            ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_time1)).setText(time);
        }

        Date s2 = TrainStringUtil.strToDate(structure.arrivalTime);
        if (s2 != null) {
            time = String.format(Locale.getDefault(), "%02d:%02d", s2.getHours(), s2.getMinutes());
            ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_time2)).setText(time);
        }

        String station1 = structure.departAirportName + " " + structure.departTerminal;
        ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_station1)).setText(station1);

        String station2 = structure.arrivalAirportName + " " + structure.arrivalTerminal;
        ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_station2)).setText(station2);

        // flightDuration is divided by 60 in long arithmetic before minToHour, so 7200 becomes 120
        // and 90 becomes 1, with the remainder dropped.
        String duration = TrainStringUtil.minToHour(ListUtils.toLong(structure.flightDuration) / 60L);
        ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_duration)).setText(duration);

        String airlines = structure.airlineAbbrev + " " + structure.flightNo;
        ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_airlines)).setText(airlines);

        String model = structure.flightType;
        ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_model)).setText(model);
        // A null or non-numeric discount is taken as 10 ("暂无折扣"), so the other price fields
        // are still set.
        try {
            int price = ListUtils.toInt(structure.economyCabinPrice);
            float discount = 10;
            try {
                discount = Float.parseFloat(structure.economyCabinDiscount); // 最低折扣
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_price1)).setText("￥" + price);
            // A zero price also counts as no discount. Example: price 1200 with discount "7.5"
            // shows "￥1200" and "7.5折". A discount of "8" prints as "8.0折" because a float is
            // concatenated.
            if (price == 0 || discount == 10) {
                ((TextView) parentView.findViewById(R.id.tvDiscount)).setText("暂无折扣");
            } else {
                ((TextView) parentView.findViewById(R.id.tvDiscount)).setText(discount + "折");
            }
            int rtPrice = ListUtils.toInt(structure.firstCabinPrice);//头等舱价格
            float rtPriceDiscount = 10;
            try {
                rtPriceDiscount = Float.parseFloat(structure.firstCabinDiscount);//头等舱折扣
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike economy, the first-class amount is also hidden when there is no discount: a
            // zero price or a discount of 10 shows "暂无价格" instead of the amount.
            if (rtPrice == 0 || rtPriceDiscount == 10) {
                ((TextView) parentView.findViewById(R.id.tvHeadDiscount)).setText("暂无折扣");
                ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_price2)).setText("暂无价格");
            } else {
                ((TextView) parentView.findViewById(R.id.tvHeadDiscount)).setText(rtPriceDiscount + "折");
                ((TextView) parentView.findViewById(R.id.tv_lyt_plane_detail_price2)).setText("￥" + rtPrice);
            }

        } catch (Exception e) {
            // Any exception in the price section stops it at that point. Views already set keep
            // their new text, and the rest keep their old text.
            e.printStackTrace();
        }
    }

    @Override
    public void back() {
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.PLANE_FRAGMENT);
        DcsViewProxy.getInstance().show(mDirective);
    }


}
