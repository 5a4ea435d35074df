/*
 * Shows a paged vertical list of train tickets as a content fragment, inflating activity_train in
 * onCreateContentView and finding its SwitchPageLayout in initView. loadData and onUpdateData
 * build a TrainListAdapter over mPayload and register one spoken entry per ticket under
 * VOICE_TRAIN_KEY, and unloadData clears those entries. A spoken pick reaches handleUIMessage as a
 * ClickLink URL, which getIndexByUrl turns back into a list index, while a touched item switches
 * to the seat view for that position. Every use of the pager is null-checked, so a call made
 * before initView skips the widget but still registers the voice entries.
 */
package com.baidu.galdera.dcs.train;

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
public class TrainFragment extends BaseContentFragment<TrainTicketPayload>
        implements OnItemClickListener {

    private static final String TAG = "TrainFragment";
    /**
     * Stays null until initView runs; each method that touches it checks for null first.
     */
    private SwitchPageLayout mSwitchPageLayout;

    /**
     * 注册用户交互控制的ops
     */
    private static final String VOICE_TRAIN_KEY = "voice_train";
    /**
     * Prefix of the fallback URL for a ticket without a click_url; getIndexByUrl only parses URLs
     * that start with it.
     */
    private static final String TRAIN_URL_PREFIX = "train://";

    @Override
    protected View onCreateContentView(final LayoutInflater inflater) {
        // Inflates the list layout without a parent; initView looks up switch_page_layout inside
        // it.
        return inflater.inflate(R.layout.activity_train, null);
    }

    @Override
    protected void initView(final View view) {
        mSwitchPageLayout = view.findViewById(R.id.switch_page_layout);
    }

    @Override
    protected void loadData() {
        // super.loadData runs before mPayload is read. The pager setup is skipped when the
        // container was not found, but registerUiControl runs regardless.
        super.loadData();
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
            mSwitchPageLayout.setDotsLayoutVisibility(View.VISIBLE);
            TrainListAdapter mFlightListAdapter =
                    new TrainListAdapter(getContext(), this, mPayload);
            mSwitchPageLayout.setAdapter(mFlightListAdapter);
        }
        registerUiControl();
    }

    @Override
    protected void onUpdateData(final Bundle data) {
        super.onUpdateData(data);
        // Builds the adapter even when there is no pager to receive it, then re-registers the
        // voice entries for the new payload.
        TrainListAdapter mFlightListAdapter =
                new TrainListAdapter(getContext(), this, mPayload);
        if (mSwitchPageLayout != null) mSwitchPageLayout.setAdapter(mFlightListAdapter);
        registerUiControl();
    }

    @Override
    public void unloadData() {
        super.unloadData();
        // Clears the voice entries after the base unload so they do not outlive this list.
        unregisterUiControl();
    }

    @Override
    public void onItemClick(final int position,
            final TrainDetailViewModel trainDetailViewModel) {
        LogUtil2
                .info(TAG, "onItemClick() called with: position = [" + position + "], "
                        + "trainDetailViewModel = [" + trainDetailViewModel + "]");
        // Sets the seat view type first, then shows the current directive with the clicked
        // position, counts the click and closes the conversation.
        DcsViewProxy.getInstance().updateDcsViewType(DcsFragmentType.TRAIN_SEAT_FRAGMENT);
        DcsViewProxy.getInstance().showDirective(mDirective, position);
        StatisticsManager.getInstance().clickListItem();
        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }

    /**
     * Builds one spoken entry per ticket. With a null payload nothing is sent; an empty list
     * clears the entries already under the key.
     */
    private void registerUiControl() {
        LogUtil2.info(TAG,
                "registerUIControl: this = " + this);
        if (mPayload == null) {
            return;
        }
        List<TrainTicketPayload.TrainTicketStructure> trainTickets = mPayload.trainTickets;
        if (trainTickets != null && trainTickets.size() != 0) {
            List hyperUtterances = new ArrayList<>();
            for (int i = 0; i < trainTickets.size(); i++) {
                String url = TextUtils.isEmpty(trainTickets.get(i).click_url) ?
                        TRAIN_URL_PREFIX + i : trainTickets.get(i).click_url;
                hyperUtterances.add(
                        Utility.createCustomHyperUtterace(url, "第" + (i + 1),
                                i + 1 /* 从1开始 */));
            }
            // 注册
            CustomUserInteractionDeviceModule.getCustomDeviceModule()
                    .updateHyperUtterances(VOICE_TRAIN_KEY, hyperUtterances);
        } else {
            LogUtil2.warn(TAG, "registerUIControl: empty list");
            unregisterUiControl();
        }

    }

    private void unregisterUiControl() {
        LogUtil2.info(TAG, "unregisterUIControl: this = " + this);
        // 注销
        CustomUserInteractionDeviceModule.getCustomDeviceModule()
                .clearHyperUtterances(VOICE_TRAIN_KEY);
    }

    @Override
    protected void handlePage(final boolean nextPage) {
        // Page moves are skipped without a pager, but the close(5000L) request still follows
        // whenever the conversation presenter is not showing.
        super.handlePage(nextPage);
        if (mSwitchPageLayout != null) {
            if (nextPage) {
                mSwitchPageLayout.switchToNextPage();
            } else {
                mSwitchPageLayout.switchToPrevPage();
            }
        }
        if (!mIConversationPresenter.isShowing()) {
            close(5000L);
        }
    }

    @Override
    protected void handleUIMessage(final UiControlMessageEvent event) {
        super.handleUIMessage(event);
        if ("ClickLink".equals(event.getName())) {
            ClickLinkPayload hyperUtterance = (ClickLinkPayload) event.getPayload();
            int index = getIndexByUrl(hyperUtterance.getUrl());
            LogUtil2.info(TAG, "onMessageEvent: train select index = " + index);
            if (index >= 0 && mSwitchPageLayout != null) {
                GalderaSwitchPageAdapter adapter = mSwitchPageLayout.getAdapter();
                if (adapter instanceof TrainListAdapter) {
                    ((TrainListAdapter) adapter).selectIndex(index);
                }
            }
        }
    }

    /**
     * Returns -1 for an empty URL, one that does not start with the prefix, or one whose text
     * after the prefix is not a number.
     */
    private int getIndexByUrl(final String url) {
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
