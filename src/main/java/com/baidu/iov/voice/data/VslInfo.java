/*
 * Describes a voice item by id and type with optional label, text, value, index-range, range and
 * content parts. The setters create IndexRange or Range on first use, so callers can set fields
 * one at a time without building the nested object.
 */
package com.baidu.iov.voice.data;

public class VslInfo {
    public static class Content{
        public String content;
    }

    public static class TextInfo{
        public String text;

    }

    public static class LabelInfo{
        public String label;
    }
    public static class ValueInfo{
        public int value;
        public String key;
    }
    public static class IndexRange{
        public int index;
        public int rangeStart;
        public int rangeEnd;
    }

    public static class Range{
        public int from;
        public int to;
        public String key;
    }

    public String id;
    public String type;
    public LabelInfo labelInfo;
    public TextInfo textInfo;
    public ValueInfo valueInfo;
    public IndexRange indexRange;
    public Range range;
    public Content content;


    /**
     * A fresh IndexRange has index, rangeStart and rangeEnd at 0, so setting only the index leaves
     * both bounds at 0.
     */
    public void setIndex(int index) {
        if (indexRange == null) {
            indexRange = new IndexRange();
        }
        indexRange.index = index;
    }

    public void setRangeStart(int index) {
        if (indexRange == null) {
            indexRange = new IndexRange();
        }
        indexRange.rangeStart = index;
    }

    public void setRangeEnd(int index) {
        if (indexRange == null) {
            indexRange = new IndexRange();
        }
        indexRange.rangeEnd = index;
    }

    /**
     * Likewise a new Range starts with from and to at 0 and key null.
     */
    public void setFrom(int from) {
        if (range == null) {
            range = new Range();
        }
        range.from = from;
    }

    public void setTo(int to) {
        if (range == null) {
            range = new Range();
        }
        range.to = to;
    }
}
