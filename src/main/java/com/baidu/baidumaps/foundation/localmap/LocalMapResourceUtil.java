/*
 * Sorts a LocalMapResource's numeric downloadStatus and updateStatus codes into groups such as
 * downloaded, downloading, unpacking and pending. It also rolls child city states up into a parent
 * resource, checks user resources for updates in progress, and turns byte counts into size text.
 * The predicates only read fields. refreshDownloadStatus runs them on city records fetched from
 * LocalMapManager, then writes the result to the parent and to its type-1 child.
 */
package com.baidu.baidumaps.foundation.localmap;

import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;

import java.util.List;
import java.util.Locale;

/**
 * LocalMapResource 辅助工具类。
 *
 * 该类为 LocalMapResource 数据类扩展静态方法，提供下载/更新/解压状态
 * 判断和通用辅助功能。
 */
public class LocalMapResourceUtil {

    public static boolean isDownloaded(LocalMapResource res) {
        return res.downloadStatus == 2;
    }

    public static boolean isDownloading(LocalMapResource res) {
        // Two download codes, 1 and 10, count as downloading.
        return res.downloadStatus == 1 || res.downloadStatus == 10;
    }

    public static boolean isUnpacking(LocalMapResource res) {
        // Five download codes, 3, 5, 6, 7 and 8, count as unpacking.
        return res.downloadStatus == 3 || res.downloadStatus == 6
                || res.downloadStatus == 8 || res.downloadStatus == 7
                || res.downloadStatus == 5;
    }

    public static boolean isPendingDownload(LocalMapResource res) {
        // An updateStatus of 4 alone is enough, so a resource that is already downloaded can also
        // be pending.
        return res.downloadStatus == 4 || res.downloadStatus == 9
                || res.updateStatus == 4;
    }

    public static boolean isUpdateReady(LocalMapResource res) {
        // Same test as isPendingDownload except that downloadStatus 4 is excluded.
        return res.updateStatus == 4 || res.downloadStatus == 9;
    }

    public static boolean needsUpdate(LocalMapResource res) {
        // needsUpdate and isPendingUpdateRequired split needUpdate by isPendingDownload, so when
        // needUpdate is set exactly one of them is true.
        return !isPendingDownload(res) && res.needUpdate;
    }

    public static boolean isPendingUpdateRequired(LocalMapResource res) {
        return isPendingDownload(res) && res.needUpdate;
    }

    public static boolean isUpdateFailed(LocalMapResource res) {
        return res.updateStatus == 5 || res.updateStatus == 6;
    }

    /** 判断资源是否处于空闲状态：不需要更新且未在下载/正在下载/等待下载。 */
    public static boolean isIdle(LocalMapResource res) {
        // For example, downloadStatus 3 with needUpdate false is idle, while downloadStatus 2 or 4
        // is not, whatever the update fields hold.
        if (needsUpdate(res)) return false;
        switch (res.downloadStatus) {
            case 1:
            case 2:
            case 4:
                return false;
            default:
                return true;
        }
    }

    public static boolean isProvince(LocalMapResource res) {
        return res.type == 1;
    }

    public static boolean hasSizeMismatch(LocalMapResource res) {
        // Compares the summed map and search sizes against the summed patch sizes.
        return res.mapsize + res.searchsize != res.mappatchsize + res.searchpatchsize;
    }

    /**
     * 根据子城市资源的下载状态聚合出父（省份）资源的下载状态，
     * 并同步更新类型为 1（省份）的子资源。
     */
    public static void refreshDownloadStatus(LocalMapResource parentRes) {
        // count tallies children that fit no group, and any non-zero value forces the parent to 0.
        int count = 0;
        int downloaded = 0;
        int downloading = 0;
        int unpacking = 0;
        int waiting = 0;
        LocalMapResource provinceRes = null;

        // Groups are tested in order and the first match wins, so a city with downloadStatus 2
        // counts as downloaded even if its updateStatus is 4.
        for (LocalMapResource child : parentRes.children) {
            if (child.type == 1) {
                provinceRes = child;
                continue;
            }
            // Status is read from the manager's city record, not from the child object itself.
            LocalMapResource city = LocalMapManager.getInstance().getCityById(child.id);
            // An unresolved city counts as unknown and ends the scan, so children after it are not
            // read and a type-1 child listed later is not synced.
            if (city == null) {
                ++count;
                break;
            }
            if (isDownloaded(city)) {
                ++downloaded;
            } else if (isDownloading(city)) {
                ++downloading;
            } else if (isUnpacking(city)) {
                ++unpacking;
            } else if (isPendingDownload(city)) {
                ++waiting;
            } else {
                count++;
            }
        }

        // 聚合状态：有无法识别的城市 → 0；有已下载或下载中 → 1；
        // 有解压中 → 3；有等待中 → 4；否则 → 0
        if (count > 0) {
            parentRes.downloadStatus = 0;
        } else if (downloaded > 0 || downloading > 0) {
            parentRes.downloadStatus = 1;
        } else if (unpacking > 0) {
            parentRes.downloadStatus = 3;
        } else if (waiting > 0) {
            parentRes.downloadStatus = 4;
        } else {
            parentRes.downloadStatus = 0;
        }

        // 同步到省份子资源
        if (provinceRes != null) {
            // The type-1 child copies whatever value the parent ended with, including 0.
            provinceRes.downloadStatus = parentRes.downloadStatus;
        }
    }

    public static boolean hasExternalUserResource(int storageType) {
        // -1 returns before storage settings are read; no other value of storageType is checked.
        if (storageType == -1) return false;

        StorageSettings storageSettings = StorageSettings.getInstance();
        // External storage must be enabled and permitted before user resources are scanned.
        if (!storageSettings.isExternalStorageEnabled() || !storageSettings.isHasExternalStoragePermission()) {
            return false;
        }

        List<LocalMapResource> userResources = LocalMapManager.getInstance().getUserResources();
        // A null or empty list gives false.
        if (userResources != null && userResources.size() > 0) {
            for (int i = 0; i < userResources.size(); ++i) {
                if (isUpdatingUserResource(userResources.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUpdatingUserResource(LocalMapResource resource) {
        // True only for updateStatus 1 to 4 inclusive; null gives false.
        return resource != null && resource.updateStatus > 0 && resource.updateStatus <= 4;
    }

    public static String formatSize(long sizeInBytes) {
        // Thresholds are powers of 1024: inputs below 1024 give an empty string, the next band
        // uses integer division by 1024, and the upper bands divide as double by 1048576 or
        // 1073741824.
        return sizeInBytes < 1024L ? ""
                : sizeInBytes < 1048576L ? String.format(Locale.getDefault(), "", sizeInBytes / 1024L)
                : sizeInBytes >= 1073741824L ? String.format(Locale.getDefault(), "", (double) sizeInBytes / 1.073741824E9D)
                : String.format(Locale.getDefault(), "", (double) sizeInBytes / 1048576.0D);
    }
}
