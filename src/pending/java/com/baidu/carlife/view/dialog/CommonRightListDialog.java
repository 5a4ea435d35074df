/*
 * A side list dialog that shows adapter items with an optional title, a scroll bar and D-pad
 * focus. Both constructors attach the adapter and item-click listener to the list and enable
 * cancel on outside touch; the constructor without a title id hides the title. show re-links the
 * scroll bar when CustomManager is enabled and applies the skinned background. Focus init
 * registers a list focus area, where a left key press dismisses, and a scroll-bar area with
 * FocusManager, then focuses the list; uninit clears them.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.SelectListAdapter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

/**
 * [右侧滑动列表弹框]
 */
public class CommonRightListDialog extends BaseDialog {

    private TextView mTitleTV;
    private ListScrollBar mListScrollBar;
    private ListFocusArea mFocusListView;
    private FocusScrollBar mFocusScrollBar;
    private String title;
    private BaseAdapter adapter;
    private ListView listView;
    private View mFooterView;
    /**
     * Set by clearListDivider and read only in initView.
     */
    private boolean dividerCleared = false;
    /**
     * Read by hideTitle; false only for the constructor without a title id.
     */
    private boolean hasTitle = true;

    public CommonRightListDialog(Context context, int title, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        super(context);
        hasTitle = true;
        this.adapter = adapter;
        // The title arrives as a string resource id and is resolved here. listView is used right
        // after super(context), so these constructors rely on the views having been looked up by
        // then.
        this.title = context.getString(title);
        setTitle(this.title);
        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    public CommonRightListDialog(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        super(context);
        // Must be set before hideTitle, which checks it before hiding the title view.
        hasTitle = false;
        hideTitle();
        this.adapter = adapter;
        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createDialogContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_right_list, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空的点击事件，消费内容区域的点击
            }
        });
        return contentView;
    }

    @Override
    public void show(Screen nowScreen) {
        super.show(nowScreen);
        if (CustomManager.getInstance().isEnabled()) {
            // When CustomManager is enabled, the scroll bar is linked to the list again on each
            // show, on top of the link made in initView.
            mListScrollBar.setListView(listView);
        }
        mContentView.setBackground(getDrawableBySkin(R.drawable.com_shape_dialog_bg));
    }

    @Override
    protected int getCustomWidth() {
        // The width comes from one of two dimension resources, picked by whether DisplayUtil
        // reports a big screen.
        if (DisplayUtil.isBigScreen()) {
            return mContext.getResources().getDimensionPixelSize(R.dimen.common_menu_right_big_screen_width);
        } else {
            return mContext.getResources().getDimensionPixelSize(R.dimen.common_menu_right_width);
        }
    }

    @Override
    protected void initView() {
        mTitleTV = (TextView) findViewById(R.id.tv_title);
        mTitleTV.setText(title);
        listView = (ListView) findViewById(R.id.menu_content_list_view);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);
        mListScrollBar.setListView(listView);
        // The footer is added with null data and isSelectable false, so it is not treated as a
        // selectable list item.
        if (mFooterView != null) {
            listView.addFooterView(mFooterView, null, false);
        }
        if (dividerCleared) {
            // initView is the only place footer and divider settings are applied, so
            // initFooterView and clearListDivider take effect only if called before it runs.
            listView.setDivider(null);
        }
    }

    public void updateItemSelector() {
        if (listView != null) {
            listView.setSelector(getDrawableBySkin(R.drawable.com_bg_item_selector));
        }
    }

    public void setSelected(int position) {
        // Selection is forwarded only to a SelectListAdapter; for any other adapter the call does
        // nothing.
        if (adapter instanceof SelectListAdapter) {
            ((SelectListAdapter) adapter).setSelected(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String newTitle) {
        // A null or empty title is ignored, keeping the previous one.
        if (TextUtils.isEmpty(newTitle)) {
            return;
        }
        title = newTitle;
        // Before initView the title view is null; the stored title is then applied by initView.
        if (mTitleTV != null) {
            mTitleTV.setText(title);
        }
    }

    private void hideTitle() {
        if (!hasTitle) {
            mTitleTV.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void scrollToSelectedPos(final int position) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // This runs later on the list's message queue, and it selects the row one
                    // above the requested one so that the row has context above it; for example, 5
                    // selects row 4, while 0 stays at 0.
                    listView.setSelection(position > 0 ? position - 1 :position);
                }
            });
        }
    }

    /**
     * Only stores the view; initView adds it to the list.
     */
    public void initFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void clearListDivider() {
        dividerCleared = true;
    }

    @Override
    public void onInitFocus() {
        // The list focus area and its key listener are created once and reused on later focus
        // inits.
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(listView, 9);
            mFocusListView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Only the ACTION_DOWN of DPAD_LEFT dismisses, and it is consumed by returning
                    // true; every other key is passed on by returning false.
                    if(event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            mFocusListView.setIsDialogArea(true);
        }
        // When CustomManager is not enabled, mFocusScrollBar stays null and is passed as null in
        // the focus area array below.
        if(CustomManager.getInstance().isEnabled() && mFocusScrollBar == null)
        {
            mFocusScrollBar = new FocusScrollBar(mListScrollBar, 10);
        }
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{mFocusListView, mFocusScrollBar});
        FocusManager.getInstance().requestFocus(mFocusListView);
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }
}
