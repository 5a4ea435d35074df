/*
 * A frame that holds a floating menu button and a screen-recording bar over a cloud phone session.
 * Tapping the button hides it and opens a record menu dialog, whose choices arrive through the
 * RecordMenuListener methods; dismissing the dialog shows the button again. Those callbacks start
 * recording, take a capture, open the quality dialog, the community page or the member center,
 * show the last recording, request feedback, send a remote back key or show a debug dialog. Most
 * of them report a short event code with gameInfo's package name, so gameInfo must be set first. A
 * MenuOperateListener, when set, is asked for an int through onAction, and some paths use that
 * int.
 */
package com.baidu.gamebox.module.cloudphone.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.gamebox.R;

import gamebox.ActionMessage;
import gamebox.AppSettingInfo;
import gamebox.CloudEventType;
import gamebox.CustomDialog;
import gamebox.ClipboardCopyListener;
import gamebox.DeviceUtil2;
import gamebox.DeviceInfo;
import gamebox.DomainCache;
import gamebox.GameAccountConfig;
import gamebox.GameBoxConfig;
import gamebox.GameBoxPaths;
import gamebox.GameEventReporter;
import gamebox.GameInfo;
import gamebox.LibConfig;
import gamebox.MemberCenterLauncher;
import gamebox.PlaySdkManager;
import gamebox.QualityMenuDialog;
import gamebox.RealtimeReporter;
import gamebox.RecordController;
import gamebox.RecordManager;
import gamebox.RecordMenuDialog;
import gamebox.RecordMenuListener;
import gamebox.RecordShareDialog;
import gamebox.RecordTimer;
import gamebox.SdkBridge;
import gamebox.TimeFormatter;
import gamebox.ToastUtil2;
import gamebox.VideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatMenuView extends FrameLayout
        implements View.OnClickListener, RecordMenuListener {

    /**
     * Game whose package name tags the reported events; it is also handed to the quality dialog
     * and to the member center.
     */
    public GameInfo gameInfo;
    /**
     * Passed to each RecordMenuDialog built in onClick.
     */
    public AppSettingInfo actionListener;
    /**
     * Quality dialog, created lazily by createDialog the first time it is needed.
     */
    public QualityMenuDialog dialog;

    /**
     * Used as owner of the quality dialog and as the activity for the community page and the
     * member center.
     */
    public Activity ownerActivity;
    public FloatingBarView barView;
    /** The current network type (NetworkUtil2's codes), kept for the debug info. */
    public int networkType;
    /**
     * Optional host callback; several actions check it for null and skip their work without it.
     */
    private MenuOperateListener menuOperate;
    private RecordBarView recordBar;

    public FloatMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FloatMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.gb_cloud_phone_float_menu,
                this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        barView = (FloatingBarView) findViewById(R.id.menu_icon);
        FloatingBarView bar = barView;
        // The bar requires exactly two thresholds, paired here with three colour resources; any
        // other count throws during inflation.
        int[] thresholds = GameBoxPaths.iconSizes;
        int[] colors = {R.color.gb_floating_color_green,
                R.color.gb_floating_color_yellow, R.color.gb_floating_color_red};
        if (thresholds == null) {
            throw new IllegalStateException("error init FloatingBarView");
        }
        if (thresholds.length != 2) {
            throw new IllegalStateException("error init FloatingBarView");
        }
        bar.rangeThresholds = thresholds;
        bar.levelColors = colors;
        barView.setOnClickListener(this);
        recordBar = (RecordBarView) findViewById(R.id.float_record);
        // The recording bar stays hidden until onRecord shows it.
        recordBar.setVisibility(GONE);
    }

    /**
     * Sets an owner activity only when ownerActivity is already assigned at the moment the dialog
     * is built.
     */
    public final void createDialog() {
        dialog = new QualityMenuDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.pannelGameInfo = gameInfo;
        if (ownerActivity != null) {
            dialog.setOwnerActivity(ownerActivity);
        }
    }

    @Override
    public void onClick(View v) {
        if (barView == v) {
            // A new dialog is built for each tap; the menu button is hidden while it shows, and
            // the dismiss listener brings the button back.
            final RecordMenuDialog dialog = new RecordMenuDialog(getContext(), actionListener);
            dialog.listener = this;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showBar();
                }
            });
            hideBar();
            dialog.show();
            sendMenuClick();
            GameEventReporter.sendGameEvent(getContext(), "gcfm", gameInfo.pkgName);
        }
    }

    /**
     * Builds the quality dialog if needed, so there is always a clarity value to read.
     */
    public int getSelectedGameQuality() {
        if (dialog == null) {
            createDialog();
        }
        return dialog.clarity;
    }

    public final void showDialog() {
        if (dialog == null) {
            createDialog();
        }

        if (menuOperate != null) {
            // The int from onAction(RECORD) becomes the dialog's requested orientation; without a
            // listener the dialog keeps its own value.
            dialog.mRequestedOrientation = menuOperate.onAction(ActionType.RECORD);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setMenuOperate(MenuOperateListener listener) {
        this.menuOperate = listener;
    }

    public final void updateNetworkType(int type) {
        networkType = type;
    }

    /**
     * Only stores the level on the bar; nothing in FloatingBarView redraws because of it.
     */
    public final void setBarColor(int level) {
        if (barView != null) {
            barView.setLevel(level);
        }
    }

    public final void hideBar() {
        if (barView != null) {
            barView.setVisibility(GONE);
        }
    }

    public final void showBar() {
        if (barView != null) {
            barView.setVisibility(VISIBLE);
        }
    }

    public void setBackgroud(int res) {
        setBackgroundResource(res);
    }

    @Override
    public final void onRecord() {
        // The record bar gets this view so it can hide the menu button and switch the background.
        recordBar.setMenuView(this);
        recordBar.setPkgName(gameInfo.pkgName);

        RecordBarView recordBarView = recordBar;
        recordBarView.setVisibility(VISIBLE);
        if (recordBarView.menuView != null) {
            recordBarView.menuView.hideBar();
            recordBarView.menuView.setBackgroundResource(R.drawable.gb_record_screen_bg);
        }
        recordBarView.descText.setText(recordBarView.getContext().getString(R.string.gb_record_des_recording));
        // Fills the remaining-time label with the arguments 5 and 00 before the first timer tick.
        recordBarView.lastTimeText.setText(recordBarView.getContext().getString(R.string.gb_record_last_time, "5", "00"));
        recordBarView.statusButton.setBackgroundResource(R.mipmap.gb_record_pause);
        recordBarView.recording = true;

        // start record
        RecordController controller = RecordController.getInstance();

        // Clears the controller's flags before a fresh timer replaces any earlier one.
        controller.recording = false;
        controller.stopping = false;

        controller.timer = new RecordTimer();
        controller.timer.listener = recordBarView;
        // The new timer counts down from the controller's timeout, reports to the record bar and
        // gets its first tick one second from now.
        controller.timer.remaining = controller.timeoutSeconds;
        controller.timer.handler.sendEmptyMessageDelayed(RecordTimer.whatTick, 1000);
        controller.timer.running = true;

        // The start command is encoded for the recorder component and sent through PlaySdkManager;
        // recording is marked true only after it has been sent.
        String action = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.START_RECORD, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(action, ActionMessage.getServiceComponent("com.baidu.recorder"));
        controller.recording = true;
        GameEventReporter.sendGameEvent(getContext(), "gsrc", gameInfo.pkgName);
    }

    @Override
    public final void onCapture() {
        RecordController.getInstance();
        RecordController.startCapture();
        GameEventReporter.sendGameEvent(getContext(), "gscc", gameInfo.pkgName);
    }

    @Override
    public final void onResolution() {
        showDialog();
        GameEventReporter.sendGameEvent(getContext(), "grc", gameInfo.pkgName);
    }

    @Override
    public final void onGameCircle() {
        SdkBridge.openUrl(ownerActivity, GameBoxConfig.communityUrl);
        GameEventReporter.sendGameEvent(getContext(), "gcc", gameInfo.pkgName);
        if (menuOperate != null) {
            menuOperate.onAction(ActionType.COMMUNITY);
        }
    }

    @Override
    public final void onMyRecord() {
        // Only the most recent recording is offered. With a recording but no MenuOperateListener,
        // nothing is shown; the event is reported in every case.
        VideoInfo lastRecord = RecordManager.getInstance(getContext()).lastVideoInfo;
        if (lastRecord != null) {
            if (menuOperate != null) {
                // The result of onAction(RECORD) supplies the share dialog's second constructor
                // argument.
                RecordShareDialog dialog = new RecordShareDialog(getContext(),
                        menuOperate.onAction(ActionType.RECORD), 1,
                        gameInfo.pkgName);
                dialog.shareInfo = lastRecord;
                dialog.show();
            }
        } else {
            ToastUtil2.makeToastFromRes(getContext(), R.string.gb_game_my_record_no_record,
                    Toast.LENGTH_SHORT);
        }
        GameEventReporter.sendGameEvent(getContext(), "gmrc", gameInfo.pkgName);
    }

    @Override
    public final void onGameFeedback() {
        // Without a listener, neither the feedback action nor its event happens.
        if (menuOperate != null) {
            menuOperate.onAction(ActionType.FEEDBACK);
            GameEventReporter.sendGameEvent(getContext(), "gfbmc", gameInfo.pkgName);
        }
    }

    @Override
    public final void onExit() {
        // Sends a back key to the remote device; nothing is closed locally.
        PlaySdkManager.sendRemoteKey(DomainCache.RemoteKey.BACK);
        GameEventReporter.sendGameEvent(getContext(), "gfec", gameInfo.pkgName);
    }

    @Override
    public final void onMember() {
        MemberCenterLauncher.openMemberCenter(ownerActivity, gameInfo);
        GameEventReporter.sendGameEvent(getContext(), "gmcmc", gameInfo.pkgName);
    }

    /**
     * Builds a JSON object with key phone and value grcfb and sends its string in a what 1 message
     * to the reporter's handler. The config check runs before the reporter instance is fetched.
     */
    private void sendMenuClick() {
        LibConfig.ensureConfigured();
        RealtimeReporter reporter = RealtimeReporter.getInstance(getContext());
        JSONObject o = new JSONObject();
        try {
            o.put("key", "phone");
            o.put("value", "grcfb");
            Message m = reporter.handler.obtainMessage();
            m.what = 1;
            m.obj = o.toString();
            reporter.handler.sendMessage(m);
        } catch (JSONException e) {
        }
    }

    /**
     * Codes passed to MenuOperateListener.onAction; in this class, only the result for RECORD is
     * used.
     */
    public static final class ActionType {
        public static final int COMMUNITY = 1; // 社区
        public static final int FEEDBACK = 2; // 反馈
        public static final int RECORD = 3; // 录屏
    }

    /**
     * Implemented by the host; the return value is used only for RECORD, where it feeds the
     * quality dialog's orientation and the share dialog.
     */
    public interface MenuOperateListener {
        int onAction(int type);
    }

    // Shows a dialog with version, device and game details
    @Override
    public final void onDebug() {
        // Does nothing unless the context is an Activity, since the dialog is built on that
        // Activity.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            GameInfo game = this.gameInfo;

            StringBuilder detailInfo = new StringBuilder();
            long time = System.currentTimeMillis();
            detailInfo.append("time = ").append(TimeFormatter.format(time, "null")).append("\n");
            detailInfo.append("pkg = ").append(activity.getPackageName()).append("\n");

            // The version line is built from fixed literals, not read from the package.
            String versionInfo = String.format("v%s_%d %s\ncommit-%s %s",
                    "2.4.5", 854,
                    "rel",
                    "8749521", "");

            detailInfo.append("versionInfo = ").append(versionInfo).append("\n");
            detailInfo.append("dc = gbsdk").append("\n");
            detailInfo.append("ak = ").append(GameBoxConfig.appKey).append("\n");
            detailInfo.append("cuid = ").append(DeviceUtil2.getUniqueId()).append("\n");
            detailInfo.append("imei = ").append(DeviceUtil2.getImei(activity)).append("\n");
            // Game, device and account lines appear only while each object in that chain is
            // non-null.
            if (game != null) {
                detailInfo.append("gamePkg = ").append(game.pkgName).append("\n");
                detailInfo.append("gameId = ").append(game.gid).append("\n");
                detailInfo.append("gameName = ").append(game.name).append("\n");
                DeviceInfo dev = game.deviceInfo;
                if (dev != null) {
                    detailInfo.append("deviceCode = ").append(dev.deviceId).append("\n");
                    GameAccountConfig accountConfig = dev.gameAccountConfigInfo;
                    if (accountConfig != null) {
                        detailInfo.append("gameAccountRestoring = ").append(accountConfig.accountRestoring).append("\n");
                    }
                }
            }
            String debugInfo = detailInfo.toString();

            final CustomDialog alertDialog = new CustomDialog(activity);

            // 8 is the value of View.GONE, so the title bar is hidden.
            alertDialog.setTitleBarVisibility(8);
            alertDialog.setMessage(debugInfo);

            // The OK button's listener receives the same text that the message shows.
            alertDialog.setOkButton(R.string.dx_common_ok, new ClipboardCopyListener(activity, debugInfo));

            alertDialog.applyWindowStyle();
            alertDialog.show();
        }
    }
}
