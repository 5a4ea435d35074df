/*
 * Holds the JSON description of video.update for the swan/v8 classify, reached through path
 * /video/update with method _naSwan.Bdbox_android_jsbridge.dispatch. Its args list is by far the
 * longest here, covering identifiers, the source and poster, timing, layout, playback flags, danmu
 * settings and gesture and button options. Each arg is one name and value object inside the args
 * array, and the whole text must stay valid JSON once joined.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * It is tagged swan/v8, like the other schemes whose method begins with _naSwan.
 */
@Scheme(classify = "swan/v8")
public class VideoUpdateScheme2 {
    /**
     * It declares 33 args, all with a trailing =. Of these, 15 are string, 16 are boolean,
     * position is Object and danmuList is Array. initialTime and duration are typed string=, not
     * numbers. Each entry ends with a comma except playBtnPosition, whose fragment closes the
     * array with }],. So a new arg added after it needs that ] moved and a comma inserted, or the
     * joined text stops being valid JSON.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"gesture\",\"value\":\"string=\"},"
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
                    + "{\"name\":\"enableProgressGesture\",\"value\":"
                    + "\"boolean=\"},{\"name\":\"title\",\"value\":"
                    + "\"string=\"},"
                    + "{\"name\":\"enablePlayGesture\",\"value\":"
                    + "\"boolean=\"},{\"name\":\"vslideGestureInFullscreen\","
                    + "\"value\":"
                    + "\"boolean=\"},{\"name\":\"playBtnPosition\",\"value\":"
                    + "\"string=\"}],"
                    + "\"path\":\"/video/update\",\"method\":"
                    + "\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.update\",\"invoke\":"
                    + "\"swan.method.url\"}";
}
