/*
 * Fills a movie card with the title, showing time, genres, directors, actors and poster from a
 * conversation model. The child views are looked up once, in onFinishInflate, so the card must be
 * inflated from XML before updateCardMovieInfo is called. Each list field is joined into one line,
 * and a null list shows a fixed placeholder text instead.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeCardMovieData;
import com.baidu.che.codriver.ui.model.CardMovieConversationModel;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.BitmapCacheManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaCardMovieView extends LinearLayout {
	public static final String TAG = "GalderaCardMovieView";
	private Context mContext;

	private TextView movieTitle;
	private TextView movieShowTime;
	private TextView movieType;
	private TextView movieDirect;
	private TextView movieActor;
	private NetworkImageView moviePost;
	public GalderaCardMovieView(Context context) {
		super(context, null);
		mContext = context;
	}
	
	public GalderaCardMovieView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}

	public GalderaCardMovieView(Context context, AttributeSet attrs,
							  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}
	
    /**
     * Runs once the XML children are attached, the earliest point at which findViewById can find
     * them.
     */
    @Override  
    protected void onFinishInflate(){  
        super.onFinishInflate();  
        initViews();
    }
    private void initViews(){
    	movieTitle = (TextView) findViewById(R.id.movie_title);
    	movieShowTime = (TextView) findViewById(com.baidu.galdera.R.id.movie_time);
    	movieType = (TextView) findViewById(com.baidu.galdera.R.id.movie_type_content);
    	movieDirect = (TextView) findViewById(com.baidu.galdera.R.id.movie_direct_content);
    	movieActor = (TextView) findViewById(com.baidu.galdera.R.id.movie_actor_content);
    	moviePost = (NetworkImageView) findViewById(com.baidu.galdera.R.id.movie_post);
    }
	/**
	 * The model must be a CardMovieConversationModel, or the cast throws ClassCastException.
	 */
	public void updateCardMovieInfo(GalderaConversationBaseModel galderaConversationBaseModel) {
		GalderaLogUtil.d(TAG, "updateCardMovieInfo");
		CardMovieConversationModel cardMovieConversationModel =  (CardMovieConversationModel) galderaConversationBaseModel;
		CarlifeCardMovieData mCardMovieData = cardMovieConversationModel.mCardMovieData;
		try {
			
			// A null name or showTime leaves the view's existing text unchanged, which matters
			// when the card is reused.
			if (mCardMovieData.name != null)
				movieTitle.setText(mCardMovieData.name);
			if (mCardMovieData.showTime != null)
				movieShowTime.setText(mCardMovieData.showTime);
			String info = "";
			int i;
			if (mCardMovieData.type != null) {
				// Each element is followed by "/", so ["Drama","War"] gives "Drama/War/" and an
				// empty list gives an empty string.
				for (i = 0; i < mCardMovieData.type.size(); i++) {
					info += mCardMovieData.type.get(i);
					info += "/";
				}
			} else {
				info = "暂无数据";
			}
			movieType.setText(info);
			info = "";
			if (mCardMovieData.director != null) {
				for (i = 0; i < mCardMovieData.director.size(); i++) {
					info += mCardMovieData.director.get(i);
					info += "/";
				}
			} else {
				info = "暂无数据";
			}
			movieDirect.setText(info);
			info = "";
			if (mCardMovieData.actor != null) {
				for (i = 0; i < mCardMovieData.actor.size(); i++) {
					info += mCardMovieData.actor.get(i);
					info += "/";				
				}

			} else {
				info = "暂无数据";
			}

			movieActor.setText(info);
			moviePost.setImageUrl(mCardMovieData.post, BitmapCacheManager.getImageLoader());
		}catch (NullPointerException e){
			GalderaLogUtil.e("GalderaConversationAdapter", String.valueOf(e.getMessage()));
		}
	}
}
