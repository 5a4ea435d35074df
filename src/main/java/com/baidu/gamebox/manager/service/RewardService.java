package com.baidu.gamebox.manager.service;

import android.app.Activity;
import android.content.Context;

/**
 * 激励服务
 */
public interface RewardService {

    /**
     * 请求奖励接口
     *
     * @param activity   当前Activity
     * @param rewardKey 申请key
     * @param amount     申请数量
     * @return boolean 申请成功或失败
     */
    boolean requestReward(Activity activity, String rewardKey, int amount);


    /**
     * 显示激励广告
     */
    boolean showRewardAd(Activity activity, String rewardKey, long rewardAmount);

    /**
     * 获取奖励数量
     */
    long getRewardCount(Context context, String rewardKey, long defaultValue);
}
