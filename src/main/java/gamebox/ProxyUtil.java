/*
 * Reports the system proxy host and port, using a different source for each API level. Below Jelly
 * Bean it uses the context-based getters. From Jelly Bean MR1 on it uses the default getters. On
 * Jelly Bean itself it makes a reflective call to Proxy.getProxy(Context, String), looked up once
 * in the static block. The host getter returns null and the port getter returns -1 when no proxy
 * is found or the reflective call throws.
 */
package gamebox;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

public final class ProxyUtil {

    private static Method proxyMethod;

    static {
        try {
            // Looked up once when the class loads. If the method is absent this is null, and the
            // Jelly Bean branch falls through to the default result.
            proxyMethod = Proxy.class.getMethod("getProxy", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            proxyMethod = null;
        }
    }

    public static String getProxyHost(Context appContext, String url) {
        // Example: API 16 is neither below JELLY_BEAN nor at least JELLY_BEAN_MR1, so only that
        // level takes the reflective path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Proxy.getHost(appContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultHost();
        } else {
            if (proxyMethod != null) {
                try {
                    java.net.Proxy proxy = (java.net.Proxy) proxyMethod.invoke(null, appContext, url);
                    // NO_PROXY means a direct connection, and it gives the null result.
                    if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                        InetSocketAddress address = (InetSocketAddress)proxy.address();
                        return address.getHostName();
                    }
                } catch (IllegalAccessException e) {
                    // Ignore
                } catch (InvocationTargetException e) {
                    // Ignore
                }
            }
        }
        // Also reached when reflection throws an access or invocation error. Other exceptions,
        // such as a failed cast, propagate.
        return null;
    }

    public static int getProxyPort(Context appContext, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Proxy.getPort(appContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultPort();
        } else {
            if (proxyMethod != null) {
                try {
                    java.net.Proxy proxy = (java.net.Proxy)proxyMethod.invoke(null, appContext, url);
                    if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                        InetSocketAddress address = (InetSocketAddress)proxy.address();
                        return address.getPort();
                    }
                } catch (IllegalAccessException e) {
                    // Ignore
                } catch (InvocationTargetException e) {
                    // Ignore
                }
            }
        }
        // Returned in the same cases where the host getter returns null.
        return -1;
    }
}
