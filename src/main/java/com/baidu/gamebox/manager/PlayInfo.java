/*
 * ak, appKey and gameId are fixed by create, while channel and three extras are set through
 * chainable with methods that mutate and return the same instance; GameBoxManager.launchGame reads
 * the fields directly.
 */
package com.baidu.gamebox.manager;

public class PlayInfo {
    final String gameId;
    final String ak;
    final String appKey;
    String channel;
    String extraData1;
    String extraData2;
    String extraData3;

    private PlayInfo(String ak, String appKey, String gameId) {
        this.ak = ak;
        this.appKey = appKey;
        this.gameId = gameId;
    }

    public static PlayInfo create(String ak, String appKey, String gameId) {
        return new PlayInfo(ak, appKey, gameId);
    }

    public PlayInfo withExtras(String extra1, String extra2, String extra3) {
        this.extraData1 = extra1;
        this.extraData2 = extra2;
        this.extraData3 = extra3;
        return this;
    }

    public PlayInfo withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Returns the default Object form, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
