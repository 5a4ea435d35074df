/*
 * Records one match as a start offset and a length, plus an optional link to a parent span.
 */
package com.baidu.carlife.model;

import android.support.annotation.Nullable;

public final class MatchSpan {
    private MatchSpan parent;

    private boolean matched = false;
    private int matchStart = -1;
    private int matchLength = 0;

    /**
     * Accepts a real match (start >= 0, length > 0) or the no-match pair (start < 0, length <= 0);
     * mixed pairs such as (3, 0) or (-1, 2) throw. matched becomes true only when start >= 0.
     */
    public void setMatch(int matchStart, int matchLength) {
        if ((matchStart < 0 && matchLength > 0) || (matchStart >= 0 && matchLength <= 0))
            throw new IndexOutOfBoundsException("INVALID MATCH OFFSETS: matchStart=" +matchStart + ", matchLength=" + matchLength);

        this.matched = (matchStart >= 0);
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    /**
     * Passing the span itself is ignored, and the previous parent is kept.
     */
    public void setParent(MatchSpan parent) {
        if (this != parent) {
            this.parent = parent;
        }
    }

    public boolean isMatched() {
        return matched;
    }

    public int getMatchStart() {
        return matchStart;
    }

    public int getMatchLength() {
        return matchLength;
    }

    public boolean hasParent() {
        return parent != null;
    }

    @Nullable
    public MatchSpan getParent() {
        return parent;
    }
}
