package com.baidu.galdera.techain;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.CommonDialog;

/**
 * The home screen's notice that the app's notifications are off (push messages then stay unseen).
 * It is asked once per app version (the flag under NOTICE_TAG_KEY + version name); "open" leads to
 * the system's notification settings of this app.
 */
public class PushNoticeHelper {
    private final Activity activity;
    private final GalderaViewWrapper viewWrapper;

    public PushNoticeHelper(Activity activity, GalderaViewWrapper viewWrapper) {
        this.activity = activity;
        this.viewWrapper = viewWrapper;
    }

    public void showPushNoticeDialog() {
        if (activity == null || viewWrapper == null) {
            return;
        }
        SharePreferenceUtil.setBoolean(activity, TechainConstants.NOTICE_TAG_KEY + AppInfo.getVersionName(), true);
        CommonDialog dialog = new CommonDialog(activity).setTitleText(R.string.push_notice_title)
                .setContentMessage(R.string.push_notice_content).setFirstBtnText(R.string.alert_cancel)
                .setSecondBtnText(R.string.push_notice_open).setSecondBtnTextColorHighLight()
                .setOnSecondBtnClickListener(this::openNotificationSettings);
        viewWrapper.showDialog(dialog);
    }

    private void openNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
