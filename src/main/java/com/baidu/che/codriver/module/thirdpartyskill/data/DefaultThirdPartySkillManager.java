/*
 * Keeps the launchpad data (pages, quick-start bar, screen-saver links and skill items) in one
 * payload object and keeps it in step with what the server pushes. Full or per-section updates are
 * merged into the stored payload and compared with it on background schedulers; the result is
 * written as JSON to SharedPreferences, and observers are told on the main thread which parts
 * changed. Every read goes through getPayload, which tries the in-memory cache, then
 * SharedPreferences, then built-in default data. The class also posts DCS events that ask the
 * server for launchpad data or report an item click. After each data request, a growing delay
 * timer checks again whether data is available, up to a fixed number of tries.
 */
package com.baidu.che.codriver.module.thirdpartyskill.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.thirdpartyskill.SkillDataUpdateListener;
import com.baidu.che.codriver.module.thirdpartyskill.SkillLoadingManager;
import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillManager;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadChangedPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadLinkItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateLaunchpadSectionPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;
import com.baidu.che.codriver.module.thirdpartyskill.util.EmptyChecker;
import com.baidu.che.codriver.module.thirdpartyskill.util.JsonUtil;
import com.baidu.che.codriver.module.thirdpartyskill.util.RxTimer;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Adds storage, diffing and event posting to ThirdPartySkillManager; mObservers, mContext and the
 * on*Changed callbacks used below are not declared here and come from that class.
 */
public class DefaultThirdPartySkillManager extends ThirdPartySkillManager {

    private static final String TAG = "DefaultThirdPartySkillManager";

    /**
     * Upper bound for requestDataRetryTimes; once it is reached, scheduleLocalEmptyDataChecker
     * stops arming the timer.
     */
    public static final int MAX_REQUEST_DATA_RETRY_TIMES = 10;

    /**
     * Single timer shared by all data-check attempts; it is cancelled before each new attempt is
     * armed.
     */
    private RxTimer requestDataRetryTimer = new RxTimer();

    /**
     * Count of data-check attempts so far, guarded by synchronizing on this instance.
     * Integer.MAX_VALUE is a sentinel meaning a payload was found, which stops all later checks.
     */
    private volatile int requestDataRetryTimes;

    /**
     * Listeners that receive every raw payload passed to updateDataFromPayload. The list is not
     * synchronized, so add, remove and dispatch are expected on one thread.
     */
    private ArrayList<SkillDataUpdateListener> mSkillDataUpdateListeners = new ArrayList<SkillDataUpdateListener>();

    /**
     * Holds the last loaded payload so that getPayload does not parse SharedPreferences JSON on
     * every call; savePayloadToSP clears it and fills it again.
     */
    private MemDataCache memDataCache = new MemDataCache();

    public DefaultThirdPartySkillManager(Context context) {
        super(context);
    }

    /**
     * One key holds the whole payload as a single JSON string in the PREFERENCE_NAME file.
     */
    private static final String SP_KEY = "launchpad_payload";
    public static final String PREFERENCE_NAME = "com.baidu.launcher.launchpad.data";

    /**
     * Handles a full launchpad push. It diffs the pushed payload against the stored one on the
     * computation scheduler, fills empty parts of the push from the stored payload, and saves the
     * merged result. The diff flags are then handled on the main thread, where each changed part
     * triggers its own observer callback.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void updateDataFromPayload(final UpdateNewLaunchpadPayload newPayload) {

        LogUtil2.d(TAG, "new payload received:" + newPayload);

        // Listeners are told before the null check, so they also receive a null payload, which is
        // then not stored.
        for (SkillDataUpdateListener listener : mSkillDataUpdateListeners) {
            listener.onSkillDataUpdated(newPayload);
        }

        if (newPayload == null) {
            return;
        }

        // The Callable runs on a computation thread and the subscriber runs on the main thread.
        // Any exception from getPayload, the diff or the save reaches the Throwable consumer and
        // is only logged.
        Single.fromCallable(
                new Callable() {
                    @Override
                    public Object call() throws Exception {
                        final UpdateNewLaunchpadPayload payload = getPayload();
                        // The diff runs on the payload as received, before the merge below, so it
                        // sees exactly which parts the server sent.
                        LaunchpadDataDiffResult result = diffDataHasChanged(payload, newPayload);
                        // A part that is null or empty in the push keeps its stored value. For
                        // example, a push with only a new quickstartBar keeps the stored pages,
                        // screen-saver links and skill data when it is saved.
                        if (EmptyChecker.isEmpty(newPayload.pages)) {
                            newPayload.pages = payload.pages;
                        }
                        if (EmptyChecker.isEmpty(newPayload.quickstartBar)) {
                            newPayload.quickstartBar = payload.quickstartBar;
                        }
                        if (EmptyChecker.isEmpty(newPayload.screenSaverComponent)) {
                            newPayload.screenSaverComponent = payload.screenSaverComponent;
                        }
                        if (EmptyChecker.isEmpty(newPayload.skillData)) {
                            newPayload.skillData = payload.skillData;
                        }
                        // Saving also refreshes the memory cache, so later reads on any thread see
                        // the merged payload.
                        savePayloadToSP(newPayload);
                        return result;
                    }
                }
        )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleDiffResult((LaunchpadDataDiffResult) o);
                            }

                            public void handleDiffResult(LaunchpadDataDiffResult result) {
                                LogUtil2.d(TAG, "--updateDataFromPayload diffResult:" + result);

                                // When no observer is registered, nothing is notified, even though
                                // the payload has already been saved.
                                if (EmptyChecker.isEmpty(mObservers)) {
                                    LogUtil2.i(TAG, "updateDataFromPayload: no mObservers");
                                    return;
                                }
                                LogUtil2.i(TAG, "updateDataFromPayload: observers:" + mObservers);

                                if (result.launchpadChanged) {
                                    onLaunchpadDataChanged();
                                }
                                if (result.quickstartBarChanged) {
                                    onQuickstartBarDataChanged();
                                }
                                // Screen-saver tips join screenSaverComponent with skillData, so a
                                // change to either one rebuilds the whole tip list through
                                // getScreenSaverData.
                                if (result.screenSaverChanged || result.skillDataChanged) {

                                    getScreenSaverData(new Consumer<List<ScreenSaverTipDataModel>>() {
                                        @Override
                                        public void accept(List<ScreenSaverTipDataModel> o) throws Exception {
                                            handleScreenSaverData(o);
                                        }

                                        public void handleScreenSaverData(List<ScreenSaverTipDataModel> list) {
                                            onScreenSaverTipDataChanged(list);
                                        }
                                    });
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil2.e(TAG, "diff data exception", throwable);
                            }
                        }
                );
    }

    /**
     * Replaces single launchpad sections by sectionId inside the stored pages. The replacement and
     * the save run on the computation scheduler, and observers get the list of sections that were
     * actually replaced, on the main thread. Sections in the push whose id is not in any stored
     * page are dropped.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void updateSectionDataFromPayload(final UpdateLaunchpadSectionPayload sectionPayload) {

        LogUtil2.d(TAG, "new UpdateLaunchpadSectionPayload received:" + sectionPayload);

        // A null payload or an empty section list does nothing and starts no background work.
        if (sectionPayload == null || sectionPayload.sections == null || sectionPayload.sections.isEmpty()) {
            return;
        }

        Single.fromCallable(
                new Callable<List<LaunchpadSection>>() {
                    @Override
                    public List<LaunchpadSection> call() {

                        List<LaunchpadSection> sectionUpdated = new ArrayList<LaunchpadSection>();

                        final UpdateNewLaunchpadPayload payload = getPayload();

                        // With no stored pages there is nothing to match against, so the empty
                        // result stops both the save and the notification.
                        if (payload.pages == null || payload.pages.isEmpty()) {
                            LogUtil2.w(TAG, "updateSectionDataFromPayload: localPayload has no pages");
                            return sectionUpdated;
                        }

                        // Index of the pushed sections by id. If two pushed sections share an id,
                        // the later one wins because of HashMap.put.
                        Map<String, LaunchpadSection> dataToUpdated = new HashMap<String, LaunchpadSection>(sectionPayload.sections.size());
                        for (LaunchpadSection section : sectionPayload.sections) {
                            dataToUpdated.put(section.getSectionId(), section);
                        }

                        for (LaunchpadPage page : payload.pages) {
                            final List<LaunchpadSection> sections = page.getSections();
                            // The for-each loop over sections stays valid while sections are
                            // replaced, because Collections.replaceAll changes elements through
                            // set and does not change the list's size.
                            for (LaunchpadSection section : sections) {
                                final String id = section.getSectionId();
                                if (dataToUpdated.containsKey(id)) {
                                    LaunchpadSection src = dataToUpdated.get(id);
                                    // Sections are compared by their JSON form, so a push
                                    // identical to the stored section causes no save and no
                                    // notification.
                                    if (!Objects.equals(JsonUtil.toJson(section), JsonUtil.toJson(src))) {
                                        LogUtil2.d(TAG, "updateSectionDataFromPayload: replace id:" + id);
                                        // replaceAll swaps every element equal to section for the
                                        // pushed one, in the same position within the page.
                                        Collections.replaceAll(sections, section, src);
                                        sectionUpdated.add(src);
                                    } else {
                                        LogUtil2.d(TAG, "updateSectionDataFromPayload: replace ignore >> json equals");
                                    }
                                }
                            }
                        }

                        // Saves only when at least one section was really replaced. The saved
                        // object is the payload that was changed in place above.
                        if (!sectionUpdated.isEmpty()) {
                            LogUtil2.d(TAG, "updateSectionDataFromPayload: data to saved:" + payload);
                            savePayloadToSP(payload);
                        }

                        return sectionUpdated;
                    }
                }
        )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleSectionResult((List<LaunchpadSection>) o);
                            }

                            public void handleSectionResult(List<LaunchpadSection> list) {
                                // The flag is true when the list is empty, so onSectionDataChanged
                                // runs only when one or more sections were replaced.
                                boolean hasChanged = list.isEmpty();
                                LogUtil2.d(TAG, "--updateSectionDataFromPayload hasChanged:" + hasChanged);
                                if (!hasChanged) {
                                    onSectionDataChanged(list);
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil2.e(TAG, "diff data exception", throwable);
                            }
                        }
                );
    }

    /**
     * Sets messageNumber to 0 on items whose id equals item.id and reports whether any item was
     * changed. In the pages, the search stops at the first match over all pages and sections.
     * quickStartBar and skillData are then each searched on their own, so the same id can be reset
     * in up to three places. The payload must have non-null pages, and every item it compares must
     * have a non-null id.
     */
    private boolean resetMessageNumber(UpdateNewLaunchpadPayload payload, LaunchpadItem item) {
        boolean reset = false;

        for (LaunchpadPage page : payload.pages) {
            final List<LaunchpadSection> sections = page.getSections();
            if (sections == null || sections.size() <= 0) {
                continue;
            }

            for (LaunchpadSection section : sections) {
                if (section.getItems() == null || section.getItems().size() <= 0) {
                    continue;
                }

                for (LaunchpadItem i : section.getItems()) {
                    // The break leaves only the item loop; the reset checks below carry the stop
                    // out through the section and page loops.
                    if (item.id.equals(i.id)) {
                        i.messageNumber = 0;
                        reset = true;
                        break;
                    }
                } // end of section items
                if (reset) {
                    break;
                }
            } // end of page sections
            if (reset) {
                break;
            }
        }// end of pages

        // This runs even after a match in the pages, so an item that appears both on a page and in
        // the quick-start bar is cleared in both.
        if (payload.quickstartBar != null) {
            for (LaunchpadItem i : payload.quickstartBar) {
                if (i.id.equals(item.id)) {
                    i.messageNumber = 0;
                    reset = true;
                    break;
                }
            }
        }

        // The skill items feed the screen-saver tips, so clearing here is what removes the count
        // from a tip.
        if (payload.skillData != null) {
            for (LaunchpadItem i : payload.skillData) {
                if (i.id.equals(item.id)) {
                    i.messageNumber = 0;
                    reset = true;
                    break;
                }
            }
        }
        return reset;
    }

    /**
     * Clears the unread message count of one item in the stored payload on the io scheduler, saves
     * the payload if anything changed, and then refreshes the views other than the one named by
     * itemType. No observeOn is set, so the refresh callbacks are started from the io thread.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void clearLocalMessageCount(final LaunchpadItem item, final LaunchpadChangedPayload.ItemType itemType) {
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final UpdateNewLaunchpadPayload payload = getPayload();
                boolean reset = resetMessageNumber(payload, item);
                // The payload is saved only when a match was reset. The refresh below runs whether
                // or not the reset succeeded.
                if (reset) {
                    LogUtil2.d(TAG, "resetMessageNumber SUCCEED: item.id:" + item.id);
                    savePayloadToSP(payload);
                }
                return reset;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object result) throws Exception {
                                handleClearResult((Boolean) result);
                            }

                            public void handleClearResult(Boolean result) throws Exception {
                                // The view the click came from is left out. A screen-saver click
                                // refreshes the quick-start bar and the launchpad; a launchpad or
                                // quick-start bar click rebuilds the screen-saver tips. Any other
                                // item type refreshes nothing.
                                switch (itemType) {
                                    case SCREENSAVER:
                                        onQuickstartBarDataChanged();
                                        onLaunchpadDataChanged();
                                        break;
                                    case LAUNCHPAD:
                                    case QUICKSTARTBAR:
                                        getScreenSaverData(new Consumer<List<ScreenSaverTipDataModel>>() {
                                            @Override
                                            public void accept(List<ScreenSaverTipDataModel> o) throws Exception {
                                                handleScreenSaverData(o);
                                            }

                                            public void handleScreenSaverData(List<ScreenSaverTipDataModel> list) {
                                                onScreenSaverTipDataChanged(list);
                                            }
                                        });
                                        break;
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil2.e(TAG, throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Loads the stored pages on the io scheduler and delivers them on the main thread. A null
     * listener returns at once.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getLaunchpadData(Consumer<List<LaunchpadPage>> listener) {
        if (listener == null) {
            return;
        }
        LogUtil2.d(TAG, "getLaunchpadData: ");

        Single.fromCallable(new Callable<List<LaunchpadPage>>() {
            @Override
            public List<LaunchpadPage> call() {
                final UpdateNewLaunchpadPayload payload = getPayload();
                // In RxJava 2, a null result from fromCallable becomes a NullPointerException
                // error, and onErrorReturnItem turns it into an empty list. A missing payload or
                // missing pages therefore reach the listener as an empty ArrayList.
                return null == payload ? null : payload.pages;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new ArrayList<LaunchpadPage>())
                .subscribe(listener);
    }

    /**
     * Quick-start bar items come from DefaultLocalData, not from the stored payload's
     * quickstartBar. Any error becomes an empty list delivered on the main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getQuickstartBarData(Consumer<List<LaunchpadItem>> listener) {
        if (listener == null) {
            return;
        }
        LogUtil2.i(TAG, "getQuickstartBarData: ");

        Single.fromCallable(new Callable<List<LaunchpadItem>>() {
            @Override
            public List<LaunchpadItem> call() {
                return DefaultLocalData.buildQuickstartBarItems();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new ArrayList<LaunchpadItem>())
                .subscribe(listener);
    }

    /**
     * Runs on the caller's thread, so the first call may read and parse SharedPreferences
     * synchronously.
     */
    @Override
    public String getCurrentToken() {
        UpdateNewLaunchpadPayload payload = getPayload();
        return null == payload ? null : payload.token;
    }

    /**
     * Arms one delayed check of whether payload data is available, with the delay growing with
     * each attempt: attempt 1 waits 5000 ms, attempt 3 waits 15000 ms and attempt 10 waits 50000
     * ms. It does not re-arm itself; each new attempt comes from another
     * asyncSendLaunchpadRequestedEvent completion.
     */
    @SuppressLint("CheckResult")
    private void scheduleLocalEmptyDataChecker() {
        // 启动数据延时轮询
        final int delaySecond;
        // The counter is read, checked and increased under one lock, so two callers cannot both
        // take the same attempt number.
        synchronized (DefaultThirdPartySkillManager.this) {
            // A payload was found earlier, so no more checks are needed.
            if (requestDataRetryTimes == Integer.MAX_VALUE) {
                return;
            }
            // After 10 attempts, later calls only log and return.
            if (requestDataRetryTimes >= MAX_REQUEST_DATA_RETRY_TIMES) {
                LogUtil2.w(TAG, "scheduleDataChecker: max retry times exceeded");
                return;
            }
            // Increasing before computing the delay makes the first attempt wait 5 seconds, not 0.
            requestDataRetryTimes++;
            // 延时随重试次数递增，每次增加5秒（单位毫秒）
            delaySecond = requestDataRetryTimes * 5 * 1000;
        }
        // Cancelling first leaves at most one pending check on the shared timer, the one with the
        // newest delay.
        requestDataRetryTimer.cancel();
        requestDataRetryTimer.timer(delaySecond, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // The payload is read on an io thread because getPayload may parse
                // SharedPreferences.
                Single.fromCallable(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return fetchPayload();
                    }

                    public Payload fetchPayload() {
                        return getPayload();
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe(
                                new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        handleRetryPayload((Payload) o);
                                    }

                                    public void handleRetryPayload(Payload payload) {
                                        // A null payload only logs the attempt count; the next
                                        // attempt waits for another data request.
                                        if (payload == null) {
                                            synchronized (DefaultThirdPartySkillManager.this) {
                                                LogUtil2.i(TAG, "scheduleDataChecker: going to retry:"
                                                        + requestDataRetryTimes +
                                                        "/"
                                                        + MAX_REQUEST_DATA_RETRY_TIMES);
                                            }
                                        } else {
                                            synchronized (DefaultThirdPartySkillManager.this) {
                                                // The sentinel ends all later scheduling at the
                                                // check in scheduleLocalEmptyDataChecker.
                                                requestDataRetryTimes = Integer.MAX_VALUE;
                                            }
                                            LogUtil2.i(TAG, "scheduleDataChecker: has payload, ignore");
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        LogUtil2.e(TAG, throwable.getMessage());
                                    }
                                });
            }
        });
    }

    /**
     * Runs on the io scheduler; the completion and any exception are only logged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void asyncReportChangedEvent(final LaunchpadItem item, final LaunchpadChangedPayload.ItemType itemType) {
        Completable.fromRunnable(
                new Runnable() {
                    @Override
                    public void run() {
                        final MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.launchpad", "LaunchpadChanged");
                        final LaunchpadChangedPayload payload = new LaunchpadChangedPayload(item, itemType);
                        LogUtil2.d(TAG, "asyncReportChangedEvent: payload:" + payload);
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        new Action() {
                            @Override
                            public void run() {
                                LogUtil2.e(TAG, "asyncReportChangedEvent complete ");
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                LogUtil2.e(TAG, "asyncReportChangedEvent exception: ", t);
                            }
                        }
                );
    }

    /**
     * Compares the stored payload with a pushed one, part by part, and sets one flag for each
     * changed part. For each part: a null stored value counts as changed; a null pushed value,
     * when the stored value exists, counts as unchanged; lists of different sizes count as
     * changed; lists of equal size are compared by their JSON. For example, 2 stored pages against
     * 3 pushed pages sets launchpadChanged without any JSON work.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private LaunchpadDataDiffResult diffDataHasChanged(
            UpdateNewLaunchpadPayload localPayload,
            UpdateNewLaunchpadPayload serverPayload
    ) {
        final LaunchpadDataDiffResult result = new LaunchpadDataDiffResult();

        final List<LaunchpadPage> sPages = localPayload.pages;
        final List<LaunchpadPage> dPages = serverPayload.pages;
        // A null stored part counts as changed even when the pushed part is also null.
        if (sPages == null) {
            LogUtil2.d(TAG, "--source or dest pages is null, changed--");
            result.launchpadChanged = true;
        } else if (dPages != null) {
            // An empty pushed list still differs in size from a non-empty stored one, so it is
            // flagged here even though the merge later keeps the stored list.
            if (sPages.size() != dPages.size()) {
                LogUtil2.d(TAG, "--size launchpad changed--");
                result.launchpadChanged = true;
            } else {

                // Pages are compared one index at a time and the loop stops at the first
                // difference. Reordered but otherwise equal pages also count as changed.
                for (int i = 0; i < sPages.size(); i++) {
                    if (!Objects.equals(JsonUtil.toJson(sPages.get(i)), JsonUtil.toJson(dPages.get(i)))) {
                        LogUtil2.d(TAG, "--for launchpad changed--");
                        result.launchpadChanged = true;
                        break;
                    }
                }
            }
        }

        final List<LaunchpadItem> sQB = localPayload.quickstartBar;
        final List<LaunchpadItem> dQB = serverPayload.quickstartBar;
        if (sQB == null) {
            LogUtil2.d(TAG, "--source or dest qb is null, changed--");
            result.quickstartBarChanged = true;
        } else if (dQB != null) {
            if (sQB.size() != dQB.size()) {
                LogUtil2.d(TAG, "--size quickstartBar changed--");
                result.quickstartBarChanged = true;
            } else {
                // The quick-start bar is compared as one JSON array, so a change in item order
                // counts as a change.
                if (!Objects.equals(JsonUtil.toJson(sQB), JsonUtil.toJson(dQB))) {
                    LogUtil2.d(TAG, "--for quickstartBar changed--");
                    result.quickstartBarChanged = true;
                }
            }
        }

        final List<LaunchpadLinkItem> sList = localPayload.screenSaverComponent;
        final List<LaunchpadLinkItem> dList = serverPayload.screenSaverComponent;
        // Same null and size rules as the pages; a content difference is found by comparing the
        // whole list as JSON.
        if (sList == null) {
            LogUtil2.d(TAG, "--source or dest screenSaverComponent is null, changed--");
            result.screenSaverChanged = true;
        } else if (dList != null) {
            if (sList.size() != dList.size()) {
                LogUtil2.d(TAG, "--size screenSaverComponent changed--");
                result.screenSaverChanged = true;
            } else if (!Objects.equals(JsonUtil.toJson(sList), JsonUtil.toJson(dList))) {
                LogUtil2.d(TAG, "--json screenSaverComponent changed--");
                result.screenSaverChanged = true;
            }
        }

        final List<LaunchpadItem> sSkillData = localPayload.skillData;
        final List<LaunchpadItem> dSkillData = serverPayload.skillData;
        // skillData uses the same rules. A change here also rebuilds the screen-saver tips,
        // because they are joined with skill items.
        if (sSkillData == null) {
            LogUtil2.d(TAG, "--source or dest skillData is null, changed--");
            result.skillDataChanged = true;
        } else if (dSkillData != null) {
            if (sSkillData.size() != dSkillData.size()) {
                LogUtil2.d(TAG, "--size skillData changed--");
                result.skillDataChanged = true;
            } else {
                if (!Objects.equals(JsonUtil.toJson(sSkillData), JsonUtil.toJson(dSkillData))) {
                    LogUtil2.d(TAG, "--json skillData changed--");
                    result.skillDataChanged = true;
                }
            }
        }
        return result;
    }

    /**
     * Adding the same listener twice has no effect; equality follows the listener's equals.
     */
    public void addSkillDataUpdateListener(SkillDataUpdateListener listener) {
        if (!mSkillDataUpdateListeners.contains(listener)) {
            mSkillDataUpdateListeners.add(listener);
        }
    }

    /**
     * Removes one matching entry; an unknown listener is ignored.
     */
    public void removeSkillDataUpdateListener(SkillDataUpdateListener listener) {
        mSkillDataUpdateListeners.remove(listener);
    }

    /**
     * Returns the current payload from the memory cache, then from SharedPreferences, then from
     * DefaultLocalData.buildEmptyData. A value found in a lower source is put in the cache for
     * later calls. Callers in this class change the returned object and pass it to savePayloadToSP
     * to keep the change.
     */
    public UpdateNewLaunchpadPayload getPayload() {
        long startTime = System.currentTimeMillis();
        UpdateNewLaunchpadPayload payload = memDataCache.getDataCopy();
        LogUtil2.d(TAG, "getDataCopy--costTime: " + (System.currentTimeMillis() - startTime));
        // Only a cache miss pays for reading and parsing JSON; the elapsed times are logged for
        // comparison.
        if (payload == null) {
            startTime = System.currentTimeMillis();
            payload = getPayloadFromSP();
            LogUtil2.d(TAG, "fromSP--costTime: " + (System.currentTimeMillis() - startTime));
            if (payload != null) {
                memDataCache.cacheData(payload);
                LogUtil2.d(TAG, "load launchpad payload from SP");
            }
        }
        // Reached when nothing is stored or the stored JSON cannot be parsed; the default data is
        // cached like stored data.
        if (payload == null) {
            payload = DefaultLocalData.buildEmptyData();
            if (payload != null) {
                memDataCache.cacheData(payload);
                LogUtil2.d(TAG, "load launchpad payload from DefaultLocalData");
            }
        }
        return payload;
    }

    /**
     * Reads the stored JSON and parses it with Gson. A missing or empty value returns null, and so
     * does any parse failure, so getPayload moves on to the default data.
     */
    private UpdateNewLaunchpadPayload getPayloadFromSP() {
        String json = mContext
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(SP_KEY, null);

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Catching Throwable lets even a corrupt or incompatible stored value fall back to null
        // without reaching the caller.
        try {
            return new Gson().fromJson(json, UpdateNewLaunchpadPayload.class);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Clears the memory cache, writes the payload's JSON to SharedPreferences and fills the cache
     * again. The payload must be non-null, because its quickstartBar is read for the log.
     */
    private void savePayloadToSP(UpdateNewLaunchpadPayload payload) {
        // save to sp
        memDataCache.removeCache();
        LogUtil2.d(TAG, "savePayloadToSP: new qb is:" + payload.quickstartBar);
        // apply() writes to disk in the background but updates the SharedPreferences in-memory map
        // at once. The getPayload call below therefore reads the new JSON and caches it, which is
        // why the cache was cleared first.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY, JsonUtil.toJson(payload));
        editor.apply();
        getPayload();
    }

    /**
     * Builds the screen-saver tip list on an io thread and delivers it on the main thread. Each
     * screen-saver link is matched to the skill item with the same id, in link order, and the
     * item's fields become a tip. For example, links [a, c] with skill items [a, b] give one tip,
     * for a. Any error gives an empty list.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void getScreenSaverData(@NonNull Consumer<List<ScreenSaverTipDataModel>> listener) {

        // Despite @NonNull, a null listener returns here without starting any work.
        if (listener == null) {
            return;
        }

        LogUtil2.d(TAG, "getScreenSaverData: ");

        Single.fromCallable(
                new Callable<List<ScreenSaverTipDataModel>>() {
                    @Override
                    public List<ScreenSaverTipDataModel> call() {

                        final UpdateNewLaunchpadPayload payload = getPayload();

                        final List<LaunchpadLinkItem> screenSaverComponent = payload.screenSaverComponent;
                        final List<LaunchpadItem> skillData = payload.skillData;

                        // Without links or without skill items nothing can be joined, so the
                        // result is empty.
                        if (EmptyChecker.isEmpty(screenSaverComponent) || EmptyChecker.isEmpty(skillData)) {
                            return new ArrayList<ScreenSaverTipDataModel>();
                        }

                        List<ScreenSaverTipDataModel> result =
                                new ArrayList<ScreenSaverTipDataModel>();

                        // The outer loop over the links sets the order of the tips; a link with no
                        // matching skill item is left out.
                        for (LaunchpadLinkItem link : screenSaverComponent) {
                            for (LaunchpadItem item : skillData) {
                                if (Objects.equals(link.id, item.id)) {
                                    result.add(
                                            new ScreenSaverTipDataModel(
                                                    item.id,
                                                    item.title,
                                                    item.url,
                                                    item.imageUrl,
                                                    item.messageNumber
                                            )
                                    );
                                    // Only the first skill item with a matching id is used, even
                                    // when later items share that id.
                                    break;
                                }
                            }
                        }
                        return result;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new ArrayList<ScreenSaverTipDataModel>())
                .subscribe(listener);
    }

    /**
     * Looks up a skill item by id in the stored skillData, on the caller's thread. It returns the
     * first item whose id equals skillId, or null when there are no skill items or none matches.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Override
    public LaunchpadItem getSkillItemById(@NonNull String skillId) {

        final UpdateNewLaunchpadPayload payload = getPayload();

        final List<LaunchpadItem> skillData = payload.skillData;

        if (EmptyChecker.isEmpty(skillData)) {
            return null;
        }

        for (LaunchpadItem item : skillData) {
            if (Objects.equals(skillId, item.id)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Posts a launchpad data request event to the DCS SDK from an io thread. When needResponse is
     * true, SkillLoadingManager is told the dialog request id and any failure code. After the
     * Callable returns, a delayed empty-data check is armed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void asyncSendLaunchpadRequestedEvent(final boolean needResponse) {
        LogUtil2.i(TAG, "asyncSendLaunchpadRequestedEvent: ");

        Single.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() {

                final JSONObject event = new JSONObject();
                try {
                    // 1. header
                    final JSONObject header = new JSONObject();
                    header.put("name", "LaunchpadRequested");
                    header.put("namespace", "ai.dueros.device_interface.launchpad");
                    header.put("messageId", UUID.randomUUID().toString());
                    // The active dialog request id is reused when there is one; otherwise a new
                    // one is created, so the header always carries an id.
                    String dialogRequestId = VrManager2.getInstance().getDialogRequestIdHandler().getActiveDialogRequestId();
                    if (TextUtils.isEmpty(dialogRequestId)) {
                        LogUtil2.d(TAG, "dialogRequestId is empty , create new dialogRequestId");
                        dialogRequestId = VrManager2.getInstance().getDialogRequestIdHandler().createActiveDialogRequestId();
                    }
                    header.put("dialogRequestId",  dialogRequestId);
                    // 2. payload
                    final JSONObject payload = new JSONObject();
                    event.put("header", header);
                    event.put("payload", payload);

                    // If the SDK or its internal API is missing, no event is sent, but the request
                    // is still registered with SkillLoadingManager below.
                    if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getInternalApi() != null) {
                        VrManager2.getInstance().getDcsSdk().getInternalApi()
                                .postEvent(event, new IResponseListener() {
                                    @Override
                                    public void onSucceed(int i) {
                                        LogUtil2.d(TAG, "asyncSendLaunchpadRequestedEvent onSucceed ret:" + i);
                                    }

                                    @Override
                                    public void onFailed(DcsErrorCode dcsErrorCode) {
                                        LogUtil2.d(TAG, "asyncSendLaunchpadRequestedEvent onFailed " + (dcsErrorCode != null ? dcsErrorCode.toString() : "dcsErrorCode is null"));
                                        // A failure is reported to SkillLoadingManager with an
                                        // empty id, using the SDK error code, or -1 when no code
                                        // was given.
                                        if (needResponse) {
                                            SkillLoadingManager.getInstance().onSkillDataResponse("", dcsErrorCode != null ? dcsErrorCode.error : -1);
                                        }
                                    }

                                    @Override
                                    public void onCancel(String arg1) {
                                        LogUtil2.d(TAG, "asyncSendLaunchpadRequestedEvent onCancel " + arg1);
                                    }
                                });
                    }
                    // The request is registered after postEvent has been called, not after it
                    // succeeds.
                    if (needResponse) {
                        SkillLoadingManager.getInstance().onSkillDataRequested(dialogRequestId);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return event;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                LogUtil2.i(TAG, "asyncSendLaunchpadRequestedEvent success");
                                // The Callable catches every Throwable and returns the event, so
                                // this path is the usual one and arms the next data check.
                                scheduleLocalEmptyDataChecker();
                            }
                        },
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                LogUtil2.e(TAG, "asyncSendLaunchpadRequestedEvent failed");
                                // The error path also arms a check, so a failed request is still
                                // followed by a later data check.
                                scheduleLocalEmptyDataChecker();
                            }
                        }
                );
    }

    /**
     * Sends a LinkClicked event for the item's url on the caller's thread. The stored payload must
     * have a token, otherwise nothing is sent. SkillLoadingManager is told about the click before
     * posting and about a failure afterwards; any exception while building or posting is only
     * logged.
     */
    @Override
    public void sendItemPrologueRequest(LaunchpadItem item, Consumer<Boolean> listener) {
        if (item == null) {
            return;
        }

        try {
            UpdateNewLaunchpadPayload payload = getPayload();
            // A missing or empty token stops the request before any event is built.
            if (payload == null || TextUtils.isEmpty(payload.token)) {
                //for this request need token
                LogUtil2.e(TAG, "sendItemPrologueRequest getPayload error for this request needtoken");
                return;
            }
            // 1. header
            final JSONObject header = new JSONObject();
            header.put("namespace", "ai.dueros.device_interface.screen");
            header.put("name", "LinkClicked");
            header.put("messageId", UUID.randomUUID().toString());
            // With no SDK or internal API the header is built but nothing is sent, and
            // SkillLoadingManager is not told of the click.
            if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getInternalApi() != null) {
                // Every click gets a new dialog request id, which links this event to the
                // SkillLoadingManager calls below.
                String dialogRequestId = VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider().getDialogRequestIdHandler().createActiveDialogRequestId();
                header.put("dialogRequestId", dialogRequestId);
                final JSONObject event = new JSONObject();
                // 2. payload
                final JSONObject eventPayload = new JSONObject();
                eventPayload.put("url", item.url);
                eventPayload.put("token", UUID.randomUUID().toString());

                final JSONObject initiator = new JSONObject();
                initiator.put("type", "USER_CLICK");
                eventPayload.put("initiator", initiator);

                // JSONObject.put replaces the earlier random token, so the event carries the token
                // of the stored payload.
                eventPayload.put("token", payload.token);

                event.put("header", header);
                event.put("payload", eventPayload);
                // The click is registered before posting, so a failure reported in onFailed can be
                // matched to it by dialogRequestId.
                SkillLoadingManager.getInstance().onSkillItemClicked(dialogRequestId);
                VrManager2.getInstance().getDcsSdk().getInternalApi()
                        .postEvent(event, new IResponseListener() {
                            @Override
                            public void onSucceed(int i) {
                                LogUtil2.d(TAG, "sendItemPrologueRequest onSucceed ret:" + i);
                            }

                            @Override
                            public void onFailed(DcsErrorCode dcsErrorCode) {
                                LogUtil2.d(TAG, "sendItemPrologueRequest onFailed " + (dcsErrorCode != null ? dcsErrorCode.toString() : "dcsErrorCode is null"));
                                // The failure is reported with the same dialog request id as the
                                // click, using -1 when the SDK gives no error code.
                                SkillLoadingManager.getInstance().onSkillItemClickedResponse(dialogRequestId, dcsErrorCode != null ? dcsErrorCode.error : -1);
                            }

                            @Override
                            public void onCancel(String arg1) {
                                LogUtil2.d(TAG, "sendItemPrologueRequest onCancel " + arg1);
                            }
                        });
            }


        } catch (Throwable e) {
            // JSON errors and SDK exceptions end here and are only logged; the caller is not told.
            LogUtil2.e(TAG, "sendEvent sendItemPrologueRequest error");
        }
    }
}
