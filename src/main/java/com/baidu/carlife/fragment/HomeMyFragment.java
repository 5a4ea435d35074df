/*
 * Builds the user-center screen: a grid of menu entries and a title-bar slot that shows either a
 * login button or the signed-in user's name. Which entries the grid shows depends on
 * CommonParams.OPEN_NAVI. Grid clicks are dispatched by the icon id at the clicked position, so
 * menuIconIds must stay aligned with the name array given to the adapter. onResume refreshes the
 * login slot, onUpdateSkin restyles the title views and redraws the grid, and onInitFocusAreas
 * registers title and grid focus areas with FocusManager. A successful login from the title button
 * triggers a user-info update.
 */
package com.baidu.carlife.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.R;
import com.baidu.galdera.adpter.HomeIconAdapter;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus.GridFocusArea;
import com.baidu.carlife.util.Logger2;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.carlife.view.background.ViewBackgroundUtils;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.controller.UserCenterController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;

public class HomeMyFragment extends ContentFragment implements View.OnClickListener {

    private ImageButton rightImageButton;

    private TextView rightTextView;

    /**
     * Icon resource ids in menu order; the grid click handler also uses them as its dispatch key,
     * so their order and length must match the name array.
     */
    private int[] menuIconIds;

    private HomeIconAdapter menuAdapter;

    private FocusArea titleFocusGroup;
    private GridFocusArea gridFocusArea;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.frag_home_more, null);
        setCommonTitleBar(contentView, getString(R.string.home_user_center));

        rightImageButton = (ImageButton) contentView.findViewById(R.id.ib_right);
        rightTextView = (TextView) contentView.findViewById(R.id.tv_right);
        // Both title-bar views share this fragment's onClick, which tells them apart by view id.
        rightImageButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        GridView gridview = (GridView) contentView.findViewById(R.id.content_gv);
        String[] menuNameIds = null;
        // With navigation open the menu has four entries, including offline packages; otherwise it
        // has three. Each name array has to line up index by index with its icon array.
        if (CommonParams.OPEN_NAVI) {
            menuNameIds =
                    getResources().getStringArray(R.array.home_my);
            menuIconIds =
                    new int[]{R.drawable.home_ic_my_trip, R.drawable.home_ic_offlinepkg,
                            R.drawable.home_ic_skin, R.drawable.home_ic_setting};
        } else {
            menuNameIds =
                    getResources().getStringArray(R.array.home_my_closenavi);
            menuIconIds =
                    new int[]{R.drawable.home_ic_my_trip, R.drawable.home_ic_skin,
                            R.drawable.home_ic_setting};
        }

        menuAdapter =
                new HomeIconAdapter(getContext(), menuNameIds, menuIconIds, HomeIconAdapter.MODE_RESERVED);
        gridview.setAdapter(menuAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The clicked position indexes menuIconIds directly; for example, with OPEN_NAVI
                // false, position 1 gives home_ic_skin, which reaches the skin case.
                int temp = menuIconIds[position];
                // The bundle is passed only by the openNaviFromOutSide branches; the showFragment
                // branches pass null.
                Bundle bundle = new Bundle();
                bundle.putInt("module_from", 1);

                switch (temp) {
                    case R.drawable.home_ic_my_trip: // 我的行程
                        showFragment(578, null);
                        break;
                    case R.drawable.home_ic_mapfavorite:
                        openNaviFromOutSide(304, bundle);

                        StatisticManager.onEvent("1046", "1046");
                        break;
                    case R.drawable.home_ic_skin: // 皮肤设置
                        showFragment(549, null);
                        StatisticManager.onEvent("1052", "1052");

                        break;
                    case R.drawable.home_ic_setting: // 设置
                        Logger2.logPageEnter(MoreServiceSettingFragment.TAG);
                        showFragment(533, null);

                        break;
                    case R.drawable.home_ic_offlinepkg: // 离线
                        openNaviFromOutSide(97, bundle);

                        break;

                    default:
                        break;
                }

            }
        });

        return contentView;
    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {

    }

    @Override
    protected void onUpdateOrientation(int newOriention) {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 更新登录状态显示
        refreshLoginState();
    }

    /**
     * 更新用户登录状态
     */
    private void refreshLoginState() {

        // Starts as false, so if isLogin throws, the user is treated as logged out and the login
        // button is shown.
        boolean isLogin = false;
        try {
            isLogin = NaviAccountUtils.getInstance().isLogin();
        } catch (Exception e) {
        }
        if (isLogin) {
            String name = NaviAccountUtils.getInstance().getUserName();
            // When the user is logged in but the name is empty, neither view's visibility changes,
            // so whatever the slot showed before stays.
            if (!TextUtils.isEmpty(name)) {
                rightTextView.setVisibility(View.VISIBLE);
                rightImageButton.setVisibility(View.GONE);
                rightTextView.setText(name);
            }
        } else {
            rightTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();

        // Colors and backgrounds are fetched again on every skin change, so both title views
        // follow the current skin.
        rightTextView.setTextColor(SkinResourceHelper.getColor(R.color.cl_other_c_highlight));
        rightTextView.setBackground(ViewBackgroundUtils.getBackgroundDrawable(mActivity));

        rightImageButton.setImageDrawable(SkinResourceHelper.getDrawable(R.drawable.home_ic_login));
        rightImageButton.setBackground(ViewBackgroundUtils.getBackgroundDrawable(mActivity));

        // Asks the grid to rebind its items, so the adapter's views are drawn again after the skin
        // change.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 启动登录页面
     */
    private void startLogin() {

        // On success only the user info is updated; the title slot is refreshed later, when
        // refreshLoginState runs in onResume.
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {

            @Override
            public void onLogResult(boolean bSuccess) {

                if (bSuccess) { // 刷新个人信息
                    UserCenterController.getInstance().startUpdateUserInfo(1, null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_right:// 登录
                // Login starts only when showConnectForbidDialog returns false.
                if (!showConnectForbidDialog()) {
                    startLogin();
                }
                break;

            case R.id.tv_right:// 个人中心
                showFragment(544, null);
                break;

            default:
                break;
        }
    }

    @Override
    public void onInitFocusAreas() {
        //标题
        if (titleFocusGroup == null) {
            // The focus areas are built on the first call only; later calls reuse the same objects
            // and register them again. The title group covers the back button, the login button
            // and the name text.
            titleFocusGroup = new FocusArea(mContentView.findViewById(R.id.ll_title), 2);
            titleFocusGroup.addSubView(mContentView.findViewById(R.id.ib_left)).
                    addSubView(mContentView.findViewById(R.id.ib_right)).
                    addSubView(mContentView.findViewById(R.id.tv_right));
        }
        if (gridFocusArea == null) {
            gridFocusArea = new GridFocusArea(
                    (GridView) mContentView.findViewById(R.id.content_gv), 6);
        }
        FocusManager.getInstance().setFocusAreas(titleFocusGroup, gridFocusArea);
        // The grid gets the initial focus rather than the title bar.
        FocusManager.getInstance().requestFocus(gridFocusArea);
    }
}
