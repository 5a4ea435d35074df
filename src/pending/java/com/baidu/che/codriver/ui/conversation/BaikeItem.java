/*
 * Conversation row for TYPE_BAIKE messages. createView inflates item_baike once per new row, and
 * each bind hands the stored message to the card view to render.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.BaiKeCardView;

public class BaikeItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_BAIKE;
    }

    @Override
    void bindView(View convertView) {
        // The cast assumes the view came from this class's createView; a recycled view of another
        // row type throws ClassCastException here.
        BaiKeCardView baiKeCardView = (BaiKeCardView) convertView;
        baiKeCardView.setData(getData());
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baike, null);
    }
}
