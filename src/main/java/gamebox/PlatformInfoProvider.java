package gamebox;

import android.content.Context;
import android.widget.Toast;

/**
 * 平台信息提供者
 */
public final class PlatformInfoProvider implements HostConfig {
    /**
     * Kept for the app key lookup and for building toasts.
     */
    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public PlatformInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getAppKey() {
        return DeviceInfo2.getAppKey(context);
    }

    @Override
    public final String getUserId() {
        // The user id comes from GameBoxConfig.appKey, and the session token below from appSecret,
        // not from the context.
        return GameBoxConfig.appKey;
    }

    @Override
    public final String getSessionToken() {
        return GameBoxConfig.appSecret;
    }

    @Override
    public final Toast makeToast(CharSequence text, int duration) {
        return ToastFactory.create(context, text, duration);
    }
}
