/*
 * Carries a drive score value posted as an event by BNUserDataManager.
 */
package com.baidu.navisdk.module.diyspeak;

public class BNEventDriveScore {
    public int mScore;

    public BNEventDriveScore(int score) {
        mScore = score;
    }
}
