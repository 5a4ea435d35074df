/*
 * Full-window popup holding a dimming mask and the font-size settings panel. The constructor
 * configures a transparent, focusable, outside-touchable popup the size of the window, then
 * initViews inflates the layout. Taps on the mask or on the cancel control close it, and slider
 * index changes go to the OnFontSizeChangeListener. showView attaches the popup at the bottom of
 * the anchor's window and waits for the panel's first layout, if needed, before playing the show
 * animation. hide(true) animates the mask and panel out and dismisses the popup only when the
 * animation ends.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.baidu.swan.apps.R;
import com.baidu.swan.menu.MenuAnimations;
import com.baidu.swan.menu.MenuListener;
import com.baidu.swan.menu.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Font size setting PopupWindow
 */
public class FontSizePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Default mode
     */
    private static final int MODE_DEFAULT = 0;

    /**
     * Only used as the anchor for showAtLocation, which attaches the popup to that view's window.
     */
    private View anchorView;
    private ViewGroup mRootView;

    private FontSizeSettingMenuView settingMenuView;
    private View maskView;
    private Context mContext;
    private MenuListener menuListener;

    /**
     * May stay null, in which case slider changes are dropped; the slider callback reads this
     * field at event time, so the setter works before or after the popup is shown.
     */
    private OnFontSizeChangeListener fontSizeListener;

    /**
     * Construct FontSizePopupWindow
     *
     * @param context  context
     * @param anchor   anchor view
     * @param listener menu listener
     */
    public FontSizePopupWindow(Context context, View anchor,
                               @Nullable MenuListener listener) {
        super(context);
        mContext = context;
        anchorView = anchor;
        menuListener = listener;
        // Disabling clipping and filling the whole window let the mask cover the full screen
        // behind the panel.
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        // The layout's root must be a FrameLayout, or this cast throws.
        mRootView = (FrameLayout) LayoutInflater.from(mContext).inflate(
                R.layout.swan_app_font_setting_layout, null);
        maskView = mRootView.findViewById(R.id.mask);
        settingMenuView = mRootView.findViewById(R.id.font_size_setting);

        maskView.setOnClickListener(this);
        // onClick closes the popup for the cancel and mask ids and ignores every other id.
        settingMenuView.setClickListener(this);

        settingMenuView.setOnSliderBarChangeListener
                (new SliderBar.OnSliderBarChangeListener() {
                    @Override
                    public void onIndexChanged(SliderBar sliderbar, int index) {
                        if (fontSizeListener != null) {
                            fontSizeListener.onFontSizeChanged(index);
                        }
                    }
                });
        // A zero MeasureSpec is UNSPECIFIED with size 0, so the content is measured at its natural
        // size before it is set.
        mRootView.measure(0, 0);
        setContentView(mRootView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel || id == R.id.mask) {
            hide(true);
        }
    }

    /**
     * Show view
     */
    public void showView() {
        // Repeated calls while the popup is showing do nothing.
        if (isShowing()) {
            return;
        }
        // The listener is notified before the activity check, so it still fires when showing is
        // then skipped.
        notifyMenuShow();
        Activity activity = (Activity) mContext;
        // Nothing is shown when the hosting activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() ||
                activity.isDestroyed()) {
            return;
        }
        settingMenuView.setMode();
        showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final View contentView = getContentView();

        //expand the status bar
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setFocusable(true);
        update();

        final View sliderView = settingMenuView.getContentView();
        //If has not been measured, add listener
        if (sliderView.getHeight() == 0) {
            sliderView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            settingMenuView.adjustBgHeight(sliderView.getHeight());
                            playShowAnimation();
                            sliderView.getViewTreeObserver().
                                    removeOnGlobalLayoutListener(this);
                        }
                    });
        } else {
            playShowAnimation();
        }
    }

    /**
     * Notify menu show
     */
    public void notifyMenuShow() {
        if (menuListener != null) {
            menuListener.onMenuShow(settingMenuView);
        }
    }

    /**
     * Set listener of font size change
     * @param listener listener
     */
    public void setOnFontSizeChangeListener(OnFontSizeChangeListener listener) {
        this.fontSizeListener = listener;
    }

    private void playShowAnimation() {
        // Start state for the entry: the mask is fully transparent and the panel is shifted down
        // by its own height, so the animators fade the mask in and slide the panel up together.
        maskView.setAlpha(0f);
        settingMenuView.setTranslationY(settingMenuView.getHeight());

        ObjectAnimator contentViewAnimator = MenuAnimations.
                createShowMaskAnimator(maskView, settingMenuView);

        ObjectAnimator menuAnimator = MenuAnimations.
                createShowMenuAnimator(settingMenuView);

        List<Animator> loadListBlockAnimators = new ArrayList<>();

        loadListBlockAnimators.add(contentViewAnimator);
        loadListBlockAnimators.add(menuAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(loadListBlockAnimators);
        animatorSet.start();
    }

    /**
     * Hide PopupWindow
     *
     * @param animated True to hide with animation and false to hide directly
     */
    public void hide(boolean animated) {
        // The direct path dismisses at once, even when the popup is not showing.
        if (!animated) {
            super.dismiss();
            return;
        }

        if (!isShowing()) {
            return;
        }

        ObjectAnimator contentViewAnimator = MenuAnimations.createHideMaskAnimator(maskView);

        ObjectAnimator menuAnimator = MenuAnimations.createHideMenuAnimator(settingMenuView);

        AnimatorSet loadListBlockAnimatorSet = new AnimatorSet();
        loadListBlockAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the activity is already finishing, the dismiss is skipped at the end of the
                // animation.
                if (mContext instanceof Activity
                        && ((Activity) mContext).isFinishing()) {
                    return;
                }
                FontSizePopupWindow.this.dismiss();
            }
        });
        loadListBlockAnimatorSet.playTogether(contentViewAnimator,
                menuAnimator);
        loadListBlockAnimatorSet.start();
    }

    /**
     * Receives the new slider index, 0 being the leftmost tick.
     */
    public interface OnFontSizeChangeListener {
        /**
         * fire if font size changed
         * @param index - new Level index
         */
        void onFontSizeChanged(int index);
    }
}
