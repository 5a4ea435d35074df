/*
 * Home-page info card that shows weather, temperature, PM2.5 level, date, city, an avatar and two
 * voice-tip bubbles. City, date, avatar and tips are filled once when the view is created; weather
 * arrives later through setWeather. The avatar has two sources. With the SDK connected, it comes
 * from a vehicle-logo request keyed by the current vehicle channel, and the URL is cached per
 * channel. Otherwise it is the logged-in user's portrait, taken from the account, the network or a
 * stored preference. Every image load goes through showAvatar, which falls back to a default
 * drawable, and tapping a tip sends its text to CodriverAdapter as a query.
 */
package com.baidu.carlife.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.carlife.model.VehicleLogoModel;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.VehicleLogoRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.carlife.view.CircularImageView;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.sapi2.result.GetUserInfoResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeInfoFragment extends ContentFragment implements View.OnClickListener {

    private TextView mWeatherText;
    private TextView mTempText;
    private TextView dateText;
    private TextView cityText;
    private TextView voiceTip1Text;
    private TextView voiceTip2Text;
    private CircularImageView avatarView;
    private String cityName;
    private VehicleLogoRequest vehicleLogoRequest;
    /**
     * Together with mVehicleChannel, forms a one-entry cache: this URL is valid only for the
     * channel stored there.
     */
    private String vehicleLogoUrl;
    private String mVehicleChannel;
    /**
     * Handles the vehicle-logo answer. The logo is shown and cached only if the request's channel
     * still equals the current global channel, so an answer for a previous vehicle falls through
     * to the default avatar.
     */
    private BaseJsonRequest.NetWorkResponseListener responseListener = new BaseJsonRequest.NetWorkResponseListener() {
        @Override
        public void onNetWorkResponse(int resultCode) {
            if (!isAdded()) {
                return;
            }
            if (vehicleLogoRequest != null && vehicleLogoRequest.getVehicleLogoModel() != null) {
                VehicleLogoModel vehicleLogoModel = vehicleLogoRequest.getVehicleLogoModel();
                String vehicleChannel = vehicleLogoRequest.getVehicleChannel();
                if (CommonParams.vehicleChannel.getVehicleChannel().equals(vehicleChannel)) {
                    vehicleLogoUrl = vehicleLogoModel.url;
                    showAvatar(vehicleLogoModel.url);
                    return;
                }
            }

            showAvatar(null);
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.home_info_fragment, null);
        mWeatherText = (TextView) mContentView.findViewById(R.id.home_weather);
        mTempText = (TextView) mContentView.findViewById(R.id.home_weather_tem);
        cityText = (TextView) mContentView.findViewById(R.id.loaction_city);
        dateText = (TextView) mContentView.findViewById(R.id.home_date);
        avatarView = (CircularImageView) mContentView.findViewById(R.id.persion_ic);
        avatarView.setOnClickListener(this);
        voiceTip1Text = (TextView) mContentView.findViewById(R.id.voicetips1);
        voiceTip1Text.setOnClickListener(this);
        voiceTip2Text = (TextView) mContentView.findViewById(R.id.voicetips2);
        voiceTip2Text.setOnClickListener(this);
        // Runs only after every view is looked up, because it writes into the city, date, avatar
        // and tip views.
        onInit();
        return mContentView;
    }

    @Override
    protected void onInitView() {
    }

    protected void onInit() {
        cityName = GeoLocateModel.getInstance().getCurCityName();
        // A missing or empty city name is replaced by a fixed placeholder text.
        if (cityName == null || cityName.equals("")) {
            cityName = "未知";
        }
        cityText.setText(cityName);
        updateDate();
        loadAvatar();
        setVoiceTips();

    }

    @Override
    protected void onUpdateStyle(boolean isDarkUi) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    public void setWeather(String tempStr, String weatherStr, int pm25) {
        LogUtil2.debug("Framework", "temperature = " + tempStr + ", state = " + weatherStr);
        // Nothing is shown before the view exists, when either string is empty, or when the
        // temperature has one character or fewer. For example, "5" is dropped while "5°" passes.
        if (mContentView == null || TextUtils.isEmpty(tempStr) || TextUtils.isEmpty(weatherStr) || tempStr.length() <= 1) {
            return;
        }

        weatherStr = weatherStr.trim();
        // Checked again after trimming, since a string of only spaces passes the earlier TextUtils
        // test.
        if (!AppInfo.isEmpty(weatherStr)) {
            mWeatherText.setText(weatherStr);
        }
        tempStr = tempStr.trim();
        if (!AppInfo.isEmpty(tempStr)) {
            mTempText.setText(tempStr);
        }
        updateAirQuality(pm25);
    }

    private void updateDate() {
        // Month and day with fixed separators, followed by the full weekday name in the default
        // locale. Called only from onInit, so the date shown is the one at view creation.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日" + " " + "EEEE");
        Date date = new Date();
        dateText.setText(dateFormat.format(date));
    }

    /**
     * Maps a PM2.5 value to one of six labels, with upper bounds 35, 75, 115, 150 and 250 and an
     * open band above 250. For example, 80 lands in the third band (over 75, at most 115). Zero or
     * a negative value hides the view, and its text is then set to null.
     */
    private void updateAirQuality(int quality) {
        TextView pmText = (TextView) mContentView.findViewById(R.id.home_weather_pm);
        if (pmText == null) {
            return;
        }
        String levelText = null;
        // Made visible first, so an in-range value re-shows a view hidden by an earlier zero
        // reading.
        pmText.setVisibility(View.VISIBLE);
        if (quality > 0 && quality <= 35) {
            levelText = "优";
        } else if (quality > 35 && quality <= 75) {
            levelText = "良";
        } else if (quality > 75 && quality <= 115) {
            levelText = "轻度污染";
        } else if (quality > 115 && quality <= 150) {
            levelText = "中度污染";
        } else if (quality > 150 && quality <= 250) {
            levelText = "重度污染";
        } else if (quality > 250) {
            levelText = "严重污染";
        } else {
            pmText.setVisibility(View.GONE);
        }
        pmText.setText(levelText);
    }

    private void setVoiceTips() {
        // The quote marks are part of the text, so they are also sent with the query when the tip
        // is tapped.
        String tips1 = "\"长城有多长\"";
        String tips2 = "\"讲个笑话\"";
        voiceTip1Text.setText(tips1);
        voiceTip2Text.setText(tips2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.persion_ic:
                onAvatarClicked();
                break;
            case R.id.voicetips1:
                // Sends the tip's current text. After refreshBubbleData has run, this is an empty
                // string.
                CodriverAdapter.getInstance().sendQuery(voiceTip1Text.getText().toString());
                break;
            case R.id.voicetips2:
                CodriverAdapter.getInstance().sendQuery(voiceTip2Text.getText().toString());
                break;
            default:

                break;
        }
    }

    private void onAvatarClicked() {
        showFragment(593, null);
        StatisticManager.onEvent("HOME_MINE_0001", "点击我的-登录小人按键的用户数");
        if(CustomManager.getInstance().isEnabled()) {
            return;
        }
    }

    //清空语音提示气泡
    public void refreshBubbleData() {
        // Needs the views from onCreateContentView; calling this before then would hit null
        // fields.
        voiceTip1Text.setText("");
        voiceTip2Text.setText("");
    }

    private void toLoginWebView() {
        // After a successful login the avatar is reloaded through updataUserImage; a failed login
        // leaves it unchanged.
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
            @Override
            public void onLogResult(boolean isLogin) {
                if (isLogin) {

                    updataUserImage();
                }
            }
        });

    }

    //更新头像
    public void updataUserImage() {
        // Picks the source by SDK connection: connected shows the vehicle logo, otherwise the
        // account portrait.
        if (GaldeRaSdk.getInstance().isConnected()) {
            loadVehicleLogo();
        } else {
            loadAvatar();
        }
    }

    private void loadAvatar() {
        if (NaviAccountUtils.getInstance().isLogin()) {
            LogUtil2.debug("weather_p", "updateProtrait");
            String netProtrait = NaviAccountUtils.getInstance().getPortraitUrl();
            // Lookup order: the account's portrait URL, then an async user-info request, then on
            // failure the stored "account_portrait_url" preference. If that is empty too, the
            // avatar is left as it was.
            if (NaviAccountUtils.getInstance().getPortraitUrl() != null) {//本地直接获取
                showAvatar(netProtrait);
            } else {//本地取不到数据，发起网络请求
                NaviAccountUtils.getInstance().asyncGetUserInfo(new NaviAccountUtils.AccountCallBack() {
                    @Override
                    public void onSuccess(GetUserInfoResult userInfo) {
                        LogUtil2.debug("weather_p", "asyncGetUserInfo onSuccess");
                        if (userInfo != null) {//网络请求成功后，更新头像
                            showAvatar(userInfo.portraitHttps);
                        }
                    }

                    @Override
                    public void onFail() {//网络请求失败，使用用户本地共享信息载入头像
                        String protrait = PreferenceUtil2.getInstance().getString("account_portrait_url","");
                        LogUtil2.debug("weather_p", "asyncGetUserInfo onFail:"+protrait);
                        if (!TextUtils.isEmpty(protrait)) {
                            showAvatar(protrait);
                        }
                    }
                });
            }
        } else {
            //未登录，头像显示默认
            if (avatarView != null) {
                LogUtil2.debug("weather_p", "unlogin");
                showAvatar(null);
            }
        }
    }

    //载入车标头像
    private void loadVehicleLogo() {
        // The normal channel has no logo and shows the default avatar.
        switch (CommonParams.vehicleChannel) {
            case VEHICLE_CHANNEL_NORMAL:
                showAvatar(null);
                break;
            default:
                //车辆切换，图片切换
                if (CommonParams.vehicleChannel.getVehicleChannel().equals(mVehicleChannel) && vehicleLogoUrl != null) {
                    showAvatar(vehicleLogoUrl);
                } else {
                    mVehicleChannel = CommonParams.vehicleChannel.getVehicleChannel();
                    vehicleLogoUrl = null;
                    vehicleLogoRequest = new VehicleLogoRequest();
                    vehicleLogoRequest.registerResponseListener(responseListener);
                    vehicleLogoRequest.setVehicleChannel(mVehicleChannel);
                    vehicleLogoRequest.toGetRequest();
                }
                break;
        }
    }

    private void showAvatar(String url) {
        // Skipped once the fragment is detached, because the load needs the fragment's context and
        // avatar view.
        if (!isAdded()) {
            return;
        }
        if (url == null) {
            // A null URL means "show the default avatar". Callers pass null for logged-out users,
            // the normal channel and stale logo answers.
            GlideImgManager.loadObjectSimple(getContext(), Integer.valueOf(R.drawable.com_ic_default_avatar_home), avatarView);
        } else {
            GlideImgManager.loadObjectWithSize(getContext(),url,0,R.drawable.com_ic_default_avatar_home,avatarView);
        }
    }

    /**
     * Returns null until onCreateContentView has run.
     */
    public View getRootView() {
        return mContentView;
    }

}
