/*
 * Reflection helpers that read and write fields and that look up and call methods on an object,
 * finding private members declared anywhere up its class hierarchy. Each method checks its
 * arguments for null first and logs through Logger2. Errors are mostly swallowed rather than
 * thrown, coming back as a no-op or a null result. The name-based methods combine getField or
 * getMethod with setAccessible and the Field or Method call, so callers supply only the object, a
 * name and, for methods, the exact parameter types.
 */
package com.baidu.che.codriver.util;

import android.text.TextUtils;

import com.baidu.xiaoduos.syncclient.log.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射帮助类
 */

public class ReflectUtils {
    public final static String TAG = "ReflectUtils";

    /**
     * A null object or field is logged and ignored. Any failure of the write itself, such as a
     * field of another type, is swallowed without a log, here and in the other primitive setters.
     */
    public static void setFieldInt(Object obj, Field field, int value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            // setAccessible lets private fields be written. The field must belong to obj's class
            // or a superclass, otherwise the write fails and is dropped.
            field.setAccessible(true);
            field.setInt(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldShort(Object obj, Field field, short value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setShort(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldByte(Object obj, Field field, byte value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setByte(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldChar(Object obj, Field field, char value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setChar(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldLong(Object obj, Field field, long value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setLong(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldBoolean(Object obj, Field field, boolean value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setBoolean(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldFloat(Object obj, Field field, float value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setFloat(obj, value);
        } catch (Throwable throwable) {
        }
    }

    public static void setFieldDouble(Object obj, Field field, double value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.setDouble(obj, value);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Unlike the primitive setters, failures here are logged with their exception.
     */
    public static void setFieldObject(Object obj, Field field, Object value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Throwable throwable) {
            Logger2.i(TAG, throwable.getMessage(), throwable);
        }
    }

    public static void setFieldObject(Object obj, String fieldName, Object value) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (fieldName == null) {
            Logger2.i(TAG, "fieldName is null");
            return;
        }

        // Looks the name up from the object's runtime class upward, so fields inherited from
        // superclasses are found too.
        Field field = getField(obj.getClass(), fieldName);
        if (field == null) {
            Logger2.i(TAG, "field is null");
            return;
        }

        try {
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Throwable throwable) {
            Logger2.i(TAG, throwable.getMessage(), throwable);
        }
    }

    public static Field getField(Class<?> clz, String fieldName) {
        if (clz == null) {
            Logger2.i(TAG, "clz is null");
            return null;
        }

        if (TextUtils.isEmpty(fieldName)) {
            Logger2.i(TAG, "fieldName is null");
            return null;
        }

        // Walks from clz through each superclass until getSuperclass returns null above Object.
        // The first declaring class wins, so a subclass field hides a same-named superclass field.
        // Example: a name declared only in the parent fails on clz with NoSuchFieldException, then
        // succeeds on the parent.
        Class<?> clzTemp = clz;
        while (clzTemp != null) {
            try {
                return clzTemp.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) { // super class
                clzTemp = clzTemp.getSuperclass();
            } catch (Throwable throwable) {
                Logger2.i(TAG, throwable.getMessage(), throwable);
                return null;
            }
        }

        // Reached only when no class in the chain declares the name.
        Logger2.e(TAG, String.format("Cannot find field %s in %s",
                fieldName, clz));
        return null;
    }


    public static Object getFieldValueObject(final Object object,
                                             final String fieldName) {
        if (object == null) {
            Logger2.e(TAG, "object is null");
            return null;
        }

        // A null or empty fieldName is handled inside getField, which then returns null here.
        Field field = getField(object.getClass(), fieldName);
        if (field == null) {
            Logger2.e(TAG, String.format("Get %s's field(%s) failed", object, fieldName));
            return null;
        }

        try {
            field.setAccessible(true);
            // Primitive fields come back boxed, for example an int as Integer. Null is also
            // returned on failure, so a null field value and a failed read look the same.
            return field.get(object);
        } catch (Throwable throwable) {
            Logger2.e(TAG, throwable.getMessage(), throwable);
        }

        return null;
    }


    public static Method getMethod(Class<?> clz, String methodName, Class<?>... paramTypes) {
        if (clz == null) {
            Logger2.i(TAG, "clz is null");
            return null;
        }

        if (TextUtils.isEmpty(methodName)) {
            Logger2.i(TAG, "methodName is null");
            return null;
        }

        // Same upward walk as getField. getDeclaredMethod needs the declared parameter types
        // exactly, so passing Integer.class will not find a method that takes int.
        Class<?> clzTemp = clz;
        while (clzTemp != null) {
            try {
                return clzTemp.getDeclaredMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) { //super class
                clzTemp = clzTemp.getSuperclass();
            } catch (Throwable throwable) {
                Logger2.i(TAG, throwable.getMessage(), throwable);
                return null;
            }
        }

        Logger2.e(TAG, String.format("Cannot find method %s in %s",
                methodName, clz));
        return null;
    }

    public static void invokeMethod(Object obj, Method method,
                                    Object... paramValues) {
        // A null obj returns early, so static methods cannot be called through this helper.
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return;
        }

        if (method == null) {
            Logger2.i(TAG, "method is null");
            return;
        }

        // Called outside the try, so an exception from setAccessible reaches the caller. Invoke
        // errors, including exceptions thrown by the target method and wrapped as
        // InvocationTargetException, are logged and dropped, and the return value is discarded.
        method.setAccessible(true);
        try {
            method.invoke(obj, paramValues);
        } catch (Throwable throwable) {
            Logger2.i(TAG, throwable.getMessage(), throwable);
        }
    }

    public static Object invokeMethod(Object obj, String methodName,
                                      Class<?>[] paramTypes, Object[] paramValues) {
        if (obj == null) {
            Logger2.i(TAG, "obj is null");
            return null;
        }

        if (TextUtils.isEmpty(methodName)) {
            Logger2.i(TAG, "methodName is null");
            return null;
        }

        // Null arrays become empty ones, so passing null for both looks up and calls a no-argument
        // method.
        if (paramTypes == null) {
            paramTypes = new Class<?>[]{};
        }

        if (paramValues == null) {
            paramValues = new Object[]{};
        }

        // Mismatched lengths, for example two types with one value, return null before any lookup.
        if (paramTypes.length != paramValues.length) {
            Logger2.e(TAG, String.format("paramTypes.length(%d) != " +
                            "paramValues.length(%d)",
                    paramTypes.length, paramValues.length));
            return null;
        }

        Method method = getMethod(obj.getClass(), methodName, paramTypes);
        if (method == null) {
            Logger2.i(TAG, "method is null");
            return null;
        }

        method.setAccessible(true);
        try {
            // Returns the target's result, boxed for primitives. Null comes back both for void
            // methods and for any failure.
            return method.invoke(obj, paramValues);
        } catch (Throwable throwable) {
            Logger2.i(TAG, throwable.getMessage(), throwable);
        }

        return null;
    }
}
