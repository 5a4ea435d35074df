package com.baidu.carlife.listener;

/**
 * 驾驶监听器
 */
public interface DrivingListener {

    /**
     * 正在驾驶回调
     */
    public void driving();

    /**
     * 停止驾驶回调
     */
    public void stopDriving();

}
