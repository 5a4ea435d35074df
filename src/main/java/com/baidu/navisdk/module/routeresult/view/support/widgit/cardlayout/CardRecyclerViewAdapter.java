/*
 * RecyclerView adapter that shows an ICard list shared by reference with its owner. Each card's
 * type is used as its view type, and a view holder simply wraps the card's own getView() result.
 * Binding does no work, because a card's view is filled by the card itself. The insert and remove
 * methods edit the list and send item-level notifications, while setCardList and removeAllCard
 * redraw the whole list.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片容器
 *
 */
public class CardRecyclerViewAdapter extends RecyclerView.Adapter<CardRecyclerViewAdapter.CardViewHolder> {

	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * Card列表
	 */
	private ArrayList<ICard> mCardList;

	/**
	 * 构造方法
	 */
	public CardRecyclerViewAdapter(Context context, ArrayList<ICard> cardList) {
		mContext = context;
		mCardList = cardList;
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// 用于Card创建时，如果有特殊处理，可能需要放入此处
		ICard card = getItem(i);
		// i is a view type, i.e. a card type, and getItem turns it back into a card.
		if (card == null) {
			return null;
		}
	    return new CardViewHolder(card.getView());
	}

	/**
	 * Intentionally empty, since each card's view is built and filled by the card itself.
	 */
	@Override
	public void onBindViewHolder(CardViewHolder cardViewHolder, int i) {

	}

	@Override
	public void onBindViewHolder(CardViewHolder holder, int position, List<Object> payloads) {
		// Only a null payload list delegates to the empty bind, so payload updates such as those
		// from refreshItem rebind nothing here.
		if (payloads == null) {
			onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// A missing list or null item gives type 1, the same value as CARD_TYPE_ROUTE_DETAIL.
		if (mCardList == null) {
			return 1;
		}
		ICard item = mCardList.get(position);
		if (item == null) {
			return 1;
		}
		return item.getCardType();
	}

	@Override
	public int getItemCount() {
		return mCardList == null ? 0 : mCardList.size();
	}

	/**
	 * The id is just the position, so ids change when cards move.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Looks first for a card whose type equals the given number, then falls back to that index.
	 * Example: types [0, 2, 1] and input 2 return the second card.
	 */
	private ICard getItem(int position) {
		if (mCardList == null) {
			return null;
		}
		for (ICard card : mCardList) {
			int type = card.getCardType();
			if (type == position) {
				return card;
			}
		}

		return mCardList.get(position);
	}

	public static class CardViewHolder extends RecyclerView.ViewHolder {

		public CardViewHolder(View view) {
			super(view);
		}

	}

	/**
	 * 更新整个卡片列表
	 */
	public void setCardList(ArrayList<ICard> cardList) {
		mCardList = cardList;
		notifyDataSetChanged();
	}

	/**
	 * 插入新卡片
	 */
	public boolean insertCard(ICard card, int index){
		if(card == null){
			return false;
		}
		if(mCardList == null){
			mCardList = new ArrayList<ICard>();
		}
		if(index < 0){
			index = 0;
		}

		if(mCardList.contains(card)){
			return false;
		}

		// For an append, index is reset to the real position; with 2 cards and index 9, the card
		// goes to position 2 and position 2 is notified.
		if(index >= mCardList.size()){
			mCardList.add(card);
			index = mCardList.size() - 1;
		} else {
			mCardList.add(index,card);
		}
		notifyItemInserted(index);
		return true;
	}

	/**
	 * 删除指定卡片
	 * @param card 指定卡片
	 */
	public boolean removeCard(ICard card) {
		if (mCardList == null || card == null) {
			return false;
		}
		// rem ends at the last position holding this exact instance; -1 means absent.
		int rem = -1;
		for (int i = 0; i < mCardList.size(); i++) {
			if (mCardList.get(i) == card) {
				rem = i;
			}
		}
		if (rem == -1) {
			return false;
		}
		boolean flag = mCardList.remove(card);
		if (flag) {
			notifyItemRemoved(rem);
		}
		return flag;
	}
	
	/**
	 * 根据索引移除卡片
	 */
	public boolean removeCard(int index) {
		if (mCardList == null || mCardList.isEmpty()) {
			return false;
		}
		// Clamped as in BaseCardLayout: with 3 cards, index 7 removes position 2 and notifies
		// position 2.
		if (mCardList != null && mCardList.size() <= index) {
			index = mCardList.size() - 1;
		}
		if (index < 0) {
			index = 0;
		}
		boolean flag = false;
		if (mCardList != null && mCardList.remove(index) != null) {
			flag = true;
		}
		if (flag) {
			notifyItemRemoved(index);
		}
		return flag;
	}
	
	/**
	 * Clearing the list also empties the owner's list, because the same instance is shared.
	 */
	public void removeAllCard() {
		if (mCardList != null) {
			mCardList.clear();
			notifyDataSetChanged();
		}
	}
}
