package com.baidu.iov.aiapp.adapter.account.api;

/**
 * 用户实名认证状态
 *
 */
public interface RealNameStatus {
    /**
     * 返回是否完成了初级实名认证
     * @return 是否实名
     */
    boolean isJuniorRealName();

    /**
     * 返回是否完成了高级实名认证
     * @return 是否实名
     */
    boolean isSeniorRealName();
}
