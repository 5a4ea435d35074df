package com.baidu.swan.videoplayer.media.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity changes for a live player. Status: 0 none, 1 mobile, 2 wifi (as swan NetType).
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChanged(int oldStatus, int newStatus);
    }

    private Context mContext;
    private NetworkChangeListener mListener;
    private int mStatus = -1;

    public void register(Context context) {
        mContext = context.getApplicationContext();
        mStatus = statusOf(mContext);
        mContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }
    }

    public void setListener(NetworkChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = statusOf(context);
        if (status != mStatus) {
            int old = mStatus;
            mStatus = status;
            if (mListener != null) {
                mListener.onNetworkChanged(old, status);
            }
        }
    }

    private static int statusOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }
}
