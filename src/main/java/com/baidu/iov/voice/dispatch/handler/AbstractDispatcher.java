/*
 * Base for action dispatchers: keeps registered VSLData by id and routes actions to the subclass.
 * prepare stores data and calls onRegistered; execute removes it and calls onUnregistered.
 * canHandle succeeds only for a stored id and calls processData, and subclasses reply through
 * performCallback. That method prefers the data's listener, then its callback, and otherwise sends
 * a command to a slave device through VoiceManager.
 */
package com.baidu.iov.voice.dispatch.handler;

import android.text.TextUtils;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VoiceListener;
import com.baidu.iov.voice.dispatch.action.handler.VoiceAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractDispatcher implements VoiceAction {

    protected VoiceEventSender voiceEngine;
    /**
     * Holds only entries with a non-empty id. This instance map is not synchronized.
     */
    private final Map<String, VSLData> dataById;
    protected final String TAG = getClass().getSimpleName();

    public AbstractDispatcher(VoiceEventSender voiceEngine) {
        dataById = new HashMap<>();
        this.voiceEngine = voiceEngine;
    }

    @Override
    public final boolean canHandle(String id, JSONObject params) {
        // Returns false for unknown, null or empty ids, so the caller can try another dispatcher.
        VSLData vslData = findData(id);
        if (vslData != null) {
            processData(vslData, params);
            return true;
        }
        return false;
    }

    protected VSLData findData(String id) {
        if (!TextUtils.isEmpty(id)) {
            return dataById.get(id);
        }
        return null;
    }

    @Override
    public final void prepare(VSLData data) {
        // A second prepare with the same id replaces the stored data and calls onRegistered again.
        if (data != null && !TextUtils.isEmpty(data.id)) {
            dataById.put(data.id, data);
            onRegistered(data);
        }
    }

    @Override
    public final void execute(VSLData vslData) {
        if (vslData != null && !TextUtils.isEmpty(vslData.id)) {
            // After this call, canHandle returns false for the id until it is prepared again.
            dataById.remove(vslData.id);
            onUnregistered(vslData);
        }
    }

    protected abstract void processData(VSLData data, JSONObject data1);

    protected abstract void onRegistered(VSLData data);

    protected abstract void onUnregistered(VSLData data);

    /**
     * 找到data的回调，调用监听，如果找不到回调对象，则给slave发命令
     */
    protected void performCallback(VSLData data, JSONObject params) {
        if (null != data) {
            // Only one target is used per reply: listener first, then cb, then the slave id, even
            // if that id is null.
            if (null != data.listener) {
                data.listener.onVoice(data, params);
            } else {
                if (null != data.cb) {
                    notifyListener(data.cb, params);
                } else {
                    sendToSlave(data.slaveID, params);
                }
            }
        }
    }

    /**
     * 这里用来给从设备发命令
     */
    private void sendToSlave(String slaveID, JSONObject params) {
        VoiceManager.getInstance().handleCommand(slaveID, params);
    }

    private void notifyListener(VoiceListener listener, JSONObject params) {
        VoiceManager.getInstance().handleListenerEvent(listener, params);
    }
}
