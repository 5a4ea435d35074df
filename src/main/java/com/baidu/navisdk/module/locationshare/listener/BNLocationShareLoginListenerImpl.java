/*
 * Handles the end of a login started from the location-share flow. When login succeeds and a
 * network is available, it either tells the user they are already in a group or asks the server
 * for group info. After that query it resumes the action recorded in
 * BNLocationShareCreationView.sLoginSrcAction, which creates a group or enters one with the code
 * in sInputCode. The create and enter replies are read the same way: a "result" object holding
 * "error" and "type". On success the group is stored in GroupInfoManager, sharing is flagged on,
 * the long-link listener is registered and the content view opens. One query error leads to a
 * device-switch dialog, and confirming it replays the pending create or enter request.
 */
package com.baidu.navisdk.module.locationshare.listener;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.mapframework.api2.ComAPIManager;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.module.locationshare.network.NetworkConstants;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareCreationView;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the log tag. Everything it reads or changes lives in singletons
 * (GroupInfoManager, BNLocationShareManager, BNSettingManager) and in static fields of
 * BNLocationShareCreationView. Those static fields must already hold the pending action and code
 * when login finishes, or nothing is resumed.
 */
public class BNLocationShareLoginListenerImpl implements ILoginListener {

    /**
     * Tag used for every log line written by this listener and its anonymous callbacks.
     */
    private static final String TAG = "BNLocationShareLoginListenerImpl";

    @Override
    public void onLoginSuccess() {
        // Without a network the method returns silently: no toast is shown and the pending create
        // or enter action is dropped.
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
        //无网络不执行任何操作
        if (!isNetworkConnected) {
            return;
        }

        // The locally cached group state is checked first, so no server query is made when the
        // user is already known to be in a group.
        if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {//是否已在群组中，true：是
            //是
            //提示“您已在队伍中”
            showHasEnteredGroupTip();
            // Sharing is started only while navigation is running; outside navigation only the
            // dialog appears, and its button opens the content view.
            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                //导航中，开启位置分享
                BNLocationShareManager.getInstance().startLocationShare();
            }
        } else {
            //否
            //查询群组信息
            BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
                // The callback's errorCode is the server's result for the group query; only 0
                // means the query went through. After that, GroupInfoManager is checked again
                // because the query may have just filled it.
                @Override
                public void onQuerySuccess(int errorCode) {
                    // With code 0 and still no group, the pending action decides the request: 1
                    // replays create, 2 replays enter, and any other value does nothing.
                    if (errorCode == 0) {
                        if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                            //提示“您已在队伍中”
                            showHasEnteredGroupTip();
                            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                                //导航中，开启位置分享
                                BNLocationShareManager.getInstance().startLocationShare();
                            }
                        } else {
                            //没有队伍时
                            //继续上次的操作（创建或加入）
                            if (BNLocationShareCreationView.sLoginSrcAction == 1) {//创建队伍
                                //请求创建队伍
                                requestCreateGroup();
                            } else if (BNLocationShareCreationView.sLoginSrcAction == 2) {//加入操作
                                //请求加入队伍
                                requestAddToGroup();
                            }
                        }
                    } else if (errorCode == 2116) {
                        // For this code the pending action is not retried directly. The dialog is
                        // given 2000 for create or 2002 for enter, the same values the create and
                        // enter replies must carry as their "type", so showMultiDeviceTip knows
                        // which request to replay after the switch. Any other sLoginSrcAction
                        // shows no dialog.
                        if (BNLocationShareCreationView.sLoginSrcAction == 1) {//创建队伍
                            //提示是否切换设备
                            showMultiDeviceTip(2000);
                        } else if (BNLocationShareCreationView.sLoginSrcAction == 2) {//加入操作
                            //提示是否切换设备
                            showMultiDeviceTip(2002);
                        }
                    } else {
                        // Other codes reach the user only when logging is enabled; otherwise the
                        // failure is silent and the pending action is lost.
                        if (LogUtil.LOGGABLE) {
                            // NETWORK_ERRORS may have no text for this code, in which case the
                            // toast shows only the number, e.g. "errorCode=2105".
                            String errorInfo = NetworkConstants.NETWORK_ERRORS.get(errorCode);
                            if (!TextUtils.isEmpty(errorInfo)) {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode + ", " + errorInfo);
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode);
                            }
                        }
                    }
                }

                // A failed query is ignored: no toast, and the pending action is not retried.
                @Override
                public void onQueryFailure() {
                }
            });
        }
    }

    /**
     * Login failure is only logged; no tip is shown and the pending action stays as it was.
     */
    @Override
    public void onLoginFailure() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLoginFailure(), 登录失败");
        }
    }

    /**
     * 请求创建队伍
     */
    private void requestCreateGroup() {
        // "我" is passed to BNMapProxy.getLoginName, and whatever that returns is sent as the
        // nickname.
        String username = "我";
        String userDispName = BNMapProxy.getLoginName(username);
        //获取经纬度
        LocData myLoc = ComAPIManager.getComAPIManager().getLocationApi().getCurrentLocation();
        // Location is sent as "longitude,latitude", e.g. longitude 116.4 and latitude 39.9 give
        // "116.4,39.9".
        String locationStr = myLoc.longitude + "," + myLoc.latitude;
        //请求服务端创建队伍
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", userDispName);
        params.put("location", locationStr);
        // Every group created here gets the same fixed name; the server is not sent any
        // user-chosen name.
        params.put("group_name", "我的队伍");
        String url = "group/create/";
        // The request is asynchronous, so this method returns before any of the handling below
        // runs.
        HttpRequestManager.getInstance().performHttpRequest(url, params, new BNHttpTextResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoginSuccess, onSuccess(), statusCode = " + statusCode + ", responseString=" + responseString);
                }
                try {
                    // A reply without a "result" object makes getJSONObject throw; the catch below
                    // turns that into the generic failure toast.
                    JSONObject responseJson = new JSONObject(responseString);
                    JSONObject resultJson = responseJson.getJSONObject("result");
                    // optInt falls back to -1, so a missing or non-numeric "error" or "type" is
                    // caught by the check that follows.
                    int errorCode = resultJson.optInt("error", -1);
                    int rspType = resultJson.optInt("type", -1);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onLoginSuccess create, errorCode=" + errorCode + ", type=" + rspType);
                    }
                    // Both fields must be present. A reply carrying error 0 but no type, for
                    // example, is still treated as a failed create.
                    if (errorCode == -1 || rspType == -1) {
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                        return;
                    }

                    // Only a reply whose type is 2000 is handled as a create reply; any other type
                    // is a failure whatever its error code.
                    boolean isReturnValid = (rspType == 2000);
                    if (isReturnValid) {
                        if (errorCode == 0) {
                            // Records a user-operation statistic; the second argument is "0" for
                            // create and "1" for enter.
                            UserOPController.getInstance().add("y.1", "0", null, null);
                            // "group_info" is read from the top-level object, not from "result".
                            // If it is absent, a JSONException is thrown and the user sees the
                            // failure toast.
                            JSONObject groupInfoJson = responseJson.getJSONObject("group_info");
                            //解析和记录服务端返回的队伍相关信息
                            GroupInfoManager.getInstance().parseAndFillGroupInfo(groupInfoJson);
                            //更新个人位置共享开启状态
                            BNSettingManager.setLocationShareUsing(true);
                            // These steps run in the same order on the enter path: store the
                            // group, set the sharing flag, register the listener, start sharing if
                            // navigating, then show the view.
                            BNLocationShareManager.getInstance().registerLongLinkListener();
                            IBNLocationShareFunc func = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
                            // The second argument to showContentView is "2" outside navigation and
                            // "3" during it; the first argument is "0" in every call in this
                            // listener.
                            String source = "2";
                            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                                source = "3";
                                //导航中，开启位置分享
                                BNLocationShareManager.getInstance().startLocationShare();
                            }
                            func.showContentView("0", source);
                        } else if (errorCode == 2110) {
                            // For this code the reply does not carry group info. If the local
                            // cache already has a group, only the tip is shown; otherwise the
                            // group is fetched again first.
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "errorCode=" + 2110 + ", else if");
                            }
                            // Checked against local state only. A stale cache that reports a group
                            // skips the refresh query.
                            if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "errorCode=" + 2110 + ", else");
                                }
                                //提示“您已在队伍中”
                                showHasEnteredGroupTip();
                            } else {
                                //没有队伍时，重新拉取团队信息
                                BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
                                    @Override
                                    public void onQuerySuccess(int errorCode) {
                                        // On query success the tip is shown without checking
                                        // GroupInfoManager again, unlike the equivalent branch in
                                        // onLoginSuccess.
                                        if (errorCode == 0) {
                                            showHasEnteredGroupTip();
                                            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                                                //导航中，开启位置分享
                                                BNLocationShareManager.getInstance().startLocationShare();
                                            }
                                        } else {
                                            // As in onLoginSuccess, non-zero codes are shown only
                                            // when logging is enabled.
                                            if (LogUtil.LOGGABLE) {
                                                String errorInfo = NetworkConstants.NETWORK_ERRORS.get(errorCode);
                                                if (!TextUtils.isEmpty(errorInfo)) {
                                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode + ", " + errorInfo);
                                                } else {
                                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode);
                                                }
                                            }
                                        }
                                    }

                                    // A failed refresh query is ignored, so the user sees nothing
                                    // after this code.
                                    @Override
                                    public void onQueryFailure() {
                                    }
                                });
                            }
                        } else {
                            // Any other error code with the right type ends in the same generic
                            // create-failure toast.
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                        }
                    } else {
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                    }
                } catch (JSONException e) {
                    // This exception is logged whether or not logging is enabled, whereas
                    // showMultiDeviceTip logs it only when LOGGABLE is set.
                    LogUtil.printException(TAG + "," + "onLoginSuccess", e);
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable error) {
                // Transport-level failure: the status and body are logged, then the same generic
                // toast as a bad reply is shown.
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoginSuccess, onFailure(), statusCode = " + statusCode + ", responseString=" + responseString);
                }
                //提示“队伍创建失败”
                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
            }
        });
    }

    /**
     * 请求加入队伍
     */
    private void requestAddToGroup() {
        // The code is read when the request is made, not when login started. A replay after a
        // device switch therefore uses whatever sInputCode holds at that moment.
        String groupCode = BNLocationShareCreationView.sInputCode;
        // Pattern.matches must match the whole string, and \d matches only 0-9 by default.
        // "123456" passes, while "12345", "1234567" and "12a456" fail before any request is sent.
        if (!Pattern.matches("\\d{6}", groupCode)) {
            //口令规则错误
            //toast "口令错误，请重新输入"
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "口令错误，请重新输入");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String username = "我";
        String userDispName = BNMapProxy.getLoginName(username);
        LocData myLoc = ComAPIManager.getComAPIManager().getLocationApi().getCurrentLocation();
        // Same "longitude,latitude" layout as the create request.
        String locationStr = myLoc.longitude + "," + myLoc.latitude;
        params.put("nickname", userDispName);
        params.put("group_code", groupCode);
        params.put("location", locationStr);
        // The enter request sends the group code instead of a group name; nickname and location
        // are built as for create.
        final String url = "group/enter/";
        HttpRequestManager.getInstance().performHttpRequest(url, params, new BNHttpTextResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoginSuccess, onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
                }
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    // A missing "result" throws here and ends in the enter-failure toast.
                    JSONObject resultJson = responseJson.getJSONObject("result");
                    int errorCode = resultJson.optInt("error", -1);
                    int rspType = resultJson.optInt("type", -1);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onLoginSuccess add, errorCode=" + errorCode + ", type=" + rspType);
                    }

                    // Missing "error" or "type" defaults to -1 and is treated as a failed enter.
                    if (errorCode == -1 || rspType == -1) {
                        //提示“加入队伍失败”
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                        return;
                    }

                    // Only type 2002 is handled as an enter reply; every other type gets the
                    // generic failure toast.
                    boolean isReturnValid = (rspType == 2002);
                    if (isReturnValid) {
                        if (errorCode == 0) {
                            //加入队伍成功
                            UserOPController.getInstance().add("y.1", "1", null, null);
                            // 获取群信息
                            JSONObject groupInfoJson = responseJson.getJSONObject("group_info");
                            //解析和记录服务端返回的队伍相关信息
                            GroupInfoManager.getInstance().parseAndFillGroupInfo(groupInfoJson);
                            //更新个人位置共享开启状态
                            BNSettingManager.setLocationShareUsing(true);
                            // Same post-success sequence as create, so a change to one path
                            // usually needs the matching change in the other.
                            BNLocationShareManager.getInstance().registerLongLinkListener();
                            IBNLocationShareFunc func = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
                            // "2" or "3" follows the navigation state, exactly as in
                            // requestCreateGroup.
                            String source = "2";
                            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                                source = "3";
                                //导航中，开启位置分享
                                BNLocationShareManager.getInstance().startLocationShare();
                            }
                            func.showContentView("0", source);
                        } else if (errorCode == 2102) {
                            //团队已满，提示“人数已满”
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍成员已满");
                        } else if (errorCode == 2103) {
                            //口令错误，提示“口令错误”
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "口令错误，请重新输入");
                        } else if (errorCode == 2110) {
                            //查询群信息
                            if (!GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                                // Here the refresh runs only when the cache has no group. This is
                                // the same decision as the create path, written with the test the
                                // other way round.
                                BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
                                    @Override
                                    public void onQuerySuccess(int errorCode) {
                                        // As on the create path, a successful query shows the tip
                                        // and starts sharing during navigation without re-reading
                                        // the cache.
                                        if (errorCode == 0) {
                                            showHasEnteredGroupTip();
                                            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                                                //导航中，开启位置分享
                                                BNLocationShareManager.getInstance().startLocationShare();
                                            }
                                        } else {
                                            // Failure codes surface only when logging is enabled.
                                            if (LogUtil.LOGGABLE) {
                                                String errorInfo = NetworkConstants.NETWORK_ERRORS.get(errorCode);
                                                if (!TextUtils.isEmpty(errorInfo)) {
                                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode + ", " + errorInfo);
                                                } else {
                                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode" + "=" + errorCode);
                                                }
                                            }
                                        }
                                    }

                                    // A failed refresh query leaves the user without feedback.
                                    @Override
                                    public void onQueryFailure() {
                                    }
                                });
                            } else {
                                //提示“您已在队伍中”
                                showHasEnteredGroupTip();
                            }
                        } else {
                            // Any other error code with type 2002 ends in the generic
                            // enter-failure toast.
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                        }
                    } else {
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                    }
                } catch (JSONException e) {
                    // Unlike the create path, this log label puts a space after the comma; the
                    // exception is logged unconditionally.
                    LogUtil.printException(TAG + ", " + "onLoginSuccess", e);
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable error) {
                // Network failure: logged when enabled, then the enter-failure toast is shown.
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoginSuccess, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
                }
                //提示“队伍加入失败”
                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
            }
        });
    }

    /**
     * 显示已经进入队伍的提示框
     */
    private void showHasEnteredGroupTip() {
        // Fetched before the dialog is built and captured by the click listener below.
        final IBNLocationShareFunc locationShareFunc = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        //关闭已显示的对话框
        BNLocationShareViewManager.hideCurrentDialog();

        // The dialog is attached to the outer activity held by BNContextManager.
        final BNDialog joinedTipDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        final String enterGroupStr = "进入队伍";
        SpannableString enterGroupSpannableString = new SpannableString(enterGroupStr);
        // The button text is coloured blue; the span covers the whole string, from 0 to its
        // length.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3385ff"));
        enterGroupSpannableString.setSpan(colorSpan, 0, enterGroupStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Not cancelable, so the dialog closes only through its single button.
        joinedTipDialog.setCancelable(false);
        joinedTipDialog.setContentMessage("您已在队伍中").
                setFirstBtnText(enterGroupSpannableString).setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                // The dialog is dismissed first. Navigation state and group membership are then
                // read at click time, because either may change while the dialog is open.
                joinedTipDialog.dismiss();
                BNProNaviView proNaviView = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                String source = "2";
                if (proNaviView.isNaviBegin()) {
                    source = "3";
                }
                // If the group has been left since the dialog appeared, a toast is shown instead
                // of the content view.
                if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                    locationShareFunc.showContentView("0", source);
                } else {
                    //toast提示“用户未加入队伍”
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "您已不在队伍中");
                }
            }
        }).show();
        // Registered after show so that the next hideCurrentDialog call, at the start of either
        // dialog method, closes it.
        BNLocationShareViewManager.setCurrentDialog(joinedTipDialog);
    }

    /**
     * 显示多设备服务提示
     */
    private void showMultiDeviceTip(final int srcType) {
        // Closes any dialog this flow opened earlier, so only one is ever registered at a time.
        BNLocationShareViewManager.hideCurrentDialog();
        final BNDialog multiDeviceDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        String btnStr = "是";
        final SpannableString spannableString = new SpannableString(btnStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3385ff"));
        spannableString.setSpan(colorSpan, 0, btnStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Not cancelable. "否" only dismisses, leaving the pending action unperformed; the blue "是"
        // sends the device-switch request.
        multiDeviceDialog.setCancelable(false);
        multiDeviceDialog.setContentMessage("是否切换设备").setFirstBtnText("否").setSecondBtnText(spannableString).
                setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        // Declining discards the pending create or enter action.
                        multiDeviceDialog.dismiss();
                    }
                }).setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                multiDeviceDialog.dismiss();
                // The device-switch request carries no parameters; its reply uses the same
                // "result" layout as create and enter.
                HttpRequestManager.getInstance().performHttpRequest("user/changedevice/", null, new BNHttpTextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "showMultiDeviceTip(), onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
                        }
                        try {
                            JSONObject responseJson = new JSONObject(responseString);
                            JSONObject resultJson = responseJson.getJSONObject("result");
                            // -1 again marks a missing field, which is reported by the toast
                            // below.
                            int errorCode = resultJson.optInt("error", -1);
                            int rspType = resultJson.optInt("type", -1);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "showMultiDeviceTip(), errorCode=" + errorCode + ", type=" + rspType);
                            }
                            if (errorCode == -1 || rspType == -1) {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                                return;
                            }
                            // The switch counts as done only with type 3002 and error 0. In that
                            // case srcType decides which request is replayed: 2000 runs create,
                            // 2002 runs enter, and any other value does nothing.
                            if (rspType == 3002) {
                                if (errorCode == 0) {
                                    //切换设备成功
                                    //之后继续执行用户的操作
                                    if (srcType == 2000) {
                                        //请求创建队伍
                                        requestCreateGroup();
                                    } else if (srcType == 2002) {
                                        //请求加入队伍
                                        requestAddToGroup();
                                    }
                                } else {
                                    // Non-zero error with the right type: the switch failed and
                                    // the pending action is not replayed.
                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                                }
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                            }
                        } catch (JSONException e) {
                            // Here the exception is logged only when logging is enabled, but the
                            // toast is shown either way.
                            if (LogUtil.LOGGABLE) {
                                LogUtil.printException(TAG + ", " + "showMultiDeviceTip()", e);
                            }
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable error) {
                        // Network failure of the switch request: logged when enabled, then the
                        // switch-failure toast.
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "showMultiDeviceTip, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
                        }
                        //提示切换设备失败
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                    }
                });
            }
        }).show();
        // Registered so the next dialog opened by this flow hides this one first.
        BNLocationShareViewManager.setCurrentDialog(multiDeviceDialog);
    }
}
