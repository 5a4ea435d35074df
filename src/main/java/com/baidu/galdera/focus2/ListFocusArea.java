/*
 * Lets a ListView take part in key-driven focus navigation: the constructor makes this object the
 * list's key listener and applies the skinned row selector. Key events go first to an optional
 * external listener. The two move codes then either step the selection inside the list or hand
 * focus to the neighbouring area once the selection reaches an end. With the system-setting flag
 * on, unconsumed events restyle the last row's logout button to show focus instead of the row
 * selector.
 */
package com.baidu.galdera.focus2;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class ListFocusArea extends FocusItem {

    private ListView mListView;
    private boolean itemsCanFocus; // item是否能够获得焦点
    private boolean isSystemSetting = false;
    public TextView btn_logout;

    private View.OnKeyListener mOnKeyListener;

    public ListFocusArea(ListView listView, int position) {
        super(listView, position);
        this.mListView = listView;
        this.mListView.setOnKeyListener(this);
        resetViewBackground();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // An external listener that returns true consumes the event before any navigation runs.
        if (mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event)) {
            return true;
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // moves the selection down or to the next focus area
                case 300:
                    // While a dialog is shown outside this area, the move is swallowed unless the
                    // focus manager reports it took focus back.
                    if (!isDialogArea() && DialogManager.getInstance().isDialogShown()
                            && !FocusManager.getInstance().requestFocusFromTouchModeChange()) {
                        return true;
                    }
                    // No selection (-1) on an empty adapter also counts as the end, since -1 >= 0
                    // - 1; with 5 rows, position 4 leaves the list and position 2 moves down.
                    if (mListView.getSelectedItemPosition() >= mListView.getAdapter().getCount() - 1) {
                        return super.requestNextFocusArea(mPosition);
                    } else {
                        mView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                        return true;
                    }
                // moves the selection up or to the previous focus area
                case 301:
                    if (!isDialogArea() && DialogManager.getInstance().isDialogShown()
                            && !FocusManager.getInstance().requestFocusFromTouchModeChange()) {
                        return true;
                    }
                    // Both the first row and no selection (-1) pass focus to the previous area.
                    if (mListView.getSelectedItemPosition() <= 0) {
                        return super.requestPreFocusArea(mPosition);
                    } else {
                        mView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                        return true;
                    }
            }
        }
        //系统设置
        if (isSystemSetting) {
            // Key-up events of the move codes also reach this point, so the restyle sees the
            // selection that the key-down already changed.
            refrshSystemSettingUI();
        }
        return super.onKey(v, keyCode, event);
    }

    private void refrshSystemSettingUI() {
        if (mListView == null) {
            return;
        }

        // The >= 0 guard keeps an empty list (count - 1 == -1) from matching the invalid position
        // -1.
        if (mListView.getSelectedItemPosition() >= 0
                && mListView.getSelectedItemPosition() == mListView.getAdapter().getCount() - 1) {
            mListView.setSelector(SkinManager2.getInstance().getDrawable(R.drawable.transparent));
            // The button reference is kept so the else branch can restore its background once the
            // selection leaves the last row.
            btn_logout = (TextView) mListView.getSelectedView().findViewById(R.id.btn_logout);
            btn_logout.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean));
        } else {
            if (btn_logout != null) {
                btn_logout.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.bg_button_public_selector));
            }
            resetViewBackground();
        }
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        this.mOnKeyListener = listener;
    }

    public void selectFirstItem() {
        ((ListView) mView).setSelection(0);
    }

    public void selectItem(int index) {
        ((ListView) mView).setSelection(index);
    }

    public void resetViewBackground() {
        if (mListView != null) {
            Drawable drawable = SkinManager2.getInstance().getDrawable(R.drawable.com_bg_item_selector);
            // The selector stays unchanged when the skin yields no drawable.
            if (drawable != null) {
                mListView.setSelector(drawable);
            }
        }
    }

    public void setItemsCanFocus(boolean itemsCanFocus) {
        this.itemsCanFocus = itemsCanFocus;
    }

    public boolean getItemsCanFocus() {
        return itemsCanFocus;
    }

    public void setSystemSetting(boolean systemSetting) {
        isSystemSetting = systemSetting;
    }
}
