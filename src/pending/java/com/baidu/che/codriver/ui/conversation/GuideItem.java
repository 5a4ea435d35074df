/*
 * Row for TYPE_GUIDE that keeps the default createView, so the parent view becomes the row, and
 * binds no data.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.View;

import com.baidu.che.codriver.ui.card.BaseMessage;

public class GuideItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_GUIDE;
    }

    @Override
    void bindView(View convertView) {
    }
}
