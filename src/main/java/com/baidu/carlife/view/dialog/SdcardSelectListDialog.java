package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.view.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;

/**
 * The launch's storage choice when several storages exist: one row per storage ("label", "current", "volume"),
 * the row whose "check" is true is checked, and the first button confirms the checked position.
 */
public class SdcardSelectListDialog extends CommonDialog {

    /** The confirm button's callback. */
    public interface OnFirstBtnClickListener extends ClickCallback {
    }

    private final ListView listView;
    private int mCheckedPosition = -1;

    public SdcardSelectListDialog(Context context, final List<HashMap<String, Object>> sdcards) {
        super(context);
        for (int i = 0; i < sdcards.size(); i++) {
            if (Boolean.TRUE.equals(sdcards.get(i).get("check"))) {
                mCheckedPosition = i;
                break;
            }
        }
        listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return sdcards.size();
            }

            @Override
            public Object getItem(int position) {
                return sdcards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : LayoutInflater
                        .from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
                HashMap<String, Object> card = sdcards.get(position);
                row.setText(card.get("label") + "" + card.get("current") + "\n" + card.get("volume"));
                row.setChecked(Boolean.TRUE.equals(card.get("check")));
                return row;
            }
        });
        setTitleText(R.string.alert_sdcard_no_choose).setFirstBtnText(R.string.alert_confirm).diyContent(listView);
    }

    public ListView getListView() {
        return listView;
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public void setmCheckedPosition(int position) {
        mCheckedPosition = position;
    }
}
