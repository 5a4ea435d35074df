package com.baidu.che.codriver.module.appstate;

import com.baidu.duer.dcs.devicemodule.audioplayer.message.PlaybackStatePayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.List;

/**
 * Which media app the client contexts of a request say is running: the radio player is alive while
 * the assistant's audio player plays or pauses an item; the video player and the net disk are in
 * front while the screen's interaction context lists their items (hyper utterances of their type).
 */
public class AppStateUtil {
    private static final String TYPE_VIDEO_PLAYER = "iov_video_player";
    private static final String TYPE_NET_DISK = "iov_net_disk";

    public static boolean isRadioPlayerAlive(List<ClientContext> clientContexts) {
        if (clientContexts == null) {
            return false;
        }
        for (ClientContext context : clientContexts) {
            if (context != null && context.getPayload() instanceof PlaybackStatePayload) {
                String activity = ((PlaybackStatePayload) context.getPayload()).playerActivity;
                if ("PLAYING".equals(activity) || "PAUSED".equals(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isVideoPlayerForeGround(List<ClientContext> clientContexts) {
        return hasInteractionOfType(clientContexts, TYPE_VIDEO_PLAYER);
    }

    public static boolean isNetDiskForeGround(List<ClientContext> clientContexts) {
        return hasInteractionOfType(clientContexts, TYPE_NET_DISK);
    }

    private static boolean hasInteractionOfType(List<ClientContext> clientContexts, String type) {
        if (clientContexts == null) {
            return false;
        }
        for (ClientContext context : clientContexts) {
            if (context == null || !(context.getPayload() instanceof CustomClientContextPayload)) {
                continue;
            }
            List<CustomClientContextHyperUtterace> items = ((CustomClientContextPayload) context.getPayload()).hyperUtterances;
            if (items == null) {
                continue;
            }
            for (CustomClientContextHyperUtterace item : items) {
                if (item != null && type.equals(item.type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
