/*
 * Shows nearby places as a paged list in switch_page_layout. Each bind gives a new NearbyAdapter
 * the stored NearbyPlaceMessage and uses the message text as the page title.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.NearbyAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.NearbyPlaceMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class NearbyItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NEARBY;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        NearbyAdapter adapter = new NearbyAdapter(convertView.getContext());
        // The stored message must be a NearbyPlaceMessage, or the cast throws ClassCastException.
        adapter.setData((NearbyPlaceMessage) getData());
        switchPageLayout.setAdapter(adapter);
        switchPageLayout.setTitle(getData().text);
    }
}
