/*
 * Builds two two-button message dialogs that share a title and button labels and differ only in
 * the message resource. Strings come from JarUtils resources rather than the activity's own. The
 * dialog is returned without being shown, so the caller decides when to display it.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.app.Activity;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Description:dialog生成
 */

public class VoiceDialogUtils {

  private static final String TAG = "voice_page" + "-VoiceDialogUtils";

  /**
   * The first button carries the cancel label and cancelInterface. The second carries the confirm
   * label and confirmInterface, so swapping the arguments swaps the actions.
   */
  public static BNMessageDialog createWifiDownDialog(Activity activity,
      BNBaseDialog.OnNaviClickListener confirmInterface,
      BNBaseDialog.OnNaviClickListener cancelInterface) {
    BNMessageDialog dialog = new BNMessageDialog(activity);
    // Each setter returns the dialog, so the listeners are attached in the same chained statement.
    dialog.setTitleText(
        JarUtils.getResources().getString(R.string.nsdk_string_voice_down_maidou_alert_title))
        .setMessage(JarUtils.getResources().getString
            (R.string.nsdk_string_voice_not_wifi_notification))
        .setFirstBtnText(
            JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel))
        .setSecondBtnText(
            JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm))
        .setOnSecondBtnClickListener(confirmInterface)
        .setOnFirstBtnClickListener(cancelInterface);
    return dialog;
  }

  /**
   * Identical to createWifiDownDialog except for the message string resource.
   */
  public static BNMessageDialog createWifiVideoDialog(Activity activity,
      BNBaseDialog.OnNaviClickListener confirmInterface,
      BNBaseDialog.OnNaviClickListener cancelInterface) {
    BNMessageDialog dialog = new BNMessageDialog(activity);
    dialog.setTitleText(
        JarUtils.getResources().getString(R.string.nsdk_string_voice_down_maidou_alert_title))
        .setMessage(JarUtils.getResources().getString
            (R.string.nsdk_string_voice_not_wifi_video_notify))
        .setFirstBtnText(
            JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel))
        .setSecondBtnText(
            JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm))
        .setOnSecondBtnClickListener(confirmInterface)
        .setOnFirstBtnClickListener(cancelInterface);
    return dialog;
  }
}
