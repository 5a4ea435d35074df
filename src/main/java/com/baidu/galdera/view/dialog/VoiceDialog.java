/*
 * Shows a caller-supplied view inside a dialog whose content is a bare FrameLayout, placed with
 * the given gravity and width. For the view to be added to the frame, mContentLayout must already
 * have been created by createDialogContentView when the delegated constructor returns. onInitFocus
 * lazily builds a top area and a result-list area from views inside the supplied view and
 * registers both with the focus manager. requestDefaultFocus re-registers them and focuses the top
 * area, so onInitFocus must run before it. A left D-pad press in either area closes the dialog.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.galdera.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;

public class VoiceDialog extends BaseDialog {

    private FrameLayout mContentLayout;

    private FocusArea topFocusGroup;
    private ListFocusArea mFocusListView;

    private int mWidth = -1;

    private int mGravity = 0;

    public VoiceDialog(Context context, View view, int theme, int width, int gravity) {
        this(context, view, R.style.CommonRightListDialog);
        mWidth = width;
        mGravity = gravity;
        // The gravity positions the frame within its parent.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
        flp.gravity = mGravity;
        mContentLayout.setLayoutParams(flp);

        // The view is added first so that its layout params are in place before its width is set.
        mContentLayout.addView(view);
        ViewGroup.LayoutParams originalLp = view.getLayoutParams();
        originalLp.width = mWidth;
        view.setLayoutParams(originalLp);

    }

    public VoiceDialog(Context context, View view, int theme) {
        super(context, null, R.style.CommonRightListDialog);
        mHandler.removeMessages(4140);
    }

    @Override
    protected View createDialogContentView() {
        mContentLayout = new FrameLayout(mContext);
        return mContentLayout;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);
    }

    /**
     * Registers the areas but does not request focus; requestDefaultFocus does that.
     */
    @Override
    public void onInitFocus() {
        if (null == topFocusGroup) {
            topFocusGroup = new FocusArea(mContentLayout.findViewById(R.id.rl_top), 7);
            topFocusGroup.addSubView(mContentLayout.findViewById(R.id.iv_voice_close))
                    .addSubView(mContentLayout.findViewById(R.id.iv_voice_help));
        }
        if (null == mFocusListView) {
            mFocusListView = new ListFocusArea(
                    (ListView) mContentLayout.findViewById(R.id.lv_multi_result),
                    11);
        }
        topFocusGroup.setOnKeyListener(keyListener);
        mFocusListView.setOnKeyListener(keyListener);
        topFocusGroup.setIsDialogArea(true);
        mFocusListView.setIsDialogArea(true);
        FocusManager.getInstance().setDialogFocusAreas(topFocusGroup, mFocusListView);
    }

    public void requestDefaultFocus() {
        FocusManager.getInstance().setDialogFocusAreas(topFocusGroup, mFocusListView);
        FocusManager.getInstance().requestFocus(topFocusGroup);
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean intercept = false;
            // Only a key-down left press is consumed, and it closes the dialog. Every other key is
            // left unhandled.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        dismiss();
                        return true;
                    default:
                        break;
                }

            }
            return intercept;
        }
    };
}
