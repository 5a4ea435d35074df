/*
 * Shows every team member except the current user in a list where each can be muted. The list is a
 * copy of the team model's members with the user removed, handed to IntercomProhibitAdapter; the
 * adapter's request listener shows and hides a loading indicator around each mute request. Join,
 * quit and kick callbacks edit that same list in place and redraw, while an IntercomDirtyEvent
 * rebuilds both list and adapter. When driving starts, the page steps back out.
 */
package com.baidu.navi.teamtrip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.navi.teamtrip.adapter.IntercomProhibitAdapter;
import com.baidu.navi.teamtrip.event.IntercomDirtyEvent;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.widget.LionComfirmDialog;

import java.util.ArrayList;

public class LionProhibitTalkFragment extends TTBaseFragment {
    public static final String TAG = "LionProhibitTalkFragment";
    private View rootView;
    private RecyclerView rvProhibit;
    private IntercomProhibitAdapter adapter;
    private ArrayList<TTMemberModel> resource;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // A throwaway RelativeLayout parent with attachToRoot false lets the layout's root params
        // resolve without attaching the view anywhere.
        rootView = inflater.inflate(R.layout.lion_fragment_intercom_prohibit, new RelativeLayout(getActivity()), false);
        // The dialog is created only when none exists yet, so a rebuilt content view keeps the
        // existing one.
        if (mCommonDlg == null) {
            mCommonDlg = new LionComfirmDialog(mActivity);
        }
        return rootView;
    }

    @Override
    protected void onInitView() {
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNaviFragmentManager().back();
            }
        });

        rvProhibit = rootView.findViewById(R.id.rv_intercom_prohibit);
        rvProhibit.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A new ArrayList is a copy, so removing the current user here leaves the manager's own
        // member list untouched.
        resource = new ArrayList<>(TTModelManager.instance().getTeamMembers());
        resource.remove(TTModelManager.instance().myself());
        // The adapter keeps this same list object, which is why the member callbacks below can
        // edit resource and just call notifyDataSetChanged.
        adapter = new IntercomProhibitAdapter(this, resource);
        adapter.setListener(new IntercomProhibitAdapter.RequestListener() {
            @Override
            public void onStart() {
                startLoading("禁言中...");
            }

            @Override
            public void onFinish() {
                stopLoading();
            }
        });
        rvProhibit.setAdapter(adapter);
    }

    @Override
    protected void handleMemberJoin(TTMemberModel member) {
        super.handleMemberJoin(member);
        // No duplicate check: a member already in the list is added a second time.
        resource.add(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberQuit(TTMemberModel member) {
        super.handleMemberQuit(member);
        resource.remove(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberKick(TTMemberModel member) {
        super.handleMemberKick(member);
        resource.remove(member);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMemberNicknameChange(TTMemberModel member) {
        super.handleMemberNicknameChange(member);
        // Only a redraw; the list itself is not touched, so the rows show whatever the stored
        // member objects now hold.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleTeamUpdate() {
        super.handleTeamUpdate();
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(IntercomDirtyEvent event) {
        // Rebuilds from the team model instead of patching, so resource becomes a new list and
        // later join/quit edits go to it, not to the one the old adapter held.
        resource = new ArrayList<>(TTModelManager.instance().getTeamMembers());
        resource.remove(TTModelManager.instance().myself());
        adapter = new IntercomProhibitAdapter(this, resource);
        // The listener belongs to the adapter instance, so it has to be set again on each new
        // adapter or loading would stop showing.
        adapter.setListener(new IntercomProhibitAdapter.RequestListener() {
            @Override
            public void onStart() {
                startLoading("禁言中...");
            }

            @Override
            public void onFinish() {
                stopLoading();
            }
        });
        rvProhibit.setAdapter(adapter);
    }

    @Override
    public void driving() {
        super.driving();
        LogUtil2.info(TAG, "driving()方法: 监听到开车中");
        if (getActivity() != null) {
            // The toast and the back() calls run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LexusManager.getInstance().isEnabled()) {
                        LexusManager.getInstance().showDrivingToast();
                    }
                    // back() is called twice in a row here; the remove-teammate page calls it
                    // three times.
                    back();
                    back();
                }
            });
        } else {
            LogUtil2.error(TAG, "driving()方法: getActivity is null，不能刷新");
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }
}
