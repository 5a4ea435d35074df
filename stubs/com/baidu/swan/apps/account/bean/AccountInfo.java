// Stand-in for the mini-app runtime's account record (the sign-in runtime is not here): name and picture of the
// signed-in user; nobody is signed in, so they stay empty.
package com.baidu.swan.apps.account.bean;

public class AccountInfo {
    public String avatarUrl;
    public String displayName;
}
