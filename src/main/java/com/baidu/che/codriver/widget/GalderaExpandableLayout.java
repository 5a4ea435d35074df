/*
 * Stacks its children top to bottom at full width and sizes its own height to the sum of their
 * heights. Children come from a MyAdapter: setAdapter replaces all children with the first
 * min(count, max) adapter views, and addHeaderView inserts a view at the top.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class GalderaExpandableLayout extends ViewGroup {
    private MyAdapter mAdapter;
    private AdapterView.OnItemClickListener mItemClickListener;
    private int mItemNum;
    private int mShowNum;
    /**
     * Cap on adapter views added; a change is applied only on the next setAdapter, because
     * adjustShowNum runs only there.
     */
    private int mMaxShowNum = 10;
    private View mHeaderView;

    public GalderaExpandableLayout(Context context) {
        super(context);
    }

    public GalderaExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalderaExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetY = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Each child spans the full width and sits below the previous one, e.g. heights 40 and
            // 60 give 0–40 and 40–100.
            view.layout(0, offsetY, r - l, offsetY + view.getMeasuredHeight());
            offsetY += view.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Width is the spec size whatever its mode; height is the sum of the children's measured
        // heights.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            h += view.getMeasuredHeight();
        }
        setMeasuredDimension(w, h);

    }

    public void addHeaderView(View view) {
        mHeaderView = view;
        // Index 0 places the header above the adapter items.
        addView(mHeaderView, 0);
        invalidate();
        requestLayout();
    }

    public void setAdapter(MyAdapter adapter) {
        mAdapter = adapter;
        // The adapter must be non-null, since getCount is called on it at once.
        mItemNum = mAdapter.getCount();
        // This also removes an earlier header, so a header must be added after setAdapter to stay.
        removeAllViews();
        adjustShowNum();
        for (int i = 0; i < mShowNum; i++) {
            addView(mAdapter.getView(i));
        }
        invalidate();
        requestLayout();
    }

    public void setMaxShowNum(int maxShowNum) {
        mMaxShowNum = maxShowNum;
    }


    private void adjustShowNum() {
        // E.g. 25 items with a cap of 10 add 10 views; 3 items add 3.
        mShowNum = Math.min(mItemNum, mMaxShowNum);
    }

    public interface MyAdapter {
        public View getView(int position);

        public int getCount();
    }

}
