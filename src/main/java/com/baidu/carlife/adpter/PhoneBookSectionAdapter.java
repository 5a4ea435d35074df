/*
 * Groups contacts under index keys for a pinned-header list. setData takes a map from key to
 * contacts, orders the keys with A to Z first and all others after, builds a letter-only index,
 * counts each group, and hands the keys and counts to a SectionIndexer. A group position is the
 * key's place in the sorted sections array, so every lookup goes through that array into the map.
 * getPositionForLetter turns a letter into a group position for jumps, and the views render one
 * header per key and one name-and-number row per contact.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.carlife.view.pinnedheaderlistview.SectionIndexer;
import com.baidu.carlife.view.pinnedheaderlistview.SectionListAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述:<b>
 * <li>电话簿索引adapter
 */
public class PhoneBookSectionAdapter extends SectionListAdapter {

    private class ViewHolder {
        TextView nameText;
        TextView numText;
    }

    //key为索引，value为该索引下的联系人列表
    private Map<String, List<TelePhonebookModel>> sectionMap = null;
    private String[] sections = null;
    private SectionIndexer indexer = null;
    private int[] sectionCounts = null;
    private String[] sectionIndexLetters = null;
    private LayoutInflater inflater;

    public PhoneBookSectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty map is ignored, keeping the previous data. The map is kept by reference. The
     * steps must run in this order (copy the keys, sort them, build the letter index, then count),
     * because getChildrenCount resolves groups through the sorted array.
     */
    public void setData(Map<String, List<TelePhonebookModel>> datas) {
        if (datas == null || datas.size() < 1) {
            return;
        }

        sectionMap = datas;

        // 通过key生成 string[] sections
        int count = sectionMap.size();
        sections = new String[count];
        sectionMap.keySet().toArray(sections);    // 获取所有section
        // 按A-Z排序
        sortSections();
        buildLetterIndex();
        sectionCounts = new int[sectionMap.size()];
        for (int i = 0; i < sections.length; i++) {
            sectionCounts[i] = getChildrenCount(i);
        }
        // 得到Indexer索引
        indexer = new SectionIndexer(sections, sectionCounts);
    }

    /**
     * 对分组后的key进行排序，A-Z在前，其余在后
     */
    private void sortSections() {
        // Partitions in place: keys from "A" to "Z" by String comparison are packed to the front
        // as j grows, and the others go to otherString. Each part is sorted and the others are
        // appended after the letters. For keys {"#", "C", "A"}, the letters become [A, C] and the
        // result is [A, C, #].
        String[] otherString = new String[sectionMap.size()];
        int j = 0, i = 0, k = 0;
        for (i = 0; i < sections.length; i++) {
            if (sections[i].compareTo("A") >= 0 && sections[i].compareTo("Z") <= 0) {
                sections[j] = sections[i];
                j++;
            } else {
                otherString[k] = sections[i];
                k++;
            }

        }
        // Here sections.length - k equals j, so only the packed letter prefix is sorted. The tail
        // still holds old entries until the loop below overwrites them.
        Arrays.sort(sections, 0, sections.length - k);
        if (k > 0) {
            Arrays.sort(otherString, 0, k);
        }
        if (j < sections.length) {
            i = 0;
            while (i < k) {
                if (i < otherString.length) {
                    sections[j] = otherString[i];
                }
                i++;
                j++;
            }
        }
    }

    /**
     * Returns -1 until setData has built the indexer.
     */
    public int getPositionForSection(int section) {
        if (indexer != null) {
            return indexer.getPositionForSection(section);
        }
        return -1;
    }

    /**
     * Returns a group position. An exact match gives its index and a missing letter gives the
     * insertion point, so letters [A, C, F] and "B" give 1, the C group. "#" gives the count of
     * letter groups, which is where the non-letter groups start. With no letter groups it searches
     * the full sections array, and it returns -2 if sections was never set.
     */
    public int getPositionForLetter(String letter) {
        int index = 0;
        if ("#".equalsIgnoreCase(letter)) {
            index = sectionIndexLetters == null ? 0 : sectionIndexLetters.length;

        } else {
            if (sectionIndexLetters != null && sectionIndexLetters.length > 0) {
                index = Arrays.binarySearch(sectionIndexLetters, letter);
            } else {
                try {
                    index = Arrays.binarySearch(sections, letter);
                } catch (NullPointerException e) {
                    return -2;
                }
            }
        }
        return index < 0 ? (-index - 1) : index;
    }

    /**
     * Relies on sorted sections, so the letters are ascending for binarySearch. With no letter
     * sections it clears the letter index and returns.
     */
    private void buildLetterIndex() {
        int j = 0;
        int count = 0;
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].compareTo("A") >= 0 && sections[i].compareTo("Z") <= 0) {
                count++;
            }
        }
        if (count == 0) {
            sectionIndexLetters = null;
            return;
        }
        sectionIndexLetters = new String[count];
        // Can stop once count letters are copied, because the letters sit at the front of the
        // sorted sections.
        for (int i = 0; j < count && i < sections.length; i++) {
            if (sections[i].compareTo("A") >= 0 && sections[i].compareTo("Z") <= 0) {
                sectionIndexLetters[j] = sections[i];
                j++;
            }
        }
    }

    /**
     * 获取某个组别的所有成员
     *
     * @param groupPosition 分组索引
     * @return 该分组的成员，没有时为null
     */
    private List<TelePhonebookModel> getSectionItems(int groupPosition) {
        if (sectionMap == null || sectionMap.size() < 1) {
            return null;
        }

        // Out-of-range group positions return null rather than throwing.
        if (groupPosition < 0 || groupPosition >= sections.length) {
            return null;
        }

        return sectionMap.get(sections[groupPosition]);
    }

    /**
     * 获取二维list中的成员
     *
     * @param groupPosition 分组索引
     * @param childPosition 成员在分组中的索引
     * @return 成员，没有时为null
     */
    public TelePhonebookModel getContactItem(int groupPosition, int childPosition) {
        List<TelePhonebookModel> list = getSectionItems(groupPosition);
        if (list == null || list.size() < 1) {
            return null;
        }

        // childPosition is not range-checked, so it must be below the group's size.
        return list.get(childPosition);
    }

    @Override
    public int getGroupCount() {
        if (sectionMap == null) {
            return 0;
        }
        return sectionMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TelePhonebookModel> list = getSectionItems(groupPosition);
        if (list != null)
            return list.size();

        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getContactItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_book_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_phonebook_name);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_phonebook_num);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        TelePhonebookModel contactItem = getContactItem(groupPosition, childPosition);
        // Returns null, not the recycled view, when no contact exists at that position.
        if (contactItem == null) {
            return null;
        }
        holder.nameText.setText(contactItem.name);
        holder.numText.setText(contactItem.num);

        holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        holder.numText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a2_content));
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_header_item, parent, false);
        }

        // The header background is reapplied on every bind so it follows the current skin.
        DensityUtil.getInstance().setBackgroundImage(convertView, SkinResourceHelper.getDrawable(R.color.cl_bg_a_input));

        // A group position past the sections array shows an empty header.
        if (groupPosition < sections.length) {
            ((TextView) convertView.findViewById(R.id.section_tv))
                    .setText(String.valueOf(sections[groupPosition]));
        } else {
            ((TextView) convertView.findViewById(R.id.section_tv)).setText("");
        }
        return convertView;
    }
}
