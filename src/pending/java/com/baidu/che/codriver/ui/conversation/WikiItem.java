/*
 * Text row for TYPE_WIKI that uses the parent view itself as the row and writes the message text
 * into it.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.View;

import com.baidu.che.codriver.ui.adapter.ConversationAdapter.TextHolder;
import com.baidu.che.codriver.ui.card.BaseMessage;

public class WikiItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_WIKI;
    }

    @Override
    View createView(View parent) {
        return super.createView(parent);
    }

    /**
     * The parent must already carry a TextHolder tag, like the one the text rows' createView sets
     * up, or the cast fails.
     */
    @Override
    void bindView(View convertView) {
        ((TextHolder) convertView.getTag()).textView.setText(getData().text);
    }
}
