/*
 * Sets up a FloatGuideView in member or download mode. It sets the icons, shows the view and
 * installs a click listener that acts when the guide is expanded and expands it when collapsed.
 * The initial show and every expanding tap schedule a collapse 10 seconds later through
 * scheduleHide. Any other mode only reads the margin and leaves the view untouched.
 */
package gamebox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.gamebox.R;
import com.baidu.gamebox.module.cloudphone.view.FloatGuideView;

/**
 * 与浮动引导有关的代码，包括会员状态浮动引导、下载状态浮动引导
 */
public final class FloatGuideHelper {

    public static void bindFloatGuide(final Activity activity,
                                       FloatGuideView.DisplayMode mode,
                                       final FloatGuideView guideView,
                                       final GameInfo gameInfo,
                                       final AppSettingInfo appSettingInfo) {
        // The same right margin is used in both modes.
        int marginRight = activity.getResources().
                getDimensionPixelSize(R.dimen.gb_download_float_view_right_margin);
        if (mode == FloatGuideView.DisplayMode.MEMBER) {
            guideView.setMode(FloatGuideView.DisplayMode.MEMBER);
            // Member mode passes the same icon for both icon arguments.
            guideView.setIcons(R.mipmap.gb_member_icon, R.mipmap.gb_member_icon, marginRight);
            guideView.show();
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An expanded guide opens the member center. A collapsed one expands and
                    // starts a new hide timer, so the first tap only reveals it.
                    boolean expanded = guideView.expanded;
                    if (expanded) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        GameEventReporter.sendGameEvent(activity,
                                "gmcfbc", gameInfo.pkgName);
                        MemberCenterLauncher.openMemberCenter(activity, gameInfo);
                    } else {
                        guideView.refreshState(true);
                        scheduleHide(activity, guideView);
                    }

                }
            });
            // First collapse, 10 seconds after showing.
            scheduleHide(activity, guideView);
        } else if (mode == FloatGuideView.DisplayMode.DOWNLOAD) {
            guideView.setMode(FloatGuideView.DisplayMode.DOWNLOAD);
            guideView.setIcons(R.mipmap.gb_download_icon,
                    R.mipmap.gb_download_open, marginRight);
            guideView.show();
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reported on every tap, before the expanded check. The collapsed branch sends
                    // a second event as well.
                    GameEventReporter.sendGameEvent(activity, "gdic",
                            gameInfo.pkgName);
                    boolean expanded = guideView.expanded;
                    if (expanded) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Without an original download URL, the tap does nothing beyond the event
                        // already sent.
                        if (TextUtils.isEmpty(gameInfo.originalDownloadUrl)) {
                            return;
                        }
                        int downloadSession = 1;
                        GameDownloader.performDownload(activity, gameInfo, downloadSession);
                    } else {
                        GameEventReporter.sendGameEvent(activity, "gdsdb",
                                gameInfo.pkgName);
                        guideView.refreshState(true);
                        // Re-expanding restarts a 10-second hide timer.
                        scheduleHide(activity, guideView);
                    }
                }
            });
            scheduleHide(activity, guideView);
        }
    }

    /**
     * Delay to hide floatGuideView
     */
    static void scheduleHide(final Activity activity, final FloatGuideView guideView) {
        // Each call posts its own timer and none are removed, so the earliest pending timer
        // collapses the guide.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Skips the view update once the activity is finishing.
                if (!activity.isFinishing()) {
                    guideView.refreshState(false);
                }
            }
        };
        AppEnvironment.postDelayed(runnable, 10000L);
    }
}
