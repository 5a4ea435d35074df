/*
 * Shows route results as a paged list in switch_page_layout. Each bind builds a RouteAdapter from
 * the stored RoutePlaceMessage's route, passes the message to it, and titles the page with the
 * message text.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.RouteAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.RoutePlaceMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class RouteItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_ROUTE;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        // A message that is not a RoutePlaceMessage is logged, and the view is left unbound,
        // keeping whatever adapter and title it already had.
        try {
            RoutePlaceMessage message = (RoutePlaceMessage) getData();

            // The route goes into the constructor, and the full message then goes in through
            // setData.
            RouteAdapter adapter = new RouteAdapter(convertView.getContext(), message.getRoute());
            adapter.setData(message);
            switchPageLayout.setAdapter(adapter);
            switchPageLayout.setTitle(message.text);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }
}
