/*
 * Shows lyrics as a list that the user cannot drag, with one blank row added above and below the
 * lines. The owner calls updateScroll with the current line's position, and the list only ever
 * moves forward to the highest position seen. onScroll fades and shrinks each visible row by its
 * distance from a fixed centre line. When a scroll stops, the list snaps back to that highest
 * position. reset must be called before replaying from the start, because updateScroll ignores
 * positions at or below the stored maximum.
 */
package com.baidu.galdera.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;

//歌词列表
public class LrcListView extends ListView implements
        AbsListView.OnScrollListener {

    private float centerY = 0f; // 中间的位置
    /**
     * Only grows through updateScroll; reset is the only place it goes back to 0.
     */
    private int maxPosition = 0;// 保留滚动到过的最大位置
    private int firstVisibleItem = 0;
    private int textSize = 20;

    public LrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);

        // 头部和尾部各加一个空行
        int height = getResources().getDimensionPixelOffset(R.dimen.lrc_item_height);
        View headBottomView = LayoutInflater.from(context).inflate(
                R.layout.lrc_item, null);
        headBottomView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, height));

        this.addHeaderView(headBottomView);
        View footBottomView = LayoutInflater.from(context).inflate(
                R.layout.lrc_item, null);
        footBottomView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));

        this.addFooterView(footBottomView);
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void reset() {
        maxPosition = 0;
        setSelection(0);
    }

    /**
     * Positions at or below the maximum are ignored. A target more than 3 rows past the first
     * visible row is jumped to. Example: first visible 2, target 7 gives 5 > 3, so it jumps. A
     * nearer target is smooth-scrolled in 200 ms.
     */
    public void updateScroll(int position) {
        if(position <= maxPosition){
            return;
        }
        maxPosition = position;
        if (maxPosition - firstVisibleItem > 3) {
            setSelection(position);
        }else{
            smoothScrollToPositionFromTop(position, 0,200);
        }
    }

    /**
     * Returning false leaves every touch unconsumed, so only code moves the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        int height = getResources().getDimensionPixelOffset(R.dimen.lrc_item_height);
        // The centre line sits 1.5 row heights below the top of the list, which is the middle of
        // the second row.
        centerY = 1.5f * height; // 中间的Y轴的位置
        if (centerY <= 0) {
            return;
        }
        for (int i = 0; i < visibleItemCount; i++) { // 设置透明度

            /* 当前View的y轴的中间位置 */
            View v = getChildAt(i);
            float h = v.getHeight() / 2f;
            float y = v.getBottom() - h;
            float offset = 0f;
            if (y > centerY) {
                offset = y - centerY;
            } else {
                offset = centerY - y;
            }

            // Example: row height 40 gives centreY 60. A row centred at y=100 has offset 40, so
            // step is about 0.67 and alpha about 0.33. Its text factor becomes 0.92 after the
            // clamp. A row centred at 60 keeps alpha 1 and the full textSize.
            float step = offset / centerY ;
            float alpha = 1 - step;
            if (alpha < 0.3) {
                alpha = 0.3f;
            }

            // Every visible child is cast to TextView, so lrc_item and the adapter's rows must be
            // TextViews at their root.
            float textOffset = 1 - step;
            if (textOffset < 0.92) {
                textOffset = 0.92f;
            }

            ((TextView)v).setTextSize(textSize * textOffset);
            v.setAlpha(alpha);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is idle. Any scroll, including one ended by smooth scrolling, finishes on
        // maxPosition.
        if (scrollState == 0) { // 滚动停止
            setSelection(maxPosition);
        }
    }
}
