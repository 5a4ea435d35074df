/*
 * Builds a JSON snapshot of the in-memory state of singleton objects by reflection and writes it
 * to the "eyespy_aspect" file in the core log directory. getProgramAspect takes the class names
 * from BNEyeSpyPaperConstant.CLASS_ASPECT and from BNMapProxy, calls each class's static
 * getInstance, and converts the result with objectToJSON. objectToJSON recurses through
 * collections, SparseArrays, maps, arrays and declared fields. mObjHashCodeSet is shared across
 * one whole pass so that repeated or cyclic objects are expanded only once, and it is cleared when
 * the pass ends.
 */
package com.baidu.navisdk.debug.eyespypaper;

import android.util.SparseArray;

import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.util.common.LogUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BNEyeSpyPaperModelAspect {

    private final static String TAG = "BNEyeSpyPaperModelAspect";
    private final static String FILE_NAME = "eyespy_aspect";
    /**
     * A field is skipped only when both bits are set, so fields that are only static or only final
     * are still dumped.
     */
    private final static int STATIC_FINAL = Modifier.STATIC | Modifier.FINAL;
    /**
     * Holds the hash codes already expanded in the current pass. A distinct object whose hash code
     * matches an earlier one is emitted only as its toString.
     */
    public Set mObjHashCodeSet = new TreeSet();

    public JSONObject getProgramAspect() {

        JSONObject valueJson = new JSONObject();

        // Each entry is keyed by the instance's runtime class name, so a later class whose
        // instance has the same runtime class overwrites the earlier entry.
        for (String currentClassName : BNEyeSpyPaperConstant.CLASS_ASPECT) {
            getClassAspect(currentClassName, valueJson);
        }

        //添加地图部分
        String[] mapObservedList = BNMapProxy.getMapEyeSpyClassAspect();
        if (mapObservedList != null && mapObservedList.length > 0) {
            for (String currentName : mapObservedList) {
                getClassAspect(currentName, valueJson);
            }
        }

        // The set is cleared only after both loops, so an object reachable from two singletons is
        // expanded under the first one only.
        mObjHashCodeSet.clear();
        writeAspect(valueJson.toString());
        return valueJson;
    }

    /**
     * Adds to and returns the JSONObject it was given. Any failure is logged and that class is
     * left out: a missing class, no public getInstance, a non-static getInstance (invoke with null
     * fails), or a JSON error.
     */
    private JSONObject getClassAspect(String className, JSONObject jsonObject) {
        JSONObject valueJson = jsonObject;
        try {
            Class clazz = Class.forName(className);
            Method method = clazz.getMethod("getInstance");
            Object object = method.invoke(null);
            if (object == null) {
                // With no instance there is no runtime class, so the requested name is used as the
                // key instead.
                valueJson.put(className, "null");
            } else {
                valueJson.put(object.getClass().getName(), objectToJSON(object, true));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getClassAspect Exception:" + e.getMessage());
        }

        return valueJson;
    }

    /*使用反射获取字段值*/
    private Object getFieldValue(Object obj, Field field)
            throws IllegalAccessException, IllegalArgumentException {

        Object result = null;
        // Making the field accessible lets private fields be read. For a static field, field.get
        // ignores obj.
        if (!field.isAccessible())
            field.setAccessible(true);
        result = field.get(obj);

        return result;
    }

    /**
     * Returns a JSONArray, a JSONObject or a String. Setting topLevelFlag to true skips the
     * public-constructor check below, so a singleton with only private constructors is still
     * expanded.
     */
    private Object objectToJSON(Object obj, boolean topLevelFlag) throws JSONException {

        if (obj == null) {
            return "null";
        }
        if (obj instanceof Collection) {
            JSONArray jsonArray = new JSONArray();
            for (Object o : ((Collection) obj)) {
                if (o == null) {
                    jsonArray.put("null");
                } else {
                    jsonArray.put(objectToJSON(o, false));
                }
            }
            return jsonArray;
        }
        if (obj instanceof SparseArray) {
            JSONArray jsonArray = new JSONArray();
            SparseArray temp = (SparseArray) obj;

            // Entries are emitted in reverse index order and the SparseArray keys are dropped; for
            // a size of 3, values come out as index 2, 1, 0.
            for (int i = temp.size() - 1; i >= 0; i--) {
                Object object = temp.valueAt(i);
                if (object == null) {
                    jsonArray.put("null");
                } else {
                    jsonArray.put(objectToJSON(object, false));
                }
            }
            return jsonArray;
        }
        if (obj instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Iterator iterator =
                         ((Map) obj).entrySet().iterator(); iterator.hasNext(); ) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                // Keys become their toString. A null value becomes "null" through the first check
                // of the recursive call.
                jsonObject.put(entry.getKey().toString(), objectToJSON(entry.getValue(), false));
            }
            return jsonObject;
        }
        if (obj.getClass().isArray()) {
            JSONArray jsonArray = new JSONArray();
            // Arrays are also emitted last element first.
            for (int i = Array.getLength(obj) - 1; i >= 0; i--) {
                Object temp = Array.get(obj, i);
                if (temp == null) {
                    jsonArray.put("null");
                } else {
                    jsonArray.put(objectToJSON(temp, false));
                }
            }
            return jsonArray;
        }
        if (obj instanceof Object) {

            String className = obj.getClass().getName();
            // Only classes under com.baidu outside the two platform prefixes are expanded field by
            // field. Everything else becomes its toString; for example, the Integer 5 becomes the
            // string "5".
            if (className.startsWith("com.baidu") && !className.startsWith("com" +
                    ".baidu.platform") && !className.startsWith("com.baidu.nplatform")) {
                JSONObject jsonObject = new JSONObject();
                int hashcode = obj.hashCode();
                jsonObject.put("hashcode", obj.hashCode());

                // An object seen earlier in this pass becomes only {hashcode, obj_detailed}, which
                // stops reference cycles from recursing forever.
                if (mObjHashCodeSet.contains(hashcode)) {
                    jsonObject.put("obj_detailed", obj.toString());
                    return jsonObject;
                }
                // The hash code is added before the fields are walked, so a reference back to this
                // object deeper in the graph hits the check above.
                mObjHashCodeSet.add(hashcode);

                if (!topLevelFlag) {
                    // getConstructors returns only public constructors, so a nested object with
                    // none is summarized by toString instead of being expanded.
                    Constructor[] constructors = obj.getClass().getConstructors();
                    if (constructors == null || constructors.length == 0) {
                        jsonObject.put("obj_detailed", obj.toString());
                        return jsonObject;
                    }

                }
                // getDeclaredFields excludes inherited fields, so superclass state is not dumped.
                for (Field field : obj.getClass().getDeclaredFields()) {
                    if ((field.getModifiers() & STATIC_FINAL) == STATIC_FINAL) {
                        continue;
                    }

                    Object field_obj = null;
                    try {
                        field_obj = getFieldValue(obj, field);
                        if (field_obj == null) {
                            jsonObject.put(field.getName(), "null");
                        } else {
                            String field_class_name = field_obj.getClass().getName();
                            // A field value with the same runtime class as its owner is written as
                            // toString instead of being recursed into.
                            if (field_class_name.equals(className)) {
                                jsonObject.put(field.getName(), field_obj.toString());
                            } else {
                                // Enums are recorded by constant name instead of being expanded.
                                if (field_obj instanceof Enum) {
                                    jsonObject.put(field.getName(), ((Enum) field_obj).name());
                                } else {
                                    jsonObject.put(field.getName(), objectToJSON(field_obj,
                                            false));
                                }
                            }
                        }
                    } catch (Exception e1) {
                        // A failure on one field prints a stack trace and skips only that field;
                        // the remaining fields still go into the object.
                        e1.printStackTrace();
                    }
                }
                return jsonObject;
            } else {
                return obj.toString();
            }
        } else {
            return obj;
        }
    }

    /**
     * Gets the writer for the core log directory and this file name, adds the whole JSON text as
     * one entry, then calls end with the same pair. This is the same get, add, end order that
     * dumpAllThread uses.
     */
    private void writeAspect(String data) {
        LogUtil.e(TAG, "writeAspect: --> start");
        String dir = SDKDebugFileUtil.getInstance().getCoreLogDir();
        SDKDebugFileUtil.get(dir, FILE_NAME, false).add(data);
        SDKDebugFileUtil.end(dir, FILE_NAME);
    }
}
