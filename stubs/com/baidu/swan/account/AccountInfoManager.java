// Stand-in for the mini-app runtime's sign-in account holder (sign-in SDK): nobody is ever signed in, so the
// account has no uid.
package com.baidu.swan.account;

public final class AccountInfoManager {

    private static final AccountInfoManager INSTANCE = new AccountInfoManager();

    private final AccountInfo signedOut = new AccountInfo();

    private AccountInfoManager() {
    }

    public static AccountInfoManager getInstance() {
        return INSTANCE;
    }

    public AccountInfo getAccountInfo() {
        return signedOut;
    }

    /** The host hands over its account ticket; sign-in is refused here, so nobody becomes signed in. */
    public void syncAccountInfo(String accountInfo) {
    }

    public static final class AccountInfo {
        public String uid;
    }
}
