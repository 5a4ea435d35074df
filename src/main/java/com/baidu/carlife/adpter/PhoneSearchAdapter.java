/*
 * Lists contact search results from its own copy of the results, one row per contact with a name
 * and a number. Each bind passes the contact's name and number match info to
 * ContactSearch.highlightMatch, together with one reused SpannableStringBuilder and the highlight
 * color. The color is read from the skin at construction and is refreshed only by updateView.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.util.ContactSearch;
import com.baidu.galdera.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneSearchAdapter extends BaseAdapter {

    private class ViewHolder {
        TextView nameText;
        TextView numText;
    }

    private List<TelePhonebookModel> contacts = new ArrayList<  TelePhonebookModel>();
    private LayoutInflater inflater;
    private String unknownName;
    private int mColor;
    /**
     * One builder shared by every bind instead of a new one per row.
     */
    private final SpannableStringBuilder highlightBuilder = new SpannableStringBuilder();

    public PhoneSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        unknownName = context.getString(R.string.phone_name_unknown);
        mColor = SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight);
    }

    /**
     * A null or empty result list keeps the previous rows, and no change notification is sent.
     */
    public void setContacts(List<TelePhonebookModel> contacts) {
        if (ListUtils.isNotEmpty(contacts)) {
            this.contacts.clear();
            this.contacts.addAll(contacts);
        }
    }

    private String input;
    public void setInput(String input) {
        this.input = input;
    }

    @Override
    public int getCount() {
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * The position must be within the list bounds, since it indexes the list directly.
     */
    public TelePhonebookModel getContact(int position) {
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
        if (convertView == null) {
            // Uses the soft-input row layout, and the holder tag saves the two view lookups on
            // recycled rows.
            convertView = inflater.inflate(R.layout.phone_softinput_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_phonebook_name);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_phonebook_num);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        TelePhonebookModel contactItem = getContact(position);
        if (contactItem == null) {
            return convertView;
        }

        // A nameless contact shows the placeholder without highlighting, while the number always
        // goes through highlightMatch.
        if (TextUtils.isEmpty(contactItem.name)) {
            //未知
            holder.nameText.setText(unknownName);
        } else {
            holder.nameText.setText(ContactSearch.highlightMatch(highlightBuilder,
                    contactItem.getNameMatchInfo(), contactItem.getName(), mColor));
        }

        holder.numText.setText(ContactSearch.highlightMatch(highlightBuilder,
                contactItem.getPhoneNumberMatchInfo(), contactItem.getNum(), mColor));

        return convertView;
    }

    private SpannableString highlight(String content, String input) {
        SpannableString highlightTextString = new SpannableString(content);
        int index = 0;
        if (!TextUtils.isEmpty(this.input)) {
            index = content.indexOf(this.input);
        }
        index = (index == -1 ? 0 : index);
        highlightTextString.setSpan(new ForegroundColorSpan(mColor), index, index + input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return highlightTextString;
    }

    /**
     * Re-reads the skin highlight color for later binds. Rows already on screen keep their old
     * color until they are rebound.
     */
    public void updateView() {
        mColor = SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight);
    }
}
