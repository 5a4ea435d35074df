/*
 * A paging footer indicator that only shows or hides one refreshing panel: refreshing() makes it
 * visible and releaseToRefresh() hides it. The pull, label and sub-header hooks of LoadingLayout
 * are overridden to do nothing. Every constructor inflates a layout through the base and then
 * calls init() to look up the child views.
 */
package com.baidu.mapframework.widget.pulltofresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapframework.widget.R;

public class CustormFootLoadingLayout extends LoadingLayout {
   protected ProgressBar mProgress;
   protected TextView mText;
   private View refreshingLayout;

   /**
    * Inflates the given layout and runs init(); the mode and attrs arguments are not used here.
    */
   public CustormFootLoadingLayout(Context context, StateModeInfo.Mode mode, TypedArray attrs, int layoutId) {
      // The base two-argument constructor only inflates and leaves the base's mHeaderText and
      // mHeaderProgress unset. Every base method that would touch them, including reset,
      // setCurpage and setPullLabel, is overridden here.
      super(context, layoutId);
      this.init();
   }

   public CustormFootLoadingLayout(Context context) {
      super(context, R.layout.poi_list_refresh_footloading);
      this.init();
   }

   private void init() {
      // refreshing() and releaseToRefresh() dereference this view, so any layout passed in needs a
      // view with this id.
      this.refreshingLayout = this.findViewById(R.id.refreshing_layout);
      this.mText = (TextView)this.findViewById(R.id.pull_to_refresh_text);
      this.mProgress = (ProgressBar)this.findViewById(R.id.pull_to_refresh_progress);
   }

   public CustormFootLoadingLayout(Context context, int loadingResId) {
      super(context, loadingResId);
      this.init();
   }

   /**
    * Stores the page without the base's call to pullToRefresh(), so no label is rewritten.
    */
   public void setCurpage(int curpage) {
      this.curpage = curpage;
   }

   public void onPullY(float scaleOfLayout) {
   }

   public void pullToRefresh() {
   }

   public void refreshing() {
      this.refreshingLayout.setVisibility(View.VISIBLE);
   }

   public void releaseToRefresh() {
      this.refreshingLayout.setVisibility(View.GONE);
   }

   public void reset() {
      this.pullToRefresh();
   }

   public void setPullLabel(CharSequence pullLabel) {
   }

   public void setRefreshingLabel(CharSequence refreshingLabel) {
   }

   public void setReleaseLabel(CharSequence releaseLabel) {
   }

   public void setSubHeaderText(CharSequence label) {
   }

   public void setUseCustomLabel(boolean useCustomLabel) {
   }

   public void setTotalPageText(int totalPage) {
      super.setTotalPageText(totalPage);
   }
}
