/*
 * Keeps three flags for a map app's state: whether it is in the foreground, whether it is
 * navigating, and whether a route plan has succeeded. register creates a receiver for broadcasts
 * with the action AUTONAVI_STANDARD_BROADCAST_SEND. Each intent it receives goes to intentParse,
 * which updates the flags that the getters read. Key type 10019 messages change the flags. Key
 * type 10046 messages are passed to the AmapHeartbeat singleton as a heartbeat plus home or
 * company address availability. The flags stay false until register has been called and matching
 * broadcasts arrive.
 */
package com.baidu.che.codriver.platform.navi.amap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

public class AmapReceiverWrapper {
    private static final String AMAP_INTENT_ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";//高德地图状态广播
    private Context mContext;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;

    private static final String LOG_TAG = "amap_receiver";

    private boolean mIsAmapForeground = false;//是否是前台
    private boolean mIsAmapNaviState = false;//是否是导航状态
    /**
     * Set by state 6 and cleared by states 8 and 104, so it is true only between a successful plan
     * and either the start of navigation or leaving the plan.
     */
    private boolean mIsRPSuccess = false;//是否接收到路径规划成功的广播

    public AmapReceiverWrapper(Context context){
        mContext = context;
    }

    /**
     * The receiver is registered without a handler, so onReceive and every flag write run on the
     * main thread.
     */
    public void register(){
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null){
                    intentParse(intent);
                }
            }
        };
        mIntentFilter = new IntentFilter(AMAP_INTENT_ACTION_SEND);
        mContext.registerReceiver(mBroadcastReceiver,mIntentFilter);
    }

    public void unRegister(){
        // The null check makes this a no-op when register was never called.
        if(mBroadcastReceiver != null){
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    public boolean isForeground(){
        return mIsAmapForeground;
    }

    public boolean isNaviState(){
        return mIsAmapNaviState;
    }

    public boolean isRPSuccess(){
        return mIsRPSuccess;
    }

    private void intentParse(Intent intent){
        // The -1 default means intents without KEY_TYPE match neither branch and are only logged.
        int keyType = intent.getIntExtra("KEY_TYPE",-1);
        printLog("[receiver] key_type=" + keyType);
        if (keyType == 10019){
            // A missing EXTRA_STATE becomes -1, which falls to the default case and changes no
            // flag.
            int extra_state = intent.getIntExtra("EXTRA_STATE", -1);
            switch (extra_state) {
                case 2:// 应用退出
                    mIsAmapForeground = false;
                    printLog("[receiver] amap exit; state=" + extra_state);
                    break;
                case 3:// 应用打开
                    mIsAmapForeground = true;
                    printLog("[receiver] amap foreground; state=" + extra_state);
                    break;
                case 4:// 应用后台
                    mIsAmapForeground = false;
                    printLog("[receiver] amap background; state=" + extra_state);
                    break;
                case 6://路径规划成功
                    mIsRPSuccess = true;
                    printLog("[receiver] route plan success; state=" + extra_state);
                    break;
                case 8://开始导航
                    // Starting navigation ends the planned-route phase, so the plan flag is
                    // cleared as the navigation flag is set.
                    mIsRPSuccess = false;
                    mIsAmapNaviState = true;
                    printLog("[receiver] start navi; state=" + extra_state);
                    break;
                case 9://导航结束
                    mIsAmapNaviState = false;
                    printLog("[receiver] end navi; state=" + extra_state);
                    break;
                case 40:
                    //心跳广播
                    printLog("[receiver] heart beat; state=" + extra_state);
                    break;
                case 104://退出路径规划
                    mIsRPSuccess = false;
                    printLog("[receiver] exit route plan; state=" + extra_state);
                    break;
                default:
                    printLog("[receiver] extra_state=" + extra_state);
                    break;
            }
        }else if (keyType == 10046){
            // Every key type 10046 message counts as a heartbeat before its address data is read.
            AmapHeartbeat.getInstance().receive();
            // With the default of 0, a message with no category reaches neither address setter.
            int category = intent.getIntExtra("CATEGORY",0);
            String name = intent.getStringExtra("POINAME");
            printLog("[receiver-search-address]category="+category+";name="+name);
            // A non-empty POINAME marks the address as available. A null or empty name marks it
            // unavailable, because TextUtils.isEmpty treats both as empty.
            if (category == 1){
                AmapHeartbeat.getInstance().setHomeAddressEnable(!TextUtils.isEmpty(name));
            }else if(category == 2){
                AmapHeartbeat.getInstance().setCompanyAddressEnable(!TextUtils.isEmpty(name));
            }
        }
    }

    private void printLog(String msg){
        LogUtil2.d(LOG_TAG,msg);
    }
}
