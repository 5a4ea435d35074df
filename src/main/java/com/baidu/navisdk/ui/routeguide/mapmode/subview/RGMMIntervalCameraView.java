/*
 * Shows the interval speed-camera panel during route guidance: the interval speed limit, the
 * average speed inside a ring, and the remaining distance. Each incoming Bundle goes through
 * updateData, which saves it in the shared interval-camera record of RGAssistGuideModel and then
 * branches on KEY_TYPE to start, update or clear. The private helpers write text and colours into
 * the views found in initViewById and copy values back into that same record, which
 * updateDataByLast later reads to rebuild the panel. show and hideWithAnim drive the animation
 * helper created in initViewById, and dispose releases it.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.ui.routeguide.model.RGIntervalCameraModel;
import com.baidu.navisdk.ui.routeguide.subview.widget.BNCircleProgressBar;
import com.baidu.navisdk.ui.widget.BNBaseOrientationView;
import com.baidu.navisdk.util.common.FormatStringUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class RGMMIntervalCameraView extends BNBaseOrientationView {

    /**
     * Used as the log tag for every message in this class.
     */
    private static String TAG = RGMMIntervalCameraView.class.getSimpleName();
    // 底色的容器
    private View mContainerBg;
    // remain距离容器
    private View mRemainDisContainer;
    // 限速标志
    private View mSpeedLimitContainer;
    /**
     * The remaining distance value; the line below holds its unit label, which updateRemainDisVal
     * picks.
     */
    private TextView mRemainDisTv;
    private TextView mRemainDisDescTv;
    //  区间限速标准
    private TextView mSpeedLimitTv;
    // 分割线View
    private View mDivider;
    // 区间速度容器
    private View mIvelContainer;
    // 区间平均速度
    private BNCircleProgressBar mAveSpeedCircle;
    private TextView mAveSpeedValue;
    private TextView mAveSpeedTag;

    /**
     * Both colours are read once, when the instance is built; the first marks an average above the
     * limit, the second the normal state.
     */
    private int mOverSpeedColor = JarUtils.getResources().getColor(R.color.nsdk_interval_speed_progress_bar);
    private int mNormalSpeedColor = JarUtils.getResources().getColor(R.color.nsdk_cl_text_g);

    /**
     * Created in initViewById and set to null in dispose, so every use checks it for null first.
     */
    private RGMMIntervalCameraAnimHelper mAnimHelper;

    public RGMMIntervalCameraView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getPortraitLayoutId() {
        return R.layout.bnav_interval_camera_layout;
    }

    @Override
    public int getLandscapeLayoutId() {
        return R.layout.bnav_interval_camera_layout_land;
    }

    @Override
    public ViewGroup.LayoutParams generalLayoutParams() {
        return null;
    }

    @Override
    public int getContainerViewId() {
        return R.id.bnav_rg_interval_speed_container;
    }

    @Override
    public void initViewById() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initViewById,mRootView:" + mRootView);
        }
        // Returning here leaves every view field null, and the update helpers then skip their view
        // work.
        if (mRootView == null) {
            LogUtil.e(TAG, "initViewById, mRootView == null");
            return;
        }
        mContainerBg = mRootView.findViewById(R.id.container_bg);
        mRemainDisContainer = mRootView.findViewById(R.id.bnav_remain_dis_container);
        mSpeedLimitContainer = mRootView.findViewById(R.id.bnav_speed_limit_container);
        mRemainDisTv = (TextView) mRootView.findViewById(R.id.bnav_remain_dis_tv);
        mRemainDisDescTv = (TextView) mRootView.findViewById(R.id.bnav_remain_dis_desc);
        mSpeedLimitTv = (TextView) mRootView.findViewById(R.id.bnav_interval_standard_speed_tv);
        mDivider = mRootView.findViewById(R.id.bnav_interval_divider);
        mIvelContainer = mRootView.findViewById(R.id.bnav_ivel_container);
        mAveSpeedCircle =
                (BNCircleProgressBar) mRootView.findViewById(R.id.bnav_interval_ave_speed_circle);
        mAveSpeedValue = (TextView) mRootView.findViewById(R.id.bnav_interval_ave_speed_value);
        mAveSpeedTag = (TextView) mRootView.findViewById(R.id.bnav_interval_ave_speed_tag);
        // The helper receives the containers it animates, so it must be set up after the lookups
        // above.
        mAnimHelper = new RGMMIntervalCameraAnimHelper();
        mAnimHelper.init(mContext, mContainerBg, mSpeedLimitContainer,
                mIvelContainer, mRemainDisContainer, mRootView, mDivider);
    }

    @Override
    public void initListener() {

    }

    /**
     * Sets the ring back to the normal colour and the 4dp stroke on each show, so an earlier
     * over-speed colour does not carry over into the enter animation.
     */
    private void resetViews() {
        if (mAveSpeedCircle == null) {
            LogUtil.e(TAG, "resetViews --> view == null!");
            return;
        }
        mAveSpeedCircle.setProgressColor(mNormalSpeedColor);
        mAveSpeedCircle.setCircleStrokeWidth(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp));
    }

    @Override
    public void updateDataByLast() {
        // Rebuilds the panel from the shared record: first the stored limit and progress, then the
        // last saved Bundle is passed again through updateData.
        RGIntervalCameraModel intervalCameraModel
                = RGAssistGuideModel.getInstance().getLastestIntervalCameraData();
        if (intervalCameraModel != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateDataByLast, intervalCameraModel: "
                        + intervalCameraModel.toString());
            }
            setIntervalSpeedLimit(intervalCameraModel.getSpeedLimitValue());
            updateProgress(intervalCameraModel.getProgress());
            updateData(intervalCameraModel.getLastdata());
        }
    }

    @Override
    public boolean show(Bundle b) {
        super.show(b);
        if (LogUtil.LOGGABLE) {
            if (mRootView == null) {
                LogUtil.e(TAG, "show->mRootView = null");
            } else {
                LogUtil.e(TAG,
                        "show->mRootView.getVisibility:" + mRootView.getVisibility()
                                + ", mRootView.isShown:" + mRootView.isShown());
            }
        }
        // The reset runs before the enter animation so the ring is drawn in its normal state while
        // it animates.
        resetViews();
        if (mAnimHelper != null) {
            // Clears any listener left by hideWithAnim, and stops any running animation, before
            // the enter animation starts.
            mAnimHelper.setAnimationListener(null);
            mAnimHelper.stopAnim();
            mAnimHelper.startEnterAnim(mCurOrientation);
        }
        return true;
    }

    /**
     * Plays the exit animation and hands the listener to the helper; this method itself does not
     * call hide.
     */
    public void hideWithAnim(RGMMIntervalCameraAnimHelper.AnimationListener listener) {
        if (mAnimHelper != null) {
            mAnimHelper.setAnimationListener(listener);
            mAnimHelper.stopAnim();
            mAnimHelper.startExitAnim(mCurOrientation);
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void updateData(Bundle b) {
        super.updateData(b);
        if (b == null) {
            LogUtil.e(TAG, TAG + ", updateData b == null!, return.");
            return;
        }
        LogUtil.e(TAG, b.toString());
        // The Bundle is saved before the type check, so even one with an unknown type becomes the
        // one that updateDataByLast replays.
        RGAssistGuideModel.getInstance()
                .getLastestIntervalCameraData().setLastdata(b);
        // A Bundle without KEY_TYPE yields 0, which matches no branch, so it is only saved.
        int type = b.getInt("KEY_TYPE", 0);
        // 4383: 开始, 4384: 更新, 4385: 结束
        if (type == 4383) {
            startIntervalCamera(b);
        } else if(type == 4384) {
            updateSpeedCameraDate(b);
        } else if (type == 4385) {
            clear();
        }
    }

    private void startIntervalCamera(Bundle b) {
        // The limit defaults to 0 and the distance to -1 when the keys are missing.
        int speedLimit = b.getInt("KEY_INTERVAL_CAMERA_SPEED_LIMIT", 0);
        int remainDist = b.getInt("KEY_INTERVAL_CAMERA_REMAIN_DIST", -1);
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().setSpeedLimitValue(speedLimit);
        setIntervalSpeedLimit(speedLimit);
        // A new interval starts with its progress at 100.
        updateProgress(100);
        int intervalCameraLength = b.getInt("KEY_INTERVAL_CAMERA_LENGTH", -1);
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().setIntervalCameraLength(intervalCameraLength);
        // No average has been measured yet at the start, so the current car speed is shown in its
        // place.
        updateAverageValue(speedLimit, RGAssistGuideModel.getInstance().getCurCarSpeedInt());
        updateRemainDisVal(remainDist);
    }

    private void updateSpeedCameraDate(Bundle b) {
        int remainDist = b.getInt("KEY_INTERVAL_CAMERA_REMAIN_DIST", -1);
        // An update without a remaining distance changes nothing on screen.
        if (remainDist != -1) {
            // Progress is the remaining share of the interval length in percent, using integer
            // division; for example, 1500 m left of 3000 m gives 150000 / 3000 = 50.
            updateProgress((remainDist * 100) / RGAssistGuideModel.getInstance().getLastestIntervalCameraData().getIntervalCameraLength());
            int averageSpeed = b.getInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED", 0);
            updateAverageValue(RGAssistGuideModel.getInstance().getLastestIntervalCameraData().getSpeedLimitValue(), averageSpeed);
            updateRemainDisVal(remainDist);
        }
    }

    /**
     * Only stores the value in the shared record; the ring itself is drawn full by the warning
     * methods.
     */
    private void updateProgress(int progress) {
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().setProgress(progress);
    }

    private void updateAverageValue(int setSpeedLimitValue, int averageSpeed) {
        if (mAveSpeedValue != null) {
            // A missing or zero average, which reads as 0, falls back to the current car speed, so
            // the value shown is never below 1 while the car moves.
            if (averageSpeed <= 0) {
                averageSpeed = RGAssistGuideModel.getInstance().getCurCarSpeedInt();
            }
            mAveSpeedValue.setText(averageSpeed + "");
        }
        if (mAveSpeedCircle != null && mAveSpeedValue != null && mAveSpeedTag != null) {
            // The warning starts only when the average is strictly above the limit: with a limit
            // of 80, an average of 81 warns and 80 does not.
            if(averageSpeed > setSpeedLimitValue) {
                startOverspeedWarning();
            } else {
                cancelOverspeedWarning();
            }
        }
    }

    private void updateRemainDisVal(int remainDist) {
        if (mRemainDisTv != null) {
            mRemainDisTv.setText(FormatStringUtils.formatDistanceStringForNavi(remainDist));
            // The label follows the raw metre value: 1200 gets the kilometre label and 999 the
            // metre label, while the number itself comes from FormatStringUtils.
            if (remainDist > 999) {
                mRemainDisDescTv.setText("剩余/公里");
            } else {
                mRemainDisDescTv.setText("剩余/米");
            }
        }
    }

    private void setIntervalSpeedLimit(int speedLimitValue) {
        if (mSpeedLimitTv != null) {
            mSpeedLimitTv.setText(speedLimitValue + "");
        }
    }

    // 超速
    private void startOverspeedWarning() {
        // The flag is kept in the shared record so that other readers can see the warning state.
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().setIsOverspeedWarning(true);
        if (mAveSpeedValue != null) {
            mAveSpeedValue.setTextColor(mOverSpeedColor);
            mAveSpeedTag.setTextColor(mOverSpeedColor);
            mAveSpeedCircle.setProgressColor(mOverSpeedColor);
            mAveSpeedCircle.setCircleStrokeWidth(
                    JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp));
            // The ring is set full in both states; only its colour and the text colours tell the
            // two states apart.
            mAveSpeedCircle.updateProgress(100);
        }
    }

    private void cancelOverspeedWarning() {
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().setIsOverspeedWarning(false);
        if (mAveSpeedValue != null) {
            mAveSpeedValue.setTextColor(mNormalSpeedColor);
            mAveSpeedTag.setTextColor(mNormalSpeedColor);
            mAveSpeedCircle.setProgressColor(mNormalSpeedColor);
            mAveSpeedCircle.setCircleStrokeWidth(
                    JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp));
            mAveSpeedCircle.updateProgress(100);
        }
    }

    // 清除数据
    private void clear() {
        // Only the shared record is cleared; the views keep their current text until the next
        // start.
        RGAssistGuideModel.getInstance().getLastestIntervalCameraData().clear();
    }
    
    @Override
    public void dispose() {
        super.dispose();
        if (mAnimHelper != null) {
            // Setting the field to null after release makes later calls to show and hideWithAnim
            // skip the animation.
            mAnimHelper.release();
            mAnimHelper = null;
        }
    }
}
