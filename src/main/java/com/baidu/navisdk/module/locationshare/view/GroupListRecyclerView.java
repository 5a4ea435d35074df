/*
 * Scrolls the member list in response to an IndexBar. When the bar reports an index text, it looks
 * for the first member whose pinyin initial maps to that text and moves that member to the top. It
 * depends on a GroupListAdapter and a LinearLayoutManager being installed.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.baidu.navisdk.module.locationshare.adapter.GroupListAdapter;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.PinYinUtil;

import java.util.ArrayList;

public class GroupListRecyclerView extends RecyclerView implements IndexBar.IndexChangedListener {

    public GroupListRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GroupListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Linear scan comparing pinyin initials, with non-letter initials grouped under '#'. Returns -1
     * when nothing matches. The adapter must
     * be a GroupListAdapter or the cast throws.
     */
    private int getScrollPosition(String indexText) {
        ArrayList<Member> groupInfoList = ((GroupListAdapter) getAdapter()).getGroupInfoList();
        for (int i = 0; i < groupInfoList.size(); i++) {
            Member member = groupInfoList.get(i);
            // Example: initials 'L', 'W', '3' in that order; "W" returns 1 and "#" returns 2.
            char initial = PinYinUtil.getPinYin(member.getNickName()).charAt(0);
            // Lowercase initials also count as letters here and are compared unchanged.
            boolean isLetter = (initial >= 'A' && initial <= 'Z') || (initial >= 'a' && initial <= 'z');
            if ((isLetter ? "" + initial : "#").equals(indexText)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean indexChanged(String indexText) {
        // A null text, as when the bar is released before any title was recorded, causes no scroll
        // and returns false.
        if (indexText != null) {
            int scrollPosition = getScrollPosition(indexText);
            if (scrollPosition != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // Offset 0 aligns the chosen position with the start of the list.
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                // True tells IndexBar the list moved, so it keeps this text as its current title.
                return true;
            }
        }
        return false;
    }

}
