package com.facebook.yoga;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Yoga's layout engine, which is native (JNI) and cannot load on this JVM: a Java
 * flexbox node for what the pages use — row/column (and reversed) directions, sizes in points or
 * percent with min/max and aspect ratio, margin/padding/border/position per edge, flex
 * grow/shrink/basis, justify-content, align-items/align-self (stretch by default), absolute
 * children, display none and measured leaves. Wrapping and baselines are not laid out.
 */
public class JavaYogaNode extends YogaNode {

    private static final int EDGES = 9;

    private JavaYogaNode owner;
    private final List<JavaYogaNode> children = new ArrayList<>();
    private YogaMeasureFunction measureFunction;
    private Object data;
    private boolean dirty = true;
    private boolean hasNewLayout = true;

    private YogaDirection direction = YogaDirection.INHERIT;
    private YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;
    private YogaJustify justify = YogaJustify.FLEX_START;
    private YogaAlign alignItems = YogaAlign.STRETCH;
    private YogaAlign alignSelf = YogaAlign.AUTO;
    private YogaAlign alignContent = YogaAlign.FLEX_START;
    private YogaPositionType positionType = YogaPositionType.RELATIVE;
    private YogaWrap wrap = YogaWrap.NO_WRAP;
    private YogaOverflow overflow = YogaOverflow.VISIBLE;
    private YogaDisplay display = YogaDisplay.FLEX;
    private float flex = Float.NaN;
    private float flexGrow = Float.NaN;
    private float flexShrink = Float.NaN;
    private YogaValue flexBasis = YogaValue.AUTO;
    private final YogaValue[] margin = filled(YogaValue.UNDEFINED);
    private final YogaValue[] padding = filled(YogaValue.UNDEFINED);
    private final YogaValue[] position = filled(YogaValue.UNDEFINED);
    private final float[] border = new float[EDGES];
    private YogaValue width = YogaValue.AUTO;
    private YogaValue height = YogaValue.AUTO;
    private YogaValue minWidth = YogaValue.UNDEFINED;
    private YogaValue minHeight = YogaValue.UNDEFINED;
    private YogaValue maxWidth = YogaValue.UNDEFINED;
    private YogaValue maxHeight = YogaValue.UNDEFINED;
    private float aspectRatio = Float.NaN;

    // layout results
    private float layoutX, layoutY, layoutWidth, layoutHeight;
    private final float[] layoutMargin = new float[4];
    private final float[] layoutPadding = new float[4];
    private final float[] layoutBorder = new float[4];

    private static YogaValue[] filled(YogaValue v) {
        YogaValue[] a = new YogaValue[EDGES];
        java.util.Arrays.fill(a, v);
        return a;
    }

    { java.util.Arrays.fill(border, Float.NaN); }

    // ---- tree ----
    @Override public void reset() {
        if (!children.isEmpty() || owner != null) {
            throw new IllegalStateException("Cannot reset a node which still has children or is attached to a parent");
        }
        copyStyle(new JavaYogaNode());
        measureFunction = null;
        data = null;
    }
    @Override public int getChildCount() { return children.size(); }
    @Override public YogaNode getChildAt(int i) { return children.get(i); }
    @Override public void addChildAt(YogaNode child, int i) {
        JavaYogaNode c = (JavaYogaNode) child;
        if (c.owner != null) {
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        children.add(i, c);
        c.owner = this;
        dirty();
    }
    @Override public void setIsReferenceBaseline(boolean b) { }
    @Override public boolean isReferenceBaseline() { return false; }
    @Override public YogaNode removeChildAt(int i) {
        JavaYogaNode c = children.remove(i);
        c.owner = null;
        dirty();
        return c;
    }
    @Override public YogaNode getOwner() { return owner; }
    @Override public YogaNode getParent() { return owner; }
    @Override public int indexOf(YogaNode child) { return children.indexOf(child); }
    @Override public boolean hasNewLayout() { return hasNewLayout; }
    @Override public void dirty() { dirty = true; if (owner != null) owner.dirty(); }
    @Override public boolean isDirty() { return dirty; }
    @Override public void markLayoutSeen() { hasNewLayout = false; }
    @Override public void copyStyle(YogaNode other) {
        JavaYogaNode o = (JavaYogaNode) other;
        direction = o.direction; flexDirection = o.flexDirection; justify = o.justify;
        alignItems = o.alignItems; alignSelf = o.alignSelf; alignContent = o.alignContent;
        positionType = o.positionType; wrap = o.wrap; overflow = o.overflow; display = o.display;
        flex = o.flex; flexGrow = o.flexGrow; flexShrink = o.flexShrink; flexBasis = o.flexBasis;
        System.arraycopy(o.margin, 0, margin, 0, EDGES); System.arraycopy(o.padding, 0, padding, 0, EDGES);
        System.arraycopy(o.position, 0, position, 0, EDGES); System.arraycopy(o.border, 0, border, 0, EDGES);
        width = o.width; height = o.height; minWidth = o.minWidth; minHeight = o.minHeight;
        maxWidth = o.maxWidth; maxHeight = o.maxHeight; aspectRatio = o.aspectRatio;
        dirty();
    }
    @Override public void setMeasureFunction(YogaMeasureFunction f) { measureFunction = f; dirty(); }
    @Override public void setBaselineFunction(YogaBaselineFunction f) { }
    @Override public boolean isMeasureDefined() { return measureFunction != null; }
    @Override public boolean isBaselineDefined() { return false; }
    @Override public void setData(Object d) { data = d; }
    @Override public Object getData() { return data; }
    @Override public void print() { }
    @Override public YogaNode cloneWithoutChildren() {
        JavaYogaNode n = new JavaYogaNode();
        n.copyStyle(this);
        n.measureFunction = measureFunction;
        n.data = data;
        return n;
    }
    @Override public YogaNode cloneWithChildren() {
        JavaYogaNode n = (JavaYogaNode) cloneWithoutChildren();
        for (JavaYogaNode c : children) {
            n.addChildAt(c.cloneWithChildren(), n.getChildCount());
        }
        return n;
    }

    // ---- style ----
    @Override public YogaDirection getStyleDirection() { return direction; }
    @Override public void setDirection(YogaDirection d) { direction = d; dirty(); }
    @Override public YogaFlexDirection getFlexDirection() { return flexDirection; }
    @Override public void setFlexDirection(YogaFlexDirection d) { flexDirection = d; dirty(); }
    @Override public YogaJustify getJustifyContent() { return justify; }
    @Override public void setJustifyContent(YogaJustify j) { justify = j; dirty(); }
    @Override public YogaAlign getAlignItems() { return alignItems; }
    @Override public void setAlignItems(YogaAlign a) { alignItems = a; dirty(); }
    @Override public YogaAlign getAlignSelf() { return alignSelf; }
    @Override public void setAlignSelf(YogaAlign a) { alignSelf = a; dirty(); }
    @Override public YogaAlign getAlignContent() { return alignContent; }
    @Override public void setAlignContent(YogaAlign a) { alignContent = a; dirty(); }
    @Override public YogaPositionType getPositionType() { return positionType; }
    @Override public void setPositionType(YogaPositionType p) { positionType = p; dirty(); }
    @Override public YogaWrap getWrap() { return wrap; }
    @Override public void setWrap(YogaWrap w) { wrap = w; dirty(); }
    @Override public YogaOverflow getOverflow() { return overflow; }
    @Override public void setOverflow(YogaOverflow o) { overflow = o; dirty(); }
    @Override public YogaDisplay getDisplay() { return display; }
    @Override public void setDisplay(YogaDisplay d) { display = d; dirty(); }
    @Override public float getFlex() { return flex; }
    @Override public void setFlex(float f) { flex = f; dirty(); }
    @Override public float getFlexGrow() { return flexGrow; }
    @Override public void setFlexGrow(float f) { flexGrow = f; dirty(); }
    @Override public float getFlexShrink() { return flexShrink; }
    @Override public void setFlexShrink(float f) { flexShrink = f; dirty(); }
    @Override public YogaValue getFlexBasis() { return flexBasis; }
    @Override public void setFlexBasis(float f) { flexBasis = point(f); dirty(); }
    @Override public void setFlexBasisPercent(float f) { flexBasis = percent(f); dirty(); }
    @Override public void setFlexBasisAuto() { flexBasis = YogaValue.AUTO; dirty(); }
    @Override public YogaValue getMargin(YogaEdge e) { return margin[e.intValue()]; }
    @Override public void setMargin(YogaEdge e, float v) { margin[e.intValue()] = point(v); dirty(); }
    @Override public void setMarginPercent(YogaEdge e, float v) { margin[e.intValue()] = percent(v); dirty(); }
    @Override public void setMarginAuto(YogaEdge e) { margin[e.intValue()] = YogaValue.AUTO; dirty(); }
    @Override public YogaValue getPadding(YogaEdge e) { return padding[e.intValue()]; }
    @Override public void setPadding(YogaEdge e, float v) { padding[e.intValue()] = point(v); dirty(); }
    @Override public void setPaddingPercent(YogaEdge e, float v) { padding[e.intValue()] = percent(v); dirty(); }
    @Override public float getBorder(YogaEdge e) { return border[e.intValue()]; }
    @Override public void setBorder(YogaEdge e, float v) { border[e.intValue()] = v; dirty(); }
    @Override public YogaValue getPosition(YogaEdge e) { return position[e.intValue()]; }
    @Override public void setPosition(YogaEdge e, float v) { position[e.intValue()] = point(v); dirty(); }
    @Override public void setPositionPercent(YogaEdge e, float v) { position[e.intValue()] = percent(v); dirty(); }
    @Override public YogaValue getWidth() { return width; }
    @Override public void setWidth(float v) { width = point(v); dirty(); }
    @Override public void setWidthPercent(float v) { width = percent(v); dirty(); }
    @Override public void setWidthAuto() { width = YogaValue.AUTO; dirty(); }
    @Override public YogaValue getHeight() { return height; }
    @Override public void setHeight(float v) { height = point(v); dirty(); }
    @Override public void setHeightPercent(float v) { height = percent(v); dirty(); }
    @Override public void setHeightAuto() { height = YogaValue.AUTO; dirty(); }
    @Override public YogaValue getMinWidth() { return minWidth; }
    @Override public void setMinWidth(float v) { minWidth = point(v); dirty(); }
    @Override public void setMinWidthPercent(float v) { minWidth = percent(v); dirty(); }
    @Override public YogaValue getMinHeight() { return minHeight; }
    @Override public void setMinHeight(float v) { minHeight = point(v); dirty(); }
    @Override public void setMinHeightPercent(float v) { minHeight = percent(v); dirty(); }
    @Override public YogaValue getMaxWidth() { return maxWidth; }
    @Override public void setMaxWidth(float v) { maxWidth = point(v); dirty(); }
    @Override public void setMaxWidthPercent(float v) { maxWidth = percent(v); dirty(); }
    @Override public YogaValue getMaxHeight() { return maxHeight; }
    @Override public void setMaxHeight(float v) { maxHeight = point(v); dirty(); }
    @Override public void setMaxHeightPercent(float v) { maxHeight = percent(v); dirty(); }
    @Override public float getAspectRatio() { return aspectRatio; }
    @Override public void setAspectRatio(float v) { aspectRatio = v; dirty(); }

    private static YogaValue point(float v) {
        return YogaConstants.isUndefined(v) ? YogaValue.UNDEFINED : new YogaValue(v, YogaUnit.POINT);
    }

    private static YogaValue percent(float v) {
        return YogaConstants.isUndefined(v) ? YogaValue.UNDEFINED : new YogaValue(v, YogaUnit.PERCENT);
    }

    // ---- results ----
    @Override public float getLayoutX() { return layoutX; }
    @Override public float getLayoutY() { return layoutY; }
    @Override public float getLayoutWidth() { return layoutWidth; }
    @Override public float getLayoutHeight() { return layoutHeight; }
    @Override public float getLayoutMargin(YogaEdge e) { return edgeResult(layoutMargin, e); }
    @Override public float getLayoutPadding(YogaEdge e) { return edgeResult(layoutPadding, e); }
    @Override public float getLayoutBorder(YogaEdge e) { return edgeResult(layoutBorder, e); }
    @Override public YogaDirection getLayoutDirection() {
        return direction == YogaDirection.RTL ? YogaDirection.RTL : YogaDirection.LTR;
    }

    private static float edgeResult(float[] values, YogaEdge e) {
        switch (e) {
            case LEFT: case START: return values[0];
            case TOP: return values[1];
            case RIGHT: case END: return values[2];
            case BOTTOM: return values[3];
            default: return values[0];
        }
    }

    // ---- layout ----
    @Override
    public void calculateLayout(float width, float height) {
        layout(this, width, height, resolve(this.width, width), resolve(this.height, height));
        layoutX = resolveEdge(margin, 0, width);
        layoutY = resolveEdge(margin, 1, width);
    }

    /** A value against its reference size; NaN for auto/undefined or a percent of an unknown size. */
    private static float resolve(YogaValue v, float ref) {
        if (v == null) return Float.NaN;
        switch (v.unit) {
            case POINT: return v.value;
            case PERCENT: return Float.isNaN(ref) ? Float.NaN : v.value * ref / 100f;
            default: return Float.NaN;
        }
    }

    /** Physical edge 0 left, 1 top, 2 right, 3 bottom, with START/END, HORIZONTAL/VERTICAL and ALL falling back. */
    private static float resolveEdge(YogaValue[] values, int edge, float ref) {
        YogaValue v = values[edge];
        if (v.unit == YogaUnit.UNDEFINED && (edge == 0 || edge == 2)) v = values[edge == 0 ? YogaEdge.START.intValue() : YogaEdge.END.intValue()];
        if (v.unit == YogaUnit.UNDEFINED) v = values[edge % 2 == 0 ? YogaEdge.HORIZONTAL.intValue() : YogaEdge.VERTICAL.intValue()];
        if (v.unit == YogaUnit.UNDEFINED) v = values[YogaEdge.ALL.intValue()];
        float r = resolve(v, ref);
        return Float.isNaN(r) ? 0 : r;
    }

    private float borderEdge(int edge) {
        float b = border[edge];
        if (Float.isNaN(b) && (edge == 0 || edge == 2)) b = border[edge == 0 ? YogaEdge.START.intValue() : YogaEdge.END.intValue()];
        if (Float.isNaN(b)) b = border[edge % 2 == 0 ? YogaEdge.HORIZONTAL.intValue() : YogaEdge.VERTICAL.intValue()];
        if (Float.isNaN(b)) b = border[YogaEdge.ALL.intValue()];
        return Float.isNaN(b) ? 0 : b;
    }

    private static float clamp(float v, YogaValue min, YogaValue max, float ref) {
        if (Float.isNaN(v)) return v;
        float mx = resolve(max, ref), mn = resolve(min, ref);
        if (!Float.isNaN(mx)) v = Math.min(v, mx);
        if (!Float.isNaN(mn)) v = Math.max(v, mn);
        return v;
    }

    private boolean isRow() {
        return flexDirection == YogaFlexDirection.ROW || flexDirection == YogaFlexDirection.ROW_REVERSE;
    }

    private boolean isReverse() {
        return flexDirection == YogaFlexDirection.ROW_REVERSE || flexDirection == YogaFlexDirection.COLUMN_REVERSE;
    }

    private float grow() {
        if (!Float.isNaN(flexGrow)) return flexGrow;
        return !Float.isNaN(flex) && flex > 0 ? flex : 0;
    }

    private float shrink() {
        if (!Float.isNaN(flexShrink)) return flexShrink;
        return !Float.isNaN(flex) && flex < 0 ? -flex : 0;
    }

    /**
     * Lays out node with the given owner size (for percentages) and its own width/height where
     * known (NaN = from content). Children get positions relative to the node's border box.
     */
    private static void layout(JavaYogaNode n, float ownerW, float ownerH, float w, float h) {
        for (int i = 0; i < 4; i++) {
            n.layoutMargin[i] = resolveEdge(n.margin, i, ownerW);
            n.layoutPadding[i] = resolveEdge(n.padding, i, ownerW);
            n.layoutBorder[i] = n.borderEdge(i);
        }
        w = clamp(w, n.minWidth, n.maxWidth, ownerW);
        h = clamp(h, n.minHeight, n.maxHeight, ownerH);
        if (!Float.isNaN(n.aspectRatio) && n.aspectRatio > 0) {
            if (Float.isNaN(h) && !Float.isNaN(w)) h = w / n.aspectRatio;
            else if (Float.isNaN(w) && !Float.isNaN(h)) w = h * n.aspectRatio;
        }
        float insetL = n.layoutPadding[0] + n.layoutBorder[0], insetT = n.layoutPadding[1] + n.layoutBorder[1];
        float insetR = n.layoutPadding[2] + n.layoutBorder[2], insetB = n.layoutPadding[3] + n.layoutBorder[3];
        float innerW = Float.isNaN(w) ? Float.NaN : Math.max(0, w - insetL - insetR);
        float innerH = Float.isNaN(h) ? Float.NaN : Math.max(0, h - insetT - insetB);

        if (n.measureFunction != null && n.children.isEmpty()) {
            if (Float.isNaN(w) || Float.isNaN(h)) {
                long m = n.measureFunction.measure(n,
                        Float.isNaN(innerW) ? (Float.isNaN(ownerW) ? Float.NaN : ownerW - insetL - insetR) : innerW,
                        Float.isNaN(innerW) ? (Float.isNaN(ownerW) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.AT_MOST) : YogaMeasureMode.EXACTLY,
                        Float.isNaN(innerH) ? (Float.isNaN(ownerH) ? Float.NaN : ownerH - insetT - insetB) : innerH,
                        Float.isNaN(innerH) ? (Float.isNaN(ownerH) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.AT_MOST) : YogaMeasureMode.EXACTLY);
                if (Float.isNaN(w)) w = clamp(YogaMeasureOutput.getWidth(m) + insetL + insetR, n.minWidth, n.maxWidth, ownerW);
                if (Float.isNaN(h)) h = clamp(YogaMeasureOutput.getHeight(m) + insetT + insetB, n.minHeight, n.maxHeight, ownerH);
            }
            finish(n, w, h);
            return;
        }

        boolean row = n.isRow();
        float innerMain = row ? innerW : innerH;
        float innerCross = row ? innerH : innerW;
        List<JavaYogaNode> flow = new ArrayList<>();
        for (JavaYogaNode c : n.children) {
            if (c.display != YogaDisplay.NONE && c.positionType != YogaPositionType.ABSOLUTE) flow.add(c);
            if (c.display == YogaDisplay.NONE) finish(c, 0, 0);
        }
        int count = flow.size();
        float[] main = new float[count], cross = new float[count];
        float used = 0, totalGrow = 0, totalShrink = 0;
        for (int i = 0; i < count; i++) {
            JavaYogaNode c = flow.get(i);
            float basis = resolve(c.flexBasis, innerMain);
            if (Float.isNaN(basis)) basis = resolve(row ? c.width : c.height, innerMain);
            float cw = row ? Float.NaN : resolve(c.width, innerW);
            float ch = row ? resolve(c.height, innerH) : Float.NaN;
            if (Float.isNaN(basis)) {
                // content size along the main axis
                layout(c, innerW, innerH, row ? Float.NaN : cw, row ? ch : Float.NaN);
                basis = row ? c.layoutWidth : c.layoutHeight;
            }
            main[i] = basis;
            used += basis + (row ? c.layoutMargin[0] + c.layoutMargin[2] : c.layoutMargin[1] + c.layoutMargin[3]);
            totalGrow += c.grow();
            totalShrink += c.shrink() * basis;
        }
        if (!Float.isNaN(innerMain)) {
            float free = innerMain - used;
            for (int i = 0; i < count; i++) {
                JavaYogaNode c = flow.get(i);
                if (free > 0 && totalGrow > 0) main[i] += free * c.grow() / totalGrow;
                else if (free < 0 && totalShrink > 0) main[i] += free * c.shrink() * main[i] / totalShrink;
            }
        }
        float maxCross = 0, sumMain = 0;
        for (int i = 0; i < count; i++) {
            JavaYogaNode c = flow.get(i);
            YogaAlign align = c.alignSelf == YogaAlign.AUTO ? n.alignItems : c.alignSelf;
            float crossMargins = row ? c.layoutMargin[1] + c.layoutMargin[3] : c.layoutMargin[0] + c.layoutMargin[2];
            float cs = resolve(row ? c.height : c.width, innerCross);
            if (Float.isNaN(cs) && align == YogaAlign.STRETCH && !Float.isNaN(innerCross)) cs = innerCross - crossMargins;
            layout(c, innerW, innerH, row ? main[i] : cs, row ? cs : main[i]);
            cross[i] = row ? c.layoutHeight : c.layoutWidth;
            main[i] = row ? c.layoutWidth : c.layoutHeight;
            maxCross = Math.max(maxCross, cross[i] + crossMargins);
            sumMain += main[i] + (row ? c.layoutMargin[0] + c.layoutMargin[2] : c.layoutMargin[1] + c.layoutMargin[3]);
        }
        if (Float.isNaN(w)) w = clamp((row ? sumMain : maxCross) + insetL + insetR, n.minWidth, n.maxWidth, ownerW);
        if (Float.isNaN(h)) h = clamp((row ? maxCross : sumMain) + insetT + insetB, n.minHeight, n.maxHeight, ownerH);
        innerMain = row ? w - insetL - insetR : h - insetT - insetB;
        innerCross = row ? h - insetT - insetB : w - insetL - insetR;

        // main axis positions
        float free = innerMain - sumMain, lead = 0, between = 0;
        if (count > 0) {
            switch (n.justify) {
                case CENTER: lead = free / 2; break;
                case FLEX_END: lead = free; break;
                case SPACE_BETWEEN: between = count > 1 ? Math.max(free, 0) / (count - 1) : 0; break;
                case SPACE_AROUND: between = Math.max(free, 0) / count; lead = between / 2; break;
                case SPACE_EVENLY: between = Math.max(free, 0) / (count + 1); lead = between; break;
                default: break;
            }
        }
        float cursor = lead;
        for (int i = 0; i < count; i++) {
            JavaYogaNode c = flow.get(i);
            float mStart = row ? c.layoutMargin[0] : c.layoutMargin[1];
            float mEnd = row ? c.layoutMargin[2] : c.layoutMargin[3];
            float posMain = cursor + mStart;
            if (n.isReverse()) posMain = innerMain - posMain - main[i];
            YogaAlign align = c.alignSelf == YogaAlign.AUTO ? n.alignItems : c.alignSelf;
            float cStart = row ? c.layoutMargin[1] : c.layoutMargin[0];
            float cEnd = row ? c.layoutMargin[3] : c.layoutMargin[2];
            float room = innerCross - cross[i] - cStart - cEnd;
            float posCross = cStart + (align == YogaAlign.CENTER ? room / 2 : align == YogaAlign.FLEX_END ? room : 0);
            // relative offsets
            float dx = relative(c, 0, 2, innerW), dy = relative(c, 1, 3, innerH);
            c.layoutX = (row ? posMain : posCross) + insetL + dx;
            c.layoutY = (row ? posCross : posMain) + insetT + dy;
            cursor += mStart + main[i] + mEnd + between;
        }
        // absolute children, against the padding box
        for (JavaYogaNode c : n.children) {
            if (c.display == YogaDisplay.NONE || c.positionType != YogaPositionType.ABSOLUTE) continue;
            float padW = w - n.layoutBorder[0] - n.layoutBorder[2], padH = h - n.layoutBorder[1] - n.layoutBorder[3];
            float l = resolve(position(c, 0), padW), t = resolve(position(c, 1), padH);
            float r = resolve(position(c, 2), padW), b = resolve(position(c, 3), padH);
            float cw = resolve(c.width, padW), ch = resolve(c.height, padH);
            if (Float.isNaN(cw) && !Float.isNaN(l) && !Float.isNaN(r)) cw = padW - l - r;
            if (Float.isNaN(ch) && !Float.isNaN(t) && !Float.isNaN(b)) ch = padH - t - b;
            layout(c, padW, padH, cw, ch);
            c.layoutX = n.layoutBorder[0] + (!Float.isNaN(l) ? l + c.layoutMargin[0]
                    : !Float.isNaN(r) ? padW - r - c.layoutMargin[2] - c.layoutWidth : insetL - n.layoutBorder[0] + c.layoutMargin[0]);
            c.layoutY = n.layoutBorder[1] + (!Float.isNaN(t) ? t + c.layoutMargin[1]
                    : !Float.isNaN(b) ? padH - b - c.layoutMargin[3] - c.layoutHeight : insetT - n.layoutBorder[1] + c.layoutMargin[1]);
        }
        finish(n, w, h);
    }

    private static YogaValue position(JavaYogaNode c, int edge) {
        YogaValue v = c.position[edge];
        if (v.unit == YogaUnit.UNDEFINED && (edge == 0 || edge == 2)) v = c.position[edge == 0 ? YogaEdge.START.intValue() : YogaEdge.END.intValue()];
        return v;
    }

    private static float relative(JavaYogaNode c, int start, int end, float ref) {
        float s = resolve(position(c, start), ref);
        if (!Float.isNaN(s)) return s;
        float e = resolve(position(c, end), ref);
        return Float.isNaN(e) ? 0 : -e;
    }

    private static void finish(JavaYogaNode n, float w, float h) {
        n.layoutWidth = Float.isNaN(w) ? 0 : Math.max(0, w);
        n.layoutHeight = Float.isNaN(h) ? 0 : Math.max(0, h);
        n.dirty = false;
        n.hasNewLayout = true;
    }
}
