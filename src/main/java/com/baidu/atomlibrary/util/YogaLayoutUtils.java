/*
 * Turns CSS-like strings into Yoga enums and edge values, and ties Yoga nodes to the Android views
 * they wrap. ViewMeasureFunction reads the ViewWrapper stored as node data and measures the
 * unwrapped view, so any node given this function must carry that data. applyRtlDirection and
 * applyBackgroundPadding copy view state onto a node before layout. The parse methods throw
 * IllegalArgumentException on any unlisted string, and each set*FromString helper picks the
 * percent or absolute setter by a trailing "%".
 */
package com.baidu.atomlibrary.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.baidu.atomlibrary.customview.AtomLayout;
import com.baidu.atomlibrary.wrapper.ViewWrapper;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaOverflow;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;

public class YogaLayoutUtils {

    // 用节点所包装的 view 来测量 YogaNode 的尺寸
    public static class ViewMeasureFunction implements YogaMeasureFunction {
        /**
         * The node's data must be a non-null ViewWrapper: other data throws ClassCastException,
         * and null data throws NullPointerException on unwrap. A missing view or an AtomLayout
         * reports 0 by 0 to Yoga without being measured.
         */
        @Override
        public long measure(
            YogaNode node,
            float width,
            YogaMeasureMode widthMode,
            float height,
            YogaMeasureMode heightMode) {
            final View view = ((ViewWrapper)node.getData()).unwrap();
            // view 可能为 null
            if (view == null || view instanceof AtomLayout) {
                return YogaMeasureOutput.make(0, 0);
            }

            // 清除 view 自身的 padding
            view.setPadding(0 ,0, 0, 0);
            // The float sizes are truncated, so 100.7 becomes 100. If Yoga passes NaN for an
            // undefined size, the cast gives 0, which an UNSPECIFIED spec ignores.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec((int) width, toMeasureSpecMode(widthMode)),
                    View.MeasureSpec.makeMeasureSpec((int) height, toMeasureSpecMode(heightMode)));

            // make packs both measured sizes into the single long Yoga expects.
            return YogaMeasureOutput.make(view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        /**
         * AT_MOST and EXACTLY map one to one; every other mode, such as UNDEFINED, becomes
         * UNSPECIFIED.
         */
        private int toMeasureSpecMode(YogaMeasureMode mode) {
            if (mode == YogaMeasureMode.AT_MOST) {
                return View.MeasureSpec.AT_MOST;
            } else if (mode == YogaMeasureMode.EXACTLY) {
                return View.MeasureSpec.EXACTLY;
            } else {
                return View.MeasureSpec.UNSPECIFIED;
            }
        }
    }

    /**
     * Does nothing when the node has no parent. The parent's children are searched linearly with
     * equals, and only the first match is removed.
     */
    public static void removeFromParent(YogaNode node) {
        YogaNode parent = node.getParent();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).equals(node)) {
                    parent.removeChildAt(i);
                    break;
                }
            }
        }
    }

    // 针对RTL的【自适应】处理
    public static void applyRtlDirection(YogaNode node, View view) {
        // Configuration.getLayoutDirection needs API 17 (JELLY_BEAN_MR1), so older devices keep
        // the node as is. Only an INHERIT style is replaced, so a node styled "ltr" or "rtl" keeps
        // that direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                view.getResources().getConfiguration().getLayoutDirection() ==
                        android.view.View.LAYOUT_DIRECTION_RTL &&
                node.getStyleDirection() == YogaDirection.INHERIT) {
            node.setDirection(YogaDirection.RTL);
        }
    }

    // 处理padding问题
    public static void applyBackgroundPadding(YogaNode node , View view) {
        final Drawable background = view.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            // getPadding fills the Rect and returns true only when the drawable defines padding;
            // otherwise no edge is touched.
            if (background.getPadding(padding)) {
                // A NaN value means this edge has no padding set, so only unset edges take the
                // drawable's value. For example, with a background left padding of 8 px, an unset
                // left edge becomes 8, while a node already styled with left padding 4 (or 0)
                // keeps it.
                if (Float.isNaN(node.getPadding(YogaEdge.LEFT).value)) {
                    node.setPadding(YogaEdge.LEFT, padding.left);
                }
                if (Float.isNaN(node.getPadding(YogaEdge.TOP).value)) {
                    node.setPadding(YogaEdge.TOP, padding.top);
                }
                if (Float.isNaN(node.getPadding(YogaEdge.RIGHT).value)) {
                    node.setPadding(YogaEdge.RIGHT, padding.right);
                }
                if (Float.isNaN(node.getPadding(YogaEdge.BOTTOM).value)) {
                    node.setPadding(YogaEdge.BOTTOM, padding.bottom);
                }
            }
        }
    }

    /**
     * Values must match exactly and are case sensitive, so "Center" throws. A null string throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static YogaAlign parseAlign(String val) {
        switch (val) {
            case "auto":
                return YogaAlign.AUTO;
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "center":
                return YogaAlign.CENTER;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "stretch":
                return YogaAlign.STRETCH;
            case "baseline":
                return YogaAlign.BASELINE;
            case "space-between":
                return YogaAlign.SPACE_BETWEEN;
            case "space-around":
                return YogaAlign.SPACE_AROUND;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaDirection parseDirection(String val) {
        switch (val) {
            case "inherit":
                return YogaDirection.INHERIT;
            case "ltr":
                return YogaDirection.LTR;
            case "rtl":
                return YogaDirection.RTL;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaDisplay parseDisplay(String val) {
        switch (val) {
            case "flex":
                return YogaDisplay.FLEX;
            case "none":
                return YogaDisplay.NONE;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaFlexDirection parseFlexDirection(String val) {
        switch (val) {
            case "column":
                return YogaFlexDirection.COLUMN;
            case "column-reverse":
                return YogaFlexDirection.COLUMN_REVERSE;
            case "row":
                return YogaFlexDirection.ROW;
            case "row-reverse":
                return YogaFlexDirection.ROW_REVERSE;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaJustify parseJustify(String val) {
        switch (val) {
            case "flex-start":
                return YogaJustify.FLEX_START;
            case "center":
                return YogaJustify.CENTER;
            case "flex-end":
                return YogaJustify.FLEX_END;
            case "space-between":
                return YogaJustify.SPACE_BETWEEN;
            case "space-around":
                return YogaJustify.SPACE_AROUND;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaOverflow parseOverflow(String val) {
        switch (val) {
            case "visible":
                return YogaOverflow.VISIBLE;
            case "hidden":
                return YogaOverflow.HIDDEN;
            case "scroll":
                return YogaOverflow.SCROLL;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    public static YogaPositionType parsePositionType(String val) {
        switch (val) {
            case "relative":
                return YogaPositionType.RELATIVE;
            case "absolute":
                return YogaPositionType.ABSOLUTE;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    /**
     * Only the hyphenated "no-wrap" is accepted; "nowrap" throws.
     */
    public static YogaWrap parseWrap(String val) {
        switch (val) {
            case "no-wrap":
                return YogaWrap.NO_WRAP;
            case "wrap":
                return YogaWrap.WRAP;
            case "wrap-reverse":
                return YogaWrap.WRAP_REVERSE;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + val);
        }
    }

    /**
     * Only margins accept "auto", which must match exactly. Strings ending in "%" go through
     * ParserUtils.attrValueToFloat to the percent setter. Any other string is converted by
     * attrValueToSize with minPxValue. A null value throws NullPointerException.
     */
    public static void setMarginFromString(
        YogaNode node,
        YogaEdge edge,
        String value,
        float minPxValue) {
        if (value.equals("auto")) {
            node.setMarginAuto(edge);
        } else if (value.endsWith("%")) {
            node.setMarginPercent(edge, ParserUtils.attrValueToFloat(value));
        } else {
            node.setMargin(edge, ParserUtils.attrValueToSize(minPxValue, value));
        }
    }

    /**
     * Padding has no "auto" branch, so "auto" is passed to attrValueToSize like any other
     * non-percent string.
     */
    public static void setPaddingFromString(
        YogaNode node,
        YogaEdge edge,
        String value,
        float minPxValue) {
        if (value.endsWith("%")) {
            node.setPaddingPercent(edge, ParserUtils.attrValueToFloat(value));
        } else {
            node.setPadding(edge, ParserUtils.attrValueToSize(minPxValue, value));
        }
    }

    /**
     * Sets the edge offset used by relative or absolute positioning. Like padding, it has no
     * "auto" branch.
     */
    public static void setPositionFromString(
        YogaNode node,
        YogaEdge edge,
        String value,
        float minPxValue) {
        if (value.endsWith("%")) {
            node.setPositionPercent(edge, ParserUtils.attrValueToFloat(value));
        } else {
            node.setPosition(edge, ParserUtils.attrValueToSize(minPxValue, value));
        }
    }
}
