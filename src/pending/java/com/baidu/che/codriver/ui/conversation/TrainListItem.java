/*
 * Shows train search results as a paged list in switch_page_layout. Each bind builds a new
 * TrainListAdapter from the stored TrainListCard and uses the message text as the page title.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.TrainListAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.TrainListCard;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class TrainListItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_TRAIN_LIST_SEARCH;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        TrainListAdapter adapter = new TrainListAdapter(convertView.getContext());
        // The stored message must be a TrainListCard, or the cast throws ClassCastException.
        TrainListCard message = (TrainListCard) getData();
        adapter.setData(message);
        switchPageLayout.setAdapter(adapter);
        switchPageLayout.setTitle(getData().text);
    }
}
