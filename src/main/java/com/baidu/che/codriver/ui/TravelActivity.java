/*
 * Shows travel scenic spots, taken from the travel presenter's view bridge, as a vertically paged
 * POI list, and makes each named spot selectable by voice while the activity is resumed. A touch
 * on a row goes to TravelPresenter.linkClick. A voice "ClickLink" message is mapped back to a spot
 * by findScenicByUrl and passed to the travel device module. init finishes at once when no payload
 * is available. onPause removes the voice utterances and clears the client context.
 */
package com.baidu.che.codriver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.poi.PoiAdapter;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.module.travel.ITravelBridge;
import com.baidu.che.codriver.module.travel.TravelDeviceModule;
import com.baidu.che.codriver.module.travel.TravelPresenter;
import com.baidu.che.codriver.module.travel.payload.TravelPayload;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游
 */

public class TravelActivity extends BaseDialogFlowActivity {
    private static final String TAG = "TravelActivity";

    private TravelPayload mTravelPayload;
    private SwitchPageLayout mSwitchPageLayout;
    /**
     * Key under which this screen's hyper utterances are registered and cleared in the
     * custom-interaction device module.
     */
    public static String CUSTOM_KEY_TRAVEL = "voice_travel";

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The payload is read before the layout is inflated, so an absent payload finishes without
        // building any views.
        getPayload();
        if (mTravelPayload == null) {
            LogUtil2.i(TAG, "init: mTravelPayload is null will finish");
            finish();
            return;
        }
        setContentView(R.layout.activity_travel);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerTravelUserInteraction(mTravelPayload);
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getModulePresenter("key_travel").getDialogRequestId();
    }

    @Override
    protected boolean isSHowDefaultHint() {
        return false;//旅游。不使用默认提示语
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the client context and removes the spot utterances, so spoken selections cannot
        // target this screen while it is paused.
        refreshClientContext("");
        unregisterTravelUserInteraction();
    }

    private void initView() {
        mSwitchPageLayout = (SwitchPageLayout) findViewById(R.id.switch_page_layout);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        PoiAdapter poiAdapter = new PoiAdapter(this);
        poiAdapter.setData(getPoiList(mTravelPayload));
        poiAdapter.setOnClickListener(new PoiAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Poi poi) {
                TravelPresenter presenter = (TravelPresenter) PresenterManager.getInstance().getTravelPresenter();
                presenter.linkClick(poi.getClickUrl());
            }
        });
        LogUtil2.d("TravelView", "create   travel view");
        mSwitchPageLayout.setAdapter(poiAdapter);
    }

    private void getPayload() {
        // The travel presenter's view must implement ITravelBridge, which supplies the payload.
        ITravelBridge bridge = (ITravelBridge) (PresenterManager.getInstance().getTravelPresenter().getView());
        mTravelPayload = bridge.getTravelPayload();
    }

    /**
     * Builds one Poi per scenic. Address, coordinate system and click URL are copied only when the
     * scenic has an address, while name, distance and coordinates are copied for each one. A null
     * payload or empty scenic list gives an empty list.
     */
    private List<Poi> getPoiList(TravelPayload travelPayload) {
        List<Poi> poiList = new ArrayList<>();
        if (travelPayload != null && travelPayload.scenics != null && travelPayload.scenics.size() > 0) {
            for (TravelPayload.Scenic scenic : travelPayload.scenics) {
                Poi poi = new Poi();
                poi.name = scenic.name;
                if (scenic.address != null) {
                    Poi.Address address = new Poi.Address();
                    address.cityName = scenic.address.cityName;
                    address.text = scenic.address.data;
                    poi.address = address;
                    poi.geoCoordinateSystem = scenic.geoCoordinateSystem;
                    poi.setClickUrl(scenic.click_url);
                    LogUtil2.d("TravelView", "fill address, address = " + scenic.address.data);
                }
                Poi.Distance distance = new Poi.Distance();
                distance.text = scenic.distance;
                poi.distance = distance;
                poi.latitude = scenic.latitude;
                poi.longitude = scenic.longitude;
                poiList.add(poi);
            }
        }
        return poiList;
    }

    private List<TravelPayload.Scenic> mScenics;

    private void registerTravelUserInteraction(TravelPayload payload) {

        if (payload == null) {
            unregisterTravelUserInteraction();
            return;
        }
        // Kept for findScenicByUrl, which resolves later voice clicks against this same list.
        mScenics = payload.scenics;
        int count = mScenics == null ? 0 : mScenics.size();
        if (count == 0) {
            unregisterTravelUserInteraction();
            return;
        }
        List hyperUtteranceList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TravelPayload.Scenic scenic = mScenics.get(i);
            if (scenic != null && !TextUtils.isEmpty(scenic.name)) {
                String url = !TextUtils.isEmpty(scenic.click_url) ? scenic.click_url : "scenic://" + i;
                hyperUtteranceList.add(Utility.createCustomHyperUtterace(url, scenic.name, (i + 1)));
            }
        }

        CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_TRAVEL, hyperUtteranceList);
    }

    private void unregisterTravelUserInteraction() {
        mScenics = null;
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_TRAVEL);
    }


    @Override
    protected void handlePage(boolean isNext) {
        super.handlePage(isNext);
        if (isNext) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
        // When the conversation dialog is not showing, paging passes 10000 ms to close.
        if (!mIConversationPresenter.isShowing()) {
            close(10000L);
        }

    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent messageEvent) {
        super.handleUIMessage(messageEvent);
        if ("ClickLink".equals(messageEvent.getName())) {
            ClickLinkPayload clickLinkPayload = (ClickLinkPayload) messageEvent.getPayload();

            TravelPayload.Scenic scenic = findScenicByUrl(clickLinkPayload.getUrl());
            LogUtil2.i(TAG, "onMessageEvent: select scenic = " + scenic);
            if (scenic != null && !TextUtils.isEmpty(scenic.click_url)) {
                LogUtil2.i(TAG, "onMessageEvent: click_url = " + scenic.click_url + " name = " + scenic.name);
                linkClick(scenic.click_url);
            }
        }
    }

    private void linkClick(String click_url) {
        // Resolves the travel device module by its interface id and hands it the click URL.
        TravelDeviceModule travelDeviceModule = (TravelDeviceModule)
                VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_travel");
        travelDeviceModule.linkClicked(click_url);
    }

    private static final String SCENIC_HEAD = "scenic://";

    private TravelPayload.Scenic findScenicByUrl(String clickUrl) {
        if (mScenics == null || mScenics.size() == 0) {
            LogUtil2.e(TAG, "findRestaurantByUrl: but mScenics is empty!");
            return null;
        }
        TravelPayload.Scenic scenic = null;
        for (TravelPayload.Scenic item : mScenics) {
            if (item != null && !TextUtils.isEmpty(clickUrl) && clickUrl.equals(item.click_url)) {
                return item;
            }
        }
        if (!TextUtils.isEmpty(clickUrl) && clickUrl.startsWith(SCENIC_HEAD)) {
            String indexString = clickUrl.substring(SCENIC_HEAD.length());
            int index = Integer.parseInt(indexString);
            if (index >= 0 && index < mScenics.size()) {
                scenic = mScenics.get(index);
            }
        }
        return scenic;
    }
}
