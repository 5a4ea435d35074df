/*
 * Builds a batch download request for mini-program bundles. Each BundleAppItem goes through the
 * parent constructor, which calls the overridden fillAppInfo for each item. So PackageBatchRequest
 * sets version code, category and sign before this class adds bundle data. When an item names
 * bundles but carries no BundleInfo list, the list is built from stored bundle records read
 * through KeyboardFinishListeners and converted by BundleInfo.fromPackageBundles.
 */
package com.baidu.swan.pms.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.baidu.swan.pms.database.KeyboardFinishListeners;
import com.baidu.swan.pms.model.PMSAppInfo;
import com.baidu.swan.pms.model.PMSBundleInfo;
import com.baidu.swan.pms.model.PMSPackageInfo;
import com.baidu.swan.pms.utils.DialogShowHideListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量资源包下载请求
 */
public class AppBundleRequest extends PackageBatchRequest {

    /**
     * Type strings written by fromPackageBundles: an independent bundle gets TYPE_INDEPENDENT, any
     * other bundle gets TYPE_NORMAL.
     */
    private static final String TYPE_NORMAL = "normal";
    private static final String TYPE_INDEPENDENT = "independent";

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param items 用户传入的小程序资源包
     */
    @WorkerThread
    public AppBundleRequest(List<BundleAppItem> items) {
        this(items, null);
    }

    /**
     * 根据用户传入的列表创建下载包
     *
     * @param items        用户传入的小程序资源包
     * @param dialogHelper 用户弹窗帮助类
     */
    @WorkerThread
    public AppBundleRequest(List<BundleAppItem> items,
                            @Nullable DialogShowHideListener dialogHelper) {
        // The parent constructor reads the local maps and runs fillAppInfo for each non-null item
        // with a non-empty appId. Because this override is invoked from inside that constructor,
        // it must not depend on anything set in this constructor's body.
        super(items, dialogHelper);
    }

    @Override
    protected void fillAppInfo(@NonNull Map<String, PMSAppInfo> appInfoMap,
                               @NonNull Map<String, PMSPackageInfo> pkgInfoMap,
                               @NonNull PackageItem item,
                               @Nullable DialogShowHideListener dialogHelper) {
        // Parent logic runs first so version code, category and sign are settled before bundle
        // data is added; items that are not BundleAppItem get only that.
        super.fillAppInfo(appInfoMap, pkgInfoMap, item, dialogHelper);
        if (!(item instanceof BundleAppItem)) {
            return;
        }
        BundleAppItem bundleItem = (BundleAppItem) item;
        // Bundles are looked up only when names were given and no list exists, so a list supplied
        // by the caller is never replaced.
        if (bundleItem.getBundleNames() != null
                && bundleItem.getBundles() == null) {
            // 如果只传入了 bundleNames，则使用本地现有的 bundle 信息填充
            int bundleIndex = KeyboardFinishListeners
                    .getInstance().getBundleIndex(bundleItem.getAppId());
            // A negative index means no stored bundle entry was found for the appId; bundles then
            // stays null.
            if (bundleIndex >= 0) {
                bundleItem.setBundles(BundleInfo.fromPackageBundles(KeyboardFinishListeners
                        .getInstance().getBundleInfoList(bundleItem.getAppId(), bundleIndex)));
            }
        }
    }

    /**
     * 小程序资源包下载请求对象
     */
    public static class BundleAppItem extends PackageItem {

        /**
         * 需下载的 Bundle 名称
         */
        @Nullable
        private String[] bundleNames;

        /**
         * 如果使用了 bundleNames 进行下载，则该字段会进行填充
         * {@link #getBundles()} 方法用于获取该字段
         */
        @Nullable
        private List<BundleInfo> bundles;

        public BundleAppItem(String appId) {
            super(appId);
        }

        public BundleAppItem(String appId, int category) {
            super(appId, category);
        }

        @Nullable
        public String[] getBundleNames() {
            return bundleNames;
        }

        public void setBundleNames(@Nullable String[] bundleNames) {
            this.bundleNames = bundleNames;
        }

        @Nullable
        public List<BundleInfo> getBundles() {
            return bundles;
        }

        public void setBundles(@Nullable List<BundleInfo> bundles) {
            this.bundles = bundles;
        }
    }

    /**
     * 小程序 Bundle 信息封装
     */
    public static class BundleInfo {
        /**
         * 小程序 Bundle 的名称
         */
        private final String bundleId;

        /**
         * 对其类型进行区分
         */
        private String mType;

        /**
         * 版本长整形
         */
        private long version = 0;

        /**
         * 初始化 type version 为默认值
         *
         * @param bundleId 小程序资源包
         */
        public BundleInfo(String bundleId) {
            this.bundleId = bundleId;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        /**
         * 将包数据（常规包）转换为可用于申请下载的 Bundle
         *
         * @param pkgBundles 包资源包
         * @return BundleInfo s
         */
        @NonNull
        public static List<BundleInfo> fromPackageBundles(@Nullable List<PMSBundleInfo> pkgBundles) {
            // A new list is returned even for null or empty input, so the result is never null.
            // Null entries are skipped, so three records with one null yield two BundleInfo.
            List<BundleInfo> bundles = new ArrayList<>();
            if (pkgBundles == null || pkgBundles.isEmpty()) {
                return bundles;
            }
            for (PMSBundleInfo pkgBundle : pkgBundles) {
                if (pkgBundle == null) {
                    continue;
                }
                BundleInfo info = new BundleInfo(pkgBundle.bundleId);
                info.setType(pkgBundle.isIndependent ? TYPE_INDEPENDENT : TYPE_NORMAL);
                // The stored versionCode overwrites the default version of 0.
                info.setVersion(pkgBundle.versionCode);
                bundles.add(info);
            }
            return bundles;
        }
    }
}
