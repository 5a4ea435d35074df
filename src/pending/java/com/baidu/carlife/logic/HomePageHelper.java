/*
 * Runs a looping home-screen pager of five pages. Placeholder copies at both ends stand in for the
 * real music and info pages on the far side. Once scrolling stops on an end page, the pager jumps
 * without animation to the matching real page. Three indicator dots follow the real pages 1 to 3.
 * Each autoTime call counts a tick: the first nine ticks turn pages, and after that every tenth
 * tick refreshes the visible page's bubble. Settling on an info or music page refreshes the
 * matching placeholder's screenshot at most once a minute. init must run before autoTime or
 * refreshCurrentBubble.
 */
package com.baidu.carlife.logic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.carlife.R;
import com.baidu.carlife.adpter.HomeExtensionAdatper;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.fragment.HomeInfoFragment;
import com.baidu.carlife.fragment.HomeMapFragment;
import com.baidu.carlife.fragment.HomeMusicFragment;
import com.baidu.carlife.fragment.HomeTempFragment;
import com.baidu.carlife.model.WeatherDataModel;
import com.baidu.galdera.view.SensitiveViewPage;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;

public class HomePageHelper implements ViewPager.OnPageChangeListener {
    /**
     * 60,000 ms; used here as the minimum gap between two placeholder screenshots.
     */
    public static final int TIME_AUTO = 60 * 1000;
    public static final int MSG_AUTO_TIME = 1;

    private SensitiveViewPage viewPager;
    private HomeExtensionAdatper adapter;
    /**
     * The order matters: 0 music placeholder, 1 info, 2 map, 3 music, 4 info placeholder.
     * onPageSelected, onPageScrollStateChanged and refreshCurrentBubble all rely on these
     * positions.
     */
    private ArrayList<ContentFragment> fragments = new ArrayList<ContentFragment>();
    private HomeMusicFragment musicFragment;
    private HomeInfoFragment infoFragment;
    private HomeMapFragment mapFragment;
    private HomeTempFragment infoTempFragment;
    private HomeTempFragment musicTempFragment;
    private LinearLayout pointContainer;

    /**
     * Static, so all instances share one tick count; resetTimeCount sets it back to 0.
     */
    private static int mTimeCount;
    private long lastMusicShotTime = 0;
    private long lastInfoShotTime = 0;

    public void init(FragmentManager fm, SensitiveViewPage viewPager, LinearLayout pointContainer) {
        this.viewPager = viewPager;
        musicTempFragment = new HomeTempFragment(R.drawable.home_page_music);
        fragments.add(musicTempFragment);
        infoFragment = new HomeInfoFragment();
        fragments.add(infoFragment);
        mapFragment = new HomeMapFragment();
        fragments.add(mapFragment);
        musicFragment = new HomeMusicFragment();
        fragments.add(musicFragment);
        infoTempFragment = new HomeTempFragment(R.drawable.home_page_info);
        fragments.add(infoTempFragment);

        adapter = new HomeExtensionAdatper(fm, fragments);
        // Keeps three pages on each side alive, so from page 1 or 2 all five fragments are within
        // reach.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(this);

        this.pointContainer = pointContainer;
        Context context = this.pointContainer.getContext();
        int selectedW = context.getResources().getDimensionPixelSize(R.dimen.default_18);
        int selectedH = context.getResources().getDimensionPixelSize(R.dimen.default_4);
        int normalRadius = context.getResources().getDimensionPixelSize(R.dimen.default_10);
        // One dot per real page. Dot 0 starts selected to match the start on page 1, and the other
        // dots get a left margin as spacing.
        for (int i = 0; i < 3; i++) {
            ImageView view = new ImageView(context);
            view.setBackgroundResource(R.drawable.page_point_selector);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(selectedW, selectedH);
            if (0 == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
                params.leftMargin = normalRadius;
            }
            this.pointContainer.addView(view, params);
        }
        // Starts on the real info page rather than its placeholder.
        viewPager.setCurrentItem(1, false);
        adapter.notifyDataSetChanged();
    }

    public void setWeatherData(WeatherDataModel weatherDataModel) {
        if (null != infoFragment && infoFragment.isAdded()) {
            infoFragment.setWeather(weatherDataModel.tmpSection, weatherDataModel.weather, weatherDataModel.pm25);
        }
    }

    public void autoTime() {
        mTimeCount++;
        // Trace: ticks 1 to 9 each turn a page. After that only ticks 10, 20, 30 and so on refresh
        // the bubble, and the ticks in between do nothing until the count is reset.
        if (mTimeCount < 10) {
            HomePageHelper.this.pageTurning();
        } else if (mTimeCount % 10 == 0) {
            refreshCurrentBubble();
        }
    }

    public static void resetTimeCount() {
        mTimeCount = 0;
    }

    public boolean pageTurning() {
        if (null != viewPager && fragments.size() > 1) {
            int index = viewPager.getCurrentItem();
            index++;
            // Wraps modulo the page count; e.g. from page 3 it moves to the placeholder at 4,
            // which onPageScrollStateChanged swaps for page 1 once scrolling settles.
            viewPager.setCurrentItem(index % fragments.size());
            return true;
        }
        return false;
    }

    public void refreshCurrentBubble() {
        // Placeholder pages 0 and 4 have no bubble, so nothing is refreshed while one of them is
        // showing.
        int pos = viewPager.getCurrentItem();
        if (pos == 1) {
            infoFragment.refreshBubbleData();
        } else if (pos == 2) {
            mapFragment.refreshBubbleData();
        } else if (pos == 3) {
            musicFragment.refreshBubbleData();
        }
    }

    public void updataUserImage() {
        if (null != infoFragment && infoFragment.isAdded()) {
            infoFragment.updataUserImage();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps each end placeholder onto the real page it copies, then shifts to a dot index:
        // position 4 → 1 → dot 0, and position 2 → dot 1.
        if (position == 4) {
            position = 1;
        } else if (position == 0) {
            position = 3;
        }
        position -= 1;
        if (null != pointContainer) {
            for (int i = 0; i < pointContainer.getChildCount(); i++) {
                if (position == i) {
                    pointContainer.getChildAt(i).setSelected(true);
                } else {
                    pointContainer.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int index = viewPager.getCurrentItem();
        // 0 is ViewPager's idle state, so the loop jump waits until the scroll has settled.
        if (0 == state) {
            // index was read before this jump, so the screenshot checks below still see
            // placeholder position 0 or 4.
            if (index == (fragments.size() - 1)) {
                viewPager.setCurrentItem(1, false);
            } else if (index == 0) {
                viewPager.setCurrentItem(fragments.size() - 2, false);
            }
            LogUtil2.debug("mtg", "onPageScrollStateChanged index:" + index);
            // Landing on info or its placeholder refreshes the info placeholder's screenshot from
            // the live info page, at most once per TIME_AUTO. The time is stored only when the
            // shot succeeds, so a failed shot is retried at the next settle.
            if (index == 1 || index == 4) {
                if (System.currentTimeMillis() - lastInfoShotTime > TIME_AUTO) {
                    LogUtil2.debug("mtg", "getLastShotView");
                    if (infoTempFragment.refreshShotView(infoFragment.getRootView())) {
                        lastInfoShotTime = System.currentTimeMillis();
                    }
                }
            }

            // The same for music: page 3 or its placeholder at 0 refreshes the music placeholder's
            // shot.
            if (index == 3 || index == 0) {
                if (System.currentTimeMillis() - lastMusicShotTime > TIME_AUTO) {
                    LogUtil2.debug("mtg", "getFirstShotView");
                    if (musicTempFragment.refreshShotView(musicFragment.getRootView())) {
                        lastMusicShotTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }
}
