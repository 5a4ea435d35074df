package com.baidu.iov.aiapp.adapter.account.model;

/**
 * 用户信息
 *
 */
public  class UserProfile {

    /**
     * 显示名称
     */
    public  String displayName;
    /**
     * 头像URL
     */
    public  String avatarUrl;

}
