/*
 * Lists the settings and help menu as string resource ids, with the last row always drawn as a
 * logout button. The constructor decides whether the V2X row appears, and it must set v2xEnabled
 * before buildMenuItems runs. Setters for V2X, cache size and login state update fields that
 * getView reads, and they refresh the list; setV2xEnabled also rebuilds the ids. The context is
 * held through a SoftReference, and getView returns null once it is gone.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.thirdpart.v2x.V2xManager;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SettingListAdapter2 extends BaseAdapter {

    private final SoftReference<Context> contextRef;

    private LayoutInflater inflater;

    private List<Integer> menuItemIds;

    private boolean isLogin;

    private String cacheSize;

    protected boolean v2xEnabled;

    private OnLoginoutListener loginoutListener;

    public SettingListAdapter2(Context context) {
        this.contextRef = new SoftReference<>(context);
        // V2X is turned on here only when the V2X manager is active and the network is available;
        // otherwise it starts false.
        if (V2xManager.getInstance().isActive() && AppInfo.getInstance().isNetworkAvailable()) {
            v2xEnabled = V2xSettings.INSTANCE.getCityEnabled();
        }
        menuItemIds = buildMenuItems();
        inflater = LayoutInflater.from(context);
    }

    public interface OnLoginoutListener {
        void onLoginout();
    }

    public void setLoginoutListener(OnLoginoutListener loginoutListener) {
        this.loginoutListener = loginoutListener;
    }

    protected ArrayList<Integer> buildMenuItems() {
        // Holds 10 fixed entries plus up to 2 optional ones. user_logout stays last because
        // getView draws the final position as the logout button whatever its id.
        ArrayList<Integer> items = new ArrayList<>();
        items.add(R.string.menu_app_navi_set);
        items.add(R.string.speak_setting);
        // The left bar entry is left out while a manufacturer mix connection is active.
        if (!MixModeChecker.getInstance().isManufacturerMixConnected()) {
            items.add(R.string.menu_app_leftBar_set);
        }
        if (v2xEnabled) {
            items.add(R.string.wit_vehicle);
        }
        items.add(R.string.galdera_person_ctrl_car_info);
        items.add(R.string.more_service_connect_help);
        items.add(R.string.galdera_person_ctrl_push_setting);
        items.add(R.string.galdera_person_ctrl_clear_cache);
        items.add(R.string.galdera_person_ctrl_help);
        items.add(R.string.galdera_person_ctrl_close_account);
        items.add(R.string.galdera_person_ctrl_about);
        items.add(R.string.user_logout);

        return items;
    }

    public void setV2xEnabled(boolean v2xEnabled) {
        this.v2xEnabled = v2xEnabled;
        // The ids are rebuilt because the V2X row changes the count and shifts later positions.
        menuItemIds = buildMenuItems();
        notifyDataSetChanged();
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
        notifyDataSetChanged();
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItemIds.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItemIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (contextRef == null) {
            return null;
        }
        final Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        View view = null;
        // The last position is recognised by index alone, not by its string id.
        if (position == getCount() - 1) {
            //末尾 退出按钮
            view = inflater.inflate(R.layout.more_setting_and_help_list_bottom, parent, false);
            TextView logoutButton = (TextView) view.findViewById(R.id.btn_logout);
            updateLogoutButton(context, logoutButton);
            logoutButton.setOnClickListener(this::onLogoutClick);

        } else {
            //普通列表项
            view = inflater.inflate(R.layout.more_setting_and_help_list_item, parent, false);
            SettingViewHolder settingViewHolder = new SettingViewHolder();
            settingViewHolder.typeNameView = (TextView) view.findViewById(R.id.typeName);
            settingViewHolder.valueView = (TextView) view.findViewById(R.id.valueText);
            view.setTag(settingViewHolder);

            int stringId = menuItemIds.get(position);
            settingViewHolder.typeNameView.setText(stringId);
            // Only the clear-cache row shows cacheSize, and only the about row shows "v" plus the
            // version name.
            if (stringId == R.string.galdera_person_ctrl_clear_cache) {
                settingViewHolder.valueView.setVisibility(View.VISIBLE);
                settingViewHolder.valueView.setText(cacheSize);
            } else if (stringId == R.string.galdera_person_ctrl_about) {
                settingViewHolder.valueView.setVisibility(View.VISIBLE);
                settingViewHolder.valueView.setText("v" + AppInfo.getVersionName());
            } else {
                // INVISIBLE rather than GONE, so every row keeps the same layout.
                settingViewHolder.valueView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    private void updateLogoutButton(Context context, TextView logoutButton) {
        // The button is enabled only while logged in; disabled, it ignores clicks and does not
        // call the listener.
        if (isLogin) {
            //当前为登录状态
            logoutButton.setEnabled(true);
        } else {
            //当前未登录，禁用退出按钮
            logoutButton.setEnabled(false);
        }
    }

    private void onLogoutClick(View v) {
        // Does nothing when no listener has been set.
        if (loginoutListener != null) {
            loginoutListener.onLoginout();
        }
    }

    private class SettingViewHolder {
        TextView typeNameView;
        TextView valueView;
    }
}
