/*
 * Runs the location-share screen where a user creates a team or joins one with a six-digit code
 * typed on a custom digit keyboard. Both requests check login and network first, then post to the
 * server. They read a JSON "result" object with "error" and "type", and on success they fill the
 * group info, turn sharing on and ask the weakly held view manager to switch pages. Server replies
 * that say the user is already in a group or must switch devices open dialogs; the device-switch
 * dialog replays the original request. show and hide save and restore the window's soft-input mode
 * and may auto-join from a code found on the clipboard.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;
import com.baidu.navisdk.module.locationshare.impl.BNLocationChangeManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.listener.IQueryFinishCallback;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建/加入 队伍View界面
 */
public class BNLocationShareCreationView {
  private static final String TAG = "BNLocationShareCreationView";
  private View mContentView;
  private ViewGroup mViewContainer;
  private View mCreationContent;
  private View mCreationIv;
  private Button mCreationTeamBtn;
  private EditText mInputCodeEt;
  private TextView mUsageRuleTv;
  private CustomDigitKeyBoardView mCustomKeyBoard;
  /**
   * Slide animators for the content block. Each keyboard method checks the other's animator so a
   * show and a hide never run at the same time.
   */
  private ObjectAnimator mShowAnimator;
  private ObjectAnimator mHideAnimator;
  /**
   * Held weakly so this view does not keep its manager alive. Every use checks get() for null and
   * skips the step if the manager is gone.
   */
  private WeakReference<BNLocationShareViewManager> mViewManager;
  /**
   * Soft-input mode saved by show() before it forces ALWAYS_HIDDEN, so hide() can put the window
   * back the way it was.
   */
  private int mPreviousSoftInputMode;
  //表示触发登录的来源操作, 1=创建队伍, 2加入队伍
  public static int sLoginSrcAction = 0;
  //表示当前的输入框输入的队伍口令
  public static String sInputCode = null;

  /**
   * Inflates the layout into the given container, then finds the sub-views and wires the
   * listeners. initSubView must run before initListener, because the listeners are attached to the
   * views it finds.
   */
  public BNLocationShareCreationView(Context context, View parentView, BNLocationShareViewManager viewManager) {
    mViewManager = new WeakReference<>(viewManager);
    mViewContainer = parentView.findViewById(R.id.location_share_group_creation_container);
    mContentView = JarUtils.inflate(context, R.layout.nsdk_layout_location_share_group_creation, null);
    if (mContentView != null) {
      mViewContainer.addView(mContentView);
      initSubView(context);
      initListener();
      //重置变量状态
      sLoginSrcAction = 0;
      sInputCode = null;
    } else {
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG, "BNLocationShareCreationView, mContentView=null");
      }
    }
  }

  private BNCommonTitleBar mTitleBar;
  private View mTitleBarDivider;
  /**
   * Looks up the widgets in the inflated layout and connects the custom keyboard's key callbacks
   * to the input field. It also turns off the system keyboard for that field, so only the digit
   * keyboard is used to type.
   */
  private void initSubView(Context context) {
    mTitleBar = mContentView.findViewById(R.id.location_share_title_bar);
    mTitleBarDivider = mContentView.findViewById(R.id.title_bar_divide_line);
    mCreationContent = mContentView.findViewById(R.id.location_share_creation_content);
    mCreationIv = mContentView.findViewById(R.id.location_share_creation_iv);
    mCreationTeamBtn = mContentView.findViewById(R.id.location_share_creation_btn);
    mInputCodeEt = mContentView.findViewById(R.id.location_share_creation_et);
    mUsageRuleTv = mContentView.findViewById(R.id.location_share_usage_rule);

    mCustomKeyBoard = mContentView.findViewById(R.id.location_share_creation_custom_keyboard);
    // Digit, delete and done presses from the custom keyboard are routed to the inner listener,
    // which edits mInputCodeEt directly.
    mCustomKeyBoard.setKeyPressedListener(new CustomKeyBoardPressedListener());

    // Must run after mInputCodeEt is assigned above, since it works on that field.
    hideSystemSoftKeyboard(context); //隐藏系统输入法

    if (mTitleBarDivider != null) {
      mTitleBarDivider.setVisibility(View.GONE); // 隐藏标题栏分隔线
    }
  }

  /**
   * Wires the back button, the create button, taps outside the field, the field's click,
   * long-press, text and focus events, and the usage-rule link.
   */
  private void initListener() {
    //标题栏返回按钮监听
    mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Ignores a second tap that comes too soon after the first, so one gesture cannot start
        // two back actions.
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
          return;
        }

        if (mViewManager.get() != null) {
          mViewManager.get().onLeftBackPressed(view);
        }
      }
    });
    //创建队伍按钮点击监听
    mCreationTeamBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
          return;
        }

        // Collapses the keyboard first, so the layout is back at rest before any login dialog,
        // toast or page switch appears.
        hideCustomKeyBoard();
        requestCreateGroup();
      }
    });
    //整个内容区域点击监听
    mContentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A tap anywhere on the content collapses the keyboard. hideCustomKeyBoard returns early
        // if the keyboard is already collapsed.
        hideCustomKeyBoard();
      }
    });
    //输入框点击监听
    mInputCodeEt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showCustomKeyBoard();
      }
    });
    //输入框长按监听
    mInputCodeEt.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Filters paste on long-press. Returning true consumes the event and blocks the system's
        // default long-press handling; returning false lets it go ahead. Only clipboard text that
        // yields a six-digit code gets through.
        ClipboardManager cm = (ClipboardManager) BNContextManager.getInstance().getOuterActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm.hasPrimaryClip()) {
          ClipData clipData = cm.getPrimaryClip();
          ClipData.Item clipDataItem = clipData.getItemAt(0);
          CharSequence content = clipDataItem.getText();
          if (TextUtils.isEmpty(content)) {
            return true;
          }
          String strContent = content.toString();
          // Longer text counts only if it has the fixed marker phrase and a run of six digits. For
          // example, marker text holding "…123456…" is cut to "123456", which is then written back
          // to the clipboard.
          if (strContent.length() > 6) {
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(strContent);
            if (strContent.contains("百度地图组队出行") && matcher.find()) {
              String s = matcher.group();
              ClipData clip = ClipData.newPlainText(null, s);
              cm.setPrimaryClip(clip);
              // The clipboard now holds just the code, so the default long-press handling is
              // allowed and can paste those six digits.
              return false;
            }
          } else if (strContent.length() == 6) {
            // Text that is exactly six characters passes only if all six are digits. "123456"
            // returns false and is allowed; "12a456" returns true and is blocked.
            Pattern pattern = Pattern.compile("[0-9]{6}");
            Matcher matcher = pattern.matcher(strContent);
            return !matcher.matches();
          }
        }
        // Reached with an empty clipboard, or with text over six characters that lacks the marker
        // or a six-digit run. The event is consumed.
        return true;
      }
    });
    //输入框内容状态监听
    mInputCodeEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Keeps the done key enabled only while the trimmed text is exactly six characters. Empty
        // or null text disables it.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
          String strContent = s.toString().trim();
          // For example, typing the sixth digit into "12345" gives a length of 6 and enables done;
          // deleting one digit or adding a seventh disables it again.
          if (strContent.length() == 6) {//小于6个字符时 软键盘完成键置灰
            boolean oldState = mCustomKeyBoard.getDoneKeyState();
            mCustomKeyBoard.setDoneKeyState(true);
            // Redraws only when the state actually flips, so unchanged keystrokes do not repaint
            // the keyboard.
            if (!oldState) {
              mCustomKeyBoard.invalidate();
            }
          } else {
            boolean oldState = mCustomKeyBoard.getDoneKeyState();
            mCustomKeyBoard.setDoneKeyState(false);
            if (oldState) {
              mCustomKeyBoard.invalidate();
            }
          }
        } else {
          boolean oldState = mCustomKeyBoard.getDoneKeyState();
          mCustomKeyBoard.setDoneKeyState(false);
          if (oldState) {
            mCustomKeyBoard.invalidate();
          }
        }
      }
    });
    //输入框获取焦点监听
    mInputCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus opens the digit keyboard. Collapsing clears focus, so the next focus gain
        // opens it again.
        if (hasFocus) {
          showCustomKeyBoard();
        }
      }
    });
    //用户规则link点击监听
    mUsageRuleTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Drops focus before leaving, so the focus listener cannot reopen the digit keyboard over
        // the next page.
        mInputCodeEt.clearFocus();
        if (mViewManager == null || mViewManager.get() == null) {
          return;
        }

        mViewManager.get().hideSoftInputBoard();//隐藏软键盘
        // Switches from view "0" (this screen) to view "1".
        mViewManager.get().showContentView("0", "1");
      }
    });
  }

  /**
   * 提交创建队伍请求
   */
  private void requestCreateGroup() {
    // Creates a team. If the user is not logged in, it shows a login prompt and records action 1.
    // If the network is down, it shows a toast. Otherwise it posts nickname, "lng,lat" location
    // and a fixed group name to "group/create/" and branches on the returned error code.
    boolean hasLogin = BNMapProxy.userIsLogin();
    if (!hasLogin) {
      //未登录, 提示
      SpannableString colorLogin = new SpannableString("登录");
      colorLogin.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "登录".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      // Dismisses any dialog already shown through the manager, so only one dialog is up at a
      // time.
      BNLocationShareViewManager.hideCurrentDialog();
      final BNDialog loginDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
      // Not cancelable, so the dialog can only be closed with one of its two buttons.
      loginDialog.setCancelable(false);
      loginDialog.setContentMessage("您需要登录以创建或者加入队伍")
              .setContentCenter()
              .setFirstBtnText("取消")
              .setSecondBtnText(colorLogin)
              .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                  loginDialog.dismiss();
                }
              })
              .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                  loginDialog.dismiss();
                  // The login button closes the dialog and calls jumpPage with page 12.
                  BNMapProxy.jumpPage(12, null);
                }
              })
              .show();
      // Registered as the current dialog, so the next hideCurrentDialog call can dismiss it.
      BNLocationShareViewManager.setCurrentDialog(loginDialog);

      //记录触发登录的操作
      sLoginSrcAction = 1;
      return;
    }

    // Checked after login, so a logged-out user sees the login prompt even while offline.
    boolean isNetworkAvail = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
    if (!isNetworkAvail) {
      TipTool.onCreateToastDialog(mCreationTeamBtn.getContext(), "网络异常，请稍后重试");
      return;
    }

    // The nickname comes from BNMapProxy.getLoginName, with "我" passed as its argument.
    String userName = BNMapProxy.getLoginName("我");
    LocData locData = BNLocationChangeManager.getInstance().getCurLocation();
    // Longitude comes first. For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
    String currLoc = locData.longitude + "," + locData.latitude;
    HashMap<String, String> params = new HashMap<>();
    params.put("nickname", userName);
    params.put("location", currLoc);
    params.put("group_name", "我的队伍");
    // The response handlers below run later and may show toasts or dialogs after the user has
    // moved on.
    HttpRequestManager.getInstance().performHttpRequest("group/create/",
            params, new BNHttpTextResponseHandler(){
              @Override
              public void onSuccess(int statusCode, String responseString) {
                if (LogUtil.LOGGABLE) {
                  LogUtil.e(TAG, "onSuccess(), statusCode = " + statusCode + ", responseString=" + responseString);
                }
                try {
                  JSONObject jsonObject = new JSONObject(responseString);
                  JSONObject jsonResult = jsonObject.getJSONObject("result");
                  // optInt yields -1 for a missing or non-numeric field, so -1 stands for "absent"
                  // in the check that follows.
                  int errorCode = jsonResult.optInt("error", -1);
                  int type = jsonResult.optInt("type", -1);
                  if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "requestCreateGroup(), errorCode=" + errorCode + ", type=" + type);
                  }

                  // If either field is missing, the request fails without looking at the other
                  // field.
                  if (-1 == errorCode || -1 == type) {
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                    return;
                  }

                  // 2000 is the type this request expects back. Any other type is treated as a
                  // failure.
                  if (type == 2000) {
                    //创建队伍请求errorCode解析
                    if (errorCode == 0) {
                      UserOPController.getInstance().add("y.1", "0", null, null);

                      //创建成功的json透出, 需要解析出组队信息
                      JSONObject groupJsonObject = jsonObject.getJSONObject("group_info");
                      // The usage statistic has already been recorded here. If "group_info" is
                      // missing, getJSONObject throws and the catch shows the failure toast, so
                      // sharing is not enabled.
                      GroupInfoManager.getInstance().parseAndFillGroupInfo(groupJsonObject);
                      //标记正在使用位置共享
                      BNSettingManager.setLocationShareUsing(true);

                      //注册长连接监听
                      BNLocationShareManager.getInstance().registerLongLinkListener();

                      if (mViewManager.get() != null) {
                        BNProNaviView proNavi = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                        // Page "2" is the default. If navigation has begun, location sharing
                        // starts and page "3" is used instead.
                        String nextViewId = "2";
                        if (proNavi.isNaviBegin()) {
                          //导航中开启位置共享
                          BNLocationShareManager.getInstance().startLocationShare();
                          nextViewId = "3";
                        }
                        mViewManager.get().showContentView("0", nextViewId);
                      }
                    } else if (errorCode == 2110) {
                      //用户已经创建或者加入过队伍
                      if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "errorCode=2110, else if");
                      }
                      // Error 2110 means the user is already in a group. If group info is held
                      // locally, the tip is shown at once; otherwise the group is queried first
                      // and the tip is shown only if the query succeeds.
                      if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                        if (LogUtil.LOGGABLE) {
                          LogUtil.e(TAG, "errorCode=2110, else");
                        }
                        //提示已在队伍中
                        showHasEnteredGroupTip();
                      } else {
                        //查询用户队伍逻辑
                        BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
                          @Override
                          public void onQuerySuccess(int errorCode) {
                            // A query succeeding only tells us the group exists. Sharing starts
                            // here only when navigation has begun.
                            if (errorCode == 0) {
                              //查询成功
                              showHasEnteredGroupTip();

                              BNProNaviView proNavi = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                              if (proNavi.isNaviBegin()) {
                                //导航中开启定位分享
                                BNLocationShareManager.getInstance().startLocationShare();
                              }
                            } else {
                              //查询失败, 提示用户创建失败
                              TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                            }
                          }

                          @Override
                          public void onQueryFailure() {
                            //查询失败, 提示用户创建失败
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                          }
                        });
                      }
                    } else if (errorCode == 2116) {
                      //需要切换设备
                      showMultiDeviceTip(2000);
                    } else {
                      //其他错误码, 提示用户创建失败
                      TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                    }

                  } else {
                    //type 错误, 提示用户创建失败
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                  }
                } catch (JSONException e) {
                  // Any JSON parse error, including a missing "result" or "group_info", ends in
                  // the same failure toast.
                  LogUtil.printException(TAG + ",performHttpRequest", e);
                  //json解析异常, 提示用户创建失败
                  TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
                }
              }

              @Override
              public void onFailure(int statusCode, String responseString, Throwable error) {
                if (LogUtil.LOGGABLE) {
                  LogUtil.e(TAG, "onFailure(), statusCode = " + statusCode + ", responseString=" + responseString);
                }

                //HTTP 请求错误, 提示用户创建失败
                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "创建队伍失败，请重试");
              }
            });
  }

  /**
   * 提交加入队伍请求
   * @param groupCode 组队口令
   */
  private void requestAddToGroup(final String groupCode) {
    // Joins a team with the given code, in the same order as requestCreateGroup: login, then
    // network, then a post to "group/enter/". If login is needed, it records action 2 and the
    // trimmed code before the login page opens.
    boolean hasLogin = BNMapProxy.userIsLogin();
    if (!hasLogin) {
      //未登录, 提示
      SpannableString colorLogin = new SpannableString("登录");
      colorLogin.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "登录".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      BNLocationShareViewManager.hideCurrentDialog();
      final BNDialog loginDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
      loginDialog.setCancelable(false);
      loginDialog.setContentMessage("您需要登录以创建或者加入队伍")
              .setContentCenter()
              .setFirstBtnText("取消")
              .setSecondBtnText(colorLogin)
              .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                  loginDialog.dismiss();
                }
              })
              .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                  loginDialog.dismiss();
                  BNMapProxy.jumpPage(12, null);
                }
              })
              .show();
      BNLocationShareViewManager.setCurrentDialog(loginDialog);

      //记录触发登录的操作及输入的口令
      sLoginSrcAction = 2;
      // The code is trimmed and kept statically, so it survives the trip to the login page.
      sInputCode = mInputCodeEt.getText().toString().trim();
      return;
    }

    boolean isNetworkAvail = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
    if (!isNetworkAvail) {
      TipTool.onCreateToastDialog(mInputCodeEt.getContext(), "网络异常，请稍后重试");
      return;
    }
    // Same fields as the create request, plus "group_code". The location is again
    // "longitude,latitude".
    final HashMap<String, String> params = new HashMap<>();
    String userName = BNMapProxy.getLoginName("我");
    LocData locData = BNLocationChangeManager.getInstance().getCurLocation();
    String currLoc = locData.longitude + "," + locData.latitude;
    params.put("nickname", userName);
    params.put("group_code", groupCode);
    params.put("location", currLoc);
    HttpRequestManager.getInstance().performHttpRequest("group/enter/", params, new BNHttpTextResponseHandler() {
      @Override
      public void onSuccess(int statusCode, String responseString) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG, "enterGroup, onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
        }

        try {
          //解析responseString
          JSONObject jsonObject = new JSONObject(responseString);
          JSONObject jsonResult = jsonObject.getJSONObject("result");
          int errorCode = jsonResult.optInt("error", -1);
          int type = jsonResult.optInt("type", -1);
          if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestAddToGroup(), errorCode=" + errorCode + ", type=" + type);
          }

          if (-1 == errorCode || -1 == type) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
            return;
          }

          // 2002 is the type expected from a join. Besides the error codes shared with create, it
          // handles 2102 (team full) and 2103 (wrong code).
          if (type == 2002) {
            //加入队伍请求
            if (errorCode == 0) { //请求成功, 加入队伍成功
              UserOPController.getInstance().add("y.1", "1", null, null);

              //解析请求成功的情况下group_info字段, 透出组队信息
              JSONObject groupJsonObject = jsonObject.getJSONObject("group_info");
              // Parsed before sharing is marked as in use. A missing "group_info" throws before
              // any state changes after the statistic.
              GroupInfoManager.getInstance().parseAndFillGroupInfo(groupJsonObject);

              //标记正在使用位置共享
              BNSettingManager.setLocationShareUsing(true);

              //注册长连接监听
              BNLocationShareManager.getInstance().registerLongLinkListener();

              if (mViewManager.get() != null) {
                //按照界面当前的状态, 跳转下个页面
                BNProNaviView proNavi = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                String nextViewId = "2";
                if (proNavi.isNaviBegin()) {
                  BNLocationShareManager.getInstance().startLocationShare();
                  nextViewId = "3";
                  //导航中时, 显示其他组员头像
                  ArrayList<Member> members = GroupInfoManager.getInstance().getGroupMembers();
                  // While navigating, head icons are shown for every member except the current
                  // user. An empty or null member list is skipped.
                  if (members != null && members.size() > 0) {
                    for (Member member : members) {
                      // isSelf compares each member's user id, so the user's own icon is left out.
                      if (!GroupInfoManager.isSelf(member.getUserId())) {
                        BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(), member);
                      }
                    }
                  }
                }

                // Runs whether or not navigation has begun; only nextViewId differs.
                mViewManager.get().showContentView("0", nextViewId);
              }
            } else if (errorCode == 2110) {
              //用户已经创建或者加入过队伍
              if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                //提示已在队伍中
                showHasEnteredGroupTip();
              } else {
                //查询用户队伍逻辑
                BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
                  @Override
                  public void onQuerySuccess(int errorCode) {
                    if (errorCode == 0) {
                      //查询成功
                      showHasEnteredGroupTip();

                      BNProNaviView proNavi = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                      if (proNavi.isNaviBegin()) {
                        //导航中开启定位分享
                        BNLocationShareManager.getInstance().startLocationShare();
                      }
                    } else {
                      //查询失败, 提示用户加入失败
                      TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                    }
                  }

                  @Override
                  public void onQueryFailure() {
                    //查询失败, 提示用户加入失败
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
                  }
                });
              }
            } else if (errorCode == 2102) {
              //加入的队伍中用户已经满员
              TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "队伍成员已满");
            } else if (errorCode == 2103) {
              //加入队伍的口令错误
              if (mInputCodeEt != null) {
                // On a wrong code the field is cleared, which also disables the done key through
                // the text watcher.
                mInputCodeEt.setText("");
              }
              TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "口令错误，请重新输入");
            } else if (errorCode == 2116) {
              //需要切换设备
              showMultiDeviceTip(2002);
            } else {
              //其他错误码, 提示用户加入失败
              TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
            }
          } else {
            //type 错误, 提示用户加入失败
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
          }
        } catch (JSONException e) {
          LogUtil.printException(TAG + ", requestAddToGroup", e);
          TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
        }
      }

      @Override
      public void onFailure(int statusCode, String responseString, Throwable error) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG, "enterGroup, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
        }
        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "加入队伍失败，请重试");
      }
    });
  }


  /**
   * 加入/创建队伍时用户已经在队伍中, 弹出弹窗提示
   */
  private void showHasEnteredGroupTip() {
    // Shows the "already in a team" dialog, but only while view "0" is current. If the manager is
    // gone, the dialog is built but never shown, because the final check needs the manager and its
    // creation view.
    boolean canDisplay = true;
    if (mViewManager != null && mViewManager.get() != null) {
      String viewId = mViewManager.get().getCurrentViewIndex();
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG, "showHasEnteredGroupTip(), viewIndex=" + viewId);
      }
      // A query that finishes after the user has left this page must not show the dialog on
      // another page.
      if (!"0".equals(viewId)) {
        //创建页面时, 才会显示错误弹窗. 否则不显示
        canDisplay = false;
      }
    }
    if (!canDisplay) {
      return;
    }
    //关闭当前存在的弹窗
    BNLocationShareViewManager.hideCurrentDialog();
    // The dialog has a single button that tries to enter the team.
    final BNDialog enteredTipDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());

    SpannableString colorEnterBtnText = new SpannableString("进入队伍");
    colorEnterBtnText.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "进入队伍".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    enteredTipDialog.setCancelable(false);
    enteredTipDialog.setContentMessage("您已在队伍中")
            .setFirstBtnText(colorEnterBtnText)
            .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
              @Override
              public void onClick() {
                enteredTipDialog.dismiss();
                // Group info is checked again at click time. If it has gone since the dialog
                // opened, a toast appears instead of a page switch.
                if (mViewManager.get() != null) {
                  BNProNaviView proNavi = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
                  String nextViewId = "2";
                  if (proNavi.isNaviBegin()) {
                    nextViewId = "3";
                  }
                  // Page "3" is chosen during navigation and "2" otherwise, the same as after a
                  // successful create or join.
                  if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                    mViewManager.get().showContentView("0", nextViewId);
                  } else {
                    //缺少队伍信息时, 认为用户不在队伍中
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "您已不在队伍中");
                  }
                }
              }
            });
    // Shown and registered only if the manager and its creation view still exist.
    if (mViewManager.get() != null && mViewManager.get().getCreationView() != null) {
      enteredTipDialog.show();
      BNLocationShareViewManager.setCurrentDialog(enteredTipDialog);
    }
  }

  /**
   * 询问是否切换设备, 切换成功后重新发起原请求
   * @param actionType 2000=创建队伍, 2002=加入队伍
   */
  private void showMultiDeviceTip(final int actionType) {
    // Asks whether to switch devices. If the user agrees, it posts to "user/changedevice/" with no
    // parameters; on success, actionType decides which request is sent again.
    BNLocationShareViewManager.hideCurrentDialog();
    final BNDialog multiDialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
    SpannableString multiEnterBtnText = new SpannableString("是");
    multiEnterBtnText.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "是".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // Not cancelable; "否" only closes it.
    multiDialog.setCancelable(false);
    multiDialog.setContentMessage("是否切换设备")
        .setFirstBtnText("否")
        .setSecondBtnText(multiEnterBtnText)
        .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
          @Override
          public void onClick() {
            multiDialog.dismiss();
          }
        })
        .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
          @Override
          public void onClick() {
            multiDialog.dismiss();
            // The retry runs the whole create or join method again, login and network checks
            // included.
            HttpRequestManager.getInstance().performHttpRequest("user/changedevice/",
                    null, new BNHttpTextResponseHandler() {
                      @Override
                      public void onSuccess(int statusCode, String responseString) {
                        if (LogUtil.LOGGABLE) {
                          LogUtil.e(TAG, "showMultiDeviceTip, onSuccess, statusCode=" + statusCode + ", responseString=" + responseString);
                        }

                        boolean hasError = false;
                        try {
                          JSONObject jsonObject = new JSONObject(responseString);
                          JSONObject resultJsonObj = jsonObject.getJSONObject("result");
                          int errorCode = resultJsonObj.optInt("error", -1);
                          int type = resultJsonObj.optInt("type", -1);
                          if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "showMultiDeviceTip(), errorCode=" + errorCode + ", type=" + type);
                          }
                          // Only type 3002 with error 0 counts as success. A missing field,
                          // another type or a non-zero error all set hasError and lead to one
                          // failure toast.
                          if (-1 == errorCode || -1 == type) {
                            hasError = true;
                          } else if (type == 3002) {
                            if (errorCode == 0) {
                              if (actionType == 2000) {
                                //调用创建队伍请求
                                requestCreateGroup();
                              } else if (actionType == 2002) {
                                //调用加入队伍请求
                                String groupCode = mInputCodeEt.getText().toString().trim();
                                // The code is read from the input field at retry time, not from
                                // the original request, so edits made in between are what gets
                                // sent.
                                requestAddToGroup(groupCode);
                              }
                            } else {
                              hasError = true;
                            }
                          } else {
                            hasError = true;
                          }

                          // A single toast covers every failure path taken inside the try block.
                          if (hasError) {
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                          }
                        } catch (JSONException e) {
                          if (LogUtil.LOGGABLE) {
                            LogUtil.printException(TAG + ", showMultiDeviceTip()", e);
                          }
                          TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                        }
                      }


                      @Override
                      public void onFailure(int statusCode, String responseString, Throwable error) {
                        if (LogUtil.LOGGABLE) {
                          LogUtil.e(TAG, "showMultiDeviceTip, onFailure, statusCode=" + statusCode + ", responseString=" + responseString);
                        }
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "切换设备失败，请重试");
                      }
                    });
          }
        }).show();
    // Registered so a later dialog can dismiss it through hideCurrentDialog.
    BNLocationShareViewManager.setCurrentDialog(multiDialog);
  }

  /**
   * Makes this page visible for sources "-1", "1" and "3". Sources "-1" and "3" also start with
   * the keyboard hidden. Other sources only change the soft-input mode and the double-click timer.
   * Afterwards, a marker-bearing code on the clipboard triggers an automatic join.
   */
  public void show(String createSrc) {
    if (LogUtil.LOGGABLE) {
      LogUtil.e(TAG, "show(), source=" + createSrc);
    }
    if (mViewManager != null && mViewManager.get() != null) {
      int current = mViewManager.get().getSoftInputMode();
      // The mode is saved only when it is not already ALWAYS_HIDDEN. A second show() therefore
      // cannot overwrite the saved mode with ALWAYS_HIDDEN.
      if (current != WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) {
        mPreviousSoftInputMode = current;
        mViewManager.get().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }
    }
    // Clears the double-click timer, so the first tap on this page is not taken for a fast repeat.
    ForbidDaulClickUtils.resetLastDoubleClickTime();//重置防连击时间

    // Any other source leaves the container's visibility unchanged and skips the clipboard check.
    if ("-1".equals(createSrc)
        || "1".equals(createSrc)
        || "3".equals(createSrc)) {
      mViewContainer.setVisibility(View.VISIBLE);
      // Only source "1" leaves the keyboard's visibility as it was.
      if (("-1".equals(createSrc))
          || ("3".equals(createSrc))) {
        if (mCustomKeyBoard != null) {
          mCustomKeyBoard.setVisibility(View.GONE); //隐藏键盘
        }
      }

      //剪切板内容解析，查询是否符合口令匹配
      ClipboardManager cm = (ClipboardManager) BNContextManager.getInstance().getOuterActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      // Unlike the long-press handler, there is no length check here. For example, "…1234567…"
      // with the marker phrase yields "123456", the first six-digit run found.
      if (cm.hasPrimaryClip()) {
        ClipData clipData = cm.getPrimaryClip();
        ClipData.Item clipDataItem = clipData.getItemAt(0);
        CharSequence content = clipDataItem.getText();
        if (TextUtils.isEmpty(content)) {
          return;
        }
        String strContent = content.toString();
        Pattern pattern = Pattern.compile("\\d{6}");
        Matcher matcher = pattern.matcher(strContent);
        // Both conditions are required. A bare six-digit clipboard text without the marker phrase
        // does not trigger a join here.
        if (strContent.contains("百度地图组队出行") && matcher.find()) {
          String s = matcher.group();
          mInputCodeEt.setText(s);
          //清空剪切板后发起加入队伍请求
          ClipData clip = ClipData.newPlainText("groupCode", "");
          // Replaced with empty text, so the same shared message is not used for a second join the
          // next time the page is shown.
          cm.setPrimaryClip(clip);
          // Goes through the normal login and network checks. When logged out, this records action
          // 2 and the code.
          requestAddToGroup(s);
        }
      }
    }
  }

  /**
   * Hides this page. It restores the saved soft-input mode only if the window is still in
   * ALWAYS_HIDDEN, which leaves alone any mode set by other code in between.
   */
  public void hide() {
    if (mViewManager != null && mViewManager.get() != null) {
      int current = mViewManager.get().getSoftInputMode();
      if (current == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) {
        mViewManager.get().setSoftInputMode(mPreviousSoftInputMode);
      }
    }
    // Hidden after the mode is restored.
    mViewContainer.setVisibility(View.GONE);
  }

  /**
   * Clears the code field. The text watcher then disables the done key.
   */
  public void resetInputCode() {
    if (mInputCodeEt != null) {
      mInputCodeEt.setText("");
    }
  }

  /**
   * 隐藏系统软键盘
   */
  public void hideSystemSoftKeyboard(Context mContext) {
    // On HONEYCOMB and later, setShowSoftInputOnFocus(false) is called by reflection so that
    // focusing the field does not open the system keyboard. Any failure only prints a stack trace.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      try {
        // Looked up by name on EditText through getMethod, so a missing method throws
        // NoSuchMethodException, which is caught below.
        Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
        setShowSoftInputOnFocus.setAccessible(true);
        setShowSoftInputOnFocus.invoke(mInputCodeEt, false);
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Before HONEYCOMB, TYPE_NULL is used so the field accepts no system keyboard input.
      mInputCodeEt.setInputType(InputType.TYPE_NULL);
    }
    // Also dismisses the system keyboard if it is already open for this field's window.
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mInputCodeEt.getWindowToken(), 0);
  }

  /**
   * 显示自定义键盘
   */
  private void showCustomKeyBoard() {
    // Slides the content up by the height of the image to make room for the digit keyboard. It
    // runs only from rest, with translationY at 0 and no hide animation running.
    if (mCreationContent == null) {
      return;
    }

    // Any non-zero offset means the content is already up or partly moved, so the call is ignored.
    if (mCreationContent.getTranslationY() != 0) {
      return;
    }
    // A running hide animation wins; a show requested during it is dropped.
    if (mHideAnimator != null && mHideAnimator.isRunning()) {
      return;
    }

    //启动展开动画
    if (mShowAnimator != null && mShowAnimator.isStarted()) {
      mShowAnimator.cancel();
    }
    // Animates translationY from 0 to minus the image height. For example, an image 240 px high
    // moves the content from 0 to -240 over 300 ms.
    mShowAnimator = ObjectAnimator.ofFloat(mCreationContent, "translationY",
            0, -mCreationIv.getHeight());
    // The image is hidden when the slide starts, and the keyboard appears only when it ends, so
    // the keyboard never overlaps moving content.
    mShowAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (mCreationIv != null) {
          mCreationIv.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (mCustomKeyBoard != null) {
          mCustomKeyBoard.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    mShowAnimator.setDuration(300);
    mShowAnimator.start();
  }

  /**
   * 隐藏键盘
   */
  public void hideCustomKeyBoard() {
    // Slides the content back down. It runs only when translationY equals exactly minus the image
    // height, the fully raised position, and no show animation is running.
    if (mCreationContent == null) {
      return;
    }

    // For example, with a 240 px image the content must sit at -240. Any other offset, 0 included,
    // makes the call a no-op.
    if (mCreationContent.getTranslationY() != -mCreationIv.getHeight()) {
      return;
    }

    if (mShowAnimator != null && mShowAnimator.isRunning()) {
      return;
    }

    //启动收起动画
    if (mHideAnimator != null && mHideAnimator.isStarted()) {
      mHideAnimator.cancel();
    }
    // Reverses the show animation, from minus the image height back to 0 over 300 ms.
    mHideAnimator = ObjectAnimator.ofFloat(mCreationContent, "translationY",
            -mCreationIv.getHeight(), 0);
    // Everything happens at start: the image comes back, the keyboard is hidden, and focus is
    // cleared so the next focus gain reopens the keyboard.
    mHideAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (mCreationIv != null) {
          mCreationIv.setVisibility(View.VISIBLE);
        }
        if (mCustomKeyBoard != null) {
          mCustomKeyBoard.setVisibility(View.GONE);
        }
        if (mInputCodeEt != null) {
          mInputCodeEt.clearFocus();
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    mHideAnimator.setDuration(300);
    mHideAnimator.start();
  }

  /**
   * True only while the digit keyboard is VISIBLE. It is false if the keyboard is missing.
   */
  public boolean isCustomKeyBoardShowing() {
    if (mCustomKeyBoard != null) {
      return mCustomKeyBoard.getVisibility() == View.VISIBLE;
    }
    return false;
  }

  /**
   * Turns custom keyboard presses into edits at the field's cursor. The field's text watcher then
   * updates the done key state.
   */
  private class CustomKeyBoardPressedListener implements CustomDigitKeyBoardView.OnKeyPressedListener {
    @Override
    public void onDigitKeyPressed(String digitKey) {
      if (mInputCodeEt != null) {
        // The digit is inserted at the selection start, so the cursor does not have to be at the
        // end.
        int currPosition = mInputCodeEt.getSelectionStart();
        mInputCodeEt.getText().insert(currPosition, digitKey);
      }
    }

    @Override
    public void onDeletePressed() {
      if (mInputCodeEt != null) {
        int currPosition = mInputCodeEt.getSelectionStart();
        Editable editable = mInputCodeEt.getText();
        // Removes the one character before the cursor. At position 0 nothing happens.
        if (currPosition > 0) {
          editable.delete(currPosition - 1, currPosition);
        }
      }
    }

    @Override
    public void onDonePressed() {
      // Acts only while the done key is enabled, which means the trimmed text is exactly six
      // characters.
      if (mInputCodeEt != null && mCustomKeyBoard != null
          && mCustomKeyBoard.getDoneKeyState()) {
        String groupCode = mInputCodeEt.getText().toString();
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG, "onDonePressed(), groupCode=" + groupCode);
        }

        // The keyboard collapses before the join request, so dialogs and toasts appear over the
        // content at rest.
        hideCustomKeyBoard();
        requestAddToGroup(groupCode);
      }
    }
  }
}
