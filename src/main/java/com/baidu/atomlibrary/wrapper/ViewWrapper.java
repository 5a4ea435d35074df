/*
 * Wraps an Android View in a node that carries a Yoga layout node and maps string style and
 * attribute values onto both of them. Setters first parse CSS-like strings against the screen
 * density. Layout properties go to mYogaNode, and visual ones go to the View or to a shared
 * ReactViewBackgroundDrawable that is created on first use. Box shadows are not drawn right away:
 * a runtime batch callback draws them once per batch, and a layout listener redraws them when the
 * size changes. Percentage transform origins work the same way, recomputed by a global layout
 * listener once the measured size is known. Hover, focus, event registration and map-id lookup
 * through the child tree complete the bridge between the view and the node tree.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.boost.util.NameMapLoader;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.BoxShadowDrawer;
import com.baidu.atomlibrary.util.ColorUtils;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.util.ThemeColorUtils;
import com.baidu.atomlibrary.util.YogaLayoutUtils;
import com.baidu.atomlibrary.wrapper.ability.PageManagerAbility;
import com.facebook.view.BorderRadiusLocation;
import com.facebook.view.BorderRadiusUnit;
import com.facebook.view.Gradient;
import com.facebook.view.ReactViewBackgroundDrawable;
import com.facebook.yoga.YogaConstants;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ViewWrapper extends NodeWrapper {
    static final String TAG = "ViewWrapper";

    /**
     * Each wrapper owns one Yoga node, whose data points back to this wrapper (see init), so
     * layout code can reach the wrapper from the node.
     */
    final YogaNode mYogaNode;
    /**
     * Both stay -1 until setWidth or setHeight stores a pixel size; percent and auto sizes never
     * touch them.
     */
    int width = -1;
    int height = -1;
    protected Context mContext;

    /**
     * True when no hover is in progress; hoverEnd reads it so that onHoverEnd fires once per
     * hover.
     */
    private boolean mHoverHasEnd = true;
    /**
     * Bounds of the view in its parent's coordinates, captured on ACTION_DOWN, used to detect a
     * finger sliding out.
     */
    private Rect mLocRect;

    /**
     * One listener keeps percentage pivots in sync and the other redraws the box shadow; each has
     * its own flag saying whether it is registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener mBoxShaodwOnGlobalLayoutListener;
    private boolean mGlobalLayoutListenerAdded = false;
    private boolean mBoxShaodwGlobalLayoutListenerAdded = false;

    private View.OnTouchListener mOnTouchListener = null;

    /**
     * Last measured size seen by the transform-origin listener; 0 means no layout has been
     * observed yet, so percent pivots wait.
     */
    private int mMeasuredHeight = 0;
    private int mMeasuredWidth = 0;

    /**
     * Size last seen by the shadow listener, kept apart so that the pivot listener updating its
     * fields does not hide a size change from the shadow redraw.
     */
    private int mShadowMeasuredHeight = 0;
    private int mShadowMeasuredWidth = 0;

    /**
     * Pivot as a fraction of the measured size (0.5 means centre); a negative value means the
     * pivot was set in absolute pixels and the layout listener must leave it alone.
     */
    private float mPrivotXpercent = -1.0f;
    private float mPrivotYpercent = -1.0f;

    /**
     * Set while a shadow batch callback is pending, so several style changes in one batch schedule
     * only one redraw.
     */
    private boolean mHasAddBoxShadowCallback = false;

    private String mBoxShadow = null;

    /**
     * Quality factor handed to BoxShadowDrawer; setShadowQualify only accepts values above 0.
     */
    private float mShadowQualify = 1.0f;

    /**
     * Four nine-patch stretch offsets from background-slice: two x divs, then two y divs; null
     * means images are used unsliced.
     */
    private int[] mBackgroundSlice = null;

    private String mMapId = null;

    /**
     * Shared by border widths, border colors, radii, background color and gradient; created lazily
     * and attached when a view exists.
     */
    ReactViewBackgroundDrawable mBackgroundDrawable;
    private static final float DEFAULT_ALPHA = -1.0f;
    public static final String STYLES_SPLIT_TAG = ";";
    public static final String STYLE_SPLIT_TAG = ":";
    public static final String CLASSES_SPLIT_TAG = " ";
    public static final String FOCUS_EVENT_TYPE = "focus";

    /**
     * Creates the node without a view; a view can be wrapped later, and onAddView attaches any
     * background drawable built in the meantime.
     */
    public ViewWrapper(Context context) {
        mYogaNode = new com.facebook.yoga.JavaYogaNode();
        mContext = context;
        init();
    }

    /**
     * Wraps the view before init, so the focus listener is installed before the Yoga node is set
     * up.
     */
    public ViewWrapper(Context context, View view) {
        mYogaNode = new com.facebook.yoga.JavaYogaNode();
        mContext = context;
        wrap(view);
        init();
    }

    /**
     * Both constructors end here so that every node gets the back-reference and a view-based
     * measure function.
     */
    private void init(){
        mYogaNode.setData(this);
        mYogaNode.setMeasureFunction(new YogaLayoutUtils.ViewMeasureFunction());
    }

    /**
     * Makes the view non-focusable by default (the focusable style turns it back on) and reports
     * every focus change as a "focus" event carrying the new state and a millisecond timestamp.
     */
    @Override
    protected View wrap(Object rawView) {
        View view = (View) rawView;
        view.setFocusable(false);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Map map = new HashMap();
                map.put("focus", b);
                map.put("timeStamp", System.currentTimeMillis());
                triggerEvent(FOCUS_EVENT_TYPE, map);
            }
        });
        return (View) super.wrap(rawView);
    }

    @Override
    public View unwrap() {
        return (View) super.unwrap();
    }

    /**
     * Installs a listener that turns touch streams into hover start and end calls. It returns true
     * for down, up, cancel and move, so the view's own onTouchEvent does not run for those
     * actions; any other action returns false and falls through.
     */
    void addTouchListener(View view) {
        if (view != null) {
            mOnTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // View bounds are in parent coordinates, so the move check below adds
                            // getLeft/getTop to the event's view-local x and y before testing
                            // containment.
                            mLocRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                            hoverStart();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            hoverEnd();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!mHoverHasEnd) {
                                // 当移出该view时，view不会返回cancel事件
                                if (mLocRect != null && !mLocRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                                    hoverEnd();
                                }
                            }
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
            };
            view.setOnTouchListener(mOnTouchListener);
        }
    }

    public View.OnTouchListener onTouchListener(){
        return mOnTouchListener;
    }

    /**
     * onHoverStart is called even if a hover is already running; only hoverEnd is guarded.
     */
    public void hoverStart(){
        super.onHoverStart();
        mHoverHasEnd = false;
    }

    public void hoverEnd(){
        if(!mHoverHasEnd){
            super.onHoverEnd();
            mHoverHasEnd = true;
        }
    }

    /**
     * Hover support is set up by attaching the touch listener to the current view, so it needs a
     * wrapped view at that time.
     */
    @Override
    protected void configHover(){
        addTouchListener(unwrap());
    }

    public YogaNode getYogaNode(){
        return mYogaNode;
    }

    /**
     * remove from view tree
     */
    public void removeView() {
        // A detached wrapper has nothing to remove from.
        if (this.parent == null) {
            return;
        }
        // A virtual parent has no view of its own, so the chain of virtual parents is climbed to
        // the first non-virtual ancestor. If none exists, the topmost virtual wrapper is used, and
        // that wrapper removes this wrapper's real view.
        if(this.parent instanceof VirtualWrapper && ((VirtualWrapper) this.parent).isVirtual) { // virtual element
            VirtualWrapper realParent;
            VirtualWrapper virtual = (VirtualWrapper)this.parent;
            while (virtual.parent != null && ((VirtualWrapper) virtual.parent).isVirtual) {
                virtual = (VirtualWrapper) virtual.parent;
            }
            realParent = (virtual.parent != null && !((VirtualWrapper)virtual.parent).isVirtual) ? (VirtualWrapper) virtual.parent : virtual;
            realParent.removeRealViewFromViewTree(this);
        } else if (this.unwrap() != null && this.unwrap().getParent() != null) {
            ((ViewGroup) this.unwrap().getParent()).removeView(this.unwrap());
        }
        // The view is removed from the tree first because the walk above needs the parent links,
        // which these two calls then cut.
        this.removeFromParent();
        YogaLayoutUtils.removeFromParent(mYogaNode);
    }

    /**
     * Marks the Yoga node dirty only when it has a measure function, since Yoga accepts dirty()
     * only on such nodes. It then asks the view for a new layout, or, without a view, asks the
     * parent to re-layout.
     */
    @MethodInject("invalidate")
    public void invalidate() {
        if (mYogaNode.isMeasureDefined()) {
            mYogaNode.dirty();
        }
        if(unwrap() != null) {
            unwrap().requestLayout();
        } else if (this.parent != null) {
            this.parent.invalidateLayout();
        }
    }

    /**
     * Reports the view's position relative to its parent and its measured size, each in pixels
     * ("-px" keys) and in dp. It needs a wrapped view. Example: left 90 px at density 3 gives
     * "left-px" 90 and "left" 30, provided pxToDp divides by that density.
     */
    @MethodInject("getBoundingRect")
    public void getBoundingRect(Callback2 callback) {
        JsonObjectView jsonObject = JsonFactory.newObject();
        int x = unwrap().getLeft();
        int y = unwrap().getTop();
        int width = unwrap().getMeasuredWidth();
        int height = unwrap().getMeasuredHeight();
        jsonObject.put("left-px", x);
        jsonObject.put("top-px", y);
        jsonObject.put("width-px", width);
        jsonObject.put("height-px", height);
        jsonObject.put("left", DisplayUtils2.pxToDp(mContext, x, getDensity()));
        jsonObject.put("top", DisplayUtils2.pxToDp(mContext, y, getDensity()));
        jsonObject.put("width", DisplayUtils2.pxToDp(mContext, width, getDensity()));
        jsonObject.put("height", DisplayUtils2.pxToDp(mContext, height, getDensity()));
        if (callback != null) {
            callback.call(jsonObject);
        }
    }


    /**
     * Unlike getBoundingRect, this uses on-screen (global) coordinates clipped to what is visible.
     * A view that is not VISIBLE, or whose getGlobalVisibleRect returns false, reports an empty
     * rect, so all eight values are 0.
     */
    @MethodInject("getVisibleRect")
    public void getVisibleRect(Callback2 callback) {
        JsonObjectView jsonObject = JsonFactory.newObject();
        View view = unwrap();
        Rect rect = new Rect();
        if (view.getVisibility() == View.VISIBLE) {
            boolean visible = view.getGlobalVisibleRect(rect);
            if (!visible) {
                rect.setEmpty();
            }
        }
        int x = rect.left;
        int y = rect.top;
        int width = rect.width();
        int height = rect.height();
        jsonObject.put("left-px", x);
        jsonObject.put("top-px", y);
        jsonObject.put("width-px", width);
        jsonObject.put("height-px", height);
        jsonObject.put("left", DisplayUtils2.pxToDp(mContext, x, getDensity()));
        jsonObject.put("top", DisplayUtils2.pxToDp(mContext, y, getDensity()));
        jsonObject.put("width", DisplayUtils2.pxToDp(mContext, width, getDensity()));
        jsonObject.put("height", DisplayUtils2.pxToDp(mContext, height, getDensity()));
        if (callback != null) {
            callback.call(jsonObject);
        }
    }

    /**
     * The index picks the side; the setStyleBorder* callers use 0 left, 1 top, 2 right, 3 bottom.
     * The drawable is created and attached on first use.
     */
    protected void setBorderWidth(int index, float width) throws AttributeValueException {
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = new ReactViewBackgroundDrawable();
            injectBackgroundDrawable();
        }
        mBackgroundDrawable.setBorderWidth(index, width);
    }

    /**
     * Expects "#" followed by hex digits. The part after the top 24 bits becomes the alpha
     * argument and the low 24 bits the RGB. Example: "#ff000000" gives RGB 0 and alpha 255. A
     * non-hex string throws NumberFormatException.
     */
    private void setBorderColor(int index, String colorString) throws AttributeValueException {
        if(mBackgroundDrawable == null){
            mBackgroundDrawable = new ReactViewBackgroundDrawable();
            injectBackgroundDrawable();
        }
        long colorLong = Long.parseLong(colorString.substring(1), 16);
        mBackgroundDrawable.a(index, colorLong & 0xffffffl, colorLong >>> 24);
    }

    /**
     * ALL expands to the eight X/Y corner locations. Because the shadow is drawn from the
     * drawable's corners, any radius change reschedules a pending shadow redraw.
     */
    protected void setBorderRadius(BorderRadiusLocation location, float radius, BorderRadiusUnit unit) throws AttributeValueException  {
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = new ReactViewBackgroundDrawable();
            injectBackgroundDrawable();
        }
        if (location == BorderRadiusLocation.ALL) {
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.TOP_LEFT_X);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.TOP_LEFT_Y);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.TOP_RIGHT_X);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.TOP_RIGHT_Y);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.BOTTOM_LEFT_X);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.BOTTOM_LEFT_Y);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.BOTTOM_RIGHT_X);
            mBackgroundDrawable.a(radius, unit, BorderRadiusLocation.BOTTOM_RIGHT_Y);
        } else {
            mBackgroundDrawable.a(radius, unit, location);
        }
        checkBoxShadow();
    }

    /**
     * Called when the view is added, so a drawable built before the view existed is attached then.
     */
    protected void onAddView() {
        injectBackgroundDrawable();
    }

    private void injectBackgroundDrawable(){
        if(mBackgroundDrawable != null && unwrap() != null) {
            unwrap().setBackground(mBackgroundDrawable);
        }
    }

    @MethodInject("visibility")
    public void setStyleVisibility(String visibility) throws AttributeValueException {
        // Values must be names in ParserUtils.visibilityNames; the first entry is the fallback.
        visibility = checkIfDefault(visibility, ParserUtils.visibilityNames[0]);
        int value = ParserUtils.attrValueToInt(ParserUtils.visibilityNames, ParserUtils.visibilityValues, visibility);
        // attrValueToInt throws AttributeValueException for a name that is not in visibilityNames.
        if (-1 == value) {
            throw new AttributeValueException("invalid visibility value:" + visibility);
        }
        if (unwrap() != null) {
            unwrap().setVisibility(value);
        }
    }

    @MethodInject("clickable")
    public void setStyleClickable(String isClickable) throws AttributeValueException {
        isClickable = checkIfDefault(isClickable, "true");
        if (unwrap() != null) {
            unwrap().setClickable(ParserUtils.attrValueToBoolean(isClickable));
        }
    }

    /**
     * alpha:  [0, 1]
     */
    @MethodInject("opacity")
    public void setStyleAlpha(String alphaString) throws AttributeValueException  {
        // Example: "1.5" is logged and ignored; NaN also fails the range test because every
        // comparison with it is false.
        alphaString = checkIfDefault(alphaString, "1");
        float alpha = Float.parseFloat(alphaString);
        if (!(alpha >= 0 && alpha <= 1)) {
            LogUtils.error(TAG, "alpha value should between 0 to 1 instead of : \"" + alphaString + "\"");
            return;
        }
        if (unwrap() != null) {
            unwrap().setAlpha(alpha);
        }
    }

    @MethodInject("focus")
    public void setStyleFocus(String focus) throws AttributeValueException {
        focus = checkIfDefault(focus, "false");
        if (unwrap() != null) {
            if (ParserUtils.attrValueToBoolean(focus)) {
                unwrap().requestFocus();
            } else {
                unwrap().clearFocus();
            }
        }
    }

    @MethodInject("focusable")
    public void setStyleFocusable(String focusable) throws AttributeValueException {
        focusable = checkIfDefault(focusable, "false");
        if (unwrap() != null) {
            unwrap().setFocusable(ParserUtils.attrValueToBoolean(focusable));
            unwrap().setFocusableInTouchMode(ParserUtils.attrValueToBoolean(focusable));
        }
    }

    @MethodInject("min-height")
    public void setStyleMinimumHeight(String minimumHeight) throws AttributeValueException {
        // An empty value clears the Yoga minimum and resets the view's own minimum to 0.
        if (valueIsEmpty(minimumHeight)) {
            mYogaNode.setMinHeight(YogaConstants.UNDEFINED);
            if (unwrap() != null) {
                unwrap().setMinimumHeight(0);
            }
            return;
        }
        minimumHeight = checkIfDefault(minimumHeight, "0");
        // A percent minimum goes only to Yoga; the view's minimum height stays as it was.
        if (minimumHeight.endsWith("%")) {
            mYogaNode.setMinHeightPercent(ParserUtils.attrValueToFloat(minimumHeight));
        } else {
            // Density-scaled pixel sizes must be 0 or more; negatives throw.
            int value = ParserUtils.attrValueToSize(getDensity(), minimumHeight);
            if (value < 0) {
                throw new AttributeValueException("invalid min-height value : " + minimumHeight);
            }
            mYogaNode.setMinHeight(value);
            if (unwrap() != null) {
                unwrap().setMinimumHeight(value);
            }
        }
    }

    @MethodInject("min-width")
    public void setStyleMinimumWidth(String minimumWidth) throws AttributeValueException  {
        // Same rules as min-height, applied to width.
        if (valueIsEmpty(minimumWidth)) {
            mYogaNode.setMinWidth(YogaConstants.UNDEFINED);
            if (unwrap() != null) {
                unwrap().setMinimumWidth(0);
            }
            return;
        }
        minimumWidth = checkIfDefault(minimumWidth, "0");
        if (minimumWidth.endsWith("%")) {
            mYogaNode.setMinWidthPercent(ParserUtils.attrValueToFloat(minimumWidth));
        } else {
            int value = ParserUtils.attrValueToSize(getDensity(), minimumWidth);
            if (value < 0) {
                throw new AttributeValueException("invalid min-width value : " + minimumWidth);
            }
            mYogaNode.setMinWidth(value);
            if (unwrap() != null) {
                unwrap().setMinimumWidth(value);
            }
        }
    }

    /**
     * css transform
     */
    @MethodInject("rotation")
    public void setStyleRotation(String rotation) throws AttributeValueException {
        // Degrees as a bare number passed to Float.parseFloat; units are not accepted.
        rotation = checkIfDefault(rotation, "0");
        if (unwrap() != null) {
            unwrap().setRotation(Float.parseFloat(rotation));
        }
    }

    @MethodInject("rotationX")
    public void setStyleRotationX(String rotationX) throws AttributeValueException  {
        rotationX = checkIfDefault(rotationX, "0");
        if (unwrap() != null) {
            unwrap().setRotationX(Float.parseFloat(rotationX));
        }
    }

    @MethodInject("rotationY")
    public void setStyleRotationY(String rotationY) throws AttributeValueException {
        rotationY = checkIfDefault(rotationY, "0");
        if (unwrap() != null) {
            unwrap().setRotationY(Float.parseFloat(rotationY));
        }
    }

    @MethodInject("align-content")
    public void setStyleAlignContent(String value) throws AttributeValueException {
        value = checkIfDefault(value, "flex-start");
        mYogaNode.setAlignContent(YogaLayoutUtils.parseAlign(value));
    }

    @MethodInject("align-items")
    public void setStyleAlignItems(String value) throws AttributeValueException {
        value = checkIfDefault(value, "stretch");
        mYogaNode.setAlignItems(YogaLayoutUtils.parseAlign(value));
    }

    @MethodInject("align-self")
    public void setStyleAlignSelf(String value) throws AttributeValueException {
        value = checkIfDefault(value, "auto");
        mYogaNode.setAlignSelf(YogaLayoutUtils.parseAlign(value));
    }

    @MethodInject("aspect-ratio")
    public void setStyleAspectRatio(String value) throws AttributeValueException {
        // An empty value becomes 0, which Yoga treats as no aspect ratio.
        value = checkIfDefault(value, "0");
        mYogaNode.setAspectRatio(Float.parseFloat(value));
    }

    @MethodInject("border-left-width")
    public void setStyleBorderLeft(String border_px) throws AttributeValueException {
        // The width is applied twice: to the drawable for painting and to the Yoga node so that
        // layout leaves room for it.
        border_px = checkIfDefault(border_px, "0");
        float borderWidth = ParserUtils.attrValueToSize(getDensity(), border_px);
        setBorderWidth(0, borderWidth);
        mYogaNode.setBorder(YogaEdge.LEFT, borderWidth);
    }

    @MethodInject("border-top-width")
    public void setStyleBorderTop(String border_px) throws AttributeValueException {
        border_px = checkIfDefault(border_px, "0");
        float borderWidth = ParserUtils.attrValueToSize(getDensity(), border_px);
        setBorderWidth(1, borderWidth);
        mYogaNode.setBorder(YogaEdge.TOP, borderWidth);
    }

    @MethodInject("border-right-width")
    public void setStyleBorderRight(String border_px) throws AttributeValueException {
        border_px = checkIfDefault(border_px, "0");
        float borderWidth = ParserUtils.attrValueToSize(getDensity(), border_px);
        setBorderWidth(2, borderWidth);
        mYogaNode.setBorder(YogaEdge.RIGHT, borderWidth);
    }

    @MethodInject("border-bottom-width")
    public void setStyleBorderBottom(String border_px) throws AttributeValueException {
        border_px = checkIfDefault(border_px, "0");
        float borderWidth = ParserUtils.attrValueToSize(getDensity(), border_px);
        setBorderWidth(3, borderWidth);
        mYogaNode.setBorder(YogaEdge.BOTTOM, borderWidth);
    }

    /**
     * CSS shorthand order is top, right, bottom, left. Example "1px 2px" gives top and bottom 1px,
     * right and left 2px. One token, or more than four, passes the whole string to every side.
     */
    @MethodInject("border-width")
    public void setStyleBorderAll(String border_px_list) throws AttributeValueException {
        border_px_list = checkIfDefault(border_px_list, "0");
        String[] borderWidth = border_px_list.split(" ");
        int length = borderWidth.length;
        switch (length) {
            default:
                setStyleBorderTop(border_px_list);
                setStyleBorderRight(border_px_list);
                setStyleBorderBottom(border_px_list);
                setStyleBorderLeft(border_px_list);
                break;
            case 2:
                setStyleBorderTop(borderWidth[0]);
                setStyleBorderRight(borderWidth[1]);
                setStyleBorderBottom(borderWidth[0]);
                setStyleBorderLeft(borderWidth[1]);
                break;
            case 3:
                setStyleBorderTop(borderWidth[0]);
                setStyleBorderRight(borderWidth[1]);
                setStyleBorderBottom(borderWidth[2]);
                setStyleBorderLeft(borderWidth[1]);
                break;
            case 4:
                setStyleBorderTop(borderWidth[0]);
                setStyleBorderRight(borderWidth[1]);
                setStyleBorderBottom(borderWidth[2]);
                setStyleBorderLeft(borderWidth[3]);
                break;
        }
    }

    /**
     * Each side color uses the side index order of the width setters, with the fallback
     * "#ff000000" (opaque black).
     */
    @MethodInject("border-left-color")
    public void setStyleBorderLeftColor(String defaultColor) throws AttributeValueException {
        defaultColor = checkIfDefault(defaultColor, "#ff000000");
        setBorderColor(0, defaultColor);
    }

    @MethodInject("border-top-color")
    public void setStyleBorderTopColor(String defaultColor) throws AttributeValueException {
        defaultColor = checkIfDefault(defaultColor, "#ff000000");
        setBorderColor(1, defaultColor);
    }

    @MethodInject("border-right-color")
    public void setStyleBorderRightColor(String defaultColor) throws AttributeValueException {
        defaultColor = checkIfDefault(defaultColor, "#ff000000");
        setBorderColor(2, defaultColor);
    }

    @MethodInject("border-bottom-color")
    public void setStyleBorderBottomColor(String defaultColor) throws AttributeValueException {
        defaultColor = checkIfDefault(defaultColor, "#ff000000");
        setBorderColor(3, defaultColor);
    }

    /**
     * Passes index 8, outside the per-side range 0 to 3 used above, to the drawable.
     */
    @MethodInject("border-color")
    public void setStyleBorderAllColor(String defaultColor) throws AttributeValueException {
        defaultColor = checkIfDefault(defaultColor, "#ff000000");
        setBorderColor(8, defaultColor);
    }

    /**
     * Only a trailing "%" makes a value a percentage; everything else counts as a length.
     */
    private BorderRadiusUnit getBorderRadiusUnit(String radiusString) throws AttributeValueException {
        if (radiusString.endsWith("%")) {
            return BorderRadiusUnit.PERCENTAGE;
        } else {
            return BorderRadiusUnit.LENGTH;
        }
    }

    /**
     * Lengths are converted to pixels with the screen density; percentages keep their number, e.g.
     * "50%" is passed to attrValueToFloat.
     */
    private float getBorderRadiusFloat(String radiusString, BorderRadiusUnit unit) throws AttributeValueException {
        if (unit == BorderRadiusUnit.LENGTH) {
            return ParserUtils.attrValueToSize(getDensity(), radiusString);
        } else {
            return ParserUtils.attrValueToFloat(radiusString);
        }
    }

    /**
     * One token sets a circular corner and two tokens set an elliptical one. Example "10px 20px"
     * gives X 10px and Y 20px, scaled by density. Three or more tokens throw. An empty value sets
     * both axes to UNDEFINED as a length.
     */
    @MethodInject("border-top-left-radius")
    public void setStyleBorderTopLeftRadius(String border_radius) throws AttributeValueException {
        if(valueIsEmpty(border_radius)) {
            setBorderRadius(BorderRadiusLocation.TOP_LEFT_X, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            setBorderRadius(BorderRadiusLocation.TOP_LEFT_Y, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            return;
        }
        // border_radius_list = radiusX radiusY
        String[] radiusList = border_radius.split(" ");
        BorderRadiusUnit unitX;
        BorderRadiusUnit unitY;
        float radiusX;
        float radiusY;
        if (radiusList.length == 1) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            unitY = unitX;
            radiusY = radiusX;
        } else if (radiusList.length == 2) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            unitY = getBorderRadiusUnit(radiusList[1]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            radiusY = getBorderRadiusFloat(radiusList[1], unitY);
        } else {
            throw new AttributeValueException("invalid border-top-left-radius value : " + border_radius);
        }
        setBorderRadius(BorderRadiusLocation.TOP_LEFT_X, radiusX, unitX);
        setBorderRadius(BorderRadiusLocation.TOP_LEFT_Y, radiusY, unitY);
    }

    /**
     * Same parsing as the top-left corner, for the top-right X and Y radii.
     */
    @MethodInject("border-top-right-radius")
    public void setStyleBorderTopRightRadius(String border_radius) throws AttributeValueException {
        if(valueIsEmpty(border_radius)) {
            setBorderRadius(BorderRadiusLocation.TOP_RIGHT_X, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            setBorderRadius(BorderRadiusLocation.TOP_RIGHT_Y, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            return;
        }
        String[] radiusList = border_radius.split(" ");
        BorderRadiusUnit unitX;
        BorderRadiusUnit unitY;
        float radiusX;
        float radiusY;
        if (radiusList.length == 1) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            unitY = unitX;
            radiusY = radiusX;
        } else if (radiusList.length == 2) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            unitY = getBorderRadiusUnit(radiusList[1]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            radiusY = getBorderRadiusFloat(radiusList[1], unitY);
        } else {
            throw new AttributeValueException("invalid border-top-right-radius value : " + border_radius);
        }
        setBorderRadius(BorderRadiusLocation.TOP_RIGHT_X, radiusX, unitX);
        setBorderRadius(BorderRadiusLocation.TOP_RIGHT_Y, radiusY, unitY);
    }

    /**
     * Same parsing as the top-left corner, for the bottom-right X and Y radii.
     */
    @MethodInject("border-bottom-right-radius")
    public void setStyleBorderBottomRightRadius(String border_radius) throws AttributeValueException {
        if(valueIsEmpty(border_radius)) {
            setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_X, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_Y, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            return;
        }
        String[] radiusList = border_radius.split(" ");
        BorderRadiusUnit unitX;
        BorderRadiusUnit unitY;
        float radiusX;
        float radiusY;
        if (radiusList.length == 1) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            unitY = unitX;
            radiusY = radiusX;
        } else if (radiusList.length == 2) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            unitY = getBorderRadiusUnit(radiusList[1]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            radiusY = getBorderRadiusFloat(radiusList[1], unitY);
        } else {
            throw new AttributeValueException("invalid border-bottom-right-radius value : " + border_radius);
        }
        setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_X, radiusX, unitX);
        setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_Y, radiusY, unitY);
    }

    /**
     * Same parsing as the top-left corner, for the bottom-right's opposite corner, bottom-left.
     */
    @MethodInject("border-bottom-left-radius")
    public void setStyleBorderBottomLeftRadius(String border_radius) throws AttributeValueException {
        if(valueIsEmpty(border_radius)) {
            setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_X, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_Y, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            return;
        }
        String[] radiusList = border_radius.split(" ");
        BorderRadiusUnit unitX;
        BorderRadiusUnit unitY;
        float radiusX;
        float radiusY;
        if (radiusList.length == 1) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            unitY = unitX;
            radiusY = radiusX;
        } else if (radiusList.length == 2) {
            unitX = getBorderRadiusUnit(radiusList[0]);
            unitY = getBorderRadiusUnit(radiusList[1]);
            radiusX = getBorderRadiusFloat(radiusList[0], unitX);
            radiusY = getBorderRadiusFloat(radiusList[1], unitY);
        } else {
            throw new AttributeValueException("invalid border-bottom-left-radius value : " + border_radius);
        }
        setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_X, radiusX, unitX);
        setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_Y, radiusY, unitY);
    }

    /**
     * Parses "x-list" or "x-list / y-list", where each list follows CSS corner order. Arrays use
     * index 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
     */
    @MethodInject("border-radius")
    public void setStyleBorderAllRadius(String border_radius_list) throws AttributeValueException  {
        if(valueIsEmpty(border_radius_list)) {
            setBorderRadius(BorderRadiusLocation.ALL, YogaConstants.UNDEFINED, BorderRadiusUnit.LENGTH);
            return;
        }
        // border_radius_list = borderRadiusListX/borderRadiusListY
        String[] borderRadius = border_radius_list.split("/");
        float[] radiusX = null;
        float[] radiusY = null;
        BorderRadiusUnit[] unitX = null;
        BorderRadiusUnit[] unitY = null;
        if (borderRadius.length >= 1) {
            // borderRadiusListX = borderRadiusX borderRadiusY
            radiusX = new float[4];
            // Without a "/", Y shares the same arrays as X, so every corner gets equal X and Y
            // radii.
            radiusY = radiusX;
            unitX = new BorderRadiusUnit[4];
            unitY = unitX;
            // radiusListX : border-top-left-radius border-top-right-radius border-bottom-right-radius border-bottom-left-radius
            String[] radiusListX = borderRadius[0].trim().split(" ");
            if (radiusListX.length >= 1) {
                // X = Y
                if (borderRadius.length == 1 && radiusListX.length == 1) {
                    BorderRadiusUnit unit = getBorderRadiusUnit(border_radius_list);
                    float radius = getBorderRadiusFloat(border_radius_list, unit);
                    setBorderRadius(BorderRadiusLocation.ALL, radius, unit);
                    return;
                }
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListX[0]);
                // The first value fills every corner; later values overwrite. Example "4px 8px"
                // gives top-left 4, top-right 8, bottom-right 4, bottom-left 8.
                Arrays.fill(radiusX, getBorderRadiusFloat(radiusListX[0], unit));
                Arrays.fill(unitX, unit);
            }
            if (radiusListX.length >= 2) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListX[1]);
                radiusX[1] = getBorderRadiusFloat(radiusListX[1], unit);
                unitX[1] = unit;
                // With two values, bottom-left copies top-right; a fourth value overrides it
                // below.
                radiusX[3] = radiusX[1];
                unitX[3] = unit;
            }
            if (radiusListX.length >= 3) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListX[2]);
                radiusX[2] = getBorderRadiusFloat(radiusListX[2], unit);
                unitX[2] = unit;
            }
            if (radiusListX.length >= 4) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListX[3]);
                radiusX[3] = getBorderRadiusFloat(radiusListX[3], unit);
                unitX[3] = unit;
            }
        }
        // A second list gets new arrays, so the vertical radii become independent. Example "4px /
        // 8px" gives X 4 and Y 8 on all corners.
        if (borderRadius.length >= 2) {
            radiusY = new float[4];
            unitY = new BorderRadiusUnit[4];
            // radiusListY : border-top-left-radius border-top-right-radius border-bottom-right-radius border-bottom-left-radius
            String[] radiusListY = borderRadius[1].trim().split(" ");
            if (radiusListY.length >= 1) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListY[0]);
                Arrays.fill(radiusY, getBorderRadiusFloat(radiusListY[0], unit));
                Arrays.fill(unitY, unit);
            }
            if (radiusListY.length >= 2) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListY[1]);
                radiusY[1] = getBorderRadiusFloat(radiusListY[1], unit);
                unitY[1] = unit;
                radiusY[3] = radiusY[1];
                unitY[3] = unit;
            }
            if (radiusListY.length >= 3) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListY[2]);
                radiusY[2] = getBorderRadiusFloat(radiusListY[2], unit);
                unitY[2] = unit;
            }
            if (radiusListY.length >= 4) {
                BorderRadiusUnit unit = getBorderRadiusUnit(radiusListY[3]);
                radiusY[3] = getBorderRadiusFloat(radiusListY[3], unit);
                unitY[3] = unit;
            }
        }
        if (radiusX == null
                || radiusX[0] == YogaConstants.UNDEFINED
                || radiusY == null
                || radiusY[0] == YogaConstants.UNDEFINED) {
            return;
        }
        // Corners are written clockwise from top-left, each as an X call followed by a Y call.
        // Every call also runs checkBoxShadow, but repeated scheduling within a batch collapses to
        // one redraw.
        setBorderRadius(BorderRadiusLocation.TOP_LEFT_X, radiusX[0], unitX[0]);
        setBorderRadius(BorderRadiusLocation.TOP_LEFT_Y, radiusY[0], unitY[0]);

        setBorderRadius(BorderRadiusLocation.TOP_RIGHT_X, radiusX[1], unitX[1]);
        setBorderRadius(BorderRadiusLocation.TOP_RIGHT_Y, radiusY[1], unitY[1]);

        setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_X, radiusX[2], unitX[2]);
        setBorderRadius(BorderRadiusLocation.BOTTOM_RIGHT_Y, radiusY[2], unitY[2]);

        setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_X, radiusX[3], unitX[3]);
        setBorderRadius(BorderRadiusLocation.BOTTOM_LEFT_Y, radiusY[3], unitY[3]);
    }

    /**
     * Only a wrapper with an active box-shadow needs a redraw when its corners change.
     */
    private void checkBoxShadow(){
        if (!TextUtils.isEmpty(mBoxShadow)) {
            addCommandExecFinishCallBack();
        }
    }

    /**
     * An empty value falls back to the theme's default background color, or transparent when the
     * theme gives none. The color goes into the shared drawable, so borders and radii remain.
     */
    @MethodInject("background-color")
    public void setStyleBackgroundColor(String defaultColor) throws AttributeValueException  {
        if(mBackgroundDrawable == null){
            mBackgroundDrawable = new ReactViewBackgroundDrawable();
            injectBackgroundDrawable();
        }
        if(valueIsEmpty(defaultColor)){
            ColorStateList colorStateList = ThemeColorUtils.getBackgroundColor(mContext);
            if(colorStateList != null) {
                mBackgroundDrawable.setColor(colorStateList.getDefaultColor());
            } else {
                mBackgroundDrawable.setColor(Color.TRANSPARENT);
            }
        }
        else {
            mBackgroundDrawable.setColor(ColorUtils.parseColor(defaultColor));
        }
    }


    /**
     * The gradient is stored on the same shared drawable as the background color and border
     * settings.
     */
    private void setGradient(Gradient gradient) {
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = new ReactViewBackgroundDrawable();
            injectBackgroundDrawable();
        }
        mBackgroundDrawable.setGradient(gradient);
    }

    /**
     * Only strings starting with "http" are loaded; other values do nothing. On success the image
     * replaces the view's background outright, so the shared border/radius drawable is no longer
     * the background. Load failures are ignored.
     */
    @MethodInject("background-image")
    public void setStyleBackgroundImage(String url) throws AttributeValueException {
        if (url.startsWith("http")) {
            ImageRequest2 request = new ImageRequest2();
            request.setUrl(url).setContext(mContext);
            AtomImageLoader.loadImage(request, new ImageLoadListener() {
                @Override
                public void onSuccess(Drawable drawable, GifDrawable2 gifDrawable) {
                    if (unwrap() != null) {
                        Drawable bgDrawable = drawable;
                        // The slice is read when the image arrives, so background-slice takes
                        // effect only if it was set before the load finishes, and only for bitmap
                        // images.
                        if (mBackgroundSlice != null && drawable instanceof BitmapDrawable) {
                            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
                            byte[] chunck = getChunk(bmp, mBackgroundSlice);
                            bgDrawable = new NinePatchDrawable(null, bmp, chunck, new Rect(), null);
                        }
                        unwrap().setBackground(bgDrawable);
                    }
                }

                @Override
                public void onFail(String reason) {}
            });
        }
    }

    @MethodInject("background")
    public void setStyleBackground(String value) throws AttributeValueException {
        if (value.startsWith("http")) {
            setStyleBackgroundImage(value);
        } else if (value.startsWith("linear-gradient")) {
            String grandientVal = value.substring("linear-gradient".length() + 1, value.length() - 1);
            setGradient(new Gradient(grandientVal, Gradient.GradientType.LINEAR, false, getDensity()));
        } else if (value.startsWith("repeating-linear-gradient")) {
            String grandientVal = value.substring("repeating-linear-gradient".length() + 1, value.length() - 1);
            setGradient(new Gradient(grandientVal, Gradient.GradientType.LINEAR, true, getDensity()));
        } else if (value.startsWith("radial-gradient")) {
            String grandientVal = value.substring("radial-gradient".length() + 1, value.length() - 1);
            setGradient(new Gradient(grandientVal, Gradient.GradientType.RADIAL, false, getDensity()));
        } else if (value.startsWith("repeating-radial-gradient")) {
            String grandientVal = value.substring("repeating-radial-gradient".length() + 1, value.length() - 1);
            setGradient(new Gradient(grandientVal, Gradient.GradientType.RADIAL, true, getDensity()));
        } else {
            setStyleBackgroundColor(value);
        }
    }

    @MethodInject("direction")
    public void setStyleDirection(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "ltr");
        mYogaNode.setDirection(YogaLayoutUtils.parseDirection(value));
    }

    /**
     * Only flex and none also change view visibility (VISIBLE and GONE); other display values
     * affect only Yoga.
     */
    @MethodInject("display")
    public void setStyleDisplay(String display) throws AttributeValueException  {
        display = checkIfDefault(display, "flex");
        YogaDisplay value = YogaLayoutUtils.parseDisplay(display);
        mYogaNode.setDisplay(value);
        if (unwrap() != null) {
            if (value.equals(YogaDisplay.FLEX)) {
                unwrap().setVisibility(View.VISIBLE);
            } else if (value.equals(YogaDisplay.NONE)){
                unwrap().setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty value clears flex by setting UNDEFINED.
     */
    @MethodInject("flex")
    public void setStyleFlex(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setFlex(YogaConstants.UNDEFINED);
            return;
        }
        mYogaNode.setFlex(Float.parseFloat(value));
    }

    /**
     * A non-percent basis goes straight to Float.parseFloat without density scaling, so it must be
     * a bare number such as "120".
     */
    @MethodInject("flex-basis")
    public void setStyleFlexBasis(String value) throws AttributeValueException {
        value = checkIfDefault(value, "auto");
        if (value.equals("auto")) {
            mYogaNode.setFlexBasisAuto();
        } else if (value.endsWith("%")) {
            mYogaNode.setFlexBasisPercent(ParserUtils.attrValueToFloat(value));
        } else {
            mYogaNode.setFlexBasis(Float.parseFloat(value));
        }
    }

    @MethodInject("flex-direction")
    public void setStyleFlexDirection(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "column");
        mYogaNode.setFlexDirection(YogaLayoutUtils.parseFlexDirection(value));
    }

    @MethodInject("flex-grow")
    public void setStyleFlexGrow(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        mYogaNode.setFlexGrow(Float.parseFloat(value));
    }

    @MethodInject("flex-shrink")
    public void setStyleFlexShrink(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        mYogaNode.setFlexShrink(Float.parseFloat(value));
    }

    /**
     * "auto" and percents stay in Yoga; a length is converted to pixels and also copied to the
     * view's layout params through setWidth.
     */
    @MethodInject("width")
    public void setStyleWidth(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "auto");
        if (value.equals("auto")) {
            mYogaNode.setWidthAuto();
        } else if (value.endsWith("%")) {
            mYogaNode.setWidthPercent(ParserUtils.attrValueToFloat(value));
        } else {
            setWidth(ParserUtils.attrValueToSize(getDensity(), value));
        }
    }

    @MethodInject("height")
    public void setStyleHeight(String value) throws AttributeValueException {
        value = checkIfDefault(value, "auto");
        if (value.equals("auto")) {
            mYogaNode.setHeightAuto();
        } else if (value.endsWith("%")) {
            mYogaNode.setHeightPercent(ParserUtils.attrValueToFloat(value));
        } else {
            setHeight(ParserUtils.attrValueToSize(getDensity(), value));
        }
    }

    /**
     * Layout params are updated only if the view already has them; otherwise Yoga alone holds the
     * size.
     */
    public void setWidth(int width) {
        this.width = width;
        if (this.width < 0) {
            throw new AttributeValueException("invalid width value : " + this.width);
        }
        mYogaNode.setWidth(this.width);
        if (unwrap() != null && unwrap().getLayoutParams() != null) {
            unwrap().getLayoutParams().width = this.width;
        }
    }

    public void setHeight(int height) {
        this.height = height;
        if (this.height < 0) {
            throw new AttributeValueException("invalid height value : " + this.height);
        }
        mYogaNode.setHeight(this.height);
        if (unwrap() != null && unwrap().getLayoutParams() != null) {
            unwrap().getLayoutParams().height = this.height;
        }
    }

    /**
     * Alignment strings are translated by YogaLayoutUtils.parseJustify; the fallback is
     * "flex-start".
     */
    @MethodInject("justify-content")
    public void setStyleJustifyContent(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "flex-start");
        mYogaNode.setJustifyContent(YogaLayoutUtils.parseJustify(value));
    }

    /**
     * Each margin edge goes through YogaLayoutUtils, which takes the density so lengths become
     * pixels.
     */
    @MethodInject("margin-left")
    public void setStyleMarginLeft(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.LEFT, value, getDensity());
    }

    @MethodInject("margin-top")
    public void setStyleMarginTop(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.TOP, value, getDensity());
    }

    @MethodInject("margin-right")
    public void setStyleMarginRight(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.RIGHT, value, getDensity());
    }

    @MethodInject("margin-bottom")
    public void setStyleMarginBottom(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.BOTTOM, value, getDensity());
    }

    @MethodInject("margin-start")
    public void setStyleMarginStart(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.START, value, getDensity());
    }

    @MethodInject("margin-end")
    public void setStyleMarginEnd(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setMarginFromString(mYogaNode, YogaEdge.END, value, getDensity());
    }

    /**
     * Horizontal and vertical forms just set both matching edges to the same value.
     */
    @MethodInject("margin-horizontal")
    public void setStyleMarginHorizontal(String value) throws AttributeValueException {
        value = checkIfDefault(value, "0");
        setStyleMarginLeft(value);
        setStyleMarginRight(value);
    }

    @MethodInject("margin-vertical")
    public void setStyleMarginVertical(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        setStyleMarginTop(value);
        setStyleMarginBottom(value);
    }

    /**
     * Same shorthand rules as border-width: "1px 2px 3px" gives top 1px, right and left 2px,
     * bottom 3px.
     */
    @MethodInject("margin")
    public void setStyleMarginAll(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        String[] margins = value.split(" ");
        int length = margins.length;
        switch (length) {
            default:
                internalSetMargin(value, value, value, value);
                break;
            case 2:
                internalSetMargin(margins[0], margins[1], margins[0], margins[1]);
                break;
            case 3:
                internalSetMargin(margins[0], margins[1], margins[2], margins[1]);
                break;
            case 4:
                internalSetMargin(margins[0], margins[1], margins[2], margins[3]);
                break;
        }
    }

    /**
     * Top, right, bottom, left: the same argument order as CSS shorthand.
     */
    private void internalSetMargin(String top, String right, String bottom, String left) {
        setStyleMarginTop(top);
        setStyleMarginRight(right);
        setStyleMarginBottom(bottom);
        setStyleMarginLeft(left);
    }

    /**
     * Unlike the minimum, a maximum of 0 is rejected here, since only values greater than 0 pass.
     */
    @MethodInject("max-height")
    public void setStyleMaxHeight(String value) throws AttributeValueException {
        if (valueIsEmpty(value)) {
            mYogaNode.setMaxHeight(YogaConstants.UNDEFINED);
            return;
        }
        if (value.endsWith("%")) {
            mYogaNode.setMaxHeightPercent(ParserUtils.attrValueToFloat(value));
        } else {
            int height = ParserUtils.attrValueToSize(getDensity(), value);
            if (height <= 0) {
                throw new AttributeValueException("invalid max-height value : " + value);
            }
            mYogaNode.setMaxHeight(height);
        }
    }

    @MethodInject("max-width")
    public void setStyleMaxWidth(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setMaxWidth(YogaConstants.UNDEFINED);
            return;
        }
        if (value.endsWith("%")) {
            mYogaNode.setMaxWidthPercent(ParserUtils.attrValueToFloat(value));
        } else {
            int width = ParserUtils.attrValueToSize(getDensity(), value);
            if (width <= 0) {
                throw new AttributeValueException("invalid max-width value : " + value);
            }
            mYogaNode.setMaxWidth(width);
        }
    }

    /**
     * The fallback "hidden" applies only to the Yoga overflow setting; the view's clipping is left
     * as it is.
     */
    @MethodInject("overflow")
    public void setStyleOverflow(String value) throws AttributeValueException {
        value = checkIfDefault(value, "hidden");
        mYogaNode.setOverflow(YogaLayoutUtils.parseOverflow(value));
    }

    /**
     * Padding edges follow the same density-aware path as margins.
     */
    @MethodInject("padding-left")
    public void setStylePaddingLeft(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setPaddingFromString(mYogaNode, YogaEdge.LEFT, value, getDensity());
    }

    @MethodInject("padding-top")
    public void setStylePaddingTop(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setPaddingFromString(mYogaNode, YogaEdge.TOP, value, getDensity());
    }

    @MethodInject("padding-right")
    public void setStylePaddingRight(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setPaddingFromString(mYogaNode, YogaEdge.RIGHT, value, getDensity());
    }

    @MethodInject("padding-bottom")
    public void setStylePaddingBottom(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        YogaLayoutUtils.setPaddingFromString(mYogaNode, YogaEdge.BOTTOM, value, getDensity());
    }

    @MethodInject("padding-horizontal")
    public void setStylePaddingHorizontal(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        setStylePaddingLeft(value);
        setStylePaddingRight(value);
    }

    @MethodInject("padding-vertical")
    public void setStylePaddingVertical(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        setStylePaddingBottom(value);
        setStylePaddingTop(value);
    }

    /**
     * Same shorthand expansion as margin and border-width.
     */
    @MethodInject("padding")
    public void setStylePaddingAll(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "0");
        String[] paddings = value.split(" ");
        int length = paddings.length;
        switch (length) {
            default:
                internalSetPadding(value, value, value, value);
                break;
            case 2:
                internalSetPadding(paddings[0], paddings[1], paddings[0], paddings[1]);
                break;
            case 3:
                internalSetPadding(paddings[0], paddings[1], paddings[2], paddings[1]);
                break;
            case 4:
                internalSetPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
                break;
        }
    }

    private void internalSetPadding(String top, String right, String bottom, String left) {
        setStylePaddingTop(top);
        setStylePaddingRight(right);
        setStylePaddingBottom(bottom);
        setStylePaddingLeft(left);
    }

    /**
     * An empty value clears the edge offset by setting UNDEFINED; otherwise YogaLayoutUtils parses
     * the value with density.
     */
    @MethodInject("left")
    public void setStylePositionLeft(String value) throws AttributeValueException {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.LEFT, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.LEFT, value, getDensity());
    }

    @MethodInject("top")
    public void setStylePositionTop(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.TOP, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.TOP, value, getDensity());
    }

    @MethodInject("right")
    public void setStylePositionRight(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.RIGHT, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.RIGHT, value, getDensity());
    }

    @MethodInject("bottom")
    public void setStylePositionBottom(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.BOTTOM, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.BOTTOM, value, getDensity());
    }

    @MethodInject("start")
    public void setStylePositionStart(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.START, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.START, value, getDensity());
    }

    @MethodInject("end")
    public void setStylePositionEnd(String value) throws AttributeValueException  {
        if (valueIsEmpty(value)) {
            mYogaNode.setPosition(YogaEdge.END, YogaConstants.UNDEFINED);
            return;
        }
        YogaLayoutUtils.setPositionFromString(mYogaNode, YogaEdge.END, value, getDensity());
    }

    /**
     * Position type decides how Yoga applies the edge offsets above; the fallback is "relative".
     */
    @MethodInject("position")
    public void setStylePositionType(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "relative");
        mYogaNode.setPositionType(YogaLayoutUtils.parsePositionType(value));
    }

    /**
     * "flex-wrap" and "wrap" are aliases for the same Yoga wrap setting.
     */
    @MethodInject("flex-wrap")
    public void setStyleFlexWrap(String value) throws AttributeValueException  {
        setStyleWrap(value);
    }

    @MethodInject("wrap")
    public void setStyleWrap(String value) throws AttributeValueException  {
        value = checkIfDefault(value, "no-wrap");
        mYogaNode.setWrap(YogaLayoutUtils.parseWrap(value));
    }

    /**
     * Translations are converted to pixels with the density and applied only to the view, so
     * layout is unaffected.
     */
    @MethodInject("translationX")
    public void setTranslationX(String x) throws AttributeValueException {
        x = checkIfDefault(x, "0");
        if(unwrap() != null) {
            unwrap().setTranslationX(ParserUtils.attrValueToSize(getDensity(), x));
        }
    }

    @MethodInject("translationY")
    public void setTranslationY(String x) throws AttributeValueException {
        x = checkIfDefault(x, "0");
        if (unwrap() != null) {
            unwrap().setTranslationY(ParserUtils.attrValueToSize(getDensity(), x));
        }
    }

    /**
     * On API levels below 21 (LOLLIPOP) the value is ignored without a log.
     */
    @MethodInject("translationZ")
    public void setTranslationZ(String x) throws AttributeValueException  {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            x = checkIfDefault(x, "0");
            if (unwrap() != null) {
                unwrap().setTranslationZ(ParserUtils.attrValueToSize(getDensity(), x));
            }
        }
    }

    /**
     * Does nothing until a view exists. "initial" or empty centres the pivot. Otherwise "x [y]" is
     * parsed, and y defaults to "50%". Example "right 25%" becomes x "100%" and y "25%"; with a
     * measured size of 200 by 80, pivotX is 200 and pivotY is 20.
     */
    @MethodInject("transform-origin")
    public void setTransformOrigin(String origin) throws AttributeValueException  {
        if(unwrap() == null){
            return;
        }
        if("initial".equals(origin) || valueIsEmpty(origin)){
            mPrivotXpercent = 0.5f;
            mPrivotYpercent = 0.5f;
            // Before the first layout the measured size is 0, so the pivot is left for the layout
            // listener to apply.
            if(mMeasuredWidth > 0) {
                unwrap().setPivotX(mPrivotXpercent * mMeasuredWidth);
            }
            if(mMeasuredHeight > 0) {
                unwrap().setPivotY(mPrivotYpercent * mMeasuredHeight);
            }

            if(!mGlobalLayoutListenerAdded){
                addGlobalLayoutListener();
            }
        }
        else {
            // transform-origin (x y)
            String[] originSplit = origin.split(" ");
            String x = getPivotValue(originSplit[0]);
            String y;
            if(originSplit.length > 1){
                y = getPivotValue(originSplit[1]);
            }
            else {
                y = "50%";
            }
            // The listener is needed only while some axis is a percentage; all-absolute origins
            // unregister it.
            if(x.endsWith("%") || y.endsWith("%")){
                if(!mGlobalLayoutListenerAdded) {
                    addGlobalLayoutListener();
                }
            }
            else {
                removeGlobalLayoutListener();
            }
            if(x.endsWith("%")) {
                mPrivotXpercent = Float.parseFloat(x.substring(0, x.length()-1)) / 100.0f;
                if(mMeasuredWidth > 0) {
                    unwrap().setPivotX(mPrivotXpercent * mMeasuredWidth);
                }
            }
            else {
                // Absolute pivots are already pixel strings from getPivotValue; the percent is
                // reset to -1 so the listener will not overwrite them.
                unwrap().setPivotX(Float.parseFloat(x));
                mPrivotXpercent = -1.0f;
            }
            if(y.endsWith("%")) {
                mPrivotYpercent = Float.parseFloat(y.substring(0, y.length()-1)) / 100.0f;
                if(mMeasuredHeight > 0) {
                    unwrap().setPivotY(mPrivotYpercent * mMeasuredHeight);
                }
            }
            else {
                unwrap().setPivotY(Float.parseFloat(y));
                mPrivotYpercent = -1.0f;
            }
        }
    }

    /**
     * The listener object is built once and reused. Callers check mGlobalLayoutListenerAdded
     * first, because this method registers it on every call. It needs a wrapped view.
     */
    private void addGlobalLayoutListener(){
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (unwrap() != null) {
                        int height = unwrap().getMeasuredHeight();
                        int width = unwrap().getMeasuredWidth();
                        // Each axis is updated only when its size changed, and only if that axis
                        // holds a percentage pivot.
                        if (height != mMeasuredHeight) {
                            mMeasuredHeight = height;
                            if (mPrivotYpercent >= 0f) {
                                unwrap().setPivotY(height * mPrivotYpercent);
                            }
                        }
                        if (width != mMeasuredWidth) {
                            mMeasuredWidth = width;
                            if (mPrivotXpercent >= 0f) {
                                unwrap().setPivotX(width * mPrivotXpercent);
                            }
                        }
                    }
                }
            };
        }
        unwrap().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mGlobalLayoutListenerAdded = true;
    }

    /**
     * Redraws the shadow whenever the measured size changes. The size is tracked in its own
     * fields, separate from those the transform-origin listener reads and writes.
     */
    private void addBoxShadowGlobalLayoutListener(){
        // A failed redraw is caught and logged so that it does not escape from the layout
        // callback. Unlike style changes, a size change redraws at once rather than through the
        // batch callback.
        if (mBoxShaodwOnGlobalLayoutListener == null) {
            mBoxShaodwOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (unwrap() != null) {
                        int height = unwrap().getMeasuredHeight();
                        int width = unwrap().getMeasuredWidth();
                        if (height != mShadowMeasuredHeight || width != mShadowMeasuredWidth) {
                            mShadowMeasuredHeight = height;
                            mShadowMeasuredWidth = width;
                            try {
                                updateBoxShadow();
                            } catch (Exception e) {
                                LogUtils.error("Exception when updateBoxShadow : ", e);
                            }
                        }
                    }
                }
            };
        }
        unwrap().getViewTreeObserver().addOnGlobalLayoutListener(mBoxShaodwOnGlobalLayoutListener);
        mBoxShaodwGlobalLayoutListenerAdded = true;
    }

    /**
     * The flag is cleared only when the listener could actually be removed from a view.
     */
    private void removeGlobalLayoutListener(){
        if (mOnGlobalLayoutListener != null && unwrap() != null) {
            unwrap().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mGlobalLayoutListenerAdded = false;
        }
    }

    private void removeBoxShadowGlobalLayoutListener(){
        if (mBoxShaodwOnGlobalLayoutListener != null && unwrap() != null) {
            unwrap().getViewTreeObserver().removeOnGlobalLayoutListener(mBoxShaodwOnGlobalLayoutListener);
            mBoxShaodwGlobalLayoutListenerAdded = false;
        }
    }

    /**
     * Percentages pass through unchanged. Values ending in px, dp or rpx, and "0", become whole
     * pixel strings using the density. "left"/"top" become "0", "right"/"bottom" become "100%",
     * and "center" or any unknown word becomes "50%".
     */
    private String getPivotValue(String value) {
        if (value.endsWith("%")) {
            return value;
        }
        if(value.endsWith("px") || value.endsWith("dp") || value.endsWith("rpx") || value.equals("0")){
            int realValue = ParserUtils.attrValueToSize(getDensity(), value);
            return "" + realValue;
        } else {
            String newValue = "50%";
            switch (value) {
                case "left":
                case "top":
                    newValue = "0";
                    break;
                case "right":
                case "bottom":
                    newValue = "100%";
                    break;
                case "center":
                    newValue = "50%";
                    break;
            }
            return newValue;
        }
    }

    /**
     * Zero is accepted; negative and NaN values are logged and ignored.
     */
    @MethodInject("scaleX")
    public void setScaleX(String scale) throws AttributeValueException {
        scale = checkIfDefault(scale, "1");
        float value = Float.parseFloat(scale);
        if (!(value >= 0)) {
            LogUtils.error(TAG, "scaleX value should be positive instead of : \"" + scale + "\"");
            return;
        }
        if(unwrap() != null) {
            unwrap().setScaleX(value);
        }
    }

    /**
     * An empty value removes the drawn shadow from the view overlay, available from API 18, and
     * stops size tracking; below API 18 nothing is cleared. A new, different value schedules one
     * redraw after the current batch, and an unchanged value does nothing.
     */
    @MethodInject("box-shadow")
    public void setBoxShadow(String boxShadowString) {
        if (TextUtils.isEmpty(boxShadowString)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                unwrap().getOverlay().clear();
                removeBoxShadowGlobalLayoutListener();
                mBoxShadow = null;
            }
            return;
        } else {
            if (null == mBoxShadow) {
                mBoxShadow = boxShadowString;
                addCommandExecFinishCallBack();
            } else {
                if (!mBoxShadow.equals(boxShadowString)) {
                    mBoxShadow = boxShadowString;
                    addCommandExecFinishCallBack();
                }
            }
        }
    }

    /**
     * The equality test runs before validation, so repeating the current value returns quietly.
     * Non-numeric input throws NumberFormatException.
     */
    @MethodInject("shadow-qualify")
    public void setShadowQualify(String shadowQualify) {
        float qualify = Float.parseFloat(shadowQualify);
        if (mShadowQualify == qualify) {
            return;
        }
        if (qualify <= 0) {
            LogUtils.error("shadow-qualify must be > 0");
            return;
        }
        mShadowQualify = qualify;
        addCommandExecFinishCallBack();
    }

    /**
     * Registers at most one pending batch callback; the callback clears the flag after drawing, so
     * the next change can schedule again.
     */
    private void addCommandExecFinishCallBack(){
        if (!mHasAddBoxShadowCallback) {
            getRuntime().addBatchCallback(new CommandVm.BatchCallback() {
                @Override
                public void run() {
                    updateBoxShadow();
                    mHasAddBoxShadowCallback = false;
                }
            });
            mHasAddBoxShadowCallback = true;
        }
    }

    /**
     * Turns off the virtual flag on a VirtualWrapper before drawing on unwrap(). Corners are all
     * zero unless the shared drawable exists, in which case its corner array is used. The size
     * listener is added after the first successful draw.
     */
    private void updateBoxShadow(){
        if (TextUtils.isEmpty(mBoxShadow)) {
            return;
        }
        if(this instanceof VirtualWrapper){
            ((VirtualWrapper) this).setVirtual(false);
        }
        View view = unwrap();
        float density = getDensity();
        float[] corners = new float[]{ 0, 0, 0, 0, 0, 0, 0, 0 };
        if(mBackgroundDrawable != null){
            corners = mBackgroundDrawable.dcq();
        }
        int innershadow = 1;
        BoxShadowDrawer.drawBoxShadow(view, mBoxShadow, corners, innershadow, mShadowQualify,  density);

        // 监听元素大小位置变化，更新盒阴影
        if (!mBoxShaodwGlobalLayoutListenerAdded) {
            addBoxShadowGlobalLayoutListener();
        }
    }

    /**
     * Same rules as scaleX: zero is allowed; negatives and NaN are logged and ignored.
     */
    @MethodInject("scaleY")
    public void setScaleY(String scale) throws AttributeValueException {
        scale = checkIfDefault(scale, "1");
        float value = Float.parseFloat(scale);
        if (!(value >= 0)) {
            LogUtils.error(TAG, "scaleY value should be positive instead of : \"" + scale + "\"");
            return;
        }
        if(unwrap() != null) {
            unwrap().setScaleY(value);
        }
    }

    /**
     * Applies all styles through the parent class first, then requests a new layout once for the
     * whole set.
     */
    @MethodInject("setStyles")
    @Override
    public void setStyles(JsonObjectView styleObject){
        super.setStyles(styleObject);
        invalidate();
    }

    /**
     * Unknown modes fall back to OVER_SCROLL_NEVER. It needs a wrapped view.
     */
    public void setOverScrollMode (String mode) {
        switch (mode) {
            case "never":
                unwrap().setOverScrollMode(View.OVER_SCROLL_NEVER);
                break;
            case "always":
                unwrap().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                break;
            case "ifContentScrolls":
                unwrap().setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                break;
            default:
                unwrap().setOverScrollMode(View.OVER_SCROLL_NEVER);
                break;
        }
    }

    /**
     * The JSON-valued overloads accept the call and ignore it.
     */
    @MethodInject("setAttribute")
    public void setAttribute(String key, JsonObjectView value) throws AttributeValueException {

    }

    @MethodInject("setAttribute")
    public void setAttribute(String key, JsonArrayView value) throws AttributeValueException {

    }

    /**
     * Numeric keys are mapped to attribute names through NameMapLoader and handled by the
     * name-based overloads.
     */
    @MethodInject("setAttribute")
    public void setAttribute(Integer key, JsonObjectView value) throws AttributeValueException {
        setAttribute(NameMapLoader.getAttributeName(key), value);
    }

    @MethodInject("setAttribute")
    public void setAttribute(Integer key, JsonArrayView value) throws AttributeValueException {
        setAttribute(NameMapLoader.getAttributeName(key), value);
    }

    /**
     * Every key, including unsupported ones, is stored by storeAttribute after its setter runs. If
     * a setter throws, the value is not stored.
     */
    @MethodInject("setAttribute")
    public void setAttribute(String key, String value) throws AttributeValueException {
    	switch (key){
            case "width":
                setStyleWidth(value);
                break;
            case "height":
                setStyleHeight(value);
                break;
            // Inline style "a: b; c: d" is split on ";" and then on ":". A declaration whose value
            // itself contains ":" splits into more than two parts and is dropped.
            case "style":
                String[] styles = {""};
                if (value.contains(STYLES_SPLIT_TAG)) {
                    styles = value.split(STYLES_SPLIT_TAG);
                } else {
                    styles[0] = value;
                }
                for (String style : styles) {
                    if (style.contains(STYLE_SPLIT_TAG)) {
                        String[] split = style.split(STYLE_SPLIT_TAG);
                        if (split.length == 2) {
                            setStyle(split[0].trim(), split[1].trim());
                        }
                    }
                }
                break;
            // Class names are split on single spaces and trimmed. Empty pieces are skipped, and
            // setClass runs only if at least one name remains.
            case "class":
                JsonArrayView classes = JsonFactory.newArray();
                if (!TextUtils.isEmpty(value)) {
                    String[] classNames = value.split(CLASSES_SPLIT_TAG);
                    for (String className : classNames) {
                        className = className.trim();
                        if (!TextUtils.isEmpty(className)) {
                            classes.add(className);
                        }
                    }
                    if (classes.size() > 0) {
                        setClass(classes);
                    }
                }
                break;
            case "overScrollMode":
            case "overscroll":
            case "over-scroll-mode":
                setOverScrollMode(value);
                break;
            case "clickable":
                setStyleClickable(value);
                break;
            case "focusable":
                setStyleFocusable(value);
                break;
            case "focus":
                setStyleFocus(value);
                break;
            case "map-id":
                setMapId(value);
                break;
            case "display":
                setStyleDisplay(value);
                break;
            // The background attribute accepts only http images, unlike the background style,
            // which also handles gradients and colors.
            case "background":
                setStyleBackgroundImage(value);
                break;
            case "background-slice":
                setBackgroundSlice(value);
                break;
            default:
                LogUtils.error(TAG, "Unsupported Attribute \"" + key + " : " + value + "\"");
                break;
        }
        storeAttribute(key, value);
    }

    @MethodInject("setAttribute")
    public void setAttribute(Integer key, String value){
        setAttribute(NameMapLoader.getAttributeName(key), value);
    }

    @MethodInject("removeAttribute")
    public void removeAttribute(String key){
        deleteAttribute(key);
    }

    /**
     * Other event types need no setup here. touchmove turns on move throttling at the page root,
     * and fling registers this wrapper as a gesture target there.
     */
    @MethodInject("addEventListener")
    public void addEventListener(String type) {
        if("touchmove".equals(type)){
            RootLayoutWrapper root = getRootWrapper();
            if(root != null){
                root.setThrottleMoves(true);
            }
        } else if ("fling".equals(type)) {
            RootLayoutWrapper root = getRootWrapper();
            if (root != null) {
                root.registerGestureTarget(this);
            }
        }

    }

    /**
     * Looks up the runtime object stored under -3 and returns the current page when that object is
     * a PageManagerAbility whose page is a RootLayoutWrapper; otherwise it returns null.
     */
    private RootLayoutWrapper getRootWrapper(){
        Object object = getRuntime().getObject2(-3);
        if (object instanceof PageManagerAbility) {
            ViewWrapper view = ((PageManagerAbility)object).currentPage();
            if (view instanceof RootLayoutWrapper) {
                return (RootLayoutWrapper)view;
            }
        }
        return null;
    }

    @Override
    protected void invalidateLayout(){
        invalidate();
    }

    /**
     * Touch and layout listeners are detached before the parent class tears down, while unwrap()
     * can still return the view.
     */
    @Override
    public void onDestroy() {
        mOnTouchListener = null;
        View view = unwrap();
        if(view != null){
            view.setOnTouchListener(null);
        }
        this.removeGlobalLayoutListener();
        this.removeBoxShadowGlobalLayoutListener();
        super.onDestroy();
    }

    /**
     * Depth-first, pre-order search that returns the first match. A null id matches nothing, and
     * children that are not ViewWrappers are skipped along with their subtrees.
     */
    public ViewWrapper findWrapperByMapId(String mapId) {
        ViewWrapper resultWrapper = null;
        if (mapId != null) {
            if (mapId.equals(mMapId)) {
                resultWrapper = this;
            } else if (childs != null && childs.size() > 0) {
                for (NodeWrapper child : childs) {
                    if (child instanceof ViewWrapper) {
                        resultWrapper = ((ViewWrapper) child).findWrapperByMapId(mapId);
                        if (resultWrapper != null) {
                            break;
                        }
                    }
                }
            }
        }
        return resultWrapper;
    }

    public String getMapId() {
        return mMapId;
    }

    private void setMapId(String mapId) {
        mMapId = mapId;
    }

    /**
     * Needs at least four whitespace-separated integers (extra ones are ignored). Example "10 20 5
     * 15" gives x divs 10 and 20 and y divs 5 and 15. Shorter input keeps the previous slice, and
     * non-integers throw NumberFormatException.
     */
    private void setBackgroundSlice(String args) {
        String[] sArray = args.split("\\s+");
        if (sArray.length > 3) {
            int[] offsets = new int[4];
            for (int i = 0; i < 4; i++) {
                offsets[i] = Integer.parseInt(sArray[i]);
            }
            mBackgroundSlice = offsets;
        }
    }

    /**
     * Builds a nine-patch chunk for NinePatchDrawable. The buffer is 2*4 + 2*4 + 36 + 32 = 84
     * bytes: a 32-byte header, 16 bytes of divs and 36 bytes for nine color ints, in native byte
     * order.
     */
    private byte[] getChunk(Bitmap bitmap, int[] offsets) {
        int[] divx = new int[2];
        divx[0] = offsets[0];
        divx[1] = offsets[1];
        int[] divy = new int[2];
        divy[0] = offsets[2];
        divy[1] = offsets[3];
        // header (4 bytes + 7 ints) + divs + 9 colors
        ByteBuffer buffer = ByteBuffer.allocate(divx.length * 4 + divy.length * 4 + 36 + 32).order(ByteOrder.nativeOrder());

        byte was_6_patch = 1;
        byte div_x_length = (byte) divx.length;
        byte div_y_length = (byte) divy.length;
        byte padding_color_length = 9;

        // The four header bytes give, in order, the first flag and the counts of x divs, y divs
        // and colors. The seven zero ints that follow fill the rest of the header.
        buffer.put(was_6_patch);
        buffer.put(div_x_length);
        buffer.put(div_y_length);
        buffer.put(padding_color_length);

        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);

        // Div values are written as given, with no check against the bitmap size.
        buffer.putInt(divx[0]);
        buffer.putInt(divx[1]);

        buffer.putInt(divy[0]);
        buffer.putInt(divy[1]);

        int Color_NUM = 9;
        for (int i = 0; i < Color_NUM; i++) {
            buffer.putInt(1);
        }

        return buffer.array();
    }

}
