/*
 * Adds an optional footer row to a list adapter. Subclasses supply the content rows through
 * getDataCount and getItemView, and this class appends one extra row holding a shared footer view
 * while hasMore is true. The footer shows either a load-more button or a loading indicator,
 * depending on the state set through setState. STATE_HIDDEN also clears hasMore and refreshes the
 * list. notifyLoadMore only forwards to the registered listener, so changing the state around a
 * load is left to the caller.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;

public abstract class LoadMoreAdapter extends BaseAdapter {

    /**
     * 不显示
     */
    public static final int STATE_HIDDEN = 0;

    /**
     * 显示加载更多按钮
     */
    public static final int STATE_BUTTON = 1;

    /**
     * 显示正在加载
     */
    public static final int STATE_LOADING = 2;

    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_FOOTER = 1;

    private LoadMoreListener loadMoreListener;
    /**
     * Only setState writes this. It drives which footer children are visible, while whether the
     * footer row is in the list at all depends on hasMore.
     */
    private int state = STATE_HIDDEN;
    private boolean hasMore = false;

    protected View footerView;
    protected Context context;
    private TextView loadMoreButton;
    private View loadingView;

    public LoadMoreAdapter(Context context) {
        this.context = context;
        // Inflated once and returned for every footer position, so the footer is never rebuilt
        // from convertView.
        footerView = LayoutInflater.from(this.context).inflate(R.layout.listview_load_more, null);
        loadMoreButton = (TextView) footerView.findViewById(R.id.btn_load_more);
        loadingView = footerView.findViewById(R.id.view_loading);
    }

    /**
     * 获取状态
     *
     * @return 状态类型
     */
    public int getState() {
        return state;
    }

    /**
     * 数据总量
     */
    public abstract int getDataCount();

    @Override
    public int getCount() {
        // Example: 10 data items with hasMore true give 11 rows, the last being the footer.
        return hasMore ? getDataCount() + 1 : getDataCount();
    }

    /**
     * 获取内容项
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_CONTENT:
                convertView = getItemView(position, convertView, parent);
                break;
            case ITEM_TYPE_FOOTER:
                convertView = footerView;
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasMore) {
            return ITEM_TYPE_CONTENT;
        }

        // With 10 data items and hasMore true, getCount is 11, so positions 0 to 9 are content and
        // position 10 is the footer.
        return (position < getCount() - 1) ? ITEM_TYPE_CONTENT : ITEM_TYPE_FOOTER;
    }

    /**
     * 设置状态
     *
     * @param state 状态类型
     */
    public void setState(int state) {
        // Only STATE_HIDDEN changes hasMore and refreshes the list. The other states only toggle
        // visibility, so the footer row appears only if setHasMore(true) was called. A value
        // outside the three constants is stored but changes no view.
        this.state = state;
        switch (state) {
            case STATE_HIDDEN:
                footerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.GONE);
                hasMore = false;
                notifyDataSetChanged();
                break;
            case STATE_BUTTON:
                footerView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                footerView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadMoreButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * 加载更多的回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * 设置加载更多的回调
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 通知底层UI在点击"加载更多"后，开始加载更多数据
     */
    public void notifyLoadMore() {
        // Does nothing when no listener is set, and the adapter's state is not changed here.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
