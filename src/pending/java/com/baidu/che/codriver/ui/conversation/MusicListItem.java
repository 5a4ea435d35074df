/*
 * Shows a music list as a paged list in switch_page_layout. Each bind builds a new
 * MusicListAdapter from the stored MusicListMessage and titles the page with the message text.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.MusicListAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.MusicListMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class MusicListItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_MUSIC_LIST;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        MusicListAdapter adapter = new MusicListAdapter(convertView.getContext());
        // The stored message must be a MusicListMessage, or the cast throws ClassCastException.
        MusicListMessage message = (MusicListMessage) getData();
        adapter.setMusicData(message);
        switchPageLayout.setAdapter(adapter);
        // The title reads the text field through the base type, so it is the same message the
        // adapter shows.
        switchPageLayout.setTitle(getData().text);
    }
}
