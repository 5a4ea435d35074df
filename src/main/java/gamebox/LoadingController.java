/*
 * Drives the text of a game loading screen with three self-reposting Runnables on one Handler.
 * loadingRunnable updates a percentage label every 300 ms, progressRunnable updates a status line
 * every 500 ms, and tipsRunnable cycles tip strings every 3 seconds. startLoading starts the
 * spinner and loadingRunnable. The other two Runnables are public, and the caller posts them after
 * setting loadingTipsView and progressView. stopLoading and stopCallbacks remove them. Each
 * Runnable keeps its own step count, which is never reset, so restarting continues from where it
 * stopped.
 */
package gamebox;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.gamebox.R;

public final class LoadingController {

    public Handler handler;
    public String[] tips;
    public TextView loadingTipsView;
    public TextView progressView;
    public volatile boolean isLoggedIn;
    volatile int tipIndex;
    TextView loadingTextView;
    private ImageView loadingImageView;
    private Runnable loadingRunnable = new Runnable() {
        // Counts ticks for the life of the controller.
        private int step = 0;

        @Override
        public void run() {
            String text;
            // Example: step 0 shows 0%, step 7 shows 70% and step 10 shows 100%. From step 11 the
            // label reads 登录中 while logged in and up to step 30; otherwise it reads 加载中.
            if (step == 0) {
                text = "0%";
            } else if (step > 0 && step <= 10) {
                text = String.format("%d%%", step * 10);
            } else {
                text = isLoggedIn && step <= 30 ? "登录中" : "加载中";
            }
            loadingTextView.setText(text);
            step++;
            handler.postDelayed(this, 300);
        }
    };

    private Context appContext;

    public LoadingController(Context context) {
        appContext = context.getApplicationContext();
        // new Handler() binds to the constructing thread's Looper. That thread needs one, and
        // since the Runnables update views it should be the UI thread.
        handler = new Handler();
    }

    public void loadTips() {
        // Always three tips, read from string resources through the application context.
        tips = new String[3];
        tips[0] = appContext.getString(R.string.gb_game_loading_tips_1);
        tips[1] = appContext.getString(R.string.gb_game_loading_tips_2);
        tips[2] = appContext.getString(R.string.gb_game_loading_tips_3);
    }

    public Runnable tipsRunnable = new Runnable() {
        @Override
        public void run() {
            // Tips load lazily on the first run if loadTips was not called.
            if (tips == null || tips.length == 0) {
                loadTips();
            }

            // Wraps before reading, so the shown index goes 0, 1, 2, 0 and so on.
            if (tipIndex >= tips.length) {
                tipIndex = 0;
            }

            progressView.setText(tips[tipIndex]);

            tipIndex++;
            handler.postDelayed(tipsRunnable, 3000);
        }
    };

    public Runnable progressRunnable = new Runnable() {

        private int step = 0;

        @Override
        public void run() {

            String text;
            // Example: step 5 shows 50% in the loading text and step 15 shows 50% in the starting
            // text. From step 21 it shows the login text while logged in and below step 30, then
            // the starting text with dots.
            if (step == 0) {
                text = "游戏载入中";
            } else if (step > 0 && step <= 10) {
                text = String.format("游戏载入中 %d%%", step * 10);
            } else if (step > 10 && step <= 20) {
                text = String.format("游戏正在启动 %d%%", (step - 10) * 10);
            } else if (isLoggedIn && step < 30) {
                text = "游戏正在登录 ...";
            } else {
                text = "游戏正在启动 ...";
            }
            loadingTipsView.setText(text);
            step++;
            handler.postDelayed(this, 500);
        }
    };

    public void startLoading(View loadingView) {
        // Both views must exist inside loadingView, because loadingRunnable writes to
        // loadingTextView on every tick.
        loadingImageView = loadingView.findViewById(R.id.loading_view);
        loadingTextView = loadingView.findViewById(R.id.loading_text);

        loadingView.setVisibility(View.VISIBLE);
        RotateAnimation animation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        loadingImageView.setAnimation(animation);

        // Starts the 300 ms percentage loop right away.
        handler.post(loadingRunnable);
    }

    public void stopLoading() {
        if (loadingRunnable != null) {
            // Dropping the pending post ends the loop, but the step count is kept.
            handler.removeCallbacks(loadingRunnable);
        }
        if (loadingImageView != null) {
            loadingImageView.clearAnimation();
        }
    }

    public void stopCallbacks() {
        // Stops only the tip and status loops. The spinner and percentage loop need stopLoading.
        if (tipsRunnable != null) {
            handler.removeCallbacks(tipsRunnable);
        }

        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }
}
