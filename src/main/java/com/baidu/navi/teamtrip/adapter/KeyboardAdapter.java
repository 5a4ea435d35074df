/*
 * Backs a keypad grid whose cells are drawable resource ids: ten digit keys, a delete key at index
 * 10 and a confirm key at index 11. The delete and confirm keys each switch between an active
 * image and a disabled image. Each cell's height is worked out from the parent's size, the column
 * count and the margins, so the keys fit the panel. The data list is shared with the caller and
 * must hold at least twelve entries.
 */
package com.baidu.navi.teamtrip.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.galdera.R;
import com.baidu.navi.teamtrip.widget.LionKeyboardView;
import com.baidu.navisdk.ui.util.BNStyleManager;

import java.util.ArrayList;

public class KeyboardAdapter extends BaseAdapter {
    private static final String TAG = "LionKeyboard/Adapter";

    /**
     * Drawable ids shown in order; indices 10 and 11 are rewritten by the enable methods.
     */
    private ArrayList<Integer> data;
    /**
     * Column count; it must be above zero because item sizing divides by it.
     */
    private int cols;
    private int verticalMargin;
    private int horizontalMargin;
    private int panelMaxHeight;
    /**
     * Selects the confirm image and is kept so that onUpdateStyle can redraw the same state.
     */
    public boolean enable;
    public boolean mDeleteEnable;
    private LionKeyboardView.ItemClickListener listener;
    private ViewGroup mParent;

    public void setListener(LionKeyboardView.ItemClickListener listener) {
        this.listener = listener;
    }

    public KeyboardAdapter(Context context, int n, int hm, int vm, int panelMaxHeight,
                           ArrayList<Integer> data, LionKeyboardView.ItemClickListener listener) {
        this.horizontalMargin = hm;
        this.verticalMargin = vm;
        this.data = data;
        this.cols = n;
        this.panelMaxHeight = panelMaxHeight;
        this.listener = listener;
    }


    /**
     * 更新键盘
     */
    public void onUpdateStyle(boolean updateAll) {
        data.set(0, R.drawable.ic_lkv_key_1);
        data.set(1, R.drawable.ic_lkv_key_2);
        data.set(2, R.drawable.ic_lkv_key_3);
        data.set(3, R.drawable.ic_lkv_key_4);
        data.set(4, R.drawable.ic_lkv_key_5);
        data.set(5, R.drawable.ic_lkv_key_6);
        data.set(6, R.drawable.ic_lkv_key_7);
        data.set(7, R.drawable.ic_lkv_key_8);
        data.set(8, R.drawable.ic_lkv_key_9);
        data.set(9, R.drawable.ic_lkv_key_0);
        if (mDeleteEnable) {
            data.set(10, R.drawable.ic_lkv_key_cancel);
        } else {
            data.set(10, R.drawable.ic_lkv_key_cancel_disable);
        }
        if (enable) {
            data.set(11, R.drawable.ic_lkv_key_confirm);
        } else {
            data.set(11, R.drawable.ic_lkv_key_confirm_gray);
        }
        notifyDataSetChanged();
    }

    public void confirmEnable(boolean bool) {
        enable = bool;
        if (enable) {
            data.set(11, R.drawable.ic_lkv_key_confirm);
        } else {
            data.set(11, R.drawable.ic_lkv_key_confirm_gray);
        }
        notifyDataSetChanged();

    }

    public void deleteEnable(boolean deleteEnable) {
        this.mDeleteEnable = deleteEnable;
        if (mDeleteEnable) {
            data.set(10, R.drawable.ic_lkv_key_cancel);
        } else {
            data.set(10, R.drawable.ic_lkv_key_cancel_disable);
        }
        notifyDataSetChanged();
    }


    /**
     * Sets the cell height from the column width scaled by 73/172; in landscape it is capped by
     * the row height so every row fits. Example: width 700, 3 columns and margin 20 give
     * (700-40)/3 = 220, then 220*73/172 = 93 by integer division.
     */
    private void adaptItemSize(ViewGroup parent, View view) {
        int itemWidth = (parent.getWidth() - (cols - 1) * horizontalMargin) / cols;

        // Takes the larger of the parent's height and the panel limit, so a parent that is not
        // laid out yet (height 0) still gets a usable height.
        int availableHeight = Math.max(parent.getHeight(), panelMaxHeight);

        itemWidth = itemWidth * 73 / 172;
        int n = data.size() / cols;
        // Rounds the row count up: 12 keys in 3 columns make 4 rows, and 13 keys make 5.
        n = data.size() % cols != 0 ? n + 1 : n;
        int itemHeight = (availableHeight - (n - 1) * verticalMargin) / n;

        Configuration configuration = parent.getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemWidth = Math.min(itemWidth, itemHeight);
        }
        if (view != null) {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // Only the height is set; the width comes from the grid's column layout.
                layoutParams.height = itemWidth;
            }
        }
    }

    public void setPanelMaxHeight(int panelMaxHeight) {
        // Redraws only when the value really changes, which avoids a needless relayout.
        if (panelMaxHeight != this.panelMaxHeight) {
            this.panelMaxHeight = panelMaxHeight;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells are identified only by position; no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_team_keyboard, parent, false);
            holder.llKeyItem = (ViewGroup) itemView.findViewById(R.id.ll_keyboard_item);
            holder.ivKey = (ImageView) itemView.findViewById(R.id.tv_keyboard_item);
            itemView.setTag(holder);
            convertView = itemView;
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Looks up the drawable for the stored id on every bind, so a recycled cell always shows
        // its current key.
        holder.ivKey.setImageDrawable(BNStyleManager.getDrawable(data.get(position)));
        //布局适配
        adaptItemSize(mParent, convertView);
        return convertView;
    }

    class ViewHolder {
        private ViewGroup llKeyItem;
        private ImageView ivKey;
    }
}
