/*
 * Base fragment for the voice pages: subclasses supply a root view and initialise it, while the
 * Builder injects the voice action, page callback, main-view event listener and arguments into a
 * new instance. Hiding and showing are turned into onPause and onResume, and the page-switch hooks
 * let a hosting view tell it when it enters or leaves. A reusable confirmation dialog backs the
 * delete flow, which removes a voice through the action unless it is the voice in use.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;
import com.baidu.navisdk.ui.navivoice.abstraction.BaseVoiceMainView.VoiceMainViewEventListener;
import com.baidu.navisdk.ui.navivoice.control.VoiceHelper;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public abstract class VoiceBaseFragment extends Fragment{

    private static final String TAG = "voice_page-VoiceBaseFragment";
    private IVoicePageCallback mPageCallback;
    private VoiceAction mAction;
    protected View mRootView;
    /**
     * Created lazily on the first showCommonDialog and reused afterwards, so each fragment has at
     * most one common dialog.
     */
    private BNMessageDialog mCommonDialog;
    private BNMessageDialog mAutoUpdateDialog;
    private VoiceMainViewEventListener voiceMainViewEventListener;//事件监听

    private void setVoiceMainViewEventListener(VoiceMainViewEventListener voiceMainViewEventListener){
        this.voiceMainViewEventListener = voiceMainViewEventListener;
    }

    protected VoiceMainViewEventListener getVoiceMainViewEvent(){
        return voiceMainViewEventListener;
    }

    public void setPageCallback(IVoicePageCallback pageCallback){
        mPageCallback = pageCallback;
    }

    public VoiceAction getAction(){
        return mAction;
    }

    protected void setAction(VoiceAction action){
        mAction = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass builds the view first and init then wires it up; both run every time the
        // framework asks for the view.
        mRootView = getRootView();
        init(mRootView);
        return mRootView;
    }

    protected abstract void init(View rootView);

    protected abstract View getRootView();

    public static Builder createBuilder(){
        return new Builder();
    }

    public void finish(Bundle bundle){
        if(mPageCallback != null){
            mPageCallback.finish(bundle);
        }
    }

    public void jumpPage(int pageId, Bundle bundle){
        if(mPageCallback != null){
            mPageCallback.jumpPage(pageId, bundle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions, such as those from BaseVoiceMainView.replaceFragment, are
        // forwarded to onPause and onResume so subclasses treat visibility changes like lifecycle
        // pauses.
        if(hidden){
            onPause();
        }else{
            onResume();
        }
    }

    public static final class Builder {
        private VoiceAction action;
        private IVoicePageCallback pageCallback;
        private VoiceMainViewEventListener voiceMainViewEventListener;
        private Bundle argument;


        public Builder setAction(VoiceAction action){
            this.action = action;
            return this;
        }

        public Builder setPageCallback(IVoicePageCallback pageCallback){
            this.pageCallback = pageCallback;
            return this;
        }

        public Builder setVoiceMainViewEvent(VoiceMainViewEventListener voiceMainViewEventListener){
            this.voiceMainViewEventListener = voiceMainViewEventListener;
            return this;
        }

        public Builder setArgument(Bundle argument){
            this.argument = argument;
            return this;
        }
        public <T extends VoiceBaseFragment>VoiceBaseFragment create(Class<T> clazz){

            VoiceBaseFragment fragment = null;
            try {
                // Needs a public no-argument constructor; the dependencies are set on the new
                // instance before any transaction adds it, so they are ready by onCreateView.
                fragment = clazz.newInstance();
                fragment.setAction(action);
                fragment.setPageCallback(pageCallback);
                fragment.setVoiceMainViewEventListener(voiceMainViewEventListener);
                if(argument != null){
                    fragment.setArguments(argument);
                }

            } catch (Exception e) {
                if(LogUtil.LOGGABLE) {
                    e.printStackTrace();
                    LogUtil.printException(TAG + "-create ", e);
                }
            }

            return fragment;
        }
    }
    /**
     * Hooks called by the hosting main view when it switches to or away from this fragment; empty
     * by default.
     */
    protected void onSwitchEnterPage(){}
    protected void onSwitchExitPage(){}

    /**
     * show delete dialog
     * @param taskId
     * @param from  0: 数据来自迎宾语音  1: 数据来自常用语音
     */
    public void showDelDialog(final String taskId, final int from) {
        // The voice currently used for speech cannot be deleted, so the user gets a toast instead
        // of the dialog.
        if(TextUtils.equals(taskId, VoiceHelper.getInstance().getCurrentUsedTTSId())){
            TipTool.onCreateToastDialog(getContext(), "无法删除当前正在使用的语音包");
        }else {
            // The first button is cancel with no listener; only the second, confirm, deletes the
            // voice and records a user operation with the from value as text.
            showCommonDialog(null, JarUtils.getResources().getString(R.string.nsdk_voice_tip_del_voice),
                    JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel),
                    JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm),
                    null, new BNBaseDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            getAction().delVoice(taskId);
                            UserOPController.getInstance().add("3.12.1.3",
                                    from + "", "3", null);
                        }
                    });
        }
    }
    /**
     * 显示通用弹窗
     * <p>
     *     提示：当前仅到公车页跟语音页面中使用此通用弹窗；
     *     如果要在其他地方使用，请先对此简单封装后再使用
     * </p>
     * @param title 标题
     * @param message 内容
     * @param firstBtnText 第一个按钮文字
     * @param secondBtnText 第二个按钮文字
     * @param firstClickListener 第一个按钮监听
     * @param secondClickListener 第二个按钮监听
     * @return 是否显示成功
     */
    public boolean showCommonDialog(String title, String message, String firstBtnText,
                                    String secondBtnText, BNBaseDialog.OnNaviClickListener firstClickListener,
                                    BNBaseDialog.OnNaviClickListener secondClickListener) {
        LogUtil.e(TAG, "showCommonDialog() : title = " + title);
        if(mCommonDialog == null){
            mCommonDialog = new BNMessageDialog(getActivity());
        }
        // Refuses rather than replacing a dialog that is still open, so the open dialog keeps its
        // buttons' listeners.
        if(mCommonDialog.isShowing()){
            LogUtil.e(TAG, "showCommonDialog() dialog is showing");
            return false;
        }

        mCommonDialog.setTitleText(title)
                .setMessage(message)
                .setFirstBtnText(firstBtnText)
                .setSecondBtnText(secondBtnText)
                .setOnFirstBtnClickListener(firstClickListener)
                .setOnSecondBtnClickListener(secondClickListener);

        // Showing needs a live activity; when it is gone or finishing, the content is set but
        // nothing appears and false is returned.
        if (!mCommonDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()){
            mCommonDialog.show();
        }else{
            return false;
        }

        return true;
    }

    public void dismissCommonDialog(){
        if(mCommonDialog != null && mCommonDialog.isShowing()){
            mCommonDialog.dismiss();
        }
    }
}
