// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2;

public class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    private final SapiAccountService accountService = new SapiAccountService();

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    /** The signed-out session: no bduss. */
    public SapiAccount getSession() {
        return new SapiAccount();
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }
}
