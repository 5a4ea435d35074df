/*
 * Holds one entry's display and sorting data: a title, a pinyin string, a sort key and sort
 * letter, an icon reference and a remark, plus enabled, pinned and hidden flags. startRange and
 * endRange hold MatchSpan objects, each recording an offset and length. This class only stores
 * these objects and never reads them.
 */
package com.baidu.carlife.model;

public class SortEntry
{
    /**
     * Defaults to '#'; the boolean flags default to false, and all strings and ranges default to
     * null.
     */
    public char sortLetter = '#';
    public String title;
    public String pinyin;
    public String sortKey;
    public String icon;
    public String remark;
    /**
     * Both ranges stay null until they are set, so a reader has to check for null before calling
     * isMatched on them.
     */
    public MatchSpan startRange;
    public MatchSpan endRange;
    public boolean enabled;
    public boolean pinned;
    public boolean hidden;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public char getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(char sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public MatchSpan getStartRange() {
        return startRange;
    }

    public void setStartRange(MatchSpan startRange) {
        this.startRange = startRange;
    }

    public MatchSpan getEndRange() {
        return endRange;
    }

    public void setEndRange(MatchSpan endRange) {
        this.endRange = endRange;
    }
}
