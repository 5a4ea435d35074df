/*
 * Conversation row for TYPE_NLP_STOCK messages. It inflates stock_card_item and lets StockCardView
 * render the stored message on each bind.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.StockCardView;

public class StockItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NLP_STOCK;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_card_item, null);
    }

    /**
     * Requires a view made by this createView, since it is cast to StockCardView.
     */
    @Override
    void bindView(View convertView) {
        ((StockCardView) convertView).setData(getData());
    }
}
