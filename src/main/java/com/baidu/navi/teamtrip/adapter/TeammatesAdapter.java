/*
 * Shows the team's members in a RecyclerView, followed by one extra row that opens the invite
 * flow. Member rows show the nickname, the avatar (grayed out when offline), a leader mark and,
 * when intercom is on, a speak-state icon. Tapping a member row selects that member through
 * TTGlobalHelper. The avatar is taken from the bitmap cache when one is present and is otherwise
 * loaded from its URL. updateSelectStyle keeps at most one row highlighted by remembering its
 * holder.
 */
package com.baidu.navi.teamtrip.adapter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.navi.teamtrip.LionTeamProfileFragment;
import com.baidu.navi.teamtrip.TTGlobalHelper;
import com.baidu.navi.teamtrip.cache.BitmapImageCache;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.CircleImageView;

import java.util.ArrayList;

public class TeammatesAdapter extends RecyclerView.Adapter<TeammatesAdapter.TeammateViewHolder> {
    private ArrayList<TTMemberModel> members;
    private LionTeamProfileFragment fragment;
    /**
     * Holder currently highlighted by updateSelectStyle, or null when none is.
     */
    private TeammatesAdapter.TeammateViewHolder selected;

    public TeammatesAdapter(LionTeamProfileFragment fragment,
                            ArrayList<TTMemberModel> members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public TeammateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_team_teammate, parent, false);
        return new TeammateViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final TeammateViewHolder holder,
                                 final int position) {
        holder.mContainer.setBackgroundResource(com.baidu.wechat.R.drawable.com_bg_item_selector);
        View.OnClickListener listener = null;
        // The last position, members.size(), is the invite row; with no members it is the only
        // row.
        int itemCount = getItemCount();
        // the last item is the invite entry
        if (position == itemCount - 1) {
            holder.name.setText(BNStyleManager.getString(R.string.lion_team_invite));
            GlideImgManager.loadResource(BNContextManager.getInstance().getApplicationContext(),
                    R.drawable.lion_team_invite_friend, holder.avatar);
            holder.leaderMark.setVisibility(View.GONE);;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.goInvite();
                }
            });
            // Views are recycled between invite and member rows, so the invite row clears the
            // padding, the gray filter and the speak icon that a member row may have set.
            holder.avatarContainer.setBackgroundColor(Color.TRANSPARENT);
            holder.avatar.setPadding(0,0,0,0);
            setHeadGray(false, holder.avatar);
            holder.speakState.setVisibility(View.GONE);
            return;
        }

        // The speak icon shows only when intercom is enabled both in the static config and in
        // IntercomModelManager's current state.
        boolean showSpeak = (CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable());
        holder.speakState.setVisibility(showSpeak ? View.VISIBLE : View.GONE);

        if (showSpeak) {
            switch (members.get(position).talkState) {
                default:
                    break;
            }
        }

        // Member avatars get their padding from a dimension resource, which undoes the zero
        // padding the invite row sets.
        final int padding = NaviManager.getInstance().getContainerActivity().getResources()
                .getDimensionPixelSize(R.dimen.lion_team_teammate_avatar_padding);
        holder.avatar.setPadding(padding, padding, padding, padding);

        holder.name.setText(members.get(position).nickname);
        // When a bitmap is cached for the userId, the avatar comes from TTMapManager; otherwise
        // Glide loads the avatar URL, with the default avatar as fallback.
        if (BitmapImageCache.getInstance().getBitmap(members.get(position).userId) == null) {
            GlideImgManager.loadObject(BNContextManager.getInstance()
                            .getApplicationContext(),
                    members.get(position).avatar,
                    R.drawable.lion_team_default_avatar,
                    R.drawable.lion_team_default_avatar, true,
                    holder.avatar);
        } else {
            holder.avatar.setImageDrawable(TTMapManager.instance().getAvatar(members.
                    get(position)));
        }
        // Set on every bind, so a recycled row does not keep the previous member's gray filter.
        setHeadGray(members.get(position).isOffline, holder.avatar);
        holder.leaderMark.setVisibility(
                members.get(position).isLeader ? View.VISIBLE : View
                        .GONE);
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the member up by the click-time position in TTModelManager's team list,
                // not in this adapter's list, so the two lists need the same order.
                TTMemberModel model = TTModelManager.instance().getTeamMembers().
                        get(holder.getAdapterPosition());
                TTGlobalHelper.instance().selectMember(model);
            }
        });

    }

    /**
     * Saturation 0 turns the image grayscale, while saturation 1 leaves the colors unchanged,
     * which clears a gray filter left on a recycled view.
     */
    private void setHeadGray(boolean gray, CircleImageView headView) {
        if (gray) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter mm = new ColorMatrixColorFilter(cm);
            headView.setColorFilter(mm);
        } else {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);
            ColorMatrixColorFilter mm = new ColorMatrixColorFilter(cm);
            headView.setColorFilter(mm);
        }
    }

    /**
     * Clears the previous holder's background and name color before highlighting the new holder,
     * and passing null only clears. The holder is kept by reference, so the highlight follows the
     * view that was last passed in, not a member.
     */
    public void updateSelectStyle(TeammateViewHolder newSelected) {
        if (selected != null) {
            selected.mAvatarBg.setBackground(null);
            selected.mAvatarBg.setVisibility(View.GONE);
            selected.name.setTextColor(BNStyleManager.getColor(R.color.cl_text_a2_title));
        }
        selected = newSelected;
        if (selected != null) {
            selected.mAvatarBg.setBackgroundResource(R.drawable.lion_team_member_bg_selected);
            selected.mAvatarBg.setVisibility(View.VISIBLE);
            selected.name.setTextColor(BNStyleManager.getColor(R.color.lion_head_select));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the member count, to make room for the invite row.
        return members.size() + 1;
    }

    public static class TeammateViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        ImageView mAvatarBg;
        TextView leaderMark;
        public TextView name;
        ViewGroup avatarContainer;
        ViewGroup mContainer;
        ImageView speakState;

        TeammateViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.item_teammate_avatar);
            leaderMark = (TextView) itemView.findViewById(R.id.item_teammate_leader_mark);
            name = (TextView) itemView.findViewById(R.id.item_teammate_name);
            mAvatarBg = (ImageView) itemView.findViewById(R.id.team_trip_avatar_bg);
            avatarContainer = (ViewGroup) itemView.findViewById(R.id.item_teammate_avatar_container);
            mContainer = (ViewGroup) itemView.findViewById(R.id.item_teammate_container);
            speakState = (ImageView) itemView.findViewById(R.id.item_teammate_speak_state);
        }

    }
}
