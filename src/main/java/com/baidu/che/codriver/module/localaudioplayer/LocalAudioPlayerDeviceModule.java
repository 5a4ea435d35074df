/*
 * Receives directives for the local audio player namespace and turns the radio search directive
 * into a call on the shared media tool. handleDirectiveInner logs every directive name but acts
 * only on SearchAndPlayRadio, whose payload it casts and hands to handleSearchAndPlayRadio, which
 * picks FM or AM from the modulation field. supportPayload registers one payload class per
 * directive name under a key made of the namespace followed by the name. The cast in the radio
 * handler assumes the payload arrives as the class registered for its key.
 */
package com.baidu.che.codriver.module.localaudioplayer;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.localaudioplayer.payload.LocalAudioPlayerStatePayload;
import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayMusicPayload;
import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayRadioPayload;
import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayUnicastPayload;
import com.baidu.che.codriver.module.localaudioplayer.payload.SetPlaybackModePayload;
import com.baidu.che.codriver.sdk.manager.CdMediaManager;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;

public class LocalAudioPlayerDeviceModule extends GalderaDeviceModule {
    private static final String TAG = LocalAudioPlayerDeviceModule.class.getSimpleName();
    /**
     * Passed to the base constructor and reused as the Header namespace in clientContext;
     * supportPayload reads it back through getNameSpace() when it builds its keys.
     */
    private static final String LOCAL_AUDIO_PLAYER_NAMESPACE =
            "ai.dueros.device_interface.extensions.local_audio_player";

    /**
     * Directive names as they appear in directive.getName(); each one is also appended to the
     * namespace to form a supportPayload key.
     */
    public interface Name {
        String SEARCH_AND_PLAY_MUSIC = "SearchAndPlayMusic";
        String SEARCH_AND_PLAY_UNICAST = "SearchAndPlayUnicast";
        String SEARCH_AND_PLAY_RADIO = "SearchAndPlayRadio";
        String SET_PLAYBACK_MODE = "SetPlaybackMode";
        String CLIENT_CONTEXT = "ClientContext";
    }

    /**
     * Each NAME joins the outer simple class name, "$Directives$" and the directive, so Next.NAME
     * is "LocalAudioPlayerDeviceModule$Directives$Next".
     */
    private static final class Directives {
        public static final class SearchAndPlayMusic {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName() +
                    "$Directives" + "$" + "SearchAndPlayMusic";
        }

        public static final class SearchAndPlayUnicast {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "SearchAndPlayUnicast";
        }

        public static final class SearchAndPlayRadio {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "SearchAndPlayRadio";
        }

        public static final class Next {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "Next";
        }

        public static final class Previous {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "Previous";
        }

        public static final class Pause {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "Pause";
        }

        public static final class Stop {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName() +
                    "$Directives" + "$" + "Stop";
        }

        public static final class Play {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName() +
                    "$Directives" + "$" + "Play";
        }

        public static final class SetPlaybackMode {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "SetPlaybackMode";
        }

        public static final class AddToFavorite {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "AddToFavorite";
        }

        public static final class RemoveFromFavorite {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "RemoveFromFavorite";
        }

        public static final class ClientContext {
            public static final String NAME = LocalAudioPlayerDeviceModule.class.getSimpleName()
                    + "$Directives" + "$" + "ClientContext";
        }
    }

    /**
     * The namespace is fixed here, so every instance serves the same local audio player interface
     * and differs only in its message sender.
     */
    public LocalAudioPlayerDeviceModule(IMessageSender messageSender) {
        super(LOCAL_AUDIO_PLAYER_NAMESPACE, messageSender);
    }

    @Override
    public void handleDirectiveInner(Directive directive) throws HandleDirectiveException {
        // Logged for every directive, including names that the check below ignores.
        LogUtil2.debug(TAG, "directive.getName() = " + directive.getName());
        // Any other name, including the other names registered in supportPayload, returns without
        // effect and without throwing.
        if (Name.SEARCH_AND_PLAY_RADIO.equals(directive.getName())) {
            handleSearchAndPlayRadio(directive.getPayload());
        }
    }

    private void handleSearchAndPlayRadio(Payload payload) {
        // The payload must be a SearchAndPlayRadioPayload; any other type fails this cast with a
        // ClassCastException.
        SearchAndPlayRadioPayload radioChannelPayload = (SearchAndPlayRadioPayload) payload;
        // Modulation is matched case-sensitively, and calling equals on the literal lets a null
        // modulation fall through to the digit check. Example: with modulation null, channel
        // "97.5" contains a dot, so isDigitsOnly is false and FM opens; channel "1008" or an empty
        // channel counts as digits only, so nothing opens.
        if ("FM".equals(radioChannelPayload.modulation)) {
            CdMediaManager.getInstance().getMediaTool().openFMChannel(radioChannelPayload.channel);
        } else if ("AM".equals(radioChannelPayload.modulation)) {
            CdMediaManager.getInstance().getMediaTool().openAMChannel(radioChannelPayload.channel);
        } else if (!TextUtils.isDigitsOnly(radioChannelPayload.channel)) {
            // No modulation given: a non-numeric channel is opened as FM
            CdMediaManager.getInstance().getMediaTool().openFMChannel(radioChannelPayload.channel);
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // Keys have no separator between namespace and name, so the radio key is the namespace
        // string immediately followed by "SearchAndPlayRadio"; a new map is built on every call.
        HashMap<String, Class<?>> nlgPayloadMap = new HashMap<>();
        nlgPayloadMap.put(getNameSpace() + Name.SEARCH_AND_PLAY_MUSIC, SearchAndPlayMusicPayload
                .class);
        nlgPayloadMap.put(getNameSpace() + Name.SEARCH_AND_PLAY_UNICAST, SearchAndPlayUnicastPayload
                .class);
        nlgPayloadMap.put(getNameSpace() + Name.SEARCH_AND_PLAY_RADIO, SearchAndPlayRadioPayload
                .class);
        nlgPayloadMap.put(getNameSpace() + Name.SET_PLAYBACK_MODE, SetPlaybackModePayload.class);
        // The ClientContext name maps to the same state payload class that clientContext()
        // instantiates.
        nlgPayloadMap.put(getNameSpace() + Name.CLIENT_CONTEXT, LocalAudioPlayerStatePayload.class);
        return nlgPayloadMap;
    }

    @Override
    public com.baidu.duer.dcs.util.message.ClientContext clientContext() {
        // The state is built but no client context is reported
        Header header = new Header(LOCAL_AUDIO_PLAYER_NAMESPACE, "PlaybackState");

        // The state is fixed: idle player activity, background status and a constant player name;
        // nothing is read from the media tool.
        LocalAudioPlayerStatePayload localAudioPlayerStatePayload = new
                LocalAudioPlayerStatePayload(LocalAudioPlayerStatePayload.PlayerActivity.IDLE,
                LocalAudioPlayerStatePayload.Status.BACKGROUND, LocalAudioPlayerStatePayload.PlayerName
                .BAIDU);

        return null;
    }

    @Override
    public void release() {
        // Only logs; the module holds no fields of its own to free.
        LogUtil2.debug(TAG, "release");
    }
}
