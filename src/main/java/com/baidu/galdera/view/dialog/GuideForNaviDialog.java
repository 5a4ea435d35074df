/*
 * Shows a navigation guide whose close button counts down from 8 and closes the dialog when the
 * count runs out. show resets the count and starts a chain of delayed MSG_TIME messages on the
 * dialog's own handler. Each message lowers mTimeNum and rewrites the "(Ns)" suffix of the close
 * text, and a final MSG_DISMISS closes the dialog; dismiss cancels both kinds of message. The two
 * refresh methods size and place highlight images over views the caller passes in, with text
 * images beside them. A connect listener, added in show and removed in dismiss, swaps the close
 * button background.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.custom.LexusManager.LexusConnectListener;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;

public class GuideForNaviDialog extends BaseDialog{

    public TextView mTvClose;
    public int mTimeNum = 8;
    private final static int MSG_TIME = 1;
    private final static int MSG_DISMISS = 2;
    public ImageView mIvRoadCondition,
    mIvRoadSetting, mIvRoadConditionIntroduce, mIvRoadSettingIntroduce;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. Because its messages touch views, that thread has to be the UI thread.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    mTimeNum--;
                    setTimeText();
                    break;
                case MSG_DISMISS:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public GuideForNaviDialog(Context parent) {
        super(parent);
        invalidate();
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.guide_navi_dialog, null);
    }
    @Override
    protected void initView() {
        mIvRoadCondition = (ImageView) findViewById(R.id.iv_road_condition);
        mIvRoadSetting = (ImageView) findViewById(R.id.iv_road_setting);
        mIvRoadConditionIntroduce = (ImageView) findViewById(R.id.iv_guide_road_navigation);
        mIvRoadSettingIntroduce = (ImageView) findViewById(R.id.iv_guide_road_settingtext);

        mTvClose = (TextView) findViewById(R.id.tv_navi_close);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void refreshRoadSetting(View view) {
        if (view == null) {
            return;
        }
        try {
            // Uses the view's laid-out size, so call this after layout; before that, width and
            // height are 0.
            int width = view.getWidth();
            int height = view.getHeight();
            int x = 0;
            int y = 0;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            x = location[0];
            y = location[1];

            RelativeLayout.LayoutParams roadSetting  = (RelativeLayout.LayoutParams) mIvRoadSetting.getLayoutParams();
            roadSetting.width = width;
            roadSetting.height = height;
            roadSetting.leftMargin = x;
            roadSetting.topMargin = y;
            mIvRoadSetting.setLayoutParams(roadSetting);

            RelativeLayout.LayoutParams roadSettingIntroduce  = (RelativeLayout.LayoutParams) mIvRoadSettingIntroduce.getLayoutParams();
            // The text image starts 3 dp to the right of the target's right edge. For example, a
            // target at x 100 px with width 60 px gives 160 px plus the pixel value of 3 dp.
            roadSettingIntroduce.leftMargin = x + width + DisplayUtil.getInstance().dip2px(3);
            roadSettingIntroduce.topMargin = y;
            mIvRoadSettingIntroduce.setLayoutParams(roadSettingIntroduce);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshRoadCondition(View view) {
        if (view == null) {
            return;
        }
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            int x = 0;
            int y = 0;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            x = location[0];
            y = location[1];

            RelativeLayout.LayoutParams roadCondition  = (RelativeLayout.LayoutParams) mIvRoadCondition.getLayoutParams();
            roadCondition.width = width;
            roadCondition.height = height;
            roadCondition.leftMargin = x;
            roadCondition.topMargin = y;
            mIvRoadCondition.setLayoutParams(roadCondition);

            RelativeLayout.LayoutParams roadConditionIntroduce  = (RelativeLayout.LayoutParams) mIvRoadConditionIntroduce.getLayoutParams();
            // Here the text image goes to the left of the target. Its left margin is x minus
            // dip2px(310) and dip2px(3), e.g. 500 px minus both pixel values for a target at x
            // 500.
            roadConditionIntroduce.leftMargin = x - DisplayUtil.getInstance().dip2px(310) - DisplayUtil.getInstance().dip2px(3);
            roadConditionIntroduce.topMargin = y;
            mIvRoadConditionIntroduce.setLayoutParams(roadConditionIntroduce);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeText() {
        TextView tv = mTvClose;
        if (mTvClose == null) {
            return;
        }
        String text = tv.getText().toString();
        int index = text.lastIndexOf("(");
        // Only an opening parenthesis after position 0 counts as an existing suffix. In that case
        // the regex swaps any "(Ns)" or "(-Ns)" for the current count, e.g. "Close(8s)" becomes
        // "Close(7s)"; otherwise the suffix is appended.
        if (index > 0) {
            text = text.replaceAll("[(](-)?\\d+[s][)]", "(" + mTimeNum + "s)");
        } else {
            text = text + "(" + mTimeNum + "s)";
        }
        tv.setText(text);
        // Trace from show: "(8s)" at 0 s, then one tick each second down to "(0s)" at 8 s, then
        // MSG_DISMISS one second later, so the dialog closes about 9 s after show.
        if (mTimeNum > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
        }
    }

    @Override
    public void show(Screen screen){
        super.show(screen);
        mTimeNum = 8;
        setTimeText();
        addLexusConnectListener();
    }

    @Override
    public void onInitFocus() {
        // A new area is built on each call, holding only the close button as its default view, and
        // it is the only dialog focus area registered and requested.
        FocusArea button1 = new FocusArea(findViewById(R.id.tv_navi_close), 11);
        button1.addSubView(mTvClose);
        button1.setIsDialogArea(true);
        button1.setDefaultFocusView(mTvClose);
        button1.setDefaultViewFirst(true);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{button1});
        FocusManager.getInstance().requestFocus(button1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending messages stops a later tick from rewriting the text or calling
        // dismiss again after the dialog has closed.
        mHandler.removeMessages(MSG_TIME);
        mHandler.removeMessages(MSG_DISMISS);
        removeLexusConnectListener();
    }

    private void addLexusConnectListener() {
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
    }

    private void removeLexusConnectListener() {
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    LexusConnectListener mLexusConnectListener = new LexusConnectListener() {
        @Override
        public void onLexusConnected() {
            mTvClose.setBackgroundResource(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        }

        @Override
        public void onLexusDisConnect() {
            mTvClose.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        }
    };

}
