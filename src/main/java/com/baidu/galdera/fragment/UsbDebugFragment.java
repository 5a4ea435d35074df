/*
 * Guides the user to turn on USB debugging through a ViewPager of help pages, with dots in
 * indexLayout marking the selected page. onCreateContentView builds the pager, the adapter and the
 * help views. The first onResume fills the adapter with three pages when isHuaweiDevice is true,
 * or otherwise with two pages whose second page depends on whether USB debugging is already on.
 * Each onResume then picks the start page from UsbWrongManager's develop-view flag. A click
 * records the time, sets that flag and opens the system developer settings; on return, onResume
 * uses both values to show a toast, leave through back(), or show page 1.
 */
package com.baidu.galdera.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.R;
import com.baidu.carlife.adapter.ViewListPagerAdapter;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.wrong.HelpDevelopmentDebugView;
import com.baidu.carlife.wrong.HelpDevelopmentView;
import com.baidu.carlife.wrong.HelpUsbDebugView;
import com.baidu.carlife.wrong.HelpUsbHuaweiView;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;

/**
 *  连接引导 USB开发者模式
 */
public class UsbDebugFragment extends ContentFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    private ViewPager mViewPager = null;
    private LinearLayout indexLayout;
    private ViewListPagerAdapter usbDebugAdapter;
    private HelpDevelopmentView helpDevelopmentView;
    private HelpUsbDebugView helpUsbDebugView;
    private HelpDevelopmentDebugView helpDevelopmentDebugView;
    private HelpUsbHuaweiView helpUsbHuaweiView;
    /**
     * Backing list given to the adapter, cleared and refilled only during the first page setup.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    // 记录跳转时间，时间大于0.5秒认为是跳转到开发者模式，否则认为跳转失败
    private long lastDebugClickTime = 0;
    /**
     * Set by the first page setup, so later resumes only change the current page. The page set
     * stays fixed even if the debugging state changes in between.
     */
    private boolean mIsInit = false;

    @Override
    protected void onUpdateStyle(boolean isNight) {}

    @Override
    protected void onUpdateOrientation(int orientation) {}

    @Override
    protected void onInitView() {}

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_usb_debug, null);
        setCommonTitleBar(mContentView, getStringUtil(R.string.connectguide_setting_title));
        mViewPager = (ViewPager) mContentView.findViewById(R.id.usb_viewpage);
        indexLayout = (LinearLayout) mContentView.findViewById(R.id.viewpage_index);
        
        usbDebugAdapter = new ViewListPagerAdapter();
        mViewPager.setAdapter(usbDebugAdapter);
        mViewPager.setOnPageChangeListener(this);

        helpDevelopmentView = new HelpDevelopmentView(getContext());
        // These views get this fragment, whose onClick is the handler that opens developer
        // settings.
        helpUsbDebugView = new HelpUsbDebugView(getContext(), this);
        helpDevelopmentDebugView = new HelpDevelopmentDebugView(getContext(), this);
        // On other brands, only two pages exist, so the third indicator dot is hidden.
        // helpUsbHuaweiView stays null, which is why onDestroyView checks it for null.
        if (isHuaweiDevice()) {
            helpUsbHuaweiView = new HelpUsbHuaweiView(getContext(), this);
        }else {
            mContentView.findViewById(R.id.index_3).setVisibility(View.GONE);
        }
        
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume within 500 ms of a click means the settings screen did not stay open. For
        // example, a click at t=1000 and a resume at t=1300 gives 300 < 500, so a toast shows and
        // the flag is cleared. While lastDebugClickTime is still 0, the difference is the whole
        // clock value and never below 500.
        if (System.currentTimeMillis() - lastDebugClickTime < 500) {
            ToastUtil2.showToast(R.string.usb_trun_toast_develop);
            UsbWrongManager.getInstance().setDevelopView(false);
        }
        // Debugging is on, the user went through settings and a connection exists, so the guide is
        // done and the screen closes without building pages.
        if (UsbWrongManager.getInstance().isUsbDebugEnabled()
                && UsbWrongManager.getInstance().isDevelopView() && AppInfo.isConnected()) {
            back();
            return;
        }

        if (isHuaweiDevice()) {
            initHuaweiPages();
        }else {
            initNonHuaweiPages();
        }

    }
    
    /**
     * The development page always comes first, followed by exactly one of two debug pages chosen
     * by the current debugging state. Only the pages that were added start their animations.
     */
    private void initNonHuaweiPages() {
        if (!mIsInit) {
            mViews.clear();
            mViews.add(helpDevelopmentView);
            if (UsbWrongManager.getInstance().isUsbDebugEnabled()) {
                mViews.add(helpUsbDebugView);
            } else {
                mViews.add(helpDevelopmentDebugView);
            }
            usbDebugAdapter.setViews(mViews);
            usbDebugAdapter.notifyDataSetChanged();
            helpDevelopmentView.startAnim();
            if (UsbWrongManager.getInstance().isUsbDebugEnabled()) {
                helpUsbDebugView.startAnim();
            } else {
                helpDevelopmentDebugView.startAnim();
            }
            indexLayout.setVisibility(View.VISIBLE);
        }
        
        // With the flag cleared, the pager scrolls smoothly to the first page. With it set, it
        // jumps without animation to page 1, the page after the development intro.
        if (!UsbWrongManager.getInstance().isDevelopView()) {
            mViewPager.setCurrentItem(0, true); // 跳转的时候
        } else {
            mViewPager.setCurrentItem(1, false);
        }

        mIsInit = true;
    }
    
    private void initHuaweiPages() {
        if (!mIsInit) {
            mViews.clear();
            mViews.add(helpDevelopmentView);
            mViews.add(helpUsbHuaweiView);
            mViews.add(helpUsbDebugView);
            // Called before the view is handed to the adapter, so the third page appears in its
            // brand-specific form from the start.
            helpUsbDebugView.setHuaweiInfo();
            usbDebugAdapter.setViews(mViews);
            usbDebugAdapter.notifyDataSetChanged();
            helpDevelopmentView.startAnim();
            helpUsbHuaweiView.startAnim();
            helpUsbDebugView.startAnim();
            indexLayout.setVisibility(View.VISIBLE);
        }

        mIsInit = true;

        if (!UsbWrongManager.getInstance().isDevelopView()) {
            mViewPager.setCurrentItem(0, true); // 跳转的时候
        } else {

            mViewPager.setCurrentItem(1, false);

        }
    }
    
    private boolean isHuaweiDevice() {
        // equals is case-sensitive, so only these exact upper-case brand strings match.
        return Build.BRAND.equals("HUAWEI") || Build.BRAND.equals("HONOR");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    /**
     * Marks only the dot whose child index equals the page position, so the dots must be laid out
     * in page order. On two-page layouts the hidden dot is never selected, because position stays
     * at 0 or 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (indexLayout != null) {
            for (int index = 0; index < indexLayout.getChildCount(); index++) {
                if (position == index) {
                    indexLayout.getChildAt(index).setSelected(true);
                } else {
                    indexLayout.getChildAt(index).setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Timestamp that onResume compares against to spot an immediate return.
        lastDebugClickTime = System.currentTimeMillis();
        UsbWrongManager.getInstance().setDevelopView(true);
        // If no activity handles the developer-settings intent, startActivity throws. The flag is
        // then reverted and the pager goes back to page 0, so onResume does not treat the screen
        // as being in the debug step.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            mActivity.startActivity(intent);    
        } catch (Exception e) {
            ToastUtil2.showToast(R.string.usb_trun_toast_develop);
            UsbWrongManager.getInstance().setDevelopView(false);
            mViewPager.setCurrentItem(0, true);
        }
        // Logged whether or not the settings screen opened.
        StatisticManager.onEvent("HOME_GALDERA_006");
    }

    @Override
    public void onDestroyView() {
        // Stops the animation on every help view that was created, including any that were never
        // started or added to the pager.
        super.onDestroyView();
        
        if (helpDevelopmentView!= null) {
            helpDevelopmentView.stopAnim();
        }
        
        if (helpUsbDebugView != null) {
            helpUsbDebugView.stopAnim();
        }
        
        if (helpDevelopmentDebugView!= null) {
            helpDevelopmentDebugView.stopAnim();
        }
        
        if (helpUsbHuaweiView != null) {
            helpUsbHuaweiView.stopAnim();
        }
    }
}
