/*
 * Sends search requests to a native search engine and fetches their results. A request is turned
 * into JSON through the search parameters and the chosen UrlProvider, then handed to the engine.
 * The engine returns a request id, which is stored on the request and registered in
 * SearcherMapper. Results for that id are later pulled from the engine as protobuf messages, JSON
 * text or raw bytes. The engine object is created lazily and shared by every request, cancel and
 * result call on this searcher.
 */
package com.baidu.platform.comapi.newsearch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ByteArrayResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.searchengine.NASearchEngine;
import com.baidu.platform.comjni.tools.MagicMsg;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SearcherImpl implements Searcher {


    /**
     * Log tag used by every MLog call in this class.
     */
    public static final String TAG = SearcherImpl.class.getSimpleName();
    public static final boolean DEBUG = false;
    /**
     * Stored by setSearchDispatcher and handed back by getSearchAnalysiser; nothing else in this
     * class reads it.
     */
    private SearchAnalysiser searchAnalysiser;
    /**
     * Null until createNAInstance first runs; each engine call goes through createNAInstance
     * first, so it is built on first use.
     */
    NASearchEngine searchEngine;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor in add, remove and snapshot.
     */
    private final HashSet<SearchListener> searchListeners = new HashSet<SearchListener>();
    /**
     * Chosen once when the searcher is built, so a later UrlProviderFactory setting change does
     * not affect this instance.
     */
    private UrlProvider urlProvider = UrlProviderFactory.getUrlProvider();
    /**
     * A negative value makes the engine cache count default to 100.
     */
    private int cacheSize;
    /**
     * Last offline data path pushed to the engine, used to skip repeated updates with the same
     * path.
     */
    private String mOfflinePath;

    SearcherImpl(int cacheSize) {
        this.cacheSize = cacheSize;

        // The returned instance is discarded, so the call is made only for what getInstacne does
        // when it is called.
        NewSearchNotifier.getInstacne();
    }

    SearcherImpl() {
        // -1 is negative, so the engine is initialised with a cache count of 100.
        this(-1);
    }

    /**
     * 传入了一个SearchDispatcher对象
     *
     * @param searchDispatcher
     */
    @Override
    public void setSearchDispatcher(SearchAnalysiser searchDispatcher) {
        this.searchAnalysiser = searchDispatcher;
    }

    @Override
    public void setUrlProvider(UrlProvider urlProvider) {
    }

    @Override
    public void sendRequest(SearchRequest request) {
        if (request == null) {
            return;
        }
        if (judgeUIThread()) {
            searchInternal(request);
        } else {
            LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE,
                    new LooperTask() {
                        @Override
                        public void run() {
                            searchInternal(request);
                        }
                    }, ScheduleConfig.forData());
        }
    }

    /**
     * Serialises the parameters, makes sure the engine exists, and sends the JSON. An
     * InvalidComException from the engine is rethrown unchecked, so the request is never bound to
     * this searcher in that case.
     */
    private void searchInternal(SearchRequest request) {
        //传入了一个SearchParams对象
        SearchParams searchParams = request.getSearchParams();
        String json = searchParams.formJsonData(urlProvider);
        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "searchInternal()");
        int reqId = 0;
        try {
            //得到一个Search Engine,传入请求JSON的id号
            createNAInstance();
            reqId = searchEngine.request(json);
            MLog.d("BaseEngine", "request send, id: " + reqId);
        } catch (InvalidComException e) {
            throw new RuntimeException(e);
        }
        MLog.d(TAG, "" + searchParams.getClass().getName());
        MLog.d(TAG, "json -> " + json);
        MLog.d(TAG, "requestId -> " + reqId);

        request.setSearcher(this);
        request.setRequestId(reqId);

        // An id of 0 is still stored on the request but is not registered, so it cannot be looked
        // up back to this searcher.
        if (reqId != 0) {
            SearcherMapper.getInstance().put(reqId, this);
        }
    }

    @Override
    public void cancelRequest(final int reqId) {
        if (judgeUIThread()) {
            cancelInternal(reqId);
        } else {
            LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE,
                    new LooperTask() {
                        @Override
                        public void run() {
                            cancelInternal(reqId);
                        }
                    }, ScheduleConfig.forData());
        }
    }

    /**
     * Only tells the engine to cancel. The id stays registered in SearcherMapper.
     */
    private void cancelInternal(int reqId) {
        createNAInstance();
        searchEngine.cancelRequest(reqId);
    }

    /**
     * Synchronized so two threads calling at once cannot each build an engine. searchEngine is
     * assigned before init runs, so if init throws, the exception is only logged and later calls
     * take the already-built branch. On the first call after creation mOfflinePath is still empty,
     * so the sdcard offline folder is pushed once more through updateOfflineSearchPath and then
     * recorded.
     */
    synchronized void createNAInstance() {

        if (searchEngine != null) { //判断当前SearchEngine是否为空，否则初始化
            updateOfflineSearchPath();
        } else {
            try {
                searchEngine = new NASearchEngine();
                JsonBuilder json = new JsonBuilder();
                json.object();
                //设置JSON缓存参数
                if (cacheSize < 0) {
                    json.key("cachecnt").value(100);
                } else {
                    json.key("cachecnt").value(cacheSize);
                }
                String offlinePath = SysOSAPIv2.getInstance().getOutputDirPath();
                String dataPet = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
                json.key("datafolder").value(dataPet);
                json.key("path").value(offlinePath + "/");
                json.key("pathd").value(offlinePath + "/");
                json.endObject();
                //完成引擎初始化
                searchEngine.init(json.toString());
            } catch (Exception e) {
                MLog.d(TAG, "", e);
            }
        }
    }

    /**
     * Recomputes the sdcard offline folder on every engine use and calls the engine only when it
     * differs from the last one pushed, or when none has been pushed yet.
     */
    private void updateOfflineSearchPath() {
        String offlinePath = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
        if (TextUtils.isEmpty(mOfflinePath) || !mOfflinePath.equals(offlinePath)) {
            MLog.d(TAG, "updateOfflineSearchPath = " + offlinePath);
            searchEngine.updateOfflineSearchPath(offlinePath);
            mOfflinePath = offlinePath;
        }
    }

    @Override
    public void addSearchListener(SearchListener listener) {
        synchronized (searchListeners) {
            searchListeners.add(listener);
        }
    }

    @Override
    public void removeSearchListener(SearchListener listener) {
        synchronized (searchListeners) {
            searchListeners.remove(listener);
        }
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, which also yields false.
     */
    private boolean judgeUIThread() {
        Looper current = Looper.myLooper();
        if (current == Looper.getMainLooper()) {
            return true;
        }
        return false;
    }


    /**
     * Returns a copy taken under the lock, so callers can iterate it while listeners are added or
     * removed without a ConcurrentModificationException.
     */
    Set<SearchListener> getSearchListeners() {
        synchronized (searchListeners) {
            return new HashSet<SearchListener>(searchListeners);
        }
    }

    /**
     * Reads the engine's byte buffer for the id and splits it into protobuf messages. With several
     * messages, any MagicMsg is set aside, and the last one seen wins. Several remaining messages
     * give a ProtobufListResult and one remaining message gives a ProtobufResult. The magic buffer
     * is then fed back to the engine. A single message is wrapped directly without any MagicMsg
     * check, and zero messages raise an exception.
     */
    @SuppressWarnings("unused")
    AbstractSearchResult getPBResultInternal(int reqId, int resultType, int searchType) throws ProtobufResultException {
        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "getPBResultInternal()");
        try {
            MLog.d(TAG, "\tSearchEngine path");
            createNAInstance();

            //获取PB结果缓冲区数据
            byte[] data = searchEngine.getByteArrayResult(reqId);

            //将二进制数据反解析为不同的ProtoBuf
            List<MessageMicro> msgList = ProtobufUtils.getMessageLiteList(data);

            AbstractSearchResult result = null;
            // For example, three messages with one MagicMsg leave two in the list, so a list
            // result is built and the magic data is sent to the engine.
            if (msgList.size() > 1) {
                MagicMsg magicMsg = null;
                List<MessageMicro> list = new ArrayList<MessageMicro>();
                for (MessageMicro message : msgList) {
                    if (message instanceof MagicMsg) { // deal with magic msg
                        magicMsg = (MagicMsg) message;
                    } else {
                        list.add(message);
                    }
                }
                if (list.size() > 1) {
                    result = new ProtobufListResult(reqId, resultType, list);
                } else {
                    MessageMicro message = list.get(0);
                    result = new ProtobufResult(reqId, resultType, message);
                }
                if (magicMsg != null) {
                    setMagicData(magicMsg.buffer);
                }
            } else if (msgList.size() == 1) {
                MessageMicro message = msgList.get(0);
                result = new ProtobufResult(reqId, resultType, message);
            } else {
                throw new ProtobufResultException("no PB results from engine!");
            }
            return result;
        } catch (InvalidComException e) {
            throw new ProtobufResultException(e);
        } catch (IOException e) {
            throw new ProtobufResultException(e);
        }
    }

    /**
     * Result types -1000 and 49 take the engine's raw bytes. Every other type reads the JSON
     * string, and the passed resultType is replaced by the string's own result_type field. Any
     * exception, including a JSON parse failure, is wrapped in JsonResultException.
     */
    AbstractSearchResult getJsonResultInternal(int reqId, int resultType,
                                               int searchType) throws JsonResultException {
        AbstractSearchResult result;

        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "getJsonResultInternal()");
        try {
            createNAInstance();

            if (resultType == -1000 || resultType == 49) {
                byte[] data = searchEngine.getByteArrayResult(reqId);
                result = new ByteArrayResult(reqId, data, resultType);
            } else {
                String ret = searchEngine.getJsonResult(reqId);

                MLog.e("Search", ret);

                JSONObject json = new JSONObject(ret);
                resultType = json.getInt("result_type");

                if (TextUtils.isEmpty(ret)) {
                    throw new JsonResultException(
                            "no JSON results from engine!");
                }
                result = new JsonResult(reqId, resultType, ret);
            }
        } catch (Exception e) {
            throw new JsonResultException(e);
        }

        MLog.d(TAG, "resultType -> " + resultType);

        return result;
    }

    @SuppressWarnings("unused")
    private static void debugJsonString(String json) {
        try {
            json = new JSONObject(json).toString(2);
            BufferedReader reader = new BufferedReader(new StringReader(json));
            String line;
            while ((line = reader.readLine()) != null) {
                MLog.d(TAG, line);
            }
            reader.close();
        } catch (final JSONException e) {
        } catch (final IOException e) {
        }
    }

    public SearchAnalysiser getSearchAnalysiser() {
        return this.searchAnalysiser;
    }


    /**
     * Sends the MagicMsg buffer back to the engine. It relies on the caller having already run
     * createNAInstance.
     */
    private void setMagicData(byte[] data) {
        searchEngine.requestData(data);
    }
}
