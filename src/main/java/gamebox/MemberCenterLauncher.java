/*
 * Opens the member center web page for a game once an access token is available from TokenManager.
 * On success, the query string carries the URL-encoded token, device id, package and game name;
 * the manager is marked as having opened the center, and the URL goes to SdkBridge. On an empty or
 * null token, a failure toast is shown on the UI thread instead.
 */
package gamebox;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.gamebox.R;

import java.net.URLEncoder;

public final class MemberCenterLauncher {
    public MemberCenterLauncher() {
    }

    public static void openMemberCenter(final Activity activity, final GameInfo gameInfo) {
        TokenManager.getInstance(activity).requestToken(new TokenManager.TokenCallback() {
            @Override
            public final void onToken(String accessToken) {
                if (!TextUtils.isEmpty(accessToken)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("?access_token=");
                    sb.append(URLEncoder.encode(accessToken));
                    sb.append("&cuid=");
                    sb.append(URLEncoder.encode(DeviceUtil2.getUniqueId()));
                    sb.append("&pkg=");
                    sb.append(URLEncoder.encode(gameInfo.pkgName));
                    sb.append("&game_name=");
                    sb.append(URLEncoder.encode(gameInfo.name));
                    StringBuilder sb2 = new StringBuilder("startMemberCenter: ");
                    sb2.append(GameBoxConfig.memberCenterUrl);
                    sb2.append(sb.toString());
                    TokenManager.getInstance(activity).memberCenterOpened = true;
                    SdkBridge.openUrl(activity, GameBoxConfig.memberCenterUrl + sb.toString());
                    return;
                }
                AppEnvironment.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToastUtil2.makeToastFromRes(activity, R.string.gb_member_center_failed, 1);
                    }
                });
            }
        });
    }
}
