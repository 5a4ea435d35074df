/*
 * Small view helpers: one clips a view to a rounded rectangle sized from its on-screen visible
 * area, and two step a ViewPager one page forward or back without going past either end.
 */
package com.baidu.mix.samsung.common;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.carlife.core.LogUtil2;

public class UiUtils {

    public static final String TAG = "UiUtils";

    /**
     * 设置圆角, 在代码运行时调用
     * @param view 目标View
     * @param radius 圆角半径
     */
    public static void setViewRadius(View view, final float radius){
        if(view == null){
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                try {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    LogUtil2.d(TAG, "view="+view+"; rect="+rect.toShortString()+"; view.width="+view.getWidth()
                                +"; view.height="+view.getHeight());
                    // The outline size comes from the global visible rect, not getWidth/getHeight;
                    // for a visible rect (100,200)-(400,350) the outline is (0,0,300,150) with the
                    // given radius, so a partly hidden view gets a smaller outline.
                    outline.setRoundRect(new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0), radius);
                } catch (Throwable e) {
                    LogUtil2.e(TAG, "setViewRadius error", e);
                }
            }
        });
        // Without this the outline only affects shadows and drawing is not clipped to the rounded
        // shape.
        view.setClipToOutline(true);
    }

    public static void nextPage(ViewPager viewPager){
        final PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null){
            return;
        }
        final int currentItem = viewPager.getCurrentItem();
        int pageCount = adapter.getCount();
        // With 3 pages and current item 2, 3 >= 3, so the last page stays put.
        if(currentItem+1 >= pageCount){
            return;
        }
        viewPager.setCurrentItem(currentItem+1);
    }

    public static void previousPage(ViewPager viewPager){
        final int currentItem = viewPager.getCurrentItem();
        // On page 0 nothing happens; unlike nextPage, no adapter is consulted.
        if(currentItem-1 < 0){
            return;
        }
        viewPager.setCurrentItem(currentItem-1);
    }
}
