/*
 * Shows a list dialog, with or without a title, whose rows come from a caller-supplied adapter and
 * click listener. It is widened and left-padded by the display cutout width. The constructors use
 * listView right after super returns, so they rely on initView having already found the list,
 * title and close views. initFooterView and clearListDivider only store state, which initView
 * applies when it sets up the list. Each show reapplies the skinned background and rebinds the
 * adapter. onInitFocus registers the list as the dialog's only focus area and closes the dialog on
 * a left-key press; onUnInitFocus clears that registration.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.SelectListAdapter;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.BNStyleManager;

public class NaviSettingLeftListDialog extends BaseDialog {
    private BaseAdapter adapter;
    private ListView listView;
    private TextView mTitleTV;
    private View mFooterView;
    /**
     * Set by clearListDivider and read only in initView, which then removes the row divider.
     */
    private boolean listDividerCleared = false;
    private String title;
    /**
     * False only for the adapter-only constructor; hideTitle does nothing unless this is false.
     */
    private boolean titleShown = true;
    private View contentView;
    private ImageButton closeButton;
    private ListFocusArea mFocusListView;

    /**
     * title is a string resource id; if it resolves to an empty string, setTitle ignores it and
     * the stored title stays as it was.
     */
    public NaviSettingLeftListDialog(Context context, int title,
            BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        super(context);
        titleShown = true;
        this.adapter = adapter;

        this.title = context.getString(title);
        setTitle(this.title);

        // Needs listView to be set already by initView; a null listView here would throw.
        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    public NaviSettingLeftListDialog(Context context, BaseAdapter adapter,
            AdapterView.OnItemClickListener listener) {
        super(context);
        // Must be cleared before hideTitle runs, because hideTitle checks it; this variant then
        // hides both the close button and the title text.
        titleShown = false;
        hideTitle();
        this.adapter = adapter;

        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createDialogContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_right_list, null);
        contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        // Swallows clicks so they do not reach the area behind the dialog
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return contentView;
    }
    
    @Override
    public void show(Screen parent) {
        super.show(parent);
        if (contentView != null) {
            contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        }
        // Rebinding the adapter on every show makes the list rebuild its rows from the adapter's
        // current data.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected int getCustomWidth() {
        // The cutout width is used twice, as left padding and as extra width, so the rows keep the
        // base width beside the cutout: a 400px base with a 40px cutout gives 40px of padding and
        // a 440px dialog. contentView must already be inflated.
        int halfNotchHeight = DisplayCutoutUtil.getEffectiveCutoutWidth(getContext());
        contentView.setPadding(halfNotchHeight, 0, 0, 0);
        return mContext.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width) + halfNotchHeight;
    }

    @Override
    protected void initView() {
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        closeButton.setImageDrawable(BNStyleManager.getDrawable(R.drawable.navi_setting_back));
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies the navigator's listener, only if one is
                // registered.
                NaviSettingLeftListDialog.this.dismiss();
                if (BNavigator.getInstance().getListener() != null) {
                    BNavigator.getInstance().getListener()
                            .notifyOtherAction(105,
                                    1, 1, null);
                }
            }
        });

        mTitleTV = (TextView) findViewById(R.id.tv_title);
        mTitleTV.setText(this.title);

        listView = (ListView) findViewById(R.id.lv_content);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        if (null != mFooterView) {
            // The footer is added as non-selectable, so clicks on it are not passed to the item
            // listener; it only appears if initFooterView ran before this.
            listView.addFooterView(mFooterView, null, false);
        }
        if (listDividerCleared) {
            listView.setDivider(null);
        }
    }

    public void setSelected(int position) {
        // Acts only for a SelectListAdapter, then redraws the list so the new mark shows; any
        // other adapter is left untouched.
        if (adapter instanceof SelectListAdapter) {
            ((SelectListAdapter)adapter).setSelected(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored and the current title is kept; before mTitleTV exists,
        // the stored title is what initView shows.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        this.title = title;
        if ((null != mTitleTV)) {
            mTitleTV.setText(this.title);
        }
    }

    private void hideTitle() {
        if (!titleShown) {
            closeButton.setVisibility(View.GONE);
            mTitleTV.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void scrollToSelectedPos(final int position) {
        if (null != listView) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after pending layout. It selects the row before the target
                    // so the target appears second from the top: position 3 selects row 2, and
                    // position 0 stays 0.
                    listView.setSelection((position > 0 ? position - 1 : position));
                }
            });
        }
    }

    public void initFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void clearListDivider() {
        listDividerCleared = true;
    }

    @Override
    public void onInitFocus() {
        // The focus area is built once and reused on later shows; a DPAD-left key-down closes the
        // dialog, and every other event returns false.
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(listView,
                    9);
            mFocusListView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            mFocusListView.setIsDialogArea(true);
        }
        // Replaces any registered dialog focus areas with this single list area.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[] {mFocusListView});
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

}
