/*
 * Describes video.update for the swan/webview classify as a single JSON string constant. Its args
 * array holds nearly the same identifier, source, playback, danmu and gesture entries as
 * video.insert. These are followed by the path /video/update, the dispatch method, authority, name
 * and invoke style.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.update api
 */
@Scheme(classify = "swan/webview")
public class VideoUpdateScheme {
    /**
     * Every argument, src included, carries the trailing '=', whereas video.insert types src
     * without it. Compared with video.insert, viewId comes before componentId and showNoWifiTip is
     * absent. The two lists therefore cannot be built from one shared array without reordering and
     * filtering. direction is a string here while video.fullScreen types it as a number, and
     * initialTime and duration stay strings.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"gesture\",\"value\":\"string=\"},"
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"sanId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"src\",\"value\":\"string=\"},"
                    + "{\"name\":\"initialTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"duration\",\"value\":\"string=\"},"
                    + "{\"name\":\"objectFit\",\"value\":\"string=\"},"
                    + "{\"name\":\"poster\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"position\",\"value\":\"Object=\"},"
                    + "{\"name\":\"controls\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"autoplay\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"loop\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"muted\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"showPlayBtn\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"showCenterPlayBtn\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"showMuteBtn\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"danmuList\",\"value\":\"Array=\"},"
                    + "{\"name\":\"enableDanmu\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"danmuBtn\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"hide\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"pageGesture\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"showProgress\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"direction\",\"value\":\"string=\"},"
                    + "{\"name\":\"showFullscreenBtn\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"enableProgressGesture\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"title\",\"value\":\"string=\"},"
                    + "{\"name\":\"enablePlayGesture\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"vslideGestureInFullscreen\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"playBtnPosition\",\"value\":\"string=\"}],"
                    + "\"path\":\"/video/update\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.update\","
                    + "\"invoke\":\"swan.method.url\"}";
}
