/*
 * Adds an optional trailing "load more" footer row to a list whose data rows come from subclasses
 * through getItemCount and getItemView. setStatus sets the footer's sub-views and the hasMore
 * flag, and hasMore decides whether getCount adds one extra position, which getItemViewType then
 * reports as the footer. Callers drive the footer by calling setStatus, and trigger the registered
 * listener through loadMore.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;

public abstract class LoadMoreAdapter extends BaseAdapter {
    /**
     * 加载更多状态
     */
    public static final int STATUS_GONE = 0;
    /**
     * Status values accepted by setStatus: footer hidden, tappable button shown, or progress view
     * shown.
     */
    public static final int STATUS_LOADMORE_BTN = 1;
    public static final int STATUS_LOADING = 2;

    /**
     * View types returned by getItemViewType; getViewTypeCount reports both.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOAD_MORE = 1;

    private OnLoadMoreListener loadMoreListener;
    /**
     * One footer view, inflated once and returned for every footer position.
     */
    protected View mRootView;
    // “加载更多”按钮
    private TextView loadMoreButton;
    private View loadingView;
    protected Context mContext;
    // 加载更多的状态默认为 0
    private int mState = STATUS_GONE;
    // 是否有更多
    private boolean hasMore = false;

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public LoadMoreAdapter(Context context) {
        mContext = context;
        // The footer is inflated without a parent, so it is built once per adapter and shared.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.listview_load_more, null);
        loadMoreButton = (TextView) mRootView.findViewById(R.id.btn_load_more);
        loadingView = mRootView.findViewById(R.id.view_loading);
    }

    public int getState() {
        return mState;
    }

    @Override
    public int getCount() {
        int count = 0;
        // With more data, one extra position is appended for the footer. For example, 5 items with
        // hasMore give a count of 6.
        if (hasMore) {
            count = getItemCount() + 1;
        } else {
            count = getItemCount();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
        case TYPE_ITEM:
            convertView = getItemView(position, convertView, parent);
            break;
        case TYPE_LOAD_MORE:
            // The cached footer is returned as is, and convertView is ignored for this type.
            convertView = mRootView;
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
            return TYPE_ITEM;
        }
        // Only the last position is the footer. With 5 items and hasMore, positions 0–4 are items
        // and position 5 is the footer.
        if (position < getCount() - 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD_MORE;
        }
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public Object getItem(int position) {
        // Rows carry no data objects or ids here; subclasses bind their rows in getItemView.
        return null;
    }

    public abstract int getItemCount();

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 设置load more的状态
    public void setStatus(int status) {
        mState = status;
        // Each status sets the footer's visibility and the hasMore flag together. Through
        // setHasMore, each case also refreshes the list. Unknown values change mState but leave
        // the views untouched.
        switch (status) {
        case STATUS_GONE:
            mRootView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            // Hiding the footer also removes its row from getCount.
            setHasMore(false);
            break;

        case STATUS_LOADMORE_BTN:
            mRootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.VISIBLE);
            setHasMore(true);
            break;
        case STATUS_LOADING:
            mRootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadMoreButton.setVisibility(View.GONE);
            setHasMore(true);
            break;
        default:
            break;
        }
    }

    /**
     * 设置是否有更多
     * 
     * @param more true 显示 加载更多
     */
    public void setHasMore(boolean more) {
        hasMore = more;
        // Refreshing is needed because hasMore changes getCount and the view type of the last
        // position.
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * 设置监听器
     * 
     * @param listener
     */
    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void loadMore() {
        // Does nothing when no listener has been set.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

}
