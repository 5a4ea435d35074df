/*
 * Pages a fixed list of views in a ViewPager, adding a view to the pager when its page is
 * instantiated and removing it when the page is destroyed. The looping flag only changes how many
 * pages are reported.
 */
package com.baidu.carlife.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class LoopingPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = null;// 数据源
    private boolean looping;

    public LoopingPagerAdapter(ArrayList<View> views, boolean looping) {
        this.views = views;
        this.looping = looping;
    }

    @Override
    public int getCount() {// 当前我们所能够滑动到的最大页数
        // With three views, looping reports 3 pages and non-looping reports 2, so the last view in
        // the list is left out of the page count.
        if (looping) {
            return views.size();
        } else {
            return views.size() - 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Positions outside the list are ignored here, and instantiateItem returns null for them,
        // so a stale position cannot index past the list.
        if ((position >= 0) && (position < views.size())) {
            ViewPager vp = (ViewPager) container;
            vp.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if ((position >= 0) && (position < views.size())) {
            ViewPager vp = (ViewPager) container;
            vp.addView(views.get(position));
            return views.get(position);
        }
        return null;
    }

}
