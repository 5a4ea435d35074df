/*
 * PagerAdapter over a list of page groups that refreshView replaces as a whole. Each page is added
 * to the container and bound when instantiated, and removed when destroyed. Because every item
 * reports POSITION_NONE, notifyDataSetChanged makes the pager drop and recreate all pages.
 */
package com.baidu.galdera.music.view.album;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑PageAdapter
 */
public class AlbumPageAdapter extends PagerAdapter {
    private List<ViewGroup> pageViews = new ArrayList<ViewGroup>();

    public AlbumPageAdapter() {
        super();
    }

    /**
     * Only copies the references; the caller must call notifyDataSetChanged afterwards for the
     * pager to show the new pages.
     */
    public void refreshView(ArrayList<AlbumGroupBase> views) {
        pageViews.clear();
        pageViews.addAll(views);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page view itself serves as the key object returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces a full rebuild on every data change, since pages are swapped wholesale rather
        // than tracked by position.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position越界时交给父类处理
        if (position >= pageViews.size()) {
            return super.instantiateItem(container, position);
        }
        // A new match_parent params object is used for the page.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup page = pageViews.get(position);
        container.addView(page, layoutParams);
        // Runs on every instantiation; AlbumSingleGroup skips the work when it is already bound,
        // so cards are not added twice.
        if(page instanceof AlbumGroupBase){
            ((AlbumGroupBase)page).bindView();
        }
        page.requestLayout();
        return pageViews.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page that was added, so it is removed even if the list has changed.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

}
