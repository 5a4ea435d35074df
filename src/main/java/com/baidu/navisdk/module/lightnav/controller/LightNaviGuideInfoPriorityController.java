/*
 * Tracks which guidance info currently holds the display as a type and subtype pair, and decides
 * whether a new type may replace it. Callers check canShow or canHideYlw and then record the
 * winner with update, which itself checks nothing. reset sets the pair to -300 with subtype -1.
 */
package com.baidu.navisdk.module.lightnav.controller;

import com.baidu.navisdk.util.common.LogUtil;

public class LightNaviGuideInfoPriorityController {
    public static final String TAG = "LightNaviGuideInfoPriorityController";
    private int curType;
    private int curSubType;

    public LightNaviGuideInfoPriorityController() {
        reset();
    }

    public void reset() {
        update(-300, -1);
    }

    public void update(final int type) {
        update(type, -1);
    }

    public int getCurType() {
        LogUtil.e(TAG, "curType = " + curType);
        return this.curType;
    }

    public int getCurSubType() {
        LogUtil.e(TAG, "curSubType = " + curSubType);
        return this.curSubType;
    }

    public void update(final int type, final int subType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update type = " + type + ", subType = " + subType + ", curType = " + curType +
                    ", curSubType = " + curSubType);
        }
        curType = type;
        curSubType = subType;
    }

    public boolean canShow(final int type) {
        return canShow(type, -1);
    }

    /**
     * A type at least as high as the current one may show, except type 100 with subtype 0, which
     * needs the same pair or a current type of -100, -200 or -300. A lower type shows only over
     * 100/0. Example: a current pair of 100/1 blocks type 50, while 100/0 lets it through.
     */
    public boolean canShow(final int type, final int subType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "canShow type = " + type + ", subType = " + subType + ", curType = " + curType +
                    ", curSubType = " + curSubType);
        }
        if (type >= curType) {
            // type 100、subType 0 只在相同信息或 -100、-200、-300 等级时显示
            if (type == 100 && subType == 0) {
                return (curType == type && curSubType == subType) || curType == -100
                        || curType == -200 || curType == -300;
            }
            return true;
        } else {
            return curType == 100 && curSubType == 0;
        }
    }

    /**
     * Returns false only when the current pair is -50/2 and type is not 2.
     */
    public boolean canHideYlw(final int type) {
        // 当前为 -50 等级且子类型为 2 时，只有同一子类型才能隐藏
        if (curType == -50) {
            if (curSubType == 2) {
                return type == 2;
            }
        }
        return true;
    }

    /**
     * Checks a -50 entry, with the argument used as its subtype.
     */
    public boolean canShowYlw(final int type) {
        return canShow(-50, type);
    }


    public boolean isGuideShowing() {
        return curType == 100 || curType == 100 ||  curType == 100;
    }

    public boolean isGpsWeekShowing() {
        return curType == -50 && curSubType == 2;
    }

    public void release() {
        LogUtil.e(TAG, "release");
    }
}
