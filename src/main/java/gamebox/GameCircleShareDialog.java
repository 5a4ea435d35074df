/*
 * Full-screen dialog where the user types a title of up to 30 characters for a recorded video and
 * uploads it to the game circle. setShareInfo supplies the VideoInfo after construction; without
 * it the share button does nothing. When the video has no URL yet, setShareInfo starts a thumbnail
 * upload whose result arrives in onVideoThumbUploaded. A share tap checks the title, fills the ids
 * and share type 1, then calls RecordController.uploadVideo, whose callbacks post a toast through
 * mainHandler and dismiss the dialog.
 */
package gamebox;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.gamebox.R;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog show the share edittext for user add a title about the share video.
 */
public final class GameCircleShareDialog extends Dialog implements View.OnClickListener,
        RecordManager.VideoThumbListener {
    private TextView cancelbt;
    private LinearLayout sharebt;
    private ImageView videoThumb;
    private EditText shareEditText;
    private Context context;
    private String source;
    private VideoInfo shareInfo;

    /**
     * Bound to the looper of the thread that builds the dialog; callbacks post toasts and
     * thumbnail loads here so they run on that thread, whichever thread the callback arrives on.
     */
    private Handler mainHandler = new Handler();

    /**
     * Constructor of the GameCircleShareDialog, init the view.
     * @param context Current activity
     * @param fromSource The source.
     */
    public GameCircleShareDialog(@NonNull Context context, String fromSource) {
        super(context, R.style.gb_ShareTheme);
        setContentView(R.layout.gb_game_cricle_layout);
        this.context = context;
        this.source = fromSource;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        // Stretch the dialog window to full width and height; onWindowAttributesChanged applies
        // the edited attributes.
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(attrs);
        cancelbt = (TextView) findViewById(R.id.share_cancel);
        cancelbt.setOnClickListener(this);
        sharebt = (LinearLayout) findViewById(R.id.share);
        sharebt.setOnClickListener(this);
        shareEditText = (EditText) findViewById(R.id.share_edit);
        videoThumb = (ImageView) findViewById(R.id.video_thumb);

        // Input longer than 30 characters, typed or pasted, is cut to 30 by the filter.
        shareEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        shareEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                StringBuilder builder = new StringBuilder();
                builder.append("beforeTextChanged: s=").append(s).append(", start=, count=")
                .append(count)
                .append(", after=").append(after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringBuilder builder = new StringBuilder();
                builder.append("onTextChanged s=").append(s).append(", start=")
                .append(start).append(",before=").append(before).append(", count=")
                .append(count);
                // avoid when delete character
                if ((count - before) > 1) {
                    int end = start + count;
                    // One match anywhere rejects the whole insertion; the ranges cover several
                    // surrogate-pair blocks, U+2100 to U+32FF, an ASCII character followed by a
                    // combining mark from U+20D0 to U+20FF, and U+0080 to U+00FF.
                    Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]"
                            + "|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]");
                    Matcher emojiMatcher = emoji.matcher(s.subSequence(start, end).toString());
                    if (emojiMatcher.find()) {
                        ToastUtil2.makeToastFromRes(getContext(), R.string.gb_video_share_title_emoji_warning,
                                Toast.LENGTH_SHORT);
                        ((SpannableStringBuilder) s).delete(start, end);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                StringBuilder builder = new StringBuilder();
                builder.append("afterTextChanged s=").append(s.toString());
            }
        });
    }

    /**
     * set the shareInfo for share game circle.
     * @param info videoInfo to set.
     */
    public void setShareInfo(VideoInfo info) {
        this.shareInfo = info;

        // No videoUrl means the video is not uploaded yet; this dialog registers as thumbnail
        // listener before the upload starts so the result reaches onVideoThumbUploaded.
        if (shareInfo != null && TextUtils.isEmpty(shareInfo.videoUrl)) {
            RecordManager.getInstance(getContext()).setVideoThumbListener(this);
            RecorderControl.uploadVideoThumb();
        }

        // A known cover URL is shown at once, independently of the thumbnail upload above.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.coverUrl)) {
            new BitmapLoader(getContext()).display(shareInfo.coverUrl, videoThumb, -1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_cancel) {
            dismiss();
        } else if (v.getId() == R.id.share) {
            if (shareInfo != null) {
                Editable editable = shareEditText.getText();
                // An empty title shows a toast and returns, leaving the dialog open so the user
                // can type one.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    ToastUtil2.makeToastFromRes(getContext(), R.string.gb_video_share_title_is_null,
                            Toast.LENGTH_SHORT);
                    return;
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("mShareEdit: ").append(editable.toString());
                    shareInfo.title = editable.toString();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(shareEditText.getWindowToken(), 0);
                // cuid is the URL-encoded device id; uid is set only for a logged-in user,
                // otherwise it keeps whatever value shareInfo already had.
                shareInfo.cuid = URLEncoder.encode(DeviceUtil2.getUniqueId());
                if (UserIdProvider.isLoggedIn(AppEnvironment.appContext)) {
                    shareInfo.uid = SdkBridge.getUserId();
                }
                // Share type 1 marks a game circle upload; RecordShareDialog uses 2 for a friend
                // share of the same VideoInfo.
                shareInfo.shareType = 1;
                RecordController.getInstance().uploadVideo(getContext(), shareInfo,
                        new RecordCallbacks.UploadCallback() {
                    @Override
                    public void onSuccess(String vid, String weChatUrl) {
                        // A video that had no URL before the upload is queued by its new vid in
                        // RecordManager.
                        shareInfo.vid = vid;
                        if (TextUtils.isEmpty(shareInfo.videoUrl)) {
                            RecordManager.getInstance(getContext()).addVideoToQueue(vid);
                        }
                        // RecordShareDialog opens this dialog only while this counter is below 2,
                        // so after two successful uploads it shows a count warning instead.
                        RecordManager.getInstance(getContext()).shareType++;
                        // Only the toast is posted; dismiss on the next line runs directly on the
                        // callback's thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.makeToastFromRes(getContext(), R.string.gb_game_circle_share_success,
                                        Toast.LENGTH_SHORT);
                            }
                        });
                        dismiss();
                    }

                    @Override
                    public void onFailed() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.makeToastFromRes(getContext(), R.string.gb_game_circle_share_failed,
                                        Toast.LENGTH_SHORT);
                            }
                        });
                        dismiss();
                    }
                });
                // Reported once the upload call returns, whether the upload later succeeds or
                // fails.
                GameEventReporter.sendGameEvent(getContext(), "grscp", source);
            }
        }
    }

    @Override
    public void onVideoThumbUploaded(final String videoThumbUrl) {
        // Thumbnail result from RecordManager; the image load is posted so it runs on the dialog's
        // thread.
        mainHandler.post(new Runnable() {
           @Override
            public void run() {
               new BitmapLoader(getContext()).display(videoThumbUrl, videoThumb, -1);
            }
        });
    }
}
