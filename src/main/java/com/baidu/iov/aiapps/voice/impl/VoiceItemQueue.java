/*
 * Keeps a list of voice items and mirrors it into the VoiceManager only while shown. onShow
 * replaces the manager's items with the list, onDismiss removes them, and items added while hidden
 * wait for the next onShow.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;

import java.util.ArrayList;
import java.util.List;

public class VoiceItemQueue {
    private boolean isShow = false;
    private List<VSLData> voiceItems = new ArrayList<>();

    public void onShow() {
        isShow = true;
        VoiceManager.getInstance().replaceVslData(voiceItems);
    }

    public void onDismiss() {
        isShow = false;
        VoiceManager.getInstance().removeVslData(voiceItems);
    }

    public void addVoice(List<VSLData> items) {
        if (items != null && items.size() > 0) {
            voiceItems.addAll(items);
        }
        // This pushes even when items was null or empty.
        if (isShow) {
            VoiceManager.getInstance().replaceVslData(voiceItems);
        }
    }

    /**
     * Unless immediately is true, the item stays local until the next push from onShow or
     * addVoice.
     */
    public void enqueueVoice(VSLData item, boolean immediately) {
        if (item != null) {
            voiceItems.add(item);
        }
        if (isShow && immediately) {
            VoiceManager.getInstance().replaceVslData(voiceItems);
        }
    }

    /**
     * This removes from the manager whether or not the queue is shown.
     */
    public void clear() {
        VoiceManager.getInstance().removeVslData(voiceItems);
        voiceItems.clear();
    }

    public void removeVoice(VSLData item) {
        VoiceManager.getInstance().removeVsl(item);
        voiceItems.remove(item);
    }


}
