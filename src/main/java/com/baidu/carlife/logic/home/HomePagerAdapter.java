/*
 * Feeds a caller-supplied list of ContentFragment pages to a ViewPager and can remove those pages
 * from the FragmentManager. Page ids come from each fragment's hashCode, and every page is
 * reported as changed, so a data-set refresh rebuilds the pages. clear finds the attached pages by
 * the tag FragmentPagerAdapter gives them.
 */
package com.baidu.carlife.logic.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Holds the constructor's list itself, so caller changes to it show up in getCount and
     * getItem.
     */
    private List<ContentFragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fragmentManager, List<ContentFragment>
            fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public FragmentManager getFragmentManager(){
        return fragmentManager;
    }


    /**
     * Pass the ViewPager hosting this adapter. Tags are rebuilt from its id and the current item
     * ids, so call this before changing the list.
     */
    public void clear(ViewGroup container) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                trans.remove(fragment);
            }
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * Matches the tag FragmentPagerAdapter assigns, e.g. container id 42 and item id 7 give
     * "android:switcher:42:7".
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.isEmpty() ? null : fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A new fragment at the same position gets a new id, and so a new tag, instead of reusing
        // the old page.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
