package gamebox;

import android.content.Context;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.UserAccountService;

/**
 * User identification facade.
 * <p/>
 * Delegates to the {@link UserAccountService} obtained via
 * {@link GameBoxManager}.  If no account service is available,
 * all methods fall back to safe defaults
 * (login failure, no user id, etc.).
 */
public final class UserIdProvider {

    /**
     * Whether the user is currently logged in.
     */
    public static boolean isLoggedIn(Context context) {
        // The service is looked up on every call, so each method uses whatever GameBoxManager
        // returns at that moment.
        final UserAccountService svc = GameBoxManager.getAccountService();
        return svc != null && svc.isLoggedIn(context);
    }

    /**
     * Start the login flow.
     */
    public static void login(Context context, final UserAccountService.LoginCallback callback) {
        final UserAccountService svc = GameBoxManager.getAccountService();
        if (svc != null) {
            svc.login(context, callback);
        } else {
            // With no service, failure is reported at once. Unlike logout, the callback must be
            // non-null here.
            callback.onFailure();
        }
    }

    /**
     * Logout.
     */
    public static void logout(Context context, final UserAccountService.LogoutCallback callback) {
        final UserAccountService svc = GameBoxManager.getAccountService();
        if (svc != null) {
            // The callback is passed on directly, so it stays reachable until the logout result
            // arrives.
            svc.logout(context, callback);
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Get the current user id, or {@code null} if no account service is available.
     */
    public static String getUserId(Context context) {
        final UserAccountService svc = GameBoxManager.getAccountService();
        return svc != null ? svc.getUserId(context) : null;
    }

    /**
     * Forwards logout results only while get() still returns the wrapped callback.
     */
    static final class LogoutCallbackHolder extends java.lang.ref.WeakReference<UserAccountService.LogoutCallback>
            implements UserAccountService.LogoutCallback {

        public LogoutCallbackHolder(final UserAccountService.LogoutCallback callback) {
            super(callback);
        }

        @Override
        public final void onSuccess() {
            final UserAccountService.LogoutCallback callback = get();
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public final void onFailure() {
            final UserAccountService.LogoutCallback callback = get();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

}
