/*
 * Binds a list of ItemInfo entries to toolbox grid cells and lets the user reorder them by
 * dragging. The adapter keeps the caller's list by reference: the constructor and setData store it
 * as given, and onMove swaps entries inside it, so the caller sees the new order. Hidden entries
 * are still bound but shrink to zero size, so adapter positions always match list indexes.
 * isItemForbidMove and onMove check bounds and the drag flag first, and onMove records statistics
 * through UserOPController before notifying the move.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.expanded;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtilsNonStatic;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Toolbox的适配器
 */
public class ToolboxGridViewAdapter extends RecyclerView.Adapter<ToolboxGridViewAdapter.ToolboxViewHolder> implements
		ItemTouchCallback.ItemTouchAdapter {
	private ArrayList<ItemInfo> mItemInfoList;
	private static final String TAG = "ToolboxGridViewAdapter";

	/**
	 * isItemForbidMove uses its isFastDoubleClick result so that quick repeated calls do not raise
	 * the toast again.
	 */
	private ForbidDaulClickUtilsNonStatic mForbidDaulClickUtilsNonStatic;

	/**
	 * Taken from the parent in each onCreateViewHolder call, so it stays null until the first cell
	 * has been inflated; isItemForbidMove passes it to the toast.
	 */
	private Context mContext;

	public ToolboxGridViewAdapter(ArrayList<ItemInfo> itemInfoList) {
		mForbidDaulClickUtilsNonStatic = new ForbidDaulClickUtilsNonStatic(800L);
		mItemInfoList = itemInfoList;
	}

	@Override
	public ToolboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		mContext = viewGroup.getContext();
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.nsdk_layout_route_result_toolbox_item,
				viewGroup, false);
		return new ToolboxViewHolder(itemView);
	}

	public class ToolboxViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView label;
		public ImageView redPoint;

		ToolboxViewHolder(View itemView) {
			super(itemView);

			name = (TextView) itemView.findViewById(R.id.toolbox_tv);
			label = (TextView) itemView.findViewById(R.id.toolbox_label);
			icon = (ImageView) itemView.findViewById(R.id.toolbox_iv);
			redPoint = (ImageView) itemView.findViewById(R.id.toolbox_red_point);
		}


		/**
		 * Recycled holders can carry either state, so both branches set visibility and size:
		 * hidden cells become GONE at 0x0, and shown cells go back to WRAP_CONTENT.
		 */
		void setVisible(boolean isVisible) {
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
			if (isVisible) {
				layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
				layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
				itemView.setVisibility(View.VISIBLE);
			} else {
				itemView.setVisibility(View.GONE);
				layoutParams.height = 0;
				layoutParams.width = 0;
			}
			// The params object is changed in place; passing it back through setLayoutParams is
			// what makes the view request a new layout.
			itemView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onBindViewHolder(ToolboxViewHolder toolboxViewHolder, int i) {
		ItemInfo itemInfo = mItemInfoList.get(i);
		// A hidden item returns before its icon, label and name are bound, so its collapsed cell
		// keeps whatever a recycled holder last showed.
		if (!itemInfo.isShouldShow()) {
			toolboxViewHolder.setVisible(false);
			return;
		}
		toolboxViewHolder.setVisible(true);
		// Status 1, 2 and 0 pick the normal, selected and unusable drawables; any other value
		// leaves the recycled holder's previous icon in place.
		switch (itemInfo.getStatus()) {
			case 1: // 正常状态
				toolboxViewHolder.icon.setImageDrawable(BNStyleManager.getDrawable(itemInfo.getNormalStateDrawableId()));
				break;
			case 2: // 选中状态
				toolboxViewHolder.icon.setImageDrawable(BNStyleManager.getDrawable(itemInfo.getSelectedStateDrawableId()));
				break;
			case 0: // 不可用状态
				toolboxViewHolder.icon.setImageDrawable(BNStyleManager.getDrawable(itemInfo.getUnusableStateDrawableId()));
				break;
		}
		if (itemInfo.hasRedPoint()) {
			toolboxViewHolder.redPoint.setVisibility(View.VISIBLE);
		} else {
			toolboxViewHolder.redPoint.setVisibility(View.GONE);
		}
		// The label shows only when it is non-empty and not the number zero. For example, "0" is
		// hidden, "3" is shown, and "new" fails parseInt, is logged and is then shown as text.
		if (TextUtils.isEmpty(itemInfo.getLabel())) {
			toolboxViewHolder.label.setVisibility(View.GONE);
		} else {
			boolean isZeroLabel = false;
			try {
				if (Integer.parseInt(itemInfo.getLabel()) == 0) {
					toolboxViewHolder.label.setVisibility(View.GONE);
					isZeroLabel = true;
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "onBindViewHolder --> e = " + e.toString());
			}
			if (!isZeroLabel) {
				toolboxViewHolder.label.setText(itemInfo.getLabel());
				toolboxViewHolder.label.setVisibility(View.VISIBLE);
			}
		}
		toolboxViewHolder.name.setText(itemInfo.getShowName());

		// The tag is set to the mark, so the cell can be identified by mark rather than by
		// position.
		toolboxViewHolder.itemView.setTag(itemInfo.getMark());
	}

	@Override
	public int getItemCount() {
		return mItemInfoList == null ? 0 : mItemInfoList.size();
	}

	@Override
	public void onMove(int fromPosition, int toPosition) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "onMove --> mItemInfoList.size() = " + mItemInfoList.size()
					+ ", fromPosition = " + fromPosition + ", toPosition = " + toPosition);
		}
		// Out-of-range positions are ignored quietly, so nothing moves and no statistics are
		// recorded.
		if (fromPosition < 0 || fromPosition >= mItemInfoList.size()) {
			return;
		}
		if (toPosition < 0 || toPosition >= mItemInfoList.size()) {
			return;
		}
		// A non-draggable entry can never be displaced, because the target position must also
		// support drag.
		if (!mItemInfoList.get(toPosition).isSupportDrag()) {
			return;
		}
		// This must run before the swaps, because fromPosition points at the dragged item only
		// while the list is still in its old order.
		setNotForceRevealAfterDrag(mItemInfoList.get(fromPosition).getMark());

		// Adjacent swaps carry the item across and shift the items in between by one. For example,
		// a move from 1 to 4 swaps (1,2), (2,3) and (3,4): the item ends at 4 and the old items 2
		// to 4 end at 1 to 3, which is what notifyItemMoved expects.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(mItemInfoList, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(mItemInfoList, i, i - 1);
			}
		}

		// Records the op number of the new first item, skipping a leading yellow-message entry; if
		// that entry is the only one, nothing is recorded here.
		if (mItemInfoList != null && !mItemInfoList.isEmpty()) {
			if (TextUtils.equals(mItemInfoList.get(0).getMark(), ItemInfo.YELLOW_MESSAGE)) {
				if (mItemInfoList.size() > 1) {
					UserOPController.getInstance().add(
							"2.n.2", "" + mItemInfoList.get(1).getUseOpNum(), null, null);
				}
			} else {
				UserOPController.getInstance().add(
						"2.n.2", "" + mItemInfoList.get(0).getUseOpNum(), null, null);
			}
		}
		UserOPController.getInstance().add("2.n.1");
		// Called after the list is reordered, so the rebinding reads the new order.
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onSwiped(int i) {
	}

	@Override
	public boolean isItemForbidSwipe(int position) {
		// Swipe is refused for every position, which is why onSwiped does nothing.
		return true;
	}

	@Override
	public boolean isItemForbidMove(int position) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "isItemForbidMove --> position = " + position);
		}
		if (position < 0 || position >= mItemInfoList.size()) {
			return true;
		}
		ItemInfo item = mItemInfoList.get(position);
		// The toast appears only for the yellow-message mark and only if the call is not too fast
		// after the last one; the return value does not depend on the toast.
		if (!item.isSupportDrag() && !mForbidDaulClickUtilsNonStatic.isFastDoubleClick()) {
			if (TextUtils.equals(ItemInfo.YELLOW_MESSAGE, item.getMark())) {
				TipTool.onCreateToastDialog(mContext, "消息按钮不支持排序");
			}
		}
		return !item.isSupportDrag();
	}

	/**
	 * Replaces the list by reference and rebinds every cell; a null list shows as empty through
	 * getItemCount.
	 */
	public void setData(ArrayList<ItemInfo> itemInfoList) {
		mItemInfoList = itemInfoList;
		notifyDataSetChanged();
	}

	/**
	 * 开始拖动后取消强制显示
	 *
	 * @param mark 要取消强制显示的模块的标志
	 */
	private void setNotForceRevealAfterDrag(String mark) {
		if (TextUtils.isEmpty(mark)) {
			return;
		}
		// Only the favorite-route mark leads to BNSettingManager.setDragFavoriteButton; any other
		// mark does nothing.
		if (TextUtils.equals(mark, ItemInfo.FAVORITE_ROUTE)) {
			BNSettingManager.setDragFavoriteButton();
		}
	}
}
