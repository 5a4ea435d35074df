/*
 * Help screen built on BaseSettingFragment, which gets its title, a SettingDataRepository as its
 * data source and a FeedbackItemFactory as its list adapter from the overrides here. The list is
 * reloaded on each resume and after each connection-state update. While the view exists, a nested
 * handler is registered with TouchMessageDispatcher; when a statistic-info command arrives and
 * CustomManager reports the connection available, it pops this screen. When driving starts and the
 * custom mode is enabled, the screen returns to the home page and shows a driving toast.
 */
package com.baidu.carlife.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.feedback.menu.FeedbackItemFactory;
import com.baidu.carlife.logic.setting.repository.SettingDataRepository;
import com.baidu.carlife.arch.item.ObservableListAdapter;
import com.baidu.carlife.mvp.data.BaseDataRepository;

import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class HomeHelpFragment extends BaseSettingFragment<SettingItem> {

    /**
     * Created once in onCreateView and kept across view recreations, so onDestroyView removes the
     * same instance that was added.
     */
    private HelpHandler helpHandler;


    /**
     * 创建界面上层描述信息。
     */
    @Override
    protected String getTitle() {
        return getString(R.string.galdera_person_ctrl_help);
    }

    /**
     * 创建 Repository.
     */
    @Override
    protected BaseDataRepository<SettingItem> createDataRepository() {
        return new SettingDataRepository();
    }

    /**
     * 创建 AdapterPresenter.
     */
    @Override
    protected ObservableListAdapter<SettingItem> createPresenter() {
        return new FeedbackItemFactory(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        this.setBottomBarStatus(true);
        // Reloading on every resume lets the list pick up state that changed while another screen
        // was shown.
        reloadData();
    }

    @Override
    public void driving() {
        LogUtil2.debug("brinorix","HomeHelpFragment driving");
        // Driving closes this screen only when the custom manager is enabled; otherwise the help
        // list stays open.
        if(CustomManager.getInstance().isEnabled()) {
            backToHomePage();
            CustomManager.getInstance().showDrivingToast();
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(helpHandler == null){
            helpHandler = new HelpHandler(this);
        }
        // Registration is paired with removal in onDestroyView, so messages reach the handler only
        // while the view exists.
        TouchMessageDispatcher.addListener(helpHandler);
        return  super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        TouchMessageDispatcher.removeListener(helpHandler);
        super.onDestroyView();
    }

    @Override
    public void updataConnection(boolean connection) {
        super.updataConnection(connection);
        // The reload is posted to the UI thread because it updates the list. It is skipped when no
        // activity is attached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadData();
                }
            });
        }

    }

    /**
     * Static and holding the fragment through a weak reference, so the dispatcher's hold on the
     * handler does not keep the fragment alive.
     */
    private static class HelpHandler extends MessageHandler {
        private WeakReference<HomeHelpFragment> fragmentRef;

        public HelpHandler(HomeHelpFragment fragment){
            fragmentRef = new WeakReference<HomeHelpFragment>(fragment);
        }
        @Override
        public void careAbout() {
            // Subscribes to the statistic-info command only.
            addMsg(CommonParams.MSG_CMD_STATISTIC_INFO);
        }

        @Override
        public void handleMessage(Message message){
            super.handleMessage(message);
            // The screen is closed only when the connection is available at the time the message
            // is handled.
            if(CustomManager.getInstance().isConnectionAvailable()) {
                fragmentRef.get().back();
            }
        }
    }

}
