/*
 * Shows the details of a single plane ticket, the entry at mPos in mPayload.planeTicketList, in
 * the presentation window. Like the list view, it inflates its layout in the constructor and hands
 * the root to the base class in createView, here with true. initView keeps the detail container.
 * After a range check on mPos, loadData shows the window and bindTicketDetail writes each ticket
 * field into its TextView. Times are parsed into Date objects and formatted. Discounts that cannot
 * be parsed fall back to 10, which shows as no discount.
 */
package com.baidu.galdera.dcs.plane;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.util.ListUtils;
import com.baidu.che.codriver.module.plane.PlanePayload;
import com.baidu.che.codriver.module.train.TrainStringUtil;

import java.util.Date;
import java.util.Locale;

public class PlaneTicketFloatingView extends BaseContentFragment2<PlanePayload> {
    private static final String TAG = "PlaneTicketFloatingView";

    private Context mContext;
    private View mRootView;
    private View mRoot;

    public PlaneTicketFloatingView() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_plane_ticket, null);
    }

    public void createView(Bundle previousState) {

        onBaseViewCreated(mRootView, previousState, true);
    }

    @Override
    protected void initView(View view) {

        mRoot = view.findViewById(R.id.plane_detail_layout);

    }

    @Override
    protected void loadData() {
        super.loadData();

        // The guard returns before the window is shown. With three tickets, for example, mPos 3 or
        // -1 shows nothing.
        if (mPayload == null || mPos < 0 || mPayload.planeTicketList == null || mPayload.planeTicketList.size() <= mPos) {
            return;
        }

        showInPresentation(mRootView);

        PlanePayload.PlaneTicketStructure m = mPayload.planeTicketList.get(mPos);

        bindTicketDetail(mRoot, m);
    }

    /**
     * 绑定机票详情数据
     *
     * @param view  详情布局的view
     */
    private void bindTicketDetail(View view, PlanePayload.PlaneTicketStructure planeTicketStructure) {
        // 出发时间
        String departTime = planeTicketStructure.departTime;
        // If the parse returns null, the date, weekday and departure time views keep their
        // previous text.
        Date date = TrainStringUtil.strToDate(departTime);
        if (date != null) {
            // Date.getMonth is zero-based, hence the +1: month 0 with day 5 gives "1月5日". getDay
            // gives 0 to 6, starting at Sunday, for weekNumToZn.
            String formatDate = date.getMonth() + 1 + "月" + date.getDate() + "日";
            // The hour and minute are zero-padded, so 9 and 5 give "09:05".
            String formatTime = String.format(Locale.getDefault(), "%02d:%02d", date.getHours(), date.getMinutes());
            ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_date)).setText(formatDate);
            ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_week)).setText(TrainStringUtil.weekNumToZn(date.getDay()));
            ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_time1)).setText(formatTime);
        }


        //抵达时间
        String arrivalTime = planeTicketStructure.arrivalTime;
        Date date2 = TrainStringUtil.strToDate(arrivalTime);
        if (date2 != null) {
            String formatTime = String.format(Locale.getDefault(), "%02d:%02d", date2.getHours(), date2.getMinutes());
            ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_time2)).setText(formatTime);
        }

        // 出发/抵达 地点
        String departAirportName = planeTicketStructure.departAirportName;
        String departTerminal = planeTicketStructure.departTerminal;
        // Plain string concatenation: a null name or terminal shows as the text "null".
        String starttime = departAirportName + " " +departTerminal;
        ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_station1)).setText(starttime);

        String arrivalAirportName = planeTicketStructure.arrivalAirportName;
        String arrivalTerminal = planeTicketStructure.arrivalTerminal;
        String endtime = arrivalAirportName + " " +arrivalTerminal;
        ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_station2)).setText(endtime);

        // 行程时长
        String flightDuration = planeTicketStructure.flightDuration;
        long min = ListUtils.toLong(flightDuration);
        // Integer division drops the leftover minutes. 135 becomes 2 before it is passed to
        // minToHour.
        String hourStr = TrainStringUtil.minToHour(min / 60);
        ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_duration)).setText(hourStr);

        // 交通工具
        String airlineAbbrev = planeTicketStructure.airlineAbbrev;
        String flightNo = planeTicketStructure.flightNo;
        // The airline abbreviation and flight number are joined with one space. A null field
        // appears as "null".
        String planeType = airlineAbbrev + " " + flightNo;
        ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_airlines)).setText(planeType);

        // 飞机型号
        String flightType = planeTicketStructure.flightType;
        ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_model)).setText(flightType);

        //经济舱票面价格
        try {
            // Anything thrown in this block is caught at its end, and the price and discount views
            // not yet written keep their old text.
            int price1 = ListUtils.toInt(planeTicketStructure.economyCabinPrice);
            // A missing or non-numeric discount is treated as 10, so it shows "暂无折扣" and the
            // rest of the block, including first class, is still bound. First class does the same.
            float discount1 = 10;
            try {
                discount1 = Float.parseFloat(planeTicketStructure.economyCabinDiscount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_price1)).setText("￥" + price1);
            // A discount of 7.5 shows "7.5折". A whole number still prints as a float, so 8 shows
            // "8.0折".
            if(price1 == 0 || discount1 == 10) {
                ((TextView) view.findViewById(R.id.tvDiscount)).setText("暂无折扣");
            }else {
                ((TextView) view.findViewById(R.id.tvDiscount)).setText(discount1 + "折");
            }

            //头等舱票面价格
            int price2 = ListUtils.toInt(planeTicketStructure.firstCabinPrice);
            float discount2 = 10;
            try {
                discount2 = Float.parseFloat(planeTicketStructure.firstCabinDiscount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike economy, whose price is always shown, first class also replaces its price
            // with "暂无价格" whenever the price is 0 or the discount is 10.
            if(price2 == 0 || discount2 == 10) {
                ((TextView) view.findViewById(R.id.tvHeadDiscount)).setText("暂无折扣");
                ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_price2)).setText("暂无价格");
            }else {
                ((TextView) view.findViewById(R.id.tvHeadDiscount)).setText(discount2 + "折");
                ((TextView) view.findViewById(R.id.tv_lyt_plane_detail_price2)).setText("￥" + price2);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }



    }

}
