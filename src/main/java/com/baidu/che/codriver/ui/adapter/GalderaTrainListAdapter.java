/*
 * Shows train ticket search results as pages of three rows. Each row gives departure and arrival
 * times and stations, train number, journey time, day offset, and the first seat from the sorted
 * seat list. Each page build also registers voice controls for the numbered tickets and page
 * buttons. A tapped row's tag holds its one-based ticket number, which onClick turns back into a
 * list index to build a TrainNlpModel with a spoken summary for VoiceMainController. setData must
 * run before any other call, since all of them read the model's ticket list or curPage.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.GalderaCustomInstructions;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainTicket;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.ui.model.TrainListConversationModel;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.che.codriver.util.TrainSeatSorter;
import com.baidu.che.codriver.vr.command.TrainNlpModel;
import com.baidu.che.codriver.vr.ui.UiControlBuilder;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.Map;

public class GalderaTrainListAdapter extends GalderaBaseCheckedItemAdapter implements View.OnClickListener,
        GalderaSwitchPageAdapter {

    private Context mContext; // 上下文
    private TrainListConversationModel mData;
    public static final int ITEMS_PER_PAGE = 3;

    public GalderaTrainListAdapter(Context context) {
        mContext = context;
    }

    public void setData(TrainListConversationModel data) {
        mData = data;
    }

    @Override
    public int getPageCount() {
        // Rounds up: 4 tickets give ceil(4/3.0) = 2 pages.
        return (int) Math.ceil(mData.mFlightSearchData.trainTickets.size() / (float) ITEMS_PER_PAGE);
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout mListLayout = new LinearLayout(mContext);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0));

        for (int index = 0; index < ITEMS_PER_PAGE; index++) {

            View categoryView = LayoutInflater.from(mContext).inflate(R.layout.train_list_item, null);

            categoryView.findViewById(R.id.train_list_info);
            // Absolute ticket index. The label shows i+1, so page 1, slot 0 is ticket 4.
            final int i = (pageIndex) * ITEMS_PER_PAGE + index;
            if (i < mData.mFlightSearchData.trainTickets.size()) {

                CarlifeTrainTicket data = mData.mFlightSearchData.trainTickets.get(i);

                TextView labelTv = (TextView) categoryView.findViewById(R.id.train_list_sequence);
                TextView departureTimeTv = (TextView) categoryView.findViewById(R.id.train_list_departure_time);
                TextView departureStationTv = (TextView) categoryView.findViewById(R.id.train_list_departure_station);
                TextView trainNoTv = (TextView) categoryView.findViewById(R.id.train_list_train_number);
                TextView journeyTimeTv = (TextView) categoryView.findViewById(R.id.train_list_journey_time);
                TextView arrivalTimeTv = (TextView) categoryView.findViewById(R.id.train_list_arrive_time);
                TextView arrivalStationTv = (TextView) categoryView.findViewById(R.id.train_list_arrive_station);
                TextView priceTv = (TextView) categoryView.findViewById(R.id.train_list_arrive_price);
                TextView dateApartTv = (TextView) categoryView.findViewById(R.id.train_list_arrive_time_note);
                TextView ticketsTv = (TextView) categoryView.findViewById(R.id.train_list_arrive_seat_info);

                labelTv.setText("" + (i + 1));

                departureTimeTv.setText(data.departureTime);
                departureStationTv.setText(data.departureStation);
                trainNoTv.setText(data.trainNo);
                journeyTimeTv.setText(GalderaDateUtil.getHourAndMini(data.journeyTime));
                arrivalTimeTv.setText(data.arrivalTime);
                arrivalStationTv.setText(data.arrivalStation);
                // Only an arrival on a later day shows the note; for example, daysApart 1 gives
                // +1天. Otherwise the note keeps its layout state.
                if (data.daysApart > 0) {
                    dateApartTv.setText("+" + data.daysApart + "天");
                    dateApartTv.setVisibility(View.VISIBLE);
                }

                // Only the first seat after sorting is shown, and price and availability come from
                // it. sortSeats must therefore return at least one entry.
                Object[] mSeats = TrainSeatSorter.sortSeats(data.trainSeats);
                CarlifeTrainTicket.TrainSeat trainSeat = (CarlifeTrainTicket.TrainSeat) mSeats[0];
                priceTv.setText("￥" + trainSeat.price);
                // When the search asks to hide counts, only the seat name appears.
                if (mData.mFlightSearchData.hideTicketsNum) {

                    ticketsTv.setText(trainSeat.seatName);
                } else {

                    // More than 20 remaining tickets reads 充足; otherwise the count is shown, so 5
                    // left gives 5张.
                    ticketsTv.setText(
                            trainSeat.seatName + (trainSeat.ticketsRemainingNumer > 20 ? " 充足" : " "
                                    + trainSeat.ticketsRemainingNumer + "张"));
                }

                categoryView.setOnClickListener(this);
                // onClick reads this tag back and subtracts one to find the ticket.
                categoryView.setTag(i + 1);
                addView(mListLayout, (GalderaCompoundRelativeLayout) categoryView, i);

                // A divider one dimension high follows each filled row, including the last one on
                // the page.
                View line = new View(mContext);
                line.setBackgroundColor(mContext.getResources().getColor(R.color.train_list_divider));
                line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext
                        .getResources().getDimension(com.baidu.che.codriver.R.dimen.default_1)));
                mListLayout.addView(line);

            } else {

                // Slots past the last ticket are inflated and hidden but never added, so the last
                // page can hold fewer rows.
                categoryView.setVisibility(View.INVISIBLE);

            }
        }
        // Rebuilds the voice command map on every page build.
        addUiController();
        return mListLayout;
    }

    private void addUiController() {
        // Registers as many numbered items as there are tickets in total, not just on this page,
        // plus page buttons, and passes the map to GalderaCustomInstructions.
        Map<String, Map> allItems = UiControlBuilder.create()
                .addNumberedItems(mData.mFlightSearchData.trainTickets.size()).addPageButtons().build();
        GalderaCustomInstructions.getCustomInstructions().setCustomItemMap(allItems);
    }

    @Override
    public void setCurrentPage(int curPage) {
        mData.curPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }

    @Override
    public void onClick(View view) {
        // Tags are one-based, hence the minus one when indexing the ticket list.
        int position = (Integer) view.getTag();
        CarlifeTrainTicket data = mData.mFlightSearchData.trainTickets.get((position - 1));

        // Besides the ticket, the model carries the search's departure date and its hide-counts
        // flag.
        TrainNlpModel nlpModel = new TrainNlpModel(data, mData.mFlightSearchData.departureDate);
        nlpModel.hideTicketsNum = mData.mFlightSearchData.hideTicketsNum;
        // The summary reads train number, departure time and station, then arrival time and
        // station, joined by fixed Chinese connectors.
        StringBuffer sb = new StringBuffer(data.trainNo).append("次列车").append(data.departureTime).append("从")
                .append(data.departureStation).append("出发，").append(data.arrivalTime).append("到达")
                .append(data.arrivalStation);
        nlpModel.content = sb.toString();
        VoiceMainController.getInstance().onFinish(nlpModel);
    }
}
