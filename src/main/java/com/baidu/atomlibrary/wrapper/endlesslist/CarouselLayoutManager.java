package com.baidu.atomlibrary.wrapper.endlesslist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "banner" list layout: items in a row (or column), each drawn by the item transformer for its
 * distance from the centre (in item sizes: 0 at the centre, +-1 one item away). The loop setting is
 * kept for the list; the items themselves are laid out once, end to end.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        TransformResult transformItem(@NonNull View view, float x, int orientation);
    }

    private final boolean loop;
    private ItemTransformer transformer;

    public CarouselLayoutManager(Context context, int orientation, boolean loop) {
        super(context, orientation, false);
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setPostLayoutListener(ItemTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            TransformResult r = transformer.transformItem(child, (childCenter - center) / size, getOrientation());
            child.setScaleX(r.scaleX);
            child.setScaleY(r.scaleY);
            child.setTranslationX(r.translationX);
            child.setTranslationY(r.translationY);
        }
    }
}
