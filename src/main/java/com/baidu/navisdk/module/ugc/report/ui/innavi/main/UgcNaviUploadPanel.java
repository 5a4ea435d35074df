/*
 * Builds the tips panel for a chosen report category. loadAndInitPanle inflates the layout, wires
 * its two buttons, and fills the title and icon from the presenter. It must run before
 * updateUploadViewCountTimes, which writes only to the button found there. The immediate-upload
 * button triggers the presenter's immediate upload, and the fill-in button opens the detail view
 * without animation. A touch listener dims the fill-in button's text while a press stays inside
 * it; isMoveOutOfView remembers that the finger has left, so the text stays at full colour until
 * the next press.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

public class UgcNaviUploadPanel {

    private Button closeBtn = null;

    private Button contentSupBtn = null;

    private ImageView subItemImageIv = null;

    private TextView subItemTextTv = null;


    /**
     * Reset on each ACTION_DOWN and set once a move falls outside the button; after that it stays
     * true even if the finger comes back inside.
     */
    private boolean isMoveOutOfView = false;

    private UgcReportNaviMainContract.Presenter mPresenter = null;

    public UgcNaviUploadPanel(UgcReportNaviMainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void onDestroy() {
    }

    /**
     * position only picks the icon through the offline loader, because the title text takes no
     * position; the views are kept in fields, so a second call replaces the references to the
     * previous panel's views.
     */
    public View loadAndInitPanle(Context context, int position) {
        View rootView = JarUtils.inflate(context, R.layout.nsdk_layout_ugc_report_sub_tips_view, null);
        closeBtn = (Button) rootView.findViewById(R.id.ugc_navi_upload_immediately_upload_btn);
        contentSupBtn = (Button) rootView.findViewById(R.id.ugc_navi_upload_content_fill_btn);
        subItemImageIv = (ImageView) rootView.findViewById(R.id.ugc_sub_title_iv);
        subItemTextTv = (TextView) rootView.findViewById(R.id.ugc_sub_title_type_tv);
        // Listeners are attached only when both buttons exist in the layout.
        if (closeBtn != null && contentSupBtn != null) {
            closeBtn.setOnClickListener(tipsViewClickListener);
            contentSupBtn.setOnClickListener(tipsViewClickListener);
            contentSupBtn.setOnTouchListener(buttonTouchListener);
        }

        if (subItemTextTv != null && subItemImageIv != null) {
            subItemTextTv.setText(mPresenter.getUploadTipsTextTitle());
            mPresenter.parentItemsGvOfflineImageLoader(position, subItemImageIv);
        }

        return rootView;
    }

    void updateUploadViewCountTimes(int value) {
        if (closeBtn != null) {
            // For example, a value of 5 gives "立即上报(5s)"; the countdown itself is supplied by the
            // caller, and this method only formats it.
            String strFormat = String.format("%s(%ds)", "立即上报", value);
            closeBtn.setText(strFormat);
        }
    }

    private View.OnClickListener tipsViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.ugc_navi_upload_immediately_upload_btn) {
                if (mPresenter != null) {
                    mPresenter.ugcEventImmediatelyUpload();
                }

            } else if (i == R.id.ugc_navi_upload_content_fill_btn) {
                if (mPresenter != null) {
                    // false is passed as withAnimator, so the detail view opens without animation.
                    mPresenter.gotoNaviNormalSubDetailView(false);
                }
            }
        }
    };

    private View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            int i = v.getId();
            if (i == R.id.ugc_navi_upload_content_fill_btn) {
                setButtonPressColor("3385ff", v, e);
            }
            // Returning false leaves the touch unconsumed, so the button's normal click handling
            // still runs and reaches tipsViewClickListener.
            return false;
        }
    };

    private void setButtonPressColor(String color, View v, MotionEvent e) {
        if (!(v instanceof TextView)) {
            return;
        }
        // Recomputed on every event from the view's screen position, to match the raw screen
        // coordinates checked in isInView.
        RectF rectF = calcViewLocation(v);
        // Prefixing "66" turns the colour into #AARRGGBB form with alpha 0x66, so the text is
        // partly transparent while pressed; "#" alone gives the fully opaque #RRGGBB form.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            isMoveOutOfView = false;
            ((TextView) v).setTextColor(Color.parseColor("#66" + color));
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: a press inside dims the text, a move outside sets the flag and restores
            // full colour, and moving back inside keeps full colour because the flag is still set.
            if (isInView(rectF, e) && !isMoveOutOfView) {
                ((TextView) v).setTextColor(Color.parseColor("#66" + color));
            } else {
                isMoveOutOfView = true;
                ((TextView) v).setTextColor(Color.parseColor("#" + color));
            }

        } else {
            ((TextView) v).setTextColor(Color.parseColor("#" + color));
        }
    }

    private boolean isInView(RectF rectF, MotionEvent event) {
        if (event != null) {
            // getRawX and getRawY are screen coordinates, the same frame as getLocationOnScreen in
            // calcViewLocation.
            return rectF.contains(event.getRawX(), event.getRawY());
        }
        return false;
    }

    private RectF calcViewLocation(View v) {
        int[] location = new int[2];
        RectF rectF = null;
        // A null view yields an empty rectangle, which contains no point, so isInView is false.
        if (v == null) {
            return new RectF();
        }
        v.getLocationOnScreen(location);
        // Example: a location of (100, 200) with size 300×80 gives the rectangle (100, 200, 400,
        // 280).
        rectF = new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        return rectF;
    }
}
