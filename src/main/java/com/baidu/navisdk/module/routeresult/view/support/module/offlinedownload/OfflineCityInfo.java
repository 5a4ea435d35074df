/*
 * Mutable data holder for one city's offline package: its name, id, download state code, total
 * size and downloaded size. The setters store values as given with no validation, so nothing here
 * enforces that the downloaded size stays within the total.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

public class OfflineCityInfo {

    private String cityName;
    private int cityId;
    /**
     * A plain int code; this class gives its values no meaning.
     */
    private int downloadState;
    /**
     * Sizes are longs; this class fixes no unit for them.
     */
    private long totalOfflineSize;
    private long downloadedOfflineSize;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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
    public String toString() {
        // Debug text listing all five fields.
        return "OfflineCityInfo{" +
                "cityName='" + cityName +
                ", cityId=" + cityId +
                ", downloadState=" + downloadState +
                ", totalOfflineSize=" + totalOfflineSize +
                ", downloadedOfflineSize=" + downloadedOfflineSize +
                '}';
    }
}
