/*
 * Draws alphabetical section headers for a RecyclerView of members, grouping by the first
 * character of each nickname's pinyin. getItemOffsets reserves a gap above every child: a full
 * label height where a new group starts, a divider height otherwise. onDraw then paints the label
 * band or the divider into that gap. onDrawOver paints a sticky header at the top that is pushed
 * upward as the next group's band arrives, and reports its letter to an optional
 * ItemTitleChangedListener. All three read the list given to the constructor by adapter position,
 * and groups are formed only from adjacent members.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.PinYinUtil;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class GroupListItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "GroupListItemDecoration";
    private Paint mItemLabelTitlePaint = new Paint();
    private Paint mItemLabelAreaPaint, mItemDividerPaint;
    private int mItemLabelTitleTextSize;
    /**
     * Held by reference and indexed by adapter position, so it must stay in the same order and
     * size as the adapter's data.
     */
    private ArrayList<Member> mGroupInfoList;
    /**
     * Pixel height of a group header band; the divider height below is the gap between members of
     * one group.
     */
    private int mItemLabelHeight;
    private int mItemDividerHeight;
    private int mItemLabelTitleMarginLeft;
    private int mItemLabelTitleMarginTop;
    /**
     * Optional; receives the sticky header's letter on every onDrawOver pass.
     */
    private ItemTitleChangedListener mItemTitleChangedListener;

    /**
     * getDimensionPixelOffset truncates each dimension to whole pixels.
     */
    public GroupListItemDecoration(Context context, ArrayList<Member> groupInfoList) {
        mItemLabelTitlePaint.setColor(Color.parseColor("#3385ff"));
        mItemLabelTitleTextSize = context.getResources().getDimensionPixelOffset(R.dimen.nsdk_location_share_group_list_item_label_height);
        mItemLabelTitlePaint.setTextSize(mItemLabelTitleTextSize);
        mItemLabelTitlePaint.setAntiAlias(true);

        mItemLabelAreaPaint = new Paint();
        mItemLabelAreaPaint.setColor(Color.parseColor("#f7f7f7"));

        mItemDividerPaint = new Paint();
        mItemDividerPaint.setColor(Color.parseColor("#f7f7f7"));

        mItemLabelHeight = context.getResources().getDimensionPixelOffset(R.dimen.nsdk_location_share_group_list_item_label_height);
        mItemDividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.nsdk_location_share_group_list_item_divider_height);

        mItemLabelTitleMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.nsdk_location_share_group_list_item_label_title_margin_left);
        mItemLabelTitleMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.nsdk_location_share_group_list_item_label_title_margin_top);

        mGroupInfoList = groupInfoList;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs beneath the children, so each band is drawn into the empty top inset that
        // getItemOffsets reserved, from the child's top minus the gap height up to its top.
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            Member currentInfo = mGroupInfoList.get(position);
            char currentTag = getPinYinInitial(currentInfo.getNickName());

            // The first item always starts a group, even if its initial is not a letter.
            if (position == 0) {
                c.drawRect(0, view.getTop() - mItemLabelHeight, view.getRight(), view.getTop(), mItemLabelAreaPaint);
                // drawText takes a baseline, so the top margin places the text baseline that far
                // below the top of the band.
                c.drawText(formatTitle(currentTag), 0 + mItemLabelTitleMarginLeft, view.getTop() - mItemLabelHeight + mItemLabelTitleMarginTop, mItemLabelTitlePaint);
            } else {
                Member preInfo = mGroupInfoList.get(position - 1);
                char previousTag = getPinYinInitial(preInfo.getNickName());
                // 如果currentTag和previousTag不相同，说明当前的item是新组的第一个item，则对当前item的顶部进行绘制，否则绘制分隔线
                if (currentTag != previousTag && (previousTag >= 'A' && previousTag <= 'Z')) {
                    c.drawRect(0, view.getTop() - mItemLabelHeight, view.getRight(), view.getTop(), mItemLabelAreaPaint);
                    c.drawText(formatTitle(currentTag), 0 + mItemLabelTitleMarginLeft, view.getTop() - mItemLabelHeight + mItemLabelTitleMarginTop, mItemLabelTitlePaint);
                } else {
                    c.drawRect(0, view.getTop() - mItemDividerHeight, view.getRight(), view.getTop(), mItemDividerPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // 这里找到的firstPosition是当前屏幕头部有个View,只不过只露出了一小部分,如果在其它地方做处理,由于reycyclerview的机制可能获得的position不是屏幕上的第一个view
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // A negative position means child 0 has no adapter position yet, so nothing is drawn this
        // frame.
        if (firstPosition < 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onDrawOver(), firstPosition=" + firstPosition);
            }
            return;
        }
        Member member = mGroupInfoList.get(firstPosition);
        char initial = getPinYinInitial(member.getNickName());
        if (initial < 'A' || initial > 'Z') {
            initial = '#';
        }
        // Vertical offset of the sticky header; 0 pins it to the top and a negative value pushes
        // it partly off screen.
        int dy = 0;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // 查找当前view上方label区域中是否有其它child view
            View viewInList = parent.findChildViewUnder(view.getWidth() / 2, view.getTop() - (mItemLabelHeight / 2));
            if (viewInList == null) {
                // 表示当前view已经到达最上面了，已经无child view
                if (view.getTop() > mItemLabelHeight && view.getTop() < mItemLabelHeight * 2) {
                    int position = parent.getChildAdapterPosition(view);
                    Member preInfo = mGroupInfoList.get(position - 1);
                    // While being pushed, the sticky header still shows the outgoing group, which
                    // is the previous member's initial.
                    initial = getPinYinInitial(preInfo.getNickName());
                    dy = view.getTop() - 2 * mItemLabelHeight;
                    break;
                }
            }
        }
        c.drawRect(0, dy, parent.getWidth(), dy + mItemLabelHeight, mItemLabelAreaPaint);
        c.drawText("" + initial, mItemLabelTitleMarginLeft, dy + mItemLabelTitleMarginTop, mItemLabelTitlePaint);
        if (mItemTitleChangedListener != null) {
            // Called on every redraw, so the listener sees the same title repeatedly while
            // scrolling.
            mItemTitleChangedListener.itemTitleChanged("" + initial);
        }
    }

    private String formatTitle(char currentTag) {
        // Only uppercase A to Z are shown as letters; anything else, lowercase included, becomes
        // "#".
        if (currentTag >= 'A' && currentTag <= 'Z') {
            return currentTag + "";
        }
        return "#";
    }

    private char getPinYinInitial(String nickName) {
        return PinYinUtil.getPinYin(nickName).charAt(0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a top inset is set, and its two cases use the same test as onDraw, so each drawn
        // band exactly fills the reserved space.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            //第一组
            outRect.set(0, mItemLabelHeight, 0, 0);
        } else {
            Member preInfo = mGroupInfoList.get(position - 1);
            Member currentInfo = mGroupInfoList.get(position);
            char previousTag = getPinYinInitial(preInfo.getNickName());
            char currentTag = getPinYinInitial(currentInfo.getNickName());
            if (previousTag != currentTag && (previousTag >= 'A' && previousTag <= 'Z')) {
                //不同组
                outRect.set(0, mItemLabelHeight, 0, 0);
            } else {
                outRect.set(0, mItemDividerHeight, 0, 0);
            }
        }
    }

    public void setTitleChangedListener(ItemTitleChangedListener itemTitleChangedListener) {
        mItemTitleChangedListener = itemTitleChangedListener;
    }

    public interface ItemTitleChangedListener {
        /**
         * The return value reports whether the title was taken; IndexBar returns false while it is
         * being touched.
         */
        boolean itemTitleChanged(String title);
    }
}
