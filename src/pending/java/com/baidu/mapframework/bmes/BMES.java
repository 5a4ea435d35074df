/*
 * Receives data for each cloud-control type and turns it into events. start registers one listener
 * per type in BmesConfig.CC_TYPE_LIST and schedules a check LLP_TIME_OUT seconds later. If no
 * listener callback has set a bit in CC_STATUS_FLAG by then, the check sends search requests for
 * the items that have a searchParam. Cloud-control content and search replies go to write tasks,
 * which store them in LocalCache, build the item's BaseEvent and post it through BmesClient.
 * ccTypeByRequestId ties each request id to its type, so replies can be routed.
 */
package com.baidu.mapframework.bmes;

import android.text.TextUtils;

import com.baidu.mapframework.bmes.util.BmesLog;
import com.baidu.mapframework.bmes.util.TypeUtil;
import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.cloudcontrol.CloudControlListener;
import com.baidu.platform.comapi.cloudcontrol.CloudControlManager;
import com.baidu.platform.comapi.newsearch.SearchListener;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.Searcher;
import com.baidu.platform.comapi.newsearch.SearcherCreator;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ByteArrayResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BMES {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    static final int DISK_CACHE_SIZE = 5 * 1024 * 1024;

    public static final String TAG = "BMES";

    public static final String CACHE_DIR = ".bmes";

    /**
     * Guarded by the synchronized start and stop, so repeated start calls register listeners only
     * once.
     */
    private boolean isStarted = false;

    /**
     * Handle of the one-shot status check, kept so that stop can cancel it.
     */
    private Future checkCCStatusFuture;

    private static final int LLP_TIME_OUT = 10;//在规定时间(单位秒)内，获取不到推送状态，就代表通道不稳定，需要做通道降级，直接请求数据
    private static final ScheduledExecutorService EXECUTOR_SERVICE = NirvanaExecutors.scheduledThreadPool();
    private static volatile int CC_STATUS_FLAG = 0;// 统计各业务方的推送状态，有数据时，对应相应bit位为1

    /**
     * Created lazily by whichever of ManualPullRequest or BmesCCListener needs it first, with
     * searchListener attached. stop detaches it and sets it back to null, so the next use builds a
     * new one.
     */
    private Searcher searcher;

    private final CloudControlListener ccListener = new BmesCCListener();

    private final SearchListener searchListener = new BmesSearchListener();

    /**
     * Maps each sent request id to its ccType. An entry is added when a request is sent and
     * removed in onGetResult, so a reply whose id is absent is ignored.
     */
    private volatile Map<Integer, String> ccTypeByRequestId = new ConcurrentHashMap<>();

    private BMES() {
    }

    public static BMES getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static BmesClient getClient() {
        return ClientHolder.INSTANCE;
    }

    public static BmesConfig getConfig() {
        return ConfigHolder.INSTANCE;
    }

    static LocalCache getCache() {
        return CacheHolder.INSTANCE;
    }


    public synchronized void start() {
        if (isStarted) return;
        // Forces CacheHolder to open the disk cache here, on the calling thread, rather than
        // inside the first write task.
        getCache();
        // Only the types present in the list at this moment get a listener.
        for (String cc : BmesConfig.CC_TYPE_LIST) {
            BmesLog.d("regCloudControlListener " + cc);
            CloudControlManager.getInstance().regCloudControlListener(cc, ccListener);
        }
        // One-shot: if no cloud-control callback sets a bit within LLP_TIME_OUT (10) seconds,
        // CCStatusCheckTask triggers a manual pull; nothing here reschedules it.
        checkCCStatusFuture = EXECUTOR_SERVICE.schedule(new CCStatusCheckTask(), LLP_TIME_OUT, TimeUnit.SECONDS);
        isStarted = true;
        BmesLog.d("Start...");
    }

    /**
     * When not started, this only logs. After stop, a new start registers listeners again and
     * schedules a fresh check, while CC_STATUS_FLAG and ccTypeByRequestId keep their contents.
     */
    public synchronized void stop() {
        BmesLog.d("Stop...");
        if (!isStarted) return;
        for (String cc : BmesConfig.CC_TYPE_LIST) {
            CloudControlManager.getInstance().unRegCloudControlListener(cc, ccListener);
        }
        if (searcher != null) {
            searcher.removeSearchListener(searchListener);
            searcher = null;
        }
        isStarted = false;

        // cancel(true) interrupts the check if it is running and has no effect on a task that
        // already finished.
        if ((null != checkCCStatusFuture) && (!checkCCStatusFuture.isCancelled())) {
            checkCCStatusFuture.cancel(true);
        }

    }

    /**
     * Creates a fresh event of the item's baseEventType through BmesEventFactory, which throws
     * BmesException unless that class directly extends BaseEvent. The event is posted only when
     * its data type is exactly String. A JSONObject data type is only logged, and any other type,
     * or a ccType with no item, is dropped.
     */
    private void notifyHandler(String ccType, String messageObj) {
        BmesClient bmesClient = BMES.getClient();
        RemoteServiceItem remoteServiceItem = BMES.getConfig().remoteServiceItemByType.get(ccType);
        if (null == remoteServiceItem) {
            return;
        }
        Class baseEventType = remoteServiceItem.baseEventType;
        if (null != baseEventType) {
            BaseEvent baseEvent = BmesEventFactory.newEvent(baseEventType);
            Class dataType = baseEvent.getDataType();
            if (dataType.equals(String.class)) {
                BmesLog.d("messageObj type:String");
                baseEvent.messageObj = messageObj;
                bmesClient.postEvent(baseEvent);
            } else if (dataType.equals(JSONObject.class)) {
                BmesLog.d("messageObj type:JSONObject");
            }
        }
    }

    /**
     * Posts only when the event's data type is exactly AbstractSearchResult, not a subclass such
     * as ProtobufResult. For mpsdk it can receive null when no message was parsed, and the event
     * is then posted with a null messageObj.
     */
    private void notifyHandler(String ccType, AbstractSearchResult messageObj) {
        BmesClient bmesClient = BMES.getClient();
        RemoteServiceItem remoteServiceItem = BMES.getConfig().remoteServiceItemByType.get(ccType);
        if (null == remoteServiceItem) {
            return;
        }
        Class baseEventType = remoteServiceItem.baseEventType;
        if (null != baseEventType) {
            BaseEvent baseEvent = BmesEventFactory.newEvent(baseEventType);
            Class dataType = baseEvent.getDataType();
            if (dataType.equals(AbstractSearchResult.class)) {
                BmesLog.d("messageObj type:pb");
                baseEvent.messageObj = messageObj;
                bmesClient.postEvent(baseEvent);
            } else if (dataType.equals(JSONObject.class)) {
                BmesLog.d("messageObj type:JSONObject");
            }
        }
    }

    /**
     * Holder classes build each object on the first call of its getter, and JVM class
     * initialization makes that happen once across threads.
     */
    private static final class ClientHolder {
        private static final BmesClient INSTANCE = new BmesClient();
    }

    private static final class InstanceHolder {
        private static final BMES INSTANCE = new BMES();
    }

    private static final class ConfigHolder {
        private static final BmesConfig INSTANCE = new BmesConfig();
    }

    /**
     * Opens the cache in the .bmes directory under the disk cache directory of JNIInitializer's
     * context; callers still check getCache() for null before use.
     */
    private static final class CacheHolder {
        private static final LocalCache INSTANCE = LocalCache.openCache(
                JNIInitializer.getCachedContext(),
                LocalCache.getDiskCacheDir(JNIInitializer.getCachedContext(), BMES.CACHE_DIR));
    }

    /**
     * Runs once on the scheduled executor and only hands the pull to the BMES module looper, so
     * the requests are sent from a looper task.
     */
    private class CCStatusCheckTask implements Runnable {
        @Override
        public void run() {
            if (CC_STATUS_FLAG == 0) {
                BmesLog.d("ManualPullRequest...");
                LooperManager.executeTask(Module.BMES_MODULE, new ManualPullRequest(), ScheduleConfig.forData());
            }
        }
    }

    /**
     * 只有在SDK各个差分状态为空的情况下开始请求
     */
    private class ManualPullRequest extends LooperTask {
        @Override
        public void run() {
            // Checked again because a cloud-control callback may have set a bit after the check
            // task ran.
            if (CC_STATUS_FLAG == 0) {
                if (null == searcher) {
                    // This task and BmesCCListener each create the shared searcher only when the
                    // field is null, attaching searchListener each time.
                    searcher = SearcherCreator.newSearcher(BmesConfig.CC_TYPE_LIST.size());
                    searcher.addSearchListener(searchListener);
                }

                // One request per item that has a searchParam, and items without one are skipped.
                // The request id is recorded so that onGetResult can find the item's ccType.
                for (RemoteServiceItem item : BMES.getConfig().remoteServiceItems) {
                    if (null != item.searchParam) {
                        SearchRequest request = new SearchRequest(item.searchParam);
                        BmesLog.d("sendRequest-" + request);
                        searcher.sendRequest(request);
                        ccTypeByRequestId.put(request.getRequestId(), item.ccType);
                    }
                }
            }
        }
    }

    private class BmesCCListener implements CloudControlListener {
        @Override
        public void onCloudControlResult(String command, JSONObject content) {
            BmesLog.d("BmesCCListener:onCloudControlResult:command:" + command + " content:" + content);
            // Only the four built-in types set a bit, each its own: pushstatus 1, nlp 2, mpsdk 4
            // and noticebar 8, so nlp plus noticebar gives 10. Other types leave the flag
            // unchanged, and bits are only ever ORed in.
            switch (command) {
                case BmesConfig.CC_TYPE_PUSH_STATUS:
                    CC_STATUS_FLAG |= 1;
                    break;
                case BmesConfig.CC_TYPE_NEARBY_PANEL:
                    CC_STATUS_FLAG |= 1 << 1;
                    break;
                case BmesConfig.CC_TYPE_MATERIAL_CENTER:
                    CC_STATUS_FLAG |= 1 << 2;
                    break;
                case BmesConfig.CC_TYPE_MSG_CENTER:
                    CC_STATUS_FLAG |= 1 << 3;
                    break;
                default:
                    break;
            }
            // The searcher is prepared for every callback, including types with no registered
            // item, before the lookup below returns early.
            if (null == searcher) {
                searcher = SearcherCreator.newSearcher(BmesConfig.CC_TYPE_LIST.size());
                searcher.addSearchListener(searchListener);
            }
            RemoteServiceItem remoteServiceItem = BMES.getConfig().remoteServiceItemByType.get(command);
            if (null == remoteServiceItem) {
                return;
            }
            // data_type defaults to 1 when the key is missing or not numeric, because getInt
            // throws and the exception is caught.
            int dataType = 1;
            try {
                dataType = content.getInt("data_type");
            } catch (Exception e) {
                BmesLog.d("no data_type");
            }

            // With data_type 1, forceSecondaryReq false caches and posts the pushed content.
            // forceSecondaryReq true with a searchParam sends a fresh request instead, and
            // forceSecondaryReq true without a searchParam does nothing more. Any other data_type,
            // such as 2, caches and posts the content. Both write paths also require a non-null
            // cache.
            if (dataType == 1) {
                if (!remoteServiceItem.forceSecondaryReq && null != BMES.getCache()) {
                    ConcurrentManager.executeTask(Module.BMES_MODULE,
                            new WriteStringDataRunnable(command, content.toString()), ScheduleConfig.forData());

                }

                if (null != remoteServiceItem.searchParam && remoteServiceItem.forceSecondaryReq) {
                    final SearchRequest request = new SearchRequest(remoteServiceItem.searchParam);
                    // The request is built now but sent from a looper task, which reads the
                    // searcher field when it runs and then records the id for onGetResult.
                    LooperManager.executeTask(Module.BMES_MODULE, new LooperTask() {
                        @Override
                        public void run() {
                            searcher.sendRequest(request);
                            ccTypeByRequestId.put(request.getRequestId(), remoteServiceItem.ccType);
                        }
                    }, ScheduleConfig.forData());
                }
            } else {
                if (null != BMES.getCache()) {
                    ConcurrentManager.executeTask(Module.BMES_MODULE,
                            new WriteStringDataRunnable(command, content.toString()), ScheduleConfig.forData());
                }
            }

        }
    }

    private class BmesSearchListener implements SearchListener {

        @Override
        public void onGetResult(final AbstractSearchResult result) {
            String content = "";
            String content1 = "";
            AbstractSearchResult searchResult = null;
            int requestId = result.getRequestId();
            String ccType = ccTypeByRequestId.get(requestId);
            if (!TextUtils.isEmpty(ccType)) {
                // An error leaves content empty and searchResult null. For mpsdk it still reaches
                // notifyHandler with null; for other types the empty result is only logged.
                if (result instanceof SearchError) {
                    BmesLog.d("Manual Req Error: ccType:" + ccType + " errCode:" + ((SearchError) result).getErrorCode());
                } else if (result instanceof JsonResult) {
                    String data = ((JsonResult) result).getResult();
                    content1 = data;
                    JSONObject json = null;
                    try {
                        json = new JSONObject(data);
                        content = json.getString("content");
                    } catch (JSONException e) {
                        BmesLog.d(e);
                    }
                } else if (result instanceof ByteArrayResult) {
                    byte[] data = ((ByteArrayResult) result).getResult();
                    if ("nlp".equals(ccType) || "mpsdk".equals(ccType)) {
                        try {
                            MLog.d("BMES", "\tSearchEngine path");
                            List<MessageMicro> rawpblist = ProtobufUtils.getMessageLiteList(data);
                            // More than one message gives a ProtobufListResult and exactly one
                            // gives a ProtobufResult. Zero messages or a parse failure leave
                            // searchResult null.
                            if (rawpblist.size() > 1) {
                                searchResult = new ProtobufListResult(requestId, ccType, rawpblist);
                            } else if (rawpblist.size() == 1) {
                                MessageMicro msg = rawpblist.get(0);
                                searchResult = new ProtobufResult(requestId, ccType, msg);
                            }
                        } catch (Exception e) {
                            BmesLog.d(e);
                        }
                    } else {
                        if (null != data) {
                            // Other byte replies are read as UTF-8 JSON; a missing content field
                            // leaves content empty.
                            content1 = new String(data, Charset.forName("UTF-8"));
                            try {
                                JSONObject json = new JSONObject(content1);
                                content = json.getString("content");
                            } catch (JSONException e) {
                                BmesLog.d(e);
                            } catch (NumberFormatException | NullPointerException npe) {
                                // ignored
                            }
                        }
                    }
                }
                // An nlp reply that yielded no protobuf message falls to the last branch, where
                // its content is empty unless it arrived as JSON.
                if ("nlp".equals(ccType) && searchResult != null) {
                    if (result instanceof ByteArrayResult) {
                        byte[] resultByteArray = ((ByteArrayResult) result).getResult();
                        // The raw bytes are passed along with the parsed result, so the write task
                        // can store the wire data and post the parsed object.
                        if (TypeUtil.invalidateResult(searchResult)) {
                            // 保存pb数据到本地
                            ConcurrentManager.executeTask(Module.BMES_MODULE,
                                    new WriteByteDataRunnable(ccType, resultByteArray, searchResult), ScheduleConfig.forData());
                        }
                    }
                } else if ("mpsdk".equals(ccType)) {
                    // mpsdk results are posted without being cached, even when searchResult is
                    // null.
                    notifyHandler(ccType, searchResult);
                } else {
                    // Non-empty content is cached under ccType and then posted by the write task;
                    // otherwise the raw text is logged.
                    if (!TextUtils.isEmpty(content)) {
                        BmesLog.d(ccType + " request result:" + content);
                        ConcurrentManager.executeTask(Module.BMES_MODULE,
                                new WriteStringDataRunnable(ccType, content), ScheduleConfig.forData());
                    } else {
                        BmesLog.d(ccType + " empty content in: " + content1);
                    }
                }
            }
            // Removed for every reply, including errors and unknown ids, so a later reply with the
            // same id finds no entry.
            ccTypeByRequestId.remove(requestId);
        }
    }

    /**
     * Stores the text under ccType before notifying, so a handler registered later can replay it
     * through BmesClient.getDataOfType; mpsdk text is posted without being stored.
     */
    class WriteStringDataRunnable extends ConcurrentTask {
        private String ccType;

        private String contentStr;

        public WriteStringDataRunnable(String ccType, String contentStr) {
            this.ccType = ccType;
            this.contentStr = contentStr;
        }

        @Override
        public void run() {
            if (null != BMES.getCache() && !"mpsdk".equals(ccType)) {
                BMES.getCache().put(ccType, contentStr);
            }
            BmesLog.d("notifyHandler-" + ccType);
            notifyHandler(ccType, contentStr);
        }
    }

    /**
     * Stores the protobuf bytes under pb_ plus ccType, e.g. pb_nlp, then posts the parsed result;
     * BmesClient's replay reads the plain ccType key and so never sees these bytes.
     */
    class WriteByteDataRunnable extends ConcurrentTask {

        private String ccType;

        private byte[] resultByteArray;

        private AbstractSearchResult searchResult;

        /**
         * @param ccType          cc_type
         * @param resultByteArray pb协议数据
         * @param searchResult    解析后的pb数据
         */
        public WriteByteDataRunnable(String ccType, byte[] resultByteArray, AbstractSearchResult searchResult) {
            this.ccType = ccType;
            this.resultByteArray = resultByteArray;
            this.searchResult = searchResult;
        }

        @Override
        public void run() {
            // 保存pb数据到本地
            if (null != BMES.getCache()) {
                BMES.getCache().put("pb_" + ccType, resultByteArray);
            }
            BmesLog.d("notifyHandler-" + ccType);
            notifyHandler(ccType, searchResult);
        }
    }
}
