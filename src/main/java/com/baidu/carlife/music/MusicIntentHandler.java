/*
 * Routes music actions that arrive as intents, chosen by the intent's action string.
 * needProcessAction accepts only actions in a static list. invokeMethod parses string parameters
 * from the intent and then switches on the action. The init action starts MusicController. Nine
 * voice actions go through dispatchToProcessor to a MusicAction that is built lazily and cached
 * per action. The metadata, playback-state and error actions pass the whole intent to singleton
 * handlers. Every path returns null, so no Bundle reaches the caller.
 */
package com.baidu.carlife.music;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.AbsActionProcessor;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.music.voice.MusicAction;
import com.baidu.galdera.music.voice.MusicAlbumPlayAction;
import com.baidu.galdera.music.voice.MusicControlAction;
import com.baidu.galdera.music.voice.MusicErrorInfo;
import com.baidu.galdera.music.voice.MusicFuzzyAction;
import com.baidu.galdera.music.voice.MusicLeisureAction;
import com.baidu.galdera.music.voice.MusicLocalAction;
import com.baidu.galdera.music.voice.MusicMetaDataSync;
import com.baidu.galdera.music.voice.MusicModeAction;
import com.baidu.galdera.music.voice.MusicPlaybackStateSync;
import com.baidu.galdera.music.voice.MusicPreciseAction;
import com.baidu.carlife.music.voice.QqMusicHandler;
import com.baidu.carlife.music.voice.SwitchSourceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MusicIntentHandler extends AbsActionProcessor {
    private static final String TAG = "b";
    /**
     * Created lazily on the first dispatch; it maps each action string to its MusicAction, so each
     * processor is built once and reused for later intents with the same action.
     */
    private volatile Map<String, MusicAction> processorCache;

    /**
     * The static list that needProcessAction checks. An action left out of it is reported as not
     * handled, even if invokeMethod has a case for it.
     */
    private static final ArrayList<String> supportedActions = new ArrayList<>();

    static {
        // Actions handled by this processor
        supportedActions.add("galdera_music_info_init");
        supportedActions.add("galdera_music_leisure");
        supportedActions.add("galdera_music_qq");
        supportedActions.add("galdera_music_control");
        supportedActions.add("galdera_music_mode");
        supportedActions.add("galdera_music_album_play");
        supportedActions.add("galdera_music_local");
        supportedActions.add("galdera_music_fuzzy");
        supportedActions.add("galdera_music_precise");
        supportedActions.add("galdera_music_switch_source");
        supportedActions.add("galdera_music_meta_data");
        supportedActions.add("galdera_music_playback_state");
        supportedActions.add("galdera_music_error_info");
    }

    @Override
    public boolean needProcessAction(String action) {
        // A linear lookup over the thirteen listed action strings.
        return supportedActions.contains(action);
    }

    @Override
    public Bundle invokeMethod(Intent intent) {
        // Parameters are parsed before the action is examined. So when parsing yields null, even
        // actions that ignore the parameters, such as init and the sync actions, are dropped.
        JSONObject params = parseStringParams(intent);
        if (params == null) {
            return null;
        }
        LogUtil2.d(TAG, "action:", intent.getAction());
        // An action that matches no case has no effect, and null is still returned.
        switch (intent.getAction()) {
            case "galdera_music_info_init":
                MusicController.INSTANCE.initMusic();
                break;
            case "galdera_music_qq":
            case "galdera_music_leisure":
            case "galdera_music_control":
            case "galdera_music_mode":
            case "galdera_music_album_play":
            case "galdera_music_local":
            case "galdera_music_fuzzy":
            case "galdera_music_precise":
            case "galdera_music_switch_source":
                // These nine actions use the parsed JSON parameters; getOrCreateProcessor picks
                // the handler class for each.
                dispatchToProcessor(intent.getAction(), params);
                break;
            case "galdera_music_meta_data":
                // The three sync handlers receive the raw intent rather than the parsed
                // parameters.
                MusicMetaDataSync.INSTANCE.handle(intent);
                break;
            case "galdera_music_playback_state":
                MusicPlaybackStateSync.INSTANCE.handle(intent);
                break;
            case "galdera_music_error_info":
                MusicErrorInfo.INSTANCE.handleEvent(intent);
                break;
        }
        return null;
    }

    private void dispatchToProcessor(String action, JSONObject params) {
        MusicAction processor = getOrCreateProcessor(action);
        // getOrCreateProcessor returns null only for an action with no case there. Each of the
        // nine actions dispatched from invokeMethod has a case, so this branch guards other
        // inputs.
        if (processor == null) {
            return;
        }
        processor.handle(params);
    }

    private MusicAction getOrCreateProcessor(String action) {
        if (processorCache == null) {
            processorCache = new HashMap<>();
        }
        // A cached processor is returned as is. For example, a second control intent reuses the
        // same MusicControlAction, so any state that object holds carries over between calls.
        if (processorCache.containsKey(action)) {
            return processorCache.get(action);
        }
        MusicAction processor;
        switch (action) {
            case "galdera_music_leisure":
                processor = new MusicLeisureAction();
                break;
            case "galdera_music_qq":
                processor = new QqMusicHandler();
                break;
            case "galdera_music_control":
                processor = new MusicControlAction();
                break;
            case "galdera_music_mode":
                processor = new MusicModeAction();
                break;
            case "galdera_music_album_play":
                processor = new MusicAlbumPlayAction();
                break;
            case "galdera_music_local":
                processor = new MusicLocalAction();
                break;
            case "galdera_music_fuzzy":
                processor = new MusicFuzzyAction();
                break;
            case "galdera_music_precise":
                processor = new MusicPreciseAction();
                break;
            case "galdera_music_switch_source":
                processor = new SwitchSourceHandler();
                break;
            default:
                processor = null;
                break;
        }
        // Only non-null processors are stored, so an unknown action is never cached and is looked
        // up again each time.
        if (processor != null) {
            processorCache.put(action, processor);
        }
        return processor;
    }

}
