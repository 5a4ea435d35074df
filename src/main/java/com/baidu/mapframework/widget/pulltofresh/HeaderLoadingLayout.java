/*
 * A header pull indicator with the same arrow and sub-text behaviour as the footer. It adds a
 * choice of layout, a replaceable arrow drawable sized to a square, and a background routed to an
 * inner container. The constructors find the container, image and sub-text views, build a pair of
 * 150 ms rotations whose direction depends on mode, and finish with reset(). Each state method
 * first lets the base set the label, then animates, hides or restores the arrow.
 */
package com.baidu.mapframework.widget.pulltofresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapframework.widget.R;

public class HeaderLoadingLayout extends LoadingLayout {
   static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
   static final int FLIP_ANIMATION_DURATION = 150;
   private final Animation mResetRotateAnimation;
   private final Animation mRotateAnimation;
   protected CharSequence mPullLabel;
   protected CharSequence mRefreshingLabel;
   protected CharSequence mReleaseLabel;
   private RelativeLayout container;
   protected final ImageView mHeaderImage;
   protected final TextView mSubHeaderText;

   public HeaderLoadingLayout(Context context, StateModeInfo.Mode mode, TypedArray attrs) {
      // Uses the default header layout. The four-argument form lets callers supply their own
      // layout, which must contain rl_container, pull_to_refresh_image and
      // pull_to_refresh_sub_text as well as the ids the base looks up.
      this(context, mode, attrs, R.layout.ptr_header_loadingview);
   }

   public HeaderLoadingLayout(Context context, StateModeInfo.Mode mode, TypedArray attrs, int layoutId) {
      super(context, mode, attrs, layoutId);
      this.container = (RelativeLayout)this.findViewById(R.id.rl_container);
      this.mHeaderImage = (ImageView)this.findViewById(R.id.pull_to_refresh_image);
      this.mSubHeaderText = (TextView)this.findViewById(R.id.pull_to_refresh_sub_text);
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
      // This is the last step because reset() reaches pullToRefresh(), which compares the image's
      // animation against mRotateAnimation.
      this.reset();
   }

   protected void onLoadingDrawableSet(Drawable imageDrawable) {
      if(null != imageDrawable) {
         ViewGroup.LayoutParams lp = this.mHeaderImage.getLayoutParams();
         // Sizes the image square to the larger intrinsic side: a 24 by 32 drawable gives 32 by
         // 32. A drawable without an intrinsic size reports -1 on both axes, which layout params
         // read as MATCH_PARENT.
         lp.width = lp.height = Math.max(imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
         this.mHeaderImage.requestLayout();
      }

   }

   public void pullToRefresh() {
      super.pullToRefresh();
      // The arrow turns back only if its last animation was the flip started by
      // releaseToRefresh().
      if(this.mRotateAnimation == this.mHeaderImage.getAnimation()) {
         this.mHeaderImage.startAnimation(this.mResetRotateAnimation);
      }

   }

   public void refreshing() {
      super.refreshing();
      this.mHeaderImage.clearAnimation();
      this.mHeaderImage.setVisibility(View.INVISIBLE);
   }

   public void releaseToRefresh() {
      super.releaseToRefresh();
      this.mHeaderImage.startAnimation(this.mRotateAnimation);
   }

   public void reset() {
      super.reset();
      this.mHeaderImage.setVisibility(View.VISIBLE);
      this.mHeaderImage.clearAnimation();
      this.mHeaderImage.setVisibility(View.VISIBLE);
      if(TextUtils.isEmpty(this.mSubHeaderText.getText())) {
         this.mSubHeaderText.setVisibility(View.GONE);
      } else {
         this.mSubHeaderText.setVisibility(View.VISIBLE);
      }

   }

   public void setBackgroundResource(int resid) {
      // Overridden so the background lands on the inner container rather than on this
      // LinearLayout.
      this.container.setBackgroundResource(resid);
   }

   public void setLoadingDrawable(Drawable imageDrawable) {
      // A null drawable clears the image, but onLoadingDrawableSet skips resizing, so the previous
      // size stays.
      this.mHeaderImage.setImageDrawable(imageDrawable);
      this.onLoadingDrawableSet(imageDrawable);
   }

   public void setSubHeaderText(CharSequence label) {
      if(TextUtils.isEmpty(label)) {
         // Hides the view without clearing it, so the old text stays in the view.
         this.mSubHeaderText.setVisibility(View.GONE);
      } else {
         this.mSubHeaderText.setText(label);
         this.mSubHeaderText.setVisibility(View.VISIBLE);
      }

   }
}
