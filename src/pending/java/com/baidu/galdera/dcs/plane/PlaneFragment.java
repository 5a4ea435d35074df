/*
 * Shows a paged list of plane tickets and links it to voice selection. loadData and onUpdateData
 * both build a fresh PlaneListAdapter from mPayload.planeTicketList and register one hyper
 * utterance per ticket under the shared voice scene; unloadData clears that scene again. A spoken
 * link arrives in handleUIMessage as a ClickLink event, and its URL is mapped back to a list index
 * and selected in the adapter. A direct item click switches the view type to the ticket detail and
 * shows the same directive with that index. Voice paging commands are forwarded to the
 * SwitchPageLayout.
 */
package com.baidu.galdera.dcs.plane;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.DcsViewProxy;
import com.baidu.galdera.dcs.base.BaseContentFragment;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 飞机票列表UI
 */

public class PlaneFragment extends BaseContentFragment<PlanePayload> implements OnItemClickListener {
    private static final String TAG = "PlaneFragment";
    // 飞机票ListUI的voiceScene信息
    private static String voiceScene = "voice_plane";
    /**
     * This is the fallback URL scheme. A ticket without its own click_url is registered as this
     * prefix plus its zero-based index, and getIndexByUrl parses that index back.
     */
    private static final String PLANE_URL_PREFIX = "plane://";
    private SwitchPageLayout mSwitchPageLayout;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_plane, null);
    }

    @Override
    protected void initView(View parentView) {
        mSwitchPageLayout = (SwitchPageLayout) parentView.findViewById(R.id.switch_page_layout);
        // Orientation is set only when the layout contains the paging view.
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        PlaneListAdapter listAdapter = new PlaneListAdapter(getContext(), this, mPayload.planeTicketList);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(listAdapter);
            // Page dots are turned on only at first load; onUpdateData swaps the adapter without
            // touching them.
            mSwitchPageLayout.setDotsLayoutVisibility(View.VISIBLE);
        }
        registerHyperUtterances(mPayload);
    }

    @Override
    protected void onUpdateData(Bundle argument) {
        super.onUpdateData(argument);
        PlaneListAdapter listAdapter = new PlaneListAdapter(getContext(), this, mPayload.planeTicketList);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(listAdapter);
        }
        registerHyperUtterances(mPayload);
    }

    @Override
    public void unloadData() {
        super.unloadData();
        // Clearing the scene here means no utterances for this list stay registered once its data
        // is unloaded.
        clearHyperUtterances2();
    }

    @Override
    public void onItemClick(final int index, PlanePayload.PlaneTicketStructure structure) {
        // The view type is switched to the ticket detail before the same directive is shown again
        // with the clicked index. PlaneTicketFragment.back reverses this by switching to
        // PLANE_FRAGMENT.
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.PLANE_TICKET_FRAGMENT);
        DcsViewProxy.getInstance().showDirective(mDirective, index);

        StatisticsManager.getInstance().clickListItem();

        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }

    /**
     * 注册热词
     */
    private void registerHyperUtterances(PlanePayload payload) {
        if (payload == null) {
            return;
        }

        List<PlanePayload.PlaneTicketStructure> planeTicketList = payload.planeTicketList;
        // A null or empty list registers nothing. Any utterances already registered for the scene
        // are cleared.
        if (planeTicketList == null || planeTicketList.size() == 0) {
            LogUtil2.w(TAG, "registerUIControl: empty list");
            clearHyperUtterances2();
            return;
        }

        List hyperUtteranceList = new ArrayList<>();
        for (int i = 0, size = planeTicketList.size(); i < size; i++) {
            String url = TextUtils.isEmpty(planeTicketList.get(i).click_url) ? PLANE_URL_PREFIX + i : planeTicketList.get(i).click_url;
            hyperUtteranceList.add(Utility.createCustomHyperUtterace(url, "第" + (i + 1), i + 1));
        }

        CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(voiceScene, hyperUtteranceList);
    }
    /**
     * 清除热词
     */
    private void clearHyperUtterances2() {
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(voiceScene);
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
        if ("ClickLink".equals(event.getName())) { // 点击链接事件
            // The URL is one registered in registerHyperUtterances. A result below zero means the
            // URL is not a fallback URL, so nothing is selected.
            int pos = getIndexByUrl(((ClickLinkPayload) event.getPayload()).getUrl());
            LogUtil2.i(TAG, "onMessageEvent: train select index = " + pos);
            if (pos >= 0) {
                GalderaSwitchPageAdapter adapter = mSwitchPageLayout.getAdapter();
                if (adapter instanceof PlaneListAdapter) {
                    ((PlaneListAdapter) adapter).selectIndex(pos);
                }
            }
        }
    }

    /**
     * 根据热词对应的url获取位置
     */
    private int getIndexByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.i(TAG, "getIndexByUrl: but url is empty");
            return -1;
        }

        if (url.contains(PLANE_URL_PREFIX)) {
            return Integer.parseInt(url.substring(PLANE_URL_PREFIX.length()));
        } else {
            return -1;
        }
    }
}
