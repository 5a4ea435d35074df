/*
 * Shows a render-card payload inside a presentation window instead of through normal fragment view
 * creation. The constructor inflates the root view once from the window manager's app context, and
 * showBundle hands that view and a bundle to the base class's onBaseViewCreated. loadData and
 * onUpdateData each show the root view in the presentation and then redraw it from mPayload
 * through renderCard. Text and standard cards fill a title, content and optional image. List and
 * image-list cards give the SwitchPageLayout a paging adapter and report the payload token through
 * refreshClientContext; unloadData resets that token to an empty string. renderCard uses the
 * fields that initView assigns, so initView has to run first.
 */
package com.baidu.galdera.dcs.card;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.carlife.image.FrescoUtils;
import com.baidu.galdera.view.HighlightTextView;
import com.baidu.che.codriver.dcs.payload.RenderCardPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 在 Presentation 窗口中展示的卡片
 */

public class PresentationCardFragment extends BaseContentFragment2<RenderCardPayload> {


    private static final String TAG = "CardViewFragment";

    private TextView mTitle;
    private HighlightTextView contentText;
    private SimpleDraweeView cardImage;
    private View standardLayout;
    private SwitchPageLayout mSwitchPageLayout;
    /**
     * Taken from PresentationWindowManager rather than from a host activity, and passed on to the
     * adapters for inflation.
     */
    private Context mContext;
    /**
     * Inflated once in the constructor and reused on every load and update.
     */
    private View mRootView;

    public PresentationCardFragment() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_card_view, null);
    }

    /**
     * Entry point for this fragment, because its view already exists; the third argument is passed
     * as false.
     */
    public void showBundle(Bundle bundle) {
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected void initView(View view) {
        standardLayout = view.findViewById(R.id.rl_card_standard);
        mTitle = view.findViewById(R.id.tv_card_title);
        contentText = view.findViewById(R.id.tv_card_content);
        cardImage = view.findViewById(R.id.sdv_card_img);

        mSwitchPageLayout = (SwitchPageLayout) view.findViewById(R.id.spl_card_list);

        // 暂时用不到
        View vGradientTop = view.findViewById(R.id.v_gradient_top);
        View vGradientBottom = view.findViewById(R.id.v_gradient_bottom);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each load first shows the same root view in the presentation, then draws the current
        // payload into it.
        showInPresentation(mRootView);
        renderCard();

    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        // Updates go through the same steps as loadData, so new data fully redraws the card.
        showInPresentation(mRootView);
        renderCard();
    }

    private void renderCard() {
        // Without a payload or a type nothing is changed, so whatever was drawn before stays
        // visible.
        if (mPayload == null || mPayload.type == null) {
            return;
        }


        // Both containers are hidden first, so only the branch for the current type becomes
        // visible; an unmatched type leaves both hidden.
        standardLayout.setVisibility(View.GONE);
        mSwitchPageLayout.setVisibility(View.GONE);
        switch (mPayload.type) {
            case TextCard:
            case StandardCard:
                standardLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mPayload.title)) {
                    mTitle.setText(mPayload.title);
                    mTitle.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null title hides the title view entirely instead of showing
                    // blank text.
                    mTitle.setVisibility(View.GONE);
                }

                // Content is set even when it is null or empty.
                contentText.setText(mPayload.content);

                // The image shows only when both image and src are non-null; otherwise it is
                // hidden.
                if (mPayload.image != null && mPayload.image.src != null) {
                    AbstractDraweeController controller = FrescoUtils.loadResizedImage(cardImage, mPayload.image.src, 200, 200);
                    cardImage.setController(controller);
                    cardImage.setVisibility(View.VISIBLE);
                } else {
                    cardImage.setVisibility(View.GONE);
                }

                break;
            case ListCard:
                mSwitchPageLayout.setVisibility(View.VISIBLE);
                mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
                // A new adapter is created on every render from the current payload's list, so
                // paging starts again from the new data.
                ListCardAdapter listAdapter = new ListCardAdapter(mContext, mPayload.list);
                mSwitchPageLayout.setAdapter(listAdapter);

                if (mPayload != null) {
                    // Only the list and image-list branches report the token; text and standard
                    // cards leave the last reported token as it was.
                    refreshClientContext(mPayload.token);
                }
                break;

            case ImageListCard:
                mSwitchPageLayout.setVisibility(View.VISIBLE);
                mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
                ImageListCardAdapter imageAdapter = new ImageListCardAdapter(mContext, mPayload.imageList);
                mSwitchPageLayout.setAdapter(imageAdapter);

                if (mPayload != null) {
                    refreshClientContext(mPayload.token);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        // Replaces the reported token with an empty string when the card is unloaded.
        refreshClientContext("");
    }

    @Override
    protected void handlePage(boolean next) {
        super.handlePage(next);
        if (next) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
    }


    /**
     * handle UI control message
     *
     * @param event UI control message
     */
    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        // Only logs the event; no UI change happens here.
        LogUtil2.info(TAG, "handleUIMessage event= " + event);
    }

}
