/*
 * Lays out adapter-supplied candidate views in one horizontal row and splits them into pages that
 * fit its width. refreshItems adds every view from the current page's start index onward. onLayout
 * places them left to right, marks the first as selected and, when a child overflows, records
 * where the next page starts in mPageStarts. toNextPage and toPrePage only move to starts already
 * recorded, and an adapter data change resets to page 0 through ResultDataObserver.
 */
package com.baidu.apps.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.xiaoduos.box.keyboardlibrary.R;

/**
 * 自定义键盘候选词View
 */

public class KeyboardResultView extends ViewGroup {

    /**
     * Gap in pixels added after each child when widths are summed in measure and layout.
     */
    private int mItemSpacing;

    public KeyboardResultView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public KeyboardResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public KeyboardResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface PageChangeListener {
        /**
         * left and right tell whether a previous or next page exists; count is how many children
         * the current page reached before overflowing, or all of them.
         */
        void onPageStateChanged(boolean left, boolean right, int count);
    }

    public void setPageCallback(PageChangeListener pageCallback) {
        this.mPageCallback = pageCallback;
    }

    private PageChangeListener mPageCallback;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        Resources res = context.getResources();
        mItemSpacing = res.getDimensionPixelSize(R.dimen.keyboard_result_item_spacing);
    }

    public void toNextPage() {

        // A next-page start exists only after onLayout has seen an overflow, so this does nothing
        // before the first layout. The layout request is then posted to the current thread's
        // looper rather than made inline.
        if (mPageStarts.get(mPage+1) != null) {
            mPage++;
            this.refreshItems(false);

            new Handler().postDelayed(new Runnable(){
                public void run() {
                    KeyboardResultView.this.requestLayout();
                }
            }, 0);

        }
    }

    public void toPrePage() {

        // The mPage > 0 guard keeps the page index from going negative.
        if (mPage > 0 && mPageStarts.get(mPage-1) != null) {
            mPage--;
            this.refreshItems(false);

            new Handler().postDelayed(new Runnable(){
                public void run() {
                    KeyboardResultView.this.requestLayout();
                }
            }, 0);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width comes from resolveSize with a desired size of 0, so it depends only on the
        // parent's spec.
        int widthSpecSize = widthMeasureSpec;
        widthSpecSize = resolveSize(0, widthSpecSize);

        int currentWidth = 0;
        int height = 0;
        int width;

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int temp;
        // Measures children until one no longer fits. The loop's only lasting output is height,
        // which ends as that child's height, or the last child's height if all fit.
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            final LayoutParams lp = child.getLayoutParams();

            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));

            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();

            temp = width;

            if (paddingLeft + currentWidth + temp + paddingRight  > widthSpecSize)
                break;
            currentWidth += temp + mItemSpacing;
        }

        // Height is a single row plus vertical padding.
        setMeasuredDimension(widthSpecSize, 0 + height + paddingTop + paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int currentWidth = 0;

        int temp;
        final int width = r - l;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        int index;
        for (index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);

            // Child 0 is marked selected; it is also the one KeyboardManager.commitResult takes
            // when space or a mode key commits.
            if (index == 0) {
                child.setSelected(true);
            }
            else {
                child.setSelected(false);
            }

            final int w = child.getMeasuredWidth();
            temp = w;
            final int h = child.getMeasuredHeight();

            child.layout(currentWidth, paddingTop,
                    currentWidth + w, paddingTop + h);
            // The first child past index 0 that overflows sets the next page's start to this
            // page's start plus its index. For example, page 0 starts at 0 and children 0 to 3
            // fit; child 4 overflows, so page 1 starts at adapter item 4.
            if (index > 0 && paddingLeft + currentWidth + temp + paddingRight > width) {
                mPageStarts.put(mPage+1, mPageStarts.get(mPage) + index);
                break;
            }
            currentWidth += temp + mItemSpacing;
        }

        // index is where the loop stopped, which is the count reported to the callback.
        if (mPageCallback != null) {
            boolean isLeft = mPage > 0;
            boolean isRight = mPageStarts.get(mPage+1) != null;
            mPageCallback.onPageStateChanged(isLeft, isRight, index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private ItemClickListener mItemClickListener;
    private ResultDataObserver mDataObserver;
    private BaseAdapter mAdapter;
    private int mPage;
    /**
     * Maps a page number to the adapter index of that page's first item; after a reset, page 0
     * maps to 0.
     */
    private SparseArray<Integer> mPageStarts;

    /**
     * Only the first adapter is kept and later calls are ignored. The observer makes every
     * notifyDataSetChanged rebuild from page 0.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter == null) {
            this.mAdapter = adapter;

            if (mDataObserver == null) {
                mDataObserver = new ResultDataObserver();
                mAdapter.registerDataSetObserver(mDataObserver);
            }

                if (mPageStarts == null) {
                    mPageStarts = new SparseArray<>();
                }
                refreshItems(true);
        }
    }

    /**
     * reset drops all recorded page starts and reports no pages. Either way, children are rebuilt
     * from the current page's start. getView gets no convertView, so each refresh inflates new
     * views. setAdapter must have run first, because mPageStarts is created there.
     */
    private void refreshItems(boolean reset) {

        if (reset) {
            mPageStarts.clear();

            if (mPageCallback != null) {
                mPageCallback.onPageStateChanged(false, false, 0);
            }

            this.mPage = 0;
            this.mPageStarts.put(mPage, 0);
        }

        this.removeAllViews();

        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }

        for (int index = mPageStarts.get(mPage); index < mAdapter.getCount(); index++) {
            final View view = mAdapter.getView(index, null, null);
            final int position = index;

            // position is the adapter index, not the child index, so taps on later pages report
            // the right item.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, view);
                    }
                }
            });
            try {
                addView(view);
            }
            catch(Exception e){}
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public void setItemClickListener(ItemClickListener itemCallback) {
        this.mItemClickListener = itemCallback;
    }

    /**
     * Any adapter change resets paging and rebuilds the row from the first item.
     */
    class ResultDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            refreshItems(true);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

}
