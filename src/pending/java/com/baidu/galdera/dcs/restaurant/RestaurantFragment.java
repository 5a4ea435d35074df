/*
 * Shows a paged list of restaurants from a RestaurantPayload, feeding the same list to a
 * map-marker model and to the page adapter, and lets the user pick one by tap or by voice.
 * loadData and onUpdateData run the same sequence: rebuild the marker model, build a PhoneAdapter
 * with it, push the payload token into the client context, then register one hyper utterance per
 * named restaurant. A voice pick arrives as a ClickLink UI message whose url is matched back to an
 * entry in mRestaurants, while a tap goes through the adapter listener. Both paths pass the
 * restaurant's click_url to the restaurant device module. unloadData clears the token and the
 * utterances, so voice selection finds nothing until data is loaded again.
 */
package com.baidu.galdera.dcs.restaurant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.NaviSurfaceModel;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.phone.PhoneAdapter;
import com.baidu.che.codriver.module.restaurant.RestaurantDeviceModule;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;

import java.util.ArrayList;
import java.util.List;

/**
 * Restaurant result list. It builds map markers and registers each named restaurant for voice
 * selection under one fixed key, with no dialog id.
 */
public class RestaurantFragment extends BaseContentFragment<RestaurantPayload> {
    private static final String TAG = "RestaurantFragment";
    /**
     * Paged container that hosts the adapter; it is null if the inflated layout lacks
     * switch_page_layout, so every use checks it first.
     */
    private SwitchPageLayout mSwitchPageLayout;
    /**
     * Key for the utterance list held by the custom interaction module; registering replaces the
     * list under it and unregistering clears it.
     */
    private static final String CUSTOM_KEY_RESTAURANT = "voice_restaureant";
    private static final String RESTAURANT_HEAD = "Restaurant://";
    /**
     * Marker model rebuilt by initMapData and handed to each new adapter; it is nulled in
     * onDestroy.
     */
    private NaviSurfaceListModel mNaviSurfaceListModel;
    /**
     * List that voice selection resolves against; it is set only by registerPoiUserInteraction and
     * nulled by unregisterPoiUserInteraction.
     */
    private List<RestaurantPayload.Restaurant> mRestaurants;

    @Override
    protected boolean isSHowDefaultHint(){
        return false;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_travel, null);
    }

    @Override
    protected void initView(View view) {
        mSwitchPageLayout = view.findViewById(R.id.switch_page_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Must run before the adapter is built, because the adapter takes mNaviSurfaceListModel.
        List<RestaurantPayload.Restaurant> restaurants = mPayload == null ? null : mPayload.restaurants;
        initMapData(restaurants);

        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(1);
            PhoneAdapter restaurantAdapter = new PhoneAdapter(getContext(), mNaviSurfaceListModel,
                    restaurants);
            mSwitchPageLayout.setAdapter(restaurantAdapter);
            restaurantAdapter.setOnClickListener((position, restaurant) -> onRestaurantClicked(position, restaurant));
        }
        if (mPayload != null) {
            refreshClientContext(mPayload.token);
        }
        // Also sets mRestaurants. Until this runs, findRestaurantByUrl finds nothing.
        registerPoiUserInteraction(mPayload);
    }

    /**
     * Tap handler; position is ignored, so the item alone decides what opens.
     */
    private void onRestaurantClicked(int position, RestaurantPayload.Restaurant item) {
        openRestaurant(item);
    }

    /**
     * A fresh model and adapter are built on each update, replacing the previous ones.
     */
    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        List<RestaurantPayload.Restaurant> restaurants = mPayload == null ? null : mPayload.restaurants;
        initMapData(restaurants);
        // The adapter is built even when mSwitchPageLayout is null; it is then simply not
        // attached.
        PhoneAdapter restaurantAdapter = new PhoneAdapter(getContext(), mNaviSurfaceListModel,
                restaurants);
        restaurantAdapter.setOnClickListener((position, restaurant) -> onRestaurantClicked(position, restaurant));
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(restaurantAdapter);
        }
        if (mPayload != null) {
            refreshClientContext(mPayload.token);
        }
        registerPoiUserInteraction(mPayload);
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        // Clearing the token and mRestaurants means later ClickLink events resolve to null.
        refreshClientContext("");
        unregisterPoiUserInteraction();
    }

    /**
     * Always replaces the model. A null or empty list gives an empty model, and each marker keeps
     * its own coordinate system.
     */
    private void initMapData(List<RestaurantPayload.Restaurant> restaurants) {
        mNaviSurfaceListModel = new NaviSurfaceListModel();
        // For a list of two restaurants, the model gets two markers in list order, each built from
        // name, longitude and latitude.
        if (restaurants != null && restaurants.size() > 0) {
            for (RestaurantPayload.Restaurant restaurant : restaurants) {
                NaviSurfaceModel naviSurfaceModel = new NaviSurfaceModel(
                        restaurant.name, restaurant.longitude, restaurant.latitude);
                naviSurfaceModel.geoCoordinateSystem = restaurant.geoCoordinateSystem;
                mNaviSurfaceListModel.addNaviSurfaceModel(naviSurfaceModel);
            }
        }
    }

    @Override
    protected void handlePage(boolean isNext) {
        // The base class handles paging first; the layout is then moved one page forward or back.
        super.handlePage(isNext);
        if (isNext) {
            if (mSwitchPageLayout != null) {
                mSwitchPageLayout.switchToNextPage();
            }
        } else {
            if (mSwitchPageLayout != null) {
                mSwitchPageLayout.switchToPrevPage();
            }
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        LogUtil2.i(TAG, "handleUIMessage event= " + event);
        // Only ClickLink events are acted on, and their payload is then cast to ClickLinkPayload.
        if ("ClickLink".equals(event.getName())) {
            ClickLinkPayload clickLinkPayload = (ClickLinkPayload) event.getPayload();
            RestaurantPayload.Restaurant selectRestaurant = findRestaurantByUrl(clickLinkPayload.getUrl());
            LogUtil2.i(TAG, "onMessageEvent: select restaurant = " + selectRestaurant);
            if (null != selectRestaurant) {
                LogUtil2.i(TAG, "onMessageEvent: click_url = " + selectRestaurant.click_url
                        + " name = " + selectRestaurant.name);
                // The voice path forwards click_url but records no click statistic. openRestaurant
                // does both.
                linkClick(selectRestaurant.click_url);
            }
        }
    }


    /**
     * Looks up the restaurant device module by its namespace string and casts it before forwarding
     * the url; openRestaurant makes the same call.
     */
    private void linkClick(String clickUrl) {
        LogUtil2.i(TAG, "linkClick: url = " + clickUrl);
        ((RestaurantDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant"))
                .linkClicked(clickUrl);
    }

    private RestaurantPayload.Restaurant findRestaurantByUrl(String url) {
        if (mRestaurants == null || mRestaurants.size() == 0) {
            LogUtil2.e(TAG, "findRestaurantByUrl: but mRestaurants is empty!");
            return null;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith(RESTAURANT_HEAD)) {
            int index = Integer.parseInt(url.substring(RESTAURANT_HEAD.length()));
            if (index < 0 || index >= mRestaurants.size()) {
                return null;
            }
            return mRestaurants.get(index);
        }
        // Any other url is compared exactly with each click_url, and the first match in list order
        // wins; an empty url matches nothing.
        for (RestaurantPayload.Restaurant restaurant : mRestaurants) {
            if (restaurant != null && !TextUtils.isEmpty(url) && url.equals(restaurant.click_url)) {
                return restaurant;
            }
        }
        return null;
    }

    /**
     * 注册RestaurantFragment用户交互
     */
    private void registerPoiUserInteraction(RestaurantPayload payload) {
        LogUtil2.d(TAG, "registerPoiUserInteraction: " + payload);
        // A null payload or empty list clears any earlier registration instead of leaving stale
        // entries.
        if (payload == null) {
            unregisterPoiUserInteraction();
            return;
        }
        mRestaurants = payload.restaurants;
        int restaurantSize = mRestaurants == null ? 0 : mRestaurants.size();
        if (restaurantSize == 0) {
            unregisterPoiUserInteraction();
            return;
        }
        List<CustomClientContextHyperUtterace> utteraceList = new ArrayList<>();
        // Skipped entries keep their index, so fallback urls and the 1-based ordinal i + 1 still
        // match positions in mRestaurants.
        for (int i = 0; i < restaurantSize; i++) {
            RestaurantPayload.Restaurant restaurant = mRestaurants.get(i);
            if (restaurant == null || TextUtils.isEmpty(restaurant.name)) {
                continue;
            }
            String url = TextUtils.isEmpty(restaurant.click_url) ? RESTAURANT_HEAD + i : restaurant.click_url;
            CustomClientContextHyperUtterace user = Utility.createCustomHyperUtterace(url, restaurant.name, i + 1);
            utteraceList.add(user);
        }
        CustomUserInteractionDeviceModule module = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        // The key is fixed, so each call replaces the whole previous list.
        module.updateHyperUtterances(CUSTOM_KEY_RESTAURANT, utteraceList);
    }

    /**
     * Also called by registerPoiUserInteraction for an empty payload, so it clears the key whether
     * or not anything was registered.
     */
    private void unregisterPoiUserInteraction() {
        LogUtil2.d(TAG, "unregisterPoiUserInteraction");
        mRestaurants = null;
        CustomUserInteractionDeviceModule module = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        module.clearHyperUtterances(CUSTOM_KEY_RESTAURANT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the marker model is dropped here; utterances and the token are cleared in
        // unloadData, not on destroy.
        mNaviSurfaceListModel = null;
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        // Read from the presenter stored under key_restaurant on each call rather than cached in
        // this fragment.
        return PresenterManager.getInstance().getModulePresenter("key_restaurant").getDialogRequestId();
    }

    /**
     * open Restaurant item
     */
    private void openRestaurant(RestaurantPayload.Restaurant item) {
        // Needs a non-null item, since click_url is read directly; the log reuses the linkClick
        // label.
        LogUtil2.i(TAG, "linkClick: url = " + item.click_url);
        ((RestaurantDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant"))
                .linkClicked(item.click_url);
        // Only the tap path counts one list-item click for each open.
        StatisticsManager.getInstance().clickListItem();
    }

}
