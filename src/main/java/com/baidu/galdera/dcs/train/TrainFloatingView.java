/*
 * Shows a paged vertical list of train tickets in a presentation window and lets the user pick one
 * by touch or by voice. The root view is inflated once in the constructor, and open hands it to
 * the base class. loadData and onUpdateData then rebuild a TrainListAdapter from mPayload and
 * register one spoken entry per ticket under VOICE_TRAIN_KEY; unloadData clears those entries. A
 * spoken pick comes back as a ClickLink message whose URL is parsed into a list index and selected
 * in the adapter, while a touched item switches the display to the seat view for that position.
 */
package com.baidu.galdera.dcs.train;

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
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.module.train.OnItemClickListener;
import com.baidu.che.codriver.module.train.TrainDetailViewModel;
import com.baidu.che.codriver.module.train.TrainListAdapter;
import com.baidu.che.codriver.module.train.TrainTicketPayload;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Train List Page
 */
public class TrainFloatingView extends BaseContentFragment2<TrainTicketPayload> implements OnItemClickListener {

    private static final String TAG = "TrainFloatingView";
    /**
     * Key passed to both updateHyperUtterances and clearHyperUtterances, which ties each clear to
     * the entries registered here.
     */
    private static final String VOICE_TRAIN_KEY = "voice_train";
    /**
     * Prefix of the fallback URL given to a ticket without a click_url; getIndexByUrl reads an
     * index back only from URLs that carry this prefix.
     */
    private static final String TRAIN_URL_PREFIX = "train://";

    /**
     * Paging container found in initView. loadData, onUpdateData, handlePage and handleUIMessage
     * use it without a null check, so initView must run before any of them.
     */
    private SwitchPageLayout mSwitchPageLayout;
    private Context mContext;
    private View mRootView;

    /**
     * Builds the view up front from the application context of PresentationWindowManager, with no
     * parent, so open and every later showInPresentation call reuse the same root.
     */
    public TrainFloatingView() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_train, null);
    }

    /**
     * Passes the prebuilt root to the base lifecycle; nothing inflates again, so repeated opens
     * work on the same widgets.
     */
    public void open(Bundle bundle) {
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected void initView(View view) {
        mSwitchPageLayout = view.findViewById(R.id.switch_page_layout);
    }

    /**
     * super.loadData runs before mPayload is read here. The pager is set up, and then a fresh
     * adapter and fresh voice entries are built from the same payload, so the list and the spoken
     * choices match.
     */
    @Override
    protected void loadData() {
        super.loadData();
        showInPresentation(mRootView);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        mSwitchPageLayout.setDotsLayoutVisibility(View.VISIBLE);
        TrainListAdapter mTrainListAdapter = new TrainListAdapter(mContext, this, mPayload);
        mSwitchPageLayout.setAdapter(mTrainListAdapter);
        registerUiControl();
    }

    /**
     * Leaves the orientation and dots set in loadData as they are, and only swaps the adapter and
     * re-registers the entries, so voice choices follow the new list.
     */
    @Override
    protected void onUpdateData(Bundle data) {
        super.onUpdateData(data);
        showInPresentation(mRootView);
        TrainListAdapter mTrainListAdapter = new TrainListAdapter(mContext, this, mPayload);
        mSwitchPageLayout.setAdapter(mTrainListAdapter);
        registerUiControl();
    }

    /**
     * Clears the voice entries after the base unload so they do not outlive this list.
     */
    @Override
    public void unloadData() {
        super.unloadData();
        unregisterUiControl();
    }

    @Override
    public void onItemClick(int position, TrainDetailViewModel trainDetailViewModel) {
        LogUtil2.info(TAG, "onItemClick() called with: position = [" + position + "], trainDetailViewModel = ["
                + trainDetailViewModel + "]");
        // Sets the seat view type first, then shows the current directive with the clicked
        // position, counts the click and closes the conversation.
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.TRAIN_SEAT_FRAGMENT);
        DcsViewProxy.getInstance().showDirective(mDirective, position);
        StatisticsManager.getInstance().clickListItem();
        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }

    private void registerUiControl() {
        LogUtil2.info(TAG, "registerUIControl: this = " + this);
        if (mPayload == null) {
            return;
        }
        List<TrainTicketPayload.TrainTicketStructure> trainTickets = mPayload.trainTickets;
        if (trainTickets != null && trainTickets.size() != 0) {
            List hyperUtterances = new ArrayList<>();
            for (int i = 0; i < trainTickets.size(); i++) {
                String url = TextUtils.isEmpty(trainTickets.get(i).click_url) ? TRAIN_URL_PREFIX + i : trainTickets
                        .get(i).click_url;
                hyperUtterances.add(Utility.createCustomHyperUtterace(url, "第" + (i + 1), i + 1 /* 从1开始 */));
            }
            // 注册
            CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(VOICE_TRAIN_KEY,
                    hyperUtterances);
        } else {
            LogUtil2.warn(TAG, "registerUIControl: empty list");
            unregisterUiControl();
        }

    }

    private void unregisterUiControl() {
        LogUtil2.info(TAG, "unregisterUIControl: this = " + this);
        // 注销
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(VOICE_TRAIN_KEY);
    }

    /**
     * Moves the pager one page in the requested direction. This happens before the showing check,
     * so the page still turns when close(5000L) is then requested for a hidden conversation.
     */
    @Override
    protected void handlePage(boolean nextPage) {
        super.handlePage(nextPage);

        if (nextPage) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }

        if (!mIConversationPresenter.isShowing()) {
            close(5000L);
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        super.handleUIMessage(event);
        if ("ClickLink".equals(event.getName())) {
            ClickLinkPayload hyperUtterance = (ClickLinkPayload) event.getPayload();
            int index = getIndexByUrl(hyperUtterance.getUrl());
            LogUtil2.info(TAG, "onMessageEvent: train select index = " + index);
            if (index >= 0) {
                GalderaSwitchPageAdapter adapter = mSwitchPageLayout.getAdapter();
                if (adapter != null && adapter instanceof TrainListAdapter) {
                    ((TrainListAdapter) adapter).selectIndex(index);
                }
            }
        }
    }

    /**
     * Returns -1 for an empty URL, one that does not start with the prefix, or one whose text
     * after the prefix is not a number.
     */
    private int getIndexByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.info(TAG, "getIndexByUrl: but url is empty");
            return -1;
        }
        if (url.startsWith(TRAIN_URL_PREFIX)) {
            try {
                return Integer.parseInt(url.substring(TRAIN_URL_PREFIX.length()));
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

}
