/*
 * Shows the POI list of the current voice dialog as a paged vertical card list, and turns taps and
 * spoken "ClickLink" messages into a link click for the chosen POI. init captures the dialog
 * request id and the payload from the POI presenter's view, then builds the list. If the payload
 * is missing, the activity finishes before any layout is set. Voice links are resolved against
 * posList and childrenPosList. onPause clears the client context and the two hyper-utterance keys
 * scoped by the captured request id.
 */
package com.baidu.che.codriver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.poi.IPoiBridge;
import com.baidu.che.codriver.module.poi.PoiAdapter;
import com.baidu.che.codriver.module.poi.PoiDeviceModule;
import com.baidu.che.codriver.module.poi.PoiPresenter;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

public class PoiActivity extends BaseDialogFlowActivity {
    private static final String TAG = "PoiActivity";

    /**
     * Link prefixes for voice selections. A top-level URL carries a 1-based index and a child URL
     * a 0-based index, as getPoiByUrl decodes them.
     */
    private static final String POI_HEAD = "Poi://";
    private static final String CHILDREN_POI_HEAD = "childrenPoi://";
    private SwitchPageLayout mSwitchPageLayout;
    private PoiPayload mPoiPayload;
    private List<Poi> posList;
    private List<Poi> childrenPosList;
    /**
     * Captured once in init and appended to both utterance keys in unregisterPoi.
     */
    private String dialogRequestId = "";
    
    private static String CUSTOM_KEY_POI = "voice_poi";
    private static String CUSTOM_KEY_SUB_POI = "voice_sub_poi";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before the payload check, so it is set even when the activity finishes right away.
        dialogRequestId = getDeviceModuleDialogRequestId();
        getPioPayload();
        // Finishing here skips setContentView and initView, which leaves mSwitchPageLayout null.
        if (mPoiPayload == null) {
            LogUtil2.i(TAG, "init: mPoiPayload is null will finish");
            finish();
            return;
        }
        setContentView(R.layout.activity_poi);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getModulePresenter("key_poi").getDialogRequestId();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // An empty string clears the client context when the card leaves the foreground.
        refreshClientContext("");
        unregisterPoi();
    }

    private void initView() {

        mSwitchPageLayout = findViewById(R.id.switch_page_layout);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        // The lists a "ClickLink" url points into; as PoiPresenter registers them, only the first
        // POI's children can be chosen.
        posList = getPoiList(mPoiPayload);
        // Null when there are no POIs or the first entry is null; otherwise the first POI's
        // children list.
        childrenPosList = posList == null || posList.isEmpty() || posList.get(0) == null ? null : posList.get(0).children;
        final PoiAdapter adapter = new PoiAdapter(this);
        adapter.setData(getPoiList(mPoiPayload));
        // Touch taps go through PoiPresenter.linkClicked with the POI object, while voice links go
        // through linkClicked below with the POI's clickUrl.
        adapter.setOnClickListener(new PoiAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Poi poi) {
                LogUtil2.i(TAG, "onClick: pos = " + position + " poi = " + poi);
                ((PoiPresenter) PresenterManager.getInstance().getModulePresenter("key_poi")).linkClicked(poi);
                StatisticsManager.getInstance().clickListItem();
            }
        });
        mSwitchPageLayout.setAdapter(adapter);

    }

    /**
     * Returns null for a null payload or any other Payload type, since instanceof is also false
     * for null.
     */
    private List<Poi> getPoiList(Payload payload) {
        if (payload == null || !(payload instanceof PoiPayload)) {
            return null;
        }
        return ((PoiPayload) payload).getShowList();
    }

    private void getPioPayload() {
        // The presenter's view may hand back no payload, in which case init finishes the activity.
        IPoiBridge view = PresenterManager.getInstance().getPoiPresenter().getView();
        mPoiPayload = view.getPoipayload();
    }

    private void unregisterPoi() {
        // After this, child URLs no longer resolve, while posList stays as set in initView.
        childrenPosList = null;
        {
            CustomUserInteractionDeviceModule.getCustomDeviceModule().
                    clearHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId);

        }
        {
            CustomUserInteractionDeviceModule.getCustomDeviceModule().
                    clearHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId);
        }
    }

    @Override
    protected void handlePage(boolean up) {
        super.handlePage(up);
        // A true value moves to the next page, not the previous one.
        if (up) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
        if (!mIConversationPresenter.isShowing()) {
            close(10000);
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent message) {
        super.handleUIMessage(message);
        if ("Close_Follow".equals(message.getName())) { //关闭卡片事件
            // Closes the conversation before ending the activity.
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            finish();
        } else if ("ClickLink".equals(message.getName())) {
            ClickLinkPayload payload = (ClickLinkPayload) message.getPayload();
            Poi selectPoi = getPoiByUrl(payload.getUrl());
            LogUtil2.i(TAG, "onMessageEvent: selectPoi = " + selectPoi);
            if (selectPoi != null) {
                linkClicked(selectPoi);
            }
        }
    }

    private Poi getPoiByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.i(TAG, "getPoiByUrl: but url is empty");
            return null;
        } else if (url.contains(CHILDREN_POI_HEAD)) {
            if (childrenPosList == null || childrenPosList.size() == 0) {
                LogUtil2.e(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            } else {
                int pos = Integer.parseInt(url.substring(CHILDREN_POI_HEAD.length()));
                if (pos >= 0 && pos < childrenPosList.size()) {
                    return childrenPosList.get(pos);
                }
            }
        }
        // Reached for plain POI links and also when the child branch returned nothing.
        if (url.contains(POI_HEAD)) {
            if (posList == null || posList.size() == 0) {
                LogUtil2.e(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            } else {
                int pos = Integer.parseInt(url.substring(POI_HEAD.length())) - 1;
                if (pos >= 0 && pos < posList.size()) {
                    return posList.get(pos);
                }
            }
        }
        LogUtil2.i(TAG, "getPoiByUrl: but url is error");
        return null;
    }

    /**
     * Hands the POI's clickUrl to the navigation-flow device module, found by namespace and cast.
     * The POI must be non-null, which handleUIMessage checks before calling.
     */
    private void linkClicked(Poi poi) {
        ((PoiDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.iov_navigation_flow")).linkClicked(poi.clickUrl);
    }

}
