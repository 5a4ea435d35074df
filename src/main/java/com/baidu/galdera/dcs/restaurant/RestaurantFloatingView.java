/*
 * Shows a vertical, paged list of restaurant results taken from a RestaurantPayload, and keeps
 * voice hyper utterances in step so each entry can be chosen by its spoken name or number. On load
 * and on update it shows the root view in the presentation, rebuilds the map model and adapter,
 * refreshes client context with the payload token and registers the utterances; unload clears the
 * context and the utterances. mRestaurants is the state shared between utterance registration and
 * URL lookup, so voice ClickLink messages resolve only while a non-empty list is registered. Touch
 * selections go through onRestaurantClick, and voice selections go through handleUIMessage.
 */
package com.baidu.galdera.dcs.restaurant;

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
import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.NaviSurfaceModel;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.phone.PhoneAdapter;
import com.baidu.che.codriver.module.restaurant.RestaurantDeviceModule;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;

import java.util.ArrayList;
import java.util.List;

public class RestaurantFloatingView extends BaseContentFragment2<RestaurantPayload> {
    private static final String RESTAURANT_HEAD = "Restaurant://";
    /**
     * Key under which utterances are stored in and cleared from the custom user-interaction
     * module. Register and unregister must use the same key.
     */
    private static final String CUSTOM_KEY_RESTAURANT = "voice_restaureant";
    private static final String TAG = "RestaurantFloatingView";

    private SwitchPageLayout mSwitchPageLayout;
    private NaviSurfaceListModel mNaviSurfaceListModel;
    /**
     * Restaurants currently registered for voice selection. It is null whenever nothing is
     * registered.
     */
    private List<RestaurantPayload.Restaurant> mRestaurants;
    private View mRootView;
    private Context mContext;

    /**
     * Inflates the root view once, with the app context from the presentation window manager.
     * Every later showRestaurantCard call reuses this same view instead of inflating a new one.
     */
    public RestaurantFloatingView() {
        LogUtil2.d(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_travel, null);
    }

    /**
     * Opens the conversation dialog first if it is hidden. It then passes the prebuilt root view
     * and the bundle to onBaseViewCreated.
     */
    public void showRestaurantCard(Bundle bundle) {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (!presenter.isShowing()) {
            LogUtil2.d(TAG, "show = " + presenter.isShowing());
            presenter.openDialog("");
        }
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected void initView(View views) {
        mSwitchPageLayout = views.findViewById(R.id.switch_page_layout);
    }

    @Override
    protected boolean isShowDefaultHint() {
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        showInPresentation(mRootView);
        // A missing payload gives a null list. initMapData then builds an empty model, and
        // registerPoiUserInteraction clears the old utterances.
        List<RestaurantPayload.Restaurant> restaurants = mPayload == null ? null : mPayload.restaurants;
        initMapData(restaurants);

        if (null != mSwitchPageLayout) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
            // The map model and the raw list are built from the same restaurants, so the adapter's
            // positions in each line up.
            PhoneAdapter adapter =
                    new PhoneAdapter(mContext, mNaviSurfaceListModel, restaurants);
            adapter.setOnClickListener((position, data) -> onRestaurantClick(position, data));
            mSwitchPageLayout.setAdapter(adapter);
        }
        if (null != mPayload) {
            refreshClientContext(mPayload.token);
        }
        // Runs even when the payload is null, so utterances left by a previous card are cleared.
        registerPoiUserInteraction(mPayload);
    }

    /**
     * Touch path. It opens the launcher through the floating-view manager before reporting the
     * chosen entry.
     */
    private void onRestaurantClick(int position, RestaurantPayload.Restaurant data) {
        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        clickRestaurant(data);
    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        showInPresentation(mRootView);
        List<RestaurantPayload.Restaurant> restaurants = mPayload == null ? null : mPayload.restaurants;
        initMapData(restaurants);
        PhoneAdapter adapter = new PhoneAdapter(mContext, mNaviSurfaceListModel, restaurants);
        adapter.setOnClickListener((position, data) -> onRestaurantClick(position, data));
        if (null != mSwitchPageLayout) {
            mSwitchPageLayout.setAdapter(adapter);
        }
        if (null != mPayload) {
            refreshClientContext(mPayload.token);
        }
        registerPoiUserInteraction(mPayload);
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        // An empty string clears the client context that loadData or onUpdateData published with
        // the token.
        refreshClientContext("");
        unregisterPoiUserInteraction();
    }

    private void initMapData(List<RestaurantPayload.Restaurant> poiList) {
        // The model is always replaced. A null or empty list therefore leaves an empty model
        // rather than the previous results.
        mNaviSurfaceListModel = new NaviSurfaceListModel();
        if (poiList != null && poiList.size() > 0) {
            for (RestaurantPayload.Restaurant poi : poiList) {
                NaviSurfaceModel naviSurfaceModel =
                        new NaviSurfaceModel(poi.name, poi.longitude, poi.latitude);
                naviSurfaceModel.geoCoordinateSystem = poi.geoCoordinateSystem;
                mNaviSurfaceListModel.addNaviSurfaceModel(naviSurfaceModel);
            }
        }
    }

    @Override
    protected void handlePage(boolean isNext) {
        // Called with true for the next page and false for the previous one. The call is ignored
        // if the layout was not found.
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
        // Only "ClickLink" events are handled. Their payload is cast to ClickLinkPayload to read
        // the URL.
        if ("ClickLink".equals(event.getName())) {
            final String url = ((ClickLinkPayload) event.getPayload()).getUrl();
            RestaurantPayload.Restaurant selectProvince = findRestaurantByUrl(url);
            LogUtil2.i(TAG, "onMessageEvent: select restaurant = " + selectProvince);
            if (selectProvince != null) {
                LogUtil2.i(TAG,
                        "onMessageEvent: click_url = " + selectProvince.click_url + " name = " + selectProvince.name);
                linkClick(selectProvince.click_url);
            }

        }
    }

    private void linkClick(String clickUrl) {
        LogUtil2.i(TAG, "linkClick: url = " + clickUrl);
        // Looks up the restaurant device module by its namespace string and casts it.
        RestaurantDeviceModule deviceModule = (RestaurantDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant");
        deviceModule.linkClicked(clickUrl);
    }

    private RestaurantPayload.Restaurant findRestaurantByUrl(String url) {
        if (mRestaurants == null || mRestaurants.size() == 0) {
            LogUtil2.e(TAG, "findRestaurantByUrl: " + "but mRestaurants is empty!");
            return null;
        }

        if (!TextUtils.isEmpty(url) && url.startsWith(RESTAURANT_HEAD)) {
            String index = url.substring(RESTAURANT_HEAD.length());
            int indexValue = Integer.parseInt(index);
            // An index that is out of range does not fail. It falls through to the click_url scan.
            if (indexValue >= 0 && indexValue < mRestaurants.size()) {
                return mRestaurants.get(indexValue);
            }
        }
        for (RestaurantPayload.Restaurant restaurant : mRestaurants) {
            if (restaurant != null && !TextUtils.isEmpty(url) && url.equals(restaurant.click_url)) {
                return restaurant;
            }
        }
        return null;
    }

    /**
     * A null payload or an empty list unregisters instead of registering. Otherwise the list is
     * kept for later URL lookups.
     */
    private void registerPoiUserInteraction(RestaurantPayload payload) {
        LogUtil2.d(TAG, "registerPoiUserInteraction: " + payload);
        if (payload == null) {
            unregisterPoiUserInteraction();
            return;
        }
        mRestaurants = payload.restaurants;

        int size = mRestaurants == null ? 0 : mRestaurants.size();
        if (size == 0) {
            unregisterPoiUserInteraction();
            return;
        }
        List hyperUtterances = new ArrayList<>();

        for (int index = 0; index < size; index++) {
            RestaurantPayload.Restaurant restaurant = mRestaurants.get(index);
            // Null entries and entries with a blank name get no utterance. The others keep their
            // list position as the index, so skipped entries do not shift the numbering.
            if (restaurant != null && !TextUtils.isEmpty(restaurant.name)) {
                String url = TextUtils.isEmpty(restaurant.click_url) ?
                        RESTAURANT_HEAD + index : restaurant.click_url;
                hyperUtterances.add(Utility.createCustomHyperUtterace(url, restaurant.name, index + 1));
            }
        }
        // Replaces the whole utterance set under the key, so entries from an earlier payload do
        // not remain.
        CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances
                (CUSTOM_KEY_RESTAURANT, hyperUtterances);
    }

    private void unregisterPoiUserInteraction() {
        LogUtil2.d(TAG, "unregisterPoiUserInteraction");
        // Clearing the list makes later findRestaurantByUrl calls return null until the next
        // registration.
        mRestaurants = null;
        CustomUserInteractionDeviceModule.getCustomDeviceModule()
                .clearHyperUtterances(CUSTOM_KEY_RESTAURANT);
    }

    @Override
    protected void onBaseViewDestroy() {
        super.onBaseViewDestroy();
        // The map model is dropped with the view. loadData or onUpdateData builds a new one.
        mNaviSurfaceListModel = null;
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        // Takes the dialog request id from the module presenter registered as "key_restaurant".
        return PresenterManager.getInstance().getModulePresenter("key_restaurant").getDialogRequestId();
    }

    /**
     * Like linkClick, but takes the entry directly and also counts a list-item click in
     * statistics.
     */
    private void clickRestaurant(RestaurantPayload.Restaurant data) {
        LogUtil2.i(TAG, "linkClick: url = " + data.click_url);
        RestaurantDeviceModule deviceModule = (RestaurantDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant");
        deviceModule.linkClicked(data.click_url);
        StatisticsManager.getInstance().clickListItem();
    }
}
