/*
 * Builds a full-screen floating prompt with a message, a dismiss area and a go-to-settings area,
 * and hands it to the floating view manager. show inflates the layout, wires the two clickable
 * areas and, when the launcher override setting is on, registers a key listener that moves focus
 * between those areas; it then shows the root view and starts a scale animation on the focus
 * button 100 ms later. Focus state lives in focusViews and focusIndex, which the listener changes
 * through MainHandler and applyFocus repaints. dismiss unloads the view and removes the key
 * listener, and opening app settings dismisses first.
 */
package com.baidu.carlife.core.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.callback.BrightnessListener;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.core.MainHandler;

import java.util.ArrayList;
import java.util.List;

public class NoPermissionView {
    private static final String TAG = "e";
    public static final int JUMP_TYPE_FIRST = 1;
    public static final int JUMP_TYPE_SECOND = 2;

    private View rootView = null;
    private View focusContent;
    private View focusContentSure;
    private Button focusButton;
    /**
     * Ordered views that key navigation moves across: index 0 is the dismiss area and index 1 the
     * settings area; it stays null unless onFocusInit runs.
     */
    private List<View> focusViews = null;
    /**
     * Index into focusViews of the highlighted view, kept within 0..size-1 by moveFocusNext and
     * moveFocusPrevious.
     */
    private int focusIndex = 0;

    /**
     * Registered with CommonMsgReceiver in onFocusInit and removed in dismiss; null when focus
     * handling was never set up.
     */
    private FocusKeyListener keyListener = null;
    private int mJumpType;

    public NoPermissionView(int jumpType) {
        mJumpType = jumpType;
    }

    /**
     * Inflation must come first because showView returns early while rootView is still null, as
     * when context was null.
     */
    public void show(Context context, String message) {
        initView(context, message);
        showView();
    }

    private void initView(final Context context, String message) {
        if (context != null) {
            // Inflated with a null parent, so the view is attached only when showView passes it to
            // the floating view manager.
            rootView = LayoutInflater.from(context).inflate(R.layout.vivo_music_launcher_no_permission,
                    null);
            focusContent = rootView.findViewById(R.id.focus_content);
            // Tapping the content area closes the prompt, while the sure area opens this app's
            // settings page.
            focusContent.setOnClickListener(v -> onFocusContentClick(v));
            focusContentSure = rootView.findViewById(R.id.focus_content_sure);
            focusContentSure.setOnClickListener(v -> onFocusSureClick(v));
            // Only the second button's background is set here; neither button gets a click
            // listener in this method.
            TextView gotoSetting = rootView.findViewById(com.baidu.iov.car.R.id.first_btn);
            TextView gotoMusic = rootView.findViewById(com.baidu.iov.car.R.id.second_btn);
            TextView msg = rootView.findViewById(R.id.tv_message);
            focusButton = rootView.findViewById(R.id.bt_focus);
            msg.setText(message);
            gotoMusic.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_positive_item_selector));
            // Key-driven focus is set up only when this setting is on; otherwise the prompt reacts
            // to touches alone.
            if (GaldeRaSettings.getInstance().isLauncherOverride()) {
                onFocusInit();
            }
        } else {
            LogUtil2.d(TAG, "initNoPermissionView context is null");
        }
    }

    private void onFocusContentClick(View v) {
        dismiss();
    }

    private void onFocusSureClick(View v) {
        openAppSettings();
    }

    private void onFocusInit() {
        LogUtil2.d(TAG, "onFocusInit");
        focusViews = new ArrayList<>();
        keyListener = new FocusKeyListener();
        CommonMsgReceiver.getInstance().addKeyListener(keyListener);
        focusViews.add(focusContent);
        focusViews.add(focusContentSure);
        // Starting at index 0 highlights the dismiss area first.
        focusIndex = 0;
        setFocus(focusIndex);
    }

    /**
     * 设置焦点
     */
    private void setFocus(final int position) {
        // Repainting is posted through MainHandler instead of done inline, so focus changes run on
        // that handler's thread in the order they were posted.
        MainHandler.getInstance().post(() -> applyFocus(position));
    }

    /**
     * 切换焦点
     */
    private void applyFocus(int position) {
        try {
            LogUtil2.d(TAG, "position : " + position);
            // The view at position gets the focus drawable and every other view turns transparent;
            // for example, position 1 highlights focusContentSure and clears focusContent.
            for (int i = 0; i < focusViews.size(); i++) {
                View v = focusViews.get(i);
                if (position == i) {
                    v.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean));
                } else {
                    v.setBackgroundColor(SkinManager2.getInstance().getColor(R.color.transparent));
                }
            }
        } catch (Exception e) {
            // Any failure while repainting is printed and swallowed, so a key press cannot crash
            // the prompt.
            e.printStackTrace();
        }
    }

    /**
     * Receives hard key codes through the BrightnessListener callback and maps them to close,
     * click, next and previous, each posted to MainHandler so focusIndex is read and changed
     * there.
     */
    public class FocusKeyListener implements BrightnessListener {

        @Override
        public void onVolumeChanged(int hardKey) {
            LogUtil2.d(TAG, "deliverHardKeyCode : " + hardKey);

            switch (hardKey) {
                case KeyEvent.KEYCODE_BACK:
                    MainHandler.getInstance().post(() -> closeView(NoPermissionView.this));
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    MainHandler.getInstance().post(() -> clickFocusedView());
                    break;
                // 8114 and 8115 equal EventConstants.KEY_CODE_8114 and KEY_CODE_8115; any other
                // code is ignored.
                case 8114:
                    MainHandler.getInstance().post(() -> moveFocusNext());
                    break;
                case 8115:
                    MainHandler.getInstance().post(() -> moveFocusPrevious());
                    break;
                default:
                    break;
            }
        }

        private void closeView(NoPermissionView noPermissionView) {
            noPermissionView.dismiss();
        }

        /**
         * 点击当前焦点所在组件
         */
        private void clickFocusedView() {
            View focusedView = focusViews.get(focusIndex);
            if (focusedView != null) {
                // callOnClick reuses the listeners set in initView, so center on index 0 dismisses
                // and on index 1 opens settings.
                focusedView.callOnClick();
            }
        }

        /**
         * FocusKeyListener中的移动焦点方法
         */
        private void moveFocusNext() {
            // Movement stops at the ends instead of wrapping: with two views, next from index 1
            // and previous from index 0 do nothing.
            if (focusIndex < focusViews.size() - 1) {
                focusIndex++;
                setFocus(focusIndex);
            }
        }

        /**
         * FocusKeyListener中的移动焦点方法
         */
        private void moveFocusPrevious() {
            if (focusIndex > 0) {
                focusIndex--;
                setFocus(focusIndex);
            }
        }
    }

    /**
     * 打开app的权限管理页面
     */
    private void openAppSettings() {
        try {
            // Dismissing before the launch means the prompt is closed and the key listener removed
            // even if startActivity throws.
            dismiss();
            Context context = GaldeRaContext.getInstance();
            // The package URI points at this app's own details page, built from the context's
            // package name.
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            i.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK lets the start succeed when the context is not an Activity, which Android
            // requires for such launches.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GaldeRaContext.getInstance().startActivity(i);
        } catch (Exception e) {
            // Failures are only logged, and the prompt stays dismissed.
            LogUtil2.d(TAG, "openAppSettings startActivity error: " + e);
        }
    }

    private void showView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // dismiss later removes this dialog through PresentationWindowManager.unloadView.
        VivoFloatingViewManager.INSTANCE.showFullFloatingDialog(rootView, PresentationWindowManager.ViewType.OTHER_CONTENT_VIEW);
        MainHandler.getInstance().postDelayed(() -> startFocusAnimation(), 100);
    }

    private void startFocusAnimation() {
        if (focusButton != null) {
            focusButton.setFocusable(true);
        }
        // Scales the button horizontally from 0 to full size with the animator's default duration.
        ObjectAnimator.ofFloat(focusButton, "scaleX", 0, 1).start();
    }

    private void dismiss() {
        if (rootView != null) {
            // Only the unload depends on rootView; the key listener is removed either way, so
            // dismiss is also how key focus handling stops.
            PresentationWindowManager.INSTANCE.unloadView();
        }
        CommonMsgReceiver.getInstance().removeKeyListener(keyListener);
    }
}
