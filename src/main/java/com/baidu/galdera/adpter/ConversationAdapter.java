/*
 * Shows a feedback conversation as chat rows. Each FeedbackConversationModel becomes a message on
 * the left (service side) or on the right (user side), either as text or as an image loaded with
 * Glide. getItemViewType picks one of four kinds from msgtype and contenttype, and getView uses
 * that kind to switch which of the six views in a single shared row layout are visible. The
 * adapter keeps its own list, filled in the constructor and replaced by setData; setData does not
 * notify the list, so callers must refresh it themselves.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.model.FeedbackConversationModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.utils.glide.GlideCircleTransform;
import com.baidu.navi.util.NaviAccountUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends BaseAdapter {
	/**
	 * Copies the given items into a new list, so later changes to the caller's list don't affect
	 * the adapter; input rejected by ListUtils.isNotEmpty leaves it empty.
	 */
	public ConversationAdapter(List<FeedbackConversationModel> items, Context context) {
		super();
		mData = new ArrayList<FeedbackConversationModel>();
		if(ListUtils.isNotEmpty(items)) {
			mData.addAll(items);
		}
		mContext = context;
	}

	/**
	 * Cached child views, stored as the row's tag so that a recycled row skips findViewById.
	 */
	private static class ConversationViewHolder {
		TextView leftText;
		ImageView leftImage;
		TextView rightText;
		ImageView rightImage;
		ImageView userIcon;
		ImageView serviceIcon;
	}

	/**
	 * Input rejected by isNotEmpty is ignored instead of clearing the data, so this method can
	 * never empty the conversation. It also does not call notifyDataSetChanged.
	 */
	public void setData(ArrayList<FeedbackConversationModel> items) {
		if(ListUtils.isNotEmpty(items)) {
			this.mData.clear();
			this.mData.addAll(items);
		}
	}

	private Context mContext;
	private List<FeedbackConversationModel> mData;

	/**
	 * These are the values returned by getItemViewType; getView matches them by the literal
	 * numbers 0 to 3.
	 */
	private final int TYPE_LEFT_TEXT = 0;
	private final int TYPE_LEFT_IMAGE = 1;
	private final int TYPE_RIGHT_TEXT = 2;
	private final int TYPE_RIGHT_IMAGE = 3;

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return getConversationItem(i);
	}

	@Override
	public long getItemId(int i) {
		return i; // 记录的id
	}

	public FeedbackConversationModel getConversationItem(int position){
		// Throws IndexOutOfBoundsException for a position outside the list.
		return mData.get(position);
	}

	/**
	 * Example: msgtype 1 with contenttype 0 gives TYPE_RIGHT_TEXT (2), and msgtype 2 with
	 * contenttype 3 gives TYPE_LEFT_IMAGE (1), because any nonzero contenttype is treated as an
	 * image.
	 */
	@Override
	public int getItemViewType(int position) {
		FeedbackConversationModel feedbackItem = mData.get(position);
		// message types 0 and 1 are shown on the user's (right) side
		if(feedbackItem.msgtype == 0 || feedbackItem.msgtype == 1) {
			if (feedbackItem.getContenttype() == 0) {
				return TYPE_RIGHT_TEXT;
			} else {
				return TYPE_RIGHT_IMAGE;
			}
		}
		if (feedbackItem.getContenttype() == 0) {
			return TYPE_LEFT_TEXT;
		} else {
			return TYPE_LEFT_IMAGE;
		}
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FeedbackConversationModel data = getConversationItem(i);
		// A fresh holder is made on every call but is discarded for a recycled row, where the
		// tagged holder is used instead.
		ConversationViewHolder holder = new ConversationViewHolder();
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_conversation, null);
			holder.leftText = (TextView) view.findViewById(R.id.tv_left);
			holder.leftImage = (ImageView) view.findViewById(R.id.iv_left);
			holder.rightText = (TextView) view.findViewById(R.id.tv_right);
			// The right bubble background comes from the skin manager and is set only once, when
			// the row is inflated.
			holder.rightText.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.item_feedback_conversation_right));
			holder.rightImage = (ImageView) view.findViewById(R.id.iv_right);
			holder.userIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
			holder.serviceIcon = (ImageView) view.findViewById(R.id.iv_service_icon);
			// The service avatar depends on the mix variant and is fixed when the row is inflated.
			if(MixModeChecker.getInstance().isMixVariant()){
				holder.serviceIcon.setImageResource(R.drawable.feedback_conversation_service_samsung);
			}else {
				holder.serviceIcon.setImageResource(R.drawable.feedback_conversation_service);
			}
			view.setTag(holder);
		} else {
			holder = (ConversationViewHolder) view.getTag();
		}

		// getViewTypeCount is not overridden, so the list treats all rows as one type and may hand
		// any recycled row to any position. That is why each case below sets the visibility of all
		// six views.
		int type = getItemViewType(i);
		switch (type){
			case 0:
				holder.serviceIcon.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.GONE);
				holder.leftText.setVisibility(View.VISIBLE);
				holder.leftImage.setVisibility(View.GONE);
				holder.rightText.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.GONE);
				holder.leftText.setText(data.getContent());
				break;
			case 1:
				holder.serviceIcon.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.GONE);
				holder.leftText.setVisibility(View.GONE);
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightText.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.GONE);
				// For image messages the content string is used as the image source, loaded at
				// 60x60 with a placeholder.
				RequestOptions options = new RequestOptions().placeholder(R.drawable.feedback_conversation_default_img).override(60,60);
				Glide.with(mContext).load(data.getContent()).apply(options).into(holder.leftImage);
				break;
			case 2:
				holder.serviceIcon.setVisibility(View.GONE);
				holder.userIcon.setVisibility(View.VISIBLE);
				holder.leftText.setVisibility(View.GONE);
				holder.leftImage.setVisibility(View.GONE);
				holder.rightText.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.rightText.setText(data.getContent());
				String headPath = NaviAccountUtils.getInstance().getPortraitUrl();
				// With no portrait URL the user icon is not loaded, so it keeps whatever image it
				// already holds.
				if(headPath != null) {
					RequestOptions cOptions = new RequestOptions().placeholder(R.drawable.feedback_conversation_default).dontAnimate().transform(new GlideCircleTransform(mContext.getApplicationContext()));
					Glide.with(mContext).load(headPath).apply(cOptions).into(holder.userIcon);
				}
				break;
			case 3:
				holder.serviceIcon.setVisibility(View.GONE);
				holder.userIcon.setVisibility(View.VISIBLE);
				holder.leftText.setVisibility(View.GONE);
				holder.leftImage.setVisibility(View.GONE);
				holder.rightText.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.VISIBLE);

				String headPath2 = NaviAccountUtils.getInstance().getPortraitUrl();
				if(headPath2 != null) {
					RequestOptions cOptions = new RequestOptions().placeholder(R.drawable.feedback_conversation_default).dontAnimate().transform(new GlideCircleTransform(mContext.getApplicationContext()));
					Glide.with(mContext).load(headPath2).apply(cOptions).into(holder.userIcon);
				}
				RequestOptions options2 = new RequestOptions().placeholder(R.drawable.feedback_conversation_default_img).override(60,60);
				Glide.with(mContext).load(data.getContent()).apply(options2).into(holder.rightImage);
				break;
		}

		return view;
	}
}
