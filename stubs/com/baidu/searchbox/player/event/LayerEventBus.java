// Stand-in for the feed video player library's layer event bus (the maker's player library is not here): bound
// to one session's state; a stop or release ends it.
package com.baidu.searchbox.player.event;

import com.baidu.searchbox.player.session.PlayerState;
import com.baidu.searchbox.player.utils.BdVideoLog;

public class LayerEventBus {
    private PlayerState mInfo;

    public void attachInfo(PlayerState info) {
        mInfo = info;
    }

    public void stopWithType(int type) {
        BdVideoLog.d("layer events stop, type " + type + ", status " + (mInfo == null ? null : mInfo.getStatus()));
    }

    public void release() {
        mInfo = null;
    }
}
