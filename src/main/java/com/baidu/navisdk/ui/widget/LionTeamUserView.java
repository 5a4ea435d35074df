/*
 * Draws one team member's badge: a name label over a background image. setName and setCommonBg
 * pick the style with the same precedence: the user's own entry first, then the team leader, then
 * any other member, so a user who is also leader gets the own-user style. clear hides the name
 * until setName fills and shows it again.
 */
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.TTMemberModel;
import com.baidu.navisdk.ui.util.BNStyleManager;

public class LionTeamUserView extends RelativeLayout {

    private TextView mTvName;
    private ImageView mIvCommonBg;

    public LionTeamUserView(Context context) {
        this(context, null);
    }

    public LionTeamUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LionTeamUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);     
        initView(context);
    }


    private void initView(Context context) {
        // Inflates into this view itself, so the found children are descendants of this badge.
        View view = LayoutInflater.from(context).inflate(R.layout.lion_team_user, this);
        mTvName = view.findViewById(R.id.lion_team_user_tv);
        mIvCommonBg = view.findViewById(R.id.iv_lion_team_user_common_bg);
    }

    
    public void setName(TTMemberModel ttMemberModel) {
        // mTvName is null only if the inflated layout lacks that id; the name step is then
        // skipped.
        if (mTvName != null) {
            mTvName.setText(ttMemberModel.nickname);
            mTvName.setVisibility(VISIBLE);
            if (BNMapProxy.isSelf(ttMemberModel.userId)) {
                mTvName.setTextColor(BNStyleManager.getColor(R.color.lion_tv_team_trip_rank_self));
            } else if (ttMemberModel.isLeader){
                mTvName.setTextColor(BNStyleManager.getColor(R.color.lion_tv_team_trip_rank_captain));
                // For the leader the nickname set above is replaced by a fixed label.
                mTvName.setText("队长");
            } else {
                mTvName.setTextColor(BNStyleManager.getColor(R.color.lion_tv_team_trip_rank_member));
            }
        }
    }

    public void setCommonBg(TTMemberModel ttMemberModel) {
        Drawable drawable;
        if (BNMapProxy.isSelf(ttMemberModel.userId)) {
            drawable = BNStyleManager.getDrawable(R.drawable.lion_bg_team_trip_self);
        } else if (ttMemberModel.isLeader){
            drawable = BNStyleManager.getDrawable(R.drawable.lion_bg_team_trip_captain);
        } else {
            drawable = BNStyleManager.getDrawable(R.drawable.lion_bg_team_trip_member);
        }
        // Unlike setName, there is no null check here; the layout must contain the background
        // image id.
        mIvCommonBg.setBackgroundDrawable(drawable);
    }

    public void clear() {
        mTvName.setText("");
        // GONE also drops the label from the layout until setName makes it visible again.
        mTvName.setVisibility(GONE);
    }
}
