package gamebox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取网络类型
 */
public final class NetworkUtils2 {


    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return int 177未知，178 WiFi，179移动网络，180其他
     */
    public static int getNetworkType(Context context) {
        // A null context reports unknown (177).
        if (context == null) {
            return 177;
        }

        int netWorkType = 177;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // No active network also leaves the result at 177.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    netWorkType = 179;
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = 178;
                } else {
                    netWorkType = 180;
                }
            }
        }
        return netWorkType;
    }

    /**
     * 域名解析, 如果ipAddress是域名就解析为IP
     *
     * @param ipAddress ip
     * @return String
     */
    public static String resolveHost(String ipAddress) {
        // ipAddress must be non-null, because length() is called on it.
        String host = ipAddress;
        boolean needResolve = true;
        if (host.length() >= 7 && host.length() <= 15 && !"".equals(host)) {
            Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
            Matcher matcher = pattern.matcher(host);
            needResolve = !matcher.find();
        }

        if (needResolve) {
            try {
                InetAddress inetAddress = InetAddress.getByName(host);
                host = inetAddress.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // An unresolvable name returns the literal "Failed", not null.
                host = "Failed";
            }
        }

        return host;
    }
}
