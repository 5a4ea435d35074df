package com.baidu.carlife.view.pinnedheaderlistview;

/** The list position of each section's header, for sections of the given sizes laid out as SectionListAdapter does. */
public class SectionIndexer {
    private final int[] positions;

    public SectionIndexer(String[] sections, int[] counts) {
        positions = new int[sections.length];
        int position = 0;
        for (int i = 0; i < sections.length; i++) {
            positions[i] = position;
            position += (i < counts.length ? counts[i] : 0) + 1;
        }
    }

    /** -1 for a section that does not exist. */
    public int getPositionForSection(int section) {
        return section >= 0 && section < positions.length ? positions[section] : -1;
    }
}
