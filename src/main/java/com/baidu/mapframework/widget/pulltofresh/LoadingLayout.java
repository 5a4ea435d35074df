/*
 * Base of the pull-to-refresh indicators: a LinearLayout with a label and a spinner. Four state
 * methods, pullToRefresh(), releaseToRefresh(), refreshing() and reset(), set the label text and
 * the spinner. Labels come from string resources chosen by mode and can be replaced through
 * setters. Unless useCustomLabel is set, the footer and header subclasses append a neighbouring
 * page number, derived from curpage, to the pull and release labels.
 */
package com.baidu.mapframework.widget.pulltofresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapframework.widget.R;

@SuppressLint({"ViewConstructor"})
public class LoadingLayout extends LinearLayout {
   public OnRefreshListener mOnRefreshListener;
   protected TextView mHeaderText;
   protected ProgressBar mHeaderProgress;
   protected CharSequence mPullLabel;
   protected CharSequence mRefreshingLabel;
   protected CharSequence mReleaseLabel;
   private boolean useCustomLabel = false;
   private boolean useCustomFoot = false;
   public int totalPages;
   public int curpage = 1;
   public int curpageFooter = 0;
   public int curpageHeader = 0;

   public LoadingLayout(Context context) {
      super(context);
   }

   public LoadingLayout(Context context, int loadingResId) {
      super(context);
      LayoutInflater.from(context).inflate(loadingResId, this);
   }

   // Only this constructor looks up mHeaderText and mHeaderProgress; with the other two they stay
   // null, so a subclass built that way must override every method that uses them.
   // PULL_UP_TO_REFRESH picks the bottom labels and any other mode picks the default ones; both
   // share the loading label.
   public LoadingLayout(Context context, StateModeInfo.Mode mode, TypedArray attrs, int layoutId) {
      super(context);
      this.setGravity(Gravity.CENTER_VERTICAL);
      LayoutInflater.from(context).inflate(layoutId, this);
      this.mHeaderText = (TextView)this.findViewById(R.id.pull_to_refresh_text);
      this.mHeaderProgress = (ProgressBar)this.findViewById(R.id.pull_to_refresh_progress);
      String pullLabel;
      String refreshingLabel;
      String releaseLabel;
      switch(mode) {
      case PULL_UP_TO_REFRESH:
         pullLabel = context.getString(R.string.ptr_from_bottom_pull_label);
         refreshingLabel = context.getString(R.string.loading);
         releaseLabel = context.getString(R.string.ptr_from_bottom_release_label);
         break;
      default:
         pullLabel = context.getString(R.string.ptr_pull_label);
         refreshingLabel = context.getString(R.string.loading);
         releaseLabel = context.getString(R.string.ptr_release_label);
      }

      this.mPullLabel = pullLabel;
      this.mRefreshingLabel = refreshingLabel;
      this.mReleaseLabel = releaseLabel;
   }

   public void reset() {
      if(this.useCustomLabel) {
         this.mHeaderText.setText(this.mPullLabel);
      }

      // Hides the spinner that refreshing() showed, then lets pullToRefresh(), possibly
      // overridden, redraw the label.
      this.mHeaderProgress.setVisibility(View.INVISIBLE);
      this.pullToRefresh();
   }

   public void onPullY(float scaleOfLayout) {
   }

   public void setUseCustomLabel(boolean useCustomLabel) {
      this.useCustomLabel = useCustomLabel;
   }

   public void setPullLabel(CharSequence pullLabel) {
      this.mPullLabel = pullLabel;
      // Redraws at once, so the new label replaces whatever state text is showing. The refreshing
      // and release setters below only store their labels, which take effect at the next
      // refreshing() or releaseToRefresh().
      this.pullToRefresh();
   }

   public void setRefreshingLabel(CharSequence refreshingLabel) {
      this.mRefreshingLabel = refreshingLabel;
   }

   public void setReleaseLabel(CharSequence releaseLabel) {
      this.mReleaseLabel = releaseLabel;
   }

   public void pullToRefresh() {
      // The footer shows the next page: curpage 3 gives 4. The header shows the previous page,
      // clamped at 1: curpage 1 gives 0, then 1. Other classes leave the text unchanged unless
      // useCustomLabel is set.
      if(this.useCustomLabel) {
         this.mHeaderText.setText(this.mPullLabel);
      } else if(this instanceof FooterLoadingLayout) {
         this.curpageFooter = this.curpage + 1;
         this.mHeaderText.setText(this.mPullLabel + "第" + this.curpageFooter + "页");
      } else if(this instanceof HeaderLoadingLayout) {
         this.curpageHeader = this.curpage - 1;
         if(this.curpageHeader == 0) {
            this.curpageHeader = 1;
         }

         this.mHeaderText.setText(this.mPullLabel + "第" + this.curpageHeader + "页");
      }

   }

   public void refreshing() {
      this.mHeaderText.setText(this.mRefreshingLabel);
      this.mHeaderProgress.setVisibility(View.VISIBLE);
   }

   public void releaseToRefresh() {
      if(this.useCustomLabel) {
         this.mHeaderText.setText(this.mReleaseLabel);
      } else if(this instanceof FooterLoadingLayout) {
         // Reuses the page number computed by the last pullToRefresh(); before any such call it is
         // still 0.
         this.mHeaderText.setText(this.mReleaseLabel + "第" + this.curpageFooter + "页");
      } else if(this instanceof HeaderLoadingLayout) {
         this.mHeaderText.setText(this.mReleaseLabel + "第" + this.curpageHeader + "页");
      }

   }

   public void setCurpage(int curpage) {
      this.curpage = curpage;
      // Recomputes the page numbers shown in the label.
      this.pullToRefresh();
   }

   public void setOnRefreshListener(OnRefreshListener listener) {
      this.mOnRefreshListener = listener;
   }

   public void setSubHeaderText(CharSequence label) {
   }

   public void setTotalPageText(int totalPage) {
      this.totalPages = totalPage;
   }
}
