package com.baidu.navisdk.comapi.routeguide;

import android.os.Message;

/**
 * Told what the guidance shows while a route is driven: each panel's show/update/hide, with the panel's
 * data as a Bundle in msg.obj (onSimpleGuideInfoUpdate: remain_dist, remain_time, road_name, next_node_dist...
 * as BNRouteGuider.getSimpleMapInfo gives them). Registered with BNRouteGuider.addRGInfoListeners.
 */
public interface OnRGInfoListener {
    void onAmbulanceEvent(Message msg);

    void onAssistInfoHide(Message msg);

    void onAssistInfoShow(Message msg);

    void onAssistInfoUpdate(Message msg);

    void onCurRoadNameUpdate(Message msg);

    void onDestStreetViewDownloadSuccess(Message msg);

    void onDestStreetViewHide(Message msg);

    void onDestStreetViewShow(Message msg);

    void onDestStreetViewStartDownload(Message msg);

    void onDestStreetViewUpdate(Message msg);

    void onDirectBoardHide(Message msg);

    void onDirectBoardShow(Message msg);

    void onDirectBoardUpdate(Message msg);

    void onDirectionBoardHide(Message msg);

    void onDirectionBoardShow(Message msg);

    void onDirectionBoardUpdate(Message msg);

    void onDrivingRouteChange(Message msg);

    void onDynamicWindowHide(Message msg);

    void onDynamicWindowShow(Message msg);

    void onDynamicWindowUpdate(Message msg);

    void onFirstYawingFailed(Message msg);

    void onGPSWeak(Message msg);

    void onHUDUpdate(Message msg);

    void onHighwayInfoHide(Message msg);

    void onHighwayInfoShow(Message msg);

    void onHighwayInfoUpdate(Message msg);

    void onIntervalCameraOutMapHide(Message msg);

    void onIntervalCameraOutMapShow(Message msg);

    void onIntervalCameraOutMapUpdate(Message msg);

    void onMainRouteShapeMd5Change(Message msg);

    void onNewVoiceUpdate(Message msg);

    void onOtherRGInfo(Message msg);

    void onPavementUgcShow(Message msg);

    void onRGSyncOperation(Message msg);

    void onRasterExpandMapHide(Message msg);

    void onRasterExpandMapShow(Message msg);

    void onRasterExpandMapUpdate(Message msg);

    void onRemainLightsUpdate(Message msg);

    void onSimpleBoardHide(Message msg);

    void onSimpleBoardShow(Message msg);

    void onSimpleBoardUpdate(Message msg);

    void onSimpleGuideInfoHide(Message msg);

    void onSimpleGuideInfoShow(Message msg);

    void onSimpleGuideInfoUpdate(Message msg);

    void onSpeedValueHide(Message msg);

    void onTotalRemainDistTimeUpdate(Message msg);

    void onTrafficLightEvent(Message msg);

    void onUGCEventTipsHide();

    void onUGCEventTipsShow();

    void onUgcEvent(Message msg);

    void onUpdateSubscribeListData(Message msg);

    void onVDRGuideForLostGps(Message msg);

    void onVdrLocate(Message msg);

    void onVectorExpandMapHide(Message msg);

    void onVectorExpandMapShow(Message msg);

    void onVectorExpandMapUpdate(Message msg);

    void onViaRemainInfoHide(Message msg);

    void onViaRemainInfoUpdate(Message msg);
}
