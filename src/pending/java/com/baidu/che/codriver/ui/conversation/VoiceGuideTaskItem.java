/*
 * Row for TYPE_GUIDE_TASK that inflates voice_guide_task_first and sets no data when bound.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.widget.VoiceGuideTaskFirstView;

public class VoiceGuideTaskItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_GUIDE_TASK;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_guide_task_first, null);
    }

    /**
     * The cast throws ClassCastException if the view passed in is not a VoiceGuideTaskFirstView.
     */
    @Override
    void bindView(View convertView) {
        VoiceGuideTaskFirstView view = (VoiceGuideTaskFirstView) convertView;
    }
}
