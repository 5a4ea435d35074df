package com.baidu.navisdk.framework.interfaces.pronavi;

public interface IBNPreferChangedCallback {
    /**
     * Failure is negative, success is zero and specific errors are positive, so errCode != SUCCEED
     * catches every failure.
     */
    int ERROR_FAULT = -1;

    int SUCCEED = 0;

    /**
     * 偏好和原偏好一致
     */
    int ERROR_PREFER_NOT_CHANGED = 1;

    /**
     * 设置偏好时处于离线,已经设置成偏好但在切到在线之前不会生效
     */
    int ERROR_IS_OFF_LINE = 2;

    /**
     * 设置偏好时重新算路失败
     */
    int ERROR_CALC_FAULT = 3;

    /**
     *
     * @param prefer prefer 目前修改后的偏好
     * @param errCode errCode 0（SUCCEED) 成功，-1（ERROR_FAULT) 失败
     *                      错误码
     *                      1 偏好和原偏好一致
     *                      2 设置偏好时处于离线,已经设置成偏好但在切到在线之前不会生效
     *                      3 设置偏好时重新算路失败
     */
    void preferChangedCallback(int prefer, int errCode);
}
