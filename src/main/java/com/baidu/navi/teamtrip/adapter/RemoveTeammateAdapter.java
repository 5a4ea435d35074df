/*
 * Shows team members in a list, each row with an avatar, a nickname and a check box that is ticked
 * when the member is in the selected list. Both lists are held by reference, so the caller changes
 * the selection and then refreshes the adapter. The adapter does not handle taps itself. Row views
 * are recycled through a ViewHolder kept as the row's tag.
 */
package com.baidu.navi.teamtrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.navi.teamtrip.LionRemoveTeammateFragment;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.widget.CircleImageView;

import java.util.ArrayList;

public class RemoveTeammateAdapter extends BaseAdapter {
    private ArrayList<TTMemberModel> members;
    /**
     * Members chosen for removal; contains() on this list decides each check box, so matching
     * follows TTMemberModel's equality.
     */
    private ArrayList<TTMemberModel> selected;
    private Context mContext;

    private LionRemoveTeammateFragment fragment;

    public RemoveTeammateAdapter(LionRemoveTeammateFragment fragment, Context context,
                                 ArrayList<TTMemberModel> members,
                                 ArrayList<TTMemberModel> selected) {
        this.fragment = fragment;
        this.members = members;
        this.selected = selected;
        mContext = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or for an index outside 0 to size-1, instead of throwing.
        if (members == null || members.size() <= i || i < 0) {
            return null;
        }
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            View root = LayoutInflater.from(mContext).inflate(
                    R.layout.item_team_remove_teammate, viewGroup, false);
            holder.avatar = (CircleImageView) root.findViewById(R.id.item_teammate_avatar);
            holder.name = (TextView) root.findViewById(R.id.item_teammate_name);
            holder.select = (CheckBox) root.findViewById(R.id.item_teammate_select);
            holder.mView = root.findViewById(R.id.item_team_remove);
            root.setTag(holder);
            view = root;
        } else {
            // A recycled row already holds its ViewHolder in its tag, so the view lookups are not
            // repeated.
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(members.get(i).nickname);

        GlideImgManager.loadObject(BNContextManager.getInstance().getApplicationContext(),
                members.get(i).avatar, R.drawable.lion_team_default_avatar,
                R.drawable.lion_team_default_avatar, true, holder.avatar);
        // Set on every bind, because a recycled row still carries the previous member's check
        // state.
        holder.select.setChecked(selected.contains(members.get(i)));
        return view;
    }

    public static class ViewHolder {
        private CircleImageView avatar;
        public TextView name;
        public CheckBox select;
        public View mView;
    }
}
