/*
 * Row for TYPE_NULL that binds nothing and keeps the default createView, so getView returns the
 * parent view unchanged.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.View;

import com.baidu.che.codriver.ui.card.BaseMessage;

public class NullItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NULL;
    }

    @Override
    void bindView(View convertView) {
        // do nothing
    }
}
