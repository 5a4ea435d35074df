// Stand-in for the DuerOS SDK's internal provider interface (the maker's SDK, not served); DcsInternalProviderImpl
// (in src/main/java) implements it.
package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;

public interface IDcsInternalProvider {
    IMediaPlayer getVoiceOutputMediaPlayer(IMediaPlayer iMediaPlayer);

    IMediaPlayer getDialogMediaPlayer();

    IMediaPlayer getAlertMediaPlayer();

    IMediaPlayer getAudioMediaPlayer(IMediaPlayer iMediaPlayer);

    DcsResponseDispatcher getResponseDispatcher();

    IMessageSender getMessageSender();

    DialogRequestIdHandler getDialogRequestIdHandler();
}
