/*
 * Builds the second-level screen of a UGC report and wires its cards to a presenter. The
 * constructor inflates a portrait or landscape layout and looks up the title, the card container
 * and two upload buttons. Once setPresenter has supplied a presenter, initPresenterView fills in
 * the title and rebuilds the cards from the presenter's lists. It then registers a layout listener
 * that measures the width and pushes it into the card layout. The shared callback sends card
 * events back to the presenter, and the lifecycle calls below are passed on to the card layout.
 */
package com.baidu.navisdk.module.ugc.report.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.eventdetails.data.EventCommentsData;
import com.baidu.navisdk.module.ugc.report.ui.widget.AbstractUgcBaseCard;
import com.baidu.navisdk.module.ugc.report.ui.widget.UgcCustomLinearScrollView;
import com.baidu.navisdk.module.ugc.report.ui.widget.UgcReportDetailCardView;
import com.baidu.navisdk.module.ugc.report.ui.widget.UgcReportDetailInputAndPhotoView;
import com.baidu.navisdk.module.ugc.report.ui.widget.UgcReportLayout;
import com.baidu.navisdk.module.ugc.utils.UgcImageLoaderUtils;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 二级界面 view basic class
 *
 */
public abstract class SubContentView implements SubContentContract.View {

    /**
     * Stays null if inflation fails, in which case every view field below also stays null and the
     * null checks in later methods turn those calls into no-ops.
     */
    protected View rootView = null;
    protected Context mContext = null;
    /**
     * Passed on unchanged to the card layout's tips and to the input card.
     */
    protected boolean isMayi;
    /**
     * 二级界面 需要的 presenter
     */
    private SubContentContract.Presenter mPresenter = null;
    /**
     * 标题Icon
     */
    private ImageView subTitleIv = null;
    /**
     * 标题文字
     */
    private TextView subTitleStrIv = null;
    /**
     * 二级界面容器
     */
    private UgcCustomLinearScrollView mainContentLayout = null;
    /**
     * Holds the cards keyed by CardType values, so hideInputMethod can fetch the input card by
     * key.
     */
    private UgcReportLayout ugcDetailLayout;
    /**
     * view 的方向
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * 上报按钮
     */
    private Button uploadCommonBtn = null;
    /**
     * Toggled together with uploadCommonBtn, and setUploadBtnClickable changes neither unless both
     * were found.
     */
    private Button uploadNaviBtn = null;
    /**
     * The last width measured by the layout listener, 0 until the first layout pass. On the first
     * build the cards are constructed while it may still be 0.
     */
    private int viewWidth = 0;
    /**
     * Created lazily once and then shared by every card, so rebuilding the cards reuses the same
     * instance.
     */
    private UgcDetailCardCallback callback;

    /**
     * 初始化界面
     *
     * @param context     上下文
     * @param orientation 横竖屏
     * @param isMayi
     */
    public SubContentView(Context context, int orientation, boolean isMayi) {
        // initVariable must run first because initView reads mOrientation and isMayi.
        initVariable(context, orientation, isMayi);
        initView();
    }

    public SubContentView(Context context) {
        this(context, Configuration.ORIENTATION_PORTRAIT, false);
    }

    public SubContentView(Context context, int orientation) {
        this(context, orientation, false);
    }

    private void initView() {
        // Any orientation value other than portrait, including undefined, selects the landscape
        // layout.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_sub_detail_view, null);
        } else {
            rootView = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_sub_detail_view_land, null);
        }
        if (rootView == null) {
            return;
        }
        // These casts assume the inflated layout has these ids with these view types, and
        // ugcDetailLayout is used straight away without a null check.
        ugcDetailLayout = (UgcReportLayout) rootView.findViewById(R.id.ugc_report_detail_layout);
        ugcDetailLayout.setTipsMayi(isMayi);
        mainContentLayout = (UgcCustomLinearScrollView) rootView.findViewById(R.id.ugc_sub_main_content_layout);
        subTitleIv = (ImageView) rootView.findViewById(R.id.ugc_sub_title_iv);
        subTitleStrIv = (TextView) rootView.findViewById(R.id.ugc_sub_title_type_tv);
        uploadCommonBtn = (Button) rootView.findViewById(R.id.ugc_sub_upload_btn);
        uploadNaviBtn = (Button) rootView.findViewById(R.id.ugc_navi_sub_upload_btn);
    }

    //初始化 动态卡片布局
    private void initUgcDetailLayout() {
        if (ugcDetailLayout == null) {
            return;
        }
        // The callback must exist before addNewCard, because each card constructor receives it.
        initDetailCardCallback();
        addNewCard();
    }

    //初始化 卡片回调接口
    private void initDetailCardCallback() {
        if (callback == null) {
            callback = new UgcDetailCardCallback() {

                @Override
                public void recordClickEvent(int type, int status) {
                    // Each override simply forwards to the presenter and does nothing while no
                    // presenter is set.
                    if (mPresenter != null) {
                        mPresenter.btnStatusChange(type, status);
                    }
                }

                @Override
                public void recordClickEvent(String word) {
                    if (mPresenter != null) {
                        mPresenter.recordContentChange(word);
                    }
                }

                @Override
                public void recordVoiceInfo(String filePath, int duration) {
                    if (mPresenter != null) {
                        mPresenter.recordVoiceInfo(filePath, duration);
                    }
                }

                @Override
                public void recordPhotoInfo(String filePath, String disPath) {
                    if (mPresenter != null) {
                        mPresenter.recordPhotoInfo(filePath, disPath);
                    }
                }

                // Scroll-invalidation requests from cards are ignored here.
                @Override
                public void setScrollViewNeedAutoInvalidate(boolean isNeed) {
                }

                @Override
                public void recordSelectedSugWord(String type, String index) {
                    if (mPresenter != null) {
                        mPresenter.recordSelectedSugWord(type, index);
                    }
                }

                @Override
                public void recordVideoInfo(EventCommentsData.VideoInfo filePath) {
                    if (mPresenter != null) {
                        mPresenter.recordVideoInfo(filePath);
                    }
                }
            };
        }
    }

    // 添加新的card
    private void addNewCard() {
        // Clearing first means a repeated initPresenterView replaces the cards instead of
        // appending duplicates.
        ugcDetailLayout.clearCards();
        // The lane card is skipped when the lane list is null or empty, or when isMapRoadClosed is
        // true, even if lanes exist.
        if (mPresenter.getLaneInfoList() != null && mPresenter.getLaneInfoList().size() != 0 && !isMapRoadClosed()) {
            // Each optional card gets a distinct constant (2000, 2001, 2002) together with the
            // current width and orientation.
            ugcDetailLayout.addCard(new UgcReportDetailCardView(mContext, mPresenter,
                    2000, callback, viewWidth, mOrientation),
                    CardType.LANE);
        }
        if (mPresenter.getPositionInfoList() != null && mPresenter.getPositionInfoList().size() != 0) {
            ugcDetailLayout.addCard(new UgcReportDetailCardView(mContext, mPresenter,
                    2001, callback, viewWidth, mOrientation),
                    CardType.POSTION);
        }
        if (mPresenter.getDetailList() != null && mPresenter.getDetailList().size() != 0) {
            ugcDetailLayout.addCard(new UgcReportDetailCardView(mContext, mPresenter,
                    2002, callback, viewWidth, mOrientation),
                    CardType.DETAIL);
        }
        // The input card is always added, last, and is built from the presenter's activity rather
        // than mContext.
        ugcDetailLayout.addCard(new UgcReportDetailInputAndPhotoView(mPresenter.getActivity(), mPresenter, isMayi, mPresenter.getSubType(), callback, mOrientation),
                CardType.INPUT);
    }

    /**
     * 道路关闭的判断
     *
     * @return
     */
    private boolean isMapRoadClosed() {
        // True only when the presenter's sub type equals 7 and it reports that it came from the
        // map.
        return mPresenter.getSubType() == 7 && mPresenter.isFromMap();
    }

    /**
     * 设置按钮可点击
     *
     * @param isClickable
     */
    @Override
    public void setUploadBtnClickable(boolean isClickable) {
        // Clickability and background are switched on both buttons together, blue when enabled and
        // gray when disabled.
        if (isClickable) {
            if (uploadCommonBtn != null && uploadNaviBtn != null) {
                uploadCommonBtn.setClickable(true);
                uploadNaviBtn.setClickable(true);
                uploadCommonBtn.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_ugc_blue_button_selector));
                uploadNaviBtn.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_ugc_blue_button_selector));
            }
        } else {
            if (uploadCommonBtn != null && uploadNaviBtn != null) {
                uploadCommonBtn.setClickable(false);
                uploadNaviBtn.setClickable(false);
                uploadCommonBtn.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_ugc_gray_button_selector));
                uploadNaviBtn.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_ugc_gray_button_selector));
            }
        }
    }

    /**
     * 初始化presenter view
     */
    @Override
    public void initPresenterView() {
        // Without a presenter nothing is built, so setPresenter must be called before this method.
        if (mPresenter == null) {
            return;
        }
        if (subTitleIv != null) {
            UgcImageLoaderUtils.updateUgcSubViewOffline(mPresenter.getSubType(), subTitleIv);
        }
        if (subTitleStrIv != null) {
            subTitleStrIv.setText(mPresenter.getSubTitleText());
        }
        // Rebuilds the cards from the presenter's current lists, then asks the layout to refresh.
        initUgcDetailLayout();
        ugcDetailLayout.refresh();
        ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (ugcDetailLayout == null) {
                    return;
                }
                // Portrait uses the screen width. Landscape, or a screen width of 0 or less, falls
                // back to the layout's own laid-out width.
                int measureWidth = 0;
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    measureWidth = ScreenUtil.getInstance().getWidthPixels();
                }
                if (measureWidth <= 0) {
                    measureWidth = ugcDetailLayout.getWidth();
                }
                // The layout is only updated when the width is nonzero and has changed, so
                // repeated layout passes with the same width do not trigger notifyDataChanged
                // again.
                if (measureWidth != 0 && measureWidth != viewWidth) {
                    viewWidth = measureWidth;
                    ugcDetailLayout.setLayoutWidth(viewWidth);
                    ugcDetailLayout.notifyDataChanged();
                }
                // Can fire on every layout pass with a positive height until the listener is
                // removed, so overrides may run more than once.
                if (ugcDetailLayout.getHeight() > 0) {
                    ugcLayoutInitiated();
                }
                int defaultWidth = ScreenUtil.getInstance().getWidthPixels();
                int defaultHeight = ScreenUtil.getInstance().getHeightPixels();
                int layoutWidth = 0;
                // The expected width is the shorter screen side in portrait and the longer side in
                // landscape, with 910 as a fallback when both are 0.
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutWidth = Math.min(defaultWidth, defaultHeight);
                } else {
                    layoutWidth = Math.max(defaultWidth, defaultHeight);
                }
                if (layoutWidth == 0) {
                    layoutWidth = 910;
                }
                // The listener is removed once the measured width passes half the expected width
                // plus 10. In portrait on a 1080x1920 screen the threshold is 550, so a width of
                // 1080 removes it on the first pass. In landscape the threshold is 970, so a width
                // of 900 keeps it listening.
                if (measureWidth > layoutWidth / 2 + 10) {
                    ugcDetailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
        if (ugcDetailLayout != null) {
            ugcDetailLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    @Override
    public void ugcLayoutInitiated() {
        // 仅供子类重载，在ugc layout的下拉列表的宽度确定后就会回调该接口
    }

    /**
     * 初始化变量
     *
     * @param context
     * @param orientation
     */
    private void initVariable(Context context, int orientation, boolean isMayi) {
        mContext = context;
        mOrientation = orientation;
        this.isMayi = isMayi;
    }

    /**
     * 获取到该view 数
     *
     * @return
     */
    @Override
    public View getParentView() {
        // Returns null if inflation failed.
        return rootView;
    }

    /**
     * 二级界面对应的上下文
     *
     * @return
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 设置二级界面 Presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(SubContentContract.Presenter presenter) {
        // Only stores the presenter; the cards are built later by initPresenterView.
        mPresenter = presenter;
    }

    /**
     * No-op here; subclasses may override it.
     */
    @Override
    public void showAddrInfoUpdate(String addr, String floor) {
    }

    /**
     * 隐藏键盘
     */
    public void hideInputMethod() {
        if (ugcDetailLayout != null) {
            // Looks the card up by the INPUT key, and the instanceof check also skips a missing
            // (null) entry.
            AbstractUgcBaseCard card = ugcDetailLayout.getCardViewMap().get(CardType.INPUT);
            if (card instanceof UgcReportDetailInputAndPhotoView) {
                ((UgcReportDetailInputAndPhotoView) card).hideInputMethod();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are handed to the card layout, which owns the cards.
        if (ugcDetailLayout != null) {
            ugcDetailLayout.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        if (ugcDetailLayout != null) {
            ugcDetailLayout.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ugcDetailLayout != null) {
            ugcDetailLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reports false when there is no card layout; otherwise the card layout decides whether it
     * handles the request code.
     */
    @Override
    public boolean isOnActivityResult(int requestCode) {
        if (ugcDetailLayout != null) {
            return ugcDetailLayout.isOnActivityResult(requestCode);
        }
        return false;
    }

    /**
     * Keys for the card layout's card map, one per card kind that addNewCard can add.
     */
    private interface CardType {
        int LANE = 0;
        int POSTION = 1;
        int DETAIL = 2;
        int INPUT = 3;
    }

    /**
     * 卡片view 的回调接口
     */
    public interface UgcDetailCardCallback {
        /**
         * The implementation above forwards these two values to the presenter's btnStatusChange.
         */
        void recordClickEvent(int position, int btnIndex);

        void recordClickEvent(String word);

        void recordVoiceInfo(String filePath, int recoState);

        void recordPhotoInfo(String filePath, String disPath);

        /**
         * The implementation in this class leaves this call empty.
         */
        void setScrollViewNeedAutoInvalidate(boolean isNeed);

        void recordSelectedSugWord(String isNeed, String ugcType);

        void recordVideoInfo(EventCommentsData.VideoInfo filePath);
    }
}
