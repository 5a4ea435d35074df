// Stand-in for the mini-app runtime's authorization request; its Result is the granted scope's data (type only).
package com.baidu.swan.apps.setting.oauth.request;

public class AuthorizeRequest {

    public static class Result {
    }
}
