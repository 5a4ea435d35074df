/*
 * Shows phone messages as a paged list in switch_page_layout. Each bind hands the whole
 * PhoneMessage to a new PhoneAdapter and chooses the title from the message's phone type.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.PhoneAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.PhoneMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class PhoneItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_PHONE;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        PhoneMessage phoneMessage = (PhoneMessage)getData();
        PhoneMessage.PhoneMessageType phoneType = phoneMessage.getPhoneType();
        // The adapter receives the message through its constructor instead of a setter, so the
        // adapter is rebuilt on each bind.
        PhoneAdapter adapter = new PhoneAdapter(convertView.getContext(), phoneMessage);
        switchPageLayout.setAdapter(adapter);
        // A number-confirmation message gets an empty title; every other phone type shows the
        // message text.
        if(phoneType == PhoneMessage.PhoneMessageType.TYPE_NUM_CONFIRM) {
            switchPageLayout.setTitle("");
        }else {
            switchPageLayout.setTitle(phoneMessage.text);
        }
    }
}
