/*
 * Full launchpad screen that joins a tab strip with a skill grid and listens to
 * ThirdPartySkillManager for data changes. Every refresh goes through updateData, which fetches
 * the pages, takes the page at the requested index, and shows its right-hand section in the grid.
 * The tab list is rebuilt only on the first load and on a global data change, not on tab clicks.
 * Section updates replace the grid only when their id matches the section on screen. onDestroy
 * must be called to undo the observer registration made during construction.
 */
package com.baidu.che.codriver.tpskill.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.che.codriver.module.thirdpartyskill.DataChangedObserver;
import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillManager;
import com.baidu.che.codriver.module.thirdpartyskill.data.ScreenSaverTipDataModel;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.tpskill.utils.LaunchpadStaticUtil;
import com.baidu.che.codriver.util.LogUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * 启动台view
 */
public class LaunchpadView extends ConstraintLayout implements View.OnClickListener,
        DataChangedObserver, TabClickListener {
    private static final String TAG = "LaunchpadView";

    //tab
    private LaunchpadTabView tabViews;
    private LaunchpadAllSkillView allSkillView;
    private Activity mActivity;

    /**
     * False until loadGuideShowed's preference read completes on the main thread.
     */
    private boolean mFirstUserGuideShowed;
    private static final String LP_GUIDE_SHOWED = "LaunchpadFirstUseGuideShowed";


    public LaunchpadView(Activity activity) {
        super(activity);
        // initView runs before loadGuideShowed, so the first data request goes out before the
        // guide flag is read.
        this.mActivity = activity;
        initView();
        loadGuideShowed(activity);
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_launchpad, this, true);
        // The back button is the only view given this listener, so onClick treats every click as a
        // back press.
        findViewById(R.id.back_home).setOnClickListener(this);
        allSkillView = findViewById(R.id.all_skill_view);
        tabViews = findViewById(R.id.recycler_tab);
        tabViews.setTabClickListeners(this);
        // Stays registered until onDestroy unregisters it.
        ThirdPartySkillManager.getInstance().registerDataChangedObserver(this);
        //默认取首tab的数据
        updateData(0, true);
    }

    public void sendLaunchpadDataRequest() {
        ThirdPartySkillManager.getInstance().asyncSendLaunchpadRequestedEvent(true);
    }

    @Override
    public void onClick(View view) {
        mActivity.onBackPressed();
    }

    public void onDestroy() {
        ThirdPartySkillManager.getInstance().unregisterDataChangedObserver(this);
    }

    /**
     * tab点击事件响应
     */
    @Override
    public void onTextClick(int position) {
        updateData(position, false);
    }

    /**
     * position indexes the page list; with 3 pages, position 3 fails the size check, logs a
     * warning, and leaves both views as they are. updateTabData decides whether the tab strip is
     * rebuilt.
     */
    private void updateData(final int position, final boolean updateTabData) {
        LogUtil.i(TAG, "updateData: position:" + position + ", updateTabData:" + updateTabData);
        ThirdPartySkillManager.getInstance().getLaunchpadData(new Consumer<List<LaunchpadPage>>() {
            @Override
            public void accept(List<LaunchpadPage> pages) throws Exception {
                if (pages != null && pages.size() > position) {
                    LogUtil.d(TAG, "updateData: pages.size()：" + pages.size());
                    if (updateTabData) {
                        tabViews.updateData(pages);
                    }
                    LaunchpadPage page = pages.get(position);
                    // Page and section names are recorded for click statistics before the grid
                    // shows the new section.
                    LaunchpadStaticUtil.setCurrentTabAndSections(page.getPageName(), page.getLeftSetionName(), page.getRightSectionName());
                    allSkillView.updateAllSkillData(page.getRightSection());
                } else {
                    LogUtil.w(TAG, "updateData: data is :" + pages);
                }
            }
        });
    }

    @Override
    public void onLaunchpadDataChanged() {
        //数据变化，重新拿数据，显示第一个数据
        LogUtil.i(TAG, "onLaunchpadDataChanged: ");
        // A global change rebuilds the tabs and returns to the first page, dropping whichever tab
        // was selected.
        updateData(0, true);
    }

    @Override
    public void onLaunchItemClickResponded() {
    }

    @Override
    public void onQuickstartBarDataChanged() {
    }

    @Override
    public void onSectionDataChanged(List<LaunchpadSection> sections) {
        //只更新当前tab显示
        String currentSectionId = allSkillView.getCurrentSectionId();
        for (LaunchpadSection section : sections) {
            // Every matching entry updates the grid, so duplicate ids in one list update it more
            // than once.
            if (Objects.equals(currentSectionId, section.getSectionId())) {
                LogUtil.i(TAG, "onSectionDataChanged allSkillView: " + section.getSectionId());
                //只更新当前的section数据
                allSkillView.updateAllSkillData(section);
            }
        }
    }

    @Override
    public void onScreenSaverTipDataChanged(@NonNull List<ScreenSaverTipDataModel> models) {
        LogUtil.v(TAG, "onScreenSaverTipDataChanged: ");
    }

    @SuppressLint("CheckResult")
    private void loadGuideShowed(final Context context) {
        // Checks only whether the key exists, not its stored value, reading on the io scheduler
        // and delivering on the main thread; CheckResult is suppressed because the subscription is
        // not kept.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SharedPreferences sp = context.getSharedPreferences("com.baidu.launcher.launchpad.data", Context.MODE_PRIVATE);
                return sp.contains(LP_GUIDE_SHOWED);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean showed) throws Exception {
                        mFirstUserGuideShowed = showed;
                        LogUtil.i(TAG, "loadGuideShowed: mFirstUserGuideShowed laoded, is:" + mFirstUserGuideShowed);
                    }
                });
    }
}
