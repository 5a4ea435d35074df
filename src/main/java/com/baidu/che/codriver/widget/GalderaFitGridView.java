/*
 * Lays adapter views out in centered rows whose length starts at the adapter's first-line count
 * and changes by its step count each row. setAdapter registers an observer with the adapter, so
 * notifyDataChanged rebuilds all children through refreshView. After each rebuild and each
 * setOnItemClickListener, click listeners are attached again, reporting the child and its
 * position. onMeasure derives a column width from the content width and first-line count and
 * measures each child with it; onLayout then places the rows using that width.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GalderaFitGridView extends ViewGroup {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set in onMeasure and read by onLayout for each child's left edge and width.
     */
    private int mColumnWidth;
    FitGridAdapter mAdapter;
    /**
     * Handed to the adapter so that its data changes rebuild the child views.
     */
    DataChangeObsever mObsever = new DataChangeObsever() {
        @Override
        public void onDataChanged() {
            refreshView();
        }
    };

    public GalderaFitGridView(Context context) {
        super(context);
    }

    public GalderaFitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GalderaFitGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FitGridAdapter adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setDataChangeObsever(mObsever);
        }
        // With a null adapter this still runs and leaves the view empty.
        refreshView();
    }

    private void refreshView() {
        removeAllViews();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                addView(mAdapter.getView(i));
            }
        }
        // The rebuilt children are new views with no click listeners, so they are attached again
        // here.
        addOnclickListener();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        addOnclickListener();
    }

    private void addOnclickListener() {
        if (mAdapter == null || mOnItemClickListener == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Relies on one child per adapter position, as refreshView adds them in order.
            final View view = getChildAt(i);
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(view, index);
                }
            });
        }
    }


    private void onCalulateColumnWidth() {
        // E.g. width 800 with padding 20 and 20 and 4 columns gives a column width of 190; a count
        // of 0 or less becomes 1, so the division never divides by zero.
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int colum;
        if (mAdapter == null) {
            colum = 1;
        } else {
            colum = mAdapter.getFirstLineCount();
        }
        if (colum <= 0) {
            colum = 1;
        }
        mColumnWidth = w / colum;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // children are always measured without constraints
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            widthMode = MeasureSpec.UNSPECIFIED;
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            heightMode = MeasureSpec.UNSPECIFIED;
        }
        // Set first so getMeasuredWidth has a value in onCalulateColumnWidth; resolveSize(0, spec)
        // yields the spec size only for EXACTLY and 0 for AT_MOST and UNSPECIFIED.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
        onCalulateColumnWidth();
        // Children get the column width as a size but in UNSPECIFIED mode, with the parent's
        // height size, also UNSPECIFIED.
        int cwidth = MeasureSpec.makeMeasureSpec(mColumnWidth, widthMode);
        int cHeight = MeasureSpec.getSize(heightMeasureSpec);
        cHeight = MeasureSpec.makeMeasureSpec(cHeight, heightMode);
        int cCount = getChildCount();
        if (cCount == 0) {
            // With no children, the measured size comes from the view's default measuring of these
            // child specs instead.
            super.onMeasure(cwidth, cHeight);
            return;
        }
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            childView.measure(cwidth, cHeight);
        }

        // Own size again comes only from the parent's specs; children's sizes never change it.
        int thisWidth = resolveSize(0, widthMeasureSpec);
        int thisHeigh = resolveSize(0, heightMeasureSpec);
        setMeasuredDimension(thisWidth, thisHeigh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int toppadding = getPaddingTop();
        if (mAdapter == null) {
            return;
        }
        // With 4 in the first row, a step of 1 and 9 children, the rows hold 4, 3 and 2. A row
        // count that falls to 0 or below is raised to 1, so index keeps advancing while children
        // remain.
        int firstLine = mAdapter.getFirstLineCount();
        int index = 0;
        int maxHeight = 0;
        while (index < getChildCount()) {
            if (firstLine <= 0) {
                firstLine = 1;
            }

            // The last row is cut to the children that remain.
            if (getChildCount() - index <= firstLine) {
                firstLine = getChildCount() - index;
            }
            // Centers the row, e.g. width 800, column 190 and 3 children give 10 (half of padding
            // 20) plus (800 − 570) / 2 = 115, so 125.
            int leftpadding = getPaddingLeft() / 2 + (getMeasuredWidth() - mColumnWidth * firstLine) / 2;
            for (int i = 0; i < firstLine && index < getChildCount(); i++) {
                View view = getChildAt(index);
                view.layout(leftpadding, toppadding, leftpadding + mColumnWidth, toppadding + view.getMeasuredHeight());
                index++;
                leftpadding = leftpadding + mColumnWidth;
                if (maxHeight < view.getMeasuredHeight()) {
                    maxHeight = view.getMeasuredHeight();
                }
            }
            firstLine = firstLine - mAdapter.getStepCount();
            // maxHeight is not reset per row, so each row moves down by the tallest child laid out
            // so far.
            toppadding = toppadding + maxHeight;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Keeps the observer the grid view registers; notifyDataChanged does nothing until setAdapter
     * has been called with this adapter.
     */
    public static abstract class BaseFitGridAdapter implements FitGridAdapter {
        private DataChangeObsever mDataChangeObsever;

        @Override
        public void setDataChangeObsever(DataChangeObsever obsever) {
            mDataChangeObsever = obsever;
        }

        public void notifyDataChanged() {
            if (mDataChangeObsever != null) {
                mDataChangeObsever.onDataChanged();
            }
        }
    }

    public interface DataChangeObsever {
        void onDataChanged();
    }

    public interface FitGridAdapter {
        abstract int getCount();

        abstract View getView(int position);

        /**
         * Children in the first row; onMeasure also divides the width by it to get the column
         * width.
         */
        abstract int getFirstLineCount();

        /**
         * Amount subtracted from the row length after each row.
         */
        abstract int getStepCount();

        abstract void setDataChangeObsever(DataChangeObsever obsever);
    }

}
