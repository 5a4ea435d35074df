/*
 * Dialog anchored at the bottom of the screen that holds the share menu. It keeps a cancel
 * listener and an item-click listener set by the caller, and fills a ShareMenuAdapter with two
 * share entries.
 */
package com.baidu.iov.aiapps.share.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapps.share.R;

import java.util.ArrayList;
import java.util.List;

public class ShareMenu extends AbsDialog {
    private TextView mCancelBtn;
    private RecyclerView mRecyclerView;
    private MenuCancelListener cancelListener;
    /**
     * Both listeners are only stored by the setters below; the setters do not pass them on to the
     * adapter.
     */
    private ShareMenuAdapter.ItemClickListener shareClickListener;
    private ShareMenuAdapter adapter;

    public ShareMenu(@NonNull Context context) {
        super(context, R.style.dialog, Gravity.BOTTOM, -1, -2);
    }

    public void setMenuCancelListener(MenuCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setShareMenuClickListener(ShareMenuAdapter.ItemClickListener listener) {
        this.shareClickListener = listener;
    }

    /**
     * Builds the entries in display order, friend first and then timeline, and replaces the
     * adapter's data, so adapter must already be assigned.
     */
    private void populateShareItems() {
        List<ShareItem> list = new ArrayList<>();
        list.add(new ShareItem(ShareItem.ID_SECOND, R.drawable.ic_share_weixin_friend, R.string.share_wx_friend));
        list.add(new ShareItem(ShareItem.ID_THIRD, R.drawable.ic_share_weixin_timeline, R.string.share_wx_timeline));
        adapter.setShareItem(list);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void init(View parent) {
    }

    /**
     * Single-method callback held in cancelListener.
     */
    public interface MenuCancelListener {
        void onCancel();
    }
}
