/*
 * Draws a bitmap snapshot of the current sticky header over the top of a RecyclerView whose
 * adapter is an EndlessListAdapter, and supplies item offsets for padding and spacing. On each
 * draw it asks the adapter for the last sticky header at or before the first visible child. The
 * snapshot is re-rendered only when that row's data hash changes. It is pushed up while the next
 * header's top is inside its height. The real header row is hidden while covered and shown again
 * once another header takes over. updateOrientation must run first, because orientation starts at
 * -1, which matches neither axis.
 */
package com.baidu.atomlibrary.wrapper.endlesslist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.atomlibrary.customview.AtomLayout;

public class EndlessListStickyHeaderDecoration extends RecyclerView.ItemDecoration {
    static final String TAG = "EndlessDebug";

    private boolean stickyHeaderEnabled = false;
    public void enableStickyHeader(boolean enable) {
        stickyHeaderEnabled = enable;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!stickyHeaderEnabled) { return; }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || !(adapter instanceof EndlessListAdapter)) { return; }

        if (parent.getChildCount() > 0) {
            EndlessListAdapter endlessListAdapter = (EndlessListAdapter)adapter;
            View topChild = parent.getChildAt(0);

            //找到当前的view
            int adapterPosition = parent.getChildAdapterPosition(topChild);
            int stickHeaderPosition = endlessListAdapter.getStickHeaderPosition(adapterPosition);
            // While row 0 has not yet scrolled past the top, nothing sticks: the top child is
            // shown and no snapshot is drawn.
            if (adapterPosition == 0 && topChild.getTop() > 0) {
                topChild.setVisibility(View.VISIBLE);
                return;
            }

            // 设置悬浮头
            boolean isStickyChanged = renderStickyHeader(parent, endlessListAdapter, stickHeaderPosition);

            // 避免覆盖掉相同悬浮头
            if (isStickyChanged) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int pos = parent.getChildAdapterPosition(child);
                    // stickyPosition still holds the previous header here, because it is only
                    // updated after drawing, so that row is made visible again.
                    if (stickyPosition == pos) {
                        child.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            if (stickyBitmap != null) {
                int offset = 0;
                int height = stickyBitmap.getHeight(); // 悬浮头高度

                // 其他吸顶组件有突出头，类似"bumps"
                for (int index=0; index < parent.getChildCount(); ++index) {
                    int position = parent.getChildAdapterPosition(parent.getChildAt(index));
                    if (endlessListAdapter.isStickHeader(position)) {
                        int distance = parent.getChildAt(index).getTop();
                        // Example: a header height of 60 with the next header's top at 20 gives an
                        // offset of −40, so only the snapshot's bottom 20 px show.
                        if (distance < height && distance > 0) {
                            offset = distance - height;
                            break;
                        }
                    }
                }

                Paint stickPaint = new Paint();
                stickPaint.setColor(Color.RED);
                c.drawBitmap(stickyBitmap, 0, offset, null);
                // Remembered so the next header change can reveal this row again.
                stickyPosition = stickHeaderPosition;
            }
           // The header row under the snapshot is hidden so it is not seen twice.
           if (adapterPosition == stickHeaderPosition) {
               topChild.setVisibility(View.INVISIBLE);
            }
        }
    }
    private Rect mContentPadding = new Rect();
    public void setContentPaddingLeft(int paddingLeft) { mContentPadding.left = paddingLeft; }
    public void setContentPaddingRight(int paddingRight) { mContentPadding.right = paddingRight; }
    public void setContentPaddingTop(int paddingTop) { mContentPadding.top = paddingTop; }
    private int extraPaddingTop = 0;
    public void setExtraPaddingTop(int paddingTop) { extraPaddingTop = paddingTop; }
    public void setContentPaddingBottom(int paddingBottom) { mContentPadding.bottom = paddingBottom; }
    private int extraPaddingBottom = 0;
    public void setExtraPaddingBottom(int paddingBottom) { extraPaddingBottom = paddingBottom; }

    private int itemSpacing = 0;
    public void setItemSpacing(int spacing) { itemSpacing = spacing; }
    /**
     * Integer.MIN_VALUE marks a layout manager that is not linear; getItemOffsets adds nothing for
     * it or for the initial -1.
     */
    private int orientation = -1;

    public void updateOrientation(RecyclerView.LayoutManager layoutManager) {
         if (layoutManager instanceof LinearLayoutManager) {
             orientation = ((LinearLayoutManager)layoutManager).getOrientation();
         } else {
             orientation = Integer.MIN_VALUE;
         }
    }

    /**
     * Horizontal: row 0 gets the left padding, or itemSpacing if that padding is 0. Other rows get
     * itemSpacing on the left, and the last also gets the right padding. Vertical works the same
     * with top padding plus extraPaddingTop on row 0. extraPaddingBottom only decides whether the
     * last row gets the bottom padding; its value is not added.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            int position = parent.getChildAdapterPosition(view);
            if (mContentPadding.left != 0 && position == 0) {
                outRect.left = mContentPadding.left;
            } else {
                if (mContentPadding.right != 0 && position == state.getItemCount() - 1) {
                    outRect.right = mContentPadding.right;
                }
                outRect.left = itemSpacing;
            }
            outRect.top = mContentPadding.top;
            outRect.bottom = mContentPadding.bottom;
        } else if (orientation == RecyclerView.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            if ((mContentPadding.top != 0 || extraPaddingTop != 0) && position == 0) {
                outRect.top = mContentPadding.top + extraPaddingTop;
            } else {
                if ((mContentPadding.bottom != 0 || extraPaddingBottom != 0) && position == state.getItemCount() - 1) {
                    outRect.bottom = mContentPadding.bottom;
                }
                outRect.top = itemSpacing;
            }
            outRect.left = mContentPadding.left;
            outRect.right = mContentPadding.right;
        }
    }

    /**
     * Hash of the data object whose snapshot is held; -1 when there is none.
     */
    private int stickyItemHash = -1;
    private int stickyPosition = -1;
    /**
     * Returns false only when the header row's data hash is unchanged. The row is built off-screen
     * through the adapter's own create and bind, laid out at its measured size and drawn into a
     * bitmap. A position with no data clears the snapshot.
     */
    private boolean renderStickyHeader(RecyclerView parent, EndlessListAdapter endlessListAdapter, int stickyPosition) {
        boolean stickyChanged = true;
        Object object = endlessListAdapter.getItemData(stickyPosition);
        if (object != null) {
            if (object.hashCode() != stickyItemHash) {
                EndlessListViewHolder newHolder =
                        endlessListAdapter.onCreateViewHolder(parent, endlessListAdapter.getItemViewType(stickyPosition));
                endlessListAdapter.onBindViewHolder(newHolder, stickyPosition);
                // The row's root view must be an AtomLayout. measure(0, 0) passes unspecified
                // specs, so the view takes the size it asks for.
                AtomLayout innerLayout = (AtomLayout) newHolder.itemView;
                innerLayout.createLayout(0, 0);
                innerLayout.measure(0, 0);
                innerLayout.layout(0,0, innerLayout.getMeasuredWidth(), innerLayout.getMeasuredHeight());
                Bitmap bitmap = createViewBitmap(innerLayout);
                stickyItemHash = object.hashCode();
                setStickyBitmap(bitmap);
            } else {
                stickyChanged = false;
            }
        } else {
            stickyItemHash = -1;
            setStickyBitmap(null);
        }
        return stickyChanged;
    }

    /**
     * Returns null for a zero-sized view. The translate undoes the view's scroll so the drawn area
     * starts at its scrolled content.
     */
    private static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(-view.getScrollX(), -view.getScrollY());
                view.draw(canvas);
            }
        }
        return bitmap;
    }

    private Bitmap stickyBitmap = null;
    /**
     * The previous bitmap is recycled when replaced, so it must not be drawn afterwards.
     */
    private void setStickyBitmap(Bitmap bitmap) {
        if (stickyBitmap != bitmap) {
            if (stickyBitmap != null && !stickyBitmap.isRecycled()) {
                stickyBitmap.recycle();
            }
            stickyBitmap = bitmap;
        }
    }
}
