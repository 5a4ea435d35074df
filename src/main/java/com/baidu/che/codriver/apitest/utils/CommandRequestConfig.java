/*
 * Polls the other-control endpoint every two seconds and turns the first returned command into a
 * vehicle feature call through the system control tool. It also fetches, caches and replays a
 * continue-play music track. init stores the context, registers a broadcast receiver and starts
 * the poll loop, which the Handler keeps alive by rescheduling itself. requestPlayCommandForLogin
 * saves the fetched track and a pending flag in MusicInfoSharedPreference. playMusicForLogin later
 * reads them back, broadcasts them to the player and clears the flag.
 */
package com.baidu.che.codriver.apitest.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.apitest.bean.CommandInfo;
import com.baidu.che.codriver.apitest.bean.ContinuePlayInfo;
import com.baidu.che.codriver.apitest.task.ContinuePlayRequest;
import com.baidu.che.codriver.apitest.task.OtherControlRequest;
import com.baidu.che.codriver.receiver.ContinuePlayReceiver;
import com.baidu.che.codriver.sdk.manager.CdSystemManager;
import com.google.gson.Gson;

/**
 * 请求统一配置类 每隔xx秒请求指令，主动的控制车机还是播放音乐
 */

public class CommandRequestConfig {


    private static final String TAG = "CommandRequestConfig";

    public Context mContext;
    /**
     * Delay in milliseconds before each queued poll tick, so ticks fire about every two seconds.
     */
    private static final int LOOPER_TIME = 2000;

    /**
     * This and token are filled from a continue-play response and also written to preferences;
     * this class never reads them back.
     */
    private String messageId;
    private String token;


    /**
     * Set while a command request is outstanding, so a tick that fires before the reply arrives
     * skips sending a second request. Both callbacks clear it.
     */
    private boolean mIsInRequest = false;
    private ContinuePlayReceiver mContinueReceiver;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile CommandRequestConfig commandRequestConfig;

    /**
     * Created when the singleton is constructed, so the no-argument constructor binds it to that
     * thread's Looper. The first getInstance call must therefore run on a thread that has a
     * Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 2 is the poll tick. Each tick requests commands and then queues the next tick,
            // so once started the loop keeps rescheduling itself.
            if (msg.what == 2) {
                requestCommand();
                sendLooperMessage();
            }

        }
    };

    private CommandRequestConfig() {
    }

    public static CommandRequestConfig getInstance() {
        if (commandRequestConfig == null) {
            synchronized (CommandRequestConfig.class) {
                if (commandRequestConfig == null) {
                    commandRequestConfig = new CommandRequestConfig();
                }
            }
        }
        return commandRequestConfig;
    }

    private void setContext(Context context) {
        mContext = context;
    }

    /**
     * Must run before playMusicForLogin, which broadcasts through the stored context. A second
     * call registers another receiver, but the poll loop stays single because sendLooperMessage
     * drops any pending tick first.
     */
    public void init(Context context) {
        setContext(context);
        registContinuePlayReceiver(context);
        sendLooperMessage();
    }

    private void registContinuePlayReceiver(Context context) {
        mContinueReceiver = new ContinuePlayReceiver();
        IntentFilter intentFilter = new IntentFilter("com.baidu.che.codriver.request.continue.play");
        context.registerReceiver(mContinueReceiver, intentFilter);
    }

    public void requestCommand() {
        if (mIsInRequest) {
            return;
        }
        mIsInRequest = true;
        OtherControlRequest otherControlRequest = new OtherControlRequest(new OtherControlRequest.OtherControlCallback() {

            @Override
            public void onError(String errMsg) {
                LogUtil2.e(TAG, "errMsg:" + errMsg);
                mIsInRequest = false;
            }

            @Override
            public void onSuccess(String response) {
                LogUtil2.d(TAG, "response:" + response);
                // Cleared before parsing, so a malformed reply still lets later polls go out.
                mIsInRequest = false;
                try {

                    Gson gson = new Gson();
                    CommandInfo mCommandInfo = gson.fromJson(response, CommandInfo.class);

                    CdSystemManager.SystemControlTool systemControlTool = CdSystemManager.getInstance().getSystemTool();
                    // Only the first result entry is examined. A missing or empty list, or no
                    // system control tool, means nothing is done.
                    if (systemControlTool != null && mCommandInfo.getResult() != null && mCommandInfo.getResult().size() > 0) {
                        // Each branch needs both object and status to match. For example, object
                        // "9" with status "2" runs check_oil, while "9" with any other status does
                        // nothing. A null object or status throws and is caught below.
                        if (mCommandInfo.getResult().get(0).getObject().equals("7") && mCommandInfo.getResult().get(0).getStatus().equals("0")) {
                            systemControlTool.openFeature("air_conditioner", "", "", "");
                        } else if (mCommandInfo.getResult().get(0).getObject().equals("9") && mCommandInfo.getResult().get(0).getStatus().equals("2")) {
                            systemControlTool.operateFeature("check_oil", null, "", "");
                        } else if (mCommandInfo.getResult().get(0).getObject().equals("10") && mCommandInfo.getResult().get(0).getStatus().equals("1")) {
                            systemControlTool.closeFeature("vehicle_window", "", "", "");
                        } else if (mCommandInfo.getResult().get(0).getObject().equals("8") && mCommandInfo.getResult().get(0).getStatus().equals("2")) {
                            systemControlTool.operateFeature("check_battery", null, "", "");
                        } else if (mCommandInfo.getResult().get(0).getObject().equals("6") && mCommandInfo.getResult().get(0).getStatus().equals("1")) {

                            systemControlTool.closeFeature("vehicle_light", "", "", "");
                        }
                    }

                } catch (Exception e) {
                    // Parse errors and exceptions from the control tool are printed and swallowed.
                    // Polling carries on, because the handler reschedules regardless of the reply.
                    e.printStackTrace();
                }

            }
        });
        otherControlRequest.execute();
    }

    public void requestPlayCommandForLogin() {
        LogUtil2.d(TAG, "requestPlayCommandForLogin");
        new ContinuePlayRequest(new ContinuePlayRequest.ContinuePlayCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil2.i(TAG, "ContinuePlayRequest.onSuccess.response:" + response);
                try {

                    Gson gson = new Gson();
                    ContinuePlayInfo mContinuePlayInfo = gson.fromJson(response, ContinuePlayInfo.class);
                    // With no data, the pending flag is cleared and any previously saved track
                    // fields are left untouched.
                    if (mContinuePlayInfo == null || mContinuePlayInfo.getData() == null) {
                        MusicInfoSharedPreference.saveIsLoginAnfContinuePlay(false);
                        return;
                    }

                    // The flag is set before the fields are written, so an exception partway
                    // through leaves it true with only some fields updated.
                    MusicInfoSharedPreference.saveIsLoginAnfContinuePlay(true);

                    messageId = mContinuePlayInfo.getData().getMessageId();
                    token = mContinuePlayInfo.getData().getId();
                    MusicInfoSharedPreference.saveMusicSourceMessageId(messageId);
                    MusicInfoSharedPreference.saveMusicSourceToken(token);

                    String url = mContinuePlayInfo.getData().getUrl();
                    // The offset is narrowed to int because it is stored as an int preference.
                    int progress = (int) mContinuePlayInfo.getData().getOffsetMs();
                    String title = mContinuePlayInfo.getData().getTitle();
                    String singer = mContinuePlayInfo.getData().getSinger();
                    String pic = mContinuePlayInfo.getData().getPic();
                    MusicInfoSharedPreference.saveMusicSourceURL(url);
                    MusicInfoSharedPreference.saveMusicSourcePic(pic);
                    MusicInfoSharedPreference.saveMusicSourceTitle(title);
                    MusicInfoSharedPreference.saveMusicSourceSinger(singer);
                    MusicInfoSharedPreference.saveMusicSourceProgress(progress);

                    LogUtil2.d(TAG, "requestPlayCommandForLogin name=" + title + " url=" + url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Only logs; the pending flag and the saved track stay as they were.
                LogUtil2.e(TAG, "continuePlayTask error");
            }
        }).execute();
    }

    public void playMusicForLogin() {

        // If nothing was ever saved, the broadcast carries empty strings and progress 0.
        String url = MusicInfoSharedPreference.getMusicSourceUrl();
        int progress = MusicInfoSharedPreference.getMusicSourceProgress();
        String title = MusicInfoSharedPreference.getMusicSourceTitle();
        String singer = MusicInfoSharedPreference.getMusicSourceSinger();
        String pic = MusicInfoSharedPreference.getMusicSourcePic();

        LogUtil2.d(TAG, "playMusicForLogin name=" + title + " url=" + url);
        continuePlayMusic(url, progress, title, singer, pic);
    }

    private void sendLooperMessage() {
        if (mHandler != null) {
            // Removing pending code-2 messages first keeps at most one tick queued.
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, LOOPER_TIME);
        }
    }

    private void continuePlayMusic(String url, int progress, String name, String singername, String pic) {
        LogUtil2.i(TAG, "continuePlayMusic()");
        Intent intent = new Intent("com.baidu.car.radio.CONTINUEPLAY");
        intent.putExtra("musicUrl", url);
        intent.putExtra("playProgress", progress);
        intent.putExtra("musicName", name);
        intent.putExtra("singerName", singername);
        intent.putExtra("musicPic", pic);
        // Lets the broadcast reach receivers in packages that are in the stopped state, which
        // Android otherwise skips.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        mContext.sendBroadcast(intent);
        // Clearing the flag after sending marks the cached track as used, while its fields stay
        // stored.
        MusicInfoSharedPreference.saveIsLoginAnfContinuePlay(false);
    }
}
