// Stand-in for the feed video player library's session state (the maker's player library is not here): the
// status a session is in.
package com.baidu.searchbox.player.session;

import com.baidu.searchbox.player.constants.PlayerStatus;

public class PlayerState {
    private PlayerStatus mStatus = PlayerStatus.IDLE;

    public PlayerStatus getStatus() {
        return mStatus;
    }

    public void update(PlayerStatus status) {
        mStatus = status;
    }
}
