/*
 * Maps wrapper names to factories and dispatches reflective calls to @AtomMethod-annotated methods
 * of wrapper objects. The constructor stores the main bundle's map and builds a JSON index of it.
 * addExtraBundle merges more entries, indexes their annotated methods by class simple name and
 * extends the JSON index. Only addExtraBundle fills methodIndex, so invoke2 finds no method until
 * addExtraBundle has run at least once. createWrapper2 builds wrappers from the merged map, and
 * getWrapperIndex exposes the cumulative JSON index.
 */
package com.baidu.atomlibrary.boost;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.processor.InvokeKeys;
import com.baidu.atomlibrary.processor.SignatureMatcher;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Atom Wrapper Registry responsible for resolving methods for specific target
 */

public class AtomJavaWrapperRegistry implements MethodInvoker {

    static String TAG = "AtomJavaWrapperRegistry";

    /**
     * Wrapper name, such as "text", to entry; this is the map object the main bundle returned, and
     * addExtraBundle extends it in place.
     */
    private HashMap<String, WrapperEntry> wrapperMap;
    private JsonObjectView wrapperIndex;
    /**
     * Second level maps a method id to all overloads sharing that id.
     */
    private HashMap<String, HashMap<String, ArrayList<Method>>> methodIndex; //from InstanceClazz to Methods

    public AtomJavaWrapperRegistry(WrapperBundle bundle) {
        // With a null bundle every field stays null, and createWrapper2 later logs that the
        // registry was not initialised.
        if (bundle == null) {
            LogUtils.error(TAG, "Can not init AtomJavaWrapperRegistry with MainWrapperBundle null! ");
            return;
        }
        wrapperIndex = JsonFactory.newObject();
        wrapperMap = bundle.getWrapperMap();
        if (wrapperMap != null) {
            buildWrapperIndex(bundle);
        }
    }

    public void addExtraBundle(WrapperBundle bundle) {
        if (bundle == null) {
            LogUtils.error(TAG, "ExtraWrapperBundle is Null! ");
            return;
        }
        if (methodIndex == null) {
            methodIndex = new HashMap<>();
        }
        HashMap<String, WrapperEntry> map = bundle.getWrapperMap();
        if (map == null) {
            return;
        }
        // An extra entry whose name already exists replaces the earlier one.
        wrapperMap.putAll(map);
        indexAnnotatedMethods(map);
        buildWrapperIndex(bundle);
    }

    /**
     * Invokes the annotated wrapper method of target that is registered under key.
     */
    @Override
    public void invoke2(Object target, Object key, Object ... args) throws Exception {
        // When the signature does not match, the call returns without invoking anything and
        // without throwing.
        if (SignatureMatcher.matches(InvokeKeys.build(target, key, args))) {
            if (methodIndex != null) {
                // Lookup uses the runtime class's simple name, so a target whose class was not
                // itself indexed, such as a subclass with another simple name, is not found.
                String targetID = target.getClass().getSimpleName();
                HashMap<String, ArrayList<Method>> methodMap = methodIndex.get(targetID);
                if (methodMap != null) {
                    ArrayList<Method> possibleMethods = methodMap.get(InvokeKeys.methodName(key));
                    if (possibleMethods != null && possibleMethods.size() > 0) {
                        if (possibleMethods.size() == 1) { //if only one method matches, we invoke it directly;
                            // No argument check here; Method.invoke throws
                            // IllegalArgumentException on a mismatch and wraps any exception the
                            // method throws in InvocationTargetException.
                            possibleMethods.get(0).invoke(target, args);
                            return;
                        } else { //if there are several methods with same name, we need to check method params.
                            for (Method method : possibleMethods) {
                                Class<?>[] paramTypes = method.getParameterTypes();
                                if (paramTypes.length == args.length) {
                                    boolean satisfied = true;
                                    for (int i = 0; i < paramTypes.length; i++) {
                                        // isInstance is false for a null argument and for
                                        // primitive parameter types, so such overloads are never
                                        // chosen on this path; the first fitting candidate in
                                        // getDeclaredMethods order wins.
                                        if (!paramTypes[i].isInstance(args[i])) {
                                            satisfied = false;
                                        }
                                    }
                                    if (satisfied) {
                                        method.invoke(target, args);
                                        return;
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // Reached when the class, the method id or a fitting overload is missing, including
            // before any addExtraBundle call.
            throw new NoSuchMethodException("No such method " + target.getClass().getSimpleName() + "." + InvokeKeys.methodName(key) + " with args : " + describeArgs(args));
        }
    }

    /**
     * Example: args ("a", null, 3) give "a(String) null 3(Integer) ".
     */
    private String describeArgs(Object ... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg == null) {
                sb.append("null ");
            } else {
                sb.append(arg.toString());
                sb.append("(");
                sb.append(arg.getClass().getSimpleName());
                sb.append(") ");
            }
        }
        return sb.toString();
    }

    private void indexAnnotatedMethods(HashMap<String, WrapperEntry> bundle) {
        Collection<WrapperEntry> entries = bundle.values();
        for (WrapperEntry entry : entries) {
            Class<? extends ObjectWrapper> wrapperClass = entry.getWrapperClass();
            // Declared methods only, so annotated methods inherited from a superclass are not
            // indexed.
            Method[] methods = wrapperClass.getDeclaredMethods();
            HashMap<String, ArrayList<Method>> methodMap = new HashMap<>();
            for (Method method : methods) {
                AtomMethod atomMethod = method.getAnnotation(AtomMethod.class);
                if (atomMethod != null) {
                    // An empty annotation value falls back to the Java method name.
                    String methodId = TextUtils.isEmpty(atomMethod.value()) ? method.getName() : atomMethod.value();
                    ArrayList<Method> overLoads = methodMap.get(methodId);
                    if (overLoads != null) {
                        overLoads.add(method);
                    } else {
                        overLoads = new ArrayList<>();
                        overLoads.add(method);
                        methodMap.put(methodId, overLoads);
                    }
                }
            }
            String key = wrapperClass.getSimpleName();
            // Two wrapper classes with the same simple name share one key, and the later map
            // replaces the earlier one.
            methodIndex.put(key, methodMap);
        }
    }


    /**
     * Builds, for each wrapper name, an array holding one inner array of raw annotation values,
     * e.g. {"text": [["a", "b"]]}; unlike indexAnnotatedMethods it keeps empty values as they are.
     * Entries go into the cumulative wrapperIndex and into a per-bundle object that is returned,
     * though neither caller uses it.
     */
    private JsonObjectView buildWrapperIndex(WrapperBundle bundle) {
        JsonObjectView _bundleIndex = JsonFactory.newObject();
        // Calls getWrapperMap a second time; DefaultWrapperBundle builds a new map on each call.
        Set<Map.Entry<String, WrapperEntry>> entrySet = bundle.getWrapperMap().entrySet();
        for (Map.Entry<String, WrapperEntry> mapEntry : entrySet) {
            JsonArrayView objJsonView = JsonFactory.newArray();
            JsonArrayView methodsJsonView = JsonFactory.newArray();
            Method[] methods = mapEntry.getValue().getWrapperClass().getDeclaredMethods();
            for (Method method : methods) {
                AtomMethod _atomMethod = method.getAnnotation(AtomMethod.class);
                if (_atomMethod != null) {
                    methodsJsonView.add(_atomMethod.value());
                }
            }
            objJsonView.add(methodsJsonView);
            wrapperIndex.put(mapEntry.getKey(), objJsonView);
            _bundleIndex.put(mapEntry.getKey(), objJsonView);
        }
        return _bundleIndex;
    }

    public ObjectWrapper createWrapper2(String wrapperID, Context ctx) {
        if (null != wrapperMap) {
            WrapperEntry entry = wrapperMap.get(wrapperID);
            if (entry == null) {
                LogUtils.error(TAG, "Unsupported Wrapper : " + wrapperID);
                LogUtils.error("Atom-Native", "unsupported Wrapper : " + wrapperID);
                return null;
            }
            // Each call builds a new wrapper and names it with the id it was requested under.
            ObjectWrapper wrapper = entry.getFactory().createWrapper(ctx);
            wrapper.setName(wrapperID);
            return wrapper;
        } else {
            LogUtils.error(TAG, "AtomJavaWrapperRegistry didn't init correctly");
            return null;
        }
    }

    public JsonObjectView getWrapperIndex() {
        return wrapperIndex;
    }

}
