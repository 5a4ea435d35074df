package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cards of the report's details page, one under the other in the order they were added.
 */
public class UgcReportLayout extends LinearLayout {

    private final LinkedHashMap<Integer, AbstractUgcBaseCard> mCards = new LinkedHashMap<>();
    private boolean mTipsMayi;

    public UgcReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Map corrections (mayi) say where the report goes. */
    public void setTipsMayi(boolean isMayi) {
        mTipsMayi = isMayi;
    }

    public void clearCards() {
        mCards.clear();
        removeAllViews();
    }

    public void addCard(AbstractUgcBaseCard card, int key) {
        mCards.put(key, card);
    }

    public Map<Integer, AbstractUgcBaseCard> getCardViewMap() {
        return mCards;
    }

    /** Builds the cards' views anew. */
    public void refresh() {
        removeAllViews();
        if (mTipsMayi) {
            TextView tips = new TextView(getContext());
            tips.setText("您的反馈将用于更新地图数据");
            addView(tips);
        }
        for (AbstractUgcBaseCard card : mCards.values()) {
            View view = card.getView(getContext());
            if (view != null) {
                addView(view);
            }
        }
    }

    public void setLayoutWidth(int width) {
        setMinimumWidth(width);
    }

    public void notifyDataChanged() {
        for (AbstractUgcBaseCard card : mCards.values()) {
            card.notifyDataChanged();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        notifyDataChanged();
    }

    public void onDestroy() {
        for (AbstractUgcBaseCard card : mCards.values()) {
            if (card instanceof UgcReportDetailInputAndPhotoView) {
                ((UgcReportDetailInputAndPhotoView) card).hideInputMethod();
            }
        }
    }

    public boolean isOnActivityResult(int requestCode) {
        return requestCode == UgcReportDetailInputAndPhotoView.REQUEST_CODE_PHOTO;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AbstractUgcBaseCard card : mCards.values()) {
            if (card instanceof UgcReportDetailInputAndPhotoView) {
                ((UgcReportDetailInputAndPhotoView) card).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
