/*
 * Builds and runs a full-window ad dialog for the ad that AdManager holds when the dialog is
 * created. It lays the ad out in one of two orientations, as either a common ad (big picture,
 * three pictures, small picture or video, each with an optional download panel) or an excitation
 * ad, and shows a top banner with the plays left according to GameBoxPrefs. For common ads the
 * constructor starts a five-second countdown through the handler, and the close button does
 * nothing until that countdown sets AdManager.fetching. Clicks go through onClick, which reports
 * the event, may call consumeCredit and ends in dismiss; dismiss then calls restoreCredit
 * depending on the request type and the rewarded flag. Video ads drive a MediaPlayer from
 * SurfaceHolder callbacks: the position is kept in playbackPosition so a recreated surface
 * resumes, and handler messages update a progress bar.
 */
package gamebox;

import static gamebox.AdInfo.bigPicDownloadType;
import static gamebox.AdInfo.bigPicType;
import static gamebox.AdInfo.onePicType;
import static gamebox.AdInfo.smallPicDownloadType;
import static gamebox.AdInfo.threePicDownloadType;
import static gamebox.AdInfo.threePicsType;
import static gamebox.AdInfo.videoDownloadType;
import static gamebox.AdInfo.videoType;
import static gamebox.AdRequester.AdRequestType.TYPE_AD_COMMON;
import static gamebox.AdRequester.AdRequestType.TYPE_AD_EXCITATION;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.gamebox.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdDialog extends Dialog
        implements View.OnClickListener, WeakHandler2.IHandler {

    /**
     * Message codes handled in onMessage. MSG_WHAT_TIMING ticks the once-a-second close countdown,
     * and MSG_WHAT_VIDEO_PROGRESS_UPDATE refreshes the video progress bar every 500 ms while the
     * video plays.
     */
    private static final int MSG_WHAT_TIMING = 0;
    private static final int MSG_WHAT_VIDEO_PROGRESS_UPDATE = 1;

    /**
     * 0 selects the layout that uses the gb_ad_land resources and a horizontal content row, and
     * any other value takes the vertical branch. onCompletion sends its TYPE_F report only for the
     * values 0 and 1.
     */
    private int orientation;
    /**
     * Seconds left on the common-ad close countdown. The constructor sets it to 5, and each
     * MSG_WHAT_TIMING tick lowers it by one until it reaches 0.
     */
    private int countdown;
    private Handler handler;
    private AdInfo adData;
    private AppSettingInfo adInfo;
    /**
     * Allowed no-click count, copied from adData.adNoClickAdCount. The banner shows it minus the
     * stored play count, and consumeCredit, restoreCredit and the close checks all compare against
     * it.
     */
    private int totalCount;
    private TextView topCountingView;
    private TextView topTimingView;
    private TextView adTitleView;
    private TextView adNameView;
    private TextView adTimingView;
    private LinearLayout seContainer;
    private LinearLayout closeButton;
    private BitmapLoader imageLoader;
    public AdCloseListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * Video position in milliseconds, captured only when the surface is destroyed during playback.
     * onPrepared seeks to it when it is positive, and the reports divide it by 1000 to get whole
     * seconds.
     */
    private int playbackPosition;
    private ProgressBar videoProgress;
    /**
     * Inner width of the content area in pixels, used to size the three-picture images. The
     * horizontal branch subtracts the land margin from both sides; the vertical branch uses the
     * full content width.
     */
    private int contentWidth;
    /**
     * Set when the excitation button or logo is clicked, so that dismiss skips restoreCredit. It
     * is volatile, so a write is visible to any thread that reads it.
     */
    private volatile boolean rewarded;
    Activity activity;

    /**
     * Reads adData from AdManager.currentAdInfo at once, so a null ad fails at the first field
     * read. Views inside a ViewStub, such as ad_name, ad_title and download_panel, can only be
     * found after the matching stub below has been inflated.
     */
    public AdDialog(@NonNull Activity activity, int orientation, AppSettingInfo appSettingInfo) {
        super(activity, R.style.gb_AdDialogNoAnim);
        setContentView(R.layout.gb_activity_ad);

        this.activity = activity;
        this.adInfo = appSettingInfo;
        this.orientation = orientation;
        // The start time is taken and reported before any layout work is done.
        adData = AdManager.getInstance(activity).currentAdInfo;
        long showAdStartTime = System.currentTimeMillis();
        totalCount = adData.adNoClickAdCount;
        // 记录广告展示时间
        StatsReporter.getInstance().reportLong(AdManager.getInstance(activity).context,
                "gamebox_config", "ad_time", showAdStartTime);
        // The dialog passes itself as the WeakHandler2.IHandler, so the timing and progress
        // messages sent through this handler are handled in onMessage. The overlay-hiding and
        // dismiss Runnables are also posted through it.
        handler = new WeakHandler2(this);
        imageLoader = new BitmapLoader(activity);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog window to the full parent size on both axes before any child layout
        // takes place.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(lp);

        LinearLayout contentLayout = findViewById(R.id.ad_container);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // In orientation 0 an excitation ad takes the screen's sub side as its width, while a
        // common ad uses the fixed gb_ad_land_width. Height is forced only for the
        // big-picture-download and video-download common layouts: the sub side minus the main
        // margin on both edges, so 1080 with a 40 pixel margin gives 1000.
        if (this.orientation == 0) {
            contentLp.width = adData.requestType == TYPE_AD_EXCITATION ? ViewUtils.getScreenSubSide
                    (activity, this.orientation) : ViewUtils.dimenToPixels(activity,
                    R.dimen.gb_ad_land_width);
            if (adData.requestType == TYPE_AD_COMMON
                    && (bigPicDownloadType.equals(adData.adCommonInfo.layout)
                    || videoDownloadType.equals(adData.adCommonInfo.layout))) {
                contentLp.height = ViewUtils.getScreenSubSide(activity, this.orientation)
                        - ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_land_main_margin_width) * 2;
            }
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The land margin is taken off both sides of the content, so a width of 1600 with a 30
            // pixel margin leaves a contentWidth of 1540 for the image sizing below.
            contentWidth = contentLp.width - ViewUtils.dimenToPixels(activity,
                    R.dimen.gb_ad_land_margin_width) * 2;
        } else {
            // The vertical branch takes the main screen side minus the port margin on each side.
            // contentWidth keeps this whole, because no inner margin is subtracted here.
            contentLp.width = ViewUtils.getScreenMainSide(activity, this.orientation)
                    - ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_port_margin_w) * 2;
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentWidth = contentLp.width;
        }
        contentLayout.setLayoutParams(contentLp);

        ImageView bdTop = findViewById(R.id.land_bg_left);
        ImageView bdBottom = findViewById(R.id.land_bg_right);
        ImageView bdLeftTop = findViewById(R.id.land_bg_left_top);
        ImageView bdLeftBottom = findViewById(R.id.land_bg_left_bottom);
        ImageView bdRightTop = findViewById(R.id.land_bg_right_top);
        ImageView bdRightBottom = findViewById(R.id.land_bg_right_bottom);
        // In orientation 0 the two middle border images become vertical strips gb_ad_border_width
        // wide; in the other branch they become horizontal strips of that height. Each of the four
        // corner images then gets gb_ad_border_margin on one side only.
        LinearLayout.LayoutParams limgLp = (LinearLayout.LayoutParams) bdTop.getLayoutParams();
        LinearLayout.LayoutParams rimgLp = (LinearLayout.LayoutParams) bdBottom.getLayoutParams();
        if (this.orientation == 0) {
            bdTop.setImageResource(R.mipmap.gb_ad_land_bg_middle);
            bdBottom.setImageResource(R.mipmap.gb_ad_land_bg_middle);
            limgLp.width = ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_border_width);
            limgLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bdTop.setLayoutParams(limgLp);
            rimgLp.width = ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_border_width);
            rimgLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bdBottom.setLayoutParams(rimgLp);

            bdLeftTop.setImageResource(R.mipmap.gb_ad_land_bg_top);
            bdLeftBottom.setImageResource(R.mipmap.gb_ad_land_bg_bottom);
            bdRightTop.setImageResource(R.mipmap.gb_ad_land_bg_top);
            bdRightBottom.setImageResource(R.mipmap.gb_ad_land_bg_bottom);
            ViewUtils.setRelativeMargins(bdLeftTop, R.dimen.gb_ad_border_margin,
                    -1, -1, -1);
            ViewUtils.setRelativeMargins(bdLeftBottom, -1,
                    R.dimen.gb_ad_border_margin, -1, -1);
            ViewUtils.setRelativeMargins(bdRightTop, R.dimen.gb_ad_border_margin,
                    -1, -1, -1);
            ViewUtils.setRelativeMargins(bdRightBottom, -1,
                    R.dimen.gb_ad_border_margin, -1, -1);
        } else {
            bdTop.setImageResource(R.mipmap.gb_ad_port_bg_middle);
            bdBottom.setImageResource(R.mipmap.gb_ad_port_bg_middle);
            limgLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            limgLp.height = ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_border_width);
            bdTop.setLayoutParams(limgLp);
            rimgLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rimgLp.height = ViewUtils.dimenToPixels(activity, R.dimen.gb_ad_border_width);
            bdBottom.setLayoutParams(rimgLp);

            bdLeftTop.setImageResource(R.mipmap.gb_ad_port_bg_top);
            bdLeftBottom.setImageResource(R.mipmap.gb_ad_port_bg_top);
            bdRightTop.setImageResource(R.mipmap.gb_ad_port_bg_bottom);
            bdRightBottom.setImageResource(R.mipmap.gb_ad_port_bg_bottom);
            ViewUtils.setRelativeMargins(bdLeftTop, -1,
                    -1, R.dimen.gb_ad_border_margin, -1);
            ViewUtils.setRelativeMargins(bdLeftBottom, -1,
                    -1, R.dimen.gb_ad_border_margin, -1);
            ViewUtils.setRelativeMargins(bdRightTop, -1,
                    -1, -1, R.dimen.gb_ad_border_margin);
            ViewUtils.setRelativeMargins(bdRightBottom, -1,
                    -1, -1, R.dimen.gb_ad_border_margin);
        }

        LinearLayout subContainerLayout = findViewById(R.id.ad_sub_container);
        LinearLayout.LayoutParams subContainerLp = (LinearLayout.LayoutParams) subContainerLayout.getLayoutParams();

        // seContainer gets its vertical margins here. Each layout branch below sets its left and
        // right margins again, to match that layout's content padding.
        seContainer = findViewById(R.id.ad_se_container);

        if (this.orientation == 0) {
            ViewUtils.setLinearMargins(subContainerLayout,
                    R.dimen.gb_ad_land_sub_container_margin_top,
                    R.dimen.gb_ad_land_sub_container_margin_bottom, -1,
                    -1);
            ViewUtils.setLinearMargins(seContainer, -1,
                    R.dimen.gb_ad_land_se_container_margin_bottom, -1,
                    -1);
            // Zero width with weight 1 lets the sub container fill whatever is left of the
            // horizontal row. The vertical branch does the same with height.
            subContainerLp.width = 0;
            subContainerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            subContainerLp.weight = 1;
            subContainerLayout.setLayoutParams(subContainerLp);
        } else {
            ViewUtils.setLinearMargins(subContainerLayout,
                    R.dimen.gb_ad_land_sub_container_margin_top,
                    R.dimen.gb_ad_port_sub_container_margin_bottom, -1,
                    -1);
            ViewUtils.setLinearMargins(seContainer, -1,
                    R.dimen.gb_ad_port_se_container_margin_bottom, -1,
                    -1);
            subContainerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            subContainerLp.height = 0;
            subContainerLp.weight = 1;
            subContainerLayout.setLayoutParams(subContainerLp);
        }
        closeButton = findViewById(R.id.ad_close);
        closeButton.setOnClickListener(this);
        // The close button starts hidden. Only the common-ad branch near the end of the
        // constructor makes it visible; excitation ads leave it hidden here.
        closeButton.setVisibility(View.GONE);
        // 计数
        topCountingView = findViewById(R.id.top_counting);
        topTimingView = findViewById(R.id.top_timing);
        Context context = activity;
        AdRequester.AdRequestType requestType = adData.requestType;
        // The play count is read once, only for the banner. Later changes from consumeCredit or
        // restoreCredit do not refresh this text.
        int playCount = GameBoxPrefs.getPlayCount(AdManager.getInstance(context).context);
        // Plays left are the allowed count minus the stored play count, clamped so that a play
        // count above the limit shows 0. For example, 3 allowed and 1 played gives 2.
        int restCount = this.totalCount - playCount;
        String text;
        SpannableString builder;
        if (restCount < 0) {
            restCount = 0;
        }

        // Chooses the banner text. With settings present, a zero count shows buttonText for
        // excitation or description for common ads. A positive count joins the count prefix with
        // titleText for excitation or iconUrl for common ads. An empty setting falls back to the
        // zero-count span for excitation and leaves builder null for common. Without settings,
        // only excitation ads get a span.
        if (adInfo != null) {
            builder = null;
            if (restCount == 0) {
                if (requestType == TYPE_AD_EXCITATION) {
                    if (TextUtils.isEmpty(adInfo.buttonText)) {
                        builder = ViewUtils.buildZeroCountSpan(context);
                    } else {
                        builder = new SpannableString(adInfo.buttonText);
                    }
                } else {
                    if (!TextUtils.isEmpty(adInfo.description)) {
                        builder = new SpannableString(adInfo.description);
                    }
                }
            } else {
                // gb_ad_top_count_pre is formatted with the count first. The result is then joined
                // to the setting text before buildCountSpan styles it.
                String pre = context.getString(R.string.gb_ad_top_count_pre,
                        String.valueOf(restCount));
                if (requestType == TYPE_AD_EXCITATION) {
                    if (TextUtils.isEmpty(adInfo.titleText)) {
                        builder = ViewUtils.buildZeroCountSpan(context);
                    } else {
                        builder = ViewUtils.buildCountSpan(context, pre + adInfo.titleText,
                                restCount);
                    }
                } else {
                    if (!TextUtils.isEmpty(adInfo.iconUrl)) {
                        builder = ViewUtils.buildCountSpan(context, pre + adInfo.iconUrl,
                                restCount);
                    }
                }
            }
        } else {
            if (requestType == TYPE_AD_EXCITATION) {
                builder = ViewUtils.buildZeroCountSpan(context);
            } else {
                builder = null;
            }
        }
        // A null builder falls back to the stock counting strings, with the count digits enlarged
        // to 18 dp and coloured with gb_ad_count_color.
        if (builder == null) {
            if (restCount == 0) {
                text = context.getString(R.string.gb_ad_top_count_zero_common);
                builder = new SpannableString(text);
                // In the zero case the span starts at offset 7 and runs for the number of digits
                // in restCount. That is one digit for 0, so it covers offsets 7 to 8 of the
                // resource string.
                int p = String.valueOf(restCount).length() + 7;
                builder.setSpan(new AbsoluteSizeSpan(18, true), 7, p,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.gb_ad_count_color)), 7,
                        p,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text = context.getString(R.string.gb_ad_top_counting, String.valueOf(restCount));
                builder = new SpannableString(text);
                // The count digits start at offset 15 of gb_ad_top_counting. For restCount 12
                // there are two digits, so both spans cover offsets 15 to 17.
                int p = String.valueOf(restCount).length();
                // 15位
                builder.setSpan(new AbsoluteSizeSpan(18, true), 15, 15 + p,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.gb_ad_count_color)), 15,
                        15 + p,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        topCountingView.setText(builder);
        // The top timing view is shown only for common ads in orientation 0. The close button is
        // made square, using the se container height dimension for that orientation.
        if (this.orientation == 0) {
            topTimingView.setVisibility(adData.requestType == TYPE_AD_COMMON
                    ? View.VISIBLE : View.GONE);
            ViewUtils.setSizeByDimenRes(closeButton,
                    R.dimen.gb_ad_land_se_container_height,
                    R.dimen.gb_ad_land_se_container_height);
        } else {
            topTimingView.setVisibility(View.GONE);
            ViewUtils.setSizeByDimenRes(closeButton,
                    R.dimen.gb_ad_port_se_container_height,
                    R.dimen.gb_ad_port_se_container_height);
        }
        // 广告内容
        if (adData.requestType == TYPE_AD_COMMON) {
            // Each common layout family inflates its own ViewStub. Only after that can the ids the
            // branches share, such as ad_name, ad_content, ad_title and download_panel, be found.
            if (ExcitationRouter.equalsAny(adData.adCommonInfo.layout, bigPicType,
                    bigPicDownloadType)) {
                // 屏幕大图
                ViewStub layout = findViewById(R.id.land_big_pic_layout);
                layout.inflate();

                TextView adName = findViewById(R.id.ad_name);
                adName.setText(activity.getString(R.string.gb_ad_flag,
                        adData.adCommonInfo.name));
                final RelativeLayout adContent = findViewById(R.id.ad_content);
                final ImageView adImg = findViewById(R.id.ad_img);
                List<String> picLs = adData.picUrlList;
                // Only the first URL is shown. A null or empty list leaves the image unset.
                if (picLs != null && picLs.size() > 0) {
                    imageLoader.display(picLs.get(0), adImg, -1);
                }
                TextView adTitle = findViewById(R.id.ad_title);
                adTitle.setText(adData.adCommonInfo.title);

                // The whole content area is the click target, handled by the ad_content branch of
                // onClick.
                adContent.setOnClickListener(this);
                // Posted so it runs after layout, when getWidth returns the measured width. The
                // height becomes 16:9 of that width using integer division: a width of 1080 gives
                // 1080 / 16 = 67, times 9 = 603 pixels.
                adContent.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setSizeByPixels(adContent, adContent.getWidth(),
                                adContent.getWidth() / 16 * 9);
                    }
                });

                View downloadPanel = findViewById(R.id.download_panel);
                if (this.orientation == 0) {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_land_big_margin_left,
                            R.dimen.gb_ad_land_big_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_land_big_margin_left,
                            R.dimen.gb_ad_land_big_margin_top,
                            R.dimen.gb_ad_land_big_margin_right,
                            R.dimen.gb_ad_land_big_margin_bottom);
                    // The plain big-picture layout hides the download panel. The download variant
                    // shows it, fills in the description and wires the download button to onClick.
                    if (bigPicType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0,
                                R.dimen.gb_ad_land_big_margin_left,
                                R.dimen.gb_ad_land_big_margin_right);
                    }
                } else {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_port_big_margin_left,
                            R.dimen.gb_ad_port_big_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_port_big_margin_left,
                            R.dimen.gb_ad_port_big_margin_top,
                            R.dimen.gb_ad_port_big_margin_right,
                            R.dimen.gb_ad_port_big_margin_bottom);
                    if (bigPicType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);
                        TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0,
                                R.dimen.gb_ad_port_big_margin_left,
                                R.dimen.gb_ad_port_big_margin_right);
                    }
                }
            } else if (ExcitationRouter.equalsAny(adData.adCommonInfo.layout, threePicsType,
                    threePicDownloadType)) {
                // 三图
                ViewStub layout = findViewById(R.id.land_three_pic_layout);
                layout.inflate();
                adNameView = findViewById(R.id.ad_name);
                adNameView.setText(activity.getString(R.string.gb_ad_flag,
                        adData.adCommonInfo.name));
                View downloadPanel = findViewById(R.id.download_panel);
                View adContent = findViewById(R.id.ad_content);

                int imagesPadding = 0;
                if (this.orientation == 0) {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_land_three_margin_left,
                            R.dimen.gb_ad_land_three_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_land_three_margin_left,
                            R.dimen.gb_ad_land_three_margin_top,
                            R.dimen.gb_ad_land_three_margin_right,
                            R.dimen.gb_ad_land_three_margin_bottom);
                    if (threePicsType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        final TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0,
                                R.dimen.gb_ad_land_three_margin_left,
                                R.dimen.gb_ad_land_three_margin_right);
                    }
                    // Sum of the left and right three-picture padding. It is subtracted from
                    // contentWidth when the three images are sized.
                    imagesPadding = ViewUtils.dimenToPixels(activity,
                            R.dimen.gb_ad_land_three_margin_left)
                            + ViewUtils.dimenToPixels(activity,
                            R.dimen.gb_ad_land_three_margin_right);
                } else {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_port_three_margin_left,
                            R.dimen.gb_ad_port_three_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_port_three_margin_left,
                            R.dimen.gb_ad_land_three_margin_top,
                            R.dimen.gb_ad_port_three_margin_right,
                            R.dimen.gb_ad_port_three_margin_bottom);
                    if (threePicsType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        final TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0,
                                R.dimen.gb_ad_port_three_margin_left,
                                R.dimen.gb_ad_port_three_margin_right);
                    }
                    imagesPadding = ViewUtils.dimenToPixels(activity,
                            R.dimen.gb_ad_port_three_margin_left)
                            + ViewUtils.dimenToPixels(activity,
                            R.dimen.gb_ad_port_three_margin_right);
                }

                // The content area is clickable here as well, leading to the same
                // charge-report-dismiss path as the other layouts.
                adContent.setOnClickListener(this);

                // The three images share equally the width left after the content padding and the
                // two gaps between them, and each is two thirds as high as it is wide. For
                // contentWidth 900, padding 60 and a 12 pixel gap: (900 - 60 - 24) / 3 = 272 wide,
                // and 272 / 3 * 2 = 180 high.
                int width = (contentWidth - imagesPadding
                        - ViewUtils.dimenToPixels
                        (activity, R.dimen.gb_ad_image_margin) * 2) / 3;
                ImageView adImg1 = findViewById(R.id.ad_image1);
                // Only the first two images get gb_ad_image_margin on their right (the fourth
                // argument, as in the left and right margin calls above). These are the two gaps
                // counted in the width.
                ViewUtils.setLinearMargins(adImg1,
                        -1,
                        -1,
                        -1,
                        R.dimen.gb_ad_image_margin);
                ViewUtils.setSizeByPixels(adImg1, width,
                        width / 3 * 2);
                ImageView adImg2 = findViewById(R.id.ad_image2);
                ViewUtils.setLinearMargins(adImg2,
                        -1,
                        -1,
                        -1,
                        R.dimen.gb_ad_image_margin);
                ViewUtils.setSizeByPixels(adImg2, width,
                        width / 3 * 2);
                ImageView adImg3 = findViewById(R.id.ad_image3);
                ViewUtils.setSizeByPixels(adImg3, width,
                        width / 3 * 2);

                List<String> picLs = adData.picUrlList;

                // Each of up to three URLs is loaded only if the list is long enough and the entry
                // is not null, so a short list leaves the remaining images empty.
                if (picLs != null && picLs.size() > 0) {
                    if (picLs.get(0) != null) {
                        imageLoader.display(picLs.get(0), adImg1, -1);
                    }
                    if (picLs.size() > 1 && picLs.get(1) != null) {
                        imageLoader.display(picLs.get(1), adImg2, -1);
                    }
                    if (picLs.size() > 2 && picLs.get(2) != null) {
                        imageLoader.display(picLs.get(2), adImg3, -1);
                    }
                }

            } else if (ExcitationRouter.equalsAny(adData.adCommonInfo.layout, onePicType,
                    smallPicDownloadType)) {
                // 小图
                ViewStub layout2 = findViewById(R.id.land_one_pic_layout);
                layout2.inflate();
                adNameView = findViewById(R.id.ad_name);
                adNameView.setText(activity.getString(R.string.gb_ad_flag,
                        adData.adCommonInfo.name));

                View contentView = findViewById(R.id.ad_content);
                ImageView adImageView = findViewById(R.id.ad_image);
                View titleBanner = findViewById(R.id.ad_title_container);
                View downloadPanel = findViewById(R.id.download_panel);

                if (this.orientation == 0) {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_land_one_margin_left,
                            R.dimen.gb_ad_land_one_margin_right);
                    ViewUtils.setPaddingByDimenRes(contentView,
                            R.dimen.gb_ad_land_one_margin_left,
                            R.dimen.gb_ad_land_one_margin_top,
                            R.dimen.gb_ad_land_one_margin_right,
                            R.dimen.gb_ad_land_one_margin_bottom);
                    if (onePicType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0, R.dimen.gb_ad_land_one_margin_left,
                                R.dimen.gb_ad_land_one_margin_right);
                    }

                    // The small-picture layout sizes the image from fixed dimensions and gives the
                    // title banner the same height, so the two sit level.
                    ViewUtils.setSizeByDimenRes(adImageView,
                            R.dimen.gb_ad_land_ad_image_width,
                            R.dimen.gb_ad_land_ad_image_height);
                    ViewUtils.setSizeByDimenRes(titleBanner,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            R.dimen.gb_ad_land_ad_image_height);
                } else {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_port_one_margin_left,
                            R.dimen.gb_ad_port_one_margin_right);
                    ViewUtils.setPaddingByDimenRes(contentView,
                            R.dimen.gb_ad_port_one_margin_left,
                            R.dimen.gb_ad_port_one_margin_top,
                            R.dimen.gb_ad_port_one_margin_right,
                            R.dimen.gb_ad_port_one_margin_bottom);
                    if (onePicType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);

                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0, R.dimen.gb_ad_port_one_margin_left,
                                R.dimen.gb_ad_port_one_margin_right);
                    }
                    ViewUtils.setSizeByDimenRes(adImageView,
                            R.dimen.gb_ad_port_ad_image_width,
                            R.dimen.gb_ad_port_ad_image_height);
                    ViewUtils.setSizeByDimenRes(titleBanner,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            R.dimen.gb_ad_port_ad_image_height);
                }


                // As with the other layouts, a click anywhere on the content charges a credit and
                // leaves through the ad_content branch of onClick.
                contentView.setOnClickListener(this);

                List<String> picLs = adData.picUrlList;

                if (picLs != null && picLs.size() > 0) {
                    imageLoader.display(picLs.get(0), adImageView, -1);
                }

            } else if (ExcitationRouter.isVideoOrVideoDownloadAd(adData.adCommonInfo.layout)) {
                // 视频
                ViewStub layout = findViewById(R.id.land_big_video_layout);
                layout.inflate();
                TextView adName = findViewById(R.id.ad_name);
                adName.setText(activity.getString(R.string.gb_ad_flag,
                        adData.adCommonInfo.name));
                final RelativeLayout adContent = findViewById(R.id.ad_content);

                ImageView adImg = findViewById(R.id.ad_img);
                // Shows the poster image when the video info has one; otherwise a plain background
                // colour fills the image.
                if (adData.videoInfo != null &&
                        !TextUtils.isEmpty(adData.videoInfo.poster)) {
                    // 视频封面
                    imageLoader.display(adData.videoInfo.poster, adImg,
                            -1);
                } else {
                    adImg.setBackgroundColor(activity.getResources().getColor(
                            R.color.gb_default_ad_video_bg));
                }
                final TextView adTitle = findViewById(R.id.ad_title);
                adTitle.setText(adData.adCommonInfo.title);
                final ImageView adVideoPlay = findViewById(R.id.ad_video_play);
                // 广告结束后显示的界面
                final LinearLayout adEndFrame = findViewById(R.id.ad_end_frame);
                final ImageView adAppIcon = findViewById(R.id.ad_app_icon);
                final TextView adAppName = findViewById(R.id.ad_app_name);
                // The end frame shows the app icon and name only when an icon URL exists;
                // otherwise both views are hidden.
                if (adData.videoInfo != null && !TextUtils.isEmpty(adData.videoInfo.icon)) {
                    imageLoader.display(adData.videoInfo.icon, adAppIcon,
                            -1);
                    adAppName.setText(adData.adCommonInfo.name);
                } else {
                    adAppIcon.setVisibility(View.GONE);
                    adAppName.setVisibility(View.GONE);
                }
                final Button adAppDownload = findViewById(R.id.ad_app_download);
                adAppDownload.setOnClickListener(this);
                final View adTitleMask = findViewById(R.id.ad_title_mask);
                final View adNameMask = findViewById(R.id.ad_name_mask);
                final TextView adDuration = findViewById(R.id.ad_duration);
                // 视频在不同分辨率下的尺寸自适应改变
                adContent.setOnClickListener(this);
                adContent.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setSizeByPixels(adContent, adContent.getWidth(),
                                adContent.getWidth() / 16 * 9);
                    }
                });
                View downloadPanel = findViewById(R.id.download_panel);
                if (this.orientation == 0) {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_land_big_margin_left,
                            R.dimen.gb_ad_land_big_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_land_big_margin_left,
                            R.dimen.gb_ad_land_big_margin_top,
                            R.dimen.gb_ad_land_big_margin_right,
                            R.dimen.gb_ad_land_big_margin_bottom);
                    // In orientation 0 the plain video layout hides the download panel and labels
                    // the end-frame button as a detail link. The download variant shows the panel
                    // and labels that button as a download.
                    if (videoType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.GONE);
                        adAppDownload.setText(activity.getString(R.string.gb_ad_view_detail));
                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        final TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);
                        adAppDownload.setText(activity.getString(R.string.gb_ad_download));


                        ViewUtils.setLinearMargins(downloadPanel,
                                R.dimen.gb_ad_port_big_download_margin_top,
                                0,
                                R.dimen.gb_ad_land_big_margin_left,
                                R.dimen.gb_ad_land_big_margin_right);
                    }
                } else {
                    ViewUtils.setLinearMargins(seContainer, -1,
                            -1, R.dimen.gb_ad_port_big_margin_left,
                            R.dimen.gb_ad_port_big_margin_right);
                    ViewUtils.setPaddingByDimenRes(adContent,
                            R.dimen.gb_ad_port_big_margin_left,
                            R.dimen.gb_ad_port_big_margin_top,
                            R.dimen.gb_ad_port_big_margin_right,
                            R.dimen.gb_ad_port_big_margin_bottom);
                    // In the vertical branch the plain video layout keeps the panel visible but
                    // blanks the description (INVISIBLE keeps its space) and removes the download
                    // button, so the end-frame button is the only action.
                    if (videoType.equals(adData.adCommonInfo.layout)) {
                        downloadPanel.setVisibility(View.VISIBLE);
                        View adDescView = findViewById(R.id.ad_desc);
                        adDescView.setVisibility(View.INVISIBLE);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setVisibility(View.GONE);
                        adAppDownload.setText(activity.getString(R.string.gb_ad_view_detail));

                    } else {
                        downloadPanel.setVisibility(View.VISIBLE);
                        View downloadButton = findViewById(R.id.ad_download);
                        downloadButton.setOnClickListener(this);
                        final TextView adDescView = findViewById(R.id.ad_desc);
                        adDescView.setText(adData.adCommonInfo.desc);
                        adAppDownload.setText(activity.getString(R.string.gb_ad_download));
                    }
                    ViewUtils.setLinearMargins(downloadPanel,
                            R.dimen.gb_ad_port_big_download_margin_top,
                            0,
                            R.dimen.gb_ad_port_big_margin_left,
                            R.dimen.gb_ad_port_big_margin_right);
                }
                final SurfaceView adVideo = findViewById(R.id.ad_video);
                final SurfaceHolder holder = adVideo.getHolder();

                // Kept in a field so that onMessage and the buffering listener can update it; both
                // check it for null first.
                videoProgress = findViewById(R.id.ad_video_progress);

                // Duration comes from the ad data in seconds, not from the player. A value of 0
                // (missing or unparseable) leaves the duration text untouched. For 125 seconds
                // this gives 2 minutes and 5 seconds, each padded to two digits as 02 and 05.
                int duration = getVideoDuration();
                // 单位是秒
                if (duration > 0) {
                    int minutes = duration / 60;
                    int seconds = duration % 60;
                    String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                    String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                    adDuration.setText(String.format(activity.getString(R.string.gb_ad_video_duration),
                            minuteText, secondText));
                }

                // 准备好后开始播放 时长变化也要更新 进度条
                mediaPlayer = new MediaPlayer();
                // The player is created here but only gets its data source in surfaceCreated. The
                // listeners set below drive the reporting, the overlay views and the progress bar.
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts at once. A positive playbackPosition means the surface
                        // was recreated after a stop, so the player seeks back and onSeekComplete
                        // hides the overlays and reports. A zero position means a first start: it
                        // sends the start events and hides the overlays after 1500 ms.
                        mediaPlayer.start();
                        if (playbackPosition > 0) {
                            mediaPlayer.seekTo(playbackPosition);
                        } else {
                            // 非onSeekTrack触发
                            GameEventReporter.sendGameEventId(activity,
                                    "gavps", adData.pkgName,
                                    1,
                                    adData.adChannel.ordinal(), adData.adCommonInfo.id);
                            Map<String, String> extra = new HashMap<>();
                            extra.put("da_ext1", AdReportKeys.STATE_OFF);
                            extra.put("da_ext2", "0");
                            extra.put("da_ext3", String.valueOf(getVideoDuration()));
                            extra.put("da_ext4", "0");
                            AdReportKeys.reportOriginalLog(getContext(), adData.adChannel,
                                    AdReportKeys.TYPE_D, extra,
                                    adData.extraParam);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adEndFrame.setVisibility(View.GONE);
                                    adVideoPlay.setVisibility(View.GONE);
                                    adTitle.setVisibility(View.GONE);
                                    adTitleMask.setVisibility(View.GONE);
                                    adNameMask.setVisibility(View.GONE);
                                    adDuration.setVisibility(View.GONE);
                                }
                            }, 1500);
                        }
                        // 进度条更新
                        handler.sendEmptyMessageDelayed(MSG_WHAT_VIDEO_PROGRESS_UPDATE, 500);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        GameEventReporter.sendGameEventId(activity,
                                "gavps", adData.pkgName,
                                2,
                                adData.adChannel.ordinal(), adData.adCommonInfo.id);

                        // playbackPosition is only updated in surfaceDestroyed, so on a run that
                        // was never interrupted it is still 0 here and da_ext4 reports 0 seconds.
                        int playPos = playbackPosition / 1000;
                        Map<String, String> extra = new HashMap<>();
                        extra.put("da_ext2", String.valueOf(getVideoDuration()));
                        extra.put("da_ext3", String.valueOf(getVideoDuration()));
                        extra.put("da_ext4", String.valueOf(playPos));
                        AdReportKeys.reportOriginalLog(getContext(), adData.adChannel,
                                AdReportKeys.TYPE_E, extra,
                                adData.extraParam);
                        // The TYPE_F flag depends on orientation: FLAG_ON for 0 and FLAG_OFF for
                        // 1. Any other value sends no TYPE_F report.
                        if (orientation == 0) {

                            Map<String, String> extra2 = new HashMap<>();
                            extra2.put("da_ext1", AdReportKeys.FLAG_ON);
                            AdReportKeys.reportOriginal(getContext(), adData.adChannel,
                                    AdReportKeys.TYPE_F, extra2,
                                    adData.extraParam);
                        } else if (orientation == 1) {
                            Map<String, String> extra2 = new HashMap<>();
                            extra2.put("da_ext1", AdReportKeys.FLAG_OFF);

                            AdReportKeys.reportOriginal(getContext(), adData.adChannel,
                                    AdReportKeys.TYPE_F, extra2,
                                    adData.extraParam);
                        }
                        adEndFrame.setVisibility(View.VISIBLE);
                        adEndFrame.setVisibility(View.VISIBLE);
                        // After completion the surface is hidden and the player is released and
                        // set to null. Later surface callbacks and progress ticks therefore find a
                        // null player and skip their work.
                        adVideo.setVisibility(View.GONE);
                        releasePlayer();
                    }
                });
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Follows the first-start path: the overlays are hidden 1500 ms after the
                        // resume seek, and the resume position is reported in seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adEndFrame.setVisibility(View.GONE);
                                adVideoPlay.setVisibility(View.GONE);
                                adTitle.setVisibility(View.GONE);
                                adTitleMask.setVisibility(View.GONE);
                                adNameMask.setVisibility(View.GONE);
                                adDuration.setVisibility(View.GONE);
                            }
                        }, 1500);
                        int playPos = playbackPosition / 1000;
                        Map<String, String> extra = new HashMap<>();
                        extra.put("da_ext1", AdReportKeys.STATE_OFF);
                        extra.put("da_ext2", String.valueOf(playPos));
                        extra.put("da_ext3", String.valueOf(getVideoDuration()));
                        extra.put("da_ext4", String.valueOf(playPos));
                        AdReportKeys.reportOriginalLog(getContext(), adData.adChannel,
                                AdReportKeys.TYPE_D, extra,
                                adData.extraParam);
                    }
                });
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // The buffered percent goes to the secondary progress, next to the played
                        // percent that onMessage sets.
                        if (videoProgress != null) {
                            videoProgress.setSecondaryProgress(percent);
                        }
                    }
                });

                holder.addCallback(new SurfaceHolder.Callback() {

                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // Each new surface resets the player and loads the URL again, so a surface
                        // recreated after surfaceDestroyed starts preparation from scratch. If
                        // setDataSource throws IOException, the player stays unprepared and
                        // nothing plays.
                        if (mediaPlayer != null && adData.videoInfo != null) {
                            mediaPlayer.reset();
                            try {
                                mediaPlayer.setDataSource(adData.videoInfo.videoUrl);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            mediaPlayer.setDisplay(holder);
                            // Prepares without blocking; onPrepared runs when preparation finishes
                            // and starts playback.
                            mediaPlayer.prepareAsync();
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder,
                                               int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // Only a player that is actively playing saves its position and is
                        // stopped; a released player is left alone. The progress messages are
                        // cancelled, the overlays return, and the report carries the new position
                        // and the one saved at the previous stop, both in seconds.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            int oldPos = playbackPosition;
                            playbackPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.stop();
                            handler.removeMessages(MSG_WHAT_VIDEO_PROGRESS_UPDATE);
                            adEndFrame.setVisibility(View.VISIBLE);
                            adVideoPlay.setVisibility(View.VISIBLE);
                            adTitle.setVisibility(View.VISIBLE);
                            adTitleMask.setVisibility(View.VISIBLE);
                            adNameMask.setVisibility(View.VISIBLE);
                            adDuration.setVisibility(View.VISIBLE);
                            int playPos = playbackPosition / 1000;
                            int oldP = oldPos / 1000;
                            Map<String, String> extra = new HashMap<>();
                            extra.put("da_ext2", String.valueOf(playPos));
                            extra.put("da_ext3", String.valueOf(getVideoDuration()));
                            extra.put("da_ext4", String.valueOf(oldP));
                            AdReportKeys.reportOriginalLog(getContext(), adData.adChannel,
                                    AdReportKeys.TYPE_E, extra,
                                    adData.extraParam);
                        }
                    }
                });
            }
            // 广告内容
            adTitleView = findViewById(R.id.ad_title);
            adTitleView.setText(adData.adCommonInfo.title);

            adTimingView = findViewById(R.id.ad_timing);
            adTimingView.setVisibility(View.GONE);
            // The countdown starts at 5 and fetching is cleared. The close button, now visible,
            // therefore does nothing until onMessage has counted down and set fetching again.
            countdown = 5;
            AdManager.getInstance(activity).fetching = false;
            closeButton.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(MSG_WHAT_TIMING);
        } else if (adData.requestType == TYPE_AD_EXCITATION) {
            // Excitation ads inflate their own stub. The add-count button shows adEncourageCount
            // and, like the logo, leads to the excitation branch of onClick.
            ViewStub layout = findViewById(R.id.ad_excitation_layout);
            layout.inflate();
            ViewUtils.setLinearMargins(seContainer,
                    -1,
                    -1,
                    R.dimen.gb_ad_excitation_margin,
                    R.dimen.gb_ad_excitation_margin);
            Button count = findViewById(R.id.ad_add_count);
            count.setText(String.format(activity.getString(R.string.gb_ad_add_count), adData.adEncourageCount));
            count.setOnClickListener(this);
            View excitLogo = findViewById(R.id.excitation_logo);
            excitLogo.setOnClickListener(this);
        }
    }

    /**
     * Dispatches on the clicked view id. The content and download paths set AdManager.loading,
     * charge a credit through consumeCredit, report the click and end in dismiss, which can then
     * call restoreCredit.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_close) {
            // Excitation close: when isWithinLimit(totalCount) is false the dialog dismisses. When
            // it is true, the listener's onClose is called if a listener is set; with no listener
            // the click has no effect.
            if (adData.requestType == TYPE_AD_EXCITATION) {
                if (!AdManager.getInstance(activity).isWithinLimit(totalCount)) {
                    dismiss();
                    GameEventReporter.sendGameEvent(activity,
                            "eacg", adData.pkgName);
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                    GameEventReporter.sendGameEvent(activity,
                            "eacg", adData.pkgName);
                    return;
                }
            } else if (adData.requestType == TYPE_AD_COMMON) {
                AdManager adManager = AdManager.getInstance(activity);
                // Common close dismisses only when isWithinLimit is false and fetching has been
                // set by the countdown. With fetching set and the limit check true, control passes
                // to the listener. While the countdown runs (fetching false), the click has no
                // effect.
                boolean disable = adManager.isWithinLimit(totalCount)
                        || !adManager.fetching;
                if (!disable) {
                    dismiss();
                    reportEvent("gacc");
                    return;
                }
                if (AdManager.getInstance(activity).fetching && listener != null) {
                    listener.onClose();
                    reportEvent("gacc");
                    return;
                }
            }
        } else if (id == R.id.ad_content || id == R.id.video_view) {
            // 消耗积分
            if (adData != null) {
                // A content click charges a credit and reports before leaving. With no jump URL it
                // reports the action, then after 500 ms calls initSdk and dismisses. With a jump
                // URL it opens that URL and dismisses at once.
                AdManager.getInstance(activity).loading = true;
                consumeCredit();
                AdReportKeys.reportOriginalWithArea(activity,
                        adData.adChannel,
                        AdReportKeys.TYPE_A, AdReportKeys.AREA_HOTAREA,
                        adData.extraParam);
                reportEvent("gaca");
                if (TextUtils.isEmpty(adData.adCommonInfo.jumpUrl)) {
                    // 只上报点击
                    SdkBridge.reportAction(activity, adData);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SdkBridge.initSdk(activity);
                            dismiss();
                        }
                    }, 500);
                } else {
                    new StringBuilder("Click Billing: ").append(adData.adCommonInfo.jumpUrl);
                    SdkBridge.openUrl(activity, adData.adCommonInfo.jumpUrl);
                    dismiss();
                }

            }
        } else if (id == R.id.ad_download) {
            AdManager.getInstance(activity).loading = true;
            // The jump-URL ping and the download report are handed to TaskExecutor. The credit
            // charge, area report and dismiss run 500 ms later through the handler.
            TaskExecutor.Holder.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(adData.adCommonInfo.jumpUrl)) {
                        new StringBuilder("Click Billing: ").append(adData.adCommonInfo.jumpUrl);
                        AdRequester.ping(activity, adData.adCommonInfo.jumpUrl);
                    }
                    SdkBridge.reportEvent(activity, adData.adDownloadInfo.downloadUrl);
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkBridge.initSdk(activity);
                    // 消耗积分
                    consumeCredit();

                    AdReportKeys.reportOriginalWithArea(activity,
                            adData.adChannel,
                            AdReportKeys.TYPE_A, AdReportKeys.AREA_DOWNLOAD_BTN,
                            adData.extraParam);
                    dismiss();
                }
            }, 500);
            // Event category 2 is used for the picture download layouts and 4 for video download.
            // Plain layouts send no gacdb event here.
            if (bigPicDownloadType.equals(adData.adCommonInfo.layout) ||
                    smallPicDownloadType.equals(adData.adCommonInfo.layout) || threePicDownloadType.equals(adData.adCommonInfo.layout)) {
                // 上报点击事件
                GameEventReporter.sendGameEventId(activity,
                        "gacdb", adData.pkgName,
                        2,
                        adData.adChannel.ordinal(), adData.adCommonInfo.id);
            } else if (videoDownloadType.equals(adData.adCommonInfo.layout)) {
                GameEventReporter.sendGameEventId(activity,
                        "gacdb", adData.pkgName,
                        4,
                        adData.adChannel.ordinal(), adData.adCommonInfo.id);
            }
        } else if (id == R.id.ad_app_download) {
            AdManager.getInstance(activity).loading = true;
            // For a plain video ad, the end-frame button opens the jump URL directly. For a video
            // download ad it follows the same delayed flow as ad_download. Any other layout only
            // sets loading.
            if (videoType.equals(adData.adCommonInfo.layout)) {
                SdkBridge.openUrl(activity, adData.adCommonInfo.jumpUrl);
                // 消耗积分
                consumeCredit();
                AdReportKeys.reportOriginalWithArea(activity,
                        adData.adChannel,
                        AdReportKeys.TYPE_A, AdReportKeys.AREA_DETAIL_BTN,
                        adData.extraParam);
                GameEventReporter.sendGameEventId(activity,
                        "gaca", adData.pkgName,
                        3,
                        adData.adChannel.ordinal(), adData.adCommonInfo.id);
                dismiss();
            } else if (videoDownloadType.equals(adData.adCommonInfo.layout)) {
                TaskExecutor.Holder.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(adData.adCommonInfo.jumpUrl)) {
                            new StringBuilder("jumpUrl: ").append(adData.adCommonInfo.jumpUrl);
                            AdRequester.ping(activity, adData.adCommonInfo.jumpUrl);
                        }
                        SdkBridge.reportAction(activity, adData);
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SdkBridge.initSdk(activity);
                        consumeCredit();
                        AdReportKeys.reportOriginalWithArea(activity,
                                adData.adChannel,
                                AdReportKeys.TYPE_A,
                                AdReportKeys.AREA_DOWNLOAD_BTN,
                                adData.extraParam);
                        dismiss();
                    }
                }, 500);

                GameEventReporter.sendGameEventId(activity,
                        "gacdb", adData.pkgName,
                        4,
                        adData.adChannel.ordinal(), adData.adCommonInfo.id);

            }
        } else if (id == R.id.excitation_logo || id == R.id.ad_add_count) {
            AdManager.getInstance(activity).loading = true;
            // rewarded is set before dismiss, so the excitation branch of dismiss skips
            // restoreCredit. The excitation ad is started only when video info is present.
            rewarded = true;
            if (adData.videoInfo != null) {
                ExcitationRouter.startExcitationAd(activity, 100);
            }
            GameEventReporter.sendGameEvent(activity,
                    "eacac", adData.pkgName);
            dismiss();
        }
    }

    /**
     * Sends eventName with a layout category code: 1 for picture, 2 for picture download, 3 for
     * video and 4 for video download. A layout in none of these groups sends nothing.
     */
    public final void reportEvent(String eventName) {
        if (ExcitationRouter.isPictureAd(adData.adCommonInfo.layout)) {
            GameEventReporter.sendGameEventId(activity,
                    eventName, adData.pkgName,
                    1,
                    adData.adChannel.ordinal(), adData.adCommonInfo.id);
        } else if (ExcitationRouter.isPictureDownloadAd(adData.adCommonInfo.layout)) {
            GameEventReporter.sendGameEventId(activity,
                    eventName, adData.pkgName,
                    2,
                    adData.adChannel.ordinal(), adData.adCommonInfo.id);
        } else if (ExcitationRouter.isVideoAd(adData.adCommonInfo.layout)) {
            GameEventReporter.sendGameEventId(activity,
                    eventName, adData.pkgName,
                    3,
                    adData.adChannel.ordinal(), adData.adCommonInfo.id);
        } else if (ExcitationRouter.isVideoDownloadAd(adData.adCommonInfo.layout)) {
            GameEventReporter.sendGameEventId(activity,
                    eventName, adData.pkgName,
                    4,
                    adData.adChannel.ordinal(), adData.adCommonInfo.id);
        }
    }

    /**
     * Reads the stored play count and, when it does not exceed totalCount, passes one less to
     * recordRequestCount. For totalCount 3 and a count of 2 it records 1. A count above totalCount
     * records nothing, but the toast is shown in either case.
     */
    public final void consumeCredit() {
        int remainingCount = GameBoxPrefs.getPlayCount(AdManager.getInstance(activity).context);
        if (remainingCount <= totalCount) {
            AdManager.getInstance(activity).recordRequestCount(remainingCount - 1);
        }
        ToastUtil2.makeToastFromRes(activity, R.string.gb_ad_click_ad_toast, Toast.LENGTH_LONG);
    }

    /**
     * Returns the ad's declared video length in seconds. It returns 0 when the video info is
     * missing, the string is empty or parsing fails.
     */
    private int getVideoDuration() {
        int duration = 0;
        if (adData.videoInfo != null) {
            String videoDuration = adData.videoInfo.videoDuration;
            if (!TextUtils.isEmpty(videoDuration)) {
                try {
                    duration = Integer.parseInt(videoDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return duration;
    }

    @Override
    public void onMessage(Message msg) {
        // While countdown is positive, the tick shows the value in the top view (orientation 0) or
        // the ad timing view, lowers it and reschedules in 1000 ms, so 5 down to 1 are shown. At 0
        // both views are hidden and AdManager.fetching is set, which lets the close branch in
        // onClick act.
        switch (msg.what) {
            case MSG_WHAT_TIMING:
                if (countdown > 0) {
                    if (orientation == 0) {
                        topTimingView.setText(activity.getString(R.string.gb_ad_top_timing, countdown));
                    } else {
                        adTimingView.setText(activity.getString(R.string.gb_ad_top_timing, countdown));
                    }
                    countdown--;
                    handler.sendEmptyMessageDelayed(MSG_WHAT_TIMING, 1000);
                } else {
                    topTimingView.setVisibility(View.GONE);
                    adTimingView.setVisibility(View.GONE);
                    AdManager.getInstance(activity).fetching = true;
                }
                break;
            case MSG_WHAT_VIDEO_PROGRESS_UPDATE:
                // Progress is the position in seconds over the declared duration, as a percent:
                // 12.5 s of a 50 s video sets 25. Updates repeat every 500 ms while the position
                // does not exceed the duration. They stop once the player is not playing, has been
                // released or the duration is 0.
                if (videoProgress != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int duration = getVideoDuration();
                    if (duration > 0) {
                        float currentPos = (float) mediaPlayer.getCurrentPosition() / 1000;
                        new StringBuilder("Video progress update currentPos: ").append(currentPos)
                                .append(", duration: ").append(duration);
                        videoProgress.setProgress((int) ((currentPos / duration) * 100));
                        if (currentPos <= duration) {
                            handler.sendEmptyMessageDelayed(MSG_WHAT_VIDEO_PROGRESS_UPDATE, 500);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void show() {
        // The dim amount is cleared after super.show, once the window is attached, so the activity
        // behind is not darkened. Any failure is only printed.
        super.show();
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0f;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the player if it is playing, releases it and sets the field to null. A second call
     * finds null and does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void dismiss() {
        // Common ads always call restoreCredit on dismiss, after any consumeCredit charge made by
        // the click that led here, and release the player. Excitation ads call restoreCredit only
        // when isWithinLimit is false and the reward button was not used.
        super.dismiss();
        if (adData.requestType == TYPE_AD_COMMON) {
            restoreCredit();
            releasePlayer();
        } else if (adData.requestType == TYPE_AD_EXCITATION) {
            boolean limit = AdManager.getInstance(activity).isWithinLimit(totalCount);
            if (!limit && !rewarded) {
                restoreCredit();
            }
        }
    }

    /**
     * Passes the play count plus one to recordRequestCount, but only while the count is below
     * totalCount. For totalCount 3 and a count of 1 it records 2; a count of 3 records nothing.
     */
    private void restoreCredit() {
        int curPlayCount = GameBoxPrefs.getPlayCount(AdManager.getInstance(activity).context);
        if (curPlayCount < totalCount) {
            AdManager.getInstance(activity).recordRequestCount(curPlayCount + 1);
        }
    }

    /**
     * Called by the close button when the dialog does not dismiss itself. listener is a public
     * field set by the caller, and while it is null those close clicks do nothing.
     */
    public interface AdCloseListener {
        void onClose();
    }
}
