/*
 * Collects several mini-program download items into one request, built either from PackageItem
 * objects or from bare appIds wrapped into new items. Both constructors load the app and package
 * info maps from KeyboardFinishListeners once. They run fillAppInfo on each usable item to set
 * category, version code and sign from local data, then store the item in an insertion-ordered
 * set. Subclasses override fillAppInfo, which is invoked during construction.
 */
package com.baidu.swan.pms.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.swan.pms.PMSConstants;
import com.baidu.swan.pms.database.KeyboardFinishListeners;
import com.baidu.swan.pms.model.PMSAppInfo;
import com.baidu.swan.pms.model.PMSPackageInfo;
import com.baidu.swan.pms.utils.DialogShowHideListener;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 批量包下载请求 用于单次下载请求包含多个包下载任务的情景
 */
public class PackageBatchRequest extends BaseRequest {

    private static final boolean DEBUG = false;
    /**
     * Version code and sign used when no usable local value exists; it matches the 0 a new
     * PackageItem already holds.
     */
    protected static final int DEFAULT_CODE = 0;

    /**
     * 记录具体下载的信息
     */
    private Set<PackageItem> appItems;

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param data 用户传入的小程序包列表
     */
    public PackageBatchRequest(List<PackageItem> data) {
        this(data, null);
    }

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param data          用户传入的小程序包列表
     * @param dialogHelper  用户弹窗帮助类
     */
    public PackageBatchRequest(List<? extends PackageItem> data,
                               @Nullable DialogShowHideListener dialogHelper) {
        // Category is passed as -1. For null or empty input the constructor returns early and
        // appItems stays null.
        super(-1);
        if (data == null || data.isEmpty()) {
            return;
        }
        // LinkedHashSet keeps input order and drops an item equal to one already added (same appId
        // and category), keeping the first.
        this.appItems = new LinkedHashSet<>();
        Map<String, PMSAppInfo> appInfoMap = KeyboardFinishListeners
                .getInstance().getAppInfoMap();
        Map<String, PMSPackageInfo> pkgInfoMap = KeyboardFinishListeners
                .getInstance().getPackageInfoMap();
        for (PackageItem item : data) {
            if (item == null || TextUtils.isEmpty(item.getAppId())) {
                continue;
            }
            // Filling comes before add because it can change category, which feeds hashCode and
            // equals.
            fillAppInfo(appInfoMap, pkgInfoMap, item, dialogHelper);
            this.appItems.add(item);
        }
    }

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param appIds 用户传入的小程序 appId 列表
     */
    public PackageBatchRequest(Collection<String> appIds) {
        this(appIds, null);
    }

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param appIds        用户传入的小程序 appId 列表
     * @param dialogHelper  用户弹窗帮助类
     */
    public PackageBatchRequest(Collection<String> appIds,
                               @Nullable DialogShowHideListener dialogHelper) {
        super(-1);
        if (appIds == null || appIds.isEmpty()) {
            return;
        }
        this.appItems = new LinkedHashSet<>();
        Map<String, PMSAppInfo> appInfoMap = KeyboardFinishListeners
                .getInstance().getAppInfoMap();
        Map<String, PMSPackageInfo> pkgInfoMap = KeyboardFinishListeners
                .getInstance().getPackageInfoMap();
        for (String appId : appIds) {
            if (TextUtils.isEmpty(appId)) {
                continue;
            }
            // Items built from appIds start with category -1, so fillAppInfo leaves their category
            // unchanged.
            PackageItem item = new PackageItem(appId);
            fillAppInfo(appInfoMap, pkgInfoMap, item, dialogHelper);
            this.appItems.add(item);
        }
    }

    /**
     * 通过本地的 appInfo 信息来处理每个 item
     *
     * @param appInfoMap    本地小程序信息
     * @param pkgInfoMap    本地包信息
     * @param item          待处理的下载项
     * @param dialogHelper  dialogHelper
     */
    protected void fillAppInfo(@NonNull Map<String, PMSAppInfo> appInfoMap,
                               @NonNull Map<String, PMSPackageInfo> pkgInfoMap,
                               @NonNull PackageItem item,
                               @Nullable DialogShowHideListener dialogHelper) {
        // Apps missing from the local map keep version code and sign at 0; a key mapped to null
        // also stops here.
        if (appInfoMap.containsKey(item.getAppId())) {
            PMSAppInfo appInfo = appInfoMap.get(item.getAppId());
            if (appInfo == null) {
                return;
            }
            // item 的分类有效时，使用 appInfo 里的分类
            if (item.getCategory() != -1) {
                item.setCategory(appInfo.appCategory);
            }
            // With no local package entry the version code is 0. With no dialogHelper, a local app
            // version of 0, or needsUpdate true, the stored package code is used; otherwise it is
            // 0. Example: dialogHelper present, appInfo.versionCode 12, needsUpdate false gives 0.
            if (!pkgInfoMap.containsKey(item.getAppId())) {
                item.setVersionCode(DEFAULT_CODE);
            } else if (dialogHelper == null || appInfo.versionCode == 0
                    || dialogHelper.needsUpdate(item.getAppId())) {
                // 如果提供了 dialogHelper 且本地有版本号，仅在其确认后才使用本地包的版本号
                PMSPackageInfo curPkgInfo = pkgInfoMap.get(item.getAppId());
                // containsKey can be true while the stored value is null; that case also falls
                // back to 0.
                if (curPkgInfo != null) {
                    item.setVersionCode(curPkgInfo.versionCode);
                } else {
                    item.setVersionCode(DEFAULT_CODE);
                }
            } else {
                item.setVersionCode(DEFAULT_CODE);
            }
            // The stored sign is sent only when the app's recorded protocol version is at least
            // the current one; for example, stored 1 against current 2 sends 0.
            if (appInfo.csProtocolVersion >= PMSConstants.CSProtocol.getVersion()) {
                item.setAppSign(appInfo.appSign);
            } else {
                item.setAppSign(DEFAULT_CODE);
            }
        }
    }

    @Nullable
    public Set<PackageItem> getAppItems() {
        // Null when the constructor got no input; empty when every entry was null or had an empty
        // appId.
        return appItems;
    }

    /**
     * 需下载的小程序包信息
     */
    public static class PackageItem {

        /**
         * 小程序 ID
         */
        private String appId;
        /**
         * 小程序版本号
         */
        private long versionCode;

        // 签名
        private long appSign;
        /**
         * 默认为无效分类（-1）
         */
        private int category = -1;

        /**
         * 版本
         */
        private String mVersion;

        public PackageItem(String appId) {
            this.appId = appId;;
        }

        public PackageItem(String appId, String version) {
            this.appId = appId;
            mVersion = version;
        }

        public PackageItem(String appId, int category) {
            this.appId = appId;
            this.category = category;
        }

        public String getAppId() {
            return appId;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public int getCategory() {
            return category;
        }

        public long getAppSign() {
            return appSign;
        }

        void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return mVersion;
        }

        void setAppSign(long appSign) {
            this.appSign = appSign;
        }

        void setCategory(int category) {
            this.category = category;
        }

        @Override
        public int hashCode() {
            // Only appId and category take part, so versionCode, appSign and version do not affect
            // set membership.
            return Objects.hash(appId, category);
        }

        @Override
        public boolean equals(Object o) {
            // The same reference returns true at once; otherwise appId is compared with
            // TextUtils.equals, so two null appIds count as equal.
            if (super.equals(o)) {
                return true;
            }
            if (o instanceof PackageItem) {
                PackageItem item = (PackageItem) o;
                return TextUtils.equals(item.getAppId(), appId)
                        && item.getCategory() == category;
            }
            return false;
        }
    }
}
