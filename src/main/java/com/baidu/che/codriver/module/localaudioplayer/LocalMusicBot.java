/*
 * Turns offline NLU results for media queries into directives queued through the base bot's
 * addDirective. handleNluResult first matches the raw text against fixed query lists, then
 * requires an intent and dispatches on card type: app_control goes to handleMediaControl, music to
 * handleMusicNluResult and app to handleAppNluResult. Media control first offers the request to a
 * matching custom user interaction hyper utterance as a ClickLink directive, and only otherwise
 * maps the intent to a Next, Previous, Pause or Continue directive in the local audio player
 * namespace. shouldSendToServer separately checks whether a raw query is a player command for a
 * radio, video or net disk app that the client contexts show as active.
 */
package com.baidu.che.codriver.module.localaudioplayer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.appstate.AppStateUtil;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicBot extends BaseBot {
    private static final String TAG = LocalMusicBot.class.getSimpleName();

    /**
     * Card types reported by getCarTypeList.
     */
    private List<String> supportCardTypeList = Arrays.asList("app_control", "music");
    /**
     * Hyper utterance types that handleCustomUserClientContext will turn into a ClickLink
     * directive; utterances of any other type are skipped.
     */
    private List<String> mediaControlPackageName = Arrays.asList("iov_video_player", "iov_net_disk");
    private List<String> supportAppControlIntent = Arrays.asList("play_pause", "play_continue");

    /**
     * Intent strings from the NLU result matched in handleMediaControl; PLAY_STOP and PLAY_PAUSE
     * both end up as a Pause directive.
     */
    static class MediaIntents {
        public static final String PLAY_NEXT = "play_next";
        public static final String PLAY_PREVIOUS = "play_previous";
        public static final String PLAY_PAUSE = "play_pause";
        public static final String PLAY_CONTINUE = "play_continue";
        public static final String PLAY_STOP = "play_stop";
    }

    /**
     * Directive names sent in the local audio player namespace; resuming uses CONTINUE, not PLAY.
     */
    static class DirectiveNames {
        public static final String NEXT = "Next";
        public static final String PREVIOUS = "Previous";
        public static final String PLAY = "Play";
        public static final String PAUSE = "Pause";
        public static final String CONTINUE = "Continue";
    }
    /**
     * Same values as the matching DirectiveNames entries, used by the music and app card handlers.
     */
    static class PlaybackDirectiveNames {
        public static final String PLAY = "Play";
        public static final String PAUSE = "Pause";
        public static final String CONTINUE = "Continue";
    }
    private final String CARDTYPE_APP_CONTROL = "app_control";

    private final String CARDTYPE_APP = "app";
    private final String CARDTYPE_MUSIC = "music";
    /**
     * Raw queries matched exactly, before the intent is looked at, by handleUnSupportQuery.
     */
    private final String[] GALDERA_PREVIOUS_QUERY = {"前一个", "前一首", "前一曲"};
    private final String[] GALDERA_NEXT_QUERY = {"后一个", "后一首", "后一曲"};
    private final String[] GALDERA_PAUSE_QUERY = {"终止播放", "暂停音乐"};
    /**
     * Same namespace string as the local audio player device module uses, so directives built here
     * are addressed to that module's namespace.
     */
    private final String NAMESPACE_LOCAL_AUDIO_PLAYER = "ai.dueros.device_interface.extensions.local_audio_player";

    /**
     * Arrays.asList wraps each array in a fixed-size list so contains() can test a query against
     * it by exact equality.
     */
    private List<String> mGalderaPreviousQuery = Arrays.asList(GALDERA_PREVIOUS_QUERY);
    private List<String> mGalderaNextQuery = Arrays.asList(GALDERA_NEXT_QUERY);
    private List<String> mGalderaPauseQuery = Arrays.asList(GALDERA_PAUSE_QUERY);

    public LocalMusicBot(Context context) {
        super(context);
    }

    @Override
    public List<String> getCarTypeList() {
        return supportCardTypeList;
    }

    @Override
    public boolean handleNluResult(NluResult result, List<ClientContext> clientContextList) {
        // A null result queues nothing and reports the query as not handled.
        if (result == null) {
            LogUtil2.error(TAG, "result is null");
            return false;
        }
        LogUtil2.debug(TAG, " handleNluResult = " + result.toString());

        // The raw-text shortcuts run before the intent check, so a query matched there is handled
        // even when the NLU result carries no intent.
        if (handleUnSupportQuery(result.getRawText())) {
            return true;
        }

        if (result.getIntent() == null) {
            LogUtil2.error(TAG, "intent is null");
            return false;
        }
        // Card types compare case-insensitively; a null card type matches none of them and the
        // method returns false.
        if (CARDTYPE_APP_CONTROL.equalsIgnoreCase(result.getCardType())) {
            return handleMediaControl(result, clientContextList);
        } else if (CARDTYPE_MUSIC.equalsIgnoreCase(result.getCardType())) {
            return handleMusicNluResult(result);
        } else if (CARDTYPE_APP.equalsIgnoreCase(result.getCardType())) {
            return handleAppNluResult(result);
        }
        return false;

    }

    @Override
    public int getScore(NluResult result, List<ClientContext> clientContextList) {
        // The score is 0 for every result and client context list.
        return 0;
    }

    @Override
    protected String getTtsFileName() {
        // No TTS file name is supplied.
        return null;
    }

    private boolean handleMediaControl(NluResult result,
                                       List<ClientContext> clientContextList) {
        // Custom user interaction (video player, net disk) is tried first
        if (handleCustomUserClientContext(result, clientContextList)) {
            return true;
        }

        // The intent is non-null here because handleNluResult checked it; an unknown intent queues
        // nothing but the method still returns true.
        switch (result.getIntent()) {
            case MediaIntents.PLAY_NEXT:
                Directive nextDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames.NEXT, new OfflinePayload());
                addDirective(nextDirective);
                break;
            case MediaIntents.PLAY_PREVIOUS:
                Directive previousDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames.PREVIOUS, new OfflinePayload());
                addDirective(previousDirective);
                break;
            // Stop falls through to pause, so both intents queue the same Pause directive.
            case MediaIntents.PLAY_STOP:
            case MediaIntents.PLAY_PAUSE:
                Directive pauseDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames.PAUSE, new OfflinePayload());
                addDirective(pauseDirective);
                break;
            case MediaIntents.PLAY_CONTINUE:
                Directive continueDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames.CONTINUE, new OfflinePayload());
                addDirective(continueDirective);
                break;
            default:
                LogUtil2.error(TAG, "not handle");
                break;
        }
        return true;
    }

    @Override
    protected void addDirective(Directive directive) {
        // The base class queues the directive before it is logged.
        super.addDirective(directive);
        LogUtil2.info(TAG, "addDirective = " + directive.toString());
    }

    private boolean handleMusicNluResult(NluResult result) {

        // This exact raw text queues Pause whatever intent the NLU result carries.
        if (TextUtils.equals("停止音乐", result.getRawText())) {
            Directive directive = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames.PAUSE, new OfflinePayload());
            addDirective(directive);
            return true;
        }

        String intent = result.getIntent();

        // A Play intent on a music card queues Continue, so playback resumes instead of starting a
        // new search.
        if (TextUtils.equals("Play", intent)) {
            Directive directive = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, PlaybackDirectiveNames.CONTINUE, new OfflinePayload());
            addDirective(directive);
        } else if (TextUtils.equals("SetPlaybackMode", intent) ||
                TextUtils.equals("SearchAndPlayMusic", intent)) {
            // Every slot becomes a payload entry with the same key, and the intent itself is used
            // as the directive name; for example, intent SetPlaybackMode with slot mode=REPEAT_ALL
            // gives a SetPlaybackMode directive with payload mode=REPEAT_ALL.
            HashMap<String, String> slot = result.getSlots();
            OfflinePayload offlinePayload = new OfflinePayload();
            for (Map.Entry<String, String> entry : slot.entrySet()) {
                offlinePayload.put(entry.getKey(), entry.getValue());
            }
            Directive directive = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, result.getIntent(),
                    offlinePayload);
            addDirective(directive);
        }
        // Returns true even when the intent matched none of the branches and nothing was queued.
        return true;
    }

    private boolean handleAppNluResult(NluResult result) {
        // Only the close intent is handled for app cards, by pausing the local player; any other
        // app intent returns false.
        if (TextUtils.equals("close", result.getIntent())) {
            Directive directive = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, PlaybackDirectiveNames.PAUSE, new OfflinePayload());
            LogUtil2.info(TAG, "media = " + directive.toString());
            addDirective(directive);
            return true;
        }
        return false;
    }

    /**
     * Exact raw queries that count as radio player commands; a new list is built on each call.
     */
    public static List<String> getRadioPlayerCmdList() {
        List<String> shouldSendServerCmdList = Arrays.asList("播放列表",
                "随机播放", "顺序播放", "循环播放",
                "单曲循环", "上一曲", "下一曲", "上一首", "下一首");
        return shouldSendServerCmdList;
    }

    private List<String> getVideoPlayerCmdList() {
        List<String> shouldSendServerCmdList = Arrays.asList("播放列表",
                "继续播放", "暂停",
                "暂停播放", "上一集", "下一集");
        return shouldSendServerCmdList;
    }

    private List<String> getNetDiskCmdList() {
        List<String> shouldSendServerCmdList = Arrays.asList("继续播放", "暂停",
                "暂停播放");
        return shouldSendServerCmdList;
    }


    /**
     * Returns true when the raw query is in the command list of a player the client contexts show
     * as alive or in the foreground, checking radio, then video, then net disk, and false
     * otherwise.
     */
    private boolean shouldSendToServer(NluResult result,
                                       List<ClientContext> clientContextList) {
        String rawQuery = result.getRawText();
        LogUtil2.debug(TAG, "rawQuery:" + rawQuery);

        if (AppStateUtil.isRadioPlayerAlive(clientContextList) && getRadioPlayerCmdList().contains
                (rawQuery)) {
            return true;
        }
        if (AppStateUtil.isVideoPlayerForeGround(clientContextList) && getVideoPlayerCmdList()
                .contains(rawQuery)) {
            return true;
        }

        if (AppStateUtil.isNetDiskForeGround(clientContextList) && getNetDiskCmdList().contains
                (rawQuery)) {
            return true;
        }
        return false;
    }

    private boolean handleCustomUserClientContext(NluResult result,
                                                  List<ClientContext> clientContextList) {
        String intent = result.getIntent();
        //更新custom user interaction context
        freshDialog(result, clientContextList, "ai.dueros.device_interface.extensions.custom_user_interaction",
                "InteractionState");
        CustomClientContextPayload clientContext = (CustomClientContextPayload)
                getClientContext();

        // Hyper utterances are scanned in order; the first one whose type is listed and whose url
        // is non-empty yields a ClickLink directive and ends the search.
        for (CustomClientContextHyperUtterace hyperUtterance : clientContext.hyperUtterances) {
            if (mediaControlPackageName.contains(hyperUtterance.type)) {
                Directive customUserDirective = createCustomUserInteractionMediaControlDirective(
                        intent, hyperUtterance);
                if (null != customUserDirective) {
                    addDirective(customUserDirective);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a null utterance or an empty url; otherwise the payload carries the
     * utterance url and the NLU intent as the action, for example action "play_pause".
     */
    private Directive createCustomUserInteractionMediaControlDirective(String intent,
                                                                       CustomClientContextHyperUtterace hyperUtterance) {
        Directive directive = null;
        if (hyperUtterance == null || TextUtils.isEmpty(hyperUtterance.url)) {
            return null;
        }
        OfflinePayload payload = new OfflinePayload();
        payload.put("url", hyperUtterance.url);
        payload.put("action", intent);
        directive = createDirective("ai.dueros.device_interface.extensions.custom_user_interaction", "ClickLink", payload);
        return directive;
    }

    /**
     * Checks run in order previous, next, pause, repeat one, repeat all, each by exact text; a
     * null query matches none, logs and returns false so normal dispatch continues.
     */
    private boolean handleUnSupportQuery(String query) {
        if (mGalderaPreviousQuery.contains(query)) {
            Directive previousDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames
                    .PREVIOUS, new OfflinePayload());
            addDirective(previousDirective);
        } else if (mGalderaNextQuery.contains(query)) {
            Directive nextDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames
                    .NEXT, new OfflinePayload());
            addDirective(nextDirective);
        } else if (mGalderaPauseQuery.contains(query)) {
            Directive pauseDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER, DirectiveNames
                    .PAUSE, new OfflinePayload());
            addDirective(pauseDirective);
        } else if (TextUtils.equals(query, "单曲循环") || TextUtils.equals(query, "单曲循环播放")) {
            OfflinePayload offlinePayload = new OfflinePayload();
            offlinePayload.put("mode", "REPEAT_ONE");
            Directive modeDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER,
                    "SetPlaybackMode", offlinePayload);
            addDirective(modeDirective);
        } else if (TextUtils.equals(query, "循环播放")) {
            OfflinePayload offlinePayload = new OfflinePayload();
            offlinePayload.put("mode", "REPEAT_ALL");
            Directive modeDirective = createDirective(NAMESPACE_LOCAL_AUDIO_PLAYER,
                    "SetPlaybackMode", offlinePayload);
            addDirective(modeDirective);
        } else {
            LogUtil2.info(TAG, "query is not GalderaQuery");
            return false;
        }
        return true;
    }
}
