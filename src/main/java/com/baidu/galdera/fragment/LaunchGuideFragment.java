/*
 * Runs a first-launch guide made of several pages stacked in one inflated layout: a two-screen
 * intro, a car-info form for brand/model and year, a brand list, and a match-result error page.
 * currentPage records which page is showing, and the back button uses it to return to the form.
 * Brand data comes from CLNewCarBrandRequest callbacks and goes into GalderaBrandListAdapter and
 * the side bar. Picking a model calls onSelected, which fills mCarModel and reopens the form. The
 * enter button sends brand, model and year to GuideCarMatchRequest, whose answer leads either to
 * enterMainFragment or to the error page. Whenever the SDK reports a connection at creation, on
 * the intro tap or through updataConnection, the guide is skipped.
 */
package com.baidu.galdera.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.model.GuideCarMatchModel;
import com.baidu.carlife.network.GuideCarMatchRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.AppLauncher;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.util.ViewCollector;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.ui.ChooseDialog;
import com.baidu.che.codriver.ui.adapter.GalderaBrandListAdapter;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.model.GalderaCarBrand;
import com.baidu.che.codriver.violation.model.GalderaCarBrandList;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.che.codriver.violation.request.CLNewCarBrandRequest;
import com.baidu.che.codriver.widget.GalderaSideBar;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all guide views, routed by view id in onClick. Also receives year
 * picks through onChoose and model picks from the brand list through onSelected.
 */
public class LaunchGuideFragment extends ContentFragment
        implements View.OnClickListener, ChooseDialog.Callback, GalderaBrandListAdapter.OnSelectCarModleCallback {
    private static final String TAG = LaunchGuideFragment.class.getSimpleName();

    /**
     * Bundle key read in onCreateContentView; when true, pressing back opens the exit-app dialog
     * instead of leaving the guide.
     */
    public static final String BUNDLE_KEY_FIRST_ENTER = "firstEnter";
    /**
     * Bundle key for the starting page: 0 shows the intro and 1 shows the car-info form directly.
     */
    public static final String BUNDLE_KEY_INDEX = "index";

    public static final String BUNDLE_KEY_FRAG_FROM = "frag_from";
    public static final String BUNDLE_VALUE_FRAG_FROM = "launch_guide_fragment";
    /**
     * Equals the index that opens the car-info form directly when passed under BUNDLE_KEY_INDEX.
     */
    public static final int BUNDLE_VALUE_INDEX = 1;

    /**
     * Message id that the handler turns into a simulated tap on the intro layout.
     */
    private static final int MSG_AUTO_CLICK = 1;

    private boolean isFirstEnter;

    // 第一页显示的根布局
    private ConstraintLayout firstLayout;
    private TextView firstTitleText;

    // 第一页的第一屏布局
    private RelativeLayout firstPage1Layout;

    private ImageView pageOneRightImage;

    // 第一页的第二屏布局
    private RelativeLayout firstPage2Layout;

    private ImageView pageTwoLeftImage;

    private ImageView pageTwoEnterImage;

    // 选车页面根布局
    private ConstraintLayout carInfoLayout;

    private ConstraintLayout carSelectLayout;

    private ConstraintLayout carYearLayout;

    // 选择车型显示
    private TextView carSelectText;

    // 选择年款显示
    private TextView carYearText;

    // 进入按钮
    private TextView enterButton;

    // 无车选择
    private TextView noCarText;

    // 选车结果错误页面
    private ConstraintLayout errorLayout;

    private TextView errorMsgText;

    private LinearLayout errorBuyLayout;

    private TextView errorEnterText;

    private String buyUrl;

    //选择品牌页面的根布局
    private RelativeLayout carSelectPageLayout;

    //年份选择弹窗
    private ChooseDialog yearChooseDialog;

    /**
     * Page currently shown: 0 intro, 1 car-info form, 2 brand list, 3 error page. onSubPageBack
     * acts only on 2 and 3.
     */
    private int currentPage = 0;

    /**
     * Starts as six empty slots; initYearOptions replaces it once the configured maximum year is
     * at least 2015.
     */
    private String[] yearOptions = new String[6];
    /**
     * Last index matched in getSelectedYearIndex or chosen in onChoose; it is kept when the shown
     * year text matches no option.
     */
    private int selectedYearIndex = 0;

    private String selectedBrand;
    private String selectedBrandModel;
    private String selectedYear;
    /**
     * Group position currently expanded in the brand list, or -1 when none is open. The expand and
     * collapse listeners keep it current, and the scroll and letter listeners read it.
     */
    private int mExpandPosition = -1;

    private ExpandableListView mLvBrandListView;
    private GalderaBrandListAdapter mBrandListAdapter;
    // 右侧字母索引栏
    private GalderaSideBar mSideBar;
    private TextView mTvRightDailog;

    /**
     * Counts consecutive brand-list failures and is reset to 0 on success. From 3 failures upward,
     * requestBrandList reads from the cache instead of the network.
     */
    private int CAR_BRAND_ERROR_RETRY_COUNT = 0;
    private CommonDialog mErroDialog;
    private ImageButton mBackBtn;

    /**
     * Chosen brand and model, filled from saved preferences in restoreSavedCarInfo or from the
     * list in onSelected. The enter button sends nothing while it is null.
     */
    private GalderaCarModel mCarModel;

    @SuppressLint("HandlerLeak")
    private MessageHandler mHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(MSG_AUTO_CLICK);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_CLICK) {
                // Drops any further queued copies so one auto click is not followed by another.
                removeMessages(MSG_AUTO_CLICK);
                // The intro layout is bound only by showFirstPage, so the message is ignored when
                // the guide started on the car-info form.
                if (firstLayout != null) {
                    firstLayout.performClick();
                }
            }
        }
    };
    /**
     * Root of the inflated guide layout. Every page lookup goes through it, and onDestroy
     * unregisters its views from skin handling.
     */
    private View contentView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBottomBarStatus(false);
        // Pairs with removeListener in onDestroy; the handler receives touch-driven messages only
        // for this fragment's lifetime.
        TouchMessageDispatcher.addListener(mHandler);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {

        // When already connected, no view is built and the main fragment opens at once with
        // isFromConnectedCar true.
        if (GaldeRaSdk.getInstance().isConnected()) {
            enterMainFragment(true);
            return null;
        }
        setBottomBarStatus(false);

        // Without a bundle, isFirstEnter stays false and the intro page (0) is shown.
        if (mShowBundle != null) {
            isFirstEnter = mShowBundle.getBoolean(BUNDLE_KEY_FIRST_ENTER, false);
            currentPage = mShowBundle.getInt(BUNDLE_KEY_INDEX, 0);
        }

        contentView = inflater.inflate(R.layout.frag_launch_guide, null);

        contentView.findViewById(R.id.ib_left).setVisibility(View.INVISIBLE);
        mBackBtn = (ImageButton) contentView.findViewById(R.id.frag_launch_back_btn);
        mBackBtn.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
        mBackBtn.setOnClickListener(this);
        // Only indexes 0 and 1 make a page visible here; any other index leaves every page in its
        // layout default.
        if (currentPage == 0) {
            showFirstPage();
        } else if (currentPage == 1) {
            showCarInfoPage();
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startPulseAnimation(View view) {
        // Fades alpha 1 → 0.6 → 1 over 2400 ms and repeats without end until the animator is
        // cancelled.
        ObjectAnimator pulseAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f, 1f);
        pulseAnimator.setDuration(2400);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    private void showFirstPage() {
        // Views are looked up and listeners attached only on the first call; later calls just show
        // the page again.
        if (firstLayout == null) {
            firstLayout = (ConstraintLayout) contentView.findViewById(R.id.frag_launch_first_layout);
            firstLayout.setOnClickListener(this);
            initFirstPageViews();
        }

        firstLayout.setVisibility(View.VISIBLE);

        currentPage = 0;
    }

    /**
     * The two intro screens toggle with GONE so only one takes up space. The right arrow moves to
     * screen two, the left arrow moves back, and the enter image leaves the intro.
     */
    private void initFirstPageViews() {
        // 第一页的第一屏
        firstPage1Layout = (RelativeLayout) contentView.findViewById(R.id.launch_guide_first_page_1);
        pageOneRightImage = (ImageView) contentView.findViewById(R.id.iv_page_1_right);
        pageOneRightImage.setOnClickListener(v -> showPage2(v));

        // 第一页的第二屏
        firstPage2Layout = (RelativeLayout) contentView.findViewById(R.id.launch_guide_first_page_2);
        pageTwoLeftImage = (ImageView) contentView.findViewById(R.id.iv_page_2_left);
        pageTwoEnterImage = (ImageView) contentView.findViewById(R.id.iv_page_2_enter);
        pageTwoLeftImage.setOnClickListener(v -> showPage1(v));
        pageTwoEnterImage.setOnClickListener(v -> onFirstPageEnterClick(v));
    }

    private void showPage2(View v) {
        showPage2Layout();
    }

    private void showPage1(View v) {
        showPage1Layout();
    }

    private void onFirstPageEnterClick(View v) {
        enterCarInfoPage();
    }

    private void showPage1Layout() {
        firstPage1Layout.setVisibility(View.VISIBLE);
        firstPage2Layout.setVisibility(View.GONE);
    }

    private void showPage2Layout() {
        firstPage1Layout.setVisibility(View.GONE);
        firstPage2Layout.setVisibility(View.VISIBLE);
    }

    /**
     * Users who already completed the car form skip it and go straight to the main fragment with
     * isFromConnectedCar false.
     */
    private void enterCarInfoPage() {
        firstLayout.setVisibility(View.GONE);
        if (!GaldeRaSettings.getInstance().isHadCompleteCarSelectPage()) {
            showCarInfoPage();
        } else {
            enterMainFragment(false);
        }
    }

    private void showCarInfoPage() {

        // One-time binding, so the statistics event fires once per fragment instance even when the
        // form is reshown after the list or the error page.
        if (carInfoLayout == null) {
            StatisticManager.onEvent("CAR_INFO_0004");
            carInfoLayout = (ConstraintLayout) contentView.findViewById(R.id.frag_launch_second_layout);

            carSelectLayout = (ConstraintLayout) contentView.findViewById(R.id.launch_guide_car_info_select_layout);
            carYearLayout = (ConstraintLayout) contentView.findViewById(R.id.launch_guide_car_info_year_layout);

            carSelectText = (TextView) contentView.findViewById(R.id.launch_guide_car_info_select);
            carYearText = (TextView) contentView.findViewById(R.id.launch_guide_car_info_year_select);
            enterButton = (TextView) contentView.findViewById(R.id.launch_guide_enter_btn);
            noCarText = (TextView) contentView.findViewById(R.id.launch_guide_car_info_no_car);

            // Options must exist before the dialog is built, because the dialog takes the array
            // and an initial index. At this point the year text is still empty, so the index is
            // whatever selectedYearIndex already holds; showYearDialog re-syncs it.
            initYearOptions();

            yearChooseDialog = new ChooseDialog(getContext(), yearOptions, getSelectedYearIndex(), this);
            yearChooseDialog.setTitleText(null);
            yearChooseDialog.setCanceledOnTouchOutside(true);

            carSelectLayout.setOnClickListener(this);
            carYearLayout.setOnClickListener(this);
            carSelectText.setOnClickListener(this);
            carYearText.setOnClickListener(this);
            enterButton.setOnClickListener(this);
            noCarText.setOnClickListener(this);

            // Fills the form from earlier saves after the views are bound, so that setText lands
            // on the bound TextViews.
            restoreSavedCarInfo();
        }
        // Shows the current model as brand and model joined by a hyphen, e.g. brand "A" and model
        // "B" display "A-B"; a model picked in onSelected replaces any restored text.
        if (mCarModel != null) {
            carYearText.setTextColor(Color.WHITE);
            carSelectText.setText(mCarModel.brand + "-" + mCarModel.brandModel);
        }

        carInfoLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        // Re-evaluated on every show, since returning from the brand list may have filled in the
        // model.
        updateEnterButtonState();

    }

    /**
     * Brand, model and year are each restored the same way. A value saved by an earlier match in
     * PreferenceUtil2 wins over the SharePreferenceUtil value, and empty values leave the field as
     * it is. Example: only a brand "A" saved → the text becomes "A" and mCarModel gets brand "A"
     * with brandModel unset.
     */
    private void restoreSavedCarInfo() {
        StringBuilder selectModelBuilder = new StringBuilder();
        String dbCarBrand = SharePreferenceUtil.getString(getContext(), "brand", "");
        String savedCarBrand = PreferenceUtil2.getInstance().getString("user_select_car_brand", "");
        if (!TextUtils.isEmpty(savedCarBrand)) {
            dbCarBrand = savedCarBrand;
        } else {
            // An empty stored value becomes null; TextUtils.isEmpty treats both alike, so the
            // field is skipped.
            dbCarBrand = TextUtils.isEmpty(dbCarBrand) ? null : dbCarBrand;
        }
        if (!TextUtils.isEmpty(dbCarBrand)) {
            selectModelBuilder.append(dbCarBrand);
            if (mCarModel == null) {
                mCarModel = new GalderaCarModel();
            }
            mCarModel.brand = dbCarBrand;
        }
        String dbCarModel = SharePreferenceUtil.getString(getContext(), "brand_model", "");
        String savedCarModel = PreferenceUtil2.getInstance().getString("user_select_car_model", "");
        if (!TextUtils.isEmpty(savedCarModel)) {
            dbCarModel = savedCarModel;
        } else {
            dbCarModel = TextUtils.isEmpty(dbCarModel) ? null : dbCarModel;
        }
        // The hyphen is appended only when a model exists, so a brand alone shows without a
        // trailing "-".
        if (!TextUtils.isEmpty(dbCarModel)) {
            selectModelBuilder.append("-");
            selectModelBuilder.append(dbCarModel);
            if (mCarModel == null) {
                mCarModel = new GalderaCarModel();
            }
            mCarModel.brandModel = dbCarModel;
        }
        // The view's text is overwritten only when something was restored; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(selectModelBuilder.toString())) {
            carSelectText.setText(selectModelBuilder.toString());
        }

        String dbCarYear = SharePreferenceUtil.getString(getContext(), "year", "");
        String savedCarYear = PreferenceUtil2.getInstance().getString("user_select_car_year", "");
        if (!TextUtils.isEmpty(savedCarYear)) {
            dbCarYear = savedCarYear;
        } else {
            dbCarYear = TextUtils.isEmpty(dbCarYear) ? null : dbCarYear;
        }
        // The restored year is not checked against yearOptions here; getSelectedYearIndex matches
        // it when the dialog opens.
        if (!TextUtils.isEmpty(dbCarYear)) {
            carYearText.setText(dbCarYear);
        }
    }

    /**
     * 返回当前显示的年款在选项中的索引
     *
     * @return
     */
    private int getSelectedYearIndex() {
        // Checks every option against the shown year text and keeps the last match. With no text
        // bound or the text empty, every pass is skipped and the previous index is returned.
        // Example: maximum year 2020 with the text equal to the 2018 option → index 2.
        for (int index = 0; index < yearOptions.length; index++) {
            if (carYearText == null || TextUtils.isEmpty(carYearText.getText().toString())) {
                continue;
            }
            if (yearOptions[index].equals(carYearText.getText().toString())) {
                selectedYearIndex = index;
            }
        }
        return selectedYearIndex;
    }

    private void initYearOptions() {
        // Example: a configured maximum of 2018 gives year = 3 and an array of 5. Indexes 0–3 hold
        // 2018, 2017, 2016 and 2015, each followed by the content1 string, and index 4 holds the
        // content2 string. A maximum below 2015 leaves the array unchanged.
        int maxYear = ConfigManager2.getInstance().getCarYearMax();
        // 年款从最新年份倒序排到2015年，最后一项为其他
        int year = maxYear - 2015;
        if (year >= 0) {
            yearOptions = new String[year + 2];
            for (int i = 0; i < year + 1; ++i) {
                yearOptions[i] = (maxYear - i) + getStringUtil(R.string.car_guide_year_select_content1);
            }
            yearOptions[year + 1] = getStringUtil(R.string.car_guide_year_select_content2);
        }
    }

    /**
     * The button is enabled only when both the model text and the year text are non-empty, and its
     * background swaps between the enable and disable selectors to match. It returns early before
     * the form is bound.
     */
    private void updateEnterButtonState() {
        if (carSelectText == null || carYearText == null || enterButton == null) {
            return;
        }
        boolean hasSelected = !TextUtils.isEmpty(carSelectText.getText().toString()) && !TextUtils.isEmpty(carYearText.getText().toString());
        int enterButtonBg = hasSelected ? R.drawable.setting_logout_btn_enable_selector : R.drawable.setting_logout_btn_disable_selector;
        enterButton.setBackgroundResource(enterButtonBg);
        enterButton.setEnabled(hasSelected);
    }

    /**
     * The title bar is set on every show. The list, adapter, listeners, side bar and error dialog
     * are created once, on the first show.
     */
    private void showCarSelectPage() {
        setCommonTitleBar(contentView, getStringUtil(R.string.vehicle_brands));
        if (carSelectPageLayout == null) {
            carSelectPageLayout = (RelativeLayout) contentView.findViewById(R.id.frag_launch_car_select_layout);
            mTvRightDailog = (TextView) contentView.findViewById(R.id.tv_right);
            mLvBrandListView = (ExpandableListView) contentView.findViewById(R.id.lv_brand);
            // A transparent selector removes the default row highlight.
            mLvBrandListView.setSelector(new ColorDrawable(0));
            mBrandListAdapter = new GalderaBrandListAdapter(getContext(), this);
            mLvBrandListView.setAdapter(mBrandListAdapter);
            mLvBrandListView.setOnGroupExpandListener(onGroupExpandListener);
            mLvBrandListView.setOnGroupCollapseListener(onGroupCollapseListener);
            mLvBrandListView.setOnScrollListener(mScrollListener);
            mSideBar = (GalderaSideBar) contentView.findViewById(R.id.right_bar);
            mSideBar.setOnTouchingLetterChangedListener(onLetterChangedListener);
            // The error dialog is created only here, so showErroView and hideErroView rely on the
            // brand list having been shown first; onCarSelectClick keeps that order.
            mErroDialog = new CommonDialog(getContext());
            setupErrorDialog(mErroDialog);
        }
        carSelectPageLayout.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
        currentPage = 2;
    }

    /**
     * Keeps at most one brand group open. It records the new position, collapses every other
     * group, then loads that brand's models.
     */
    private ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(final int groupPosition) {

            mExpandPosition = groupPosition;

            // A collapse reported for another group finds mExpandPosition already pointing at the
            // new group, so the collapse listener scrolls back to it.
            int count = mLvBrandListView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (groupPosition != i) {
                    mLvBrandListView.collapseGroup(i);
                }
            }

            getChildCarBrands(groupPosition);
        }
    };

    private ExpandableListView.OnGroupCollapseListener onGroupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {

        @Override
        public void onGroupCollapse(int groupPosition) {
            // Collapsing the open group itself clears the position and returns without scrolling.
            if (mExpandPosition == groupPosition) {
                mExpandPosition = -1;
            }

            if (mExpandPosition == -1)
                return;

            // The 200 ms delay lets the list lay out again after the collapse. Example: opening
            // group 5 while 2 is open → group 2 collapses, and 200 ms later the selection jumps to
            // row 5.
            mLvBrandListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLvBrandListView.setSelection(mExpandPosition);
                }
            }, 200);
        }
    };

    /**
     * Models are fetched at most once per brand: a non-null subList means they are already loaded.
     * On a request error only the loading view is hidden, and the group stays without models. Any
     * exception from the lookup, such as an index outside the adapter data, is printed and
     * dropped.
     */
    private void getChildCarBrands(final int index) {
        try {
            if (null != mBrandListAdapter.getData().get(index).subList) {
                return;
            }
            final String brandId = mBrandListAdapter.getData().get(index).id;
            if (!TextUtils.isEmpty(brandId)) {
                showLoadingView();
                new CLNewCarBrandRequest(new CLNewCarBrandRequest.ChildCarBrandListRequestCallBack() {
                    @Override
                    public void onError(String error) {
                        GalderaLogUtil.d(TAG, "child >>> onError: " + error);
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(String head, List<GalderaCarModel> carModeList) {
                        GalderaLogUtil.d(TAG, "child >>> onSuccess head: " + head + ", carModeList size: " + carModeList.size());
                        hideLoadingView();
                        // The models are attached to the same group index that was expanded when
                        // the request started.
                        mBrandListAdapter.updateChildCarBrand(index, carModeList);
                    }
                }).executeData(brandId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GalderaSideBar.OnTouchingLetterChangedListener onLetterChangedListener = new GalderaSideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(int index, String character) {
            // Collapses the open group before jumping, so the letter's position is taken from the
            // collapsed layout; -1 is passed when no group is open.
            mLvBrandListView.collapseGroup(mExpandPosition);
            mLvBrandListView.setSelection(mBrandListAdapter.getCharacterPositon(character));
            // The letter is shown in the tv_right view, which becomes visible only once a
            // non-empty letter arrives.
            mTvRightDailog.setText(character);
            if (mTvRightDailog.getVisibility() != View.VISIBLE) {
                if (!TextUtils.isEmpty(character)) {
                    mTvRightDailog.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The adapter derives the initials from the first visible row and the expanded group,
            // so child rows under an open brand still map to that brand's letter.
            String character = mBrandListAdapter.getCurrentInitials(firstVisibleItem, mExpandPosition);
            if (null != mTvRightDailog) {
                mTvRightDailog.setText(character);
                if (mTvRightDailog.getVisibility() != View.VISIBLE) {
                    if (!TextUtils.isEmpty(character)) {
                        mTvRightDailog.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * The first button re-runs requestBrandList, which switches to cached data after three
     * failures. The second button calls back().
     */
    private void setupErrorDialog(CommonDialog mErrorDialog) {
        mErrorDialog.setTitleText(R.string.dialog_tip).setContentMessage("加载异常，请重试").setFirstBtnText("重试")
                .setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        requestBrandList();
                    }
                }).setSecondBtnText("退出").setOnSecondBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                back();
            }
        });
    }

    private void requestBrandList() {
        // Example: after three straight failures the count is 3, so the next retry reads the
        // cache; any success resets the count to 0 and returns to network requests.
        showLoadingView();
        if (CAR_BRAND_ERROR_RETRY_COUNT >= 3) {
            new CLNewCarBrandRequest(getCallback()).executeFromCacheData();
        } else {
            new CLNewCarBrandRequest(getCallback()).execute();
        }
    }

    private void showLoadingView() {
        LoadingDialogManager.getInstance().showLoading("加载中");
    }

    private void hideLoadingView() {
        LoadingDialogManager.getInstance().hide();
    }

    private void showErroView() {
        showDialog(mErroDialog);
    }

    private void hideErroView() {
        dismissDialog(mErroDialog);
    }

    private CLNewCarBrandRequest.ParentCarBrandListRequestCallBack carBrandListRequestCallBack;

    /**
     * Created on first use and reused by every brand-list request, so the retry counter and the
     * dialog handling stay the same across retries.
     */
    private CLNewCarBrandRequest.ParentCarBrandListRequestCallBack getCallback() {
        if (carBrandListRequestCallBack == null) {
            carBrandListRequestCallBack = new CLNewCarBrandRequest.ParentCarBrandListRequestCallBack() {
                @Override
                public void onError(String error) {
                    GalderaLogUtil.d(TAG, "GalderaCarBrandList.onError: " + error);
                    // The counter is raised before the dialog shows, so the retry button sees the
                    // new count.
                    CAR_BRAND_ERROR_RETRY_COUNT++;
                    hideLoadingView();
                    showErroView();
                }

                @Override
                public void onSuccess(String head, List<GalderaCarBrandList> carBrandList) {
                    GalderaLogUtil.d(TAG, "GalderaCarBrandList.onSuccess head: " + head);
                    CAR_BRAND_ERROR_RETRY_COUNT = 0;
                    // The adapter receives the categories before the side bar gets their initials,
                    // keeping letters and groups in the same order.
                    mBrandListAdapter.setData(head, carBrandList);
                    hideLoadingView();
                    hideErroView();
                    mSideBar.setData(getCharacterList(carBrandList));
                }
            };
        }
        return carBrandListRequestCallBack;
    }

    /**
     * Returns one initial per non-null category, in list order and with duplicates kept; a null
     * list gives an empty list.
     */
    private List<String> getCharacterList(List<GalderaCarBrandList> carBrandList) {
        List<String> characterList = new ArrayList<>();
        if (carBrandList != null) {
            for (GalderaCarBrandList categoryList : carBrandList) {
                if (null != categoryList) {
                    characterList.add(categoryList.initials);
                }
            }
        }
        return characterList;
    }

    @Override
    public void onSelected(GalderaCarModel carModel) {
        if (null != carModel) {
            this.mCarModel = carModel;
            carSelectPageLayout.setVisibility(View.INVISIBLE);
            mBackBtn.setVisibility(View.INVISIBLE);
            showCarInfoPage();
        }
    }

    /**
     * Bound once through mContentView. The buy row and the enter text are handled in onClick, and
     * the page covers the form, which the caller hides first.
     */
    private void showErrorPage() {
        if (errorLayout == null) {
            errorLayout = (ConstraintLayout) mContentView.findViewById(R.id.frag_launch_exception_layout);
            errorMsgText = (TextView) mContentView.findViewById(R.id.launch_guide_error_msg);
            errorBuyLayout = (LinearLayout) mContentView.findViewById(R.id.launch_guide_error_buy);

            errorBuyLayout.setOnClickListener(this);

            errorLayout.setOnClickListener(this);
            errorEnterText = (TextView) mContentView.findViewById(R.id.launch_guide_error_enter);
            errorEnterText.setOnClickListener(this);
        }
        errorLayout.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
        currentPage = 3;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isPortrait) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the navigation engine's current voice path contains this file name, the broadcast
        // voice preference is set to "1" and entry "1" of the voice packet store is labelled with
        // the tts_setting_taiwan string.
        String currentVoiceFileName = NavEngine.getInstance().getVoicePath();
        if (currentVoiceFileName != null && currentVoiceFileName.contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat")) {
            PreferenceStore preferenceStore = new PreferenceStore("BroadcastVoice", getContext());
            PreferenceStore store = new PreferenceStore("voicePacketName", getContext());
            preferenceStore.put("currentvoice", "1");
            store.put("1", getStringUtil(R.string.tts_setting_taiwan));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Above JELLY_BEAN, Activity.isDestroyed is available, so removal is skipped once the
        // activity is gone; older levels remove unconditionally.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if(mActivity != null && !mActivity.isDestroyed()) {
                removeAllFragmentByType(516);
            }
        } else {
            removeAllFragmentByType(516);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(contentView != null) {
            SkinManager2.getInstance().unregisterSkinViews(ViewCollector.collectViews(contentView));
        }
        if (mHandler != null) {
            // Pending auto-click messages are dropped before unregistering, so no simulated tap
            // reaches a fragment being destroyed.
            mHandler.removeCallbacksAndMessages(null);
            TouchMessageDispatcher.removeListener(mHandler);
        }
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    @Override
    public boolean onBackPressed() {
        // On a first entry, back is consumed and the exit-app dialog opens. Otherwise the bottom
        // bar is re-enabled and false lets the default back handling proceed.
        if (isFirstEnter) {
            mActivity.openExitAppDialog();
            return true;
        } else {
            setBottomBarStatus(true);
            return false;
        }
    }

    @Override
    public void onInitFocusAreas() {
        // Focus areas are set up only once a content view exists.
        if (mContentView == null) {
            return;
        }
        super.onInitFocusAreas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_launch_first_layout:
                // An intro tap cancels any pending auto click. It goes to the main fragment when
                // connected, and otherwise shows the form without checking whether the form was
                // already completed.
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_AUTO_CLICK);
                }
                if (GaldeRaSdk.getInstance().isConnected()) {
                    enterMainFragment(true);
                } else {
                    firstLayout.setVisibility(View.INVISIBLE);
                    showCarInfoPage();
                }
                break;
            case R.id.launch_guide_car_info_no_car:
                // Choosing "no car" marks the form complete so enterCarInfoPage skips it next
                // time, and records that the data did not come from the launch guide.
                StatisticManager.onEvent("CAR_INFO_0003");
                PreferenceUtil2.getInstance().putBoolean("get_data_from_launch", false);
                GaldeRaSettings.getInstance().setHadCompleteCarSelectPage(true);
                enterMainFragment(false);
                VoiceLogicBus.getInstance().onPageResume();
                break;
            case R.id.launch_guide_car_info_select:
            case R.id.launch_guide_car_info_select_layout:
                // The brand list and the year dialog open only when the network is available;
                // otherwise a toast is shown and the page stays.
                if (AppInfo.getInstance().isNetworkAvailable()) {
                    onCarSelectClick();
                } else {
                    ToastUtil2.showToast("小度提醒您，请先检查网络状态");
                }
                break;
            case R.id.launch_guide_car_info_year_layout:
            case R.id.launch_guide_car_info_year_select:
                if (AppInfo.getInstance().isNetworkAvailable()) {
                    showYearDialog();
                } else {
                    ToastUtil2.showToast("小度提醒您，请先检查网络状态");
                }
                break;
            case R.id.launch_guide_enter_btn:
                StatisticManager.onEvent("CAR_INFO_0005");
                // Does nothing while no model is chosen. The values are copied into fields so the
                // callback saves exactly what was sent.
                if (mCarModel != null) {
                    showLoadingView();
                    selectedBrand = mCarModel.brand;
                    selectedBrandModel = mCarModel.brandModel;
                    selectedYear = carYearText.getText().toString();
                    new GuideCarMatchRequest().query(selectedBrand, selectedBrandModel, selectedYear, new GuideCarMatchRequest.GuideCallback() {
                        @Override
                        public void onMatch(GuideCarMatchModel carMatchModel) {
                            // The values are saved only after a match response, which makes
                            // restoreSavedCarInfo prefer them next time.
                            PreferenceUtil2.getInstance().putString("user_select_car_brand", selectedBrand);
                            PreferenceUtil2.getInstance().putString("user_select_car_model", selectedBrandModel);
                            PreferenceUtil2.getInstance().putString("user_select_car_year", selectedYear);
                            hideLoadingView();
                            // An empty solution means the car matches, so the guide completes.
                            // Otherwise the error page shows the solution text, and the buy row
                            // appears, with buyUrl stored, only when a URL was returned.
                            if (TextUtils.isEmpty(carMatchModel.solution)) {
                                PreferenceUtil2.getInstance().putBoolean("get_data_from_launch", true);
                                GaldeRaSettings.getInstance().setHadCompleteCarSelectPage(true);
                                enterMainFragment(false);
                            } else {
                                if (TextUtils.isEmpty(carMatchModel.buyUrl)) {
                                    carInfoLayout.setVisibility(View.INVISIBLE);
                                    showErrorPage();
                                    errorMsgText.setText(carMatchModel.solution);
                                    errorBuyLayout.setVisibility(View.GONE);
                                } else {
                                    carInfoLayout.setVisibility(View.INVISIBLE);
                                    showErrorPage();
                                    errorMsgText.setText(carMatchModel.solution);
                                    errorBuyLayout.setVisibility(View.VISIBLE);
                                    buyUrl = carMatchModel.buyUrl;
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure only a toast is shown; the form stays and nothing is
                            // saved.
                            LogUtil2.debug(TAG, "error: " + error);
                            hideLoadingView();
                            ToastUtil2.showToast("小度提醒您，请先检查网络状态");
                        }
                    });
                }
                break;
            case R.id.launch_guide_error_buy:
                // Opens only URLs with this scheme, and only when the app with this package is
                // installed; a missing app gives a toast.
                if (!TextUtils.isEmpty(buyUrl) && buyUrl.startsWith("taobao://")) {
                    if (AppLauncher.isInstalled(getContext(), "com.taobao.taobao")) {
                        AppLauncher.openUrl(getActivity(), buyUrl);
                    } else {
                        ToastUtil2.showToast(getStringUtil(R.string.home_more_open_taobao_error));
                    }
                }
                break;
            case R.id.frag_launch_back_btn:
                onSubPageBack();
                break;
            case R.id.launch_guide_error_enter:
                // Proceeds despite the mismatch, setting the same flags as a successful match.
                PreferenceUtil2.getInstance().putBoolean("get_data_from_launch", true);
                GaldeRaSettings.getInstance().setHadCompleteCarSelectPage(true);
                enterMainFragment(false);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the brand list (2) or the error page (3) for the form, hiding the back button; on any
     * other page it does nothing.
     */
    private void onSubPageBack() {
        if (currentPage == 2) {
            carSelectPageLayout.setVisibility(View.INVISIBLE);
            mBackBtn.setVisibility(View.INVISIBLE);
            showCarInfoPage();
        } else if (currentPage == 3) {
            errorLayout.setVisibility(View.INVISIBLE);
            mBackBtn.setVisibility(View.INVISIBLE);
            showCarInfoPage();
        }
    }

    private void enterMainFragment(boolean isFromConnectedCar) {
        // Opens the main fragment by type, then stores whether the entry came from a connected
        // car.
        showFragment(531, null);
        GaldeRaSettings.getInstance().setHadCarSelect(isFromConnectedCar);
    }

    @Override
    public void updataConnection(boolean isConnect) {
        // Only a connect event reacts; a disconnect leaves the guide where it is.
        if (isConnect) {
            enterMainFragment(true);
        }
    }

    private void onCarSelectClick() {
        // The form is hidden before the list shows, and the brand list is fetched again on every
        // visit.
        carInfoLayout.setVisibility(View.INVISIBLE);
        showCarSelectPage();
        requestBrandList();
    }

    private void showYearDialog() {
        // Re-syncs the dialog's highlighted row with the currently shown year before it opens.
        yearChooseDialog.setChooseNum(getSelectedYearIndex());
        showDialog(yearChooseDialog);
    }

    @Override
    public void onChoose(int position) {
        // position indexes yearOptions as built by initYearOptions; the enter button is
        // re-evaluated because the year may complete the form.
        selectedYearIndex = position;
        carYearText.setTextColor(Color.WHITE);
        carYearText.setText(yearOptions[selectedYearIndex]);
        updateEnterButtonState();
    }
}
