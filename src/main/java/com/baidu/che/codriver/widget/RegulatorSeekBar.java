/*
 * Draws a horizontal row of discrete level cells with a draggable thumb on top, turns the thumb
 * position into a 1-based level and a float real value, and reports level changes to a listener.
 * Construction parses styled attributes in a fixed order: the real-value array fixes the level
 * count, the level count sizes the cells, and the cell size gives the per-level left offsets held
 * in mSparseIntArray, which layout, clamping, hit testing and snapping all read. Touches go
 * through onTouchEvent and a ViewDragHelper whose clamp callback recomputes the level on every
 * drag step. A main-looper Handler hides the view after a delay that callers schedule. The start
 * level can come from shared preferences under the gear key, and detaching writes 0 back under
 * that key.
 */
package com.baidu.che.codriver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A FrameLayout whose children are the background cells, an optional center value label and the
 * thumb, added in that order so the thumb is drawn last and sits on top.
 */
public class RegulatorSeekBar extends FrameLayout {

    /**
     * What the internal Handler reacts to: the view becomes INVISIBLE when this message arrives.
     */
    public static final int MSG_HIDE_REGULATOR_SEEK_BAR = 1;

    /**
     * X of the last ACTION_DOWN, compared with later move positions against TOUCH_SLOP_VALUE.
     */
    private int mDownX;
    /**
     * Padding read from XML in parseRootViewParams; start and end fall back to left and right when
     * zero, and together they fix where the first cell starts and how much width the cells share.
     */
    private int mRootViewPaddingStart;
    private int mRootViewPaddingEnd;
    private int mRootViewPaddingTop;
    private int mRootViewPaddingBottom;

    private TextView mSeekBarThumb;
    private ViewDragHelper mViewDragHelper;
    /**
     * Static, so one list is shared by every instance in the process; reset() clears it for all of
     * them.
     */
    public static List<String> sSpKeyList = new ArrayList<>();

    /**
     * Real value of each level, ascending from realLevelStart in steps of realLevelGap; index i
     * belongs to level i + 1.
     */
    private float[] mRealLevelList;
    /**
     * Optional per-level lists; each stays null when its attribute is absent or its array is
     * empty, and those null checks decide whether cells are TextViews or ImageViews.
     */
    private List<String> mTextLevelList;
    private List<Integer> mColorLevelStartList;
    private List<Integer> mBgUnselectedResourceList;
    private List<Integer> mBgSelectedResourceList;
    /**
     * Only one of these two lists is built by createBgItem; layoutCursorByLevel throws if neither
     * exists.
     */
    private List<View> mTextViewList;
    private List<View> mImageViewList;
    /**
     * Created only when showCenterText is set; shows the current real value followed by mTextUnit.
     */
    private TextView mTvCenter;
    /**
     * 文案中中间部分显示内容的单位
     */
    private String mTextUnit;
    /**
     * First cell in image mode, labelled with the close string; when it exists, level 1 counts as
     * off in isScrollToOff.
     */
    private TextView mTvOff;
    /**
     * Maps a 0-based level index to the left x of its cell; filled at the end of
     * createSeekBarThumb.
     */
    private SparseIntArray mSparseIntArray;

    /**
     * Levels are 1-based: mCurLevel runs from 1 to mMaxLevel and every list lookup uses mCurLevel
     * - 1.
     */
    private int mInitLevel;
    private int mMaxLevel;
    /**
     * Cap on the level count, whatever the length of the real-value array.
     */
    public static final int DEFAULT_TOTAL_LEVEL = 100;
    private int mCurLevel;
    /**
     * Level last announced by updateCursorText; it starts at 0, so the first update always fires.
     */
    private int mLastLevel;
    /**
     * Gap between neighbouring cells in pixels; 0 unless needItemSpace is true, in which case
     * itemSpaceWidth applies with 5dp as default.
     */
    private int mItemSpaceValue;
    /**
     * 每个条目默认的宽度
     */
    private int mThumbWidth;
    private int mThumbHeight;

    private boolean mNeedBgItemSpace;
    private boolean mShowThumbText;
    private boolean mShowBgItemText;
    private String mSpKey;

    private OnLevelChangedListener mOnLevelChangedListener;

    /**
     * Holds a color value, not a resource id; 0 means no fixed thumb color.
     */
    private int mThumbBarBgColorId;
    private int mThumbTextColor;

    private int mBgItemHeight;
    private int mBgItemTextSize;
    private int mBgItemTextColor;
    private boolean mHasMoving;
    private int mRootViewWidth;
    private int mRootViewHeight;
    /**
     * Time passed to the last saveUpTimeAndSendMsg call; 0 until then.
     */
    private long mActionUpTime;

    /**
     * Fallback root size used when layout_width or layout_height is wrap_content or match_parent,
     * because cell sizes are computed from these values before any measure pass.
     */
    private final int DEFAULT_ROOT_VIEW_WIDTH_VALUE = DisplayUtils.dpToPx(480);
    private final int DEFAULT_ROOT_VIEW_HEIGHT_VALUE = DisplayUtils.dpToPx(60);
    private final int DEFAULT_THUMB_WIDTH_VALUE = DisplayUtils.dpToPx(60);
    private final int DEFALUT_TV_CENTER_WIDTH = DisplayUtils.dpToPx(80);
    private final int DEFALUT_TV_CENTER_HEIGHT = DisplayUtils.dpToPx(30);
    /**
     * 80% of the platform touch slop, read once from the application context when the class is
     * initialized.
     */
    public static final int TOUCH_SLOP_VALUE = (int) (ViewConfiguration.get(CoDriverApplication.getInstance())
            .getScaledTouchSlop() * 0.8f);

    /**
     * Hide delays in milliseconds: the shorter one applies at level 1 when the caller passes
     * isLightOffPark. The longer one also bounds how soon after an up a new down still cancels the
     * pending hide.
     */
    private final int SEEK_BAR_OFF_DISMISS_DELAY_TIME = 800;
    private final int SEEK_BAR_DISMISS_DELAY_TIME = 2000;

    /**
     * Every constructor ends in initView, so all lists, sizes and offsets exist before the first
     * layout.
     */
    public RegulatorSeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public RegulatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RegulatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The parse steps depend on each other's fields. The real-value array must exist before the
     * length check and the level count, and the level count before the cell width. The cell width
     * must exist before the cells, and text cells must set their text size and color before the
     * thumb falls back to them. The thumb comes last and also builds the offset table.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RegulatorSeekBar);

        parseBgItemSpace(attributes);
        parseColorLevelArray(context, attributes);
        parseBgItemResourceArray(context, attributes);
        parseTextLevelArray(context, attributes);
        parseRealLevelArray(context, attributes);
        checkForLenHarmony();
        checkForInitLevelValue(attributes);
        parseRootViewParams(attributes);
        createBgItem(context,attributes);
        createCenterDisplayView(context, attributes);
        createSeekBarThumb(context, attributes);

        // Recycled only after every helper has read from the same TypedArray.
        attributes.recycle();

        // The helper captures only the thumb, pins it vertically and does nothing on release;
        // snapping happens in onCursorUp, called from onTouchEvent.
        mViewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mSeekBarThumb;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps each drag step between the first cell and the corrected last cell, so the
                // thumb never crosses the padding.
                int finalLeft = adjustLeftIfNeeded(left);
                // The level is computed from the thumb's left after this drag step is clamped.
                updateCursorText(finalLeft);
                return finalLeft;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Returning the top padding for every step keeps the thumb moving horizontally
                // only.
                return mRootViewPaddingTop;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                //不需要处理，直接onTouch事件处理
            }
        });

    }

    private void parseBgItemSpace(TypedArray attributes) {
        mNeedBgItemSpace = attributes.getBoolean(R.styleable.RegulatorSeekBar_needItemSpace, false);
        if (mNeedBgItemSpace) {
            mItemSpaceValue = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_itemSpaceWidth,
                    DisplayUtils.dpToPx(5));
        } else {
            mItemSpaceValue = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Ignores the given bounds and positions every child from the stored offsets and heights; the
     * thumb is snapped to mCurLevel on each pass, so a new layout pass discards any unsnapped drag
     * position.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //如果设置了liststring 显示文字条目 否则显示imageview
        layoutBgItems();
        layoutCenterTextView();
        layoutCursorByLevel();
    }

    private void layoutBgItems() {
        if (mTextViewList != null) {
            // Cells are vertically centered: a root height of 120 with a cell height of 80 places
            // them from 20 to 100.
            int startT = (mRootViewHeight - mBgItemHeight) / 2;
            int endB = startT + mBgItemHeight;
            // Loops to mMaxLevel, so the chosen list must hold at least mMaxLevel views; each cell
            // spans mThumbWidth from its offset.
            for (int i = 0; i < mMaxLevel; i++) {
                mTextViewList.get(i).layout(mSparseIntArray.get(i), startT, mSparseIntArray.get(i) + mThumbWidth, endB);
            }
        } else if (mImageViewList != null) {
            int startT = (mRootViewHeight - mBgItemHeight) / 2;
            int endB = startT + mBgItemHeight;
            for (int i = 0; i < mMaxLevel; i++) {
                mImageViewList.get(i).layout(mSparseIntArray.get(i), startT, mSparseIntArray.get(i) + mThumbWidth, endB);
            }
        }
    }

    private void layoutCenterTextView() {
        if (mTvCenter != null) {
            // Fixed 80 by 30dp box centered in the stored root size, not the measured size.
            int tvCL = (mRootViewWidth - DEFALUT_TV_CENTER_WIDTH) / 2;
            int tvCT = (mRootViewHeight - DEFALUT_TV_CENTER_HEIGHT) / 2;
            mTvCenter.layout(tvCL, tvCT, tvCL + DEFALUT_TV_CENTER_WIDTH, tvCT + DEFALUT_TV_CENTER_HEIGHT);
        }
    }

    private void layoutCursorByLevel() {
        // Level 1 reads offset index 0.
        int l = mSparseIntArray.get(mCurLevel - 1);

        // tempGap is the space left after the last cell, which integer division in the width
        // formula or a measured width above mRootViewWidth can leave. Example: getWidth() 963,
        // last offset 764, width 176 and end padding 20 give 3, so the thumb at the last level
        // moves to 767.
        int tempGap = getWidth() - l - mThumbWidth - mRootViewPaddingEnd;
        //最后一个  末端校正，避免末尾有空隙
        if (mCurLevel >= mMaxLevel && tempGap > 0) {
            l = l + tempGap;
        }
        mSeekBarThumb.layout(l, mRootViewPaddingTop, l + mThumbWidth, mRootViewPaddingTop + mThumbHeight);
        // Image cells are preferred when both lists could apply, though createBgItem builds only
        // one.
        List<View> data = null;
        if (mImageViewList != null) {
            data = mImageViewList;
        } else if (mTextViewList != null) {
            data = mTextViewList;
        }
        if (data == null) {
            throw new IllegalArgumentException();
        }

        // Only the cell at mCurLevel - 1 gets the selected style; every other cell is reset, so
        // each call restyles all cells.
        for (int i = 0; i < data.size(); i++) {
            View view = data.get(i);
            if (i == mCurLevel - 1) {
                switchToSelectedState(i, view);
            } else {
                switchToUnselectedState(i, view);
            }
        }
    }

    /**
     * In text mode only the text color changes. In image mode the drawable at i - 1 is used
     * because index 0 of the image list is the off TextView, which takes the TextView branch. The
     * background color is set in both modes.
     */
    private void switchToUnselectedState(int i, View view) {
        if (isNotPairOfSelectedResources()) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
        } else {
            if (mBgUnselectedResourceList != null) {
                ((ImageView) view).setImageResource(mBgUnselectedResourceList.get(i - 1));
            }
        }
        view.setBackgroundColor(getResources().getColor(R.color.regulator_seek_bar_traffic_bg));
    }

    private void switchToSelectedState(int i, View view) {
        if (isNotPairOfSelectedResources()) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.regulator_seek_bar_tomorrow_bg));
        } else {
            ((ImageView) view).setImageResource(mBgSelectedResourceList.get(i - 1));
        }
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * True only in image mode when either drawable list is missing; text mode always styles cells.
     */
    private boolean isNotPairOfSelectedResources() {
        return mTextViewList == null &&
                (mBgSelectedResourceList == null || mBgUnselectedResourceList == null);
    }


    /**
     * Moves the thumb by dx from its current left and clamps it, then updates level, thumb text
     * and listener as a drag step would, without snapping; onCursorUp snaps it.
     */
    public void layoutCursorByOutside(int dx) {
        int finalLeft = mSeekBarThumb.getLeft() + dx;
        finalLeft = adjustLeftIfNeeded(finalLeft);
        mSeekBarThumb.layout(finalLeft, mRootViewPaddingTop, finalLeft + mThumbWidth, mRootViewPaddingTop + mThumbHeight);
        updateCursorText(finalLeft);
    }

    /**
     * Needs an exact match in the ascending real-value array; a value between steps, or an index
     * at or beyond mMaxLevel, leaves the thumb unchanged. Example: with values 16, 16.5, 17 the
     * value 17 finds index 2 and selects level 3.
     */
    public void layoutCursorByRealLevel(float realLevel){
        int temp = Arrays.binarySearch(mRealLevelList,realLevel);
        if(temp < 0 || temp>=mMaxLevel){
            return;
        }
        mInitLevel = temp + 1;
        mCurLevel = mInitLevel;
        layoutCursorByLevel();
        // Runs after the snap so the level is recomputed from the thumb's new left and the thumb
        // text, color, center label and listener follow it.
        updateCursorText(mSeekBarThumb.getLeft());
    }

    /**
     * Reads mCurLevel, so checkForInitLevelValue must already have run; a missing unit becomes an
     * empty suffix, so the label shows the plain float, such as 16.5.
     */
    private void createCenterDisplayView(Context context, TypedArray attributes) {
        boolean showCenterText = attributes.getBoolean(R.styleable.RegulatorSeekBar_showCenterText, false);
        if (showCenterText) {
            // The fallback of 12 is in pixels and is applied below as a raw pixel size.
            int textSize = attributes.getDimensionPixelSize(R.styleable.RegulatorSeekBar_centerTextSize, 12);
            int textColor = attributes.getColor(R.styleable.RegulatorSeekBar_centerTextColor,
                    getResources().getColor(R.color.white));
            mTextUnit = attributes.getString(R.styleable.RegulatorSeekBar_centerTextUnit);
            mTvCenter = new TextView(context);
            LayoutParams params = new LayoutParams(DEFALUT_TV_CENTER_WIDTH, DEFALUT_TV_CENTER_HEIGHT);
            mTvCenter.setLayoutParams(params);
            mTextUnit = TextUtils.isEmpty(mTextUnit) ? "" : mTextUnit;
            String text = mRealLevelList[mCurLevel - 1] + mTextUnit;
            mTvCenter.setText(text);
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTvCenter.setTextColor(textColor);
            mTvCenter.setGravity(Gravity.CENTER);
            addView(mTvCenter);
        }
    }

    private void createSeekBarThumb(Context context, TypedArray attributes) {
        mThumbBarBgColorId = attributes.getColor(R.styleable.RegulatorSeekBar_thumbBgColor, 0);
        Drawable thumbBgDrawable = attributes.getDrawable(R.styleable.RegulatorSeekBar_thumbBgDrawable);
        Drawable thumbDrawableTop = attributes.getDrawable(R.styleable.RegulatorSeekBar_thumbTvDrawableTop);
        mShowThumbText = attributes.getBoolean(R.styleable.RegulatorSeekBar_showThumbText, false);
        // Thumb text color and size fall back to the cell values set in createTextViewBgItem, and
        // to white and 12 pixels when those are 0.
        mThumbTextColor = attributes.getColor(R.styleable.RegulatorSeekBar_thumbTextColor,
                mBgItemTextColor == 0 ? getResources().getColor(R.color.white) : mBgItemTextColor);
        int thumbTextSize = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_thumbTextSize,
                mBgItemTextSize == 0 ? 12 : mBgItemTextSize);
        mSeekBarThumb = new TextView(context);
        int thumbWidth = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_thumb_Width, 0);
        // A custom thumb width replaces mThumbWidth, so the thumb, the level offsets, the
        // background items and the clamp all use it.
        thumbWidth = thumbWidth == 0 ? mThumbWidth : thumbWidth;
        mThumbWidth = thumbWidth;
        mThumbHeight = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_thumbHeight, 0);
        // A thumbHeight of 0 means the content height between top and bottom padding.
        mThumbHeight = mThumbHeight == 0 ? (mRootViewHeight - mRootViewPaddingTop - mRootViewPaddingBottom) : mThumbHeight;

        LayoutParams params = new LayoutParams(thumbWidth, mThumbHeight);
        mSeekBarThumb.setLayoutParams(params);

        if (mTextLevelList != null && mShowThumbText) {
            mSeekBarThumb.setText(mTextLevelList.get(mInitLevel - 1));
            mSeekBarThumb.setTextSize(TypedValue.COMPLEX_UNIT_PX, thumbTextSize);
            mSeekBarThumb.setTextColor(mThumbTextColor);
        }

        // An explicit thumbBgColor wins over the per-level color list, and a thumbBgDrawable then
        // replaces either.
        if (mThumbBarBgColorId != 0) {
            mSeekBarThumb.setBackgroundColor(mThumbBarBgColorId);
        } else if (mColorLevelStartList != null) {
            mSeekBarThumb.setBackgroundColor(mColorLevelStartList.get(mInitLevel - 1));
        }

        if (thumbBgDrawable != null) {
            mSeekBarThumb.setBackground(thumbBgDrawable);
        }

        if (thumbDrawableTop != null) {
            mSeekBarThumb.setCompoundDrawablesWithIntrinsicBounds(null, thumbDrawableTop, null, null);
        }

        mSeekBarThumb.setGravity(Gravity.CENTER);
        addView(mSeekBarThumb);
        //计算出每一个的Level对应的文字起始位置。
        mSparseIntArray = new SparseIntArray(mMaxLevel);
        for (int i = 0; i < mMaxLevel; i++) {
            // Offsets step by cell width plus gap: padding 20, width 176 and gap 10 give 20, 206,
            // 392, 578, 764. They use the final thumb width, so a custom thumb_Width also spaces
            // the cells.
            mSparseIntArray.put(i, mRootViewPaddingStart + (mItemSpaceValue + thumbWidth) * i);
        }
    }

    private void parseSpKey(TypedArray attributes) {
        mSpKey = attributes.getString(R.styleable.RegulatorSeekBar_gearSpKey);
        if (TextUtils.isEmpty(mSpKey)) {
            throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_gearSpKey must be set in XML or code," +
                    "which will be used for storing last gear value!");
        }
        //添加到列表方便检测有没有相同的key，如果有的话说明此key已经被占用了
        if (sSpKeyList.contains(mSpKey)) {
            throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_gearSpKey ->" + mSpKey
                    + " has exits,please choose another key name!");
        }
        sSpKeyList.add(mSpKey);
    }

    /**
     * getLayoutDimension returns the pixel size, or the wrap_content or match_parent constants,
     * which are replaced below by the 480 by 60dp defaults.
     */
    private void parseRootViewParams(TypedArray attributes) {
        mRootViewWidth = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_layout_width, 0);
        mRootViewHeight = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_layout_height, 0);
        mRootViewPaddingStart = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingStart, 0);
        mRootViewPaddingEnd = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingEnd, 0);
        int paddingLeft = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingLeft, 0);
        int paddingRight = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingRight, 0);
        mRootViewPaddingTop = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingTop, 0);
        mRootViewPaddingBottom = attributes.getLayoutDimension(R.styleable.RegulatorSeekBar_android_paddingBottom, 0);

        if (mRootViewWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                || mRootViewWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            //宽度为自适应或者是充满父布局时使用默认宽度
            mRootViewWidth = DEFAULT_ROOT_VIEW_WIDTH_VALUE;
        }
        if (mRootViewHeight == ViewGroup.LayoutParams.WRAP_CONTENT || mRootViewHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            mRootViewHeight = DEFAULT_ROOT_VIEW_HEIGHT_VALUE;
        }
        mRootViewPaddingStart = mRootViewPaddingStart != 0 ? mRootViewPaddingStart : paddingLeft;
        mRootViewPaddingEnd = mRootViewPaddingEnd != 0 ? mRootViewPaddingEnd : paddingRight;
        // Splits the inner width among mMaxLevel cells after removing the gaps, so mMaxLevel must
        // be set first. Example: width 960, padding 20 and 20, 5 levels and gap 10 give (960 - 40
        // - 40) / 5 = 176.
        mThumbWidth = (mRootViewWidth - mRootViewPaddingStart - mRootViewPaddingEnd - (mMaxLevel - 1) * mItemSpaceValue) / mMaxLevel;
        //受限于view的高度
        mThumbHeight = mRootViewHeight - mRootViewPaddingTop - mRootViewPaddingBottom;
    }

    /**
     * The start level is chosen in priority order: a saved level under the gear key if it lies in
     * 1 to mMaxLevel, then the initLevel attribute if in range, then mMaxLevel / 2. Example: 29
     * values with no saved or initial level give 14. A saved 0 counts as none.
     */
    private void checkForInitLevelValue(TypedArray attributes) {
        if (mRealLevelList.length >= DEFAULT_TOTAL_LEVEL) {
            mMaxLevel = DEFAULT_TOTAL_LEVEL;
        } else {
            mMaxLevel = mRealLevelList.length;
        }

        mSpKey = attributes.getString(R.styleable.RegulatorSeekBar_gearSpKey);
        int lastSetLevel = TextUtils.isEmpty(mSpKey) ? 0 : getLastSetLevel();

        if (lastSetLevel > 0 && lastSetLevel <= mMaxLevel) {
            mInitLevel = lastSetLevel;
        } else {
            int initLevel = attributes.getInt(R.styleable.RegulatorSeekBar_initLevel, 0);
            if (initLevel > 0 && initLevel <= mMaxLevel) {
                mInitLevel = initLevel;
            } else {
                mInitLevel = mMaxLevel / 2;
            }
        }
        mCurLevel = mInitLevel;
    }

    /**
     * Text cells take precedence when both a text list and unselected drawables are given; with
     * neither, no cells are made and layoutCursorByLevel later throws.
     */
    private void createBgItem(Context context, TypedArray attributes) {
        mBgItemHeight = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_bgItemHeight, 0);
        // A bgItemHeight of 0 falls back to the padded content height.
        mBgItemHeight = mBgItemHeight == 0 ? (mRootViewHeight - mRootViewPaddingTop - mRootViewPaddingBottom) : mBgItemHeight;
        if (mTextLevelList != null) {
            createTextViewBgItem(context, attributes);
        } else if (mBgUnselectedResourceList != null) {
            createImageViewBgItem(context);
        }
    }

    /**
     * Builds one more cell than there are unselected drawables: index 0 is a TextView showing the
     * close string, and cell k holds drawable k - 1. The off cell's size of 20 uses setTextSize's
     * default scaled-pixel unit.
     */
    private void createImageViewBgItem(Context context) {
        mImageViewList = new ArrayList<>(mBgUnselectedResourceList.size());
        int index = 0;
        for (int i = 0; i < mBgUnselectedResourceList.size() + 1; i++) {
            if (i == 0) {
                mTvOff = new TextView(context);
                LayoutParams params = new LayoutParams(mThumbWidth, mBgItemHeight);
                mTvOff.setLayoutParams(params);
                mTvOff.setText(R.string.close);
                mTvOff.setTextSize(20);
                mTvOff.setBackgroundColor(getResources().getColor(R.color.regulator_bg_item_color));
                mTvOff.setTextColor(getResources().getColor(R.color.white));
                mTvOff.setGravity(Gravity.CENTER);
                mImageViewList.add(mTvOff);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LayoutParams(mThumbWidth, mBgItemHeight));
                imageView.setBackgroundColor(getResources().getColor(R.color.regulator_bg_item_color));
                imageView.setImageResource(mBgUnselectedResourceList.get(index));
                mImageViewList.add(imageView);
                index++;
            }

        }
        // Added in list order, so later cells are drawn above earlier ones.
        for (int i = 0; i < mBgUnselectedResourceList.size() + 1; i++) {
            addView(mImageViewList.get(i));
        }

    }

    /**
     * Also stores the cell text size and color, which createSeekBarThumb uses as thumb defaults.
     */
    private void createTextViewBgItem(Context context, TypedArray attributes) {
        mTextViewList = new ArrayList<>(mTextLevelList.size());
        mShowBgItemText = attributes.getBoolean(R.styleable.RegulatorSeekBar_showBgItemText, false);
        mBgItemTextColor = attributes.getColor(R.styleable.RegulatorSeekBar_bgTextColor,
                getResources().getColor(R.color.white));
        mBgItemTextSize = (int) attributes.getDimension(R.styleable.RegulatorSeekBar_bgTextSize, 12);
        for (int i = 0; i < mTextLevelList.size(); i++) {
            TextView bgItem = new TextView(context);
            bgItem.setLayoutParams(new LayoutParams(mThumbWidth, mBgItemHeight));
            // Color i belongs to cell i; checkForLenHarmony has already required equal lengths.
            if (mColorLevelStartList != null) {
                bgItem.setBackgroundColor(mColorLevelStartList.get(i));
            }
            if (mShowBgItemText) {
                bgItem.setText(mTextLevelList.get(i));
                bgItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBgItemTextSize);
                bgItem.setTextColor(mBgItemTextColor);
                bgItem.setGravity(Gravity.CENTER);
            }
            mTextViewList.add(bgItem);
        }

        for (int i = 0; i < mTextViewList.size(); i++) {
            addView(mTextViewList.get(i));
        }
    }

    /**
     * Compares list sizes after the parse helpers dropped zero entries, so a 0 color in the array
     * shortens its list and triggers the mismatch. With a color list, both the text and real lists
     * must match it; without one, the text and real lists must match each other. The drawable
     * lists are not checked.
     */
    private void checkForLenHarmony() {
        if (mColorLevelStartList != null) {
            if (mTextLevelList != null && mColorLevelStartList.size() != mTextLevelList.size()) {
                throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_colorLevelArray and" +
                        "R.styleable.RegulatorSeekBar_gearTextLevelArray must have the same length!" + mSpKey);
            }
            if (mRealLevelList != null && mColorLevelStartList.size() != mRealLevelList.length) {
                throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_colorLevelArray and" +
                        "R.styleable.RegulatorSeekBar_gearRealLevelArray must have the same length!" + mSpKey);
            }
        } else if (mTextLevelList != null && mRealLevelList != null && mTextLevelList.size() != mRealLevelList.length) {
            throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_gearTextLevelArray and" +
                    "R.styleable.RegulatorSeekBar_gearRealLevelArray must have the same length!" + mSpKey);
        }
    }

    /**
     * Missing or empty strings are kept as empty entries, so text index i still lines up with
     * level i + 1.
     */
    private void parseTextLevelArray(Context context, TypedArray attributes) {
        int textLevelArrayResId = attributes.getResourceId(R.styleable.RegulatorSeekBar_bgTextLevelArray, 0);
        if (textLevelArrayResId != 0) {
            TypedArray textLevelStateList = context.getResources().obtainTypedArray(textLevelArrayResId);
            if (textLevelStateList.length() > 0) {
                mTextLevelList = new ArrayList<>(textLevelStateList.length());
                for (int i = 0; i < textLevelStateList.length(); i++) {
                    String s = textLevelStateList.getString(i);
                    if (TextUtils.isEmpty(s)) {
                        mTextLevelList.add("");
                    } else {
                        mTextLevelList.add(s);
                    }
                }
            }
            textLevelStateList.recycle();
        }
    }

    private void parseBgItemResourceArray(Context ctx, TypedArray attributes) {
        int unselectedResourceArrayId = attributes.getResourceId(R.styleable.RegulatorSeekBar_bgItemUnselectedResourceArray, 0);
        mBgUnselectedResourceList = parseBgItemResByResId(ctx, unselectedResourceArrayId);

        int selectedResourceArrayId = attributes.getResourceId(R.styleable.RegulatorSeekBar_bgItemSelectedResourceArray, 0);
        mBgSelectedResourceList = parseBgItemResByResId(ctx, selectedResourceArrayId);
    }

    /**
     * Returns null for id 0 or an empty array; entries without a resource id are skipped, so the
     * result can be shorter than the array.
     */
    private List<Integer> parseBgItemResByResId(Context ctx, int selectedResourceArrayId) {
        List<Integer> resList = null;
        if (selectedResourceArrayId != 0) {
            TypedArray bgUnselectedArray = ctx.getResources().obtainTypedArray(selectedResourceArrayId);
            if (bgUnselectedArray.length() > 0) {
                resList = new ArrayList<>(bgUnselectedArray.length());
                for (int i = 0; i < bgUnselectedArray.length(); i++) {
                    int bgItemDrawableResId = bgUnselectedArray.getResourceId(i, 0);
                    if (bgItemDrawableResId != 0) {
                        resList.add(bgItemDrawableResId);
                    }
                }
            }
            bgUnselectedArray.recycle();
        }
        return resList;
    }

    private void parseColorLevelArray(Context context, TypedArray attributes) {
        int colorLevelArrayResId = attributes.getResourceId(R.styleable.RegulatorSeekBar_bgColorLevelArray, 0);
        mColorLevelStartList = extractColorLevel(context, colorLevelArrayResId);
    }

    /**
     * Returns null for id 0 or an empty array; entries that read as color 0 are dropped, so later
     * colors shift down one index.
     */
    private List<Integer> extractColorLevel(Context context, int colorLevelArrayResId) {
        List<Integer> colorLevelArray = null;
        if (colorLevelArrayResId != 0) {
            TypedArray colorLevelStateList = context.getResources().obtainTypedArray(colorLevelArrayResId);
            if (colorLevelStateList.length() > 0) {
                colorLevelArray = new ArrayList<>(colorLevelStateList.length());
                for (int i = 0; i < colorLevelStateList.length(); i++) {
                    int color = colorLevelStateList.getColor(i, 0);
                    if (color != 0) {
                        colorLevelArray.add(color);
                    }
                }
            }
            colorLevelStateList.recycle();
        }
        return colorLevelArray;
    }

    /**
     * Builds evenly spaced values from start to end inclusive. Example: start 16, end 30 and gap
     * 0.5 give (14 / 0.5) + 1 = 29 values: 16, 16.5, up to 30. The truncating cast drops a final
     * partial step.
     */
    private void parseRealLevelArray(Context context, TypedArray attributes) {
        float realLevelStart = attributes.getFloat(R.styleable.RegulatorSeekBar_realLevelStart, 0f);
        float realLevelEnd = attributes.getFloat(R.styleable.RegulatorSeekBar_realLevelEnd, 0f);
        float realLevelGap = attributes.getFloat(R.styleable.RegulatorSeekBar_realLevelGap, 0f);

        if (realLevelStart > realLevelEnd) {
            throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_gearRealLevelStart is larger than " +
                    "R.styleable.RegulatorSeekBar_gearRealLevelEnd! " + mSpKey);
        }

        if (realLevelGap < 0) {
            throw new IllegalArgumentException("R.styleable.RegulatorSeekBar_gearRealLevelGap is less than 0 which is not " +
                    "permitted!");
        }

        //计算长度
        int listLen = (int) (Math.abs((realLevelEnd - realLevelStart) / realLevelGap) + 1);
        mRealLevelList = new float[listLen];
        for (int i = 0; i < listLen; i++) {
            // Each value is computed as start + i * gap rather than as a running sum, so float
            // error does not build up along the array.
            mRealLevelList[i] = realLevelStart + i * realLevelGap;
        }
    }

    /**
     * 将left限制在第一个和最后一个条目的位置之间
     */
    private int adjustLeftIfNeeded(int left) {
        // Both bounds come from the offset table, and the right bound gets the same end correction
        // as layoutCursorByLevel, so a drag ends exactly where the last level snaps.
        int firstLeft = mSparseIntArray.get(0);
        int lastLeft = mSparseIntArray.get(mMaxLevel - 1);

        //最后一个  末端校正，避免末尾有空隙
        int tempGap = getWidth() - lastLeft - mThumbWidth - mRootViewPaddingEnd;

        if (tempGap > 0) {
            lastLeft = lastLeft + tempGap;
        }

        if (left < firstLeft) {
            //最左限位处理
            left = firstLeft;
        } else if (left > lastLeft) {
            //最右限位处理
            left = lastLeft;
        }
        return left;
    }

    /**
     * Picks the first level whose cell start plus half a width is at or to the right of the
     * thumb's left. Example: offsets 20, 206, 392 and width 176 (half 88): left 100 gives level 1
     * since 100 <= 108; left 300 fails 294 and passes 480, giving level 3. A left beyond every
     * threshold yields mMaxLevel.
     */
    private int calculateCurrentLevel(int left) {
        //此处计算方法为以中心点位置作为当前level
        int curLevel = 0;
        for (int i = 0; i < mMaxLevel; i++) {
            if (left <= mSparseIntArray.get(i) + mThumbWidth / 2) {
                curLevel = i + 1;
                break;
            }
        }
        if (curLevel <= 0) {
            curLevel = mMaxLevel;
        }
        return curLevel;
    }

    /**
     * Work happens only when the level differs from mLastLevel, so drag steps inside one cell make
     * no text, color or listener calls.
     */
    private void updateCursorText(int left) {
        mCurLevel = calculateCurrentLevel(left);
        if (mCurLevel != mLastLevel) {
            //开启了显示文字的
            if (mTextLevelList != null && mShowThumbText) {
                mSeekBarThumb.setText(mTextLevelList.get(mCurLevel - 1));
            }
            //未设置绑定的颜色但是有颜色列表的
            if (mColorLevelStartList != null && mThumbBarBgColorId == 0) {
                mSeekBarThumb.setBackgroundColor(mColorLevelStartList.get(mCurLevel - 1));
            }
            if(mTvCenter != null){
                String text = mRealLevelList[mCurLevel - 1] + mTextUnit;
                mTvCenter.setText(text);
            }
            if (mOnLevelChangedListener != null) {
                mOnLevelChangedListener.onChanged(mCurLevel);
            }
            mLastLevel = mCurLevel;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to the drag helper, which tracks the gesture state that
        // processTouchEvent later uses.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down centers the thumb under the finger and snaps it to that level, so a tap selects a
        // cell directly; the drag helper then receives the same down and can capture the thumb for
        // dragging.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                //外面滑动事件已经全部被拦截，有子控件的情况不能使用以下方法，需要借助于ViewDragHelper.Callback的getOrderedChildIndex方法进行排序和
                //tryCaptureView 方法中透过view判断。
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb is centered and the level recomputed before layoutCursorByLevel snaps
                // to that level; reversing them would snap to the old level.
                onCursorDownClick(event.getX(), event.getY());
                layoutCursorByLevel();
                // Cancels a pending hide when this touch comes soon after the last up.
                saveDownTimeAndRemoveMsg(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both up and cancel snap and report onFinished, so an interrupted gesture still
                // ends on a whole level.
                onCursorUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否滑动了 然后remove 打开自动消失
                if (!mHasMoving) {
                    int moveX = (int) event.getX();
                    if (Math.abs(moveX - mDownX) >= TOUCH_SLOP_VALUE) {
                        mHasMoving = true;
                    } else {
                        mHasMoving = false;
                    }
                }
                break;
        }
        // Every event, down included, goes on to the drag helper after the local handling;
        // returning true keeps this view receiving the rest of the gesture.
        mViewDragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * Snaps the thumb to mCurLevel, restyles the cells and reports the final level; it also ends a
     * move made with layoutCursorByOutside.
     */
    public void onCursorUp() {
        layoutCursorByLevel();
        if (mOnLevelChangedListener != null) {
            mOnLevelChangedListener.onFinished(mCurLevel);
        }
    }

    private void onCursorDownClick(float x, float y) {
        //校正滚动条中心点位置对准点之处
        adjustCursorCenterPos(x);
        updateCursorText(mSeekBarThumb.getLeft());
    }

    private void adjustCursorCenterPos(float x) {
        // Example: a tap at x 300 with a 176-wide thumb gives left 212, which is then clamped into
        // the cell range.
        int finalLeft = (int) (x - mSeekBarThumb.getWidth() * 0.5f);

        //校正
        finalLeft = adjustLeftIfNeeded(finalLeft);

        mSeekBarThumb.layout(finalLeft, mRootViewPaddingTop, finalLeft + mSeekBarThumb.getWidth(),
                mRootViewPaddingTop + mThumbHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //重置保存的档位
        SharePreferenceUtil.setInt(CoDriverApplication.getContext(), mSpKey, 0);
    }

    public void reset() {
        // Clears the static key list for every instance, not only this one, then cancels this
        // view's pending hide.
        sSpKeyList.clear();
        removeMSg(MSG_HIDE_REGULATOR_SEEK_BAR);
    }

    public int getRootViewHeight() {
        return mRootViewHeight;
    }

    public void saveDownTimeAndRemoveMsg(long downtime){
        // The pending hide is removed only when this down comes within SEEK_BAR_DISMISS_DELAY_TIME
        // of the last recorded up; before any up, mActionUpTime is 0, the gap is large and nothing
        // is removed.
        long timeGap = Math.abs(downtime - mActionUpTime);
        if(timeGap < SEEK_BAR_DISMISS_DELAY_TIME){
            mHandler.removeMessages(MSG_HIDE_REGULATOR_SEEK_BAR);
        }
        if(getVisibility() == VISIBLE){
            mHasMoving = true;
        }
    }

    public void saveUpTimeAndSendMsg(long uptime,boolean isLightOffPark){
        // Records the up time and schedules the hide: 800 ms at level 1 when isLightOffPark is
        // true, 2000 ms otherwise.
        mActionUpTime = uptime;
        if(mCurLevel == 1 && isLightOffPark){
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_REGULATOR_SEEK_BAR, SEEK_BAR_OFF_DISMISS_DELAY_TIME);
        }else{
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_REGULATOR_SEEK_BAR, SEEK_BAR_DISMISS_DELAY_TIME);
        }
        mHasMoving = false;
    }

    public void removeMSg(int msgType){
        mHandler.removeMessages(msgType);
    }


    /**
     * Bound to the main looper, so the hide runs on the UI thread whichever thread schedules it;
     * INVISIBLE keeps the view's space in the layout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_HIDE_REGULATOR_SEEK_BAR){
                setVisibility(View.INVISIBLE);
            }
        }
    };

    public int getCurLevel() {
        return mCurLevel;
    }

    /**
     * Returns the real value of the current level; -1 is returned only if the array is null.
     */
    public float getCurRealLevel(){
        if(mRealLevelList != null){
            return mRealLevelList[mCurLevel-1];
        }
        return -1;
    }

    /**
     * Image mode: level 1 is the off cell. Text mode: off when the level's text equals the close
     * string, ignoring case. Otherwise false.
     */
    public boolean isScrollToOff(){
        if(mTvOff != null && mCurLevel == 1){
            return true;
        }else if(mTextLevelList != null){
            return mTextLevelList.get(mCurLevel - 1).equalsIgnoreCase(getResources().getString(R.string.close));
        }
        return false;
    }

    public float getRealLevelMaxValue(){
        return mRealLevelList[mRealLevelList.length-1];
    }

    /**
     * Returns the int level last announced by updateCursorText, widened to float.
     */
    public float getLastLevel() {
        return mLastLevel;
    }

    /**
     * Only replaces the key read by getLastSetLevel, getSpKey and onDetachedFromWindow; the start
     * level was already chosen during construction.
     */
    public void setSpKey(String key){
        mSpKey = key;
    }
    public String getSpKey(){
        return mSpKey;
    }

    public int getCurLevelColor() {
        if(mColorLevelStartList != null){
            return mColorLevelStartList.get(mCurLevel - 1);
        }
        return 0;
    }

    /**
     * Requires text mode, where mTextLevelList exists.
     */
    public String getCurLevelText(){
        return mTextLevelList.get(mCurLevel - 1);
    }

    public void setOnLevelChangedListener(OnLevelChangedListener listener){
        mOnLevelChangedListener = listener;
    }

    public int getLastSetLevel(){
        // Defaults to 0, which checkForInitLevelValue treats as no saved level.
        return SharePreferenceUtil.getInt(CoDriverApplication.getContext(), mSpKey, 0);
    }

    public String getTvCenterStr(){
        return mTvCenter == null ? "" : mTvCenter.getText().toString();
    }

    /**
     * onChanged fires whenever the computed level changes, during drags, taps and programmatic
     * moves; onFinished fires from onCursorUp with the snapped level. Both pass 1-based levels.
     */
    public interface OnLevelChangedListener{
        void onChanged(int gear);
        void onFinished(int gear);
    }
}
