/*
 * Shows a travel payload's scenic spots as a paged list in a floating presentation window and
 * exposes each named spot to voice selection. show opens the conversation dialog if it is hidden,
 * then passes the root view built in the constructor to onBaseViewCreated. loadData and
 * onUpdateData turn payload.scenics into Poi objects for a PoiAdapter and register
 * hyper-utterances under CUSTOM_KEY_TRAVEL, keeping the list in mScenics. A later "ClickLink" UI
 * message is resolved against mScenics by findScenicByUrl, so lookups only succeed between
 * registration and unloadData.
 */
package com.baidu.galdera.dcs.travel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.poi.PoiAdapter;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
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
 * 旅游的悬浮窗实现
 **/
public class TravelFloatingView extends BaseContentFragment2<TravelPayload> {
    /**
     * The same key is used to update and to clear the hyper-utterances, so both paths act on one
     * entry set.
     */
    public static final String CUSTOM_KEY_TRAVEL = "voice_travel";
    private static final String TAG = "TravelFloatingView";
    private static final String SCENIC_HEAD = "scenic://";
    private SwitchPageLayout mSwitchPageLayout;
    /**
     * Set only by registerTravelUserInteraction and nulled by unregisterTravelUserInteraction;
     * findScenicByUrl returns null while it is null or empty.
     */
    private List<TravelPayload.Scenic> mScenics;
    private Context mContext;
    private View mRootView;

    public TravelFloatingView() {
        LogUtil2.d(TAG, "init");
        // Inflated once with the application context from PresentationWindowManager and no parent;
        // show, loadData and onUpdateData all reuse this one root view.
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_travel, null);
    }

    public void show(Bundle bundle) {
        IConversationPresenter conversationPresenter = PresenterManager.getInstance().getConversationPresenter();
        // The dialog is opened with an empty string only when it is not already showing, before
        // the view is handed on.
        if (!conversationPresenter.isShowing()) {
            LogUtil2.d(TAG, "show = "+ conversationPresenter.isShowing());
            conversationPresenter.openDialog("");
        }
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        // The request id comes from the module presenter registered under "key_travel".
        return PresenterManager.getInstance().getModulePresenter("key_travel").getDialogRequestId();
    }

    @Override
    protected void initView(View view) {
        mSwitchPageLayout = (SwitchPageLayout) view.findViewById(R.id.switch_page_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // If initView found no SwitchPageLayout, nothing is shown and no voice entries are
        // registered.
        if (mSwitchPageLayout == null) {
            return;
        }
        showInPresentation(mRootView);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        // A new adapter is built from the current mPayload on every load; its clicks send the link
        // without closing the conversation.
        PoiAdapter adapter = new PoiAdapter(mContext);
        adapter.setData(getPoiList(mPayload));
        adapter.setOnClickListener((position, poi) -> onPoiClick(position, poi));

        LogUtil2.d("TravelView", "create   travel view");

        mSwitchPageLayout.setAdapter(adapter);
        // Voice entries are numbered i + 1 in the same payload.scenics order that getPoiList uses,
        // so the first spot on screen is number 1.
        registerTravelUserInteraction(mPayload);
    }

    private static void onPoiClick(int position, Poi poi) {
        // The launcher is brought up first, then the Poi's click URL goes to the travel presenter.
        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        ((TravelPresenter) PresenterManager.getInstance().getTravelPresenter()).linkClick(poi.getClickUrl());
    }

    @Override
    public void onUpdateData(Bundle data) {
        // Unlike loadData, this path leaves the orientation as it was and installs a click handler
        // that also closes the conversation.
        super.onUpdateData(data);
        if (mSwitchPageLayout == null) {
            return;
        }
        showInPresentation(mRootView);
        PoiAdapter adapter = new PoiAdapter(mContext);
        adapter.setData(getPoiList(mPayload));
        adapter.setOnClickListener((position, poi) -> onPoiClickAndClose(position, poi));
        LogUtil2.d("TravelView", "create   travel view");

        mSwitchPageLayout.setAdapter(adapter);
        registerTravelUserInteraction(mPayload);
    }

    private static void onPoiClickAndClose(int position, Poi poi) {
        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        ((TravelPresenter) PresenterManager.getInstance().getTravelPresenter()).linkClick(poi.getClickUrl());
        // Closing happens after the link click has been sent, so the click is not lost with the
        // dialog.
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        // The client context is reset to an empty string before the voice entries are dropped.
        refreshClientContext("");

        unregisterTravelUserInteraction();
    }


    /**
     * Returns an empty list, never null, for a null payload or null or empty scenics, so the
     * adapter always gets a list.
     */
    private List<Poi> getPoiList(TravelPayload payload) {
        List<Poi> boList = new ArrayList<>();

        if (payload != null && payload.scenics != null && payload.scenics.size() > 0) {
            for (TravelPayload.Scenic scenic : payload.scenics) {
                Poi poi = new Poi();
                poi.name = scenic.name;

                // Address, coordinate system and click URL are copied only when the scenic has an
                // address; without one the Poi keeps no click URL, while distance and coordinates
                // are still set below.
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

                boList.add(poi);
            }
        }

        return boList;
    }

    private void registerTravelUserInteraction(TravelPayload payload) {
        // A null payload clears any entries left from an earlier payload instead of keeping them.
        if (payload == null) {
            unregisterTravelUserInteraction();
            return;
        }

        mScenics = payload.scenics;
        // A null scenic list counts as zero and also clears the entries.
        int numOfScenics = mScenics == null ? 0 : mScenics.size();
        if (numOfScenics == 0) {
            unregisterTravelUserInteraction();
            return;
        }

        List list = new ArrayList<>();
        for (int i = 0; i < numOfScenics; i++) {
            TravelPayload.Scenic scenic = mScenics.get(i);
            // Null or unnamed scenics are skipped but i still advances, so [A, null, C] yields
            // entries numbered 1 and 3 and synthetic URLs with indexes 0 and 2.
            if (scenic != null && !TextUtils.isEmpty(scenic.name)) {
                list.add(Utility.createCustomHyperUtterace(
                        TextUtils.isEmpty(scenic.click_url) ? SCENIC_HEAD + i : scenic.click_url, scenic.name, i + 1));
            }
        }
        // The new list replaces what was registered under the key.
        CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_TRAVEL, list);
    }

    private void unregisterTravelUserInteraction() {
        mScenics = null;
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_TRAVEL);
    }


    @Override
    protected void handlePage(boolean isNext) {
        // The base class handles the page event first; the layout is only paged if it was found.
        super.handlePage(isNext);
        if (mSwitchPageLayout == null) {
            return;
        }
        if (isNext) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
    }

    @Override
    protected boolean isShowDefaultHint() {
        return false;
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        super.handleUIMessage(event);
        // Only "ClickLink" events are handled here, and their payload is read as a
        // ClickLinkPayload.
        if ("ClickLink".equals(event.getName())) {
            TravelPayload.Scenic scenic = findScenicByUrl(((ClickLinkPayload) event.getPayload()).getUrl());
            LogUtil2.i(TAG, "onMessageEvent: select scenic = " + scenic);
            // A scenic found through a synthetic URL has an empty click_url, so it is logged but
            // not clicked.
            if (scenic != null && !TextUtils.isEmpty(scenic.click_url)) {
                LogUtil2.i(TAG, "onMessageEvent: click_url = " + scenic.click_url + " name = " + scenic.name);
                linkClick(scenic.click_url);
            }
        }
    }

    /**
     * Voice-selected links go to the TravelDeviceModule fetched from VrManager2 by interface name,
     * while touch clicks go through TravelPresenter.
     */
    private void linkClick(String url) {
        ((TravelDeviceModule) VrManager2.getInstance().getDeviceModule(
                "ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_travel"))
                .linkClicked(url);
    }

    /**
     * A scenic's own click_url resolves to that scenic, as does a synthetic SCENIC_HEAD URL. The bounds
     * check covers a URL built for an earlier, longer list.
     */
    private TravelPayload.Scenic findScenicByUrl(String clickUrl) {
        if (mScenics == null || mScenics.size() == 0) {
            LogUtil2.e(TAG, "findRestaurantByUrl: but mScenics is empty!");
            return null;
        }
        // Exact click_url matches are tried first; an empty clickUrl never matches here.
        for (TravelPayload.Scenic scenic : mScenics) {
            if (scenic != null && !TextUtils.isEmpty(clickUrl) && clickUrl.equals(scenic.click_url)) {
                return scenic;
            }
        }
        if (!TextUtils.isEmpty(clickUrl) && clickUrl.startsWith(SCENIC_HEAD)) {
            int index = Integer.parseInt(clickUrl.substring(SCENIC_HEAD.length()));
            if (index >= 0 && index < mScenics.size()) {
                return mScenics.get(index);
            }
        }
        return null;
    }


}
