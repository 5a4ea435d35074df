/*
 * Keeps the current voice commands in a map keyed by id and, after each change, rebuilds the voice
 * side from scratch: the sender is reset, each command goes to the router's dispatchVsl, then
 * everything is sent. onPause moves the live map into a cache under the given appkey and empties
 * it; onResume registers that cache again; destroyPreAppVoice removes the cached ids from the live
 * map and drops the cache.
 */
package com.baidu.iov.voice.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.dispatch.DispatcherRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 这里实现的是VSL数据的切换
 */
public class VslDataManager {
    private String TAG = getClass().getSimpleName();
    private DispatcherRouter dispatcher;
    private VoiceEventSender voiceContext;

    private Map<String/* id */, VSLData> vslMap = new HashMap<>();
    public VslDataManager(DispatcherRouter dispatcher, VoiceEventSender voiceContext) {
        this.dispatcher = dispatcher;
        this.voiceContext = voiceContext;
    }
    /**
     * Elements must be non-null; all are stored first and a single refresh follows, so a batch
     * costs one resend instead of one per item.
     */
    public void registerList(List<VSLData> data){

        if(null == data || data.size()<=0){
            return;
        }
        //注册语音
        for(VSLData vslData :data){
            if(vslMap.containsKey(vslData.id)){
                vslMap.remove(vslData.id);
            }
            vslMap.put(vslData.id,vslData);
        }
        notifyDataChanged();

    }
    public void register(VSLData data) {
        if(null == data ){
            return;
        }
        if(vslMap.containsKey(data.id)){
            vslMap.remove(data.id);
        }
        DuerLog.debug(TAG,"注册一条指令"+data.toString());
        vslMap.put(data.id,data);
        notifyDataChanged();
    }

    public VSLData get(String id) {
        return vslMap.get(id);
    }

    /**
     * Returns a new list in HashMap iteration order, not registration order.
     */
    public List<VSLData> toList(){
        List<VSLData> dataList = new ArrayList<>();
        if(vslMap != null && vslMap.size() > 0){
            for(Map.Entry<String/* id */, VSLData> mapEntry:entrySet()){
                dataList.add(mapEntry.getValue());
            }
        }
       return dataList;
    }

    public int size() {
        return vslMap.size();
    }

    public Set<Map.Entry<String, VSLData>> entrySet() {
        return vslMap.entrySet();
    }


    /**
     * Refreshes only when the id was present; an unknown id changes nothing.
     */
    public void remove(String id) {
        Log.d(TAG, "remove item id=:" + id);
        VSLData removed = vslMap.remove(id);
        if(removed != null){
            DuerLog.debug(TAG,"删除一条指令"+removed.toString());
            notifyDataChanged();
        }
    }

    public void removeList(List<VSLData> list){
        if(null == list || list.size() <= 0){
            return;
        }
        for(VSLData data : list){
            Log.d(TAG, "remove lst item id=:" + data.id);
            DuerLog.debug(TAG,"批量删除一条指令"+data.toString());
            vslMap.remove(data.id);
        }
        notifyDataChanged();
    }

    public void clear() {
        Log.d(TAG, "clear");
        vslMap.clear();
        DuerLog.debug(TAG,"清楚所有的指令");
        notifyDataChanged();
    }

    // -------------------------------- 核心的等同刷新 ---------------------------------

    private void notifyDataChanged() {
        // Every mutation ends here, so changes are never sent one by one; the whole set is reset
        // and registered again.
        refreshAll();
    }

    /**
     * 让VSL重新注册
     */
    private void refreshAll(){
        // set up, clear memory
        voiceContext.resetData();
        DuerLog.debug(TAG,"重置");
        // 将指令置入到上下文的变量中
        if(size() > 0){
            // The reset above comes first so each dispatchVsl starts from an empty state; the send
            // after the loop pushes the full set at once, even when the map is empty.
            for(Map.Entry<String, VSLData> mapData: entrySet()){
                // 注册处理一下
                DuerLog.debug(TAG,"注册一条语音指令到语音那边"+mapData.getValue().toString());
                dispatcher.dispatchVsl(mapData.getValue());

            }
        }

        // 同步数据给语音
        voiceContext.send();
    }

    // -------------------------------- 核心的等同刷新结束 ---------------------------------

    /**
     * 有些场景,每次页面重新展示的时候,上一个展示的内容走一遍
     * @param appkey
     */

    private Map<String, Map<String/* id */, VSLData>> mCache = new HashMap<>();

    /**
     * Goes through registerList, so cached commands merge into the live map and trigger one
     * refresh; the cache is kept, and an empty appkey or empty cache does nothing.
     */
    public void onResume(String appkey) {
        DuerLog.debug(TAG,"语音onResume  appkey: "+appkey);
        if (!TextUtils.isEmpty(appkey)) {
            Map<String/* id */, VSLData> data = mCache.get(appkey);
            if (null != data && data.size() > 0) {
                registerList(new ArrayList<>(data.values()));
            }
        }
    }

    /**
     * 页面切换到后台的时候先缓存页面
     *
     * @param appkey
     */
    public void onPause(String appkey) {
        DuerLog.debug(TAG,"语音onPause");

        DuerLog.debug(TAG,"语音onResume  appkey: "+appkey);
        // With an empty appkey nothing is cached or cleared, yet the refresh below still runs.
        if (!TextUtils.isEmpty(appkey)) {
            // Clearing first leaves at most one appkey cached; if the live map is empty, the old
            // cache is dropped with no replacement.
            mCache.clear();
            if (vslMap != null && vslMap.size() > 0) {
                // 走缓存表格
                Map<String/* id */, VSLData> data = new HashMap<>();
                // A shallow copy, so clearing vslMap next leaves the cached map intact while the
                // VSLData objects stay shared between them.
                data.putAll(vslMap);
                mCache.put(appkey, data);
                vslMap.clear();
                DuerLog.debug(TAG,"清空了表格");
            }
        }
        refreshAll();
    }


    /**
     * Acts only when this appkey has cached entries; removeList takes those ids out of the live
     * map with one refresh, then the whole cache is cleared.
     */
    public void destroyPreAppVoice(String appkey){
        DuerLog.debug(TAG,"语音destroyPreAppVoice, appKey: "+appkey);
        if (!TextUtils.isEmpty(appkey) && !mCache.isEmpty() && null != mCache.get(appkey) && mCache.get(appkey).size() > 0) {
            List<VSLData> list = new ArrayList<>(mCache.get(appkey).values());
            removeList(list);
            mCache.clear();
        }
    }
}
