/*
 * Shows POI search results as a paged vertical list and lets the user pick an entry by touch or by
 * voice. loadData fills the adapter from the payload's show list and registers spoken hyper
 * utterances for each top-level POI and for the children of the first POI, keyed with the dialog
 * request id; onUpdateData repeats this for a new payload and unloadData clears it. A pick, from a
 * list tap or from a ClickLink UI message resolved through getPoiByUrl, goes to linkClicked, which
 * passes the POI's clickUrl to the navigation-flow device module and closes the conversation
 * shortly after. posList and childrenPosList are shared by registration and URL lookup, so the
 * fallback URL formats written and parsed must stay in step.
 */
package com.baidu.galdera.dcs.poi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.poi.PoiAdapter;
import com.baidu.che.codriver.module.poi.PoiDeviceModule;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.CommonUtil;
import com.baidu.che.codriver.vr.WakeUpProxy;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoiFloatingView extends BaseContentFragment2<PoiPayload> {
    private static final String TAG = "PoiFloatingView";
    private SwitchPageLayout mSwitchPageLayout;
    /**
     * Prefix of the fallback URL for a child POI that has no clickUrl, followed by its zero-based
     * index in childrenPosList.
     */
    private static final String CHILDREN_POI_HEAD = "childrenPoi://";
    /**
     * Prefix of the fallback URL for a top-level POI that has no clickUrl, followed by its
     * one-based position in posList.
     */
    private static final String POI_HEAD = "Poi://";
    /**
     * Base key for top-level utterances; registration appends "/" and dialogRequestId.
     */
    private static final String CUSTOM_KEY_POI = "voice_poi";
    private static final String CUSTOM_KEY_SUB_POI = "voice_sub_poi";
    private PoiAdapter poiAdapter;
    /**
     * Set in loadData and used to build every registration key; unloadData must clear with the
     * same value it registered with.
     */
    private String dialogRequestId = "";

    /**
     * Lookup tables for getPoiByUrl, filled by registerChildrenPoi and registerPoi.
     */
    private List<Poi> childrenPosList;
    private List<Poi> posList;
    private Context mContext;
    private View mRootView;

    {
        // Runs on every instantiation, before the constructor body, so the root view exists before
        // show or any lifecycle callback.
        LogUtil2.d(TAG, "init");
        mContext = GaldeRaContext.getInstance();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_poi, null);
    }

    public PoiFloatingView() {}

    /**
     * Opens the conversation dialog first if it is not already showing, then hands the prebuilt
     * root view to the base class with the given arguments.
     */
    public void show(Bundle bundle){
        LogUtil2.d(TAG, "PoIFloatingView>>>show");
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (!presenter.isShowing()) {
            LogUtil2.d(TAG, "PoIFloatingView>>>show>>>>" + presenter.isShowing());
            presenter.openDialog("");
        }
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected void initView(View view) {
        mSwitchPageLayout = view.findViewById(R.id.switch_page_layout);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showInPresentation(mRootView);
        // Must be read before the register calls below, because their keys end with this id.
        dialogRequestId = getDeviceModuleDialogRequestId();
        // Static flag, so the value from the latest loaded payload applies to the whole navigation
        // module.
        NavigationDeviceModule.sIsNeedConfirm = mPayload.confirmDestination;
        poiAdapter = new PoiAdapter(mContext);
        // getPoiList returns null for a payload that is not a PoiPayload; the adapter then
        // receives null.
        poiAdapter.setData(getPoiList(mPayload));
        poiAdapter.setOnClickListener((position, poi) -> onPoiClicked(position, poi));
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(poiAdapter);
        }
        refreshClientContext(mPayload.token);
        registerChildrenPoi(mPayload);
        registerPoi(mPayload);
        WakeUpProxy.getInstance().onPoiPageChanged(true);
    }

    private void onPoiClicked(int position, Poi item) {
        LogUtil2.i(TAG, "onClick: pos = " + position + " poi = " + item);
        linkClicked(item);
        StatisticsManager.getInstance().clickListItem();
    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        showInPresentation(mRootView);
        poiAdapter.setData(getPoiList(mPayload));
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(poiAdapter);
        }
        refreshClientContext(mPayload.token);
        registerChildrenPoi(mPayload);
        registerPoi(mPayload);
    }

    @Override
    protected void unloadData() {
        // Clears the keys with the dialog id first, then the bare base keys.
        super.unloadData();
        WakeUpProxy.getInstance().onPoiPageChanged(false);
        // Passes an empty token so the client context no longer refers to this page.
        refreshClientContext("");
        unregisterPoi();
        unregisterChildrenPoi();
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getModulePresenter("key_poi").getDialogRequestId();
    }

    private void unregisterChildrenPoi() {
        // Clears the bare base keys, not the id-suffixed keys used for registration.
        childrenPosList = null;
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_POI);
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SUB_POI);
    }

    /**
     * Only the first shown POI's children are registered. A null or empty list clears
     * childrenPosList.
     */
    private void registerChildrenPoi(@NonNull PoiPayload payload) {
        // Local posList shadows the field; the field is assigned in registerPoi.
        List<Poi> posList = payload.getShowList();
        if (CommonUtil.isEmpty(posList)) {
            this.childrenPosList = null;
            return;
        }
        Poi poi = posList.get(0);
        this.childrenPosList = (poi == null ? null : poi.children);
        if (CommonUtil.isEmpty(this.childrenPosList)) {
            // The first POI has no children, so any earlier child utterances under this dialog's
            // key are cleared.
            getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId);
            return;
        }
        List<CustomClientContextHyperUtterace> hyperUtteraces = new ArrayList<>();
        int size = this.childrenPosList.size();
        for (int i = 0; i < size; i++) {
            Poi newPoi = this.childrenPosList.get(i);
            // Skipped children keep their index i, so fallback URL indexes still match positions
            // in childrenPosList.
            if (newPoi == null || TextUtils.isEmpty(newPoi.showName)) {
                LogUtil2.d(TAG, "ignore null poi");
                continue;
            }
            String name = newPoi.showName;
            LogUtil2.i(TAG, "registerChildrenPoi: name ： " + name);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("name", name);
            hyperUtteraces.add(createCustomClientContextHyperUtterance(name,
                    TextUtils.isEmpty(newPoi.clickUrl) ? CHILDREN_POI_HEAD + i : newPoi.clickUrl,
                    "", extra));
        }
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId, hyperUtteraces);
    }

    private void registerPoi(@NonNull PoiPayload payload) {
        // Stored even when empty so getPoiByUrl never looks up stale entries; an empty list
        // returns without touching registrations.
        posList = payload.getShowList();
        if (CommonUtil.isEmpty(posList)) {
            return;
        }
        List<CustomClientContextHyperUtterace> hyperUtteraces = new ArrayList<>();
        for (int i = 0; i < posList.size(); i++) {
            Poi newPoi = posList.get(i);
            if (newPoi != null && !TextUtils.isEmpty(newPoi.name)) {
                String name = newPoi.name;
                HashMap<String, Object> extra = new HashMap<>();
                // "index" is 1-based (first item is 1), and so is the fallback url below.
                extra.put("index", i + 1);
                extra.put("name", name);
                LogUtil2.i(TAG, "registerPoi: name ： " + name);
                hyperUtteraces.add(createCustomClientContextHyperUtterance(name,
                        TextUtils.isEmpty(newPoi.clickUrl) ? POI_HEAD + (i + 1) : newPoi.clickUrl, "", extra));
            } else {
                LogUtil2.w(TAG, "ignore null poi");
            }
        }
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId, hyperUtteraces);
    }

    private void unregisterPoi() {
        childrenPosList = null;
        CustomUserInteractionDeviceModule deviceModule = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        deviceModule.clearHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId);
        deviceModule.clearHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId);
    }

    /**
     * Looks the module up by namespace string and casts it; the cast assumes the module under that
     * namespace has this type.
     */
    private static CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }

    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String name, String url, String type,
                                                                              HashMap<String, Object> extra) {
        CustomClientContextHyperUtterace hyperUtterance = new CustomClientContextHyperUtterace();
        hyperUtterance.url = url;
        // params stays unset for a null or empty map, and type for an empty string; both callers
        // pass an empty type.
        if (extra != null && extra.size() > 0) {
            hyperUtterance.params = extra;
        }
        if (!TextUtils.isEmpty(type)) {
            hyperUtterance.type = type;
        }
        List<String> generalName = createGeneralUtterance(name);
        hyperUtterance.utterances = generalName;
        return hyperUtterance;
    }

    /**
     * Builds the set of phrases that select one item: the bare name plus the name followed by each
     * suffix in decoration.
     */
    private List<String> createGeneralUtterance(String name) {
        if (TextUtils.isEmpty(name)) {
            return new ArrayList<>();
        }
        String[] generals = {
                ""
        };
        String[] decoration = new String[]{"", "的", "那一个", "那个"};
        // The three loops can produce the same string, so the HashSet drops repeats; its iteration
        // order is unspecified, so the returned list order is too.
        Set<String> generalUtterance = new HashSet<>();
        // add name
        for (String general : generals) {
            generalUtterance.add(general + name);
        }
        for (String deco: decoration) {
            generalUtterance.add(name + deco);
        }
        for (String general : generals) {
            for (String deco: decoration) {
                generalUtterance.add(general + name + deco);
            }
        }
        return new ArrayList<>(generalUtterance);
    }

    @Override
    protected void handlePage(boolean isNext) {
        super.handlePage(isNext);
        if (mSwitchPageLayout != null) {
            if (isNext) {
                mSwitchPageLayout.switchToNextPage();
            } else {
                mSwitchPageLayout.switchToPrevPage();
            }
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        super.handleUIMessage(event);
        // Either close command ends the conversation and leaves the page; the return skips the
        // ClickLink check.
        if ("Close_Follow".equals(event.getName()) || "Cancel".equals(event.getName())) {
            IConversationPresenter conversationPresenter = PresenterManager.getInstance().getConversationPresenter();
            conversationPresenter.closeConversation(3);
            back();
            return;
        }
        if ("ClickLink".equals(event.getName())) {
            // Casts without checking, so a ClickLink event must carry a ClickLinkPayload.
            ClickLinkPayload clickLinkPayload = (ClickLinkPayload) event.getPayload();
            // Only URLs in the fallback formats resolve here; a POI registered with its own
            // clickUrl gives null unless that URL happens to match a prefix.
            Poi selectPoi = getPoiByUrl(clickLinkPayload.getUrl());
            LogUtil2.i(TAG, "onMessageEvent: selectPoi = " + selectPoi);
            if (null != selectPoi) {
                linkClicked(selectPoi);
            }
        }
    }

    private Poi getPoiByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.e(TAG, "getPoiByUrl: but url is empty");
            return null;
        }
        // Uses contains, not startsWith, so the prefix may appear anywhere in the URL.
        if (url.contains(CHILDREN_POI_HEAD)) {
            if (childrenPosList == null || childrenPosList.size() == 0) {
                LogUtil2.e(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            // Parses everything after the prefix's length; a non-numeric suffix makes parseInt
            // throw NumberFormatException, which is not caught here. An out-of-range index falls
            // through to the checks below.
            int index = Integer.parseInt(url.substring(CHILDREN_POI_HEAD.length()));
            if ((index >= 0) && (index < childrenPosList.size())) {
                return childrenPosList.get(index);
            }
        }
        if (url.contains(POI_HEAD) && !url.contains(CHILDREN_POI_HEAD)) {
            if (posList == null || posList.size() == 0) {
                LogUtil2.e(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            // Subtracts 1 because top-level URLs carry a one-based position.
            int index = Integer.parseInt(url.substring(POI_HEAD.length())) - 1;
            if ((index >= 0) && (index < posList.size())) {
                return posList.get(index);
            }
        }
        LogUtil2.e(TAG, "getPoiByUrl: but url is error");
        return null;
    }

    /**
     * 选择了搜索结果，进行导航
     */
    private void linkClicked(Poi selectPoi) {
        PoiDeviceModule poiDeviceModule = (PoiDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.iov_navigation_flow");
        // Passes the POI's own clickUrl, not the fallback URL used for voice lookup.
        poiDeviceModule.linkClicked(selectPoi.clickUrl);
        // Closes after a 300 ms delay posted on the base handler, not at once.
        mBaseHandler.postDelayed(()-> closeAfterDelay(), 300);
    }

    private void closeAfterDelay() {
        PresenterManager presenterManager = PresenterManager.getInstance();
        IConversationPresenter conversationPresenter = presenterManager.getConversationPresenter();
        // Ends the conversation before closing the page; the close argument goes to the base
        // class.
        conversationPresenter.closeConversation(3);
        close(3000);
    }

    private List<Poi> getPoiList(Payload payload) {
        if (payload instanceof PoiPayload){
            return ((PoiPayload) payload).getShowList();
        }
        return null;
    }
}
