package com.baidu.che.codriver.module.thirdpartyskill;

import android.content.Context;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.module.thirdpartyskill.data.DefaultThirdPartySkillManager;
import com.baidu.che.codriver.module.thirdpartyskill.data.ScreenSaverTipDataModel;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadChangedPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateLaunchpadSectionPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The third-party skill launchpad's data: what the server sent (stored), the requests and events about it, and the
 * observers told when it changes.
 */
public abstract class ThirdPartySkillManager {
    private static volatile ThirdPartySkillManager sInstance;

    protected final Context mContext;
    protected final List<DataChangedObserver> mObservers = new CopyOnWriteArrayList<>();

    protected ThirdPartySkillManager(Context context) {
        mContext = context;
    }

    public static ThirdPartySkillManager getInstance() {
        if (sInstance == null) {
            synchronized (ThirdPartySkillManager.class) {
                if (sInstance == null) {
                    sInstance = new DefaultThirdPartySkillManager(CoDriverApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public void registerDataChangedObserver(DataChangedObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterDataChangedObserver(DataChangedObserver observer) {
        mObservers.remove(observer);
    }

    protected void onLaunchpadDataChanged() {
        for (DataChangedObserver observer : mObservers) {
            observer.onLaunchpadDataChanged();
        }
    }

    protected void onQuickstartBarDataChanged() {
        for (DataChangedObserver observer : mObservers) {
            observer.onQuickstartBarDataChanged();
        }
    }

    protected void onSectionDataChanged(List<LaunchpadSection> sections) {
        for (DataChangedObserver observer : mObservers) {
            observer.onSectionDataChanged(sections);
        }
    }

    protected void onScreenSaverTipDataChanged(List<ScreenSaverTipDataModel> models) {
        for (DataChangedObserver observer : mObservers) {
            observer.onScreenSaverTipDataChanged(models);
        }
    }

    public abstract void updateDataFromPayload(UpdateNewLaunchpadPayload payload);

    public abstract void updateSectionDataFromPayload(UpdateLaunchpadSectionPayload payload);

    public abstract void clearLocalMessageCount(LaunchpadItem item, LaunchpadChangedPayload.ItemType itemType);

    public abstract void getLaunchpadData(Consumer<List<LaunchpadPage>> listener);

    public abstract void getQuickstartBarData(Consumer<List<LaunchpadItem>> listener);

    public abstract void getScreenSaverData(Consumer<List<ScreenSaverTipDataModel>> listener);

    public abstract LaunchpadItem getSkillItemById(String skillId);

    public abstract String getCurrentToken();

    public abstract void asyncSendLaunchpadRequestedEvent(boolean needResponse);

    public abstract void sendItemPrologueRequest(LaunchpadItem item, Consumer<Boolean> listener);

    public abstract void asyncReportChangedEvent(LaunchpadItem item, LaunchpadChangedPayload.ItemType itemType);
}
