/*
 * Shows plane-ticket search results as a paged list in switch_page_layout. Each bind builds a new
 * PlaneTicketListAdapter from the stored PlaneTicketMessage and uses the message text as the page
 * title.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.PlaneTicketListAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.PlaneTicketMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class PlaneTicketListItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_PLANE_TICKET_LIST_SEARCH;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        PlaneTicketListAdapter adapter = new PlaneTicketListAdapter(convertView.getContext());
        // The stored message must be a PlaneTicketMessage, or the cast throws ClassCastException.
        PlaneTicketMessage message = (PlaneTicketMessage) getData();
        adapter.setData(message);
        switchPageLayout.setAdapter(adapter);
        switchPageLayout.setTitle(getData().text);
    }
}
