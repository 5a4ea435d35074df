/*
 * Wraps a network engine that is reached only through reflection, so the code still loads and runs
 * when that library is absent. A lazily created singleton keeps the engine class and, once `init`
 * succeeds, a single built engine object. `init`, `getTurbonetEngine` and `shutdownEngine`
 * synchronize on that instance, so the object is built at most once and cleared once. Callers must
 * call `init` with a Context before `getTurbonetEngine` returns non-null. `getTurbonetUrl`
 * rewrites URLs into their QUIC form on its own and never touches the engine.
 */
package com.baidu.speech.utils.quic;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.utils.CommonParam;
import com.baidu.che.codriver.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public final class QuicEngine {

    private static final String TAG = "QuicEngine";
    /**
     * Must stay volatile for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile QuicEngine mInstance = null;
    private Context mContext;
    public static boolean useTestUrl=false;
    /**
     * When false, init returns at once and the engine stays null.
     */
    public static boolean useTurbonet = true;
    /**
     * Stays null if the class is missing at construction; shutdownEngine invokes shutdown through
     * it.
     */
    private Class TurbonetEngineCls = null;
    private Object TurbonetEngineObj = null;
    public static String ipAddress = "";

    private QuicEngine() {
        try {
            // A missing class is only printed, so construction still succeeds.
            TurbonetEngineCls = Class.forName("com.baidu.turbonet.net.TurbonetEngine");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static QuicEngine getInstance() {
        if (null == mInstance) {
            synchronized (QuicEngine.class) {
                if (null == mInstance) {
                    mInstance = new QuicEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null until init has built the engine, and null again after shutdownEngine.
     */
    public synchronized Object getTurbonetEngine() {
        return TurbonetEngineObj;
    }

    /** The address the engine last resolved for a host; "" when none, and the caller then uses the host name. */
    public String getDnsResult(String host) {
        // The result comes from the shared static ipAddress, which code outside this method sets.
        return ipAddress;
    }

    public URL getTurbonetUrl(String url, boolean needQuic) throws MalformedURLException{

        if(needQuic == true) {
            URL netUrl = new URL(url);
            String host = netUrl.getHost();
            // QUIC endpoints use the "q"-prefixed host and a "_qc" suffix
            String qHost = "q" + host;
            url = url.replace(host, qHost) + "_qc";
            netUrl = new URL(url);
            LogUtil.d(TAG, "getTurbonetUrl url="+url+" ,isQuic="+needQuic);
            return netUrl;
        } else {
            LogUtil.d(TAG, "getTurbonetUrl url="+url+" ,isQuic="+needQuic);
            return new URL(url);
        }

    }

    public synchronized void init(Context context) {
        // Repeated calls are no-ops once the engine exists; a null context also leaves it unbuilt
        // without any log.
        if (!useTurbonet || TurbonetEngineObj != null) {
            return;
        }
        if (null != context) {
            // Only the application context is passed to the builder.
            mContext = context.getApplicationContext();
            try {
                //TurbonetEngine.Builder
                Class TurbonetEngineBuilderCls = Class.forName("com.baidu.turbonet.net.TurbonetEngine$Builder");
                // Every builder method is looked up by its exact parameter types, so a signature
                // mismatch throws, is caught at the end, and aborts the whole init.
                Constructor TurbonetEngineBuilderClsCons = TurbonetEngineBuilderCls.getDeclaredConstructor(new Class[]{Context.class});
                Object TurbonetEngineBuilderObj = TurbonetEngineBuilderClsCons.newInstance(mContext);

                TurbonetEngineBuilderCls.getDeclaredMethod("setAppName", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, "vse");
                TurbonetEngineBuilderCls.getDeclaredMethod("setAppVersion", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, "1.0");

                // 设置enableBaiduDns
                TurbonetEngineBuilderCls.getDeclaredMethod("enableBaiduDns", new Class[]{boolean.class}).invoke(TurbonetEngineBuilderObj, true);
                // 设置enableQuic
                TurbonetEngineBuilderCls.getDeclaredMethod("enableQuic", new Class[]{boolean.class}).invoke(TurbonetEngineBuilderObj, true);
                // 设置ForcedQuicHints
                TurbonetEngineBuilderCls.getDeclaredMethod("setForcedQuicHints", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, "qspeech.example:443,");
                //设置enablePreconn
                TurbonetEngineBuilderCls.getDeclaredMethod("enablePreconn", new Class[]{boolean.class}).invoke(TurbonetEngineBuilderObj, true);

                if (!TextUtils.isEmpty(CommonParam.REQUEST_URL)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("https://");
                    builder.append(CommonParam.REQUEST_URL);
                    builder.append("|1,");
                    builder.append("https://qspeech.example|1,");
                    LogUtil.d(TAG, "addPreconnPrefixes:" + builder.toString());
                    TurbonetEngineBuilderCls.getDeclaredMethod("addPreconnPrefixes", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, builder.toString());
                } else {
                    TurbonetEngineBuilderCls.getDeclaredMethod("addPreconnPrefixes", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, "https://speech.example|1,https://qspeech.example|1,");
                }
                //设置代理
                if(!TextUtils.isEmpty(CommonParam.AGENT_URL)) {
                    try{
                        LogUtil.d(TAG, "setHttpProxy begin");
                        URL url = new URL(CommonParam.AGENT_URL);
                        // The DNS lookup runs on the calling thread; an unknown host throws an
                        // IOException, so only the proxy step is skipped and init continues.
                        InetAddress address = InetAddress.getByName(url.getHost());
                        String ip = address.getHostAddress();
                        // getPort gives -1 when the agent URL has no explicit port, and that value
                        // is passed on unchanged.
                        int port = url.getPort();
                        LogUtil.d(TAG, "proxy ip: " + ip + " port: " + port);

                        Class proxyTypeCls = Proxy.Type.class;
                        Object proxyType = proxyTypeCls.getField("HTTP").get(null);

                        TurbonetEngineBuilderCls.getDeclaredMethod("setProxyForApp",
                                new Class[]{proxyTypeCls, String.class, int.class}).
                                invoke(TurbonetEngineBuilderObj, new Object[]{proxyType, ip, port});

                        LogUtil.d(TAG, "setHttpProxy end");
                    } catch (IOException e){
                        e.printStackTrace();
                        LogUtil.e(TAG, "SetAgent fail: agent url not invalid!");
                    }
                }
                StringBuilder paramsSb = new StringBuilder();
                paramsSb.append("{");
                paramsSb.append("  \"conn\": {");
                paramsSb.append("    \"preconnect_first_start_delay\": 500,");
                paramsSb.append("    \"maintain_check_interval\": 7210,");
                paramsSb.append("  },");
                paramsSb.append("  \"bdns\": {");
                paramsSb.append("    \"label\": \"vse\",");
                paramsSb.append("  },");
                paramsSb.append("}");
                // The configuration JSON must be applied before build, because build is the last
                // builder call.
                TurbonetEngineBuilderCls.getDeclaredMethod("applyBaiduConfiguration", new Class[]{String.class}).invoke(TurbonetEngineBuilderObj, paramsSb.toString());

                // The field is assigned only after every step has succeeded, so a failure leaves
                // it null and a later init can try again.
                TurbonetEngineObj = TurbonetEngineBuilderCls.getDeclaredMethod("build", new Class[]{}).invoke(TurbonetEngineBuilderObj);

                LogUtil.d(TAG, "turbonet init successfully");

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "turbonet lib init failed ");
                return;
            }
        }
    }

    public synchronized void shutdownEngine() {
        if (TurbonetEngineObj != null) {
            try {
                // A failed shutdown is only printed; the field is cleared either way so init can
                // build a fresh engine.
                TurbonetEngineCls.getDeclaredMethod("shutdown", new Class[]{}).invoke(TurbonetEngineObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
            TurbonetEngineObj = null;
        }
    }
}
