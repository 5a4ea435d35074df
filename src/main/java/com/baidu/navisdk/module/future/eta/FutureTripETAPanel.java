/*
 * Drives a pop-up panel that shows estimated travel times as seven bars for a chosen departure
 * time; it is the view side of FutureTripEtaContract. Call setPanelContainer with a root that
 * holds the expected ids first, then bindPresenter before show, because show and retry call the
 * presenter's pullData. show switches to loading, asks for data and scales the content in.
 * setEtaShowState switches between loading, failure and bar views, and doEtaGrowthAnim replays the
 * bar animation. Each bar reads its TimeRectItem from the presenter, so that array must hold at
 * least seven entries.
 */
package com.baidu.navisdk.module.future.eta;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FutureTripETAPanel implements FutureTripEtaContract.FutureTripEtaView{

    private static final String TAG = "FutureTripEtaPanel";

    private Wrapper mWrapper;
    private RelativeLayout mPanelLayout;
    private RelativeLayout mMainPanelLayout;
    private LinearLayout mLoadingLayout;
    private RelativeLayout mFailLayout;
    private TextView mRetryTx;
    private TextView mRetryPrfix;
    private ViewGroup mPanelRootView;
    private LinearLayout mContentLayout;
    private TextView mTitleTv;
    private TextView mTimeTv;
    private TextView mDisNoTx;
    private TextView mSevenNoTx;

    private TextView mBadEtaTx;

    private LinearLayout mFirstLayout;
    private LinearLayout mSecLayout;
    private LinearLayout mThrlayout;
    private LinearLayout mFourLayout;
    private LinearLayout mFiveLayout;
    private LinearLayout mSixLayout;
    private LinearLayout mSevenLayout;
    private View mMidLine;
    private View mBottomLine;
    private FutureTripEtaContract.FutureTripEtaPresenter mFutureTripEtaPresenter;
    /**
     * One size holder lives per panel, and getSizeHolder hands out this same instance. The bar and
     * mid-line layout below reads its pixel values.
     */
    private FutureTripEtaSizeHolder mSizeHolder = new FutureTripEtaSizeHolder();
    /**
     * Set by show and cleared by hide before their animations run, so isShowing reports the
     * requested state, not whether an animation has finished.
     */
    private boolean isShowing;
    private View mRoot;

    public FutureTripETAPanel setWrapper(Wrapper wrapper) {
        this.mWrapper = wrapper;
        return this;
    }

    /**
     * Finds all views and wires the click handlers. Call it once before show, hide or
     * setEtaShowState, since those use the found fields without null checks.
     */
    public FutureTripETAPanel setPanelContainer(View rootView) {
        initView(rootView);
        initListener();
        return this;
    }

    /**
     * A missing id leaves its field null. Apart from the retry text and the check in detachView,
     * later code uses these fields directly, so the layout must supply them.
     */
    private void initView(View rootView) {
        mRoot = rootView;
        mPanelRootView = rootView.findViewById(R.id.eta_root_view);
        mMainPanelLayout = rootView.findViewById(R.id.eta_main_panel);
        mPanelLayout = rootView.findViewById(R.id.eta_panel);
        mContentLayout = rootView.findViewById(R.id.container);
        mFirstLayout = rootView.findViewById(R.id.item_0);
        mSecLayout = rootView.findViewById(R.id.item_1);
        mThrlayout = rootView.findViewById(R.id.item_2);
        mFourLayout = rootView.findViewById(R.id.item_3);
        mFiveLayout = rootView.findViewById(R.id.item_4);
        mSixLayout = rootView.findViewById(R.id.item_5);
        mSevenLayout = rootView.findViewById(R.id.item_6);
        mMidLine = rootView.findViewById(R.id.mid_line);
        mBottomLine = rootView.findViewById(R.id.bottom_line);
        mLoadingLayout = rootView.findViewById(R.id.eta_load_container);
        mFailLayout = rootView.findViewById(R.id.eta_fail_container);
        mRetryTx = rootView.findViewById(R.id.fail_right_tx);
        mRetryPrfix = rootView.findViewById(R.id.fail_left_tx);
        mBadEtaTx = rootView.findViewById(R.id.eta_bad_tx);
        mSevenNoTx = rootView.findViewById(R.id.eta_seven_no);
        mDisNoTx = rootView.findViewById(R.id.eta_dis_tx);
        mTimeTv = rootView.findViewById(R.id.time);
    }

    private void initListener() {
        if (mRetryTx != null) {
            // Retry goes through request, which switches back to loading before asking the
            // presenter again.
            mRetryTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request();
                }
            });
        }
        // A tap on the backdrop root closes the panel.
        mPanelRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // The empty listener makes the panel itself clickable, so taps inside it are consumed
        // there and never reach the backdrop listener that hides the panel.
        mPanelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void bindPresenter(FutureTripEtaContract.FutureTripEtaPresenter presenter) {
        this.mFutureTripEtaPresenter = presenter;
    }

    @Override
    public FutureTripEtaSizeHolder getSizeHolder() {
        return mSizeHolder;
    }

    /**
     * Formats as 24-hour hours and minutes, so a Date at 14:05 gives "14:05". A new formatter is
     * built on each call, using the default locale.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    public boolean show(Date date) {
        isShowing = true;
        mTimeTv.setText(formatDate(date));
        // Loading is shown at once, so nothing from an earlier showing is visible while new data
        // is pending.
        setEtaShowState(0, null);
        request();
        doShowAnim();
        return false;
    }

    private void doShowAnim() {
        mPanelRootView.setVisibility(View.VISIBLE);

        //弹性 形变
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Over 450 ms the content grows from zero to full size about a pivot at half its width and
        // 80% of its height, so it seems to spring out from a point near its bottom.
        scaleAnimation.setDuration(450);
        mContentLayout.startAnimation(scaleAnimation);

    }

    /**
     * Every data request, first or retry, resets the panel to loading. The result is not awaited
     * here.
     */
    private void request() {
        setEtaShowState(0, null);
        mFutureTripEtaPresenter.pullData();
    }

    private void doHideAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the root waits until the shrink ends, so the 450 ms reverse animation
                // stays on screen.
                mPanelRootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setDuration(450);
        mContentLayout.startAnimation(scaleAnimation);
    }

    /**
     * A backdrop tap also calls this method, so isShowing is cleared and presenter cancel() runs
     * along with the hide animation.
     */
    @Override
    public boolean hide() {
        isShowing = false;
        doHideAnim();
        mFutureTripEtaPresenter.cancel();
        return false;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public boolean detachView() {
        // Releases the wrapper, the retry listener and any running content animation. The backdrop
        // and panel listeners and the presenter reference stay in place.
        if (mWrapper != null) {
            mWrapper = null;
        }
        if (mRetryTx != null) {
            mRetryTx.setOnClickListener(null);
        }
        if (mContentLayout != null){
            mContentLayout.clearAnimation();
        }
        return false;
    }

    @Override
    public void recAnimation() {
        // Time labels are hidden on all seven bars first. Each doAnimation call shows its label
        // again after its grow animation.
        hideTimeTx();
        for (int i = 0; i < 7; i++) {
            doAnimation(getRectLayout(i), i);
        }
    }


    private void hideTimeTx() {
        for (int i = 0; i < 7; i++) {
            TextView textView = getRectLayout(i).findViewById(R.id.time_tx);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Deprecated
    private void showTimeTx() {
        for (int i = 0; i < 7; i++) {
            TextView textView = getRectLayout(i).findViewById(R.id.time_tx);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps positions 0 to 6 onto the layouts item_0 to item_6. Any other position falls back to
     * the first layout.
     */
    private LinearLayout getRectLayout(int i) {
        LinearLayout linearLayout = mFirstLayout;
        switch (i) {
            case 0:
                linearLayout = mFirstLayout;
                break;
            case 1:
                linearLayout = mSecLayout;
                break;
            case 2:
                linearLayout = mThrlayout;
                break;
            case 3:
                linearLayout = mFourLayout;
                break;
            case 4:
                linearLayout = mFiveLayout;
                break;
            case 5:
                linearLayout = mSixLayout;
                break;
            case 6:
                linearLayout = mSevenLayout;
                break;
        }
        return linearLayout;
    }

    private void doAnimation(LinearLayout layout, int position) {
        final LinearLayout cur = layout;
        // Reads this bar's item from the presenter, so position must be within the array it
        // returns.
        TimeRectItem item = mFutureTripEtaPresenter.getCurrentTimeItem()[position];
        mMidLine.setVisibility(View.INVISIBLE);
        doGrowAnimation((TextView) layout.findViewById(R.id.eta_tag_tx), position);
        // cur and cuItem are final so the delayed task can capture them. The 500 ms delay below
        // matches the 500 ms grow animation, so the time label appears once the bar is full. Each
        // of the seven calls posts its own main-thread task, so the mid-line update runs seven
        // times with the same result.
        final TimeRectItem cuItem = item;

        // show time text after the grow animation
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>("doAnimation-" +
                getClass().getSimpleName(), null) {

            @Override
            protected String execute() {

                final TextView tx = (TextView) cur.findViewById(R.id.time_tx);
                tx.setVisibility(View.VISIBLE);
                // Valid items show their time formatted by FutureTripEtaParms in dark gray. Others
                // show a fixed no-data label in a lighter gray.
                boolean isValid = cuItem.isDataValid();
                if (isValid) {
                    String timeStr = FutureTripEtaParms.carFormatTimeString(cuItem.getTime());
                    tx.setText(timeStr);
                    tx.setTextColor(Color.parseColor("#666666"));
                } else {
                    tx.setText("无数据");
                    tx.setTextColor(Color.parseColor("#AFAFAF"));
                }
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("BNWorkerCenter", "doAnimation tx " + tx.toString() + cuItem.toString());
                }

                RelativeLayout.LayoutParams midLp = (RelativeLayout.LayoutParams) mMidLine.getLayoutParams();
                // The mid line sits above the bar bottoms by its own height plus the item bottom
                // margin, both in pixels from the size holder.
                midLp.bottomMargin = (int) (mSizeHolder.getMidLineHeightPx() + mSizeHolder.getItemMarginBottomPx());
                mMidLine.setLayoutParams(midLp);
                // When every item is empty, the line is removed from layout entirely; otherwise it
                // is shown.
                if (!mFutureTripEtaPresenter.isAllEmptyData()) {
                    mMidLine.setVisibility(View.VISIBLE);
                } else {
                    mMidLine.setVisibility(View.GONE);
                }
                return null;
            }
        }, new BNWorkerConfig(101, 0)
                , 500);

        // date text
        final TextView tx = (TextView) cur.findViewById(R.id.date_tx);
        tx.setText(cuItem.getData());
    }

    private void doGrowAnimation(TextView tx, int position) {
        // change bg
        // change ObjectAnimator
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tx.getLayoutParams();

        TimeRectItem item = mFutureTripEtaPresenter.getCurrentTimeItem()[position];
        // A bar whose height equals the size holder's empty height gets the empty-bar drawable.
        // Any other height gets the normal one.
        if (item.getHeight() == mSizeHolder.getEmptyHeightPx()) {
            tx.setBackgroundDrawable(tx.getContext().getResources().getDrawable(R.drawable.nsdk_drawable_rr_eta_tangle_empty_shape));
        } else {
            tx.setBackgroundDrawable(tx.getContext().getResources().getDrawable(R.drawable.nsdk_drawable_rr_eta_tangle_shape));
        }

        // The height is truncated to whole pixels, so 37.8 becomes 37.
        layoutParams.height = (int) item.getHeight();
        tx.setLayoutParams(layoutParams);

        tx.setPivotX(tx.getWidth() / 2);
        // Setting pivot Y to the bar's height puts the scale origin at its bottom edge, so the bar
        // grows upward.
        tx.setPivotY(item.getHeight());

        if (LogUtil.LOGGABLE) {
            LogUtil.e("doAnimation", "doGrowAnimation data is " + tx.getY() + "," + tx.getHeight() + ",leftMargin:"
                    + layoutParams.bottomMargin + ",topMargin:" + layoutParams.topMargin + ",index:" + position);
        }

        // scaleY runs once from 0 to 1 over 500 ms, slowing as it ends. The delayed time-label
        // task in doAnimation uses the same 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tx, "scaleY", 0f, 1.0f);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    @Override
    public void setEtaShowState(int state, String msg) {
        // 0 shows loading; 1 shows the failure area with retry; 2 shows the bar panel. 5, 7 and 6
        // each show the failure area with a message in mBadEtaTx, mDisNoTx or mSevenNoTx. Any
        // other code changes nothing.
        if (state == 0) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mFailLayout.setVisibility(View.GONE);
            mMainPanelLayout.setVisibility(View.GONE);
        } else if (state == 1) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.VISIBLE);
            mRetryPrfix.setVisibility(View.VISIBLE);
            mBadEtaTx.setVisibility(View.GONE);
            mMainPanelLayout.setVisibility(View.GONE);
            mDisNoTx.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (state == 2) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.GONE);
            mMainPanelLayout.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.VISIBLE);
            mMainPanelLayout.setVisibility(View.GONE);
            // State 5 keeps the previous text when msg is null. States 7 and 6 below also keep it
            // when msg is empty.
            if (msg != null) {
                mBadEtaTx.setText(msg);
            }
            mDisNoTx.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (state == 7) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.GONE);
            mMainPanelLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                mDisNoTx.setText(msg);
            }
            mDisNoTx.setVisibility(View.VISIBLE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (state == 6) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.GONE);
            mDisNoTx.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                mSevenNoTx.setText(msg);
            }
            mMainPanelLayout.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doEtaGrowthAnim(int step) {
        // The step value is only logged; every call replays the full seven-bar animation.
        LogUtil.e(TAG, "doEtaJumpMove step " + step);
        recAnimation();
    }
}
