/*
 * Classifies a LocalMapResource from its integer downloadStatus, updateStatus, type, needUpdate,
 * children and size fields, and can write a rolled-up downloadStatus back onto a parent package.
 * The predicates overlap: downloadStatus 4 satisfies both isWaiting and needsDownloadRetry, and
 * needsUpdate and hasPendingUpdate split the needUpdate cases by needsDownloadRetry.
 * refreshStatusFromChildren combines these predicates over children looked up through
 * LocalMapManager, and hasUpdatableUserMap scans the manager's user resources after two
 * StorageSettings checks. formatDataSize is an independent byte-count formatter.
 */
package com.baidu.baidumaps.foundation.localmap;

import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;

import java.util.List;
import java.util.Locale;

/**
 * Status helpers for local map resources.
 */
public class LocalMapStatusUtils {

    /**
     * Like every predicate here except isUpdatable, this dereferences the argument with no null
     * check.
     */
    public static boolean isDownloaded(LocalMapResource cityResource) {
        return cityResource.downloadStatus == 2;
    }

    public static boolean isDownloading(LocalMapResource cityResource) {
        // Both codes 1 and 10 count, so refreshStatusFromChildren treats a child in either state
        // as running.
        return cityResource.downloadStatus == 1 ||
                cityResource.downloadStatus == 10;
    }

    /** Waiting for its turn (or for the network or storage) to download. */
    public static boolean isWaiting(LocalMapResource cityResource) {
        return cityResource.downloadStatus == 4;
    }

    /** A province: a package that holds the packages of its cities. */
    public static boolean isProvince(LocalMapResource cityResource) {
        // A null list and an empty list both give false; refreshStatusFromChildren iterates
        // children without this check, so it needs a non-null list.
        return cityResource.children != null && !cityResource.children.isEmpty();
    }

    public static boolean isDownloadStalled(LocalMapResource cityResource) {
        int downloadStatus = cityResource.downloadStatus;
        // Five codes (3, 5, 6, 7, 8) count as stalled; the tests are disjoint equality checks, so
        // their order does not matter.
        return downloadStatus == 3 ||
                downloadStatus == 6 ||
                downloadStatus == 8 ||
                downloadStatus == 7 ||
                downloadStatus == 5;
    }

    public static boolean needsDownloadRetry(LocalMapResource cityResource) {
        // Mixes both fields: true for downloadStatus 4 or 9, or updateStatus 4, so a resource with
        // downloadStatus 4 is both waiting and in need of a retry.
        return cityResource.downloadStatus == 4 ||
                cityResource.downloadStatus == 9 ||
                cityResource.updateStatus == 4;
    }

    public static boolean isUpdateFailed(LocalMapResource cityResource) {
        // The retry condition without downloadStatus 4; e.g. downloadStatus 4 with updateStatus 0
        // needs a retry but is not a failed update.
        return cityResource.updateStatus == 4 ||
                cityResource.downloadStatus == 9;
    }

    public static boolean needsUpdate(LocalMapResource cityResource) {
        // needsUpdate and hasPendingUpdate divide the needUpdate == true cases by
        // needsDownloadRetry; both are false when needUpdate is false.
        return !needsDownloadRetry(cityResource) && cityResource.needUpdate;
    }

    public static boolean hasPendingUpdate(LocalMapResource cityResource) {
        return needsDownloadRetry(cityResource) && cityResource.needUpdate;
    }

    public static boolean isUpdating(LocalMapResource cityResource) {
        // Codes 5 and 6 lie outside isUpdatable's range of 1 to 4, so a resource in this state is
        // not reported as updatable.
        return cityResource.updateStatus == 5 ||
                cityResource.updateStatus == 6;
    }

    public static boolean isReadyToDownload(LocalMapResource cityResource) {
        // Checked first, so a resource with needUpdate set and no retry condition is never ready,
        // whatever its downloadStatus.
        if (needsUpdate(cityResource)) {
            return false;
        }
        // Only codes 1, 2 and 4 block; every other code, including 0 and the stalled codes,
        // returns true.
        switch (cityResource.downloadStatus) {
            case 1:
            case 2:
            case 4:
                return false;
            default:
                return true;
        }
    }

    public static boolean isBaseMap(LocalMapResource cityResource) {
        return cityResource.type == 1;
    }

    public static boolean hasSizeMismatch(LocalMapResource cityResource) {
        // Compares sums, not parts: mapsize 10 and searchsize 5 against patch sizes 12 and 3 give
        // 15 == 15, so no mismatch even though each part differs.
        return (cityResource.mapsize + cityResource.searchsize) !=
                (cityResource.mappatchsize + cityResource.searchpatchsize);
    }

    /**
     * Update the parent city status from its children resources.
     */
    public static void refreshStatusFromChildren(LocalMapResource cityResource) {
        int finishedCount = 0;
        int runningCount = 0;
        int stoppedCount = 0;
        int suspendedCount = 0;
        int errorCount = 0;
        LocalMapResource baseMapResource = null;
        // Each child is classified by the copy LocalMapManager returns for its id, not by the
        // child object itself.
        for (LocalMapResource childResource : cityResource.children) {
            // A type-1 child is not counted; it is remembered (the last one wins) and later
            // receives the parent's final status.
            if (childResource.type == 1) {
                baseMapResource = childResource;
                continue;
            }
            LocalMapResource childCityRes = LocalMapManager.getInstance().getCityById(childResource.id);
            if (childCityRes == null) {
                errorCount++;
                // The first child unknown to the manager stops the loop, so later children are
                // never counted and the parent ends at 0.
                break;
            }
            // The else-if chain puts each child in exactly one bucket in this priority; e.g.
            // downloadStatus 4 fails the first three tests and lands in suspended through
            // needsDownloadRetry.
            if (isDownloaded(childCityRes)) {
                finishedCount++;
            } else if (isDownloading(childCityRes)) {
                runningCount++;
            } else if (isDownloadStalled(childCityRes)) {
                stoppedCount++;
            } else if (needsDownloadRetry(childCityRes)) {
                suspendedCount++;
            } else {
                errorCount++;
            }
        }
        // Any error gives 0; otherwise one finished or running child gives 1 even beside stopped
        // ones (1 finished plus 2 stopped gives 1), and all finished also gives 1, not 2. Only
        // without those does stopped (3) win over suspended (4).
        if (errorCount > 0) {
            cityResource.downloadStatus = 0;
        } else if (finishedCount > 0 || runningCount > 0) {
            cityResource.downloadStatus = 1;
        } else {
            if (stoppedCount > 0) {
                cityResource.downloadStatus = 3;
            } else if (suspendedCount > 0) {
                cityResource.downloadStatus = 4;
            } else {
                cityResource.downloadStatus = 0;
            }
        }
        // Runs after the parent's status is settled so the base-map child mirrors the final value.
        if (baseMapResource != null) {
            baseMapResource.downloadStatus = cityResource.downloadStatus;
        }
    }

    /**
     * Check if any user map resource has an update state set.
     */
    public static boolean hasUpdatableUserMap(int userMapId) {
        // An id of -1 returns false before any storage or manager access.
        if (userMapId == -1) {
            return false;
        }
        // External storage must be both enabled and permitted; if either is missing the manager is
        // never queried.
        if (!StorageSettings.getInstance().isExternalStorageEnabled()
                || !StorageSettings.getInstance().isHasExternalStoragePermission()) {
            return false;
        }
        List<LocalMapResource> userResources = LocalMapManager.getInstance().getUserResources();
        if (userResources == null || userResources.size() <= 0) {
            return false;
        }
        // Returns on the first updatable entry; null entries fall through because isUpdatable
        // rejects them.
        for (int i = 0; i < userResources.size(); i++) {
            if (isUpdatable(userResources.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUpdatable(LocalMapResource localMapResource) {
        // The only null-safe predicate here; updateStatus 1 to 4 inclusive counts.
        return localMapResource != null
                && localMapResource.updateStatus > 0
                && localMapResource.updateStatus <= 4;
    }

    /**
     * Utility method for formatting a data size.
     */
    public static String formatDataSize(long size) {
        // Anything under 1024, including 0 and negative sizes, is shown as 1K.
        if (size < 1024) {
            return "1K";
        }
        if (size < 1024 * 1024) {
            // Integer division truncates: 1536 bytes gives 1K and 1048575 gives 1023K.
            return String.format(Locale.getDefault(), "%dK", size / 1024);
        }
        if (size < 1024 * 1024 * 1024) {
            // One decimal with the default locale's separator; e.g. 5242880 bytes gives 5.0M.
            return String.format(Locale.getDefault(), "%.1fM", (double) size / (1024 * 1024));
        }
        // Sizes from 1073741824 bytes up use gigabytes, e.g. 1610612736 gives 1.5G.
        return String.format(Locale.getDefault(), "%.1fG", (double) size / (1024 * 1024 * 1024));
    }
}
