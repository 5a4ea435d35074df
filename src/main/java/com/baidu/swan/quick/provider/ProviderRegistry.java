/*
 * Static registry that maps each provider interface to a concrete instance taken from account,
 * car-info, config and navigation singletons, annotated for injection. init initializes the
 * config, session, phone and token providers in that order. reset clears session, phone and token
 * but leaves the config provider untouched. Each getter returns the factory's instance on every
 * call and caches nothing here.
 */
package com.baidu.swan.quick.provider;

import android.content.Context;

import com.baidu.iov.car.CarInfoBridgeHolder;
import com.baidu.pyramid.annotation.Autowired;
import com.baidu.pyramid.annotation.Inject;
import com.baidu.swan.account.BdussServiceFactory;
import com.baidu.swan.account.PhoneNumberServiceFactory;
import com.baidu.swan.account.SessionValueServiceFactory;
import com.baidu.swan.apps.adapter.provider.AppProvider;
import com.baidu.swan.apps.adaptation.navi.NaviService;
import com.baidu.swan.config.SwanConfigProvider;
import com.weltedex.aiapps.miniappimpl.config.IOVConfigHolder;
import com.weltedex.aiapps.miniappimpl.navi.MapNaviHolder;

/**
 * 数据提供者注册类，用于统一注册和管理各数据提供者
 */

@Autowired
public final class ProviderRegistry {

    /**
     * 获取PhoneProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static PhoneProvider getPhoneProvider() {
        return PhoneNumberServiceFactory.getInstance();
    }

    /**
     * 获取TokenProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static TokenProvider getTokenProvider() {
        return SessionValueServiceFactory.getInstance();
    }

    /**
     * 获取AppProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static AppProvider getAppProvider() {
        return CarInfoBridgeHolder.getInstance();
    }

    /**
     * 获取SessionProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static SessionProvider getSessionProvider() {
        return BdussServiceFactory.getInstance();
    }

    /**
     * 获取ConfigProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static SwanConfigProvider getConfigProvider() {
        return IOVConfigHolder.getIovConfig();
    }

    /**
     * 获取NaviProvider实例
     *
     * @return 数据提供者实例
     */
    @Inject
    public static NaviService getNaviProvider() {
        return MapNaviHolder.getMapNavi();
    }

    /**
     * 初始化，按顺序串行执行
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Config comes ahead of the account-related providers. Calls run one after another on the
        // caller's thread, so an exception stops the remaining ones.
        getConfigProvider().init(context);
        getSessionProvider().init(context);
        getPhoneProvider().init(context);
        getTokenProvider().init(context);
    }

    /**
     * The app and navigation providers are neither initialized nor reset here.
     */
    public static void reset() {
        getSessionProvider().reset();
        getPhoneProvider().reset();
        getTokenProvider().reset();
    }
}
