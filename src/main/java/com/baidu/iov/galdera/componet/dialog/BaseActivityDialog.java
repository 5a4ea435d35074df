/*
 * Shows an alert-style dialog as a full-screen Activity whose content comes from a DialogBuilder
 * filled in elsewhere. DialogBuilder.show posts to the main thread, parks the builder in a static
 * map under a tag string, and starts the activity with that tag in the intent. onCreate takes the
 * builder back out, registers event-bus handlers keyed on it, and then runs initViews, setupViews
 * and show in that order. A button click posts a ButtonClickEvent that the registered handler
 * routes to the builder's listener for that button, and onDestroy unregisters and releases the
 * builder.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.common.app.SearchBoxAppContext;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.res.ui.SwanAppScrollView;
import com.baidu.swan.apps.util.ActivityUtils;
import com.baidu.swan.apps.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * 悬浮dialog基类
 */
public class BaseActivityDialog extends Activity implements DialogInterface {
    private static final String TAG = "BaseActivityDialog";
    /**
     * Extra name under which DialogBuilder.show puts the builder's from string, only when that
     * string is non-empty.
     */
    public static final String KEY_FROM = "BOX_ACTIVITY_DIALOG_FROM";

    /**
     * Extra carrying the boolean passed to DialogBuilder.show(boolean).
     */
    private static final String NIGHT_MODE_KEY = "BOX_ACTIVITY_DIALOG_NIGHT_MODE";
    /**
     * Extra holding the tag under which the builder waits in pendingBuilders; show uses the
     * intent's hash code as a string for it.
     */
    private static final String BUILDER_KEY = "BOX_ACTIVITY_DIALOG_FOR_BUILDER";

    private View mDivider2;

    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    /**
     * Taken from pendingBuilders in onCreate and set back to null in release, so every use after
     * release must check for null.
     */
    private DialogBuilder builder;

    /**
     * Created lazily by post and bound to the main looper.
     */
    private Handler mHandler;

    private TextView mTitle;
    private TextView mMessage;
    private LinearLayout messageContent;
    private FrameLayout customContent;

    private ImageView mIcon;

    private TextView positiveButton;
    private TextView negativeButton;
    private TextView neutralButton;

    private RelativeLayout dialogRoot;

    private View divider3;
    private View divider4;

    private SwanAppScrollView messageScrollView;

    private LinearLayout buttonPanel;

    /**
     * Pixel height read in initViews; setMessage and setView use it when they replace the button
     * panel's layout params.
     */
    private int buttonHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiapps_alert_dialog);
        // The window is stretched to the full width and height of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        String tag = getIntent().getStringExtra(BUILDER_KEY);
        // takeBuilder removes the entry, so a builder can be taken only once: a recreated activity
        // with the same intent finds nothing and finishes.
        builder = DialogBuilder.takeBuilder(tag);
        if (builder == null) {
            if (DEBUG) {
                Log.e(TAG, "The builder for dialog activity can NOT be null.");
            }
            finish();
            return;
        }
        // Both handlers are registered with the builder as key, which is the same object release
        // later passes to unregister.
        EventBusWrapper.register(builder, DialogBuilder.ButtonClickEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onButtonClickEvent((DialogBuilder.ButtonClickEvent) o);
            }

            @SuppressWarnings("unused")
            public void onButtonClickEvent(DialogBuilder.ButtonClickEvent event) {
                builder.onEvent(event);
            }
        });
        EventBusWrapper.register(builder, DialogBuilder.DismissEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onDismissEvent((DialogBuilder.DismissEvent) o);
            }

            @SuppressWarnings("unused")
            public void onDismissEvent(DialogBuilder.DismissEvent event) {
                // Reference comparison: only a DismissEvent carrying this builder's own tag object
                // closes this activity; events for other dialogs are ignored.
                if (event.tag == builder.mTag) {
                    dismiss();
                }
            }
        });
        // initViews must look the views up before setupViews writes to them, and show then counts
        // the buttons setupViews made visible to choose their backgrounds.
        initViews();
        setupViews();
        show();
    }

    @Override
    protected void onDestroy() {
        // Release runs before super.onDestroy, while the builder is still held.
        release();
        super.onDestroy();
    }

    @Override
    public void cancel() {
        if (null != builder && null != builder.cancelListener) {
            builder.cancelListener.onCancel(this);
        }
        finish();
    }

    @Override
    public void dismiss() {
        onDismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        onDismiss();
        super.onBackPressed();
    }

    /**
     * Null-safe because builder is null once release has run.
     */
    protected void onDismiss() {
        if (null != builder && null != builder.dismissListener) {
            builder.dismissListener.onDismiss(this);
        }
    }

    protected void initViews() {
        mTitle = findViewById(R.id.dialog_title);
        mMessage = findViewById(R.id.dialog_message);
        messageContent = findViewById(R.id.dialog_message_content);
        positiveButton = findViewById(R.id.positive_button);
        negativeButton = findViewById(R.id.negative_button);
        neutralButton = findViewById(R.id.neutral_button);
        divider3 = findViewById(R.id.divider3);
        divider4 = findViewById(R.id.divider4);
        customContent = findViewById(R.id.dialog_custom_content);
        mIcon = findViewById(R.id.dialog_icon);
        dialogRoot = findViewById(R.id.searchbox_alert_dialog);
        mDivider2 = findViewById(R.id.divider2);
        messageScrollView = findViewById(R.id.message_scrollview);
        buttonPanel = findViewById(R.id.btn_panel);
        buttonHeight = getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_btns_height);
        // height defaults to -1, so the scroll area's layout height is replaced only when
        // setHeight was given a positive value.
        if (builder.height > 0) {
            messageScrollView.getLayoutParams().height = builder.height;
        }
        // On Gingerbread releases the message text gets horizontal padding from a dimension
        // resource.
        if (DeviceUtils2.isGingerbread() || DeviceUtils2.isGingerbreadmr1()) {
            int paddingHorizontal = mMessage.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_text_padding);
            mMessage.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        }
    }

    protected void setupViews() {
        if (null == builder) {
            return;
        }
        DialogBuilder b = builder;
        setTitle(b.title);
        setIcon(b.icon);
        setMessage(b.message);
        setView(b.contentView);
        // When no color was set positiveTextColor is 0, so setPositiveTextColor applies a fully
        // transparent color; show runs afterwards and swaps 0 for the title color.
        setPositiveEnable(b.positiveEnabled);
        setPositiveTextColor(b.positiveTextColor);
        // Positive is set before negative, so when setNegativeButton checks the positive button it
        // sees its final visibility; divider3 ends up visible when both texts are non-empty.
        setPositiveButton(b.positiveText);
        setNegativeButton(b.negativeText);
        // A true value hides the button panel and divider; false leaves the layout as it is.
        setBtnsPanlVisible(b.btnsPanelHidden);
    }

    /**
     * 检测可见button数量，如果只有一个显示，就返回它，否则返回null
     */
    public TextView ifOnlyOneBtnGetIt() {
        TextView button = null;
        int count = 0;
        if (null != positiveButton && positiveButton.getVisibility() == View.VISIBLE) {
            button = positiveButton;
            count++;
        }
        if (null != negativeButton && negativeButton.getVisibility() == View.VISIBLE) {
            button = negativeButton;
            count++;
        }
        if (null != neutralButton && neutralButton.getVisibility() == View.VISIBLE) {
            button = neutralButton;
            count++;
        }
        // Example: only negative visible gives count 1 and returns negative; positive and negative
        // both visible give count 2 and null; none visible gives null.
        return (count == 1) ? button : null;
    }

    /**
     * Called after setupViews, so it overrides colors and backgrounds the setters may have set.
     */
    protected void show() {
        Resources res = getResources();
        int colorTitleText = res.getColor(R.color.aiapps_dialog_title_text_color);
        int colorMessageText = res.getColor(R.color.aiapps_box_dialog_message_text_color);
        int colorGray = res.getColor(R.color.aiapps_dialog_gray);

        dialogRoot.setBackground(res.getDrawable(R.drawable.aiapps_dialog_bg_white));
        mTitle.setTextColor(colorTitleText);
        mMessage.setTextColor(colorMessageText);
        // A stored color of 0 is treated as unset and falls back to the title text color.
        positiveButton.setTextColor((builder != null && builder.positiveTextColor != 0)
                ? builder.positiveTextColor : colorTitleText);
        negativeButton.setTextColor(colorTitleText);
        neutralButton.setTextColor(colorTitleText);
        mDivider2.setBackgroundColor(colorGray);
        divider3.setBackgroundColor(colorGray);
        divider4.setBackgroundColor(colorGray);

        // Positive gets the right-side selector and negative the left-side one, matching their
        // places in the button row.
        positiveButton.setBackground(res.getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_right_selector));
        negativeButton.setBackground(res.getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_left_selector));
        neutralButton.setBackground(res.getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_selector));
        TextView btnSelector = ifOnlyOneBtnGetIt();
        // A lone visible button gets a different selector in place of its side-specific one.
        if (btnSelector != null) {
            btnSelector.setBackground(res.getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_all_selector));
        }
    }

    protected void setTitle(String title) {
        mTitle.setText(title);
    }

    protected void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        // A null icon hides the image view instead of leaving an empty slot.
        mIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    protected void setMessage(CharSequence msg) {
        mMessage.setText(msg);
        // A null or empty message hides the whole message container.
        messageContent.setVisibility(!TextUtils.isEmpty(msg) ? View.VISIBLE : View.GONE);
        // The button panel's layout params are rebuilt at buttonHeight and anchored below the
        // message content, replacing those from the layout file.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
        params.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
        buttonPanel.setLayoutParams(params);
    }

    /**
     * setupViews calls this after setMessage, so a non-null custom view wins: the message is
     * hidden and the button panel is re-anchored below the custom panel. A null view only clears
     * the container, which release relies on.
     */
    protected void setView(View view) {
        if (customContent != null) {
            // Earlier children are removed first, so the container holds at most the view passed
            // last.
            customContent.removeAllViews();
            if (view != null) {
                customContent.addView(view);
                messageContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
                params.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
                buttonPanel.setLayoutParams(params);
            }
        }
    }

    protected void setPositiveEnable(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }
    protected void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }
    protected void setPositiveButton(String title) {
        positiveButton.setText(title);
        // Order is hook, event, then dismiss; finish inside dismiss is not synchronous, so the
        // builder is still registered when the event is posted.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
                EventBusWrapper.post(new DialogBuilder.ButtonClickEvent(BaseActivityDialog.this, DialogInterface.BUTTON_POSITIVE));
                dismiss();
            }
        });
        // divider3 is changed only when the negative button is visible; otherwise it keeps its
        // current visibility.
        if (TextUtils.isEmpty(title)) {
            positiveButton.setVisibility(View.GONE);
            if (negativeButton.getVisibility() == View.VISIBLE) {
                divider3.setVisibility(View.GONE);
            }
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            if (negativeButton.getVisibility() == View.VISIBLE) {
                divider3.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setNegativeButton(String title) {
        negativeButton.setText(title);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                // Here dismiss runs before the event is posted; because finish does not destroy
                // the activity at once, the builder still receives the event.
                dismiss();
                EventBusWrapper.post(new DialogBuilder.ButtonClickEvent(BaseActivityDialog.this, DialogInterface.BUTTON_NEGATIVE));
            }
        });
        if (TextUtils.isEmpty(title)) {
            negativeButton.setVisibility(View.GONE);
            if (positiveButton.getVisibility() == View.VISIBLE) {
                divider3.setVisibility(View.GONE);
            }
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            if (positiveButton.getVisibility() == View.VISIBLE) {
                divider3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty hook for subclasses; each click handler calls it before posting the event and
     * dismissing.
     */
    protected void onButtonClick(int which) {

    }

    protected void setBtnsPanlVisible(boolean btnsPanelHidden) {
        if (btnsPanelHidden) {
            buttonPanel.setVisibility(View.GONE);
            mDivider2.setVisibility(View.GONE);
        }
    }

    protected void post(Runnable r) {
        // A null runnable is ignored.
        if (r != null) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(r);
        }
    }

    /**
     * Unregisters both event handlers, clears the builder's listeners and views, and detaches the
     * custom content view from this activity's layout.
     */
    private void release() {
        if (builder != null) {
            EventBusWrapper.unregister(builder);
            builder.release();
            builder = null;
        }
        setView(null);
    }

    @Override
    public Resources getResources() {
        // Skin resources, when available, take precedence for every getResources lookup in this
        // class, including colors in show and dimensions in initViews.
        Resources res = AppContextProvider.getInstance().getSkinResources();
        return (res != null) ? res : super.getResources();
    }

    /**
     * Collects dialog content and listeners through chained setters and launches the dialog
     * activity; the instance reaches that activity through the static pendingBuilders map rather
     * than the intent.
     */
    public static class DialogBuilder {
        public static final int CANCEL_TITLE_RES = R.string.aiapps_dialog_negative_title_cancel;
        public static final int OK_TITLE_RES = R.string.aiapps_dialog_positive_title_ok;
        /**
         * Application context used by the Res setters to resolve strings and drawables at the
         * moment they are called.
         */
        private Context mContext = SearchBoxAppContext.getAppContext();

        /**
         * Set by setTag and compared by reference in the activity's DismissEvent handler.
         */
        private Object mTag;

        private boolean positiveEnabled = true;

        private String title;
        private Drawable icon;
        private CharSequence message;
        /**
         * A value of -1 or below keeps the scroll area's height from the layout.
         */
        private int height = -1;
        /**
         * Activity to start; show falls back to BaseActivityDialog if it is null.
         */
        private Class<? extends Activity> activityClass;

        private String positiveText;
        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * 0 means unset; the activity then uses the title text color.
         */
        private int positiveTextColor;
        private View contentView;

        private String from;

        private Bundle extras;

        /**
         * 是否只展示内容, 否则正常样式
         */
        private boolean btnsPanelHidden;

        /**
         * Maps a tag to the builder waiting for its activity; each access is synchronized on the
         * map itself.
         */
        private static HashMap<String, DialogBuilder> pendingBuilders = new HashMap<String, DialogBuilder>();
        /**
         * A list, so setting the same tag twice stores it twice, and release removes one
         * occurrence.
         */
        private static ArrayList registeredTags = new ArrayList<String>();

        public DialogBuilder() {
            // The default launches BaseActivityDialog itself.
            this(BaseActivityDialog.class);
        }

        public DialogBuilder(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public DialogBuilder setTitleRes(int titleRes) {
            return setTitle2(mContext.getString(titleRes));
        }

        public DialogBuilder setTitle2(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessageRes(int messageRes) {
            return setMessageText(mContext.getString(messageRes));
        }

        /**
         * The CharSequence form keeps any text spans; setMessageText takes a plain String.
         */
        public DialogBuilder setMessage3(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessageText(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DialogBuilder setPositiveButtonRes(int titleRes,
                                                  DialogInterface.OnClickListener listener) {
            return setPositiveButton2(mContext.getString(titleRes), listener);
        }

        public DialogBuilder setPositiveButton2(String text,
                                                DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButtonRes(int titleRes,
                                                  DialogInterface.OnClickListener listener) {
            return setNegativeButton2(mContext.getString(titleRes),
                    listener);
        }

        public DialogBuilder setNegativeButton2(String text,
                                                DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DialogBuilder setIconRes(int iconRes) {
            return setIcon2(mContext.getResources().getDrawable(iconRes));
        }

        public DialogBuilder setIcon2(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public DialogBuilder setContentViewWithPadding(View contentView, int l, int t, int r, int b) {
            this.contentView = contentView;
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public DialogBuilder setPositiveEnable2(boolean enabled) {
            this.positiveEnabled = enabled;
            return this;
        }

        public DialogBuilder setPositiveTextColorRes(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public DialogBuilder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public DialogBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        /**
         * Also records the tag in the shared static list that isTagRegistered checks.
         */
        public void setTag(Object tag) {
            mTag = tag;
            registeredTags.add(mTag);
        }

        public void setBtnsPanelHidden(boolean btnsPanelHidden) {
            this.btnsPanelHidden = btnsPanelHidden;
        }

        public boolean isTagRegistered(Object mTag) {
            // Checks the list shared by all builders, so a tag set by any builder that has not yet
            // been released counts.
            return registeredTags.contains(mTag);
        }

        /**
         * Called from the activity's release; dropping listeners and views keeps this builder from
         * holding the finished activity's objects.
         */
        void release() {
            registeredTags.remove(mTag);
            positiveListener = null;
            negativeListener = null;
            cancelListener = null;
            dismissListener = null;
            contentView = null;
            icon = null;
        }

        public void show() {
            show(false);
        }

        public void show(final boolean isNightModeOn) {
            // Posted to the main looper so show can be called from any thread; all intent and map
            // setup happens when the runnable runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = SearchBoxAppContext.getAppContext();
                    if (activityClass == null) {
                        activityClass = BaseActivityDialog.class;
                    }
                    Intent intent = new Intent(context, activityClass);
                    intent.putExtra(NIGHT_MODE_KEY, isNightModeOn);
                    // Example: an intent with hash code 12345 gets the tag "12345", and the
                    // builder is stored under that key before the activity starts so onCreate can
                    // find it.
                    String tag = String.valueOf(intent.hashCode());
                    intent.putExtra(BUILDER_KEY, tag);
                    if (!TextUtils.isEmpty(from)) {
                        intent.putExtra(BaseActivityDialog.KEY_FROM, from);
                    }
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    putBuilder(tag, DialogBuilder.this);
                    // NEW_TASK is required because the intent is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivitySafely(context, intent);
                }
            });
        }

        /**
         * Returns null for an empty tag or an unknown one; a found entry is removed so it cannot
         * be taken twice.
         */
        static DialogBuilder takeBuilder(String tag) {
            DialogBuilder builder = null;
            if (!TextUtils.isEmpty(tag)) {
                synchronized (pendingBuilders) {
                    builder = pendingBuilders.remove(tag);
                }
            }
            return builder;
        }

        static void putBuilder(String tag, DialogBuilder builder) {
            // Empty tags and null builders are ignored; an existing tag is overwritten.
            if (!TextUtils.isEmpty(tag) && builder != null) {
                synchronized (pendingBuilders) {
                    pendingBuilders.put(tag, builder);
                }
            }
        }

        public void onEvent(ButtonClickEvent event) {
            if (null == event) {
                return;
            }
            DialogInterface.OnClickListener listener = null;
            switch (event.whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener = positiveListener;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    listener = negativeListener;
                    break;
                // The neutral button and any other value have no listener here, so nothing is
                // called.
                default:

                    break;
            }
            if (listener != null) {
                listener.onClick(event.dialog, event.whichButton);
            }
        }

        /**
         * dialog is the activity that posted the click, passed on to the listener as its
         * DialogInterface.
         */
        static class ButtonClickEvent {
            private int whichButton;
            private DialogInterface dialog;

            public ButtonClickEvent(DialogInterface dialog, int whichButton) {
                this.dialog = dialog;
                this.whichButton = whichButton;
            }
        }

        /**
         * Carries a tag that the activity's handler compares by reference with the builder's tag.
         */
        static class DismissEvent {
            private Object tag;

            public DismissEvent(Object tag) {
                this.tag = tag;
            }
        }
    }

}
