/*
 * Conversation row for TYPE_CARD_MOVIE messages that inflates item_conversation_card_movie and
 * lets the card view render the stored message on each bind.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.CardMovieView;

public class CardMovieItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_CARD_MOVIE;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_card_movie, null);
    }

    /**
     * Requires a view made by this createView, since it is cast to CardMovieView before the data
     * is set.
     */
    @Override
    void bindView(View convertView) {
        ((CardMovieView) convertView).setData(getData());
    }
}
