/*
 * Builds a personal control panel menu: row 0 is a login row with a round avatar, and the other
 * rows are menu strings taken from one of two string arrays, chosen by whether skinning is
 * enabled. Whether the login row is enabled follows the connection and login state, and
 * selectedPosition highlights one row. A SettingPredicate decides which menu rows show a red
 * point. setLoginText updates row 0 and refreshes the list.
 */
package com.baidu.galdera.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.image.FrescoUtils;
import com.baidu.carlife.logic.settings.SettingPredicate;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonCtrlAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Asked for every menu row with the adapter position, login row included, so it must be set
     * before the list first draws.
     */
    private SettingPredicate redPointProvider;

    private Activity mActivity;

    public static final int NO_POSITION = -1;

    /**
     * Position whose text is drawn selected; NO_POSITION highlights nothing.
     */
    private int selectedPosition = NO_POSITION;

    private String[] items;

    public PersonCtrlAdapter(Activity activity) {
        this.mActivity = activity;
        String[] menuItems;
        if (SkinManager2.getInstance().isEnabled()) {
            menuItems = StyleManager.getStringArray(R.array.person_ctrl_menu_item);
        } else {
            menuItems = StyleManager.getStringArray(R.array.person_ctrl_menu_item_no_skin);
        }
        // One extra slot at index 0 holds the login text. For example, 4 menu strings make 5
        // items, with items[1..4] = menuItems[0..3].
        items = new String[menuItems.length + 1];
        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                // loginText has not been assigned yet at this point, so slot 0 gets its real text
                // only through setLoginText.
                items[i] = loginText;
            } else if (i > 0) {
                items[i] = menuItems[i - 1];
            }
        }
        inflater = LayoutInflater.from(mActivity);
    }

    public void setSelected(int selected) {
        this.selectedPosition = selected;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        // Position 0 reads the field directly, so it reflects setLoginText even without the array.
        if (position == 0) {
            return loginText;
        }
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String loginText;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        TextView textView = null;
        // Rows are inflated fresh on every call with no recycling, since the two row layouts
        // differ.
        if (position == 0) {
            v = inflater.inflate(R.layout.person_control_panel_item_login, parent, false);
            textView = (TextView) v.findViewById(R.id.tv_person_login);
            SimpleDraweeView avatar = (SimpleDraweeView) v.findViewById(R.id.sdv_person);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            avatar.setHierarchy(
                    new GenericDraweeHierarchyBuilder(GaldeRaContext.getInstance().getResources())
                            .setPlaceholderImage(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_default_avatar_home))
                            .setRoundingParams(roundingParams)
                            .build()
            );
            // The avatar is drawn at 40% opacity when the login row is disabled.
            avatar.setAlpha(isLoginEnabled() ? 1.0f : 0.4f);
            loadAvatar(avatar);
            textView.setText(loginText);
            textView.setEnabled(isLoginEnabled());
        } else {
            v = inflater.inflate(R.layout.person_control_panel_list_item, parent, false);
            textView = (TextView) v.findViewById(R.id.person_control_panel_list_item_tv);
            textView.setText(getItem(position));

            View line = v.findViewById(R.id.control_panel_list_item_line);
            View redPoint = v.findViewById(R.id.red_point);
            if (redPointProvider.isEnabled(position)) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }

            if (line != null) {
                //最后一条不画线
                if (position == items.length - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        }

        // Applies to both row kinds; setSelected needs a list refresh to show.
        if (selectedPosition == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        return v;
    }

    public void setRedPointProvider(SettingPredicate redPointProvider) {
        this.redPointProvider = redPointProvider;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            // The login row can be tapped only when isLoginEnabled.
            return isLoginEnabled();
        }
        return true;
    }

    public boolean isLoginEnabled() {
        // True when the SDK is not connected, or when the user is already logged in.
        return !GaldeRaSdk.getInstance().isConnected() || NaviAccountUtils.getInstance().isLogin();
    }

    public void setLoginText(final String loginText) {
        this.loginText = loginText;
        // Writes slot 0 when the array exists, so getItem and getView agree.
        if (items != null && items.length > 0) {
            items[0] = this.loginText;
        }
        notifyDataSetChanged();
    }

    private void loadAvatar(final SimpleDraweeView avatar) {
        if (avatar == null) {
            return;
        }

        // A cached portrait URL is used first. Otherwise the user info is fetched asynchronously;
        // on success its HTTPS portrait is loaded, and on failure the URL saved under
        // account_portrait_url is tried. All are resized to 52 by 52.
        if (NaviAccountUtils.getInstance().isLogin()) {
            NaviAccountUtils accountUtils = NaviAccountUtils.getInstance();
            if (accountUtils.getPortraitUrl() != null) {
                AbstractDraweeController controller = FrescoUtils.loadResizedImage(
                        avatar,
                        NaviAccountUtils.getInstance().getPortraitUrl(),
                        52,
                        52
                );
                avatar.setController(controller);
            } else {
                NaviAccountUtils.getInstance().asyncGetUserInfo(new NaviAccountUtils.AccountCallBack() {
                    @Override
                    public void onSuccess(GetUserInfoResult result) {
                        if (result != null) {
                            AbstractDraweeController controller = FrescoUtils.loadResizedImage(
                                    avatar,
                                    result.portraitHttps,
                                    52,
                                    52);
                            avatar.setController(controller);
                        }
                    }

                    @Override
                    public void onFail() {
                        String portraitUrl = PreferenceUtil2.getInstance().getString("account_portrait_url",
                                "");

                        // With no saved URL, the placeholder stays.
                        if (!TextUtils.isEmpty(portraitUrl)) {
                            AbstractDraweeController controller = FrescoUtils.loadResizedImage(
                                    avatar,
                                    portraitUrl,
                                    52,
                                    52
                            );
                            avatar.setController(controller);
                        }
                    }
                });
            }
        } else {
            // Logged out, an empty URI leaves the placeholder avatar.
            avatar.setImageURI("");
        }
    }
}
