/*
 * Shows lyrics in a list that ignores touch, so only code moves it. updateScroll moves the
 * highlight in LrcAdapter from the old current line to the new one and scrolls the new line to
 * position index - 2 at the top. The list jumps when the line is far below the first visible row
 * and animates otherwise. The adapter must be an LrcAdapter.
 */
package com.baidu.mix.samsung.ui.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.mix.samsung.ui.adapter.LrcAdapter;

public class SamsungLrcListView extends ListView implements AbsListView.OnScrollListener {

    public static final float SCALE_SHOWING_TEXT = 1.0f;
    public static final float SCALE_NOT_SHOWING_TEXT = 0.6f;

    /**
     * Index of the line currently marked showing in the adapter; updateScroll unmarks it before
     * marking the next one.
     */
    private int currentLine = 0;


    public SamsungLrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void reset() {
        // Only the counter goes back to 0; the adapter's showing flag for the previous line is not
        // cleared here.
        currentLine = 0;
        smoothScrollToPositionFromTop(0, 0, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * 使歌词不能由用户划动
         */
        return false;
    }

    public void updateScroll(int index) { // 将传递过来的当前行动态的更新到第三行(list的正中央)
        if (index != currentLine) {
            LrcAdapter lrcAdapter = (LrcAdapter) getAdapter();
            lrcAdapter.setItemShowing(currentLine, false);
            lrcAdapter.setItemShowing(index, true);
            lrcAdapter.notifyDataSetChanged();
            currentLine = index;
            // Example: with firstVisibleItem 10, index 15 gives 5 > 3, so a 1 ms jump to row 13;
            // index 12 gives 2, so a 200 ms scroll to row 10.
            if (index - firstVisibleItem > 3) {
                smoothScrollToPositionFromTop(index - 2, 0, 1);
            } else {
                smoothScrollToPositionFromTop(index - 2, 0, 200);
            }
        }
    }

    /**
     * Updated from onScroll, registered in the constructor, and used only to choose between a jump
     * and an animated scroll.
     */
    private int firstVisibleItem = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
