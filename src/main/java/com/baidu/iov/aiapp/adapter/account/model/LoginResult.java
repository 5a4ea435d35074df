/*
 * Plain data holder whose public fields are set directly after login.
 */
package com.baidu.iov.aiapp.adapter.account.model;

/**
 * 登录后返回数据，包括登录结果、实名认证结果
 *
 */
public class LoginResult {
    public boolean juniorRealNameSuc;
    public boolean seniorRealNameSuc;
    public String callbackkey;
}
