package com.baidu.galdera.model;

/**
 * Where a T9 search input matched a text: the first matched character and how many follow, and the next matched
 * segment of the same text (null at the end). A match that found nothing has start -1 and length 0.
 */
public class T9MatchInfo {
    public static final T9MatchInfo NOT_FOUND = new T9MatchInfo(-1, 0, null);

    private final int start;
    private final int length;
    private final T9MatchInfo next;

    public T9MatchInfo(int start, int length, T9MatchInfo next) {
        this.start = start;
        this.length = length;
        this.next = next;
    }

    public boolean found() {
        return start >= 0 && length > 0;
    }

    public int start() {
        return start;
    }

    public int length() {
        return length;
    }

    public T9MatchInfo next() {
        return next;
    }
}
