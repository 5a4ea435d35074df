/*
 * Binds a host object to a CommandVm runtime under a numeric id, so that other objects can be
 * looked up by id, events can be fired back through the runtime, and the binding can be torn down.
 * onBind must run before getObject, unwrap(int) or triggerEvent do anything useful. Until then,
 * and after destroy, those calls return null or skip silently. wrap stores the host object that
 * unwrap and isNull read back.
 */
package com.baidu.atomlibrary.wrapper;

import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.processor.MethodInject;

import java.util.HashMap;
import java.util.Map;

public class ObjectWrapper {
    
    private CommandVm mVm;
    private int mId;
    protected Object mObj;
    private String name;

    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public CommandVm getRuntime() {
        return mVm;
    }
    
    public void onBind(CommandVm runtime, int id) {
        mId = id;
        mVm = runtime;
    }
    
    protected <T> T wrap(Object obj) {
        mObj = obj;
        return (T) obj;
    }
    
    public <T> T unwrap() {
        return (T) mObj;
    }
    
    public boolean isNull() {
        return mObj == null;
    }
    
    /**
     * An unknown id also throws here: a null lookup fails the instanceof check, and the message
     * then reads null.
     */
    protected <T> T unwrap(int id) {
        Object obj = getObject(id);
        if (obj instanceof ObjectWrapper)
            return ((ObjectWrapper) obj).unwrap();
        throw new IllegalArgumentException("Object[" + id + "]: " + obj + " is not a Wrapper");
    }
    
    public <T> T getObject(int id) {
        if (mVm == null) return null;
        return (T) mVm.getObject2(id);
    }
    
    public int getId() {
        return mId;
    }
    
    @MethodInject("destroy")
    public final void destroy() {
        // onDestroy runs first, while the runtime, id and host object are still set, so subclasses
        // can still reach them. After that the id is removed from the runtime and all three fields
        // are cleared.
        onDestroy();
        if (getRuntime() != null) {
            getRuntime().removeObject(getId());
        }
        mId = 0;
        mVm = null;
        mObj = null;
    }
    
    public void onDestroy() {
    
    }
    
    protected void triggerEvent(String event) {
        triggerEvent(event, null);
    }
    
    protected void triggerEvent(String event, Object params) {
        if (mVm == null)
            return;
        mVm.dispatchCall(mId, event, params);
    }
    
    protected void triggerEvent(String event, String key, Object params, Object... params2) {
        if (mVm == null)
            return;
        // Extra arguments must come in key/value pairs. For example, key "a" with value 0, then
        // "x", 1, "y", 2, yields the map {a=0, x=1, y=2}, which is passed as the event params.
        if (params2.length % 2 != 0)
            throw new RuntimeException("triggerEvent param err");
        
        Map<String, Object> map = new HashMap<String, Object>(1);
        map.put(key, params);
        // params2 holds alternating key/value pairs
        for (int i = 0; i < params2.length; i++) {
            map.put(params2[i++].toString(), params2[i]);
        }
        triggerEvent(event, map);
    }
    
}
