/*
 * Shows a flat phone-book list from its own copy of contacts, one row per contact with a name, a
 * number, a number type and a divider. Rows reuse a ViewHolder kept in the view tag and are fully
 * rebound each time, including skin text colors read at bind time. Two per-contact flags decide
 * which of name and number is visible, and the divider is dropped on the last row.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.SkinResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述:<b>
 * <li>电话簿adapter
 */
public class PhoneBookAdapter extends BaseAdapter {

    private class ViewHolder {
        TextView nameText;
        TextView numText;
        TextView typeText;
        View divider;
    }

    private List<TelePhonebookModel> contacts = new ArrayList<  TelePhonebookModel>();
    private LayoutInflater inflater;
    /**
     * Placeholder shown when a contact has no name, read once from resources.
     */
    private String unknownName;

    public PhoneBookAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        unknownName = context.getString(R.string.phone_name_unknown);
    }

    /**
     * A null or empty list leaves the previous contacts in place. No change notification is sent,
     * so the caller must refresh the list.
     */
    public void setContacts(List<TelePhonebookModel> contacts) {
        if (ListUtils.isNotEmpty(contacts)) {
            this.contacts.clear();
            this.contacts.addAll(contacts);
        }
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
     * The position must be within 0 to getCount() - 1, since the list is indexed directly.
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
            // Inflating with the parent but without attaching lets the layout's own row parameters
            // apply.
            convertView = inflater.inflate(R.layout.phone_book_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_phonebook_name);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_phonebook_num);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_phonebook_type);
            holder.divider = convertView.findViewById(R.id.cl_line);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        TelePhonebookModel contactItem = getContact(position);
        if (contactItem == null) {
            return convertView;
        }

        //如果是最后一个item不显示line
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(contactItem.name)) {
            //未知
            holder.nameText.setText(unknownName);
        } else {
            holder.nameText.setText(contactItem.name);
        }
        holder.numText.setText(contactItem.num);
        //电话簿显示的号码类型
        holder.typeText.setText(contactItem.uiType);

        //1) 都为false：name大，电话小也不可见；
        //2) next = true, name 大，电话可见；前面为false
        //3) front = true: 名字不可见，电话可见；
        if (!contactItem.uiFront && !contactItem.uiNext) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.GONE);
        }  else if (!contactItem.uiFront && contactItem.uiNext) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
            holder.numText.setVisibility(View.VISIBLE);
        }

        // Colors are set on every bind so rows follow the current skin.
        holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        holder.numText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a2_content));
        holder.typeText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a2_content));


        return convertView;
    }

}
