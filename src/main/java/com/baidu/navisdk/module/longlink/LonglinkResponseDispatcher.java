/*
 * Routes long-link responses to the callbacks registered for a module ID. addResponseCallback
 * stores a callback under its ModuleKey and also lists that key under the key's numeric module ID.
 * dispatchLonglinkResponse later looks up every key listed for a module ID and calls each key's
 * callback on the main looper. The two maps have to stay in step: removeResponseCallback drops the
 * callback and removes the key from its ID list, but it leaves the list in the map, so an ID can
 * map to an empty list.
 */
package com.baidu.navisdk.module.longlink;

import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName LonglinkResponseDispatcher
 * @Description 长链接回调请求分发器，在此分发回调给需要处理的模块
 */
public class LonglinkResponseDispatcher {
    /**
     * Every dispatch is posted through this handler, so callbacks run on the main looper and not
     * on the caller's thread.
     */
    private BNMainLooperHandler mMainHandler;                                       //主线程 Handler
    /**
     * Holds one callback per ModuleKey, and a second add with the same key replaces the earlier
     * callback.
     */
    private HashMap<JNILonglinkControl.ModuleKey, LonglinkResponseCallback> mResponseCallbacks;               // 注册过的回调接口
    /**
     * One module ID can map to several keys, and each of them receives the same message.
     */
    private HashMap<Integer, ArrayList<JNILonglinkControl.ModuleKey>> mModuleIDAndKeys;                        //模块对应的 key

    public LonglinkResponseDispatcher() {
        mMainHandler = new BNMainLooperHandler("LonglinkDispatcher-DefaultMainLooper");
        mResponseCallbacks =new HashMap<>();
        mModuleIDAndKeys = new HashMap<>();
    }

    /**
     * 添加返回回调监听
     * @param moduleKey
     * @param callback
     */
    public void addResponseCallback(JNILonglinkControl.ModuleKey moduleKey, LonglinkResponseCallback callback) {
        mResponseCallbacks.put(moduleKey, callback);

        ArrayList<JNILonglinkControl.ModuleKey> moduleKeyList = mModuleIDAndKeys.get(moduleKey.mModuleID);
        if (moduleKeyList == null) {
            moduleKeyList = new ArrayList<>();
            moduleKeyList.add(moduleKey);
            mModuleIDAndKeys.put(moduleKey.mModuleID, moduleKeyList);
        } else if (!moduleKeyList.contains(moduleKey)) {
            moduleKeyList.add(moduleKey);
        }
    }

    /**
     * 移除返回回调监听
     * @param moduleKey
     */
    public void removeResponseCallback(JNILonglinkControl.ModuleKey moduleKey) {
        mResponseCallbacks.remove(moduleKey);

        ArrayList<JNILonglinkControl.ModuleKey> moduleKeyList = mModuleIDAndKeys.get(moduleKey.mModuleID);
        // The list stays in the map even when this leaves it empty, which is why isModuleKeysEmpty
        // checks for both null and empty.
        if (moduleKeyList != null) {
            moduleKeyList.remove(moduleKey);
        }
    }

    /**
     * 判断 moduleid 对应的 moduleKey 是否是空的
     * @param moduleID
     * @return
     */
    public boolean isModuleKeysEmpty(int moduleID) {
        // True both for an ID that was never registered and for one whose keys have all been
        // removed.
        return mModuleIDAndKeys.get(moduleID) == null || mModuleIDAndKeys.get(moduleID).isEmpty();
    }

    /**
     * 判断 moduleKey 是否还存在
     * @param index
     * @return
     */
    public boolean isContainsModuleKey(JNILonglinkControl.ModuleKey index) {
        return mResponseCallbacks.containsKey(index);
    }

    /**
     * 分发
     * @param isSuccess     是否是正常的回调
     * @param moduleID      需要处理的模块ID
     * @param msgID         消息 ID
     * @param isPush        是否是 push 消息
     * @param content       需要返回给各个模块的内容
     */
    public void dispatchLonglinkResponse(final boolean isSuccess, final int moduleID, final int msgID, final boolean isPush, final String content) {
        if (mResponseCallbacks != null) {

            // 回调统一在主线程执行
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<JNILonglinkControl.ModuleKey> moduleKeys = mModuleIDAndKeys.get(moduleID);
                    if (moduleKeys == null || moduleKeys.isEmpty()) {
                        return;
                    }

                    for (JNILonglinkControl.ModuleKey key: moduleKeys) {
                        LonglinkResponseCallback callback = mResponseCallbacks.get(key);
                        if (callback != null) {
                            if (isSuccess) {
                                // Each callback receives the module name from its own key, so
                                // modules that share one ID can tell the message apart by name.
                                callback.onSuccess(key.mModuleName, msgID, isPush, content);
                            } else {
                                callback.onFail(key.mModuleName, msgID, isPush, content);
                            }
                        }
                    }
                }
            });
        }
    }
}
