/*
 * Row for a single music message. It inflates music_card_item and binds no data, so the row shows
 * only what the layout itself defines.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;

public class MusicItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_MUSIC;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.music_card_item, null);
    }

    @Override
    void bindView(View convertView) {
        // nothing to do
    }
}
