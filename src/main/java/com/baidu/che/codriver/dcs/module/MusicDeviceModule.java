/*
 * Receives audio_player directives and passes each Play directive to the registered IMuiscListener
 * callbacks. The PlaybackState client context reports whatever payload was last pushed through
 * updatePayload, falling back to an IDLE state. linkClicked sends a LinkClicked event in the
 * module's namespace when a message sender is present.
 */
package com.baidu.che.codriver.dcs.module;

import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.audioplayer.message.ClearQueuePayload;
import com.baidu.duer.dcs.devicemodule.audioplayer.message.PlayPayload;
import com.baidu.duer.dcs.devicemodule.audioplayer.message.PlaybackStatePayload;
import com.baidu.duer.dcs.devicemodule.audioplayer.message.StopPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicDeviceModule extends BaseDeviceModule implements IDeviceModulePayloadUpdate {
    /**
     * Listeners are called in registration order; a listener added twice is kept twice and called
     * twice.
     */
    private final List<IMuiscListener> listeners = new ArrayList<>();
    private Payload mPayload;
    public MusicDeviceModule(IMessageSender messageSender) {
        super("ai.dueros.device_interface.audio_player", messageSender);
    }


    /**
     * linkClicked returns without sending whenever getMessageSender yields null.
     */
    public MusicDeviceModule(String nameSpace) {
        super(nameSpace);
    }

    @Override
    public ClientContext clientContext() {
        return getClientContext();
    }

    private ClientContext getClientContext() {
        Header header = new Header("ai.dueros.device_interface.audio_player", "PlaybackState");
        // Until updatePayload is first called, the context is an IDLE state with an empty token
        // and offset 0.
        Payload payload = mPayload != null ? mPayload : new PlaybackStatePayload("", 0L, "IDLE");
        return new ClientContext(header, payload);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        String name = directive.getName();
        // Only Play reaches listeners; every other directive name returns without any action.
        if ("Play".equals(name)) {
            for (IMuiscListener l : listeners) {
                l.onPlay(directive);
            }
        }
    }


    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        payloadHashMap.put(getNameSpace() + "Play", PlayPayload.class);
        payloadHashMap.put(getNameSpace() + "Stop", StopPayload.class);
        payloadHashMap.put(getNameSpace() + "ClearQueue", ClearQueuePayload.class);
        return payloadHashMap;
    }


    public interface IMuiscListener {
        void onPlay(Directive directive);
    }

    public void addListener(IMuiscListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IMuiscListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void updatePayload(String type, Payload payload) {
        // The type argument is ignored and the payload replaces the context wholesale. Passing
        // null restores the IDLE default.
        mPayload = payload;
    }

    /** A link on the player's screen was clicked: the assistant is told the clicked url and where it leads. */
    public void linkClicked(String clickedUrl, String linkedUrl) {
        if (getMessageSender() == null) {
            return;
        }
        LinkClickedPayload payload = new LinkClickedPayload();
        payload.url = clickedUrl;
        payload.linkedUrl = linkedUrl;
        getMessageSender().sendEvent(new Event(new MessageIdHeader(getNameSpace(), "LinkClicked"), payload), null);
    }

    /**
     * Body of the LinkClicked event, holding both the clicked url and its target.
     */
    public static class LinkClickedPayload extends Payload {
        public String url;
        public String linkedUrl;
    }

    @Override
    public void release() {

    }
}
