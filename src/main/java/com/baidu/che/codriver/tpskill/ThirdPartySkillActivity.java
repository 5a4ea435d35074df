/*
 * Full-screen activity that hosts a LaunchpadView and asks it for launchpad data once it is
 * attached. When stopped, it reports an empty skill-data response to SkillLoadingManager, and on
 * destroy it lets the view release itself.
 */
package com.baidu.che.codriver.tpskill;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.che.codriver.module.thirdpartyskill.SkillLoadingManager;
import com.baidu.che.codriver.tpskill.view.LaunchpadView;
import com.baidu.che.codriver.util.LogUtil;

/**
 * 第三方技能的模块
 *
 */

public class ThirdPartySkillActivity extends Activity {
    private static final String TAG = ThirdPartySkillActivity.class.getSimpleName();
    private LaunchpadView mLaunchpadView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绘制view
        mLaunchpadView = new LaunchpadView(this);

        mLaunchpadView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.setContentView(mLaunchpadView);
        // The request is issued after setContentView, so the view is already attached as content.
        mLaunchpadView.sendLaunchpadDataRequest();
    }

    @Override
    protected void onStop() {
        SkillLoadingManager.getInstance().onSkillDataResponse("",0);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // mLaunchpadView is assigned in onCreate, so it is non-null here.
        mLaunchpadView.onDestroy();
        super.onDestroy();
    }
}
