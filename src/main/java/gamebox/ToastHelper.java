/*
 * Shows a timed top toast with a remaining-time message. The seconds count becomes a time phrase
 * in the largest fitting unit, the phrase is inserted into the message resource, the result is
 * rendered with Html.fromHtml, and the toast hides after 5 seconds. All view work runs inside
 * AppEnvironment.runOnUiThread. A null root view makes the call do nothing. showMemberToast is the
 * member-warning form, with the member icon shown.
 */
package gamebox;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.gamebox.R;

/**
 * 与Toast有关的代码
 */
public final class ToastHelper {

    public static void showMemberToast(Context appContext, final View rootView, long remainSecond) {
        // Member form: a fixed warning message with the member icon visible.
        showTimeToast(appContext, rootView, R.string.gb_member_member_waring, remainSecond, true);
    }

    public static void showTimeToast(final Context ctx, final View rootView,
                                     @StringRes final int msg_id, final long seconds, final boolean isMember) {
        if (rootView != null) {
            AppEnvironment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tips = null;
                    String minute;
                    String hour;
                    String day;
                    // Example: 45 gives 45 seconds, and 150 gives 2 minutes, dropping the
                    // remaining 30 seconds. Negative values also land in the seconds branch.
                    if (seconds < 60) {
                        // 时间单位是“秒”
                        String second = String.valueOf(seconds);
                        tips = ctx.getString(R.string.gb_time_unit_second_color, second);
                    } else if (seconds < 3600) {
                        // 时间单位是“分钟”
                        minute = String.valueOf(seconds / 60);
                        tips = ctx.getString(R.string.gb_time_unit_min_color, minute);
                    } else if (seconds < 86400) {
                        // 时间单位是“小时”或“小时和分钟”
                        long minutes = seconds / 60;
                        // Example: 5400 seconds is 90 minutes, shown as 1 hour and 30 minutes.
                        // 7200 gives just 2 hours. Leftover seconds are dropped.
                        int hourInt = (int) (minutes / 60);
                        int minInt = (int) (minutes % 60);
                        if (minInt != 0) {
                            hour = String.valueOf(hourInt);
                            minute = String.valueOf(minInt);
                            tips = ctx.getString(R.string.gb_time_unit_hour_and_min_color, hour, minute);
                        } else {
                            hour = String.valueOf(hourInt);
                            tips = ctx.getString(R.string.gb_time_unit_hour_color, hour);
                        }
                    } else {
                        // 时间单位是“天”或“天和小时”
                        long days = seconds / 60 / 60;
                        // The value named days holds whole hours here. Example: 90000 seconds is
                        // 25 hours, shown as 1 day and 1 hour. 172800 gives just 2 days.
                        int dayInt = (int) (days / 24);
                        int hourInt = (int) (days % 24);
                        if (hourInt != 0) {
                            day = String.valueOf(dayInt);
                            hour = String.valueOf(hourInt);
                            tips = ctx.getString(R.string.gb_time_unit_day_and_hour_color, day, hour);
                        } else {
                            day = String.valueOf(dayInt);
                            tips = ctx.getString(R.string.gb_time_unit_day_color, day);
                        }
                    }
                    // The time phrase fills in the format argument of the caller's message
                    // resource.
                    tips = ctx.getString(msg_id, tips);
                    TextView toastView = (TextView) rootView.findViewById(R.id.top_toast_desc);
                    if (isMember) {
                        rootView.findViewById(R.id.member_icon).setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so the icon keeps its space for non-member
                        // toasts.
                        rootView.findViewById(R.id.member_icon).setVisibility(View.INVISIBLE);
                    }
                    // The combined string is parsed as HTML, so markup in the resources is
                    // rendered instead of shown as text.
                    toastView.setText(Html.fromHtml(tips));
                    rootView.setVisibility(View.VISIBLE);
                    Runnable action = new Runnable() {
                        @Override
                        public void run() {
                            rootView.setVisibility(View.GONE);
                        }
                    };
                    // Hides the whole root view 5 seconds after it is shown.
                    AppEnvironment.postDelayed(action, 5000);
                }
            });
        }
    }

}
