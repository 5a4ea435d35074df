package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's user-info result (the SDK is not available here). Only the field the app reads.
 * Nothing makes one: with no sign-in, user info never arrives.
 */
public class GetUserInfoResult {
    public String portraitHttps;
}
