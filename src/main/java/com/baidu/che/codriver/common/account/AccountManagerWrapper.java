package com.baidu.che.codriver.common.account;

/**
 * Holds the current account (set by the account manager each time the car's account service reports one).
 */
public class AccountManagerWrapper {
    private static final AccountManagerWrapper INSTANCE = new AccountManagerWrapper();
    private volatile IAccount mAccount;

    public static AccountManagerWrapper getInstance() {
        return INSTANCE;
    }

    public void setIAccount(IAccount account) {
        mAccount = account;
    }

    public IAccount getIAccount() {
        return mAccount;
    }
}
