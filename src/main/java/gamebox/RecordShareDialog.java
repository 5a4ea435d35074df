/*
 * Full-screen, undimmed dialog shown after a recording or screen capture, with three buttons:
 * dismiss, share to friends and share to the game circle for a video, or dismiss, share the
 * capture and keep the capture for an image. The constructor's orientation (0 landscape) and
 * shareType (1 video, 2 capture) set labels, layout and the order of actions, and onClick maps
 * each button id back to the same action. Video actions upload shareInfo through RecordController
 * or open GameCircleShareDialog; capture actions upload the image and finish in onImageUploaded,
 * whose branch is chosen by RecordManager.saveFailed set around the upload.
 */
package gamebox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.gamebox.R;
import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.ImageShareService;
import com.baidu.gamebox.module.cloudphone.view.FloatMenuView;

import java.net.URLEncoder;

/**
 * Show record done dialog if user share a new video.
 */
public final class RecordShareDialog extends Dialog implements View.OnClickListener,
        RecordManager.UploadImageListener {
    /**
     * The caller sets this before a video button is tapped; the game circle path reads it directly
     * and the friend path skips the upload when it is null.
     */
    public VideoInfo shareInfo;
    /**
     * Hidden in show and shown again after dismiss; may stay null.
     */
    public FloatMenuView videoInfo;

    /**
     * 0 is landscape, any other value portrait. shareType is 1 for video, 2 for capture; other
     * values leave the layout's default labels.
     */
    private int orientation;
    private int shareType;
    private LinearLayout buttonContainer;
    private Button noButton;
    private Button friendButton;
    private Button gameCircleButton;
    private TextView descText;
    private String source;

    /**
     * Handed to the image share service; the result it receives is ignored.
     */
    private ImageShareService.ShareResultListener shareResultListener =
            new ImageShareService.ShareResultListener() {
        @Override
        public void onShareResult(boolean success) {
        }
    };

    /**
     * Bound to the looper of the thread building the dialog; upload and download callbacks post UI
     * work through it.
     */
    private Handler mainHandler = new Handler();

    /**
     * Constructor of RecordShareDialog.
     * @param context Context.
     * @param orientation The screen orientation, 0 for landscape.
     * @param sourceType The sharing type, 1 for video and 2 for capture.
     * @param fromSource The source.
     */
    public RecordShareDialog(@NonNull Context context, int orientation, int sourceType, String fromSource) {
        super(context, R.style.gb_AdDialogNoAnim);
        setContentView(R.layout.gb_record_share_layout);
        this.orientation = orientation;
        this.source = fromSource;
        this.shareType = sourceType;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        // dimAmount 0 keeps the screen behind undimmed even though the window covers it.
        attrs.dimAmount = 0.0f;
        onWindowAttributesChanged(attrs);
        buttonContainer = (LinearLayout) findViewById(R.id.shared_container);
        noButton = (Button) findViewById(R.id.share_no);
        friendButton = (Button) findViewById(R.id.share_friend);
        gameCircleButton = (Button) findViewById(R.id.share_game_circle);
        descText = (TextView) findViewById(R.id.share_des);
        noButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        gameCircleButton.setOnClickListener(this);

        LinearLayout.LayoutParams noLayoutParams = (LinearLayout.LayoutParams) noButton.getLayoutParams();
        LinearLayout.LayoutParams friendLayoutParams = (LinearLayout.LayoutParams) friendButton.getLayoutParams();
        LinearLayout.LayoutParams gameCircleLayoutParams = (LinearLayout.LayoutParams) gameCircleButton.getLayoutParams();
        View maskView = findViewById(R.id.record_share_mask);

        FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) maskView.getLayoutParams();
        StringBuilder builder = new StringBuilder();
        // Landscape keeps the visual order dismiss, friend, circle in a row with right margins on
        // the first two and a one-line description joined by a comma.
        if (orientation == 0) {
            if (shareType == 1) {
                noButton.setText(getContext().getString(R.string.gb_record_share_no));
                friendButton.setText(getContext().getString(R.string.gb_record_share_friend));
                gameCircleButton.setText(getContext().getString(R.string.gb_record_share_game_circle));
            } else if (shareType == 2) {
                noButton.setText(getContext().getString(R.string.gb_record_share_no));
                friendButton.setText(getContext().getString(R.string.gb_record_share_capture));
                gameCircleButton.setText(getContext().getString(R.string.gb_record_share_keep_capture));
            }
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            noLayoutParams.rightMargin = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_share_land_margin);
            friendLayoutParams.rightMargin = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_share_land_margin);
            builder.append(getContext().getString(R.string.gb_record_share_des_1));
            builder.append(",");
            builder.append(getContext().getString(R.string.gb_record_share_des_2));
            maskLayoutParams.height = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_mask_land_height);
        } else {
            // Portrait moves dismiss to the last button, gameCircleButton, so the two share
            // actions come first in the column; onClick applies the same shift.
            if (shareType == 1) {
                noButton.setText(getContext().getString(R.string.gb_record_share_friend));
                friendButton.setText(getContext().getString(R.string.gb_record_share_game_circle));
                gameCircleButton.setText(getContext().getString(R.string.gb_record_share_no));
            } else if (shareType == 2) {
                noButton.setText(getContext().getString(R.string.gb_record_share_capture));
                friendButton.setText(getContext().getString(R.string.gb_record_share_keep_capture));
                gameCircleButton.setText(getContext().getString(R.string.gb_record_share_no));
            }
            // Each portrait button is this length minus the margin on both sides, e.g. 1080 px
            // with a 40 px margin gives 1080 - 80 = 1000 px.
            int screenWidth = ViewUtils.getScreenMainSide(getContext(), orientation);
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            noLayoutParams.bottomMargin = ViewUtils.dimenToPixels(getContext(),
                                                R.dimen.gb_record_share_port_margin);
            noLayoutParams.width = screenWidth - ViewUtils.dimenToPixels(getContext(),
                            R.dimen.gb_record_port_share_margin) * 2;
            noLayoutParams.height = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_btn_port_height);
            friendLayoutParams.bottomMargin = ViewUtils.dimenToPixels(getContext(),
                                                R.dimen.gb_record_share_port_margin);
            friendLayoutParams.width = screenWidth - ViewUtils.dimenToPixels(getContext(),
                            R.dimen.gb_record_port_share_margin) * 2;
            friendLayoutParams.height = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_btn_port_height);
            gameCircleLayoutParams.width = screenWidth - ViewUtils.dimenToPixels(getContext(),
                            R.dimen.gb_record_port_share_margin) * 2;
            gameCircleLayoutParams.height = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_btn_port_height);
            // Portrait puts the two description strings on separate lines.
            builder.append(getContext().getString(R.string.gb_record_share_des_1));
            builder.append("\n");
            builder.append(getContext().getString(R.string.gb_record_share_des_2));
            maskLayoutParams.height = ViewUtils.dimenToPixels(getContext(),
                                                    R.dimen.gb_record_mask_port_height);
            // The two share buttons share one background and text color; the dismiss button gets
            // its own.
            noButton.setBackgroundResource(R.mipmap.gb_record_share_port);
            noButton.setTextColor(Color.parseColor("#99560E"));
            friendButton.setBackgroundResource(R.mipmap.gb_record_share_port);
            friendButton.setTextColor(Color.parseColor("#99560E"));
            gameCircleButton.setBackgroundResource(R.mipmap.gb_record_share_no_port);
            gameCircleButton.setTextColor(Color.parseColor("#14171E"));
        }

        descText.setText(builder.toString());
        noButton.setLayoutParams(noLayoutParams);
        friendButton.setLayoutParams(friendLayoutParams);
        gameCircleButton.setLayoutParams(gameCircleLayoutParams);
        maskView.setLayoutParams(maskLayoutParams);
        // Reset so a flag left by an earlier dialog cannot pick the wrong branch in
        // onImageUploaded.
        RecordManager.getInstance(getContext()).saveFailed = false;
        // The opening event is reported by share type; other types report nothing.
        if (shareType == 1) {
            GameEventReporter.sendGameEvent(getContext(), "gevsp", fromSource);
        } else if (shareType == 2) {
            GameEventReporter.sendGameEvent(getContext(), "gecsp", fromSource);
        }
    }

    @Override
    public void show() {
        // Hide the float menu bar while the dialog covers the screen.
        if (videoInfo != null) {
            videoInfo.hideBar();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (videoInfo != null) {
            // showBar is posted rather than called, so it runs after the dismissal on the
            // handler's thread, even when dismiss comes from an upload callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoInfo.showBar();
                }
            });
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Button order depends on orientation, 0 is landscape
        int id = v.getId();
        if (id == R.id.share_no) {
            if (orientation == 0) {
                dismiss();
            } else {
                shareToFriend();
            }
        } else if (id == R.id.share_friend) {
            if (orientation == 0) {
                shareToFriend();
            } else {
                shareToGameCircle();
            }
        } else if (id == R.id.share_game_circle) {
            if (orientation == 0) {
                shareToGameCircle();
            } else {
                dismiss();
            }
        }
    }

    private void shareToFriend() {
        // A user who is not logged in gets a logout call and nothing is shared; the dialog stays
        // open.
        if (UserIdProvider.isLoggedIn(AppEnvironment.appContext)) {
            if (shareType == 1) {
                if (shareInfo != null) {
                    // Same id fields as the game circle share; the title is cleared and share type
                    // 2 marks a friend share.
                    shareInfo.cuid = URLEncoder.encode(DeviceUtil2.getUniqueId());
                    if (UserIdProvider.isLoggedIn(AppEnvironment.appContext)) {
                        shareInfo.uid = SdkBridge.getUserId();
                    }
                    shareInfo.title = null;
                    shareInfo.shareType = 2;
                    StringBuilder builder = new StringBuilder();
                    builder.append("shareFriend mVideoInfo: ").append(shareInfo.toString());
                    RecordController.getInstance().uploadVideo(getContext(), shareInfo,
                            new RecordCallbacks.UploadCallback() {
                        @Override
                        public void onSuccess(String vid, String weChatUrl) {
                            // On success the vid is stored, a video without a URL is queued, and
                            // the returned link is shared with fixed title and description strings
                            // through RecordManager's context and listener. Unlike the game circle
                            // path, the share counter is not incremented.
                            shareInfo.vid = vid;
                            if (TextUtils.isEmpty(shareInfo.videoUrl)) {
                                RecordManager.getInstance(getContext()).addVideoToQueue(vid);
                            }

                            RecordManager recordManager = RecordManager.getInstance(getContext());
                            StringBuilder queueLog = new StringBuilder();
                            queueLog.append("mVideoQueue size: ").append(recordManager.videoQueue.size())
                                    .append(", shareVideo url: ").append(weChatUrl);
                            ShareHelper.shareLink(recordManager.context,
                                    recordManager.context.getString(R.string.gb_video_shared_title),
                                    recordManager.context.getString(R.string.gb_video_shared_desc),
                                    weChatUrl, recordManager.emptyUploadListener);
                            dismiss();
                        }

                        @Override
                        public void onFailed() {
                            // Only the toast is posted; dismiss runs on the callback's thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil2.makeToastFromRes(getContext(),
                                            R.string.gb_capture_image_share_failed, Toast.LENGTH_SHORT);
                                }
                            });
                            dismiss();
                        }
                    });
                    // Reported once the upload call returns, whatever its outcome.
                    GameEventReporter.sendGameEvent(getContext(), "grsf", source);
                }
            } else if (shareType == 2) {
                // Capture share: register as the image listener before starting the upload;
                // saveFailed false sends onImageUploaded to the download-and-share branch.
                RecordManager.getInstance(getContext()).setUploadImageListener(this);
                RecordController.getInstance().uploadImage();
                RecordManager.getInstance(getContext()).saveFailed = false;
                GameEventReporter.sendGameEvent(getContext(), "gcsc", source);
            }
        } else {
            UserIdProvider.logout(AppEnvironment.appContext, null);
        }
    }

    private void shareToGameCircle() {
        if (shareType == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("shareGameCircle: ").append(shareInfo.toString());
            if (UserIdProvider.isLoggedIn(AppEnvironment.appContext)) {
                // The RecordManager counter rises on each successful game circle upload, so at 0
                // or 1 the title dialog opens and from 2 on a long toast warns instead. Either way
                // this dialog closes.
                if (RecordManager.getInstance(getContext()).shareType < 2) {
                    GameCircleShareDialog shareDialog = new GameCircleShareDialog(getContext(), source);
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.show();
                } else {
                    ToastUtil2.makeToastFromRes(getContext(), R.string.gb_game_circle_share_count_warning,
                            Toast.LENGTH_LONG);
                }
                dismiss();
            } else {
                // Not logged in: logout call, the dialog stays open, and the event below is still
                // reported.
                UserIdProvider.logout(AppEnvironment.appContext, null);
            }
            GameEventReporter.sendGameEvent(getContext(), "grsgc", source);
        } else if (shareType == 2) {
            // Keep capture: no login check; saveFailed true sends onImageUploaded to the
            // report-and-toast branch instead of sharing.
            RecordManager.getInstance(getContext()).setUploadImageListener(this);
            RecordController.getInstance().uploadImage();
            RecordManager.getInstance(getContext()).saveFailed = true;
        }
    }

    @Override
    public void onImageUploaded(final String imageUrl) {
        // saveFailed true: the uploaded URL is reported to the host through SdkBridge, a download
        // toast is shown and the dialog closes.
        if (RecordManager.getInstance(getContext()).saveFailed) {
            SdkBridge.reportEvent(getContext(), imageUrl);
            ToastUtil2.makeToastFromRes(getContext(), R.string.gb_video_capture_download_toast, Toast.LENGTH_SHORT);
            dismiss();
        } else {
            // saveFailed false: the image is downloaded as a Bitmap and handed to the host's image
            // share service.
            BitmapLoader2.BitmapCallback bitmapCallback = new BitmapLoader2.BitmapCallback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Share through the host's image service, report failure when there is none
                            Context context = getContext();
                            ImageShareService.ShareResultListener listener = shareResultListener;
                            ImageShareService shareService = GameBoxManager.getImageShareService();
                            if (shareService != null) {
                                // The listener is wrapped in a ShareResultListenerHolder, or null
                                // is passed when there is no listener.
                                shareService.shareBitmap(context, bitmap,
                                        listener != null ? new ShareHelper.ShareResultListenerHolder(listener) : null);
                            } else if (listener != null) {
                                listener.onShareResult(false);
                            }
                            // The dialog closes once the bitmap is handed off, whatever the share
                            // result.
                            dismiss();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.makeToastFromRes(getContext(), R.string.gb_capture_image_share_failed,
                                    Toast.LENGTH_LONG);
                            dismiss();
                        }
                    });
                }
            };
            // The download runs as a task on EventBus2's shared executor; both callbacks post
            // their UI work back through mainHandler.
            BitmapDownloadTask mBitmapLoadTask = new BitmapDownloadTask(imageUrl, bitmapCallback);
            EventBus2.ExecutorHolder2.INSTANCE.execute(mBitmapLoadTask);
        }
    }
}
