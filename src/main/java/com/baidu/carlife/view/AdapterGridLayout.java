/*
 * A GridLayout whose children come from a GridAdapter, much like an AdapterView. setAdapter
 * registers a data observer, sets the row and column counts from the adapter and builds the
 * children. Each later notifyDataSetChanged, through refresh or the adapter itself, runs
 * refreshChildViews again, reusing the existing child at each index as the convertView. Clicks are
 * passed on to an OnItemClickListener2 with the child's index as the position.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridLayout;

public class AdapterGridLayout extends GridLayout {
    private GridAdapter adapter;
    private OnItemClickListener2 itemClickListener;

    public AdapterGridLayout(Context context) {
        super(context);
    }

    public AdapterGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the children whenever the adapter reports a change.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshChildViews(false);
        }
    };

    private OnClickListener childClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Children are inserted at index i for adapter position i, so the child index equals
            // the adapter position.
            int index = indexOfChild(v);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(AdapterGridLayout.this, v, index);
            }
        }
    };

    /**
     * 添加item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * adapter点击事件
     */
    public interface OnItemClickListener2 {
        /**
         * 添加点击事件的回调
         */
        void onItemClick(AdapterGridLayout parent, View view, int position);
    }

    /**
     * adapter加载数据，调用 gridLayout.setAdapter(mAdapter);指定adapter
     */
    public static abstract class GridAdapter extends BaseAdapter {
        /**
         * Width and height are 0, and both specs get 1.0 as their weight, so cells share the
         * grid's space evenly.
         */
        protected GridLayout.LayoutParams generateDefaultLayoutParams() {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            applyLayoutParams(lp, 0, 0, 1.0F, 1, 1.0F, 1);
            return lp;
        }

        /**
         * 设置布局参数
         */
        protected GridLayout.LayoutParams applyLayoutParams(GridLayout.LayoutParams layoutParams,
                                      int width, int height,
                                      float rowAlignment, int rowSpan,
                                      float colAlignment, int colSpan) {
            layoutParams.width = width;
            layoutParams.height = height;
            // The float is passed to GridLayout.spec as its weight argument, with no fixed start
            // cell, so the grid places items in order.
            layoutParams.rowSpec = GridLayout.spec(UNDEFINED, rowSpan, rowAlignment);
            layoutParams.columnSpec = GridLayout.spec(UNDEFINED, colSpan, colAlignment);
            return layoutParams;
        }

        public boolean isItemEnabled(int position, int adjustIndex) {
            return false;
        }


        /**
         * gridLayout列数
         */
        public abstract int getColumnCount();

        /**
         * gridLayout行数
         */
        public abstract int getRowCount();
    }

    /**
     * 设置adapter
     */
    public void setAdapter(GridAdapter adapter) {
        // The old adapter is detached first so that its changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(mObserver);
        }
        this.adapter = adapter;
        // The adapter must not be null here, because it is dereferenced right away.
        this.adapter.registerDataSetObserver(mObserver);
        // The row and column counts are set before the children are built, so GridLayout can place
        // them into the grid.
        setRowCount(this.adapter.getRowCount());
        setColumnCount(this.adapter.getColumnCount());
        refreshChildViews(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int  heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        //父布局传递过来的大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //父布局传递过来的测量模式
        int  widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int sumHeight = 0;
        int sumWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childHeight = child.getMeasuredHeight();

            int childWidth = child.getMeasuredWidth();
            sumHeight += childHeight;
            sumWidth = Math.max(childWidth, sumWidth);
        }
        // With five items or fewer, the width is a fraction of the parent width and the height is
        // half. For example, three items in a width of 1000 give 600. With more items, an EXACTLY
        // size is used as given; otherwise the widest child and the sum of child heights are used.
        if(adapter.getCount() <= 5){
            setMeasuredDimension(width * adapter.getCount() / 5, height / 2);
        }else{
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : sumWidth
                    , heightMode == MeasureSpec.EXACTLY ? height : sumHeight);
        }
    }

    /**
     * Example: five existing children and three items leave the first three reused and remove the
     * two from index 3. A view that already has a parent is the reused child, so it is not added
     * or given a click listener again.
     */
    private void refreshChildViews(boolean asChild) {
        int childCount = adapter.getCount();
        int i = 0;
        for (; i < childCount; i++) {
            final View view = adapter.getView(i, getChildAt(i), this);

            if (view.getParent() == null) {
                view.setOnClickListener(childClickListener);
                // addViewInLayout avoids a layout request for each add; one requestLayout follows
                // at the end when asChild is false, which both callers pass.
                addViewInLayout(view, i, view.getLayoutParams(), true);
            }
        }
        if (i < getChildCount()) {
            removeViewsInLayout(i, getChildCount() - i);
        }
        if (!asChild) {
            requestLayout();
            invalidate();
        }
    }
}
