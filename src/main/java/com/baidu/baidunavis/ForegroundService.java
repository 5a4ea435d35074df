/*
 * Keeps the process in the foreground with an ongoing notification while navigation or cruiser
 * mode runs. On API 26 and above, onCreate enters the foreground at once with the default
 * navigation text, and each onStartCommand then posts the notification again, using the "from"
 * extra of its intent to choose the text and click action. onDestroy leaves the foreground and
 * removes the notification. The notification icon, id and body text come from CommonParams.
 */
package com.baidu.baidunavis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;
import com.baidu.platform.comapi.JNIInitializer;

public class ForegroundService extends Service {

    private static final String TAG = "ForegroundService";
    /**
     * The values of the "from" extra tell which mode started the service, and light navigation (1)
     * gets the same notification as navigation (0).
     */
    public static final String KEY_FROM = "from";
    public static final int VALUE_FROM_NAVI = 0;
    public static final int VALUE_FROM_LIGHT_NAVI = 1;
    public static final int VALUE_FROM_CRUISER = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 将服务设置为前台服务，提升应用进程优先级到前台
        showForegroundNotification(intent);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // another start request comes.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be used through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            showForegroundNotification(null);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 将service由前台服务降级为后台服务，并删除前台服务的通知
        stopForeground(true);
        super.onDestroy();
    }

    private void showForegroundNotification(Intent intent){
        Notification notification = new Notification();
        // When there is no intent or no extra, the value is VALUE_FROM_NAVI (0), which gives the
        // "正在导航" text.
        int from = intent != null ? intent.getIntExtra(KEY_FROM, VALUE_FROM_NAVI) : VALUE_FROM_NAVI;


        // Without the cached context, the service itself is used to build the notification.
        Context context = JNIInitializer.getCachedContext() != null ? JNIInitializer.getCachedContext() : this;
        if (context != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and name are both TAG, and creating a channel with an id that
                // already exists does not make a duplicate, so this is safe to repeat on each
                // call.
                NotificationChannel channel = new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, TAG);
            } else {
                builder = new Notification.Builder(context);
            }

            String tickerText;
            PendingIntent pendingIntent = null;

            // Cruiser notifications have no click action; every other value, including light
            // navigation, opens GalderaActivity.
            if (from == VALUE_FROM_CRUISER) {
                tickerText = "正在探测违章拍照和实时路况";
            } else {
                tickerText = "正在导航";
                // 指定点击通知栏后动作（此处启动本App Activity）
                Intent newIntent = new Intent(context, GalderaActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Request code 0 with the same target intent is used every time, so repeated calls
                // match the same pending intent.
                pendingIntent = PendingIntent.getActivity(context, 0, newIntent, 0);
            }

            // 设置状态栏小图标
            builder.setSmallIcon(CommonParams.getIcon())
                    // 设置通知状态栏开始显示的文本信息
                    .setTicker(tickerText)
                    // 设置通知时间
                    .setWhen(System.currentTimeMillis())
                    // 设置通知中 RemoteView 中的第一个 TextView 的文本信息
                    .setContentTitle(tickerText)
                    // 设置通知中 RemoteView 中的第二个 TextView 的文本信息
                    .setContentText(CommonParams.getAppNotificationText())
                    // 设置通知附带的intent
                    .setContentIntent(pendingIntent);

            // Posting with the same notification id on each start request replaces the earlier
            // notification instead of adding another.
            notification = builder.build();
        }
        // 调用startForeground方法将服务设置为前台服务，提升优先级
        startForeground(CommonParams.getAppNotificationId(), notification);


    }
}
