/*
 * Screen container that inflates a layout holding a CardRecyclerVew, shown as a vertical list with
 * a drawable divider between cards. It keeps an ordered list of ICard objects; the add, insert and
 * remove methods only edit that list, and the screen changes only when refresh() runs, directly or
 * through an isRefresh flag. The first refresh builds a CardRecyclerViewAdapter over the same list
 * instance, and later refreshes hand the list to it again so it redraws everything. removeAllCard
 * clears the list through the adapter and detaches both the adapter and the scroll callback.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 卡片展示容器
 *
 */
public class BaseCardLayout extends FrameLayout{
	public BaseCardLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private static final String TAG = "BaseCardLayout";
    protected CardRecyclerVew mRecyclerView;
    private Context mContext;
    private ArrayList<ICard> mCardList;
    private CardRecyclerViewAdapter mAdapter;

    /**
     * 初始化
     */
    private void init(Context context) {
        // With a null context nothing is inflated and mCardList stays null.
        if (context == null) {
            return;
        }
        mContext = context;
        mCardList = new ArrayList<ICard>();

        // The view is inflated into this layout, and the layout must contain card_recyclerView as
        // a CardRecyclerVew for the cast below.
        JarUtils.inflate(mContext, R.layout.nsdk_layout_route_result_cards_layout,
                         this);
        mRecyclerView = (CardRecyclerVew) findViewById(R.id.card_recyclerView);
        mRecyclerView.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                                                                         DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources()
                                           .getDrawable(R.drawable.bnav_card_recycleview_itemdecoration));
        mRecyclerView.addItemDecoration(itemDecoration);
    }


    /**
     * 添加card
     */
    public void addCard(ICard card) {
        addCard(card, false);
    }

    /**
     * No duplicate check here, unlike insertCard, so the same card can be added twice.
     */
    public void addCard(ICard card, boolean isRefresh) {
        if (card == null) {
            return;
        }
        mCardList.add(card);
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // The adapter keeps a reference to mCardList, so later edits to the list are what it
        // shows. The first call creates it; later calls make it redraw every item.
        if (mAdapter == null) {
            mAdapter = new CardRecyclerViewAdapter(mContext, mCardList);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(mAdapter);
            }

        } else {
            mAdapter.setCardList(mCardList);
        }
    }

    /**
     * 插入card
     */
    public void insertCard(ICard card, int index) {
        insertCard(card, index, false);
    }

    /**
     * Cards already in the list (by equals) are ignored. With 3 cards, index -2 inserts at 0 and
     * index 5 appends at position 3.
     */
    public void insertCard(ICard card, int index, boolean isRefresh) {
        if (card == null) {
            return;
        }
        if (mCardList.contains(card)) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= mCardList.size()) {
            mCardList.add(card);
        } else {
            mCardList.add(index, card);
        }
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * 刷新某一项
     */
    public boolean refreshItem(int cardType) {
        // Before the first refresh there is no adapter, so nothing is refreshed and false is
        // returned.
        if (mAdapter == null) {
            return false;
        }
        // Only the first card whose type matches is notified, with cardType as the change payload.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mCardList.size() > i) {
                int type = mCardList.get(i).getCardType();
                if (cardType == type && mAdapter != null) {
                    mAdapter.notifyItemChanged(i, cardType);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 滑动到最顶部
     */
    public void scrollToTop() {
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
		}
    }

    /**
     * 移除指定card
     *
     * @param index 指定位置
     */
    public void removeCard(int index) {
        removeCard(index, false);
    }

    public void removeCard(int index, boolean isRefresh) {
        // An empty or missing list makes removal a no-op.
        if (mCardList == null || mCardList.isEmpty()) {
            return;
        }
        // Clamps the index into range, e.g. with 3 cards an index of 7 removes index 2.
        if (mCardList.size() <= index) {
            index = mCardList.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        mCardList.remove(index);
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * 移除指定card
     *
     * @param card 移除的card
     */
    public void removeCard(ICard card) {
        removeCard(card, false);
    }

    public void removeCard(ICard card, boolean isRefresh) {
        if (card == null) {
            return;
        }
        // Removes the first element equal to card; an absent card leaves the list unchanged.
        mCardList.remove(card);
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * The adapter clears the shared mCardList itself, so the cards are gone from this layout too.
     * Nulling mAdapter makes the next refresh build a new one.
     */
    public void removeAllCard() {
        if (mAdapter != null) {
            mAdapter.removeAllCard();
        }
        mAdapter = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            // With the callback cleared, CardRecyclerVew.onTouchEvent falls back to plain
            // RecyclerView behaviour.
            mRecyclerView.setScrollCallBack(null);
        }
    }

    public void setRecyclerViewHeight(int height) {
        if (mRecyclerView == null) {
            return;
        }
        // The height is both recorded in the list view and applied through its layout params.
        mRecyclerView.setRecyclerViewHeight(height);

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.height = height;
        mRecyclerView.setLayoutParams(params);
    }
}
