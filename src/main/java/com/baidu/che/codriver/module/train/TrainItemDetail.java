package com.baidu.che.codriver.module.train;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The seat detail of one train: the day, the train's summary and duration, then one line per seat class with its
 * price and the tickets left.
 */
public class TrainItemDetail {
    private final LinearLayout mDetailView;

    public TrainItemDetail(Context context, TrainDetailViewModel model) {
        mDetailView = new LinearLayout(context);
        mDetailView.setOrientation(LinearLayout.VERTICAL);
        addLine(context, model.departureDate);
        addLine(context, model.getSummary());
        addLine(context, model.ticket.duration);
        if (model.ticket.seats != null) {
            for (TrainTicketPayload.SeatStructure seat : model.ticket.seats) {
                addLine(context, seat.seatName + "  ￥" + seat.price + "  " + seat.remain);
            }
        }
    }

    private void addLine(Context context, String text) {
        if (text == null) {
            return;
        }
        TextView line = new TextView(context);
        line.setText(text);
        mDetailView.addView(line);
    }

    public View getDetailView() {
        return mDetailView;
    }
}
