/*
 * A pull indicator with a rotating arrow image and an optional sub-text line, added to the base
 * label and spinner. The arrow turns by 180 degrees when releaseToRefresh() runs and turns back on
 * the next pullToRefresh(). It is hidden while refreshing. reset() sets the arrow upright and
 * shows the sub-text only if it holds text.
 */
package com.baidu.mapframework.widget.pulltofresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapframework.widget.R;

public class FooterLoadingLayout extends LoadingLayout {
   static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
   static final int FLIP_ANIMATION_DURATION = 150;
   private final Animation mResetRotateAnimation;
   private final Animation mRotateAnimation;
   protected CharSequence mPullLabel;
   protected CharSequence mRefreshingLabel;
   protected CharSequence mReleaseLabel;
   /**
    * Field initializers run after the base constructor has inflated the footer layout, so these
    * lookups find its children.
    */
   protected final ImageView mHeaderImage = (ImageView)this.findViewById(R.id.pull_to_refresh_image);
   protected final TextView mSubHeaderText = (TextView)this.findViewById(R.id.pull_to_refresh_sub_text);

   public FooterLoadingLayout(Context context, StateModeInfo.Mode mode, TypedArray attrs) {
      super(context, mode, attrs, R.layout.ptr_footer_loadingview);
      // The turn direction depends on mode: 180 for PULL_DOWN_TO_REFRESH and -180 for any other
      // mode. Both animations pivot on the image centre (RELATIVE_TO_SELF, 0.5) and fill after, so
      // the arrow stays turned once the 150 ms run ends.
      int rotateAngle = -180;
      if(mode == StateModeInfo.Mode.PULL_DOWN_TO_REFRESH) {
         rotateAngle = 180;
      }

      this.mRotateAnimation = new RotateAnimation((float)0, (float)rotateAngle, 1, 0.5F, 1, 0.5F);
      this.mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
      this.mRotateAnimation.setDuration(150L);
      this.mRotateAnimation.setFillAfter(true);
      this.mResetRotateAnimation = new RotateAnimation((float)rotateAngle, (float)0, 1, 0.5F, 1, 0.5F);
      this.mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
      this.mResetRotateAnimation.setDuration(150L);
      this.mResetRotateAnimation.setFillAfter(true);
      // This runs last because reset() goes through pullToRefresh(), which reads the animations
      // built above.
      this.reset();
   }

   public void pullToRefresh() {
      super.pullToRefresh();
      // The arrow turns back only if releaseToRefresh() left the flip animation on the image. A
      // plain pull starts nothing.
      if(this.mRotateAnimation == this.mHeaderImage.getAnimation()) {
         this.mHeaderImage.startAnimation(this.mResetRotateAnimation);
      }

   }

   public void refreshing() {
      super.refreshing();
      this.mHeaderImage.clearAnimation();
      // INVISIBLE keeps the arrow's space so the text does not shift while
      // refreshing.
      this.mHeaderImage.setVisibility(View.INVISIBLE);
   }

   public void releaseToRefresh() {
      super.releaseToRefresh();
      this.mHeaderImage.startAnimation(this.mRotateAnimation);
   }

   public void reset() {
      super.reset();
      this.mHeaderImage.setVisibility(View.VISIBLE);
      // Dropping the filled-after animation sets the arrow upright at once. It also cancels any
      // turn-back that super.reset() just started through pullToRefresh().
      this.mHeaderImage.clearAnimation();
      this.mHeaderImage.setVisibility(View.VISIBLE);
      if(TextUtils.isEmpty(this.mSubHeaderText.getText())) {
         this.mSubHeaderText.setVisibility(View.GONE);
      } else {
         this.mSubHeaderText.setVisibility(View.VISIBLE);
      }

   }
}
