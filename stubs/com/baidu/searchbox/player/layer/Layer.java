// Stand-in for the feed video player library's layer (the maker's player library is not here): one view stacked
// in the player's layer container, bound to its session's state.
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.session.PlayerState;

public class Layer {
    protected PlayerState mSessionInfo;
    private View mContentView;

    public void bindSessionInfo(PlayerState sessionInfo) {
        mSessionInfo = sessionInfo;
    }

    public View getContentView() {
        return mContentView;
    }

    /** The view is made the first time the layer enters a container. */
    View attachContext(Context context) {
        if (mContentView == null) {
            mContentView = onCreateContentView(context);
        }
        return mContentView;
    }

    protected View onCreateContentView(Context context) {
        return new FrameLayout(context);
    }

    public void onVideoEvent(VideoEvent event) {
    }
}
