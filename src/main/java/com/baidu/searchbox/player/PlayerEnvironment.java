/*
 * Holds process-wide static player settings: the application context, debug flag, screen side
 * lengths, crash-reporting type, and the player config and kernel provider. Callers should set the
 * context before init, because init only measures the screen when a context is present. The
 * crashpad installers also pass that context, and a device ID taken from it, to e_2.a. The config
 * and kernel getters create defaults on first use unless a setter has already supplied one.
 */
package com.baidu.searchbox.player;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.baidu.android.common.util.DeviceId;
import com.baidu.cyberplayer.sdk.e_2;
import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.config.DefaultPlayerConfig;
import com.baidu.searchbox.player.config.PlayerConfig;
import com.baidu.searchbox.player.kernel.DefaultKernelProvider;
import com.baidu.searchbox.player.kernel.KernelProvider;
import com.baidu.searchbox.player.remote.BDRemotePlayerService;

import java.util.HashMap;
import java.util.Map;

public class PlayerEnvironment {

    /**
     * Both stay 0 until init runs with a context set; a 1080x2340 display yields a short side of
     * 1080 and a long side of 2340, whatever the orientation.
     */
    public static int screenShortSide = 0;
    public static int screenLongSide = 0;

    private static PlayerConfig config;
    private static KernelProvider kernel;

    private static Context appContext;

    private static boolean debugMode;

    public static int sdkType = 31;

    @PublicMethod
    public static void init(boolean isDebugMode) {
        setDebugMode(isDebugMode);
        if (appContext != null) {
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            screenShortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            screenLongSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    @PublicMethod
    public static void installCrashpad() {
        installCrashpadService(true);
    }

    /**
     * @param installService 是否安装Service进程，true：安装
     */
    @PublicMethod
    public static void installCrashpadService(boolean installService) {
        // Installation is skipped when e_2.kY returns true for sdkType.
        if (e_2.kY(sdkType)) {
            return;
        }
        final Context context = getAppContext();
        Map<String, String> customMap = new HashMap<>();
        customMap.put("crashpad_install_type", "2");
        // BDRemotePlayerService is passed only when installService is true; otherwise null is
        // passed.
        e_2.a(context, DeviceId.getCUID(context), null, sdkType,
                installService ? BDRemotePlayerService.class : null, customMap, null);
    }

    /**
     * @param installService true：安装Service进程
     * @param customArgs     自定义信息
     */
    @PublicMethod
    public static void installCrashpadWithCallback(boolean installService, int category, Map<String, String> customArgs,
                                                   e_2.b_2 callback) {
        // Unlike installCrashpadService, both the check and the install use the caller's category
        // instead of sdkType, and the caller's map and callback go straight to e_2.a.
        if (e_2.kY(category)) {
            return;
        }
        final Context context = getAppContext();
        e_2.a(context, DeviceId.getCUID(context), null, category,
                installService ? BDRemotePlayerService.class : null, customArgs, callback);
    }

    /**
     * @param context 应用上下文
     */
    @PublicMethod
    public static void setAppContext(@NonNull Context context) {
        appContext = context;
    }

    @PublicMethod
    public static Context getAppContext() {
        return appContext;
    }

    @PublicMethod
    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    @PublicMethod
    public static boolean isDebug() {
        return debugMode;
    }

    @NonNull
    @PublicMethod
    public static PlayerConfig getConfig() {
        // A config set through setConfig before this call is kept; otherwise a DefaultPlayerConfig
        // is created once and reused.
        if (config == null) {
            config = new DefaultPlayerConfig();
        }
        return config;
    }

    /**
     * @param playerConfig 播放器配置
     */
    @PublicMethod
    public static void setConfig(@NonNull PlayerConfig playerConfig) {
        config = playerConfig;
    }

    @NonNull
    @PublicMethod
    public static KernelProvider getKernel() {
        // The same lazy default applies here, with DefaultKernelProvider used unless setKernel ran
        // first.
        if (kernel == null) {
            kernel = new DefaultKernelProvider();
        }
        return kernel;
    }

    /**
     * @param playerKernel 播放器内核
     */
    @PublicMethod
    public static void setKernel(@NonNull KernelProvider playerKernel) {
        kernel = playerKernel;
    }


}
