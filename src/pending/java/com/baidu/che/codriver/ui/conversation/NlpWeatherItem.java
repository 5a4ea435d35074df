/*
 * Conversation row for TYPE_NLP_WEATHER messages. It inflates the weather item layout and lets
 * NLPWeatherView render the stored message on each bind.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.NLPWeatherView;

public class NlpWeatherItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NLP_WEATHER;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_nlp_weathwer, null);
    }

    /**
     * Requires a view made by this createView, since it is cast to NLPWeatherView.
     */
    @Override
    void bindView(View convertView) {
        ((NLPWeatherView) convertView).setData(getData());
    }
}
