/*
 * Shows a pageable list of plane tickets from a PlanePayload in the presentation window and links
 * each ticket to a spoken utterance. The constructor inflates the layout once, and createView
 * passes that root to the base class. initView, loadData, onUpdateData and unloadData override its
 * hooks: both load paths build a new adapter over mPayload.planeTicketList and register the
 * utterances again under one custom key, and unloadData clears them. A touched item opens the
 * ticket detail type for that index, while a voice "ClickLink" message maps its url back to an
 * index and selects that item in the current adapter.
 */
package com.baidu.galdera.dcs.plane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.DcsViewProxy;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.plane.OnItemClickListener;
import com.baidu.che.codriver.module.plane.PlaneListAdapter;
import com.baidu.che.codriver.module.plane.PlanePayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;

import java.util.ArrayList;
import java.util.List;

public class PlaneFloatingView extends BaseContentFragment2<PlanePayload> implements OnItemClickListener {
    private static final String TAG = "PlaneFloatingView";

    private Context mContext;
    private View mRootView;

    private SwitchPageLayout mSwitchPageLayout;

    public PlaneFloatingView() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        // The layout is inflated with no parent, in the constructor, so every later load and
        // update reuses this same root view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_plane, null);
    }

    public void createView(Bundle previousState) {

        onBaseViewCreated(mRootView, previousState, false);
    }

    @Override
    protected void initView(View view) {

        mSwitchPageLayout = view.findViewById(R.id.switch_page_layout);
        // The switch-page layout is set to vertical here, before loadData attaches any adapter.
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void loadData() {
        super.loadData();

        showInPresentation(mRootView);

        // A new adapter is built on each load, with this view as its click listener, so that
        // onItemClick receives the taps.
        PlaneListAdapter mPlaneListAdapter = new PlaneListAdapter(mContext, this, mPayload.planeTicketList);
        mSwitchPageLayout.setAdapter(mPlaneListAdapter);
        // Only the first load turns the page dots on; onUpdateData swaps the adapter and leaves
        // the dots as they are.
        mSwitchPageLayout.setDotsLayoutVisibility(View.VISIBLE);

        registerPlaneUtterances(mPayload);
    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        showInPresentation(mRootView);

        PlaneListAdapter mPlaneListAdapter = new PlaneListAdapter(mContext, this, mPayload.planeTicketList);
        mSwitchPageLayout.setAdapter(mPlaneListAdapter);

        registerPlaneUtterances(mPayload);
    }

    @Override
    public void unloadData() {
        super.unloadData();

        unregisterPlaneUtterances();
    }

    @Override
    public void onItemClick(int index, PlanePayload.PlaneTicketStructure planeTicketStructure) {
        // The proxy's view type is changed before showDirective runs, so the current directive is
        // shown again with the chosen index under the plane ticket type.
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.PLANE_TICKET_FRAGMENT);
        DcsViewProxy.getInstance().showDirective(mDirective, index);

        StatisticsManager.getInstance().clickListItem();

        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }


    /**
     * 屏幕化控制 START
     */

    private static final String PLANE_URL_HEAD = "plane://";
    /**
     * One key is shared by register and unregister, so clearing removes exactly the set that was
     * last registered.
     */
    private static String CUSTOM_KEY_PLANE = "voice_plane";

    /**
     * The parameter shadows the mPayload field; callers pass that field.
     */
    private void registerPlaneUtterances(PlanePayload mPayload) {

        if (mPayload == null) {
            return;
        }
        List<PlanePayload.PlaneTicketStructure> planeTicketList = mPayload.planeTicketList;

        // arraylist大小为0，则清除已注册的联网控制
        if (planeTicketList == null || planeTicketList.size() == 0) {
            LogUtil2.warn(TAG, "registerUIControl: empty list");
            // An empty or null list also clears the utterances left from an earlier payload, so
            // none stay registered for tickets that are no longer shown.
            unregisterPlaneUtterances();
            return;
        }

        List<CustomClientContextHyperUtterace> customClientContextHyperUtteraces = new ArrayList<>();
        for (int i = 0, size = planeTicketList.size(); i < size; i++) {
            String url = TextUtils.isEmpty(planeTicketList.get(i).click_url) ? PLANE_URL_HEAD + i : planeTicketList.get(i).click_url;
            customClientContextHyperUtteraces.add(Utility.createCustomHyperUtterace(url, "第" + (i + 1), i + 1));
        }
        CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_PLANE, customClientContextHyperUtteraces);
    }

    private void unregisterPlaneUtterances() {
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_PLANE);
    }

    @Override
    protected void handlePage(boolean isNext) {
        super.handlePage(isNext);
        if (isNext) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        super.handleUIMessage(event);

        // Only "ClickLink" events are handled here, and their payload is cast to ClickLinkPayload.
        if ("ClickLink".equals(event.getName())) {
            String url = ((ClickLinkPayload) event.getPayload()).getUrl();
            int selectIndex = getIndexByUrl(url);

            LogUtil2.info(TAG, "onMessageEvent: train select index = " + selectIndex);

            // A negative index means the url was empty or not synthetic, so nothing is selected.
            if (selectIndex >= 0) {
                GalderaSwitchPageAdapter adapter = mSwitchPageLayout.getAdapter();
                if (adapter instanceof PlaneListAdapter) {
                    ((PlaneListAdapter) adapter).selectIndex(selectIndex);
                }
            }
        }
    }

    private int getIndexByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.info(TAG, "getIndexByUrl: but url is empty");
            return -1;
        }

        if (url.contains(PLANE_URL_HEAD)) {
            return Integer.parseInt(url.substring((PLANE_URL_HEAD).length()));
        }

        return -1;
    }
}
