package com.baidu.duer.dcs.devicemodule.playbackcontroller;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's playback controller device module: sends the user's play / pause /
 * next / previous command as an event.
 */
public class PlaybackControllerDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.playback_controller";

    public enum CommandIssued {
        CommandIssuedPlay, CommandIssuedPause, CommandIssuedNext, CommandIssuedPrevious
    }

    public PlaybackControllerDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    public void handlePlaybackAction(CommandIssued action) {
        if (getMessageSender() != null) {
            getMessageSender().sentEventAndAttachClientContext(
                    new Event(new MessageIdHeader(NAMESPACE, action.name()), new Payload()), null);
        }
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
    }

    @Override
    public void release() {
    }
}
