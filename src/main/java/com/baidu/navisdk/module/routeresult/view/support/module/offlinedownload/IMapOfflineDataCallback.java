/*
 * Contract through which the overlay reaches the host's offline map data. It covers pushing city
 * info lists; starting, pausing and resuming downloads for one city id or a batch; building totals
 * from a city map; querying network state through a callback; reporting network-dialog confirm or
 * cancel; and toggling downloads off Wi-Fi.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.network.NetworkCallback;
import com.baidu.navisdk.network.NetworkType;

import java.util.ArrayList;
import java.util.HashMap;

public interface IMapOfflineDataCallback {

    public void updateOfflineCityInfoList(ArrayList<OfflineCityInfo> cityInfoList);

    public boolean startDownload(int cityId);

    public boolean startDownload(ArrayList<Integer> cityIds);

    public boolean pauseDownload(int cityId);

    public boolean pauseDownload(ArrayList<Integer> ids);

    public boolean resumeDownload(int cityId);

    public boolean resumeDownload(ArrayList<Integer> cityIds);

    public OfflineTotalInfo createOfflineTotalInfo(HashMap<String, CarPassCityInfo> cityInfoMap);

    public void requestNetworkState(NetworkCallback callback);

    public void conformDialog(@NetworkType int networkType);

    public void cancelDialoag(@NetworkType int networkType);

    public void setEnableNonWifiDownload(boolean enable);
}
