package com.baidu.mapframework.nirvana.runtime.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the generated implementation of a request interface: for a.b.Foo it is
 * a.b.generate.FooImpl, reached through its static getInstance().
 */
public final class HttpProxy {
    private static final HttpProxy DEFAULT = new HttpProxy();

    private final Map<Class<?>, Object> impls = new HashMap<>();

    public static HttpProxy getDefault() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service) {
        Object impl = impls.get(service);
        if (impl == null) {
            String name = service.getPackage().getName() + ".generate." + service.getSimpleName() + "Impl";
            try {
                impl = Class.forName(name).getMethod("getInstance").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no generated request class " + name, e);
            }
            impls.put(service, impl);
        }
        return (T) impl;
    }
}
