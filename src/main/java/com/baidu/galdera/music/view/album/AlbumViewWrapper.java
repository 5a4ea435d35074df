/*
 * Drives a paged album grid inside a supplied layout. It finds the pager, the page indicator and
 * the optional previous and next buttons, and computes the usable layout size from screen metrics.
 * It then splits an album list into pages of pageSize cards and keeps the indicator and buttons in
 * step with the current page. Card clicks come back here and are forwarded with the card's
 * AlbumBean tag. findAlbumCard tracks one current card for the playback highlight. sLayoutWidth
 * and sLayoutHeight are static, so the last computed size is shared by every instance and is read
 * by AlbumSingleGroup.
 */
package com.baidu.galdera.music.view.album;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.music.bean.AlbumBean;
import com.baidu.galdera.music.view.SensitiveViewPage;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.navisdk.util.common.DisplayCutoutUtils;
import com.baidu.galdera.util.SystemBarUtil;
import com.baidu.mapframework.common.util.DeviceHelper;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于车机个人歌单、歌单页面、电台、排行榜(个人歌单除外)所有适用于 ViewPage 形式的歌单封装
 */
public class AlbumViewWrapper implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {
    private static final String TAG = "AlbumViewWrapper";
    /**
     * 页面的最大有效宽度
     */
    public static int sLayoutWidth;
    /**
     * Height left for pages after the control bar, one item row and a margin; here it only feeds
     * the column and page-size sums in vehicleAdapter.
     */
    public static int sLayoutHeight;
    private SensitiveViewPage albumPager;

    private Context mContext;
    private Resources mResources;
    private LinearLayout pageIndicator;

    private AlbumPageAdapter pageAdapter;
    private int mPageCount = 0;
    private ArrayList<AlbumGroupBase> pageGroups = new ArrayList<AlbumGroupBase>();
    private AlbumItemClickListener itemClickListener;
    /**
     * The card last returned by findAlbumCard; cleared whenever pages are rebuilt because its view
     * is discarded.
     */
    private AlbumCardItem currentCard;

    private View prevButton;
    private View nextButton;

    public View getPagePrevButton() {
        return prevButton;
    }

    public View getPageNextButton() {
        return nextButton;
    }


    /**
     * The view must contain album_page, which is cast to SensitiveViewPage, and tv_page_index. The
     * previous and next buttons are optional and are only wired when present.
     */
    public AlbumViewWrapper( View view, AlbumItemClickListener listener) {
        albumPager = (SensitiveViewPage) view.findViewById(R.id.album_page);
        pageIndicator = (LinearLayout) view.findViewById(R.id.tv_page_index);
        nextButton = view.findViewById(R.id.album_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumPager.toNextPage();
                }
            });
        }
        prevButton = view.findViewById(R.id.album_prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumPager.toPrevPage();
                }
            });
        }

        pageAdapter = new AlbumPageAdapter();
        albumPager.setAdapter(pageAdapter);
        albumPager.addOnPageChangeListener(this);

        // mResources has to be set before vehicleAdapter runs, because computeLayoutSize reads
        // dimensions through it.
        mContext = GaldeRaContext.getInstance();
        if (mContext == null) {
            mContext = BaiduNaviApplication.getInstance();
        }
        mResources = mContext.getResources();
        this.itemClickListener = listener;
        vehicleAdapter(GaldeRaSdk.getInstance().isConnected());
    }

    /**
     * 按照车机手机计算布局的有效宽度
     */
    private void computeLayoutSize(boolean isVehicle) {
        // In vehicle mode the display width is used. On a phone it is either the longer screen
        // side, for MIUI at or above the version-code threshold, or the phone width.
        if(isVehicle) {
            sLayoutWidth = DisplayUtil.getInstance().getWidthPixels();
        }else {
            if(DeviceHelper.isMIUI() && SystemBarUtil.getMiuiVersionCode() >= 1606752000){
                sLayoutWidth = Math.max(ScreenUtil.getInstance().getWidthPixels(), ScreenUtil.getInstance().getHeightPixels());
            }else {
                sLayoutWidth = DisplayUtil.getInstance().getPhoneWidthPixels();
            }
            //MIUI下减去导航栏、状态栏和刘海的宽度
            if (DeviceHelper.isMIUI() && SystemBarUtil.getMiuiUiVersion() >= 12 && SystemBarUtil.getMiuiVersionCode() >= 1606752000  && !SystemBarUtil.isForceFullScreenNavBar(mContext)) {
                int navBarHeight = SystemBarUtil.getNavigationBarHeight(mContext);
                sLayoutWidth -= navBarHeight;
                int height = DisplayCutoutUtils.getNotchHeight(mContext);
                sLayoutWidth -= height;
                int statusBarHeight = SystemBarUtil.getStatusBarHeight(mContext);
                sLayoutWidth -= statusBarHeight;
            }
        }

        sLayoutHeight = DisplayUtil.getInstance().getHeightPixels();

        // For example, a 1920 px width with a 120 px bottom bar and a 72 px default_48 leaves 1728
        // px for cards.
        sLayoutWidth -= getDimenPixelSize(R.dimen.frag_main_bottom_bar_height);//底部工具栏高度
        sLayoutWidth -= getDimenPixelSize(R.dimen.default_48);
        sLayoutHeight -= getDimenPixelSize(R.dimen.music_bottom_control_height);//底部控制页面高度
        sLayoutHeight -= getDimenPixelSize(R.dimen.common_item_height_64);
        sLayoutHeight -= getDimenPixelSize(R.dimen.default_30);

    }

    public void hideContent() {
        LogUtil2.debug(TAG, "hideContent");
        albumPager.setVisibility(View.INVISIBLE);
        pageIndicator.setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        LogUtil2.debug(TAG, "showContent");
        albumPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
    }


    /**
     * Order matters: pages are built first, the indicator counts them, the page index is checked
     * against the new adapter count, and the buttons are set for the final page.
     */
    public void loadAlbumData( List<AlbumBean> list, int pageIndex, boolean hasSubTitle, boolean withPoint) {
        LogUtil2.debug(TAG, "size=", list == null ? -1 : list.size(), ", pageIndex:", pageIndex, ", hasSubTitle:", hasSubTitle, ", hasPoint:", withPoint);
        fillPages(list, hasSubTitle);

        buildPageIndicator(withPoint);

        //没有设置pageIndex，或者pageIndex为非法,默认选择第一页
        if(pageIndex < 0 || pageIndex >= pageAdapter.getCount())
            pageIndex = 0;
        albumPager.setCurrentItem(pageIndex);
        setPageNextAndPrevButton();
    }

    public int getPageIndex(){
        return albumPager.getCurrentItem();
    }


    /**
     * Page count is the ceiling of list size over pageSize; e.g. 10 albums with pageSize 4 give 2
     * full pages plus a remainder, so 3 pages of 4, 4 and 2. A null or empty list returns after
     * clearing pageGroups, before any pages are built.
     */
    private void fillPages(List<AlbumBean> list, boolean titleFlag) {
        pageGroups.clear();
        albumPager.removeAllViews();
        if (list == null || list.size() == 0) {
            LogUtil2.debug(TAG, "return for list is empty");
            return;
        }
        albumPager.setCurrentItem(0);
        mPageCount = list.size() / pageSize;
        if (list.size() % pageSize > 0) {
            mPageCount++;
        }


        for (int i = 0; i < mPageCount; i++) {
            AlbumSingleGroup pageItem = new AlbumSingleGroup(mContext, this);
            if (i == mPageCount - 1) {
                // The last page takes whatever remains, which may be fewer than pageSize.
                pageItem.loadAlbumData(list.subList(pageSize * i, list.size()), pageSize, titleFlag);
            } else {
                // pageSize is also passed as the column count, so every card gets the same width
                // even on a short last page. Each group copies its sublist, so later changes to
                // the caller's list do not reach it.
                pageItem.loadAlbumData(list.subList(pageSize * i, pageSize * i + pageSize), pageSize, titleFlag);
            }
            pageGroups.add(pageItem);
        }
        // refreshView followed by notifyDataSetChanged makes the adapter drop every old page and
        // instantiate the new ones.
        pageAdapter.refreshView(pageGroups);
        albumPager.removeAllViews();
        pageAdapter.notifyDataSetChanged();
        currentCard = null;
    }

    /**
     * Nothing is shown for one page or none. Otherwise it builds either one dot per page with the
     * first selected, or a "1 / N" text pair; onPageSelected tells the two modes apart by the type
     * of the first child.
     */
    private void buildPageIndicator(boolean hasPoint) {
        pageIndicator.removeAllViews();
        if(pageGroups.size()<=1){
            return;
        }
        if (hasPoint) {
            int pointSize = getDimenPixelSize(R.dimen.default_15);
            int pointHeight = getDimenPixelSize(R.dimen.default_2);
            int pointPadding = getDimenPixelSize(R.dimen.default_8);

            ImageView imageView;
            for (int i = 0; i < pageGroups.size(); i++) {
                imageView = new ImageView(mContext);
                imageView.setBackgroundResource(R.drawable.page_point_selector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointHeight);
                if (i == 0) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                    // Only dots after the first get a left gap, so the spacing sits between dots.
                    params.leftMargin = pointPadding;
                }
                pageIndicator.addView(imageView, params);
            }
        } else {
            TextView indexView = new TextView(mContext);
            indexView.setText("1");
            indexView.setTextSize(16);
            indexView.setTextColor(Color.WHITE);
            pageIndicator.addView(indexView);

            TextView divView = new TextView(mContext);
            divView.setText(" / " + pageGroups.size());
            divView.setTextSize(14);
            divView.setTextColor(mResources.getColor(R.color.cl_text_a1_input));
            pageIndicator.addView(divView);
        }
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Button visibility is refreshed at each scroll-state change, so it follows both swipes
        // and button presses.
        setPageNextAndPrevButton();
    }

    /**
     * When the SDK is not connected both buttons are hidden. When connected each button shows only
     * if the pager can move that way. Touch scrolling stays enabled in both cases.
     */
    public void setPageNextAndPrevButton() {
        if (!GaldeRaSdk.getInstance().isConnected()) {
            if (nextButton != null) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (prevButton != null) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            albumPager.canScrollByTouch(true);
            return;
        }

        if (nextButton != null) {
            nextButton.setVisibility(albumPager.canNext() ? View.VISIBLE : View.INVISIBLE);
        }
        if (prevButton != null) {
            prevButton.setVisibility(albumPager.canPrev() ? View.VISIBLE : View.INVISIBLE);
        }
        albumPager.canScrollByTouch(true);
    }


    @Override
    public void onPageSelected(int index) {
        if (pageIndicator != null && pageIndicator.getChildCount() > 0) {
            if (pageIndicator.getChildAt(0) instanceof TextView) {
                ((TextView) pageIndicator.getChildAt(0)).setText(String.valueOf(index + 1));
            } else {
                for (int i = 0; i < pageIndicator.getChildCount(); i++) {
                    if (index == i) {
                        pageIndicator.getChildAt(i).setSelected(true);
                    } else {
                        pageIndicator.getChildAt(i).setSelected(false);
                    }
                }
            }
        }

    }

    /**
     * A match on the current card returns it straight away without stopping it. Otherwise every
     * page is searched (only bound pages have cards), the previous card is stopped, and the result
     * becomes current even when null, so a miss also clears the highlight.
     */
    public AlbumCardItem findAlbumCard(String album_id) {
        AlbumCardItem result = null;

        if(currentCard != null && currentCard.getAlbumData().getMID().equals(album_id)){
            return  currentCard;
        }
        for (int i = 0; i < pageGroups.size(); i++) {
            View view = pageGroups.get(i).findAlbumCard(album_id);
            if (view != null) {
                result = (AlbumCardItem) view;
                break;
            }
        }
        if (currentCard != null) {
            currentCard.onStopMusic();
        }
        currentCard = result;
        return result;
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onAlbumItemClick(v,(AlbumBean) (v.getTag()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (itemClickListener != null) {
            itemClickListener.onAlbumItemClick(view, (AlbumBean) (view.getTag()));
        }
    }

    private int getDimenPixelSize(int resId) {
        return mResources.getDimensionPixelSize(resId);
    }


    /**
     * Replaces any tabs with four fixed ones, tagged 10 to 13 in order, and checks the first once
     * all four are in the group.
     */
    public void addMusicTable(RadioGroup tableGroup) {
        tableGroup.removeAllViews();
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getDimenPixelSize(R.dimen.default_15);
        params.rightMargin = getDimenPixelSize(R.dimen.default_15);

        RadioButton tag1 = createTabButton(mContext.getResources().getString(R.string.music_qq_mine), 10);
        tableGroup.addView(tag1, params);

        RadioButton tag2 = createTabButton(mContext.getResources().getString(R.string.music_qq_ranking), 11);
        tableGroup.addView(tag2, params);

        RadioButton tag3 = createTabButton(mContext.getResources().getString(R.string.music_qq_playlist), 12);
        tableGroup.addView(tag3, params);

        RadioButton tag4 = createTabButton(mContext.getResources().getString(R.string.music_qq_radio), 13);
        tableGroup.addView(tag4, params);

        tag1.setChecked(true);

    }


    /**
     * Inflated without a parent, so the button's layout params come from the later addView call.
     */
    private RadioButton createTabButton(String name, Object tag) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RadioButton button = (RadioButton) inflater.inflate(R.layout.table_check_button, null);
        button.setText(name);
        if (tag != null) {
            button.setTag(tag);
        }
        return button;
    }

    /**
     * Pressed, selected and checked states all show the checked drawable, and the final entry
     * shows a transparent one; bounds are default_20 wide by default_2 high.
     */
    private StateListDrawable createTabDrawable() {
        Drawable selectedDrawable = mResources
                .getDrawable(R.drawable.table_checked_drawable);
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] states1 = {android.R.attr.state_pressed};
        stateListDrawable.addState(states1, selectedDrawable);
        int[] states2 = {android.R.attr.state_selected};
        stateListDrawable.addState(states2, selectedDrawable);
        int[] states3 = {android.R.attr.state_checked};
        stateListDrawable.addState(states3, selectedDrawable);
        int[] states4 = {android.R.attr.drawable};
        stateListDrawable.addState(states4, new ColorDrawable(Color.TRANSPARENT));

        stateListDrawable.setBounds(0, 0,
                getDimenPixelSize(R.dimen.default_20),
                getDimenPixelSize(R.dimen.default_2));

        return stateListDrawable;
    }

    /**
     * Recomputes the layout size first, then derives columnCount and pageSize from it. A phone
     * always gets 3 columns and 4 cards per page.
     */
    public void vehicleAdapter(boolean vehicle) {
        DisplayUtil.getInstance().initScreenSize();
        //计算布局的有效宽度和高度
        computeLayoutSize(vehicle);
        if (vehicle) {
            // sLayoutHeight / 2 is integer division, so an odd height drops half a pixel before
            // the 2.21 scale; e.g. a height of 600 gives 663.
            float localItemHeight = (float) (sLayoutHeight / 2) * 2.21f;
            columnCount = Math.round((float) sLayoutWidth / localItemHeight);
            LogUtil2.debug("albumViewAdapter", " sLayoutHeight:" + sLayoutHeight + " sLayoutWidth:" + sLayoutWidth + " loaclItemWidth:" + localItemHeight);

            // e.g. a width of 1700 over 663 rounds to 3 columns, so the display's aspect ratio
            // decides: 1920/720 is about 2.67, above 2.3, giving 4 columns.
            if (columnCount <= 3) {
                float rate = (float) DisplayUtil.getInstance().getWidthPixels() / (float) DisplayUtil.getInstance().getHeightPixels();
                LogUtil2.debug("albumViewAdapter", "rate:" + rate);
                if (rate > 2.3) {
                    columnCount = 4;
                } else {
                    columnCount = 3;
                }
            }
            // With a width of 1700 and a height of 600 this is round(1700 / 402) = 4, which falls
            // into the ratio check below and becomes 6 on a display wider than 2.3:1.
            pageSize = Math.round((float) sLayoutWidth / (sLayoutHeight * 0.67f));

            if (pageSize <= 4) {
                float rate = (float) DisplayUtil.getInstance().getWidthPixels() / (float) DisplayUtil.getInstance().getHeightPixels();
                LogUtil2.debug("albumViewAdapter", "rate:" + rate);
                if (rate > 2.3) {
                    LogUtil2.debug("albumViewAdapter", "W_8_H_3 set6");
                    pageSize = 6;
                } else {
                    pageSize = 4;
                }
            }

        }else {
            columnCount = 3;
            pageSize = 4;
        }
    }


    private int columnCount = 3;
    /**
     * Cards per page; fillPages also passes it to each group as the column count.
     */
    private int pageSize = 4;


    public ViewPager getViewPager() {
        return albumPager;
    }

    /**
     * Returns null when no pages exist or the pager's index is outside pageGroups.
     */
    public AlbumGroupBase getCurrentPager(){
        if(albumPager == null){
            return null;
        }
        int currentIndex = albumPager.getCurrentItem();
        if(pageGroups == null || currentIndex < 0 || currentIndex >= pageGroups.size()){
            return null;
        }
        return pageGroups.get(currentIndex);
    }

    /**
     * Counts the adapter's pages, which are only replaced when a non-empty list is loaded.
     */
    public int getPageCount(){
        if(pageAdapter == null){
            return 0;
        }
        return pageAdapter.getCount();
    }
}
