/*
 * Draws a vertical column with one entry per group of the member list and highlights the current
 * entry with a circle. Dragging maps the touch Y to an entry and reports it to an
 * IndexChangedListener. While untouched, the bar follows the sticky-header title that
 * GroupListItemDecoration reports through itemTitleChanged. mIsInTouchMode stops scroll-driven
 * titles from overriding the entry under the finger, and on release the highlight returns to the
 * last accepted title. setIndexBarModel must run before the first draw or touch, since the entry
 * list is null until then.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.PinYinUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.ArrayList;

public class IndexBar extends View implements GroupListItemDecoration.ItemTitleChangedListener {

    private int mIndexBarTextPadding = getResources().getDimensionPixelSize(R.dimen.index_bar_text_padding);
    private int mIndexBarTextSize = getResources().getDimensionPixelSize(R.dimen.index_bar_text_size);
    private int mIndexBarCircleRadius = getResources().getDimensionPixelSize(R.dimen.index_bar_text_circle_radius);
    private Paint mIndexTextPaint = new Paint();
    private Paint mIndexCirclePaint;
    private ArrayList<Member> mGroupInfoList;
    private ArrayList<String> mIndexTextList;
    private IndexChangedListener mIndexChangedListener;
    /**
     * Entry currently highlighted.
     */
    private String mIndexText;
    private int mIndexBarTopPadding;
    private Rect mIndexBarTextBounds;
    private float mBaselineOffset;
    private boolean mIsInTouchMode;
    /**
     * Last title accepted from scrolling or from a successful index jump; restored when the finger
     * lifts.
     */
    private String mItemTitleText;

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIndexTextPaint.setColor(Color.parseColor("#3385ff"));
        mIndexTextPaint.setTextSize(mIndexBarTextSize);
        mIndexTextPaint.setAntiAlias(true);
        mIndexCirclePaint = new Paint();
        mIndexCirclePaint.setColor(Color.parseColor("#3385ff"));
        mIndexBarTextBounds = new Rect();
        mIndexTextPaint.getTextBounds("A", 0, 1, mIndexBarTextBounds);
        mIndexTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndexCirclePaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = mIndexTextPaint.getFontMetrics();
        // Places the baseline so the text's vertical centre falls at the row's y plus the bottom
        // of the "A" bounds, the same y used for the circle centre. Example: ascent -30, descent
        // 8, bottom 0 gives 0 - 19 + 30 = 11, and the centre 11 + (-30 + 8) / 2 = 0.
        mBaselineOffset = (mIndexBarTextBounds.bottom - ((fontMetrics.descent - fontMetrics.ascent) / 2)) - fontMetrics.ascent;
    }

    public void setIndexBarModel(ArrayList<Member> groupInfoList) {
        mGroupInfoList = groupInfoList;
        // Rebuilt on each call, using the same group-start test as GroupListItemDecoration, so its
        // entries match the headers in the list.
        mIndexTextList = new ArrayList<>();
        for (int i = 0; i < mGroupInfoList.size(); i++) {
            Member member = mGroupInfoList.get(i);
            // '$' marks a member that does not start a new group. Example: pinyin LI, LIU, WANG
            // gives entries "L" and "W".
            char first = '$';
            if (i == 0) {
                first = PinYinUtil.getPinYin(member.getNickName()).charAt(0);
                first = formatTitle(first);
            } else {
                char preFirst = PinYinUtil.getPinYin(mGroupInfoList.get(i - 1).getNickName()).charAt(0);
                char currentFirst = PinYinUtil.getPinYin(member.getNickName()).charAt(0);
                if (preFirst != currentFirst && (preFirst >= 'A' && preFirst <= 'Z')) {
                    // 姓名拼音属于新的首字母
                    first = formatTitle(currentFirst);
                }
            }
            if (first != '$') {
                mIndexTextList.add("" + first);
            }
        }
        // Centres the column within the screen height minus 70 dp, not within this view's own
        // height. Example: 1920 px screen, 70 dp = 210 px, 10 rows of 50 px gives (1920 - 210 -
        // 500) / 2 = 605.
        mIndexBarTopPadding = (ScreenUtil.getInstance().getHeightPixels()
                - ScreenUtil.getInstance().dip2px(70) - (mIndexTextList.size() * (mIndexBarTextBounds.height() + mIndexBarTextPadding))) / 2;
    }

    private char formatTitle(char first) {
        if (!(first >= 'A' && first <= 'Z')) {
            first = '#';
        }
        return first;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexTextList.size(); i++) {
            String text = mIndexTextList.get(i);
            if (text.equals(mIndexText)) {
                // Both paints are shared across rows, so the text colour is set again for every
                // row.
                mIndexTextPaint.setColor(Color.parseColor("#ffffff"));
                mIndexCirclePaint.setColor(Color.parseColor("#3385ff"));
                canvas.drawCircle(getWidth() / 2, mIndexBarTopPadding + (mIndexBarTextBounds.height()
                                + mIndexBarTextPadding) * i,
                        mIndexBarCircleRadius, mIndexCirclePaint);
            } else {
                mIndexTextPaint.setColor(Color.parseColor("#3385ff"));
            }
            canvas.drawText(text, getWidth() / 2,
                    mIndexBarTopPadding + (mIndexBarTextBounds.height() + mIndexBarTextPadding) * i
                            + mBaselineOffset, mIndexTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Touches outside the column's vertical span are ignored; bottom minus top equals
                // the bounds height used elsewhere.
                if (event.getY() >= mIndexBarTopPadding && event.getY() <= mIndexBarTopPadding + mIndexTextList.size()
                        * (mIndexBarTextBounds.bottom - mIndexBarTextBounds.top + mIndexBarTextPadding)) {
                    // Rounds to the nearest row centre. Example: padding 605, row 50, y 680 gives
                    // 75 / 50 = 1.5, which rounds to index 2.
                    int index = Math.round((event.getY() - mIndexBarTopPadding) / (mIndexBarTextPadding + mIndexBarTextBounds.height()));
                    // Rounding near the bottom edge can produce an index equal to the size, which
                    // is skipped.
                    if (index < mIndexTextList.size()) {
                        String text = mIndexTextList.get(index);
                        if (mIndexChangedListener != null) {
                            mIndexText = text;
                            if (mIndexChangedListener.indexChanged(mIndexText)) {
                                // Only a jump that actually scrolled the list becomes the title to
                                // restore on release.
                                mItemTitleText = mIndexText;
                            }
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 按下索引条，进入触摸状态
                mIsInTouchMode = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIndexChangedListener != null) {
                    // Reports the last accepted title again, so the list jumps to that group's
                    // first member and the highlight matches the list.
                    mIndexText = mItemTitleText;
                    mIndexChangedListener.indexChanged(mIndexText);
                    invalidate();
                }
                mIsInTouchMode = false;
                break;
            default:
                break;
        }
        // Every event is consumed so the whole gesture stays with this view.
        return true;
    }

    @Override
    public boolean itemTitleChanged(String title) {
        // While a finger is down, titles from scrolling are refused and false is returned.
        if (!mIsInTouchMode) {
            mItemTitleText = title;
            mIndexText = mItemTitleText;
            invalidate();
            return true;
        }
        return false;
    }

    public interface IndexChangedListener {
        boolean indexChanged(String indexText);
    }

    public void setIndexChangedListener(IndexChangedListener indexChangedListener) {
        mIndexChangedListener = indexChangedListener;
    }
}
