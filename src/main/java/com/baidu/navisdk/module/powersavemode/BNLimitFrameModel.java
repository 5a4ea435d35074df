/*
 * Holds battery-level ranges with frame caps parsed from a configuration Bundle and maps a level
 * to a cap. parseData reads a switch flag and item_size items, each keyed by its index with max,
 * min and fps suffixes; getLimitFps returns the fps of the first range holding the level, or 0
 * when disabled, never parsed, negative or unmatched.
 */
package com.baidu.navisdk.module.powersavemode;

import android.os.Bundle;

import com.baidu.navisdk.util.common.LogUtil;

public class BNLimitFrameModel {

    /**
     * Inclusive level range from mMinLevel to mMaxLevel and the cap used inside it.
     */
    static class LimitFrameInfo {
        int mMaxLevel = 0;
        int mMinLevel = 0;
        int mFps = 0;
    }

    private boolean mSwitch = false;
    private LimitFrameInfo mLimitFrameInfos[] = null;

    public void parseData(Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LimitFrame", "bundle :" + bundle.toString());
        }
        int switchOn = bundle.getInt("switch", 0);
        mSwitch = (switchOn == 1) ? true : false;
        // The count is read as a double and truncated, so 2.0 gives two items.
        int itemSize = (int) bundle.getDouble("item_size", 0);
        // Fewer than one item turns the feature off even when the switch flag is 1.
        if (itemSize < 1) {
            mSwitch = false;
        }
        // When the switch is off the previous array is kept, but getLimitFps still returns 0
        // because of mSwitch.
        if (mSwitch) {
            mLimitFrameInfos = new LimitFrameInfo[itemSize];
            for (int i = 0; i < itemSize; i++) {
                if (i < mLimitFrameInfos.length) {
                    mLimitFrameInfos[i] = new LimitFrameInfo();
                    mLimitFrameInfos[i].mMaxLevel = (int) bundle.getDouble((i + "_brange_max"), 0);
                    mLimitFrameInfos[i].mMinLevel = (int) bundle.getDouble((i + "_brange_min"), 0);
                    mLimitFrameInfos[i].mFps = (int) bundle.getDouble((i + "_brange_fps"), 0);
                }
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("LimitFrame", "switch is close");
            }
        }
    }

    public int getLimitFps(int level) {
        if (mLimitFrameInfos == null) {
            return 0;
        }
        if (!mSwitch) {
            return 0;
        }
        if (level < 0) {
            return 0;
        }
        // With overlapping ranges the earlier item wins: items 0-20 at 15 and 10-50 at 30 give 15
        // for level 15.
        for (LimitFrameInfo info : mLimitFrameInfos) {
            if (info != null) {
                if (info.mMaxLevel >= level && info.mMinLevel <= level) {
                    return info.mFps;
                }
            }
        }
        return 0;
    }
}
