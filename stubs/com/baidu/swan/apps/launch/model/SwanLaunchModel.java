// Stand-in for the mini-app runtime's launch parameters (the runtime is not here): a bundle read under the
// runtime's keys.
package com.baidu.swan.apps.launch.model;

import android.os.Bundle;

import com.baidu.swan.apps.launch.model.bundle.BundleBuilder;

public class SwanLaunchModel extends BundleBuilder<SwanLaunchModel> implements SwanLaunchInfo {

    public SwanLaunchModel(Bundle bundle) {
        super(bundle);
    }

    @Override
    public SwanLaunchModel self() {
        return this;
    }

    @Override
    public String getAppId() {
        return getString("mAppId");
    }

    @Override
    public String getSource() {
        return getString("mFrom");
    }

    public String getPage() {
        return getString("mPage");
    }

    public String getVersion() {
        return getString("mVersion");
    }

    public String getVersionCode() {
        return getString("mVersionCode");
    }

    public String getScheme() {
        return getString("launchScheme");
    }

    public String getLaunchId() {
        return getString("launch_id");
    }

    public String getOptiKey() {
        return getString("optiKey");
    }

    public String getSwanCoreVersion() {
        return getString("swanCoreVersion");
    }

    public int getAppFrameType() {
        return getInt("appFrameType");
    }

    public Bundle getExtraData() {
        return getBundle("mExtraData");
    }

    /** The launch extras, empty when none. */
    public Bundle getExtras() {
        Bundle extras = getExtraData();
        return extras == null ? new Bundle() : extras;
    }
}
