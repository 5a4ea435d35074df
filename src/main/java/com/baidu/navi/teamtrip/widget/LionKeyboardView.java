/*
 * Builds a twelve-key keypad: the constructor inflates a layout holding a GridView, reads column
 * count and spacing from XML attributes, then initView fills a KeyboardAdapter with twelve key
 * drawables and hooks up clicks. Grid clicks are forwarded by position to an ItemClickListener set
 * by the caller, while the style, confirm and delete toggles and the panel height from onLayout
 * are all passed on to the adapter. The nested decoration computes per-column spacing for a
 * RecyclerView grid and shares no state with the view.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.navi.teamtrip.adapter.KeyboardAdapter;

import java.util.ArrayList;

public class LionKeyboardView extends FrameLayout {


    private static final String TAG = "LionKeyboardView";
    private static final int COLUMN = 3;
    /**
     * Read at click time by the grid's handler, so a listener set after construction still
     * receives clicks.
     */
    private ItemClickListener listener;

    /**
     * 每行显示的数量
     */
    private int column;
    /**
     * item之间的横向间距
     */
    private int horizontalMargin;
    /**
     * item之间的纵向间距
     */
    private int verticalMargin;
    private GridView container;
private Context mContext;
    private KeyboardAdapter adapter;

    public LionKeyboardView(Context context) {
        this(context, null);
    }

    public LionKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LionKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // Inflation attaches the layout to this view, so the GridView must be found in the
        // inflated tree before initView gives it an adapter.
        container = (GridView) LayoutInflater.from(context).inflate(R.layout.view_team_custom_keyboard, this, true)
                .findViewById(R.id.rv_container);

        // Falls back to 3 columns and zero spacing when the attributes are absent; the array is
        // recycled once the three values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LionKeyboardView);
        column = ta.getInt(1, COLUMN);
        horizontalMargin = ta.getDimensionPixelSize(2, 0);
        verticalMargin = ta.getDimensionPixelSize(5, 0);
        ta.recycle();
        initView();
    }

    /**
     * Only delegates to the adapter, which exists from the end of the constructor on.
     */
    public void onUpdateStyle(boolean isNaviNight){
        adapter.onUpdateStyle(isNaviNight);
    }

    private void initView() {

        // Order sets the grid position of each key: indices 0 to 8 hold keys 1 to 9, index 9 the 0
        // key, 10 cancel and 11 confirm.
        ArrayList<Integer> imgS = new ArrayList<>();

        imgS.add(R.drawable.ic_lkv_key_1);
        imgS.add(R.drawable.ic_lkv_key_2);
        imgS.add(R.drawable.ic_lkv_key_3);
        imgS.add(R.drawable.ic_lkv_key_4);
        imgS.add(R.drawable.ic_lkv_key_5);
        imgS.add(R.drawable.ic_lkv_key_6);
        imgS.add(R.drawable.ic_lkv_key_7);
        imgS.add(R.drawable.ic_lkv_key_8);
        imgS.add(R.drawable.ic_lkv_key_9);
        imgS.add(R.drawable.ic_lkv_key_0);
        imgS.add(R.drawable.ic_lkv_key_cancel);
        //这个地方有状态变化
        imgS.add(R.drawable.ic_lkv_key_confirm_gray);
        // The view has not been laid out yet here, so getHeight() is 0; the real height reaches
        // the adapter later through onLayout.
        adapter = new KeyboardAdapter(mContext, column, horizontalMargin, verticalMargin,getHeight(), imgS, listener);
        container.setAdapter(adapter);
        container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position from 0 to 11 is passed on unchanged, so callers get the grid index
                // rather than a digit: tapping the 0 key at position 9 reports 9. Other positions
                // are ignored.
                switch (position) {
                    case 0:
                        listener.onItemClick(0);
                        break;
                    case 1:
                        listener.onItemClick(1);
                        break;
                    case 2:
                        listener.onItemClick(2);
                        break;
                    case 3:
                        listener.onItemClick(3);
                        break;
                    case 4:
                        listener.onItemClick(4);
                        break;
                    case 5:
                        listener.onItemClick(5);
                        break;
                    case 6:
                        listener.onItemClick(6);
                        break;
                    case 7:
                        listener.onItemClick(7);
                        break;
                    case 8:
                        listener.onItemClick(8);
                        break;
                    case 9:
                        listener.onItemClick(9);
                        break;
                    case 10:
                        listener.onItemClick(10);
                        break;
                    case 11:
                        listener.onItemClick(11);
                        break;
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sends the laid-out height, e.g. top 100 and bottom 400 give 300 pixels, each time layout
        // runs.
        adapter.setPanelMaxHeight(bottom-top);
    }

    public void confirmEnable(boolean enable) {
        adapter.confirmEnable(enable);
    }

    public void deleteEnable(boolean enable) {
        adapter.deleteEnable(enable);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Exposes the grid and the adapter so callers can change them beyond the toggles above.
     */
    public GridView getContainer() {
        return container;
    }

    public KeyboardAdapter getAdapter() {
        return adapter;
    }

    /**
     * Splits spacing so every column gets the same total inset and neighbouring cells are spacing
     * apart. Integer division can truncate when spacing is not a multiple of spanCount.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;

            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns get left/right insets of 30/10, 20/20
                // and 10/30, so inner gaps are 10+20=30 and outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same numbers give 0/20, 10/10 and 20/0: inner gaps stay 30
                // and outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Only rows after the first get a top inset, so the first row touches the top
                // edge.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
