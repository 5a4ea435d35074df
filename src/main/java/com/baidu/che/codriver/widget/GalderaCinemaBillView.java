/*
 * A movie-poster tile that inflates its layout into itself during construction. It exposes the
 * child views through a ViewHolder stored as a view tag under key_cinema_holder. Code that
 * receives the view can fetch the holder with getTag and fill it without further lookups.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.galdera.R;
import com.baidu.che.codriver.util.BitmapCacheManager;

public class GalderaCinemaBillView extends LinearLayout {

	View mContentView;

	ViewHolder mHolder;

	public GalderaCinemaBillView(Context context) {
		this(context, null);
	}

	public GalderaCinemaBillView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GalderaCinemaBillView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		removeAllViews();
		// Passing this as the root attaches the layout to this view and returns this view, so the
		// lookups below search its children.
		mContentView = inflate(getContext(), R.layout.multi_movie_card, this);
		if (mHolder == null) {
			mHolder = new ViewHolder();
		}

		mHolder.mCineBillIv = (NetworkImageView) mContentView.findViewById(R.id.multi_movie_image);
		mHolder.mCineTitleTv = (TextView) mContentView.findViewById(R.id.multi_movie_name);
		mHolder.mRatingBar = (RatingBar) mContentView.findViewById(R.id.multi_movie_ratingbar);
		mHolder.mCineScoreTv = (TextView) mContentView.findViewById(R.id.multi_movie_score);

		setTag(R.string.key_cinema_holder, mHolder);
	}

	public static class ViewHolder {
		public NetworkImageView mCineBillIv;
		public RatingBar mRatingBar;
		public TextView mCineTitleTv;
		public TextView mCineScoreTv;

		/**
		 * Resets the tile for reuse: the poster and rating bar become invisible but keep their
		 * space, and both texts are emptied.
		 */
		public void clear() {
			mCineBillIv.setVisibility(View.INVISIBLE);
			mRatingBar.setVisibility(View.INVISIBLE);
			mCineTitleTv.setText("");
			mCineScoreTv.setText("");
		}

		public void setTitle(String title) {
			mCineTitleTv.setVisibility(View.VISIBLE);
			mCineTitleTv.setText(title);
		}

		/**
		 * Always hides the rating bar with GONE and shows the score as text, or a fixed
		 * placeholder when the score is null or empty.
		 */
		public void setScore(String score) {
			mRatingBar.setVisibility(View.GONE);
			mCineScoreTv.setText(TextUtils.isEmpty(score) ? "暂无评分" : score);
		}

		public void setImageUrl(String url) {
			mCineBillIv.setImageUrl(url, BitmapCacheManager.getImageLoader());
			// Makes the poster visible again after clear has hidden it.
			if (mCineBillIv.getVisibility() != View.VISIBLE) {
				mCineBillIv.setVisibility(View.VISIBLE);
			}
		}
	}
}
