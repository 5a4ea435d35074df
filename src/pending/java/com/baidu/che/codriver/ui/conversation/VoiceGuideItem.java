/*
 * Row that createItem returns for TYPE_GUIDE. It inflates voice_guide_layout and sets no data when
 * bound.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.VoiceGuideView;

public class VoiceGuideItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_GUIDE;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_guide_layout, null);
    }

    /**
     * The cast throws ClassCastException if the view passed in is not a VoiceGuideView.
     */
    @Override
    void bindView(View convertView) {
        VoiceGuideView view = (VoiceGuideView) convertView;
    }
}
