/*
 * Treats an album ViewPager as a focus area whose sub-views are the album cards of the page now
 * shown. The previous-item and next-item keys move between those cards. When focus runs past the
 * first or last card, the pager turns one page and addCardViews rebuilds the sub-view list for the
 * new page. Past the first or last page, focus goes to the previous or next focus area instead.
 * The sub-view list is only correct if addCardViews runs after every page change.
 */
package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.music.view.album.AlbumGroupBase;
import com.baidu.galdera.music.view.album.AlbumViewWrapper;

import java.util.List;

public class FocusMusicAlbumGroup extends FocusArea {

    private static final String TAG = "FocusMusicAlbumGroup";
    private AlbumViewWrapper albumViewWrapper;
    private ViewPager mViewPager;

    /**
     * The pager itself is the area's view, and it is made focusable so that it can take focus.
     */
    public FocusMusicAlbumGroup(AlbumViewWrapper albumViewWrapper, int orientation) {
        super(albumViewWrapper.getViewPager(), orientation);
        this.albumViewWrapper = albumViewWrapper;
        mViewPager = albumViewWrapper.getViewPager();
        this.albumViewWrapper.getViewPager().setFocusable(true);
    }

    /**
     * Rebuilds the sub-view list: it clears the list, adds the current page's cards in their
     * order, then appends any extra views. If there is no current page, the old list is kept as it
     * is. A call with no arguments passes an empty array, so only the cards are added.
     */
    public void addCardViews(View... expandView) {
        AlbumGroupBase albumGroupBase = albumViewWrapper.getCurrentPager();
        if (albumGroupBase != null) {
            clearView();
            List<View> cardViews = albumGroupBase.getAlbumCardView();
            for (int i = 0; i < cardViews.size(); i++) {
                addSubView(cardViews.get(i));
            }
            if (expandView != null) {
                for (int i = 0; i < expandView.length; i++) {
                    addSubView(expandView[i]);
                }
            }
        }
    }

    @Override
    public boolean onKey(View v, final int keyCode, KeyEvent event) {
        if ((event != null) && (event.getAction() == android.view.KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                // move focus to the previous item
                case 301:
                    // The key is swallowed when this is not the dialog area, a dialog is showing
                    // and the focus request from the touch-mode change returns false.
                    if (!isDialogArea() && DialogManager.getInstance().isDialogShown() && !FocusManager.getInstance().requestFocusFromTouchModeChange()) {
                        return true;
                    }
                    View preview = getPreviousView(v);
                    LogUtil2.info(TAG, "FocusMusicAlbumGroup prev:" + preview);
                    // A null previous view means focus is on the first card. For example, on item
                    // 2 the pager moves to item 1 and the cards are reloaded; on item 0 focus goes
                    // to the previous area.
                    if (preview == null) {
                        int index = mViewPager.getCurrentItem();
                        if (index > 0)
                        {
                            index --;
                            mViewPager.setCurrentItem(index);
                            addCardViews();
                            LogUtil2.info(TAG, "FocusMusicAlbumGroup pre page:" + mViewPager.getCurrentItem());
                            return true;
                        }
                        else {
                            return requestPreFocusArea(mPosition);
                        }
                    }
                    // A previous card exists, so the key is handled by FocusArea.
                    break;
                // move focus to the next item
                case 300:
                    if (!isDialogArea() && DialogManager.getInstance().isDialogShown() && !FocusManager.getInstance().requestFocusFromTouchModeChange()) {
                        return true;
                    }
                    View next = getNextView(v);
                    LogUtil2.debug(TAG, "FocusMusicAlbumGroup next:" + next);
                    if (next == null) {
                        int index = mViewPager.getCurrentItem();
                        // With 3 pages, items 0 and 1 move forward a page, and item 2 hands focus
                        // to the next area.
                        if ((index < albumViewWrapper.getPageCount() - 1)) {
                            index ++;
                            mViewPager.setCurrentItem(index);
                            addCardViews();
                            LogUtil2.info(TAG, "FocusMusicAlbumGroup next page:" + mViewPager.getCurrentItem());
                            return true;
                        }
                        else {
                            return super.requestNextFocusArea(mPosition);
                        }
                    }
                    // A next card exists, so the key is handled by FocusArea.
                    break;
                default:
            }
        }
        // Key-up events and all other keys go to FocusArea unchanged.
        return super.onKey(v, keyCode, event);
    }

    public AlbumViewWrapper getAlbumViewWrapper() {
        return albumViewWrapper;
    }

}
