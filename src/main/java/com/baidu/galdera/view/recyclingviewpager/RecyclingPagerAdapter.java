/*
 * PagerAdapter base that reuses page views. When ViewPager destroys a page, its view goes to a
 * ViewRecycler pile for its view type. When a page is instantiated, a view from that pile is
 * passed to the subclass's getView as convertView. The page object ViewPager tracks is the view
 * itself, so identity comparison is enough. Items whose type is IGNORE_ITEM_VIEW_TYPE bypass
 * recycling.
 */
package com.baidu.galdera.view.recyclingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    static final int IGNORE_ITEM_VIEW_TYPE = -1;

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.recycler = viewRecycler;
        // getViewTypeCount runs during this constructor, before subclass fields are set, and must
        // return at least 1 or setViewTypeCount throws.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        final View view;
        if (viewType == IGNORE_ITEM_VIEW_TYPE) { // view is ignored
            view = getView(position, null, container);
        } else {
            // Null when the pile is empty, or when there are several types and viewType is outside
            // [0, getViewTypeCount()).
            View scrapView = recycler.getScrapView(position, viewType);
            view = getView(position, scrapView, container);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

}
