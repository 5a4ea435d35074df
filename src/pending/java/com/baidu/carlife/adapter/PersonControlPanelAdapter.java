/*
 * Backs a personal menu list whose row 0 is a login row and whose other rows come from a string
 * array resource, chosen by whether a skin is being applied. Row 0 shows a circular avatar loaded
 * according to the account's login state, plus the text set through setLoginText. The other rows
 * show their text, a red dot decided by the RadioSenderBase checker, and a divider on every row
 * except the last. Row 0 is clickable only while isLoginAvailable holds, and the row at
 * selectedPosition is drawn selected.
 */
package com.baidu.carlife.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.image.ImageBlurUtils;
import com.baidu.carlife.logic.setting.RadioSenderBase;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.carlife.util.PreferenceHelper2;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonControlPanelAdapter extends BaseAdapter {

    public static final int NO_SELECTION = -1;

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * NO_SELECTION (-1) matches no row, so nothing is drawn selected.
     */
    private int selectedPosition = NO_SELECTION;

    // 菜单项，第0项为登录项
    private String[] items;

    private RadioSenderBase redPointChecker;

    /**
     * 登录提示字符串
     */
    private String loginText;

    public PersonControlPanelAdapter(Activity activity) {
        this.activity = activity;

        String[] arr;
        if (!SkinManager.getInstance().isApplying()) {
            arr = StyleManager.getStringArray(R.array.person_ctrl_menu_item);
        } else {
            arr = StyleManager.getStringArray(R.array.person_ctrl_menu_item_no_skin);
        }

        // The array has one slot more than the resource array. Slot 0 holds loginText, which is
        // still null here, and slot i holds arr[i - 1]; a 5-entry resource gives 6 rows.
        this.items = new String[arr.length + 1];

        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                items[i] = loginText;
            } else if (i > 0) {
                items[i] = arr[i - 1];
            }
        }

        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is not refreshed here, so the new selection applies from the next getView.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    public String getItemText(int i) {
        // Row 0 reads loginText directly, so it follows setLoginText even apart from items[0].
        return i == 0 ? loginText : items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView tv = null;
        // Views are inflated fresh on every call and the passed view is ignored, so each call
        // builds and loads its own avatar view.
        if (i == 0) {
            view = inflater.inflate(R.layout.person_control_panel_item_login, viewgroup, false);
            tv = (TextView) view.findViewById(R.id.tv_person_login);

            final SimpleDraweeView portrait = (SimpleDraweeView) view.findViewById(R.id.sdv_person);
            com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
            roundingParams.setRoundAsCircle(true);
            portrait.setHierarchy(new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(AppContext.getInstance().getResources())
                    .setPlaceholderImage(SkinManager.getInstance().getDrawable2(R.drawable.com_ic_default_avatar_home)).setRoundingParams(roundingParams)
                    .build());
            // The avatar is dimmed to 40% opacity, and the label disabled, while login is not
            // available.
            portrait.setAlpha(isLoginAvailable() ? 1f : 0.4f);

            loadPortrait(portrait);

            tv.setText(loginText); // for login item

            tv.setEnabled(isLoginAvailable());
        } else {
            view = inflater.inflate(R.layout.person_control_panel_list_item, viewgroup, false);

            tv = (TextView) view.findViewById(R.id.person_control_panel_list_item_tv);
            tv.setText(getItemText(i));

            View divider = view.findViewById(R.id.control_panel_list_item_line);
            // 小红点提示
            View redPoint = view.findViewById(R.id.red_point);
            // setRedPointChecker must have been called before any row past 0 is drawn, because the
            // checker is called without a null check.
            if (redPointChecker.shouldShowRedPoint(i)) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }

            // 分割线
            if (divider != null) {
                // The last row hides its divider; layouts without a divider view are skipped.
                if (i == items.length - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        if (selectedPosition == i) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }

        return view;
    }

    public void setRedPointChecker(RadioSenderBase checker) {
        this.redPointChecker = checker;
    }

    @Override
    public boolean isEnabled(int position) {
        // Row 0 is enabled only while login is available; every other row is always enabled.
        return position == 0 ? isLoginAvailable() : true;
    }

    public boolean isLoginAvailable() {
        // Login is available unless the settings restrict it and no account is logged in.
        return !SettingsManager.getInstance().isLoginRestricted() || NaviAccountUtils.getInstance().isLogin();
    }

    public void setLoginText(String text) {
        // Stores the text, copies it into slot 0 and refreshes the list so row 0 redraws.
        this.loginText = text;
        if (items != null && items.length > 0) {
            items[0] = this.loginText;
        }

        notifyDataSetChanged();
    }

    /**
     * When logged in with a known portrait URL, the portrait is loaded blurred at 52 by 52. When
     * logged in without one, user info is fetched asynchronously: on success its portraitHttps is
     * used, and on failure the URL saved under account_portrait_url is used when it is not empty.
     * The callback keeps the view it was given, which this adapter never recycles. When logged
     * out, the portrait is given an empty URI.
     */
    private void loadPortrait(final SimpleDraweeView portrait) {
        if (portrait == null) {
            return;
        }

        if (NaviAccountUtils.getInstance().isLogin()) {
            if (NaviAccountUtils.getInstance().getPortraitUrl() != null) {
                portrait.setController(ImageBlurUtils.buildBlurController(portrait,
                        NaviAccountUtils.getInstance().getPortraitUrl(), 52, 52));
            } else {
                NaviAccountUtils.getInstance().asyncGetUserInfo(new NaviAccountUtils.AccountCallBack() {
                    @Override
                    public void onSuccess(GetUserInfoResult userResult) {
                        if (userResult != null) {
                            com.facebook.drawee.controller.AbstractDraweeController controller = ImageBlurUtils.buildBlurController(portrait,
                                    userResult.portraitHttps, 52, 52);
                            portrait.setController(controller);
                        }
                    }

                    @Override
                    public void onFail() {
                        String portraitUrl = PreferenceHelper2.getInstance().getString("account_portrait_url", "");
                        if (!TextUtils.isEmpty(portraitUrl)) {
                            com.facebook.drawee.controller.AbstractDraweeController controller = ImageBlurUtils.buildBlurController(portrait, portraitUrl, 52, 52);
                            portrait.setController(controller);
                        }
                    }
                });
            }
        } else {
            portrait.setImageURI("");
        }
    }
}
