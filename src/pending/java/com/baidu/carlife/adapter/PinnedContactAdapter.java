/*
 * Groups contacts under section keys for a pinned-header list, with each key as a header. setData
 * takes the map and orders the keys with A–Z keys first, sorted, then the other keys, sorted. From
 * that order it builds the sorted letter index and the per-section counts passed to
 * PositionIndexer. Group positions are indexes into the ordered keys. getSectionIndexForLetter
 * maps an index-bar letter to a group, and getSectionPosition maps a group to the position that
 * PositionIndexer reports.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.SortEntry;
import com.baidu.carlife.util.BitmapDownloader;
import com.baidu.carlife.util.StyleUtil;
import com.baidu.carlife.view.pinnedheaderlistview.PinnedHeaderBaseAdapter;
import com.baidu.carlife.view.pinnedheaderlistview.PositionIndexer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PinnedContactAdapter extends PinnedHeaderBaseAdapter {

    private LayoutInflater inflater;

    /**
     * Maps each section key to the contacts shown under that header.
     */
    private Map<String, List<SortEntry>> sections = null;

    /**
     * Their order after sortSectionKeys sets every group position.
     */
    private String[] sectionKeys = null;
    private PositionIndexer sectionIndexer = null;
    /**
     * Holds each section's child count in sectionKeys order, not cumulative positions.
     */
    private int[] sectionOffsets = null;
    private String[] indexLetters = null;

    public PinnedContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(Map<String, List<SortEntry>> sections) {
        // A null or empty map is ignored and the previous data stays.
        if (sections == null || sections.size() < 1) {
            return;
        }

        this.sections = sections;
        sectionKeys = new String[this.sections.size()];
        this.sections.keySet().toArray(sectionKeys);
        // The keys must be sorted before the letter index and the counts are built, so that both
        // line up with group positions.
        sortSectionKeys();
        buildIndexLetters();

        sectionOffsets = new int[this.sections.size()];
        for (int i = 0; i < sectionKeys.length; i++) {
            sectionOffsets[i] = getChildrenCount(i);
        }

        sectionIndexer = new PositionIndexer(sectionKeys, sectionOffsets);
    }

    /**
     * Moves keys between "A" and "Z" (string comparison) to the front in place and copies the rest
     * aside. Each part is sorted and the others are appended after the letters. Keys {"#", "B",
     * "A"} become A, B, #.
     */
    private void sortSectionKeys() {
        String[] others = new String[sections.size()];
        int i = 0;
        int az = 0;
        int other = 0;
        for (i = 0; i < sectionKeys.length; i++) {
            if ((sectionKeys[i].compareTo("A") >= 0) && (sectionKeys[i].compareTo("Z") <= 0)) {
                sectionKeys[az] = sectionKeys[i];
                az++;
            } else {
                others[other] = sectionKeys[i];
                other++;
            }
        }
        // Sorts just the first az entries, the letter keys.
        Arrays.sort(sectionKeys, 0, sectionKeys.length - other);
        if (others != null && other > 0) {
            Arrays.sort(others, 0, other);
        }

        // Fills the tail with the sorted non-letter keys, so every key appears exactly once.
        if (az < sectionKeys.length) {
            i = 0;
            while (i < other && i < others.length) {
                sectionKeys[az] = others[i++];
                az++;
            }
        }
    }

    /**
     * Returns -1 before any data is set.
     */
    public int getSectionPosition(int sectionIndex) {
        if (sectionIndexer != null) {
            return sectionIndexer.getPositionForSection(sectionIndex);
        }
        return -1;
    }

    public int getSectionIndexForLetter(String letter) {
        int srcIndex;
        // "#" maps to the number of letter sections, which is the first non-letter group: with A,
        // B, # it returns 2.
        if ("#".equalsIgnoreCase(letter)) {
            srcIndex = indexLetters == null ? 0 : indexLetters.length;
        } else if (indexLetters != null && indexLetters.length > 0) {
            // Letter keys lead sectionKeys, so an index in indexLetters is also a group index.
            srcIndex = Arrays.binarySearch(indexLetters, letter);
        } else {
            try {
                srcIndex = Arrays.binarySearch(sectionKeys, letter);
            } catch (NullPointerException ex) {
                // This is reached only when neither indexLetters nor sectionKeys is set, meaning
                // no data yet.
                return -2;
            }
        }
        // A missing letter becomes its insertion point: searching "B" in A, C, D returns -2, which
        // gives 1, the C section.
        if (srcIndex < 0)
            srcIndex = -srcIndex - 1;
        return srcIndex;
    }

    /**
     * Copies the letter keys in sorted order. When there are none, indexLetters is cleared.
     */
    private void buildIndexLetters() {
        int azCount = 0;
        int index = 0;
        for (int i = 0; i < sectionKeys.length; ++i) {
            if ((sectionKeys[i].compareTo("A") >= 0) && (sectionKeys[i].compareTo("Z") <= 0)) {
                ++azCount;
            }
        }
        if (azCount == 0) {
            indexLetters = null;
            return;
        }

        indexLetters = new String[azCount];
        // Letters sit first after sorting, so they are copied in order and the loop stops once all
        // are found.
        for (int i = 0; index < azCount && i < sectionKeys.length; ++i) {
            if ((sectionKeys[i].compareTo("A") >= 0) && (sectionKeys[i].compareTo("Z") <= 0)) {
                indexLetters[index++] = sectionKeys[i];
            }
        }
    }

    /**
     * Returns null when there is no data or groupPosition is outside the keys.
     */
    private List<SortEntry> getContactsInSection(int groupPosition) {
        if (sections == null || sections.size() < 1) {
            return null;
        }

        if (groupPosition >= 0 && groupPosition < sectionKeys.length) {
            return sections.get(sectionKeys[groupPosition]);
        }

        return null;
    }

    public SortEntry getContact(int groupPosition, int childPosition) {
        List<SortEntry> list = getContactsInSection(groupPosition);
        // A missing or empty section gives null; a childPosition outside a non-empty list throws.
        if (list == null || list.size() < 1) {
            return null;
        }

        return list.get(childPosition);
    }

    @Override
    public int getGroupCount() {
        if (sections == null) {
            return 0;
        } else {
            return sections.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SortEntry> list = getContactsInSection(groupPosition);
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getContact(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView,
            ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.phone_book_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_phonebook_name);
            holder.numberView = (TextView) view.findViewById(R.id.tv_phonebook_num);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        SortEntry contact = getContact(groupPosition, childPosition);
        // A missing contact yields a null view.
        if (contact == null) {
            return null;
        }

        holder.nameView.setText(contact.title);
        holder.numberView.setText(contact.pinyin);
        holder.nameView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
        holder.numberView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a2_content));

        return view;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = inflater.inflate(R.layout.contact_header_item, parent, false);
        } else {
            v = convertView;
        }
        // The header background is reapplied on each bind.
        StyleUtil.getInstance().applyBackgroundColor(v, BitmapDownloader.getColorValue(R.color.cl_bg_a_input));

        // A group index past the keys shows an empty header.
        if (groupPosition < sectionKeys.length) {
            ((TextView) v.findViewById(R.id.section_tv)).setText(String
                    .valueOf(sectionKeys[groupPosition]));
        } else {
            ((TextView) v.findViewById(R.id.section_tv)).setText("");
        }

        return v;
    }

    private class ViewHolder {
        TextView nameView;
        TextView numberView;
    }

}
