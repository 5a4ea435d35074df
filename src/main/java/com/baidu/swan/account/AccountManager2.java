/*
 * Holds one shared account object that forwards every login query and logout to an AccountProvider
 * supplied through setProvider. Until a provider is set, the getters return "", false or a new
 * empty UserProfile instead of failing, so createSessionInfo and callers elsewhere can run at any
 * time. Listeners are kept in a local list, while notifyListeners asks the provider to notify its
 * own. The on... hooks near the end have empty bodies.
 */
package com.baidu.swan.account;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.account.model.UserProfile;
import com.baidu.iov.aiapp.adapter.account.api.AccountService;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.swan.apps.SwanAppConfig;

import java.util.ArrayList;

public class AccountManager2 {

    private static final String TAG = "e";
    private final boolean DEBUG = SwanAppConfig.DEBUG;

    /**
     * Null until setProvider runs; every forwarding method checks it, so a null provider means
     * logged-out defaults.
     */
    private AccountProvider provider;
    /**
     * Changed only by addListener and removeListener; ArrayList is not thread-safe, so calls from
     * several threads need outside locking.
     */
    private ArrayList<AccountService.SimpleCallback> listeners = new ArrayList<>();

    /**
     * Holder idiom: class initialization runs once, on the first getInstance call, so concurrent
     * first callers all get the same instance without explicit locks.
     */
    private static class SingletonHolder {
        private static final AccountManager2 INSTANCE = new AccountManager2();
    }

    public static AccountManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加回调
     */
    public void addListener(AccountService.SimpleCallback listener) {
        listeners.add(listener);
    }

    /**
     * 移除回调
     */
    public void removeListener(AccountService.SimpleCallback listener) {
        // ArrayList.remove(Object) drops only the first equal entry, so a listener added twice
        // stays registered once.
        listeners.remove(listener);
    }

    /**
     * Passes null as the callback, which leaves it to the provider to choose which listeners to
     * notify; with no provider nothing happens.
     */
    public void notifyListeners() {
        if (provider != null) {
            provider.notifyListeners(null);
        }
    }

    /**
     * Adds the listener before notifying, so it is already in the local list when the notification
     * starts.
     */
    public void registerListener(AccountService.SimpleCallback listener) {
        addListener(listener);
        notifyListeners();
    }

    /**
     * 创建对象
     */
    public com.baidu.swan.apps.a.b.a_2 createSessionInfo() {
        com.baidu.swan.apps.a.b.a_2 info = new com.baidu.swan.apps.a.b.a_2();
        info.bduss = getBduss();
        UserProfile profile = getUserInfo();
        if (profile != null) {
            info.userDisplayname = profile.displayName;
            info.userPortrait = profile.avatarUrl;
        }
        info.uid = getUid();
        return info;
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        return provider != null && provider.isLogin();
    }

    /**
     * 获取bduss
     */
    public String getBduss() {
        return provider != null ? provider.getBduss() : "";
    }

    /**
     * 获取uid
     */
    public String getUid() {
        return provider != null ? provider.getUid() : "";
    }

    /**
     * 获取用户信息
     */
    public UserProfile getUserInfo() {
        return provider != null ? provider.getUserInfo() : new UserProfile();
    }

    public String getPtoken() {
        return provider != null ? provider.getPtoken() : "";
    }

    /**
     * 获取车信息
     */
    public CarInfo getCarInfo() {
        // Builds a new CarInfo from constant field values on each call and does not consult the
        // provider.
        CarInfo carInfo = new CarInfo();
        carInfo.plateNumber = "\u4eacA12345";
        carInfo.engine = "123456789";
        carInfo.vin = "VIN000000000000";
        carInfo.plateColor = "white";
        return carInfo;
    }

    /**
     * 登出
     */
    public void logout() {
        if (provider != null) {
            provider.logout();
        }
    }

    /**
     * Replaces any earlier provider; passing null returns every getter to its logged-out default.
     */
    public void setProvider(AccountProvider provider) {
        this.provider = provider;
    }

    public void onAccountReady() {
    }

    public void onAccountReset() {
    }

    public void onAccountUpdate(String s, com.baidu.swan.apps.x.a_2 items) {

    }

    public void onContextReady(Context context) {
    }

    public void onSessionChanged(com.baidu.swan.apps.a.b_2 sessionData) {
    }

    /**
     * The provider contract; AccountManager2 itself calls notifyListeners, getBduss, getUserInfo,
     * isLogin, getUid, logout and getPtoken, but not the add, remove or update listener methods.
     */
    public interface AccountProvider {

        /**
         * 添加回调
         */
        void addListener(AccountService.SimpleCallback listener);

        /**
         * 移除回调
         */
        void removeListener(AccountService.SimpleCallback listener);

        /**
         * 更新回调
         */
        void updateListener(AccountService.SimpleCallback listener);

        /**
         * 通知回调
         */
        void notifyListeners(AccountService.SimpleCallback mSimpleCallback);

        /**
         * 获取bduss
         */
        String getBduss();

        /**
         * 获取用户信息
         */
        UserProfile getUserInfo();

        /**
         * 是否登录
         */
        boolean isLogin();

        /**
         * 获取uid
         */
        String getUid();

        /**
         * 退出
         */
        void logout();

        /**
         * 获取ptoken
         */
        String getPtoken();
    }
}
