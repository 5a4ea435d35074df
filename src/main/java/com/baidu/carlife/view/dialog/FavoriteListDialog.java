package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.view.dialog.BaseDialog;

/**
 * A list of choices for an item of a page (the item at the given position); a row click dismisses the dialog and
 * reports the row. Its callers open type 4, where a picture comes from: 0 camera, 1 gallery.
 */
public class FavoriteListDialog extends BaseDialog {

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemShare(int position);

        void onItemRename(int position);

        void onItemDelete(int position);

        void onItemLongClick(int position);
    }

    public interface FavoriteListListener {
        void onItemClick(int itemType);

        void onItemLongClick(int position);

        void onItemEdit(int itemType);

        void onItemDelete(int itemType);

        void onOptionSelected(int itemType);
    }

    private ListView listView;

    public FavoriteListDialog(Context context, int type, int position, final OnItemActionListener listener) {
        super(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.feedback_pic_source)) {
            @Override
            public View getView(int row, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(row, convertView, parent);
                text.setTextColor(Color.WHITE);
                return text;
            }
        });
        listView.setOnItemClickListener((parent, view, row, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(row);
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    protected View createDialogContentView() {
        listView = new ListView(mContext);
        listView.setBackgroundColor(Color.DKGRAY);
        return listView;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onInitFocus() {
    }
}
