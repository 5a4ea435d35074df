package com.baidu.navisdk.module.lightnav.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.controller.LightNaviIntervalCameraAnimHelper;
import com.baidu.navisdk.module.lightnav.utils.LightStringUtils;

/**
 * The interval speed camera card of light navigation's map panel: the stretch's speed limit, the average speed so far
 * and the distance left (bundle keys KEY_INTERVAL_CAMERA_*). The listener hears when the card has gone.
 */
public class LightNaviIntervalSpeedViewHolder {
    public interface AnimationListener {
        void onIntervalAnimationEnd(int mode, LightNaviIntervalCameraAnimHelper.AnimType type);
    }

    private View mRoot;
    private TextView mLimitTv;
    private TextView mAverageTv;
    private TextView mRemainTv;
    private AnimationListener mListener;
    private boolean mHiding;

    public LightNaviIntervalSpeedViewHolder(View root) {
        mRoot = root;
        if (root != null) {
            mLimitTv = root.findViewById(R.id.interval_speed_limit);
            mAverageTv = root.findViewById(R.id.interval_average_speed);
            mRemainTv = root.findViewById(R.id.interval_remain_dist);
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public boolean isIntervalCameraVisible() {
        return mRoot != null && mRoot.getVisibility() == View.VISIBLE;
    }

    /** Shows or hides the card (animated); once hidden, the listener hears it with the screen orientation. */
    public void setVisible(boolean visible) {
        if (mRoot == null || visible == (isIntervalCameraVisible() && !mHiding)) {
            return;
        }
        final View card = mRoot;
        if (visible) {
            mHiding = false;
            card.setVisibility(View.VISIBLE);
            LightNaviIntervalCameraAnimHelper.start(card, LightNaviIntervalCameraAnimHelper.AnimType.SHOW, null);
            return;
        }
        mHiding = true;
        LightNaviIntervalCameraAnimHelper.start(card, LightNaviIntervalCameraAnimHelper.AnimType.HIDE, new Runnable() {
            @Override
            public void run() {
                if (!mHiding) {
                    return;
                }
                mHiding = false;
                card.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onIntervalAnimationEnd(card.getResources().getConfiguration().orientation,
                            LightNaviIntervalCameraAnimHelper.AnimType.HIDE);
                }
            }
        });
    }

    public void updateData(Bundle bundle) {
        if (bundle == null || mRoot == null) {
            return;
        }
        if (bundle.containsKey("KEY_INTERVAL_CAMERA_SPEED_LIMIT")) {
            mLimitTv.setText(String.valueOf(bundle.getInt("KEY_INTERVAL_CAMERA_SPEED_LIMIT")));
        }
        if (bundle.containsKey("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED")) {
            mAverageTv.setText(String.valueOf(bundle.getInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED")));
        }
        int remain = bundle.containsKey("KEY_INTERVAL_CAMERA_REMAIN_DIST")
                ? bundle.getInt("KEY_INTERVAL_CAMERA_REMAIN_DIST") : bundle.getInt("KEY_INTERVAL_CAMERA_LENGTH", -1);
        if (remain >= 0) {
            mRemainTv.setText(LightStringUtils.formatDistanceString(remain));
        }
    }

    public void release() {
        if (mRoot != null) {
            mRoot.clearAnimation();
        }
        mRoot = null;
        mListener = null;
    }
}
