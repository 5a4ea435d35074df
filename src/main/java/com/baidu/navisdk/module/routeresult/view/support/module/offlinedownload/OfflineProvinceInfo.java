/*
 * Holds one province's offline map package record: its name, numeric id, a download state code,
 * the package's total size and how much of it is already downloaded. Two records are equal when
 * their id and name match. Download state and the two sizes play no part in equality.
 * OfflineTotalInfo relies on this when it calls contains to keep a province out of a route's list
 * twice.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

/**
 * 省份信息
 */
public class OfflineProvinceInfo {
    /** 省份名称 */
    private String provinceName;
    /** 省份编码 */
    private int provinceId;
    /** 下载状态 */
    private int downloadState;

    /** 该省份离线包总大小 */
    private long totalOfflineSize;
    /** 已下载的离线包大小 */
    private long downloadedOfflineSize;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public long getTotalOfflineSize() {
        return totalOfflineSize;
    }

    public void setTotalOfflineSize(long totalOfflineSize) {
        this.totalOfflineSize = totalOfflineSize;
    }

    public long getDownloadedOfflineSize() {
        return downloadedOfflineSize;
    }

    public void setDownloadedOfflineSize(long downloadedOfflineSize) {
        this.downloadedOfflineSize = downloadedOfflineSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfflineProvinceInfo provinceInfo = (OfflineProvinceInfo) o;
        // The int id is compared first, and a mismatch returns false at once. The names are
        // compared only when the ids agree.
        if (this.provinceId != provinceInfo.provinceId) {
            return false;
        }

        return this.provinceName.equals(provinceInfo.provinceName);
    }

    @Override
    public String toString() {
        // Prints all five fields, including the state and sizes that equals ignores, so a log line
        // shows the full download progress.
        return "OfflineProvinceInfo{" +
                "provinceName='" + provinceName +
                ", provinceId=" + provinceId +
                ", downloadState=" + downloadState +
                ", totalOfflineSize=" + totalOfflineSize +
                ", downloadedOfflineSize=" + downloadedOfflineSize +
                '}';
    }
}
