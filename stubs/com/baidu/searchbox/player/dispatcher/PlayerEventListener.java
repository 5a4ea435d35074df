// Stand-in for the feed video player library's event listener (the maker's player library is not here): it
// follows one session's state while attached.
package com.baidu.searchbox.player.dispatcher;

import com.baidu.searchbox.player.session.PlayerState;

public interface PlayerEventListener {
    void attach(PlayerState sessionInfo);

    void detach();
}
