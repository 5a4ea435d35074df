package com.baidu.swan.account;

import com.baidu.swan.apps.a.b.a_2;
import com.baidu.swan.apps.adapter.AccountCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session for the mini-app runtime, built from the host's account; listeners wait for it to
 * change.
 */
public final class AccountSessionManager {
    private static final AccountSessionManager INSTANCE = new AccountSessionManager();

    private final List<AccountCallback> listeners = new ArrayList<>();

    private AccountSessionManager() {
    }

    public static AccountSessionManager getInstance() {
        return INSTANCE;
    }

    /** The session of the signed-in user; null while nobody is signed in. */
    public a_2 getSession() {
        String uid = AccountInfoManager.getInstance().getAccountInfo().uid;
        if (uid == null) {
            return null;
        }
        a_2 session = new a_2();
        session.uid = uid;
        return session;
    }

    public void onSessionChanged(AccountCallback callback) {
        if (callback != null) {
            listeners.add(callback);
        }
    }
}
