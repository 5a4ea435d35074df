/*
 * Declares "video.insert" as JSON for a swan.method.url call through the jsbridge dispatch to
 * /video/open. It carries the full player setup: identifiers, the src, playback and display flags,
 * danmu settings and gesture options.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * The classify value "swan/v8" matches the sibling video schemes, such as VideoPlayScheme2.
 */
@Scheme(classify = "swan/v8")
public class VideoInsertScheme2 {
    /**
     * Of the 34 entries, only src lacks the trailing "=". Once Java resolves the \" escapes, it
     * reads {"name":"src","value":"string"}. position is Object, danmuList is Array, and the flags
     * are boolean. slaveId here carries "=", unlike the play, pause and seek schemes, and
     * direction is string, unlike VideoFullScreenScheme2. An entry inserted mid-list needs its own
     * trailing comma, and a new last entry needs one added after playBtnPosition's brace.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"gesture\",\"value\":\"string=\"},"
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"viewId\",\"value\":\"string=\"},"
            + "{\"name\":\"sanId\",\"value\":\"string=\"},"
            + "{\"name\":\"parentId\",\"value\":\"string=\"},"
            + "{\"name\":\"src\",\"value\":\"string\"},"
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
            + "{\"name\":\"showNoWifiTip\",\"value\":\"boolean=\"},"
            + "{\"name\":\"title\",\"value\":\"string=\"},"
            + "{\"name\":\"enablePlayGesture\",\"value\":\"boolean=\"},"
            + "{\"name\":\"vslideGestureInFullscreen\",\"value\":\"boolean=\"},"
            + "{\"name\":\"playBtnPosition\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/video/open\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.insert\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
