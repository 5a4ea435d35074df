/*
 * Binds contact SortEntry objects to phone book rows with a name, a second text, a type and a
 * divider. getView reuses rows through a ViewHolder. Row visibility depends on each contact's
 * pinned and hidden flags, and the last row hides its divider. setContacts stores the list without
 * notifying, so callers must call notifyDataSetChanged.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.SortEntry;
import com.baidu.carlife.util.BitmapDownloader;

import java.util.List;

public class PhoneBookAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<SortEntry> contacts;
    private String unknownName;

    public PhoneBookAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Fallback text used for contacts with an empty title.
        unknownName = context.getString(R.string.phone_name_unknown);
    }

    public void setContacts(List<SortEntry> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        if (contacts == null) {
            return 0;
        } else {
            return contacts.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * Returns null only when no list has been set. Otherwise List.get is used, so a position
     * outside the list throws.
     */
    public SortEntry getContact(int position) {
        if (contacts == null) {
            return null;
        } else {
            return contacts.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.phone_book_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_phonebook_name);
            holder.numberView = (TextView) view.findViewById(R.id.tv_phonebook_num);
            holder.typeView = (TextView) view.findViewById(R.id.tv_phonebook_type);
            holder.divider = view.findViewById(R.id.cl_line);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        SortEntry contact = getContact(position);
        // Returns the view without rebinding, so a recycled row keeps whatever it last showed.
        if (contact == null) {
            return view;
        }
        // Only the final row drops its divider; with 5 contacts, position 4 gets GONE.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(contact.title)) {
            holder.nameView.setText(unknownName);
        } else {
            holder.nameView.setText(contact.title);
        }
        // The number view shows the pinyin field and the type view shows remark.
        holder.numberView.setText(contact.pinyin);
        holder.typeView.setText(contact.remark);
        // Neither flag set gives a visible name and a GONE number. Hidden only gives both views
        // visible. Pinned, with or without hidden, gives an INVISIBLE name and a visible number.
        if (contact.pinned || contact.hidden) {
            if (!contact.pinned && contact.hidden) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.numberView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setVisibility(View.INVISIBLE);
                holder.numberView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.GONE);
        }

        // Colors are reapplied on every bind so rows follow the current color values.
        holder.nameView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
        holder.numberView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a2_content));
        holder.typeView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a2_content));

        return view;
    }

    private class ViewHolder {
        TextView nameView;
        TextView numberView;
        TextView typeView;
        View divider;
    }

}
