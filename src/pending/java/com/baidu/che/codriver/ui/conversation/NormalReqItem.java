/*
 * Text row built from item_conversation_left. createView stores the text view in a TextHolder tag,
 * so each bind only sets the message text without another findViewById lookup.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.ConversationAdapter.TextHolder;
import com.baidu.che.codriver.ui.card.BaseMessage;

public class NormalReqItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NORMAL_REQ;
    }

    @Override
    View createView(View parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_left, null);
        TextHolder holder = new TextHolder();
        holder.textView = (TextView) convertView.findViewById(R.id.conversation_left_text);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Requires a view made by this createView, because the tag must be a TextHolder, and the
     * message must be set so that getData is non-null.
     */
    @Override
    void bindView(View convertView) {
        ((TextHolder) convertView.getTag()).textView.setText(getData().text);
    }
}
