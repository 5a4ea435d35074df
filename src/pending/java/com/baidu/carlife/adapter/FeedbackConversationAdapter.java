/*
 * Turns a list of FeedbackMessage objects into chat rows. getItemViewType sorts each message by
 * sender and content into one of four row kinds. getView inflates one shared layout, keeps its six
 * child views in a ViewHolder stored as the view's tag, and shows only the views for that kind.
 * Text goes straight into TextViews, while image content and the user's portrait are loaded
 * through Glide from the application context. The list is held by reference and read on every
 * count, type and bind call.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.carlife.model.FeedbackMessage;
import com.baidu.carlife.util.CircleTransform;
import com.baidu.navi.util.NaviAccountUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Chat list of feedback messages. User messages sit on the right and all others on the left, each
 * as text or image.
 */
public class FeedbackConversationAdapter extends BaseAdapter {
    /**
     * Indexed directly by adapter position. A null list makes getCount throw.
     */
    private ArrayList<FeedbackMessage> messages;
    /**
     * Used for inflating rows and, through its application context, for every Glide request.
     */
    private Context context;
    // Text
    private final int TYPE_LEFT_TEXT = 0;
    // Picture
    private final int TYPE_LEFT_IMAGE = 1;
    // Text
    private final int TYPE_RIGHT_TEXT = 2;
    // Picture
    private final int TYPE_RIGHT_IMAGE = 3;

    /**
     * Filled once per inflated row and attached as the row's tag, so later binds skip the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView leftText;
        ImageView leftImage;
        TextView rightText;
        ImageView rightImage;
        ImageView userIcon;
        ImageView serviceIcon;
    }

    /**
     * Takes the list by reference. It must not be null.
     */
    public FeedbackConversationAdapter(ArrayList m, Context c) {
        messages = m;
        context = c;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list view shows the
     * new messages only after its next refresh.
     */
    public void setMessages(ArrayList<FeedbackMessage> aliList) {
        messages = aliList;
    }

    @Override
    public int getCount() {
        // The row count follows the held list's size at the moment the list view asks.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a message's id shifts when earlier messages are
        // inserted or removed.
        return position;
    }

    public FeedbackMessage getMessage(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        return messages.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: senderType 1 with contentType 0 gives TYPE_RIGHT_TEXT (2), and senderType 2
        // with contentType 3 gives TYPE_LEFT_IMAGE (1).
        FeedbackMessage message = messages.get(position);
        // senderType 0 or 1 goes to the right side and any other value to the left. contentType 0
        // is text and anything else is an image.
        if (message.senderType == 0 || message.senderType == 1) {
            if (0 == message.getContentType()) {
                return TYPE_RIGHT_TEXT;
            } else {
                return TYPE_RIGHT_IMAGE;
            }
        } else {
            if (0 == message.getContentType()) {
                return TYPE_LEFT_TEXT;
            } else {
                return TYPE_LEFT_IMAGE;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackMessage message = getMessage(position);
        // This fresh holder survives only when a view is inflated below. For a recycled view it is
        // replaced by the tag.
        ViewHolder holder = new ViewHolder();
        if (null == convertView) {
            // Inflated with a null parent, so no parent layout params are applied at this point.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_conversation, null);
            holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_left);
            holder.rightText = (TextView) convertView.findViewById(R.id.tv_right);
            // The right bubble background is set only when the view is inflated, not on rebinding.
            holder.rightText.setBackground(SkinManager.getInstance().getDrawable2(R.drawable.item_feedback_conversation_right));
            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.userIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.serviceIcon = (ImageView) convertView.findViewById(R.id.iv_service_icon);
            convertView.setTag(holder);
        }
        // Always read from the tag, so a recycled view reuses the holder built at inflation.
        holder = (ViewHolder) convertView.getTag();

        // The type is worked out again from the message rather than from the recycled view, so the
        // view's earlier type does not matter.
        int type = getItemViewType(position);

        // One layout holds both sides, so every branch sets all six visibilities. Recycled views
        // may come from another type.
        switch (type) {
            case TYPE_LEFT_TEXT:
                holder.serviceIcon.setVisibility(View.VISIBLE);
                holder.userIcon.setVisibility(View.GONE);
                holder.leftText.setVisibility(View.VISIBLE);
                holder.leftImage.setVisibility(View.GONE);
                holder.rightText.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.GONE);
                // Service text rows show no avatar image, only the visible service icon.
                holder.leftText.setText(message.getContent());
                break;
            case TYPE_LEFT_IMAGE:
                holder.serviceIcon.setVisibility(View.VISIBLE);
                holder.userIcon.setVisibility(View.GONE);
                holder.leftText.setVisibility(View.GONE);
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.rightText.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.GONE);
                // In image rows the content string is passed here instead of being set as text.
                Glide.with(context.getApplicationContext())
                        .load(message.getContent())
                        .placeholder(R.drawable.feedback_conversation_default_img)
                        .override(60, 60)
                        .into(holder.leftImage);
                // The image is requested at 60 by 60 pixels, with the default image placeholder
                // shown until it loads.
                break;
            case TYPE_RIGHT_TEXT:
                holder.serviceIcon.setVisibility(View.GONE);
                holder.userIcon.setVisibility(View.VISIBLE);
                holder.leftText.setVisibility(View.GONE);
                holder.leftImage.setVisibility(View.GONE);
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightImage.setVisibility(View.GONE);
                holder.rightText.setText(message.getContent());
                // The user's portrait is loaded only when the account has a URL.
                String portraitUrl = NaviAccountUtils.getInstance().getPortraitUrl();
                if (portraitUrl != null) {
                    // If the URL is null, userIcon keeps whatever the recycled view last showed.
                    // Otherwise the portrait is loaded and cropped by CircleTransform.
                    Glide.with(context.getApplicationContext())
                            .load(portraitUrl)
                            .placeholder(R.drawable.feedback_conversation_default)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context.getApplicationContext())})
                            .into(holder.userIcon);
                }
                break;
            case TYPE_RIGHT_IMAGE:
                holder.serviceIcon.setVisibility(View.GONE);
                holder.userIcon.setVisibility(View.VISIBLE);
                holder.leftText.setVisibility(View.GONE);
                holder.leftImage.setVisibility(View.GONE);
                holder.rightText.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
                // This reuses the variable declared in the right-text case, since all switch cases
                // share one scope. It must be assigned here because that declaration's initializer
                // does not run for this case.
                portraitUrl = NaviAccountUtils.getInstance().getPortraitUrl();
                if (portraitUrl != null) {
                    Glide.with(context.getApplicationContext())
                            .load(portraitUrl)
                            .placeholder(R.drawable.feedback_conversation_default)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context.getApplicationContext())})
                            .into(holder.userIcon);
                }
                // The user's image is loaded the same way as a left-side image, with the same
                // placeholder and 60 by 60 size.
                Glide.with(context.getApplicationContext())
                         .load(message.getContent())
                         .placeholder(R.drawable.feedback_conversation_default_img)
                         .override(60, 60)
                         .into(holder.rightImage);
                break;
        }

        // Returns either the recycled view or the newly inflated one, now bound to this position.
        return convertView;
    }
}
