/*
 * Wraps another NearbySearchResultCallback and forwards every call to it unchanged. For the result
 * callbacks it additionally reports to the light-nav voice query, always after the wrapped
 * callback has run. Successful results pass the pager's POI list to successByVoice. An empty
 * around search, a no-result search and a failure each speak the light-nav failure text through
 * TTS.
 */
package com.baidu.navisdk.module.lightnav.asr.busi;

import android.graphics.Rect;

import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.asr.busi.AsrNearbySearchQueryFactory;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;

/**
 * 对搜索结果加一个回调的中间层，用于语音识别
 */
public class LightNaviNearbySearchVoiceCallback implements NearbySearchResultCallback {

    private NearbySearchResultCallback mCallback;

    public LightNaviNearbySearchVoiceCallback(NearbySearchResultCallback callback) {
        // Must be non-null, because every method dereferences it.
        mCallback = callback;
    }

    @Override
    public void showProgressDialog() {
        mCallback.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mCallback.dismissProgressDialog();
    }

    @Override
    public boolean isShouldShowNearbySearchResult() {
        return mCallback.isShouldShowNearbySearchResult();
    }

    @Override
    public void handleSuccessPoi(SearchPoiPager resSearchPoiPager, boolean isFirstSearch) {
        mCallback.handleSuccessPoi(resSearchPoiPager, isFirstSearch);
        // A plain search passes false as the last argument to successByVoice; the around-search
        // path passes true.
        AsrNearbySearchQueryFactory.getLightNav().successByVoice(resSearchPoiPager.getPoiList(), resSearchPoiPager, false);
    }

    @Override
    public void handleAroundSuccessPoi(SearchPoiPager resSearchPoiPager, boolean isFirstSearch) {
        mCallback.handleAroundSuccessPoi(resSearchPoiPager, isFirstSearch);
        // Needs a non-null, non-empty POI list. Otherwise the around search is handled like a
        // no-result search and speaks the failure text.
        if (resSearchPoiPager != null && resSearchPoiPager.getPoiList() != null && resSearchPoiPager.getPoiList().size() > 0) {
            AsrNearbySearchQueryFactory.getLightNav().successByVoice(resSearchPoiPager.getPoiList(), resSearchPoiPager, true);
        } else {
            TTSPlayerControl.playXDTTSText(AsrNearbySearchQueryFactory.getLightNav().getFailSearchContent(), 1);
        }
    }

    @Override
    public void handleNoResultPoi(SearchPoiPager resSearchPoiPager, boolean isFirstSearch) {
        mCallback.handleNoResultPoi(resSearchPoiPager, isFirstSearch);
        TTSPlayerControl.playXDTTSText(AsrNearbySearchQueryFactory.getLightNav().getFailSearchContent(), 1);
    }

    @Override
    public void handleFailurePoi(SearchPoiPager resSearchPoiPager, boolean isFirstSearch) {
        mCallback.handleFailurePoi(resSearchPoiPager, isFirstSearch);
        TTSPlayerControl.playXDTTSText(AsrNearbySearchQueryFactory.getLightNav().getFailSearchContent(), 1);
    }

    @Override
    public Rect setNearbySearchResultShowRect(boolean isRelocate) {
        return mCallback.setNearbySearchResultShowRect(isRelocate);
    }

    @Override
    public void zoomMapView() {
        mCallback.zoomMapView();
    }

    @Override
    public void resetNearbySearchView() {
        mCallback.resetNearbySearchView();
    }
}
