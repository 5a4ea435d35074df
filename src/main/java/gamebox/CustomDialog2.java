/*
 * Builds a themed dialog from one fixed layout and exposes setters that fill in and reveal its
 * title bar, message, custom content area and button row. The constructor looks up each part once,
 * and later setters only change text, visibility and click handlers on those stored views. Button
 * handlers are wrapped so that a click either dismisses the dialog before running the caller's
 * listener or, with no listener, cancels the dialog. Showing the dialog first sizes its window to
 * the screen's shorter side. Touch and key dispatch are intercepted to clear a selected button,
 * swallow the search key and stop a pending timer on back.
 */
package gamebox;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.gamebox.R;
import com.daldato.optimizer.ui.DxRevealButton;

import java.util.Timer;

public class CustomDialog2 extends Dialog implements WeakHandler2.IHandler {
    /** Root view of the dialog */
    public View dialogView;

    /** The layout that holds the title bar */
    private View titleBarPanel;

    /** The scroll view that holds the custom content */
    private ScrollView contentScroll;

    private LinearLayout contentHolder2;
    /** The layout that holds the buttons */
    protected View buttonPanel;

    /** Title of the dialog. */
    private TextView titleView;

    /** message */
    private TextView messageView;

    private TextView subTitleView;
    private LinearLayout contentStubHolder;

    public DxRevealButton okButton;
    public DxRevealButton cancelButton;
    public DxRevealButton midButton;

    /**
     * Button drawn as selected; any touch on the dialog clears it before the event is dispatched.
     */
    private Button selectedButton;

    private Context context;

    private Handler handler = new WeakHandler2(this);

    private Timer cancelTimer;

    /**
     * Calls the layout-resource overload of setContentView, which installs the whole dialog
     * layout; the View overload below is overridden and only fills the scroll area, so the
     * constructor must not use it.
     */
    public CustomDialog2(Context context) {
        super(context, R.style.dx_MyTheme_CustomDialog);
        setContentView(R.layout.dx_dialog);
        this.context = context;
        dialogView = findViewById(R.id.dlg_view);
        titleBarPanel = findViewById(R.id.titlebar_panel);
        contentScroll = (ScrollView) findViewById(R.id.content_holder);
        contentHolder2 = (LinearLayout) findViewById(R.id.content_holder2);
        buttonPanel = findViewById(R.id.btn_panel);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        contentStubHolder = (LinearLayout) findViewById(R.id.content_stub_holder);
        okButton = (DxRevealButton) findViewById(R.id.ok_btn);
        midButton = (DxRevealButton) findViewById(R.id.mid_btn);
        // Only the middle and cancel buttons get rounded corners here; the ok button keeps its
        // default shape.
        midButton.applyRoundedCorners();
        cancelButton = (DxRevealButton) findViewById(R.id.cancel_btn);
        cancelButton.applyRoundedCorners();
    }

    @Override
    public final void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int unlockCount = msg.arg1;
                int fastUnlockCount = msg.arg2;
                break;
        }
    }

    @Override
    public void setTitle(int id) {
        setTitle(context.getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A title is shown only through this call, which also reveals the divider under the bar.
        setTitleBarVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to both the bar and
     * its divider so they never disagree.
     */
    public final void setTitleBarVisibility(int visibility) {
        titleBarPanel.setVisibility(visibility);
        findViewById(R.id.titlebar_panel_divider).setVisibility(visibility);
    }

    @Override
    public void setContentView(View customView) {
        // Replaces, rather than appends to, whatever the scroll view already holds, so calling
        // this twice leaves only the last view.
        ViewGroup contentHolder = contentScroll;
        contentHolder.removeAllViews();
        contentHolder.addView(customView);
    }

    public final void setMessageRes(int id) {
        setMessage(context.getString(id));
    }

    public final void setMessage(CharSequence msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * An id of zero or less keeps the button's current text. A null listener makes the button
     * cancel the dialog; otherwise the listener runs after the dialog is dismissed.
     */
    public final void setOkButton(int id, View.OnClickListener lis) {
        showButtonPanel();
        okButton.setVisibility(View.VISIBLE);
        if (id > 0) {
            okButton.setText(id);
        }
        if (lis != null) {
            okButton.setOnClickListener(new DismissClickListener(lis));
        } else {
            okButton.setOnClickListener(new CancelClickListener());
        }
    }

    public final void setOkTextColor(int color) {
        // The argument is a color resource id, not a color value, so it is resolved through the
        // resources; zero or negative ids are ignored.
        if (color > 0) {
        	okButton.setTextColor(context.getResources().getColor(color));
        }
    }

    public final void hideMessage() {
        messageView.setVisibility(View.GONE);
    }

    public final void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public final void setCancelButton(int id, View.OnClickListener lis) {
        showButtonPanel();
        cancelButton.setVisibility(View.VISIBLE);
        if (id > 0) {
            cancelButton.setText(id);
        }
        if (lis != null) {
            cancelButton.setOnClickListener(new DismissClickListener(lis));
        } else {
            cancelButton.setOnClickListener(new CancelClickListener());
        }
    }

    public final void showButtonPanel() {
        buttonPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Window attributes are set before super.show() so the first frame already has the final
        // width and centring.
        applyWindowStyle();
        super.show();
    }

    /** Fits the dialog's window to the screen's short side, less the side margins, centred. */
    public final void applyWindowStyle() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int realScreenWidth = context.getResources().getDisplayMetrics().heightPixels;
        int marginLeft = context.getResources().getDimensionPixelOffset(R.dimen.dx_common_dialog_margin_left);
        // Uses the smaller of the two display dimensions, so the width is the same in portrait and
        // landscape. For example 1080 by 1920 pixels with a 32-pixel margin gives 1080 - 64 =
        // 1016.
        if (screenWidth < realScreenWidth) {
            params.width = screenWidth - marginLeft * 2;
        } else {
            params.width = realScreenWidth - marginLeft * 2;
        }
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Resetting here means any tap, including one outside the buttons, drops the selected
        // state.
        if (selectedButton != null) {
            selectedButton.setSelected(false);
            selectedButton = null;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
       // Returning true consumes the search key so it never reaches the dialog; the back key still
       // falls through to the default handling after the timer is stopped.
       if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Used when a button has no listener; the isShowing check keeps a late click from cancelling a
     * dialog that is already closed, and cancel() also notifies any cancel listener.
     */
    final class CancelClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (CustomDialog2.this.isShowing()) {
                cancel();
            }
        }
    }

    final class DismissClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        public DismissClickListener(View.OnClickListener lis) {
            listener = lis;
        }

        @Override
        public final void onClick(View v) {
            // Dismissing first means the wrapped listener runs with the dialog already closed, so
            // it may safely show another dialog.
            CustomDialog2.this.dismiss();
            listener.onClick(v);
        }
    }
}
