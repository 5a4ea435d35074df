// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.result;

/** A user-info request's result: the user's portrait and masked phone number (none: not signed in). */
public class GetUserInfoResult extends SapiResult {
    public String portraitHttps;
    public String secureMobile;
}
