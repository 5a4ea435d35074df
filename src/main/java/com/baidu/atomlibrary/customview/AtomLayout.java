/*
 * Measures and places child views from a Yoga node tree instead of Android layout params. An
 * AtomLayout whose parent is not an AtomLayout acts as the root: its onMeasure turns the measure
 * specs into Yoga constraints and runs calculateLayout. After that, each AtomLayout walks its own
 * part of the node tree to measure and position the views attached to the nodes. It also keeps its
 * unblurred background, so a blur radius can be applied or removed later.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.atomlibrary.blur.BlurUtil;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;

/**
 * 按 Yoga 节点树测量和布局子视图的容器
 */
public class AtomLayout extends ViewGroup {

    /**
     * Must be set before the first measure or layout pass, which read it without a null check;
     * each node's data is an ObjectWrapper whose unwrap may give null.
     */
    private YogaNode mYogaNode;

    int blurRadius = 0;
    Drawable backgroundDrawable = null;

    public AtomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, null, defStyle);
    }

    public AtomLayout(Context context) {
        this(context, null);
    }

    public AtomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setYogaNode(YogaNode node) {
        mYogaNode = node;
    }

    private void measureNode(YogaNode node) {
        ObjectWrapper data = (ObjectWrapper) node.getData();
        View view = (View) data.unwrap();
        // A node without a view, or this layout's own node, is not measured itself, but its
        // children still are. A GONE view returns before the child loop, so its whole subtree is
        // skipped.
        if (view != null && view != this) {
            if (view.getVisibility() == GONE) {
                return;
            }
            if (!(view instanceof AtomLayout)) {
                int paddingLeft = (int) node.getLayoutPadding(YogaEdge.LEFT);
                int paddingRight = (int) node.getLayoutPadding(YogaEdge.RIGHT);
                int paddingTop = (int) node.getLayoutPadding(YogaEdge.TOP);
                int paddingBottom = (int) node.getLayoutPadding(YogaEdge.BOTTOM);

                int borderLeft = (int) node.getLayoutBorder(YogaEdge.LEFT);
                int borderRight = (int) node.getLayoutBorder(YogaEdge.RIGHT);
                // Non-Atom views take Yoga's padding plus border on each edge as their Android
                // padding, e.g. a left padding of 8 and a left border of 2 give 10.
                view.setPadding(paddingLeft + borderLeft, paddingTop + (int) node.getLayoutBorder(YogaEdge.TOP),
                        paddingRight + borderRight, paddingBottom + (int) node.getLayoutBorder(YogaEdge.BOTTOM));
            }

            float width = node.getLayoutWidth();
            float height = node.getLayoutHeight();
            if (!Float.isNaN(width) && !Float.isNaN(height)) {
                view.measure(
                        MeasureSpec.makeMeasureSpec(
                                Math.round(width),
                                MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                                Math.round(height),
                                MeasureSpec.EXACTLY
                        )
                );
            } else {
                view.measure(0, 0);
            }
        }
        int count = node.getChildCount();
        for (int i = 0; i < count; ++i) {
            // Descends from this layout's own node or from any node that is not an AtomLayout, and
            // a null view counts as such. A nested AtomLayout measures its own subtree when the
            // measure call above runs its onMeasure.
            if (equals(view)) {
                measureNode(node.getChildAt(i));
            } else if (!(view instanceof AtomLayout)) {
                measureNode(node.getChildAt(i));
            }
        }
    }

    private void layoutNode(YogaNode node, float x, float y) {
        ObjectWrapper data = (ObjectWrapper) node.getData();
        View view = (View) data.unwrap();
        if (view != null && view != this) {
            if (view.getVisibility() == GONE) {
                return;
            }
            // Each edge is rounded on its own, e.g. x 0.4 and width 10.4 give left 0 and right 11.
            view.layout(
                    Math.round(x + node.getLayoutX()),
                    Math.round(y + node.getLayoutY()),
                    Math.round(x + node.getLayoutX() + node.getLayoutWidth()),
                    Math.round(y + node.getLayoutY() + node.getLayoutHeight())
            );
        }
        int count = node.getChildCount();
        for (int i = 0; i < count; ++i) {
            if (equals(view)) {
                layoutNode(node.getChildAt(i), x, y);
            } else if (!(view instanceof AtomLayout)) {
                // Yoga positions are relative to the parent node, so offsets add up below plain
                // views and view-less nodes: a node at (10, 20) with a child at (5, 5) places the
                // child at (15, 25) in this layout.
                layoutNode(node.getChildAt(i), x + node.getLayoutX(), y + node.getLayoutY());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutNode(mYogaNode, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the root computes the layout; a nested AtomLayout reuses the values its ancestor's
        // calculateLayout already wrote into its node.
        if (getParent() != null && !(getParent() instanceof AtomLayout)) {
            createLayout(widthMeasureSpec, heightMeasureSpec);
        }
        measureNode(mYogaNode);
        setMeasuredDimension(
                Math.round(mYogaNode.getLayoutWidth()),
                Math.round(mYogaNode.getLayoutHeight())
        );
    }

    /**
     * EXACTLY sets a fixed size, AT_MOST a maximum and UNSPECIFIED neither, e.g. width AT_MOST
     * 1080 gives width NaN and maxWidth 1080. NaN is Yoga's undefined value, so each pass replaces
     * the constraints of the previous one.
     */
    public void createLayout(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            mYogaNode.setHeight(height);
        } else {
            mYogaNode.setHeight(Float.NaN);
        }

        if (widthMode == MeasureSpec.EXACTLY) {
            mYogaNode.setWidth(width);
        } else {
            mYogaNode.setWidth(Float.NaN);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            mYogaNode.setMaxHeight(height);
        } else {
            mYogaNode.setMaxHeight(Float.NaN);
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            mYogaNode.setMaxWidth(width);
        } else {
            mYogaNode.setMaxWidth(Float.NaN);
        }

        mYogaNode.calculateLayout(Float.NaN, Float.NaN);
    }

    /**
     * 设置背景模糊半径
     *
     * @param blurRadius 模糊半径
     */
    public void setBlurRadius(int blurRadius) {
        // Re-applies from the stored unblurred drawable, so a new radius never blurs an already
        // blurred image and 0 restores the original. With no background yet, only the radius is
        // stored for the next setBackground.
        this.blurRadius = blurRadius;
        if (backgroundDrawable != null) {
            if (blurRadius > 0) {
                super.setBackground(BlurUtil.getBlurDrawable(getContext(), backgroundDrawable, blurRadius));
            } else {
                super.setBackground(backgroundDrawable);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The same instance is ignored, so setting it again does not rebuild the blurred drawable.
        if (background == backgroundDrawable)
            return;
        backgroundDrawable = background;

        if (blurRadius > 0) {
            Drawable blurDrawable = BlurUtil.getBlurDrawable(getContext(), backgroundDrawable, blurRadius);
            super.setBackground(blurDrawable);
        } else {
            super.setBackground(backgroundDrawable);
        }
    }

}
