/*
 * Shows navigation-guide overlay images and a close button that counts down and then closes the
 * dialog. handleScreenEvent resets the count to 8, writes it on the button and starts a one-second
 * Handler loop. Each MSG_TICK lowers the count and rewrites the text, and once the count reaches
 * zero a MSG_CLOSE one second later dismisses. dismiss clears pending messages and unregisters the
 * Lexus listener that handleScreenEvent added, which restyles the close button. The two align
 * methods place icon images over given anchor views by window coordinates.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;

public class GuideNaviDialog extends BaseDialog {
    public ImageView roadConditionIcon;
    public ImageView roadSettingIcon;
    public ImageView naviIcon;
    public ImageView settingTextIcon;
    public TextView closeButton;
    /**
     * Seconds shown on the close button; reset in handleScreenEvent and lowered once per MSG_TICK.
     */
    public int countdown = 8;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so ticks
     * and the close run on that thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TICK:
                    countdown--;
                    setTimeText();
                    break;
                case MSG_CLOSE:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    private static final int MSG_TICK = 1;
    private static final int MSG_CLOSE = 2;

    /**
     * Swaps the close button background as the Lexus connection changes; closeButton must already
     * be set by initViews.
     */
    LexusManager.LexusConnectListener lexusListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {
            closeButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        }

        @Override
        public void onLexusDisConnect() {
            closeButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        }
    };

    public GuideNaviDialog(Context context) {
        super(context);
        this.invalidate();
    }

    @Override
    protected View createView() {
        return LayoutInflater.from(context).inflate(R.layout.guide_navi_dialog, null);
    }

    /**
     * Example: text 'Close' with countdown 8 becomes 'Close(8s)'; on the next tick '(' is found
     * and the regex turns '(8s)' into '(7s)'. The optional minus also matches a negative count. A
     * '(' at index 0 is not counted, so the pattern is appended instead.
     */
    private void setTimeText() {
        TextView closeButton = this.closeButton;
        if (this.closeButton == null) {
            return;
        }
        String oldContent = closeButton.getText().toString();
        String pattern = "(" + countdown + "s)";

        if (oldContent.lastIndexOf("(") > 0) {
            String newContent = oldContent.replaceAll("[(](-)?\\d+[s][)]", pattern);
            closeButton.setText(newContent);
        } else {
            closeButton.setText(oldContent + pattern);
        }

        // Each call schedules the next step, so the loop sustains itself: at countdown 1 a tick
        // makes it 0, shows '(0s)' and queues MSG_CLOSE one second later.
        if (countdown > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
        } else {
            handler.sendEmptyMessageDelayed(MSG_CLOSE, 1000);
        }

    }

    @Override
    public void handleScreenEvent(ScreenInfo info) {
        super.handleScreenEvent(info);
        // Restarts the countdown on each screen event and registers the Lexus listener that
        // dismiss later removes.
        countdown = 8;
        setTimeText();
        registerLexusListener();
    }

    @Override
    protected void initViews() {
        roadConditionIcon = (ImageView) findViewById(R.id.iv_road_condition);
        roadSettingIcon = (ImageView) findViewById(R.id.iv_road_setting);
        naviIcon = (ImageView) findViewById(R.id.iv_guide_road_navigation);
        settingTextIcon = (ImageView) findViewById(R.id.iv_guide_road_settingtext);
        closeButton = (TextView) findViewById(R.id.tv_navi_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void alignSettingIcons(View view) {
        if (view == null) {
            return;
        }

        try {
            int width = view.getWidth();
            int height = view.getHeight();
            int position[] = new int[2];
            view.getLocationInWindow(position);
            int xInWindow = position[0];
            int yInWindow = position[1];
            // Gap of 3 dp between the setting icon and its text image.
            int space = CoreSession.getInstance().dpToPx(3);

            // The casts expect RelativeLayout params; a failed cast or a null icon is caught below
            // and only logged, leaving any later icon unpositioned.
            RelativeLayout.LayoutParams roadSettingParams = (RelativeLayout.LayoutParams) roadSettingIcon
                    .getLayoutParams();
            roadSettingParams.width = width;
            roadSettingParams.height = height;
            // Window coordinates are used as margins, so the icon lines up over the anchor only
            // when this RelativeLayout starts at the window origin.
            roadSettingParams.leftMargin = xInWindow;
            roadSettingParams.topMargin = yInWindow;
            roadSettingIcon.setLayoutParams(roadSettingParams);

            RelativeLayout.LayoutParams settingTextParams = (RelativeLayout.LayoutParams) settingTextIcon
                    .getLayoutParams();
            // Example: an anchor at x=100 with width 48 and a 6 px gap gives leftMargin 154, just
            // right of the icon.
            settingTextParams.leftMargin = xInWindow + width + space;
            settingTextParams.topMargin = yInWindow;
            settingTextIcon.setLayoutParams(settingTextParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alignRoadConditionIcons(View view) {
        if (view == null) {
            return;
        }

        try {
            int width = view.getWidth();
            int height = view.getHeight();
            int position[] = new int[2];
            view.getLocationInWindow(position);
            int xInWindow = position[0];
            int yInWindow = position[1];

            int space = CoreSession.getInstance().dpToPx(3);

            RelativeLayout.LayoutParams roadConditionParams = (RelativeLayout.LayoutParams) roadConditionIcon
                    .getLayoutParams();
            roadConditionParams.width = width;
            roadConditionParams.height = height;
            roadConditionParams.leftMargin = xInWindow;
            roadConditionParams.topMargin = yInWindow;
            roadConditionIcon.setLayoutParams(roadConditionParams);

            RelativeLayout.LayoutParams naviParams = (RelativeLayout.LayoutParams) naviIcon.getLayoutParams();
            // The navigation image sits to the left of the anchor: x=900, 310 dp as 620 px and a 6
            // px gap give leftMargin 274.
            naviParams.leftMargin = xInWindow - CoreSession.getInstance().dpToPx(310) - space;
            naviParams.topMargin = yInWindow;
            naviIcon.setLayoutParams(naviParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupFocus() {
        // The area holds only the close button, which is also its default focus; requestFocus then
        // moves focus there at once.
        FocusArea bottomArea = new FocusArea(findViewById(R.id.tv_navi_close), 11);
        bottomArea.addSubView(closeButton);
        bottomArea.setIsDialogArea(true);
        bottomArea.setDefaultFocusView(closeButton);
        bottomArea.setDefaultViewFirst(true);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{bottomArea});

        FocusManager.getInstance().requestFocus(bottomArea);
    }

	@Override
	public void dismiss() {
		super.dismiss();
		// Pending tick and close messages are removed so the countdown stops updating the closed
		// dialog and does not dismiss it again.
		handler.removeMessages(MSG_TICK);
		handler.removeMessages(MSG_CLOSE);
		unregisterLexusListener();
	}
    /**
     * lexus 监听
     */
    private void registerLexusListener() {
        // Paired with unregisterLexusListener, which dismiss calls.
        LexusManager.getInstance().addListener(lexusListener);
    }

    private void unregisterLexusListener() {
        LexusManager.getInstance().removeListener(lexusListener);
    }
}
