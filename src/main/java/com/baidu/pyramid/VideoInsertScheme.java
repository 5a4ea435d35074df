/*
 * Describes video.insert for the swan/webview classify as one JSON string constant. The args array
 * lists the identifiers, source, playback flags, danmu settings and gesture options a caller can
 * send. It is followed by the path, method, authority, name and invoke fields, which have the same
 * shape as in the other video schemes.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.insert api
 */
@Scheme(classify = "swan/webview")
public class VideoInsertScheme {
    /**
     * The name is video.insert but the path is /video/open, so the two strings must be changed
     * separately. src is the only argument typed without the trailing '=', while video.update
     * types src with it. Otherwise the list differs from video.update in two ways: it holds
     * showNoWifiTip, and it puts componentId before viewId. initialTime and duration are typed as
     * strings, not numbers. position is typed as Object rather than the string used by video.seek.
     */
    public static final String schemeJson = "{\"args\":["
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
                    + "{\"name\":\"playBtnPosition\",\"value\":\"string=\"}],"
                    + "\"path\":\"/video/open\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.insert\","
                    + "\"invoke\":\"swan.method.url\"}";
}
