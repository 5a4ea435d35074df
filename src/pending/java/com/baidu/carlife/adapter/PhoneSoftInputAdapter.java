/*
 * Shows contacts matched against soft-keyboard input, with matched characters colored by
 * ContactSearch.highlightMatches. Each row highlights the title using the contact's start range
 * and the pinyin field using its end range. All calls pass one shared SpannableStringBuilder. The
 * highlight color is read from the skin once, and refreshHighlightColor reads it again.
 * setContacts and setFilter store values without notifying the list.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.base.SkinManager;
import com.baidu.carlife.model.SortEntry;
import com.baidu.galdera.util.ContactSearch;

import java.util.List;

public class PhoneSoftInputAdapter extends BaseAdapter {

    /**
     * A single builder handed to every highlightMatches call instead of allocating one per row.
     */
    private final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

    private LayoutInflater inflater;

    private List<SortEntry> contacts;
    private String filter;
    private String unknownName;
    /**
     * Fixed at construction until refreshHighlightColor runs again.
     */
    private int highlightColor;

    public PhoneSoftInputAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        unknownName = context.getString(R.string.phone_name_unknown);
        highlightColor = SkinManager.getInstance().getColor(
                R.color.cl_other_c_highlight);
    }

    public void setContacts(List<SortEntry> contacts) {
        this.contacts = contacts;
    }

    public void setFilter(String filterString) {
        // Read only by buildHighlight.
        filter = filterString;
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
            view = inflater.inflate(R.layout.phone_softinput_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_phonebook_name);
            holder.numberView = (TextView) view.findViewById(R.id.tv_phonebook_num);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        SortEntry contact = getContact(position);
        // A missing contact leaves a recycled row showing its earlier text.
        if (contact == null) {
            return view;
        }

        // An empty title shows the unknown-name text with no highlight.
        if (TextUtils.isEmpty(contact.title)) {
            holder.nameView.setText(unknownName);
        } else {
            holder.nameView.setText(ContactSearch.highlightMatches(spannableBuilder,
                    contact.getStartRange(), contact.getTitle(), highlightColor));
        }

        holder.numberView.setText(ContactSearch.highlightMatches(spannableBuilder,
                contact.getEndRange(), contact.getPinyin(), highlightColor));

        return view;
    }

    /**
     * Colors num.length() characters starting where filter first occurs in targetString. An empty
     * filter, or one not found, starts at 0. For target "13800", filter "80" and num "80", indexOf
     * returns 2 and the span covers 2 to 4. If the span runs past the text's end, setSpan throws.
     */
    private SpannableString buildHighlight(String targetString, String num) {
        SpannableString ss = new SpannableString(targetString);
        int position = 0;
        if (!TextUtils.isEmpty(filter)) {
            position = targetString.indexOf(filter);
        }
        if (position == -1)
            position = 0;
        ss.setSpan(new ForegroundColorSpan(highlightColor), position,
                position + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Rows already on screen keep the old color until they are rebound.
     */
    public void refreshHighlightColor() {
        highlightColor = SkinManager.getInstance().getColor(
                R.color.cl_other_c_highlight);
    }

    private class ViewHolder {
        TextView nameView;
        TextView numberView;
    }
}
