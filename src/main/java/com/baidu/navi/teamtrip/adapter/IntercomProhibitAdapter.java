/*
 * Lists team members, each with a talk toggle, and binds the nickname, the avatar and a talk-state
 * icon taken from each member's prohibit flag. Tapping the icon sends a talk-permission request
 * for that member through IntercomApi. An optional RequestListener is told when the request starts
 * and when it finishes, so the host can react to it. The member list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.baidu.navi.teamtrip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.navi.teamtrip.LionProhibitTalkFragment;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.network.IntercomApi;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.widget.CircleImageView;

import java.util.ArrayList;

public class IntercomProhibitAdapter extends RecyclerView.Adapter<IntercomProhibitAdapter.TeammateViewHolder> {
    /**
     * Shared with the caller; binding and getItemCount read it directly, giving one row per
     * member.
     */
    private ArrayList<TTMemberModel> members;
    private LionProhibitTalkFragment fragment;
    /**
     * May be null; each callback checks it before use.
     */
    private IntercomProhibitAdapter.RequestListener mListener;

    public void setListener(IntercomProhibitAdapter.RequestListener listener) {
        mListener = listener;
    }

    public IntercomProhibitAdapter(LionProhibitTalkFragment fragment,
                                   ArrayList<TTMemberModel> members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public TeammateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_intercom_prohibit_talk, parent, false);
        return new TeammateViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TeammateViewHolder holder, final int position) {
        holder.name.setText(members.get(position).nickname);
        GlideImgManager.loadObject(BNContextManager.getInstance().getApplicationContext(),
                members.get(position).avatar, R.drawable.lion_team_default_avatar,
                R.drawable.lion_team_default_avatar,
                true, holder.avatar);

        // The icon follows only the model's flag and is set here on bind, not on click, so a
        // changed flag shows once the row is rebound.
        holder.prohibit.setBackgroundResource(members.get(position).prohibit ?
                R.drawable.intercom_icon_disable_talk : R.drawable.intercom_icon_enable_talk);

        holder.prohibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position at click time rather than the bound position, so the tap
                // reaches the right member after items have moved.
                final TTMemberModel member = members.get(holder.getAdapterPosition());
                IntercomApi.enableTalk(member
                        .userId, member.prohibit ? 1 : 0, new BaseResponseCallback<TeamResponse>() {
                    @Override
                    public void onStart() {
                        if (mListener != null) {
                            mListener.onStart();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mListener != null) {
                            mListener.onFinish();
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public static class TeammateViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        public TextView name;
        private ImageView prohibit;

        private TeammateViewHolder(View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.item_intercom_avatar);
            name = (TextView) itemView.findViewById(R.id.item_intercom_name);
            prohibit = (ImageView) itemView.findViewById(R.id.item_intercom_prohibit);
        }

    }

    /**
     * Receives the start and the finish of each talk request, so the host can, for example, show
     * and hide a loading state around it.
     */
    public interface RequestListener {
        void onStart();

        void onFinish();
    }
}
