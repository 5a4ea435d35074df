/*
 * Shows car-inquiry search results as a paged list. createView inflates the shared
 * switch_page_layout, and bindView builds a fresh CarQuiryAdapter from the CarInquiryMessage's
 * data on each bind. The title shows a result count only when there is more than one result.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;
import com.baidu.che.codriver.ui.adapter.CarQuiryAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.CarInquiryMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class CarInquiryItem extends ConversationItem {

    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_CAR_INQUIRY_SEARCH;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        // A new adapter is built on every bind, so a recycled view never keeps the previous
        // message's rows.
        CarQuiryAdapter adapter = new CarQuiryAdapter(convertView.getContext());
        // The stored message must be a CarInquiryMessage, or the cast throws ClassCastException.
        CarInquiryMessage msg = (CarInquiryMessage) getData();
        CarQuiryData carQuiryData = msg.carInquiryData;
        adapter.setData(carQuiryData);
        switchPageLayout.setAdapter(adapter);
        // Example: a list of 3 results gives multi_movie_title formatted with 3; a null data
        // object, a null list or a single result falls back to get_these_results.
        if (carQuiryData != null && carQuiryData.mList != null && carQuiryData.mList.size() > 1) {
            switchPageLayout.setTitle(convertView.getContext().getString(R.string.multi_movie_title, carQuiryData.mList
                    .size()));
        } else {
            switchPageLayout.setTitle(convertView.getContext().getString(R.string.get_these_results));
        }
    }
}
