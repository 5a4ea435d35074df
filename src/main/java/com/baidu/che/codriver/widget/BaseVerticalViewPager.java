package com.baidu.che.codriver.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging core of {@link VerticalViewPager}: shows one page of a PagerAdapter at a time and pages along the x axis
 * of the events it is given (VerticalViewPager hands it its events with x and y swapped, so a vertical drag pages).
 * On release {@link #determineTargetPage} picks the page (by default: a fling past {@link #mFlingDistance} and
 * {@link #mMinimumVelocity}, or a drag past half the width, moves one page); setCurrentItem moves at once.
 */
public class BaseVerticalViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Page events, with the callbacks of androidx's ViewPager.OnPageChangeListener. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private PagerAdapter mAdapter;
    /** The page shown. */
    protected int mCurItem;
    /** The pages within one move of the shown one (the shown page has its object), in position order. */
    protected final ArrayList<ItemInfo> mItems = new ArrayList<>();
    /** A release counts as a fling only past this distance (px) and {@link #mMinimumVelocity} (px/s). */
    protected int mFlingDistance;
    protected int mMinimumVelocity;
    private PageTransformer mPageTransformer;
    private Object mCurObject;
    private final int mTouchSlop;
    private float mDownX;
    private long mDownTime;
    private boolean mDragging;

    public BaseVerticalViewPager(Context context) {
        this(context, null);
    }

    public BaseVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
        mFlingDistance = mTouchSlop;
    }

    static class ItemInfo {
        Object object;
        int position;
    }

    /** Told each shown page with its position relative to the current one (0 = the page fills the pager). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
    }

    /** A data change of the adapter shows the current page anew (the count may have shrunk). */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeCurrentPage();
            mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
            showPage();
        }
    };

    public void setAdapter(PagerAdapter adapter) {
        removeCurrentPage();
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        showPage();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves at once; smoothScroll is taken for the same move. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mCurObject != null) {
            return;
        }
        removeCurrentPage();
        mCurItem = item;
        showPage();
        dispatchSelected(item);
    }

    private int mOffscreenPageLimit = 1;

    /** How many pages beside the shown one the caller wants kept (at least 1, as ViewPager). This pager builds the
     * shown page only, so the value is kept for the callers that read it back. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    private void removeCurrentPage() {
        if (mAdapter != null && mCurObject != null) {
            mAdapter.startUpdate(this);
            mAdapter.destroyItem(this, mCurItem, mCurObject);
            mAdapter.finishUpdate(this);
        }
        mCurObject = null;
    }

    private void showPage() {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        mAdapter.startUpdate(this);
        mCurObject = mAdapter.instantiateItem(this, mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, mCurObject);
        mAdapter.finishUpdate(this);
        mItems.clear();
        for (int i = Math.max(0, mCurItem - 1); i <= Math.min(mAdapter.getCount() - 1, mCurItem + 1); i++) {
            ItemInfo info = new ItemInfo();
            info.position = i;
            info.object = i == mCurItem ? mCurObject : null;
            mItems.add(info);
        }
    }

    /**
     * The page to settle on after a drag: {@code currentPage} is the page at the leading edge and {@code pageOffset}
     * how far (0..1) it is moved out, {@code velocity} px/s and {@code deltaX} px of the drag (negative = towards
     * the next page).
     */
    protected int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
        if (Math.abs(deltaX) > mFlingDistance && Math.abs(velocity) > mMinimumVelocity) {
            return velocity > 0 ? currentPage : currentPage + 1;
        }
        return currentPage + (int) (pageOffset + 0.5f);
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mListener != null) {
            all.add(mListener);
        }
        return all;
    }

    private void dispatchSelected(int item) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(item);
        }
    }

    private void dispatchState(int state) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            if (mPageTransformer != null) {
                mPageTransformer.transformPage(child, 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownTime = ev.getEventTime();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownTime = ev.getEventTime();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    for (OnPageChangeListener l : listeners()) {
                        int w = Math.max(1, getWidth());
                        l.onPageScrolled(mCurItem, Math.min(1f, Math.abs(dx) / w), (int) Math.abs(dx));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    long ms = Math.max(1, ev.getEventTime() - mDownTime);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        float w = Math.max(1, getWidth());
                        // Dragging towards the next page (negative dx) moves the current page out; the other way the
                        // previous page comes in.
                        int current = dx <= 0 ? mCurItem : mCurItem - 1;
                        float offset = dx <= 0 ? -dx / w : 1 - dx / w;
                        int target = determineTargetPage(current, offset, (int) (dx * 1000 / ms), (int) dx);
                        if (target != mCurItem) {
                            setCurrentItem(target);
                        }
                    }
                    dispatchState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dispatchState(SCROLL_STATE_DRAGGING);
    }
}
