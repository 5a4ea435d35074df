/*
 * Pages a replaceable list of views in a ViewPager: setViews copies a new list in, each page adds
 * its view to the container at full size, and destroyItem removes it again. Because
 * getItemPosition reports every page as gone, the pager rebuilds all pages whenever it is told the
 * data changed.
 */
package com.baidu.carlife.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    /**
     * The views are copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setViews is called again.
     */
    public void setViews(ArrayList<View> views) {
        if (null != this.views) {
            this.views.clear();
            this.views.addAll(views);
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View currentView = views.get(position);
        // A new MATCH_PARENT params object is passed to addView, so every
        // page fills the pager.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(currentView, layoutParams);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the one returned by instantiateItem, which is the page's view
        // itself.
        container.removeView((View) object);
    }

    /**
     * Reporting every page as no longer present makes the pager destroy and re-instantiate all
     * pages after notifyDataSetChanged, so a list set through setViews replaces the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }
}
