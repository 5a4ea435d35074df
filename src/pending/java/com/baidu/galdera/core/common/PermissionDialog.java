/*
 * Shows a full-screen floating dialog with an always-allow view, an allow-today view and a cancel
 * view. Either allow view records its choice through MobileNetChoice, reports modeNumber to the
 * ResultCallback and dismisses; cancel only dismisses. In hard-key mode, initView also registers a
 * HardKeyHandler with CommonMsgReceiver and tracks focusIndex over the three views, so key codes
 * move the highlight, click the highlighted view or dismiss. dismiss removes the view and
 * unregisters that handler. With a null context nothing is inflated or shown.
 */
package com.baidu.galdera.core.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.callback.BrightnessListener;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.util.MobileNetChoice;
import com.baidu.galdera.core.MainHandler;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog {

    private static final String TAG = "d";
    private View dialogView = null;
    private List<View> focusViews = null;
    /**
     * Index into focusViews of the highlighted view; moveFocusNext and moveFocusPrev keep it
     * between 0 and the list size minus one.
     */
    private int focusIndex = 0;
    /**
     * Created only in hard-key mode; otherwise it stays null when dismiss hands it to
     * removeHardKeyListener.
     */
    private HardKeyHandler keyListener = null;
    /**
     * Found in the inflated layout and used only by requestFocusAnimate, 100 ms after the dialog
     * is shown.
     */
    private Button focusButton;

    public void show(Context context, final int modeNumber, final ResultCallback callback) {
        initView(context, modeNumber, callback);
        showDialogView();
    }

    private void initView(Context context, final int modeNumber, final ResultCallback callback) {
        if (context != null) {
            dialogView = LayoutInflater.from(context).inflate(
                    R.layout.vivo_mobile_net_dialog, null);
            focusButton = dialogView.findViewById(R.id.bt_focus);
            TextView mAlwaysAllow = dialogView.findViewById(R.id.mobile_net_always_allow);
            mAlwaysAllow.setOnClickListener(v -> {
                LogUtil2.debug(TAG, "select always");
                MobileNetChoice.setAlwaysAllow(GaldeRaContext.getInstance());
                // The callback may be null; the choice is still stored and the dialog still
                // dismissed.
                if (null != callback) {
                    callback.onPermissionResult(modeNumber);
                }
                dismiss();
            });
            TextView mAllowToday = dialogView.findViewById(R.id.mobile_net_allow_today);
            mAllowToday.setOnClickListener(v -> {
                LogUtil2.debug(TAG, "select day");
                MobileNetChoice.setTodayAllow(GaldeRaContext.getInstance());
                if (null != callback) {
                    callback.onPermissionResult(modeNumber);
                }
                dismiss();
            });

            TextView cancel = dialogView.findViewById(R.id.mobile_net_cancel);
            cancel.setOnClickListener(v -> dismiss());
            // Focus tracking is set up only in hard-key mode; in touch mode focusViews stays null
            // and no HardKeyHandler is created.
            if (GaldeRaSettings.getInstance().isHardKeyMode()) {
                onFocusInit(mAlwaysAllow, mAllowToday, cancel);
            }
        } else {
            LogUtil2.debug(TAG, "initNoPermissionView context is null");
        }
    }

    //硬键焦点初始化
    private void onFocusInit(TextView mAlwaysAllow, TextView mAllowToday, TextView cancel) {
        LogUtil2.debug(TAG, "onFocusInit");
        focusViews = new ArrayList<>();
        keyListener = new HardKeyHandler();
        // This registration is undone in dismiss. The order of the adds below fixes the focus
        // order, with index 0 being the always-allow view.
        CommonMsgReceiver.getInstance().addHardKeyListener(keyListener);
        focusViews.add(mAlwaysAllow);
        focusViews.add(mAllowToday);
        focusViews.add(cancel);
        focusIndex = 0;
        setFocus(focusIndex);
    }

    /**
     * Posts the repaint to the main handler so background changes run on its thread. The chosen
     * index gets the focus drawable and every other view gets the plain dialog colour. An
     * exception from the skin lookup stops the repaint where it happened.
     */
    private void setFocus(int position) {
        MainHandler.getInstance().post(() -> {
            try {
                LogUtil2.debug(TAG, "position : " + position);
                for (int i = 0; i < focusViews.size(); i++) {
                    View view = focusViews.get(i);
                    if (position == i) {
                        Drawable dr = SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean);
                        view.setBackground(dr);
                    } else {
                        view.setBackgroundColor(SkinManager2.getInstance().getColor(R.color.mobile_net_dialog_bg));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showDialogView() {
        if (null != dialogView) {
            dialogView.setVisibility(View.VISIBLE);
            VivoFloatingViewManager.INSTANCE.showFullFloatingDialog(dialogView, PresentationWindowManager.ViewType.OTHER_CONTENT_VIEW);
            // The scale animation starts 100 ms after the view is handed to the floating-view
            // manager.
            MainHandler.getInstance().postDelayed(() -> requestFocusAnimate(), 100);
        }
    }

    private void requestFocusAnimate() {
        if (focusButton != null) {
            focusButton.setFocusable(true);
            ObjectAnimator animator = ObjectAnimator.ofFloat(focusButton, "scaleX", 0f, 1.0f);
            animator.start();
        }
    }


    private void dismiss() {
        if (null != dialogView) {
            // The view is added through the floating-view manager but removed through
            // PresentationWindowManager, both times with OTHER_CONTENT_VIEW.
            PresentationWindowManager.INSTANCE.removeView(dialogView, PresentationWindowManager.ViewType.OTHER_CONTENT_VIEW);
        }
        CommonMsgReceiver.getInstance().removeHardKeyListener(keyListener);
    }

    public interface ResultCallback {
        /**
         * 处理权限结果回调
         *
         * @param id
         */
        void onPermissionResult(int id);
    }

    /**
     * Receives key codes through onVolumeChanged and posts each handled code to the main handler,
     * which runs them in arrival order: 23 clicks the focused view, 4 dismisses, 8115 moves focus
     * back and 8114 moves it forward. Other codes are ignored.
     */
    public class HardKeyHandler implements BrightnessListener {

        @Override
        public void onVolumeChanged(int keyVolume) {
            LogUtil2.debug(TAG, "deliverHardKeyCode : " + keyVolume);
            switch (keyVolume) {
                case 23:
                    MainHandler.getInstance().post(this::clickFocused);
                    break;
                case 4:
                    MainHandler.getInstance().post(() -> dismissDialog(PermissionDialog.this));
                    break;
                case 8115:
                    MainHandler.getInstance().post(this::moveFocusPrev);
                    break;
                case 8114:
                    MainHandler.getInstance().post(this::moveFocusNext);
                    break;
                default:
                    break;
            }
        }

        private void dismissDialog(PermissionDialog permissionDialog) {
            permissionDialog.dismiss();
        }

        /**
         * The click runs the same listener as a touch, so an allow view still records its choice,
         * reports and dismisses.
         */
        private void clickFocused() {
            View focusedView = focusViews.get(focusIndex);
            if (focusedView != null) {
                focusedView.callOnClick();
            }
        }


        /**
         * Stops at the last view without wrapping: with three views and focusIndex 2, this does
         * nothing.
         */
        private void moveFocusNext() {
            if (focusIndex < (focusViews.size() - 1)) {
                focusIndex++;
                setFocus(focusIndex);
            }
        }

        /**
         * Stops at index 0 without wrapping round to the last view.
         */
        private void moveFocusPrev() {
            if (focusIndex > 0) {
                focusIndex--;
                setFocus(focusIndex);
            }
        }
    }
}
