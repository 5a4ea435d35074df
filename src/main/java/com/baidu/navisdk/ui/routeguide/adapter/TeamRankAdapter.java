/*
 * Shows a ranked list of team members in a RecyclerView, one row per member with rank number,
 * nickname, avatar and formatted distance. Avatars of offline members are shown in grayscale. The
 * adapter keeps its own list: the constructor copies the given members in their given order, while
 * updateData replaces them, sorts them with Collections.sort using TTMemberModel's natural
 * ordering, and redraws every row. Rank numbers come from row positions, so they follow the order
 * of the list.
 */
package com.baidu.navisdk.ui.routeguide.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.TTMemberModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.CircleImageView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamRankAdapter extends RecyclerView.Adapter<TeamRankAdapter.TeammateViewHolder> {
    /**
     * Adapter-owned list that callers' lists are copied into, so later changes to a caller's list
     * only show after updateData.
     */
    private List<TTMemberModel> members = new ArrayList<>();

    /**
     * Copies the members without sorting, so the initial ranks follow the caller's order until
     * updateData runs.
     */
    public TeamRankAdapter(List<TTMemberModel> list) {
        members.clear();
        members.addAll(list);
    }

    @Override
    public TeammateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lion_team_teamrank_item, parent, false);
        return new TeammateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeammateViewHolder holder, int position) {
        LogUtil.e("RGMMTeamTripRankView", "onBindViewHoldername: " + members.get(position).nickname + "距离：" + getFormatAfterMeters(members.get(position).distance));
        holder.name.setText(members.get(position).nickname);
        holder.avatar.setImageDrawable(BNMapProxy.getAvatar(members.get(position).userId));
        // A filter is set on every bind, in both branches, so a recycled avatar view never keeps
        // the gray filter from a previous offline member.
        setHeadGray(members.get(position).isOffline, holder.avatar);
        holder.distance.setText(getFormatAfterMeters(members.get(position).distance));
        // Rank is the 1-based position: position 0 shows "No.1", position 4 shows "No.5".
        holder.number.setText("No." + (position + 1));
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Colors are read from BNStyleManager on each bind, so rows use whatever colors the style
        // manager currently returns.
        holder.distance.setTextColor(BNStyleManager.getColor(R.color.lion_rv_team_trip_rank_view_item_distance));
        holder.name.setTextColor(BNStyleManager.getColor(R.color.lion_rv_team_trip_rank_view_item));
        holder.number.setTextColor(BNStyleManager.getColor(R.color.lion_rv_team_trip_rank_view_item));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
    /**
     * StringUtils.formatDistance writes the meters, formatted with the EN unit language, into the
     * buffer, which is then inserted into the nsdk_string_rg_sg_after_meters string resource.
     */
    public String getFormatAfterMeters(int distance) {
        StringBuffer messageSpeak = new StringBuffer();
        StringUtils.formatDistance(distance,
                StringUtils.UnitLangEnum.EN,
                messageSpeak);
        return JarUtils.getResources()
                .getString(R.string.nsdk_string_rg_sg_after_meters, messageSpeak);
    }
    /**
     * Looks up the four row views once per inflated row so that binding can reuse them.
     */
    public static class TeammateViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        public TextView number;
        public TextView distance;
        public TextView name;
        TeammateViewHolder(View itemView) {
            super(itemView);
            avatar =
                    (CircleImageView) itemView.findViewById(R.id.item_teamrank_avatar);
            distance = (TextView) itemView.findViewById(R.id.tv_team_trip_rank_view_item_distance);
            name = (TextView) itemView.findViewById(R.id.tv_team_trip_rank_view_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_team_trip_rank_view_item_number);
        }
    }

    /**
     * Replaces the contents, sorts them so that rank numbers follow the model's ordering, and
     * redraws all rows through notifyDataSetChanged.
     */
    public void updateData(List<TTMemberModel> data) {
        if (members != null) {
            members.clear();
            members.addAll(data);
            Collections.sort(members);
            notifyDataSetChanged();
        }
    }
    /**
     * 去色
     */
    private void setHeadGray(boolean stopTs, CircleImageView view) {
        // Saturation 0 makes the avatar grayscale for an offline member; saturation 1 gives the
        // identity matrix, which restores full color on a reused view.
        if (stopTs) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }
}
