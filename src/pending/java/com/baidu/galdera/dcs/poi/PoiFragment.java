/*
 * Shows a paged list of POI search results and makes each entry selectable by touch or by voice.
 * loadData and onUpdateData feed the payload's show list to a PoiAdapter on the SwitchPageLayout,
 * then register voice utterances for the first POI's children and for the top-level POIs, under
 * keys suffixed with the dialog request id. A touch goes straight to linkClicked, while a
 * ClickLink UI message is first mapped back to a POI by getPoiByUrl, which reads posList and
 * childrenPosList. linkClicked forwards the POI's clickUrl and schedules closing, and unloadData
 * undoes the registration.
 */
package com.baidu.galdera.dcs.poi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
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

/**
 * POI result list. Each POI, and each child of the first POI, is registered as a voice link so it
 * can be chosen by voice or touch.
 */
public class PoiFragment extends BaseContentFragment<PoiPayload> {

    private static final String TAG = "PoiFragment";

    private static final String POI_HEAD = "Poi://";
    /**
     * Base keys for the two utterance groups; registration and unregisterPoi append "/" plus
     * dialogRequestId to them.
     */
    private static final String CUSTOM_KEY_POI = "voice_poi";
    private static final String CUSTOM_KEY_SUB_POI = "voice_sub_poi";
    private static final String CHILDREN_POI_HEAD = "childrenPoi://";

    private PoiAdapter poiAdapter;
    private SwitchPageLayout mSwitchPageLayout;

    /**
     * getPoiByUrl indexes into these lists, so they must hold the same lists, in the same order,
     * that the fallback urls were built from.
     */
    private List<Poi> posList;
    private List<Poi> childrenPosList;
    /**
     * Starts empty and is only reassigned in loadData.
     */
    private String dialogRequestId = "";

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the root element's layout params are not applied.
        return inflater.inflate(R.layout.activity_poi, null);
    }

    @Override
    protected void initView(View rootView) {
        mSwitchPageLayout = rootView.findViewById(R.id.switch_page_layout);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(1);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Captured only at load. Updates and unregistering build their keys from this same id.
        dialogRequestId = getDeviceModuleDialogRequestId();

        // Copies the payload's confirmDestination flag into a static field of
        // NavigationDeviceModule, visible to all its users, before any click can reach navigation.
        NavigationDeviceModule.sIsNeedConfirm = mPayload.confirmDestination;

        poiAdapter = new PoiAdapter(getContext());
        poiAdapter.setData(getPoiList(mPayload)); //初始化

        // The touch path hands the adapter's Poi straight to linkClicked without url parsing, and
        // also counts the click in statistics.
        poiAdapter.setOnClickListener((pos, data) -> {
            LogUtil2.debug(TAG, "onClick: pos = " + pos + " poi = " + data);
            linkClicked(data);
            StatisticsManager.getInstance().clickListItem();
        }); //点击进入导航
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(poiAdapter);
        }
        // Voice registration reads the same show list the adapter was just given, so spoken links
        // match what is on screen.
        refreshClientContext(mPayload.token);
        registerChildrenPoi(mPayload);
        registerPoi(mPayload);
        // Marks the POI page as shown for wake-up handling; unloadData reports false.
        WakeUpProxy.getInstance().onPoiPageChanged(true);
    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        // Reads mPayload after the super call and rebinds the adapter so the page shows the new
        // list.
        poiAdapter.setData(getPoiList(mPayload));
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(poiAdapter); //更新列表
        }
        refreshClientContext(mPayload.token);
        // dialogRequestId is unchanged since load, so these calls overwrite the same keys that
        // loadData filled.
        registerChildrenPoi(mPayload);
        registerPoi(mPayload);
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        WakeUpProxy.getInstance().onPoiPageChanged(false);
        // An empty token is sent when the page is unloaded.
        refreshClientContext("");
        // unregisterPoi clears the id-suffixed keys, and unregisterChildrenPoi clears the bare
        // keys. Both set childrenPosList to null, while posList is kept.
        unregisterPoi();
        unregisterChildrenPoi();
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        // The id of the presenter under "key_poi" is what loadData stores and later uses as the
        // key suffix.
        return PresenterManager.getInstance().getModulePresenter("key_poi").getDialogRequestId();
    }

    @Override
    protected void handlePage(boolean isNext) {
        // Paging does nothing when the layout was not found in initView.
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

        // Close_Follow and Cancel close the conversation and skip link handling.
        if ("Close_Follow".equals(event.getName()) || "Cancel".equals(event.getName())) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            return;
        }

        // Any other event name is ignored here; an unmatched url is logged by getPoiByUrl and
        // nothing is clicked.
        if ("ClickLink".equals(event.getName())) {
            String url = ((ClickLinkPayload) event.getPayload()).getUrl();
            Poi selectPoi = getPoiByUrl(url);

            LogUtil2.info(TAG, "onMessageEvent: selectPoi = " + selectPoi);
            if (selectPoi != null) {
                linkClicked(selectPoi);
            }
        }
    }

    /**
     * Maps a fallback url back to a POI, or returns null for an empty, unknown or out-of-range
     * url.
     */
    private Poi getPoiByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.error(TAG, "getPoiByUrl: but url is empty");
            return null;
        }


        if (url.contains(CHILDREN_POI_HEAD)) {
            if (childrenPosList == null || childrenPosList.size() == 0) {
                LogUtil2.error(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            // A zero-based index into childrenPosList.
            int index = Integer.parseInt(url.substring((CHILDREN_POI_HEAD).length()));
            if (index >= 0 && index < childrenPosList.size()) {
                return childrenPosList.get(index);
            }
        }

        if (url.contains(POI_HEAD) && !url.contains(CHILDREN_POI_HEAD)) {
            if (posList == null || posList.size() == 0) {
                LogUtil2.error(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            int index = Integer.parseInt(url.substring((POI_HEAD).length())) -1;
            if (index >= 0 && index < posList.size()) {
                return posList.get(index);
            }
        }


        LogUtil2.error(TAG, "getPoiByUrl: but url is error");
        return null;
    }

    private void linkClicked(Poi selectPoi) {
        // The POI device module is looked up by name and cast on every click.
        PoiDeviceModule poiDeviceModule = (PoiDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.iov_navigation_flow");

        poiDeviceModule.linkClicked(selectPoi.clickUrl);

        // The conversation closes 300 ms after the click, and the fragment after 3000 ms.
        mBaseHandler.postDelayed(PoiFragment::closeConversationAfterLink, 300L);
        close(3000L);
    }


    private static void closeConversationAfterLink() {
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    /**
     * Returns null for anything that is not a PoiPayload, including a null payload, since
     * instanceof is false for null.
     */
    private List<Poi> getPoiList(Payload payload) {
        if (payload instanceof PoiPayload) {
            return ((PoiPayload) payload).getShowList();
        } else {
            return null;
        }
    }


    /**
     * 屏幕化控制：注册/解绑 POI的相关语音控制
     */

    private void unregisterChildrenPoi() {
        childrenPosList = null;
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_POI);
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SUB_POI);
    }

    /**
     * With an empty show list it only nulls childrenPosList and clears no key. When the first POI
     * has no children it clears the suffixed sub-POI key, so children registered by an earlier
     * update stop matching.
     */
    private void registerChildrenPoi(@NonNull PoiPayload mPayload) {
        List<Poi> poiList = mPayload.getShowList();
        if (CommonUtil.isEmpty(poiList)) {
            childrenPosList = null;
            return;
        }

        //只有第一个POI有子POI
        Poi firstPoi = poiList.get(0);
        // Only the first POI's children are registered.
        childrenPosList = firstPoi == null ? null : firstPoi.children;
        if (CommonUtil.isEmpty(childrenPosList)) {
            getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId);
            return;
        }

        List<CustomClientContextHyperUtterace> contextHyperUtteraces = new ArrayList<>();

        for (int i = 0, size = childrenPosList.size(); i < size; i++) {
            Poi poi = childrenPosList.get(i);
            // Children without a showName are skipped, but the fallback url still uses i, so it
            // keeps matching childrenPosList positions.
            if (poi != null && !TextUtils.isEmpty(poi.showName)) {
                String name = poi.showName;
                LogUtil2.debug(TAG, "registerChildrenPoi: name ： " + name);
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", name);
                // Child params carry only the name, with no index, unlike registerPoi.
                CustomClientContextHyperUtterace utterance = createCustomClientContextHyperUtterance(name, TextUtils.isEmpty(poi.clickUrl) ? CHILDREN_POI_HEAD + i : poi.clickUrl, "", params);
                contextHyperUtteraces.add(utterance);
            } else {
                LogUtil2.debug(TAG, "ignore null poi");
            }
        }

        // The key carries dialogRequestId, so unregisterPoi must be given the same id to clear it.
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId, contextHyperUtteraces);
    }

    /**
     * Unlike registerChildrenPoi, an empty list returns without clearing the POI key.
     */
    private void registerPoi(@NonNull PoiPayload mPayload) {
        // Assigned before the empty check, so getPoiByUrl always sees the latest list, even an
        // empty one.
        posList = mPayload.getShowList();
        if (CommonUtil.isEmpty(posList)) {
            return;
        }

        List<CustomClientContextHyperUtterace> contextHyperUtteraces = new ArrayList<>();

        for (int i = 0, size = posList.size(); i < size; i++) {
            Poi poi = posList.get(i);
            if (poi != null && !TextUtils.isEmpty(poi.name)) {
                String name = poi.name;
                HashMap<String, Object> params = new HashMap<>();
                params.put("index", (i + 1));
                params.put("name", name);
                LogUtil2.info(TAG, "registerPoi: name ： " + name);
                // getPoiByUrl 按从1开始的序号解析 POI_HEAD
                CustomClientContextHyperUtterace utterance = createCustomClientContextHyperUtterance(name, TextUtils.isEmpty(poi.clickUrl) ? POI_HEAD + (i + 1) : poi.clickUrl, "", params);
                contextHyperUtteraces.add(utterance);
            } else {
                LogUtil2.warn(TAG, "ignore null poi");
            }
        }

        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId, contextHyperUtteraces);
    }

    private void unregisterPoi() {
        childrenPosList = null;
        // Clears with the load-time id, the same suffix used when registering; posList is left in
        // place.
        CustomUserInteractionDeviceModule deviceModule = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        deviceModule.clearHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId);
        deviceModule.clearHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId);
    }

    /**
     * Looked up by name and cast on each call rather than kept in a field.
     */
    private static CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }


    /**
     * Every call here passes an empty className, so utterance.type is never set by this fragment.
     */
    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String name, String clickUrl, String className, HashMap<String, Object> params) {

        CustomClientContextHyperUtterace utterance = new CustomClientContextHyperUtterace();

        utterance.url = clickUrl;
        // Empty params are left unset on the utterance, as is an empty className.
        if (params != null && params.size() > 0) {
            utterance.params = params;
        }
        if (!TextUtils.isEmpty(className)) {
            utterance.type = className;
        }
        // Every spoken variant of the name points to the same url and params.
        utterance.utterances = createGeneralUtterance(name);
        return utterance;
    }


    /**
     * Builds the spoken variants of a name. The set drops duplicates from the loops, so "A" yields
     * "A", "A的", "A那一个" and "A那个" in no fixed order. An empty name yields an empty list.
     */
    private List<String> createGeneralUtterance(String name) {
        if (TextUtils.isEmpty(name)) {
            return new ArrayList<>();
        }
        String[] tails = {"", "的", "那一个", "那个"};
        String[] heads = {""};
        Set<String> set = new HashSet<>();

        for (String head : heads) {
            set.add(head + name);
        }

        for (String tail : tails) {
            set.add(name + tail);
        }

        for (String head : heads) {
            for (String tail : tails) {
                set.add(head + name + tail);
            }
        }

        // Copies the set into a new list, so the order follows the HashSet's iteration order.
        return new ArrayList<>(set);
    }
}
