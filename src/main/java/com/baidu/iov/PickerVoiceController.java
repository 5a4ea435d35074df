/*
 * Ties a picker dialog to voice commands held in a VoiceItemQueue. The constructor queues a
 * "close" command that reports to the caller's listener. addSelectCommands turns each picker value
 * into a "select" command that sets the builder's selected index. onShow hands those select
 * commands to the queue and activates it, and onDismiss deactivates it. addSelectCommands must
 * therefore be called before onShow, or its commands are never registered.
 */
package com.baidu.iov;

import com.baidu.iov.aiapps.voice.impl.VoiceItemQueue;
import com.baidu.iov.compenent.picker.PickerView;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.VoiceCmdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PickerVoiceController {

    /**
     * Select commands gathered by addSelectCommands wait here until onShow passes them to the
     * queue.
     */
    List<VSLData> voiceItems = new ArrayList<VSLData>();
    VoiceItemQueue voiceManager = new VoiceItemQueue();

    VSLData closeCommand = new VSLData();

    public PickerVoiceController(VoiceCmdListener listener) {
        closeCommand.id = "iov_dialog_close";
        closeCommand.type = "close";
        closeCommand.data = new VSLData.DataInfo();
        closeCommand.listener = listener;
        // The close command is queued at once, so it is present before any select command is
        // added.
        voiceManager.enqueueVoice(closeCommand, false);
    }

    public void addSelectCommands(final PickerView.Builder builder, List<String> values) {
        if (builder == null) {
            return;
        }

        // A null or empty list adds no select commands, and only the close command remains.
        if (values != null && values.size() > 0) {
            int index = 0;
            for (String value : values) {
                VSLData voiceItem = new VSLData();
                // The id joins the value with its position, so a value appearing twice gets
                // distinct ids: "Red" at index 0 gives "Red0" and at index 2 gives "Red2".
                voiceItem.id = value + index;
                voiceItem.type = "select";
                voiceItem.data = new VSLData.DataInfo();
                voiceItem.data.name = value;
                // The listener captures a final copy of the current index, because index keeps
                // changing in the loop.
                final int selectedIndex = index;
                voiceItem.listener = new VoiceCmdListener() {
                    @Override
                    public void onVoice(VSLData data, JSONObject param) {
                        builder.selectedIndex(selectedIndex);
                    }
                };
                index++;
                voiceItems.add(voiceItem);
            }
        }
    }

    /**
     * The pending select commands are added before the queue's onShow, so they are live when the
     * picker appears.
     */
    public void onShow() {
        voiceManager.addVoice(voiceItems);
        voiceManager.onShow();
    }

    public void onDismiss() {
        voiceManager.onDismiss();
    }
}
