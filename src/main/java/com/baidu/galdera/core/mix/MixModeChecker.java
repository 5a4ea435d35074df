/*
 * Decides which mix mode applies by combining GaldeRaSdk build and connection flags with a cached
 * check for the Samsung carlink package. Samsung mix needs a Samsung build and that package
 * installed; manufacturer mix needs a ready platform or a vivo build. The connected and
 * not-connected variants AND these with GaldeRaSdk.isConnected. It also holds the connect type
 * that MixConnectManager.onConnectAttached writes and onStateChanged reads.
 */
package com.baidu.galdera.core.mix;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.util.List;

public class MixModeChecker {

    private static class InstanceHolder {
        private static final MixModeChecker INSTANCE = new MixModeChecker();
    }

    public static MixModeChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * -1 until MixConnectManager.onConnectAttached stores the Intent's usb_type, which can itself
     * be -1.
     */
    private int connectType = -1;
    public static final String SAMSUNG_CARLINK_PACKAGE = "com.samsung.android.carlink";
    /**
     * null means not yet checked. After the first check it holds the result for the life of the
     * singleton.
     */
    private Boolean samsungCarlinkInstalled = null;

    private MixModeChecker() {
    }

    /**
     * 判断是否是mix模式，且mix连接成功的
     */
    public boolean isMixConnected() {
        // True if either the Samsung or the manufacturer variant is connected, with Samsung
        // checked first.
        return isSamsungMixConnected() || isManufacturerMixConnected();
    }

    /**
     * 判断是否是三星mix模式且连接成功
     */
    public boolean isSamsungMixConnected() {
        return GaldeRaSdk.getInstance().isConnected() && isMix4Samsung();
    }

    /** Mixed with the phone maker's (Samsung) car link, the other half of the focus being on that side. */
    public boolean isDeviceMixConnected() {
        return isSamsungMixConnected();
    }

    /**
     * 判断是否是厂商mix模式且连接成功
     */
    public boolean isManufacturerMixConnected() {
        return GaldeRaSdk.getInstance().isConnected() && isMix4Manufacturer();
    }

    /**
     * 判断是否是mix模式
     */
    public boolean isMixSupported() {
        return isMix4Samsung() || isMix4Manufacturer();
    }

    /**
     * 是否是三星mix模式
     */
    public boolean isMix4Samsung() {
        return GaldeRaSdk.getInstance().isSamsungBuild() && isSamsungCarlinkInstalled();
    }

    /**
     * 是否是厂商mix模式
     */
    public boolean isMix4Manufacturer() {
        // Either condition is enough, so a vivo build counts even when isPlatformReady is false.
        return GaldeRaSdk.getInstance().isPlatformReady() ||
                (GaldeRaSdk.getInstance().isVivoBuild());
    }

    /** The Samsung mix variant (its own feedback service avatar): Samsung mix mode, as isMix4Samsung. */
    public boolean isMixVariant() {
        return isMix4Samsung();
    }

    /**
     * 判断是否是mix模式，且mix连接未成功的
     */
    public boolean isMixNotConnected() {
        return isSamsungNotAttached() || isManufacturerNotAttached();
    }

    /**
     * 判断是否是三星mix模式且未连接成功
     */
    public boolean isSamsungNotAttached() {
        return !GaldeRaSdk.getInstance().isConnected() && isMix4Samsung();
    }

    /**
     * 判断是否是厂商mix模式且未连接成功
     */
    public boolean isManufacturerNotAttached() {
        // Checks only the vivo build, not isPlatformReady. A disconnected non-vivo build with a
        // ready platform therefore gives false here even though isMix4Manufacturer is true.
        return !GaldeRaSdk.getInstance().isConnected() && GaldeRaSdk.getInstance().isVivoBuild();
    }

    /**
     * 获取当前连接类型
     */
    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int type) {
        connectType = type;
    }

    /**
     * 获取三星carlink是否安装
     */
    public Boolean isSamsungCarlinkInstalled() {
        // An install or uninstall after the first call is not seen, because the cached value is
        // returned from then on.
        if (samsungCarlinkInstalled == null){
            samsungCarlinkInstalled = checkSamsungCarlinkInstalled();
        }
        return samsungCarlinkInstalled;
    }

    /**
     * 检测三星carlink是否安装
     */
    private boolean checkSamsungCarlinkInstalled() {
        final PackageManager pm = GaldeRaContext.getInstance().getPackageManager();
        try {
            // Scans the full installed-package list for an exact package-name match.
            final List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (SAMSUNG_CARLINK_PACKAGE.equals(packageInfo.packageName)){
                    return true;
                }
            }
        } catch (final Exception e) {
        }
        return false;
    }
}
