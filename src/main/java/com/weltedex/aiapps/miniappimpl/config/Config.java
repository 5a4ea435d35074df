/*
 * Answers the mini-app SDK's ConfigProvider queries with fixed values: app key, sign-key prefix
 * and suffix, channel, release host, version, and feature flags. Only the two display-ratio
 * methods compute anything. getPixRadio reads the top web view's scale and falls back to screen
 * density, and getDensityDpiRadio inverts that result and adds 0.15 when a presentation is shown
 * or GaldeRa is not connected. Device ids come from the CUID through the GaldeRa context, and the
 * UUID comes from the app runtime context. No fields change and init does nothing, so methods may
 * be called in any order.
 */
package com.weltedex.aiapps.miniappimpl.config;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.android.common.util.CommonParam;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.device.api.DeviceIdProvider;
import com.baidu.iov.aiapp.adapter.config.api.ConfigProvider;
import com.baidu.iov.aiapp.adapter.config.model.FontSize;
import com.baidu.iov.aiapp.adapter.config.model.PayType;
import com.baidu.iov.aiapp.adapter.config.model.ScreenArc;
import galdera.multi.MultiScreenManager;
import galdera.multi.screen.SwanDisplayManager;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.uuid.UuidManager;

/**
 * 实现小程序所需要的sdk接口
 */
@Keep
@Service
@Singleton
public class Config implements ConfigProvider {

    /**
     * 放置appkey
     */
    private static final String GALDERA_AK = "YOUR_APP_KEY";

    /**
     * 放置前缀
     */
    private static final String GALDERA_SIGN_KEY_PREFIX = "YOUR_SIGN_KEY_PREFIX";

    /**
     * 放置后缀
     */
    private static final String GALDERA_SIGN_KEY_SUFFIX = "YOUR_SIGN_KEY_SUFFIX";

    private static final String GALDERA_DEFAULT_CHANNEL = "123";

    private final static String HOST_DEBUG = "http://dev-machine.example:8100";
    private final static String HOST_SANDBOX = "https://sandbox-vehicle.example";
    private final static String HOST_RELEASE = "https://applets.example";
    public static final String TAG = "Config";

    @Override
    public float getPixRadio() {
        // -1 means no ratio has been read yet. A web-view scale at or below 1 is not used and
        // triggers the density fallback.
        float ratio = -1;
        // The whole chain is guarded because any link, such as a missing top fragment or web view,
        // throws. A failure leaves ratio at -1.
        try {
            ratio = LifecycleManager.getInstance().getTopFragment().getWebViewManager().getWebView().getScale();
            LogUtil2.info(TAG, "pixRadio from getWebView " + ratio);
        } catch (Throwable e) {
        }
        // Example: a web-view scale of 1.0 passes this test, so densityDpi 320 gives 320 / 160 =
        // 2.0, where 160 is Android's baseline density.
        if (ratio <= 1) {
            try {
                ratio = GaldeRaContext.getInstance().getResources().getDisplayMetrics().densityDpi / 160f;
                LogUtil2.info(TAG, "pixRadio from densityDpi " + ratio);
            } catch (Throwable e) {
            }
        }
        // Only exactly 0 is replaced, for example densityDpi 0 giving 0 / 160 = 0, which becomes
        // 2. Without this, 1 / ratio in getDensityDpiRadio would be infinite.
        if (ratio == 0) {
            ratio = 2f;
        }
        return ratio;
    }

    @Override
    public float getDensityDpiRadio() {
        // This is the inverse of the pixel ratio. For example, ratio 2 gives 0.5, which becomes
        // 0.65 while a presentation is shown or GaldeRa is disconnected.
        float rs = 1 / getPixRadio();
        // 副屏展示中或carlife未连接时，额外放大0.15
        if (SwanDisplayManager.getInstance().isPresentationShown() || !MultiScreenManager.getInstance().getGalderaIsConnect()) {
            rs += 0.15f;
        }
        LogUtil2.info(TAG, "pixRadio rs =====" + rs);
        return rs;
    }

    @Override
    public void init(Context context) {
        // no-ops
    }

    @Override
    public String getAk() {
        return GALDERA_AK;
    }

    /**
     * The context argument is ignored; the CUID is always read through the GaldeRa context.
     */
    @Override
    public String getDeviceId(Context context) {
        return CommonParam.getCUID(GaldeRaContext.getInstance());
    }

    @Override
    public void getDeviceId(DeviceIdProvider.DeviceIdCallback callback, Context context) {
        // A null callback is skipped. Otherwise success is reported synchronously with the same
        // CUID that getDeviceId(Context) returns, and no failure is ever reported.
        if (callback != null) {
            callback.onSuccess(getDeviceId(context));
        }
    }

    @Override
    public String getPrefix() {
        return GALDERA_SIGN_KEY_PREFIX;
    }

    @Override
    public String getSuffix() {
        return GALDERA_SIGN_KEY_SUFFIX;
    }

    @Override
    public String getChanel() {
        return GALDERA_DEFAULT_CHANNEL;
    }

    @Override
    public String getHost() {
        return HOST_RELEASE;
    }

    @Override
    public String getVersionName() {
        return "1.0";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getUUID() {
        // The UUID is keyed to the AppRuntime application context, unlike getDeviceId, which goes
        // through the GaldeRa context.
        return UuidManager.getInstance(AppRuntime.getAppContext()).getUUID();
    }

    @Override
    public String getOAID(Context context) {
        // OAID and Android id are reported as empty strings rather than null.
        return "";
    }

    @Override
    public String getAndroidId(Context context) {
        return "";
    }

    @Override
    public boolean isSupportT7() {
        return true;
    }

    @Override
    public boolean isSupportV8() {
        return true;
    }

    @Override
    public boolean isSurpportInlineInput() {
        return true;
    }

    @Override
    public boolean isSurpportInlineVideo() {
        return true;
    }

    @Override
    public boolean isSurpportInlineTextarea() {
        return true;
    }

    @Override
    public boolean isOpenSkinSupport() {
        return false;
    }

    @Override
    public boolean isOpenTouchAnimation() {
        return false;
    }

    @Override
    public boolean isHideVideo() {
        return true;
    }

    @Override
    public PayType getPayType() {
        return PayType.APP;
    }

    @Override
    public boolean isOpenPreload() {
        return true;
    }

    @Override
    public boolean needSelfStart() {
        return false;
    }

    @Override
    public boolean isSpecialScreen() {
        return false;
    }

    @Override
    public ScreenArc getScreenArc() {
        // Callers receive null here and from getBrand, so they must handle a missing value.
        return null;
    }

    @Override
    public FontSize getFontSize() {
        return FontSize.TEXT_SIZE_MIDDLE;
    }

    @Override
    public boolean forceChangeRatio() {
        return true;
    }

    @Override
    public boolean isNeedDownload() {
        return false;
    }

    @Override
    public boolean isLowCpu() {
        return true;
    }

    @Override
    public boolean isOpenSelfAdapter() {
        return true;
    }

    @Override
    public String getBrand() {
        return null;
    }

}
