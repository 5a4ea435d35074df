package com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around one scrolling content view: pulled down at its top (header shows) past
 * the header's height and released, it refreshes; pulled up at its end (bottom view shows), it
 * loads more unless "no more" is shown. The content slides with half the finger's travel.
 */
public class SimpleRefreshLayout extends FrameLayout {

    public interface OnSimpleRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int DEFAULT_TRIGGER_DP = 60;

    private RefreshHeader header;
    private RefreshBottom bottom;
    private OnSimpleRefreshListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private float offset;
    private boolean dragging;

    public SimpleRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void showNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setHeaderView(RefreshHeader header) {
        if (this.header != null && this.header.getHeaderView() != null) {
            removeView(this.header.getHeaderView());
        }
        this.header = header;
        View v = header == null ? null : header.getHeaderView();
        if (v != null && v.getParent() == null) {
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            v.setVisibility(GONE);
        }
    }

    public void setBottomView(RefreshBottom bottom) {
        if (this.bottom != null && this.bottom.getBottomView() != null) {
            removeView(this.bottom.getBottomView());
        }
        this.bottom = bottom;
        View v = bottom == null ? null : bottom.getBottomView();
        if (v != null && v.getParent() == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.BOTTOM;
            addView(v, lp);
            v.setVisibility(GONE);
        }
    }

    public void setOnSimpleRefreshListener(OnSimpleRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        settle();
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        settle();
    }

    public void release() {
        listener = null;
        header = null;
        bottom = null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getHeaderView()) && (bottom == null || child != bottom.getBottomView())) {
                return child;
            }
        }
        return null;
    }

    private int trigger() {
        View v = header == null ? null : header.getHeaderView();
        int h = v == null ? 0 : v.getHeight();
        return h > 0 ? h : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullDownEnable && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && pullUpEnable && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) / 2;
                if (offset > 0 && header != null) {
                    View v = header.getHeaderView();
                    if (v != null) {
                        v.setVisibility(VISIBLE);
                    }
                    if (offset >= trigger()) {
                        header.onReleaseToRefresh();
                    } else {
                        header.onPullingDown();
                    }
                } else if (offset < 0 && bottom != null) {
                    View v = bottom.getBottomView();
                    if (v != null) {
                        v.setVisibility(VISIBLE);
                    }
                    bottom.onPullingUp();
                }
                View content = content();
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= trigger() && pullDownEnable) {
                    refreshing = true;
                    if (header != null) {
                        header.onRefreshing();
                    }
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (offset < 0 && pullUpEnable && !noMore) {
                    loadingMore = true;
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Back to rest: content in place, header and bottom hidden. */
    private void settle() {
        offset = 0;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).start();
        }
        if (header != null && header.getHeaderView() != null) {
            header.getHeaderView().setVisibility(GONE);
        }
        if (bottom != null && bottom.getBottomView() != null) {
            bottom.getBottomView().setVisibility(GONE);
        }
    }
}
