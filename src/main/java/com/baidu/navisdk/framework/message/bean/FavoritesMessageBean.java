/*
 * Message carrying a collect result and whether to play an animation, with the base type fixed to
 * -1.
 */
package com.baidu.navisdk.framework.message.bean;

/**
 * 携带是否收藏和是否播放动画的消息
 */
public class FavoritesMessageBean extends BNMessageBeanBase {
    public static final int COLLECTED = 1;
    public static final int NOT_COLLECT = 2;
    /**
     * Meant to hold COLLECTED (1) or NOT_COLLECT (2), but the constructor accepts any int.
     */
    private int mResult;
    private boolean mAnimate;

    public FavoritesMessageBean(int result, boolean animate) {
        super(-1);
        mResult = result;
        mAnimate = animate;
    }

    public int getResult() {
        return mResult;
    }

    public boolean getAnimate() {
        return mAnimate;
    }


}
