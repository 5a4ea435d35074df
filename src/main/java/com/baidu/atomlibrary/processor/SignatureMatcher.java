package com.baidu.atomlibrary.processor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The dispatch of @MethodInject methods, ahead of the registry's @AtomMethod index: matches is
 * false when the call was taken by an @MethodInject method of the target with that name whose
 * parameters fit the arguments (it has then run), and true when the registry has to look further.
 */
public final class SignatureMatcher {

    SignatureMatcher() {
    }

    public static boolean matches(InvokeKeys.Call call) throws Exception {
        if (call == null || call.target == null) {
            return false;
        }
        for (Class<?> type = call.target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                MethodInject inject = method.getAnnotation(MethodInject.class);
                if (inject != null && inject.value().equals(call.method) && fits(method, call.args)) {
                    Object[] args = convert(method.getParameterTypes(), call.args);
                    method.setAccessible(true);
                    try {
                        method.invoke(call.target, args);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof Exception ? (Exception) cause : e;
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean fits(Method method, Object[] args) {
        Class<?>[] types = method.getParameterTypes();
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = boxed(types[i]);
            Object arg = args[i];
            if (arg == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(arg) && !(arg instanceof Number && isNumber(type))) {
                return false;
            }
        }
        return true;
    }

    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = boxed(types[i]);
            Object arg = args[i];
            if (arg instanceof Number && !type.isInstance(arg)) {
                Number n = (Number) arg;
                arg = type == Integer.class ? (Object) n.intValue() : type == Long.class ? (Object) n.longValue()
                        : type == Float.class ? (Object) n.floatValue() : type == Double.class ? (Object) n.doubleValue()
                        : type == Short.class ? (Object) n.shortValue() : (Object) n.byteValue();
            }
            out[i] = arg;
        }
        return out;
    }

    private static boolean isNumber(Class<?> type) {
        return type == Integer.class || type == Long.class || type == Float.class || type == Double.class
                || type == Short.class || type == Byte.class;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == int.class ? Integer.class : type == long.class ? Long.class : type == float.class ? Float.class
                : type == double.class ? Double.class : type == boolean.class ? Boolean.class
                : type == short.class ? Short.class : type == byte.class ? Byte.class : Character.class;
    }
}
