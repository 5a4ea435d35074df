/*
 * Holds one process-wide helper for in-game ads and app-download dialogs. It resolves ad content
 * off the main thread, binds the two ad layouts into view holders, formats countdown text and maps
 * error codes to title strings. getInstance must be called first. The helper keeps only the
 * application context, which loadAd and formatCountdownText use. The bind methods fill an
 * AppDialogViews or PlayAdViews holder once from an inflated layout, and the close listeners later
 * hide that holder's root before passing the click to an optional listener.
 */
package gamebox;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.gamebox.R;
import com.baidu.gamebox.module.ad.StarRatingBar;

public class AdHelper {
    /**
     * Written once under the class lock and read without it; volatile makes the unlocked read in
     * getInstance see a fully built object.
     */
    private static volatile AdHelper instance;

    /**
     * The application context, not the caller's, so the singleton does not keep an activity alive.
     */
    public Context appContext;
    /**
     * Written by loadAd on the executor thread and null until the first load finishes.
     */
    String adContent;

    /* 应用下载弹窗组件 */
    public static final class AppDialogViews {
        public View root;
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public StarRatingBar scoreBar;
        public View closeButton;
        ImageView downloadButton;
    }

    /* 游戏内广告组件 */
    public static final class PlayAdViews {
        public View root;
        public TextView titleView;
        public TextView descView;
        public View closeButton;
        View iconView;
        public TextView clickView;
    }

    /**
     * 广告加载回调
     */
    public interface LoadCallback {
        void onLoaded();
    }

    /**
     * The unlocked check skips synchronization once the instance exists, and the locked re-check
     * stops two threads that both saw null from building two instances. Only the context of the
     * first call is used; later contexts are ignored.
     */
    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    instance = new AdHelper(context);
                }
            }
        }
        return instance;
    }

    private AdHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Error codes accepted by getErrorTitleRes; any other value gets the generic title.
     */
    public static final class ErrorType {

        /** 运行超时 */
        public static final int TIMEOUT = 1;
        /** 设备错误 */
        public static final int DEVICE_FAIL = 2;
        /** 其它错误 */
        public static final int OTHER = 3;

        private static final int[] VALUES = new int[]{TIMEOUT, DEVICE_FAIL, OTHER};

        protected ErrorType() {
        }
    }

    /**
     * The resolve runs on the shared executor, so adContent is written and onLoaded fires on that
     * worker thread, not the main thread. A callback that touches views must post back to the UI
     * itself. A null callback is allowed.
     */
    public final void loadAd(final String source, final GameInfo gameInfo, final LoadCallback loadCallback) {
        EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
            @Override
            public final void run() {
                AdHelper.this.adContent = BillingUrlResolver.resolveBillUrl(appContext, source, gameInfo);
                if (loadCallback != null) {
                    loadCallback.onLoaded();
                }
            }
        });
    }

    /**
     * Builds a new holder only when the view is non-null and no holder was passed. A holder passed
     * in comes back untouched, so the lookups run once per layout. A null view with a null holder
     * returns null.
     */
    public static PlayAdViews bindPlayAdViews(View view, PlayAdViews playAdViews) {
        if (view != null && playAdViews == null) {
            playAdViews = new PlayAdViews();
            playAdViews.root = view;
            playAdViews.titleView = (TextView) view.findViewById(R.id.play_ad_title);
            playAdViews.descView = (TextView) view.findViewById(R.id.play_ad_desc);
            playAdViews.closeButton = view.findViewById(R.id.play_ad_close);
            playAdViews.iconView = view.findViewById(R.id.play_ad_icon);
            playAdViews.clickView = (TextView) view.findViewById(R.id.play_ad_click);
        }
        return playAdViews;
    }

    /**
     * Shows minutes when the rounded minute count is positive, otherwise seconds. The leftover
     * rounds the minutes up only above 30: 95 s is 1 min 35 s, so 2 minutes; 90 s stays 1 minute;
     * 45 s becomes 1 minute; 20 s gives 0 minutes and shows 20 seconds. The chosen string resource
     * receives the number as text and is parsed as HTML.
     */
    public final CharSequence formatCountdownText(int seconds, @StringRes int minutesRes, @StringRes int secondsRes) {
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        if (remainder > 30) {
            minutes++;
        }
        if (minutes > 0) {
            return Html.fromHtml(appContext.getString(minutesRes, String.valueOf(minutes)));
        }
        return Html.fromHtml(appContext.getString(secondsRes, String.valueOf(remainder)));
    }

    /**
     * Same once-only binding as bindPlayAdViews, for the app download dialog layout.
     */
    public static AppDialogViews bindAppDialogViews(View view, AppDialogViews appDialogViews) {
        if (view != null && appDialogViews == null) {
            appDialogViews = new AppDialogViews();
            appDialogViews.root = view;
            appDialogViews.iconView = (ImageView) view.findViewById(R.id.dlg_app_icon);
            appDialogViews.titleView = (TextView) view.findViewById(R.id.dlg_app_name);
            appDialogViews.descView = (TextView) view.findViewById(R.id.dlg_app_desc);
            appDialogViews.scoreBar = (StarRatingBar) view.findViewById(R.id.ad_app_score_bar);
            appDialogViews.closeButton = view.findViewById(R.id.dlg_close);
            appDialogViews.downloadButton = (ImageView) view.findViewById(R.id.dlg_download);
        }
        return appDialogViews;
    }

    /**
     * TIMEOUT and DEVICE_FAIL have their own titles; OTHER and every unknown code share the
     * generic error title.
     */
    public static int getErrorTitleRes(int errorType) {
        if (errorType == ErrorType.TIMEOUT) {
            return R.string.gb_play_time_out_title;
        }
        if (errorType == ErrorType.DEVICE_FAIL) {
            return R.string.gb_play_device_fail_title;
        }
        return R.string.gb_play_error_title;
    }

    /**
     * Hides the dialog root first, then forwards the click if a listener was given. The holder
     * must already be bound, since root is dereferenced without a check.
     */
    public static final class AppDialogCloseListener implements View.OnClickListener {

        final AdHelper adHelper;
        final AdHelper.AppDialogViews appDialogViews;
        final View.OnClickListener listener;

        public AppDialogCloseListener(AdHelper adHelper, AdHelper.AppDialogViews appDialogViews, View.OnClickListener onClickListener) {
            this.adHelper = adHelper;
            this.appDialogViews = appDialogViews;
            this.listener = onClickListener;
        }

        @Override
        public final void onClick(View view) {
            appDialogViews.root.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * Behaves exactly like AppDialogCloseListener: hides the dialog root, then forwards the click
     * to the optional listener.
     */
    public static final class AppDialogCloseListener2 implements View.OnClickListener {

        final AdHelper adHelper;
        final AdHelper.AppDialogViews appDialogViews;
        final View.OnClickListener listener;

        public AppDialogCloseListener2(AdHelper adHelper, AdHelper.AppDialogViews appDialogViews, View.OnClickListener onClickListener) {
            this.adHelper = adHelper;
            this.appDialogViews = appDialogViews;
            this.listener = onClickListener;
        }

        @Override
        public final void onClick(View view) {
            appDialogViews.root.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * Hides the in-game ad root, then forwards the click to the optional listener; root must
     * already be bound.
     */
    public static final class PlayAdCloseListener implements View.OnClickListener {

        final AdHelper.PlayAdViews playAdViews;
        final View.OnClickListener listener;
        final AdHelper adHelper;

        public PlayAdCloseListener(AdHelper adHelper, AdHelper.PlayAdViews playAdViews, View.OnClickListener onClickListener) {
            this.adHelper = adHelper;
            this.playAdViews = playAdViews;
            this.listener = onClickListener;
        }

        @Override
        public final void onClick(View view) {
            playAdViews.root.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * Behaves exactly like PlayAdCloseListener.
     */
    public static final class PlayAdCloseListener2 implements View.OnClickListener {

        final AdHelper adHelper;
        final AdHelper.PlayAdViews playAdViews;
        final View.OnClickListener listener;

        public PlayAdCloseListener2(AdHelper adHelper, AdHelper.PlayAdViews playAdViews, View.OnClickListener onClickListener) {
            this.adHelper = adHelper;

            this.playAdViews = playAdViews;

            this.listener = onClickListener;
        }

        @Override
        public final void onClick(View view) {
            playAdViews.root.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }
}
