/*
 * Caches a member access token for the process and runs member queries with it. requestToken
 * returns the cached token, or gets a login token from UserSession and a session token from the
 * account service. It exchanges both through MemberApi on the shared executor and stores the
 * result. queryMemberInfo and reduceRemainTime do nothing until a token is cached, run on the
 * executor, and each uses its own flag to skip a request while one of the same kind is in flight.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.UserAccountService;

public class TokenManager {

    private Context appContext;
    public String token;
    /**
     * Set while a member-info request runs; a request that finds it set returns without calling
     * its callback.
     */
    private volatile boolean queryingInfo;
    private volatile boolean reducingTime;
    /**
     * Set to true by MemberCenterLauncher just before it opens the member center.
     */
    public boolean memberCenterOpened;
    private static volatile TokenManager instance;

    public interface TokenCallback {
        void onToken(String token);
    }

    public interface MemberInfoCallback {
        void onResult(MemberInfo info);
    }

    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context);
                }
            }
        }
        return instance;
    }

    private TokenManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * A cached non-empty token is delivered at once on the caller's thread. A fetched one is
     * delivered on an executor thread, and a login failure clears the cache and delivers null. The
     * stored result may be null or empty if the exchange fails, and then the next call fetches
     * again.
     */
    public final void requestToken(final TokenCallback callback) {
        if (!TextUtils.isEmpty(this.token)) {
            callback.onToken(this.token);
            return;
        }
        UserSession.getInstance(this.appContext).ensureAccessToken(new UserAccountService.LoginCallback() {
            @Override
            public final void onSuccess(final String loginToken) {
                final String sessionToken;
                Context context = TokenManager.this.appContext;
                UserAccountService accountService = GameBoxManager.getAccountService();
                if (accountService != null) {
                    sessionToken = accountService.getSessionToken(context);
                } else {
                    sessionToken = null;
                }
                EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
                    @Override
                    public final void run() {
                        TokenManager.this.token = MemberApi.fetchAccessToken(TokenManager.this.appContext, loginToken, sessionToken);
                        if (callback != null) {
                            StringBuilder sb = new StringBuilder("tokenLogin: ");
                            sb.append(TokenManager.this.token);
                            callback.onToken(TokenManager.this.token);
                        }
                    }
                });
            }

            @Override
            public final void onFailure() {
                TokenManager.this.token = null;
                if (callback != null) {
                    callback.onToken(null);
                }
            }
        });
    }

    /**
     * Without a cached token nothing is sent and the callback is never called. The callback runs
     * on the executor thread and may receive null on failure.
     */
    public final void queryMemberInfo(final String pkg, final MemberInfoCallback memberInfoCallback) {
        if (!TextUtils.isEmpty(this.token)) {
            EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
                @Override
                public final void run() {
                    if (queryingInfo) {
                        return;
                    }
                    queryingInfo = true;
                    MemberInfo memberInfo = MemberApi.getMemberInfo(TokenManager.this.appContext, pkg, TokenManager.this.token);
                    if (memberInfoCallback != null) {
                        memberInfoCallback.onResult(memberInfo);
                    }
                    queryingInfo = false;
                }
            });
        }
    }

    /**
     * Same guard and threading as queryMemberInfo, but with its own flag, so a time charge and an
     * info query can run at the same time.
     */
    public final void reduceRemainTime(final String pkg, final long timeReduced, final boolean flag, final boolean isExit, final MemberInfoCallback memberInfoCallback) {
        if (!TextUtils.isEmpty(this.token)) {
            EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
                @Override
                public final void run() {
                    if (reducingTime) {
                        return;
                    }
                    reducingTime = true;
                    MemberInfo reduceRemainTime = MemberApi.reduceRemainTime(TokenManager.this.appContext, pkg, TokenManager.this.token, timeReduced, flag, isExit);
                    if (memberInfoCallback != null) {
                        memberInfoCallback.onResult(reduceRemainTime);
                    }
                    reducingTime = false;
                }
            });
        }
    }
}
