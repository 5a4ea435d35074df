/*
 * Runs the voice-package page: a title bar whose radio group switches between the square and
 * downloads fragments, plus a settings button, with every page swapped into one container through
 * replaceFragment. onCreate builds the title bar and then always opens the square page, with
 * PAGE_TYPE 1 during pro or light navigation and 2 otherwise. Type 1 shows a fixed title and hides
 * the tabs and the settings button. Opening settings records the current fragment tag, and goBack
 * (used by the back key and the left title button) uses it to return to downloads or square.
 * During navigation, wake-up is turned off on create and on again on destroy, and destroy also
 * clears listener files on a worker.
 */
package com.baidu.navisdk.ui.navivoice.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;
import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;
import com.baidu.navisdk.module.asr.BNAsrCommonManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.ui.navivoice.abstraction.BaseVoiceMainView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceBaseFragment;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.io.IOException;

/**
 * 语音包主页面.
 */
public class BNVoiceMainView extends BaseVoiceMainView implements View.OnClickListener {

    private static final String TAG = "voice_page";

    private BNCommonTitleBar mTitleBar;
    private RadioButton mToSquareRBtn;
    private RadioButton mToDownloadRBtn;
    private RadioGroup mRadioGroup;

    /**
     * Set true at the end of onCreate and false in onDestroy, and read through isInVoiceView().
     */
    private boolean isInVoiceView;

    // 跳转到VoiceSettingFragment之前，VoiceSquareFragment or VoiceDownloadsFragment，用于退出VoiceSettingFragment时的分流到VoiceSquareFragment or VoiceDownloadsFragment
    private String mFragmentNameBeforeEnterSetting;

    /**
     * Passed to every fragment by replaceFragment, so child pages can switch pages, read the
     * square page's audition URL and refresh the downloads list.
     */
    private VoiceMainViewEventListener mVoiceMainViewEventListener = new VoiceMainViewEventListener() {
        @Override
        public void jumpVoiceSquareFragment() {
            BNVoiceMainView.this.showVoiceSquarePage(null);
        }

        @Override
        public void jumpVoiceSettingFragment() {
            BNVoiceMainView.this.showVoiceSettingFragment(null);
        }

        @Override
        public String getAuditionUrlFromSquareView(String voiceID) {
            // mManager is filled from getFragmentManager() the first time it is needed, and the
            // lookup only succeeds if the square fragment was added under its simple class name.
            if (mManager == null) {
                mManager = getFragmentManager();
            }
            Fragment fragmentByTag = mManager.findFragmentByTag(VoiceSquareFragment.class.getSimpleName());
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getAuditionUrlFromSquareView() fragment is " + fragmentByTag);
            }
            // Returns null when no fragment has that tag or the fragment found is another type, so
            // callers must handle a missing URL.
            if (fragmentByTag != null && fragmentByTag instanceof VoiceSquareFragment) {
                return ((VoiceSquareFragment) fragmentByTag).getAudiotionUrl(voiceID);
            }
            return null;
        }

        @Override
        public void notifyDownloadViewRefreshData() {
            // 通知下载列表页面刷新数据
            if (mManager == null) {
                mManager = getFragmentManager();
            }
            // When the downloads page is not attached, the refresh request is silently dropped.
            Fragment fragment = mManager.findFragmentByTag(VoiceDownloadsFragment.class.getSimpleName());
            if (fragment != null && fragment instanceof VoiceDownloadsFragment) {
                ((VoiceDownloadsFragment) fragment).refreshData();
            }
        }
    };


    public BNVoiceMainView(VoiceAction voiceAction, IVoicePageCallback pageCallback) {
        super(voiceAction, pageCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.nsdk_layout_voice_main_view, null);
    }

    @Override
    public void onCreate(View contentView) {
        // isProNavi checks only isNaviBegin, so the portrait lock applies to pro navigation and
        // not to light navigation.
        if (isProNavi() && getActivity() != null) {
            // 沉浸式导航下强制竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initView(contentView);

        // A missing argument bundle is replaced by an empty one because parseArgumentToJump writes
        // PAGE_TYPE into it.
        Bundle arguments = getArgument();
        if (arguments == null) {
            arguments = new Bundle();
        }
        parseArgumentToJump(arguments);
        // Paired with the same check in onDestroy, which turns wake-up back on.
        if (isProNavOrLightNav()) {
            // 进入语音页面时关闭自定义唤醒
            BNAsrCommonManager.getInstance().setWakeUpEnable(false);
        }
        isInVoiceView = true;
    }

    private boolean isProNavi() {
        boolean isProNavi = false;
        //如果是沉浸式导航
        BNProNaviView obtainGuidePageInterface = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        if (null != obtainGuidePageInterface) {
            isProNavi = obtainGuidePageInterface.isNaviBegin();
        }
        return isProNavi;
    }

    private void parseArgumentToJump(Bundle bundle) {
        boolean isProNavOrLightNav = isProNavOrLightNav();
        // Example: during light navigation with the guide interface present this gives 1, so the
        // square page shows the fixed title with no tabs; outside navigation it gives 2 and the
        // tabs and settings stay visible.
        bundle.putInt("PAGE_TYPE", isProNavOrLightNav ? 1 : 2);
        showVoiceSquarePage(bundle);
    }

    private boolean isProNavOrLightNav() {
        boolean isProNavOrLightNav = false;
        //如果是沉浸式导航
        BNProNaviView obtainGuidePageInterface = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        if (null != obtainGuidePageInterface) {
            // LightNaviManager is only queried inside this branch, so a null guide interface
            // yields false even while light navigation runs.
            isProNavOrLightNav = obtainGuidePageInterface.isNaviBegin() || LightNaviManager.getInstance().isLightNaving();
        }
        return isProNavOrLightNav;
    }

    private void initView(View contentView) {
        // Setting a click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initTitleBar(contentView);
    }

    private void initTitleBar(View contentView) {
        mTitleBar = (BNCommonTitleBar) contentView.findViewById(R.id.voice_main_view_title_bar);
        mTitleBar.setRightText("设置");
        mTitleBar.setMiddleText("语音设置");
        View middle = JarUtils.inflate(getContext(), R.layout.nsdk_layout_voice_main_view_radiogroup, null);
        mTitleBar.setMiddleContent(middle);
        mRadioGroup = (RadioGroup) middle.findViewById(R.id.nsdk_main_view_radio_group);
        mToSquareRBtn = (RadioButton) middle.findViewById(R.id.nsdk_main_view_radio_to_square);
        mToDownloadRBtn = (RadioButton) middle.findViewById(R.id.nsdk_main_view_radio_to_download);
        // setChecked in the show methods also fires this listener, and the tag comparison keeps an
        // already current page from being replaced again.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.nsdk_main_view_radio_to_square) {
                    if (!VoiceSquareFragment.class.getSimpleName().equals(getCurrentFragmentTag())) {
                        BNVoiceMainView.this.showVoiceSquarePage(null);
                    }
                } else if (checkedId == R.id.nsdk_main_view_radio_to_download) {
                    if (!VoiceDownloadsFragment.class.getSimpleName().equals(getCurrentFragmentTag())) {
                        BNVoiceMainView.this.showVoiceDownloadsFragment(null);
                    }
                }
            }
        });
        mTitleBar.setRightOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BNVoiceMainView.this.showVoiceSettingFragment(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The navigation state is checked again at destroy time, so wake-up is re-enabled only if
        // pro or light navigation is still active then.
        if (isProNavOrLightNav()) {
            //退出语音页面后，恢复自定义唤醒功能
            BNAsrCommonManager.getInstance().setWakeUpEnable(true);
        }
        isInVoiceView = false;
        // Clearing runs on a worker so page teardown does not wait on file I/O; the task returns
        // null and reports nothing back.
        clearListenerFile();
        super.onDestroy();
    }

    private void clearListenerFile() {
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>(TAG + "-clearListenerFile", null) {
                    @Override
                    protected String execute() {
                        try {
                            VoiceFileUtils.clearListenerFile();
                        } catch (IOException e) {
                            // An IOException is only logged when logging is enabled and is
                            // otherwise ignored.
                            if (LogUtil.LOGGABLE) {
                                LogUtil.printException("BNWorkerCenter", e);
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                },
                new BNWorkerConfig(5, 0));
    }

    /**
     * A null bundle skips the reload flag and opens the square page without PAGE_TYPE, which means
     * tab mode.
     */
    public void reloadToSquare(Bundle bundle) {
        if (bundle != null) {
            bundle.putBoolean("VOICE_RELOAD", true);
        }
        showVoiceSquarePage(bundle);
    }

    private void showVoiceSquarePage(Bundle bundle) {
        replaceFragment(VoiceSquareFragment.class, bundle);
        // Only PAGE_TYPE 1 picks the fixed-title layout; a null bundle or a missing key (getInt
        // returns 0) gives the tab layout.
        boolean isVoiceStart = bundle != null && bundle.getInt("PAGE_TYPE") == 1;
        if (mTitleBar != null) {
            // The left button goes back from settings, and on any other page it finishes the voice
            // page.
            mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!goBack()) {
                        BNVoiceMainView.this.finish(null);
                    }
                }
            });
            if (isVoiceStart) {
                mTitleBar.setMiddleText(JarUtils.getResources().getString(R.string.nsdk_voice_star_voice));
                mTitleBar.setMiddleTextVisible(true);
                mTitleBar.setMiddleContenVisible(false);
                mTitleBar.setRightTextVisible(false);
            } else {
                mTitleBar.setMiddleContenVisible(true);
                mTitleBar.setMiddleTextVisible(false);
                mTitleBar.setRightTextVisible(true);
            }
        }
        // mToSquareRBtn is assigned in initTitleBar, so this needs initView to have run first,
        // which onCreate ensures.
        mToSquareRBtn.setChecked(true);
    }

    /**
     * 如果当前是VoiceSettingFragment，Back键功能是返回到进入设置之前的页面
     *
     * @return true if consumed the back
     */
    private boolean goBack() {
        // Example: downloads tab, then settings, stores the downloads tag, so back shows
        // downloads; coming from square or with nothing stored, back shows square.
        String currentFragmentTag = getCurrentFragmentTag();
        if (VoiceSettingFragment.class.getSimpleName().equals(currentFragmentTag)) {
            // 如果从VoiceDownloadsFragment过来的，就回到VoiceDownloadsFragment；否则返回VoiceSquareFragment。
            if (StringUtils.isEmpty(mFragmentNameBeforeEnterSetting) || !mFragmentNameBeforeEnterSetting.equals(VoiceDownloadsFragment.class.getSimpleName())) {
                showVoiceSquarePage(null);
            } else {
                showVoiceDownloadsFragment(null);
            }
            // True only when settings was showing; on other pages the caller finishes the page or
            // defers to the base class.
            return true;
        }
        return false;
    }

    private void showVoiceDownloadsFragment(Bundle bundle) {
        replaceFragment(VoiceDownloadsFragment.class, bundle);
        if (mTitleBar != null) {
            mTitleBar.setMiddleContenVisible(true);
            mTitleBar.setMiddleTextVisible(false);
            mTitleBar.setRightTextVisible(true);
        }
        // Like the square page, this needs initTitleBar to have assigned the radio button.
        mToDownloadRBtn.setChecked(true);
    }

    /**
     * 显示语音设置页面
     *
     * @param bundle
     */
    private void showVoiceSettingFragment(Bundle bundle) {
        // Must be read before replaceFragment, or the settings page would record its own tag.
        // jumpVoiceSettingFragment from child pages comes through here too.
        mFragmentNameBeforeEnterSetting = getCurrentFragmentTag(); // 进入时，保存下当前的显示页面，用于退出时还原至该页面
        replaceFragment(VoiceSettingFragment.class, bundle);
        if (mTitleBar != null) {
            mTitleBar.setMiddleContenVisible(false);
            mTitleBar.setMiddleTextVisible(true);
            mTitleBar.setRightTextVisible(false);
        }
    }

    private VoiceBaseFragment replaceFragment(Class<? extends VoiceBaseFragment> fClass, Bundle arguments) {
        // Every page goes into the same content container and gets the shared event listener.
        return replaceFragment(R.id.voice_fragment_content, fClass, arguments, mVoiceMainViewEventListener);
    }

    public boolean isInVoiceView() {
        return isInVoiceView;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean onBackPressed() {
        // Settings consumes back to return to its previous page, and otherwise the base class
        // decides.
        if (goBack()) {
            return true;
        }
        return super.onBackPressed();
    }

    public void toast(String text){
        // Skips the dialog when there is no activity or it is already finishing.
        if(getActivity()!=null && !getActivity().isFinishing()){
            TipTool.onCreateToastDialog(getActivity(),text);
        }
    }
}
