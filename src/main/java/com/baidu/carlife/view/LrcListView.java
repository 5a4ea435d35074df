/*
 * A lyrics list that only scrolls forward to the current line. It scales the text size and alpha
 * of each visible row by how far that row's middle is from the list's vertical middle. One item
 * height of blank header and footer is added before the first line and after the last. Touch is
 * ignored, and whenever scrolling stops the list snaps back to the furthest line reached.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;

/**
 * 歌词listView
 */
public class LrcListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * centerY is recomputed on every scroll. maxPosition is the furthest list position requested,
	 * which only grows until reset. firstVisibleItem is cached from onScroll. baseTextSize is in
	 * sp, because that is the unit of TextView.setTextSize(float).
	 */
	private float centerY = 0;
	private int maxPosition = 0;
	private int firstVisibleItem = 0;
	private int baseTextSize = 20;

	public LrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);

		// 歌词item高度
		int itemHeight = getResources().getDimensionPixelOffset(R.dimen.lrc_item_height);

		View headView = LayoutInflater.from(context).inflate(R.layout.lrc_item, null);
		headView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight));
		addHeaderView(headView);

		View footerView = LayoutInflater.from(context).inflate(R.layout.lrc_item, null);
		footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		addFooterView(footerView);

	}

	public void reset() {
		maxPosition = 0;
		setSelection(0);
	}

	/**
	 * Indices are ListView positions, so they count the header. A call at or behind maxPosition is
	 * ignored. A target more than 3 rows past the first visible one jumps there; a closer one
	 * animates it to the top over 200 ms.
	 */
	public void updataScroll(int index) {
		if (index > maxPosition) {
			maxPosition = index;
			if (index - firstVisibleItem > 3) {
				setSelection(index);
			} else {
				smoothScrollToPositionFromTop(index, 0, 200);
			}
		}
	}
        // lyric scroll and transparent
    @Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// The integer division happens before the value is widened to float. A list that has not
		// been laid out yet has zero height, so it is skipped.
		centerY = getHeight() / 2;

		if (centerY <= 0.0f) {
			return;
		}
		for (int i = 0; i < visibleItemCount; i++) {
			View view1 = getChildAt(i);
			// y1 is the child's vertical midpoint in list coordinates.
			float y1 = view1.getBottom() - view1.getHeight() / 2;
			float y2 = centerY;
			float distance = y1 > y2 ? y1 - y2 : y2 - y1;
			// Example: with centerY at 200 and a row midpoint at 100, the distance is 100 and
			// percent is 0.5. Alpha ranges from 0.3 to 1.0.
			float percent = 1.0f - distance / centerY;
			if (percent < 0.3f) {
				percent = 0.3f;
			}

			// Text size only ranges from 92% to 100% of the base: the row at 0.5 gets 18.4 sp and
			// the centred row gets 20 sp. Every child is cast to TextView, header and footer
			// included, so the lrc_item root must be a TextView.
			float textSizePercent = percent;
			if (percent < 0.92f) {
				textSizePercent = 0.92f;
			}
			((TextView) view1).setTextSize(baseTextSize * textSizePercent);

                view1.setAlpha(percent);


		}
	}

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once scrolling settles, jump back to the furthest line, undoing any fling or
		// programmatic drift.
		if (scrollState == SCROLL_STATE_IDLE) {
			setSelection(maxPosition);
		}
	}

    @Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false consumes no touch events, so the user cannot drag the list.
		return false;
	}

}
